/*
 * Runs manifest collection as a scheduler task and queues that task either once or on a repeating
 * period, both tied to ManifestSchedulerFactory. When the scheduler calls onRunTask, a one-shot
 * flagged unsafe cancels any running security scan and starts every sender. Other runs give up
 * while a scan is running, and otherwise ask the telemetry starter to enqueue collection with the
 * result receiver. The sender listener and its registered flag are static, so all instances share
 * them.
 */
package com.peltara.manifestmanagercore.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.acron.scheduler.ExecutionParams;
import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.acron.scheduler.TaskScheduler;
import com.peltara.acron.scheduler.TaskSchedulerAccessor;
import com.peltara.acron.scheduler.task.TaskExtra;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.appssecurity.security.SecurityService;
import com.peltara.manifestmanagercore.ManifestCallback;
import com.peltara.manifestmanagercore.ManifestScheduler;
import com.peltara.manifestmanagercore.ManifestSchedulerFactory;
import com.peltara.manifestsender.ManifestSender;
import com.peltara.manifestsender.ManifestSenderListener;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

public final class ManifestSchedulerImpl implements ManifestScheduler {

    public static final Logger logger = LoggerFactory.getLogger(ManifestSchedulerImpl.class);
    public final TaskSchedulerAccessor schedulerAccessor;
    public final TelemetryResultReceiver receiver;
    public final ManifestSender sender;
    public final ManifestCallback callback;
    public final ManifestTelemetryStarter collector;
    /**
     * Static, so each constructor call replaces it for every instance, while the flag below lets
     * only the first unsafe run register a listener.
     */
    public static ManifestSenderListener senderListener = null;
    public static boolean listenerRegistered = false;

    public ManifestSchedulerImpl(ManifestTelemetryStarter collector,
                          TaskSchedulerAccessor schedulerAccessor,
                          ManifestCallback callback,
                          ManifestSenderListenerImpl senderListener,
                          TelemetryResultReceiver receiver,
                          ManifestSender sender) {
        this.collector = collector;
        this.schedulerAccessor = schedulerAccessor;
        this.callback = callback;
        ManifestSchedulerImpl.senderListener = senderListener;
        this.receiver = receiver;
        this.sender = sender;
    }

    @Override
    @NonNull
    public ExecutionResult onRunTask(@NonNull ExecutionParams executionParams) {
        @NonNull TaskExtra taskExtra;
        taskExtra = executionParams.getExtras();

        // A missing flag reads as false, so periodic runs and one-shots scheduled with false take
        // the normal path below.
        if (taskExtra.getBoolean("ManifestScheduler.IMMEDIATE_UNSAFE_BOOLEAN", false)) {
            if (!listenerRegistered) {
                sender.registerListener(senderListener);
                listenerRegistered = true;
            }

            // A running scan is cancelled rather than waited for, so the forced run does not
            // report failure because of a scan.
            SecurityService service = SecurityService.getInstance();
            if (service.isScanRunning()) {
                logger.debug("Stopping existing scan to start evidence collection.");
                service.cancelScanIfRunning();
            }

            sender.startAll();
            logger.debug("Force Running manifest scan.");
            callback.onManifestScheduleSuccess();
            return ExecutionResult.RESULT_SUCCESS;
        }
        // Normal runs yield to a scan in progress and report failure to the scheduler instead of
        // collecting.
        if (SecurityService.getInstance().isScanRunning()) {
            return ExecutionResult.RESULT_FAILURE;

        }
        // True when at least one telemetry kind was enqueued. Completion of the collection arrives
        // later through the receiver, not here.
        boolean isScheduledThisExecution = collector.startCollection(receiver);
        if (isScheduledThisExecution) {
            callback.onManifestScheduleSuccess();
            logger.debug("Running manifest scan.");
            return ExecutionResult.RESULT_SUCCESS;
        } else {
            logger.info("Manifest collection not scheduled.");
            return ExecutionResult.RESULT_FAILURE;
        }

    }

    @Override
    @Nullable
    public ExecutionResult onTaskConditionChanged(@NonNull ExecutionParams executionParams) {
        return null;
    }

    @Override
    public void scheduleImmediate(boolean immediateUnsafe) {
        TaskScheduler taskScheduler = schedulerAccessor.get();
        TaskExtra taskExtra = new TaskExtra();
        taskExtra.putBoolean("ManifestScheduler.IMMEDIATE_UNSAFE_BOOLEAN", immediateUnsafe);
        // Each call schedules a new one-shot with no pending check, unlike schedulePeriodic.
        TaskInfo taskInfo = new TaskInfo.Builder("ManifestScheduler.TASK_ONE_SHOT_RUN", ManifestSchedulerFactory.class)
                .setExtras(taskExtra)
                .build();

        taskScheduler.schedule(taskInfo);
    }

    @Override
    public void schedulePeriodic() {
        // The period is 20 * 60 * 60 * 1000 = 72,000,000 ms, or 20 hours. The backoff is 60,000
        // ms. scheduleIfNotPending leaves an already pending task of this name in place, so
        // repeated calls do not stack.
        schedulerAccessor.get().scheduleIfNotPending(new TaskInfo
                .Builder("ManifestScheduler.SCHEDULED_TASK", ManifestSchedulerFactory.class)
                .setPeriodic(20 * 60 * 60 * 1000L)
                .setBackoffCriteria(60 * 1000L, 0)
                .build());
    }

    @Override
    public void cancel() {
        // Only the periodic task name is cancelled, and one-shots queued by scheduleImmediate are
        // left pending.
        schedulerAccessor.get().safelyCancelPending("ManifestScheduler.SCHEDULED_TASK");
    }

}
