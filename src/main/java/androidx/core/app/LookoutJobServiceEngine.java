package androidx.core.app;

import android.os.IBinder;

import androidx.annotation.RequiresApi;

/**
 * The job engine of LookoutJobIntentService (API 26+): JobIntentService's own engine, except that
 * a SecurityException from dequeueing (the job was already stopped by the system) ends the work
 * instead of crashing the service.
 */
@RequiresApi(26)
final class LookoutJobServiceEngine implements JobIntentService.CompatJobEngine {

    private final JobIntentService.JobServiceEngineImpl engine;

    LookoutJobServiceEngine(JobIntentService service) {
        engine = new JobIntentService.JobServiceEngineImpl(service);
    }

    @Override
    public IBinder compatGetBinder() {
        return engine.compatGetBinder();
    }

    @Override
    public JobIntentService.GenericWorkItem dequeueWork() {
        try {
            return engine.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
