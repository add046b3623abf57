/*
 * Extends JobIntentService so that, on API 26 and later, work runs through
 * LookoutJobServiceEngine, and a SecurityException raised while taking the next work item is
 * logged instead of escaping.
 */
package androidx.core.app;

import android.os.Build;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

public abstract class LookoutJobIntentService extends JobIntentService {

    public final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= 26) {
            mJobImpl = new LookoutJobServiceEngine(this);
        } else {
            mJobImpl = null;
        }
    }

    @Override
    public boolean onStopCurrentWork() {
        return super.onStopCurrentWork();
    }

    @Override
    public final GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            logger.error("Error in JobIntentService.dequeueWork", e);

            // Null tells the base class's processing loop that no work is left.
            return null;
        }
    }

}
