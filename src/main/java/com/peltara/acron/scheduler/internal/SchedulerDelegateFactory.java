/*
 * Picks the delegate from the configured type: ANDROID_SCHEDULER gives one backed by the system
 * JobScheduler and aimed at LollipopJobService, and any other value gives an alarm-based one.
 */
package com.peltara.acron.scheduler.internal;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.peltara.acron.scheduler.Acron;
import com.peltara.acron.scheduler.utils.ConstraintMonitor;
import com.peltara.acron.scheduler.utils.ExecutionTimeCalculator;
import com.peltara.acron.scheduler.utils.internal.AlarmManagerWrapper;
import com.peltara.acron.scheduler.utils.internal.Clock;

public final class SchedulerDelegateFactory {

    public static SchedulerDelegate create(Acron.AcronOptions options, Context context) {
        switch (options.getDelegateType()) {
            case ANDROID_SCHEDULER:
                return new LollipopSchedulerDelegate((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE), new ComponentName(context, LollipopJobService.class));
            default:
                // The default branch catches every type except ANDROID_SCHEDULER, each call
                // getting its own new clock, alarm wrapper and constraint monitor.
                return new AlarmTaskScheduler(context,
                        new Clock(),
                        new AlarmManagerWrapper(context),
                        new ExecutionTimeCalculator(new Clock()),
                        new ConstraintMonitor(),
                        new PostExecutionAction.Factory(),
                        new AlarmScheduler());

        }

    }
}
