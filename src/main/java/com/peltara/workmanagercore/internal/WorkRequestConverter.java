/*
 * Turns a TaskInfo into a periodic WorkManager request that WorkManagerWorker runs.
 * toPeriodicWorkRequest sets the interval, the flex window, backoff, the tag, the input data and
 * the constraints. buildInputData packs the task's extras together with the factory class name
 * that the worker reads back. buildConstraints maps the task's numeric codes to WorkManager
 * constraint settings. buildConstraints runs twice per conversion: once for the request and once
 * for the readable summary stored in the input data.
 */
package com.peltara.workmanagercore.internal;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import com.peltara.acron.scheduler.task.TaskExtra;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.androidcommons.wrappers.BuildWrapper;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.concurrent.TimeUnit;

/**
 * Utility class for converting from a {@link TaskInfo} to various types of
 * {@link PeriodicWorkRequest}
 */
public class WorkRequestConverter {
    public static final Logger LOG = LoggerFactory.getLogger(WorkRequestConverter.class);

    public final BuildWrapper buildWrapper;

    public WorkRequestConverter(@NonNull BuildWrapper buildWrapper) {
        this.buildWrapper = buildWrapper;
    }

    /**
     * Convert a {@link TaskInfo} to a {@link PeriodicWorkRequest}
     * @param task The task to convert
     * @return The converted {@link PeriodicWorkRequest}
     */
    @NonNull
    public PeriodicWorkRequest toPeriodicWorkRequest(@NonNull TaskInfo task) {
        // The interval and the flex both use milliseconds, matching the units passed to the
        // builder below.
        long interval = task.getIntervalMillis();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        long flexInterval = task.getMinLatencyMillis();
        // A nonzero minimum latency is used as the flex directly; only zero falls back to the
        // scaled default.
        if (flexInterval == 0) {
            // Flex is a per-mille share of the interval that shrinks as the interval grows
            long intervalMillis = task.getIntervalMillis();
            long scaled;
            if (intervalMillis >= TimeUnit.DAYS.toMillis(1)) {
                scaled = intervalMillis * 12;
            } else if (intervalMillis >= TimeUnit.HOURS.toMillis(12)) {
                scaled = intervalMillis * 14;
            } else if (intervalMillis >= TimeUnit.HOURS.toMillis(6)) {
                scaled = intervalMillis * 18;
            } else {
                scaled = intervalMillis * 22;
            }
            // Multiplying before dividing keeps precision: one day (86,400,000 ms) gives
            // 86,400,000 × 12 / 1000 = 1,036,800 ms, and one hour (3,600,000 ms) gives 3,600,000 ×
            // 22 / 1000 = 79,200 ms, which WorkManager raises to its own minimum flex.
            flexInterval = scaled / 1000;
        }

        // The task's tag is added here, and WorkManagerWorker later picks it out from its tags as
        // its own tag.
        PeriodicWorkRequest.Builder builder
                = new PeriodicWorkRequest.Builder(WorkManagerWorker.class,
                interval, timeUnit, flexInterval, timeUnit)
                .setBackoffCriteria(getBackoffPolicy(task.getBackoffPolicy()),
                        task.getInitialBackoffMillis(),
                        TimeUnit.MILLISECONDS)
                .setInputData(buildInputData(task))
                .addTag(task.getTag())
                .setConstraints(buildConstraints(task));

        return builder.build();
    }

    public final Data buildInputData(@NonNull TaskInfo task) {
        Data.Builder builder = new Data.Builder();

        TaskExtra extras = task.getExtras();
        // Extras are written first, so an extra named task_executor_factory_class or constraints
        // is overwritten by the puts that follow.
        if (!extras.isEmpty()) {
            for (String key : extras.keySet()) {
                builder.putString(key, extras.getString(key));
            }
        }

        builder.putString("task_executor_factory_class", task.getExecutorFactoryClassName());

        // Readable summary of the constraints
        StringBuilder constraints = new StringBuilder();
        Constraints c = buildConstraints(task);
        constraints.append("Network: " + c.getRequiredNetworkType().toString());
        if (c.requiresCharging()) {
            constraints.append(" Charging");
        }

        if (c.requiresBatteryNotLow()) {
            constraints.append(" BatteryNotLow");
        }

        if (c.requiresStorageNotLow()) {
            constraints.append(" StorageNotLow");
        }

        if (c.requiresDeviceIdle()) {
            constraints.append(" DeviceIdle");
        }
        builder.putString("constraints", constraints.toString());
        builder.putLong("lookout_task_id", task.getId());
        // Periodicity is stored only for periodic tasks, while the task id is always stored.
        if (task.isPeriodic()) {
            builder.putLong("periodicity", task.getIntervalMillis());
        }

        return builder.build();
    }

    public final Constraints buildConstraints(@NonNull TaskInfo task) {
        Constraints.Builder builder = new Constraints.Builder()
                .setRequiresCharging(task.isRequiresCharging())
                .setRequiresBatteryNotLow(task.getBatteryStatus() == 1);

        int networkCapabilities = task.getNetworkType();
        NetworkType netType;
        // Code 1 maps to CONNECTED, 2 to UNMETERED, and any other value, 0 included, to
        // NOT_REQUIRED.
        switch (networkCapabilities) {
            case 1:
                netType = NetworkType.CONNECTED;
                break;
            case 2:
                netType = NetworkType.UNMETERED;
                break;
            default:
                netType = NetworkType.NOT_REQUIRED;
                break;
        }
        builder.setRequiredNetworkType(netType);
        // The device-idle setting is an API 23 feature in WorkManager, so older devices skip the
        // task's idle flag.
        if (buildWrapper.getSdkInt() >= 23) {
            builder.setRequiresDeviceIdle(task.isRequiresDeviceIdle());
        }

        // WorkManager has no deadline constraint, so a positive max latency is only logged and is
        // otherwise dropped.
        if (task.hasLateConstraint()) {
            if (task.getMaxLatencyMillis() > 0) {
                LOG.warn(
                        "{} specified max latency but this constraint is not supported by WorkManager.", task.getId());
            }
        }
        return builder.build();
    }

    public BackoffPolicy getBackoffPolicy(int backoffPolicy) {
        // Only 0 selects LINEAR; every other code, unknown ones included, falls through to
        // EXPONENTIAL.
        switch (backoffPolicy) {
            case 0:
                return BackoffPolicy.LINEAR;
            default:
                return BackoffPolicy.EXPONENTIAL;
        }
    }
}
