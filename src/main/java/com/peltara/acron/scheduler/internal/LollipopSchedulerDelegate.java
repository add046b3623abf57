/*
 * Adapts Acron tasks to the platform JobScheduler: isScheduled turns a TaskInfo into a JobInfo and
 * submits it, while dropTask, removeTask and scheduleAll cancel jobs by id. Job ids are the task's
 * long id cast to int, and getPendingTaskIds widens them back to long, so these stay in step only
 * while ids fit in an int, as ids from TaskInfoUtils.getTaskId do. Completion handling is passed
 * on to LollipopJobService.onTaskComplete.
 */
package com.peltara.acron.scheduler.internal;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LollipopSchedulerDelegate implements SchedulerDelegate
{
    public final Logger log = LoggerFactory.getLogger(LollipopSchedulerDelegate.class);

    /**
     * Lists which constraints this delegate supports, with battery status the one marked false; it
     * is wrapped unmodifiable so callers of getConstraintStates cannot alter the shared map.
     */
    public final static Map<Constraint, Boolean> CAPABILITIES;

    public final JobScheduler jobScheduler;
    public final ComponentName componentName;

    static
    {
        Map<Constraint, Boolean> constraints = new HashMap<>();

        constraints.put(Constraint.TIMING, true);
        constraints.put(Constraint.CHARGING, true);
        constraints.put(Constraint.BATTERY_STATUS, false);
        constraints.put(Constraint.DEVICE_IDLE, true);
        constraints.put(Constraint.NETWORK_TYPE, true);

        CAPABILITIES = Collections.unmodifiableMap(constraints);

    }

    public LollipopSchedulerDelegate(JobScheduler scheduler, ComponentName componentName)
    {
        this.jobScheduler = scheduler;
        this.componentName = componentName;
    }

    @Override
    public Map<Constraint, Boolean> getConstraintStates()
    {
        return CAPABILITIES;
    }

    @Override
    public boolean isScheduled(TaskStatus taskStatus)
    {
        TaskInfo taskInfo = taskStatus.getTaskInfo();

        if (taskInfo == null)
        {
            log.error("schedule error: taskInfo == null");
            return false;
        }

        JobInfo lJob;
        try
        {
            // The long task id is narrowed to int here, and dropTask and removeTask use the same
            // cast, so a later cancel targets this job.
            JobInfo.Builder builder = new JobInfo.Builder((int) taskInfo.getId(), this.componentName);
            // Early and late constraints, the period and the backoff are applied only when the
            // task flags them, so unset values never reach the builder.
            if (taskInfo.hasEarlyConstraint())
            {
                builder.setMinimumLatency(taskInfo.getMinLatencyMillis());
            }
            if (taskInfo.hasLateConstraint())
            {
                builder.setOverrideDeadline(taskInfo.getMaxLatencyMillis());
            }
            if (taskInfo.isPeriodic())
            {
                builder.setPeriodic(taskInfo.getIntervalMillis());
            }
            if (taskInfo.isBackoffPolicySet())
            {
                builder.setBackoffCriteria(taskInfo.getInitialBackoffMillis(), taskInfo.getBackoffPolicy());
            }
            builder.setPersisted(taskInfo.isPersisted());
            builder.setRequiresCharging(taskInfo.isRequiresCharging());
            builder.setRequiresDeviceIdle(taskInfo.isRequiresDeviceIdle());
            builder.setRequiredNetworkType(taskInfo.getNetworkType());
            lJob = builder.build();
        }
        catch (IllegalArgumentException e)
        {
            // JobInfo.Builder rejects invalid settings with IllegalArgumentException; that case
            // leaves lJob null and leads to a false return instead of propagating.
            TaskInfoUtils.LOG.warn("Failed to convert TaskInfo " + e);
            lJob = null;
        }

        if (lJob == null)
        {
            // the task could not be converted to a job
            return false;
        }

        // Any schedule result other than RESULT_SUCCESS counts as not scheduled.
        if (jobScheduler.schedule(lJob) != JobScheduler.RESULT_SUCCESS)
        {
            log.error("Failed to schedule a job for Task '{}' with L Scheduler", taskInfo.getTag());

            return false;
        }

        log.getClass();

        return true;
    }

    @Override
    public void scheduleAll(ArrayList<TaskInfo> tasks)
    {
        for (TaskInfo taskInfo : tasks)
        {
            if (taskInfo == null)
            {
                continue;
            }

            dropTask(taskInfo.getTag(), taskInfo.getId());
        }
    }

    @Override
    public void dropTask(String tag, long id)
    {
        jobScheduler.cancel((int) id);
    }

    @Override
    public void saveAll(ArrayList<TaskStatus> tasks)
    {
        //no op
    }

    @Override
    public void cancelAll(ArrayList<TaskStatus> tasks)
    {
        //no op
    }

    @Override
    public void removeTask(String tag, long id)
    {
        // The service is told about the removal first, with false as the third argument, and only
        // then is the job cancelled.
        LollipopJobService.onTaskComplete(tag, (int) id, false, PostExecutionAction.REMOVE_ACTION);
        dropTask(tag, id);
    }

    @Override
    public PostExecutionAction resolveResult(TaskStatus taskStatus, PostExecutionAction postExecutionAction)
    {
        log.getClass();

        TaskInfo taskInfo = taskStatus.getTaskInfo();

        // Without a TaskInfo there is no tag or id to report, so the given action passes through
        // unchanged.
        if (taskInfo == null)
        {
            log.error("LollipopSchedulerDelegate: onTaskComplete null TaskInfo: " + taskStatus + " postExecutionAction " + postExecutionAction);
            return postExecutionAction;
        }

        // The third argument is true only for one-shot tasks, and whatever action the service
        // returns becomes this method's result.
        return LollipopJobService.onTaskComplete(taskInfo.getTag(), (int) taskInfo.getId(), !taskInfo.isPeriodic(), postExecutionAction);
    }

    @Override
    public boolean hasPendingTasks()
    {
        //always reported as having pending tasks
        return true;
    }

    @Override
    public void dump(String stars)
    {
        log.getClass();

        for (JobInfo jInfo : jobScheduler.getAllPendingJobs())
        {
            log.getClass();
        }

        log.getClass();
    }

    @Override
    public Set<Long> getPendingTaskIds()
    {
        Set<Long> long_ids = new HashSet<>();
        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();

        //as scheduled jobs are cancelled based on an int they were created from (see removeTask and dropTask)
        for (JobInfo pendingJob : pendingJobs)
        {
            // Widening the int job id to long matches ids from getTaskId, since those come from an
            // int hash code; for example a job id of -5 becomes -5L.
            long_ids.add((long)pendingJob.getId());
        }

        return long_ids;
    }
}
