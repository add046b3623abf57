/*
 * Coordinates stored tasks between a task store, a scheduling delegate, an alarm scheduler and a
 * task runner, with every state change serialized on one monitor. Scheduling saves a task and then
 * either sets an alarm at once or hands the task's status to the delegate. Execution by id or tag
 * marks the tag as running and passes the task to the runner, which reports back through
 * completeTask. Completion saves the result, lets the delegate resolve the follow-up action,
 * removes the task when that action says so, and replays any request that arrived for the same tag
 * meanwhile.
 */
package com.peltara.acron.scheduler.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltara.acron.scheduler.AcronComponent;
import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.acron.scheduler.TaskExecutorFactory;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.analytics.AnalyticsComponent;
import com.peltara.analytics.Stats;
import com.peltara.androidcommons.util.DateUtils;
import com.peltara.androidcommons.wrappers.SystemWrapper;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

/**
 * TaskScheduler delegates task scheduling to SchedulerDelegate.
 * TaskScheduler uses a task runner to execute the tasks and obtain the results.
 */
@ThreadSafe
public final class AcronScheduler implements TaskCompletionListener, TaskScheduler {

    /**
     * Preferences key for the wall-clock time at which boot rescheduling last ran; it is read with
     * a default of 0, so before the first run any recorded boot time counts as newer.
     */
    private static final String LAST_BOOT_COMPLETE_EXECUTION_TIME = "last_on_boot_complete_execution_time";

    private final Context mContext;

    /** Key value store for task item */
    @GuardedBy("mSchedulerLock")
    private final TaskStatusStore taskStatusStore;

    /** Generates time based task execution to survive device reboot */
    @GuardedBy("mSchedulerLock")
    private final SchedulerDelegate delegate;

    /** Executor service to initiate and control task execution */
    @GuardedBy("mSchedulerLock")
    private final TaskRunner executorRegistry;

    private final PostExecutionAction.Factory resultFactory;

    private final AlarmScheduler alarmScheduler;

    /** Special store for {@link com.peltara.acron.scheduler.internal.AcronScheduler} */
    private final SharedPreferences preferences;

    /** System wrapper for various system functions */
    private final SystemWrapper systemWrapper;

    private final Stats stats;

    private final Logger log = LoggerFactory.getLogger(AcronScheduler.class);
    /**
     * Monitor behind every state-changing public method; intrinsic locks are reentrant, so cancel
     * and cancelAll can call completeTask while already holding it.
     */
    private final Object lock = new Object();

    /**
     * Tags handed to the runner and not yet completed; while a tag is present, scheduleTask parks
     * new requests for it in pendingTasksByTag instead of saving them.
     */
    @GuardedBy("mSchedulerLock")
    private final ConcurrentHashMap<String, TaskInfo> tasksByTag = new ConcurrentHashMap<>();

    /** Tasks waiting for current execution of same tag to complete */
    @GuardedBy("mSchedulerLock")
    private final ConcurrentHashMap<String, TaskInfo> pendingTasksByTag = new ConcurrentHashMap<>();

    private static final long mCancelCandidateExpiryTime = TimeUnit.DAYS.toMillis(30);

    /**
     * called when app starts first time. The purpose of this method is to reschedule after a device boot and recover
     * tasks which were executing while process was killed
     */
    @Override
    public void onAppStart() {
        synchronized (lock) {
            long lastOnBootCompleteExecutionTime = preferences.getLong(LAST_BOOT_COMPLETE_EXECUTION_TIME, 0);
            long lastDeviceBootTime = systemWrapper.getLastDeviceBootTime();
            // Reschedules only when no run is recorded since the last boot and that boot is at
            // most five minutes old. Example: stored 0 and boot two minutes ago gives a reschedule
            // and a stored time; an app first started ten minutes after boot skips it and leaves
            // the stored time unchanged.
            if (lastOnBootCompleteExecutionTime < lastDeviceBootTime
                    && DateUtils.isWithinLastXMinutes(lastDeviceBootTime, 5)) {
                // Stored before rescheduling, so a later start after the same boot sees a newer
                // time and does not repeat the work.
                preferences.edit().
                        putLong(LAST_BOOT_COMPLETE_EXECUTION_TIME, systemWrapper.currentTimeMillis()).apply();
                stats.incr("device.boot");
                rescheduleAfterBoot();
            }
            stats.incr("app.restart");
            // Runs on every start, not only after a boot, and before the runner resumes, so
            // invalid or unfinished entries are removed or marked failed before anything executes
            // again.
            recoverTasks();
            executorRegistry.resumeExecutor();
        }
    }

    @Override
    public void dump(String prefix) {
        synchronized (lock) {
            log.debug("{}Start acron dump()", prefix);
            log.debug("{}tasks known to acron = {}", prefix, taskStatusStore.getTaskCount());
            taskStatusStore.dump(prefix);
            log.debug("{}tasks running = {}", prefix, tasksByTag.size());
            for (String tag : tasksByTag.keySet()) {
                log.debug("{}task {} running", prefix, tag);
            }

            log.debug("{}dump of scheduler delegate", prefix);
            delegate.dump(prefix);

            log.debug("{}dump of executor registry", prefix);
            executorRegistry.dump(prefix);
        }
    }

    public AcronScheduler(Context context, TaskStore taskStatusStore, SchedulerDelegate delegate, TaskRunner executorRegistry, PostExecutionAction.Factory resultFactory, AlarmScheduler alarmScheduler, SharedPreferences preferences, SystemWrapper systemWrapper, Stats stats) {
        this.mContext = context;
        this.taskStatusStore = taskStatusStore;
        this.delegate = delegate;
        this.executorRegistry = executorRegistry;
        this.resultFactory = resultFactory;
        this.alarmScheduler = alarmScheduler;
        this.preferences = preferences;
        this.systemWrapper = systemWrapper;
        this.stats = stats;
    }

    public AcronScheduler(AcronController controller) {
        // Builds the production collaborators from the controller and component lookups; the other
        // constructor takes each one directly.
        this(controller.getContext(), TaskStoreProvider.get(), SchedulerDelegateFactory.create(controller.getOptions(), controller.getContext()), new TaskRunner(controller.getContext()), new PostExecutionAction.Factory(), new AlarmScheduler(), Components.from(AcronComponent.class).acronOptions().getApplicationContext().getSharedPreferences("AcronRuntime.", Context.MODE_PRIVATE), new SystemWrapper(), Components.from(AnalyticsComponent.class).stats());

    }


    @Override
    public TaskStatus getTaskStatus(String tag) {
        // Returns null instead of throwing when the store has no status for the id derived from
        // the tag.
        try {
            return taskStatusStore.getTaskStatus(TaskInfoUtils.getTaskId(tag));
        } catch (TaskStatusStore.TaskStatusNotFoundException e) {
            log.debug(e.toString());
        }
        return null;
    }

    @Override
    public HashMap<String, TaskInfo> getAllTasks() {
        return taskStatusStore.getAllTasks();
    }

    @Override

    public void executeTaskById(long id) {
        synchronized (lock) {
            TaskInfo task = null;
            try {
                task = taskStatusStore.getTask(id);
            } catch (TaskStatusStore.TaskStatusNotFoundException e) {
                log.debug(e.toString());
            }

            // An id the store no longer holds is an orphan; with a null tag, only the id
            // identifies it to the delegate.
            if (task == null) {
                log.warn("Task not found : id " + id);

                // defend against orphan tasks, so let delegate remove it from the schedule
                // where ever necessary.
                delegate.removeTask(null, id);

            } else {
                log.debug("execute task id={}, tag={}", id, task.getTag());
                // Recorded before execute, so a scheduleTask call for the same tag during the run
                // is queued as pending; completeTask removes the entry again.
                tasksByTag.put(task.getTag(), task);
                executorRegistry.execute(task, this);
            }
        }
    }

    @Override
    public void executeTaskByTag(String tag) {
        synchronized (lock) {
            long id = TaskInfoUtils.getTaskId(tag);
            TaskInfo task = null;
            try {
                task = taskStatusStore.getTask(id);
            } catch (TaskStatusStore.TaskStatusNotFoundException e) {
                log.debug(e.toString());
            }

            if (task == null) {
                log.warn("Task not found : tag " + tag);

                // defend against orphan tasks, so let delegate remove it from the schedule
                // where ever necessary.
                delegate.removeTask(tag, id);

            } else {
                log.debug("execute task tag={}, id={}", tag, id);
                // Same flow as executeTaskById, but keyed by the tag exactly as passed in.
                tasksByTag.put(tag, task);
                executorRegistry.execute(task, this);
            }
        }
    }

    @Override
    public void cancel(String tag) {

        synchronized (lock) {

            log.debug("cancel({})", tag);

            long id = TaskInfoUtils.getTaskId(tag);
            TaskInfo task = null;
            try {
                task = taskStatusStore.getTask(id);
            } catch (TaskStatusStore.TaskStatusNotFoundException e) {
                log.debug(e.toString());
            }

            if (task == null) {
                log.debug("cancel({}), task ineligible  cancellation or already cancelled.", tag);
            } else {

                // cancel if task is currently executing
                executorRegistry.cancel(task);

                // if task is scheduled, then first complete the task to maintain status & stats.
                if (tasksByTag.containsKey(tag)) {
                    // completeTask reenters the same lock, records a failure that neither retries
                    // nor keeps the task, and replays any pending request for the tag.
                    completeTask(task, ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY);
                    tasksByTag.remove(tag);
                }

                // remove the task from task store
                taskStatusStore.removeTask(id);

                // drop the task from the delegate as well
                delegate.dropTask(tag, id);
            }
        }
    }

    @Override
    public void cancelAll() {
        synchronized (lock) {

            log.debug("cancelAll()");

            // hand all known tasks to the delegate
            delegate.scheduleAll(new ArrayList<>(getAllTasks().values()));

            // complete tasks currently scheduled
            for (TaskInfo taskInfo : tasksByTag.values())
                completeTask(taskInfo, ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY);
            // Running tags are completed before the runner is cancelled and the store cleared, so
            // their results and stats are recorded while their statuses still exist.
            tasksByTag.clear();

            // cancel running tasks
            executorRegistry.cancelAll();
            taskStatusStore.clearAll();
        }
    }

    // post task execution callback
    @Override
    public PostExecutionAction completeTask(TaskInfo task, ExecutionResult result) {
        // Counted before the lock is taken, so it happens on every call, including calls whose
        // status turns out to be missing.
        stats.incr("acron.task." + task.getTag() + ".complete");
        synchronized (lock) {
            log.debug("completeTask: tag={} result={}", task.getTag(), result);
            String tag = task.getTag();
            long taskId = task.getId();

            TaskStatus taskStatus = null;
            // Cleared first so that a pending request replayed below is saved and scheduled, not
            // queued again behind this same tag.
            tasksByTag.remove(tag);

            TaskStatusStore.TaskStatusNotFoundException exception = null;
            // Default action built from the raw result; it stands when no valid status is saved,
            // and otherwise the delegate may replace it.
            PostExecutionAction postAction = resultFactory.create(task, result);
            try {
                taskStatus = taskStatusStore.saveExecutionResult(tag, result.isSuccessful());
            } catch (TaskStatusStore.TaskStatusNotFoundException ex) {
                exception = ex;
            }
            // A missing status, or one without task info, means the store can no longer track the
            // task, so it is dropped from the delegate instead.
            if (taskStatus != null && taskStatus.getTaskInfo() != null) {
                postAction = delegate.resolveResult(taskStatus, postAction);
            } else {
                log.error("Cancelling task tag " + tag + " due to invalid task status: " + taskStatus + "Cause = " + exception);
                delegate.dropTask(tag, taskId);
            }

            if (postAction.shouldRemove) {
                taskStatusStore.removeTask(taskId);
            }

            recordResultStats(task, postAction);

            // Only the latest request per tag is kept, since put replaces older ones; it is
            // scheduled now that the tag is free.
            TaskInfo pendingTask = pendingTasksByTag.get(tag);
            if (pendingTask != null) {
                scheduleTask(pendingTask);
                pendingTasksByTag.remove(tag);
            }

            return postAction;
        }
    }

    /**
     * Reads the result carried by the action, which may differ from the one given to completeTask
     * when the delegate replaced the action; one result can raise several counters.
     */
    private void recordResultStats(TaskInfo task, PostExecutionAction action) {
        ExecutionResult result = action.result;
        if (result != null) {
            if (result.isSuccessful()) {
                stats.incr("acron.task." + task.getTag() + ".success");
            }
            if (action.result.shouldRetry()) {
                stats.incr("acron.task." + task.getTag() + ".retry");
            }
            if (action.result.shouldCancelSubsequent()) {
                stats.incr("acron.task." + task.getTag() + ".failure");
            }
        }
    }

    @Override
    public boolean scheduleTask(TaskInfo info) {
        synchronized (lock) {

            String tag = info.getTag();
            // no other execution of this tag is in progress
            if (!tasksByTag.containsKey(tag)) {
                long id;
                try {
                    id = taskStatusStore.saveTask(info);
                    // An id of -1 means the store did not save the task, and the method falls
                    // through to return false.
                    if (id != -1) {
                        // When the constraint check passes, an alarm is set for the id right away;
                        // otherwise the freshly saved status is read back and handed to the
                        // delegate.
                        if (hasMetConstraints(info)) {
                            log.debug("scheduleTask({}), has met constraints.", tag);
                            alarmScheduler.scheduleTask(mContext, id);
                        } else {
                            TaskStatus status = null;
                            try {
                                status = taskStatusStore.getTaskStatus(id);
                            } catch (TaskStatusStore.TaskStatusNotFoundException exception) {
                                log.debug(exception.toString());
                            }
                            if (status != null && status.getTaskInfo() != null) {
                                delegate.isScheduled(status);
                            } else {
                                log.error("Invalid task status: " + status);
                                return false;
                            }
                        }
                        return true;
                    } else {
                        log.warn("Scheduler: failed to save task " + info.getTag());
                    }
                } catch (TaskStatusStore.TaskScheduleException e) {
                    log.warn("Scheduler: failed to schedule task ", e);
                }
            } else {
                log.debug("scheduleTask({}): current execution is in progress - rescheduling later.", tag);
                // Returns true although nothing is saved yet; the request is saved when
                // completeTask finishes the running execution and replays it.
                pendingTasksByTag.put(tag, info);
                return true;
            }

            // Reached after a failed save or a TaskScheduleException.
            return false;
        }
    }

    /**
     * Contains logic to handle the task which has constraints.
     * Checks each constraint of the task against the constraint states reported by the delegate.
     */
    private boolean hasMetConstraints(TaskInfo taskInfo) {
        // Tasks without constraints pass at once and get an immediate alarm.
        if (!taskInfo.hasConstraints()) {
            return true;
        }
        ArrayList<Constraint> checkedConstraints = new ArrayList<>();
        // Early constraint and Late constraint is set then add it for checking
        if (taskInfo.hasEarlyConstraint() || taskInfo.hasLateConstraint()) {
            // TIMING is added whenever an early or late constraint exists, without consulting the
            // delegate's states.
            checkedConstraints.add(Constraint.TIMING);
        }
        // Get constraints value, which tells if the constraint is satisfied
        Map<Constraint, Boolean> constraintStates = delegate.getConstraintStates();

        // Device charging
        if (taskInfo.isRequiresCharging()) {
            // A constraint missing from the delegate's map counts as not satisfied; only
            // requirements reported as satisfied are added to the list.
            boolean deviceCharging = constraintStates.containsKey(Constraint.CHARGING) ? constraintStates.get(Constraint.CHARGING) : false;
            if (deviceCharging) {
                checkedConstraints.add(Constraint.CHARGING);
            }
        }

        // Device idle
        if (taskInfo.isRequiresDeviceIdle()) {
            boolean deviceIdle = constraintStates.containsKey(Constraint.DEVICE_IDLE) ? constraintStates.get(Constraint.DEVICE_IDLE) : false;
            if (deviceIdle) {
                checkedConstraints.add(Constraint.DEVICE_IDLE);
            }
        }

        // Network type
        if (taskInfo.getNetworkType() != 0) {
            boolean hasNetworkType = constraintStates.containsKey(Constraint.NETWORK_TYPE) ? constraintStates.get(Constraint.NETWORK_TYPE) : false;
            if (hasNetworkType) {
                checkedConstraints.add(Constraint.NETWORK_TYPE);
            }
        }

        // Battery Status
        if (taskInfo.getBatteryStatus() != 0) {
            boolean hasSatisfiesBatteryStatus = constraintStates.containsKey(Constraint.BATTERY_STATUS) ? constraintStates.get(Constraint.BATTERY_STATUS) : false;
            if (hasSatisfiesBatteryStatus) {
                checkedConstraints.add(Constraint.BATTERY_STATUS);
            }
        }

        log.debug("checkedConstraints: {}", checkedConstraints.toString());
        // Returns true only when nothing was added: no early or late constraint, and none of the
        // required states reported as satisfied.
        return checkedConstraints.isEmpty();
    }

    /**
     * Flags a task whose last run lies more than four times its maximum gap from now, with the gap
     * floored at five minutes. Example: a one-hour gap gives a four-hour limit; a gap of 0 gives 4
     * × 5 minutes = 20 minutes. abs makes a last run in the future count the same way.
     */
    private boolean isNeglected(TaskInfo taskInfo, TaskStatus taskStatus) {
        long diff = Math.abs(systemWrapper.currentTimeMillis() - taskStatus.getLastExecutedAt().getTime());
        boolean neglected = diff > 4 * Math.max(TimeUnit.MINUTES.toMillis(5), taskInfo.getMaxTimeBetweenExecution());
        if (neglected) {
            log.warn("Remove task {}, because its neglected for {} ms; more than limit of {} ms for this task", taskInfo.getTag(), diff, 4 * Math.max(TimeUnit.MINUTES.toMillis(5), taskInfo.getMaxTimeBetweenExecution()));
        }
        return neglected;
    }

    /**
     * Reconciles the store and the delegate in steps, each rereading the store so that it sees the
     * removals made by the step before.
     */
    private void recoverTasks() {

        // remove any invalid tasks from task store.
        for (TaskStatus taskStatus : taskStatusStore.getAllTaskStatuses()) {
            // A status without task info cannot be executed or rescheduled, so it is removed
            // first; later steps still skip null info defensively.
            long taskId = taskStatus.getTaskId();
            TaskInfo info = taskStatus.getTaskInfo();
            if (info == null) {
                log.error("Removing task id " + taskId + " due to invalid task status: " + taskStatus);
                taskStatusStore.removeTask(taskId);
            }
        }

        // Remove tasks whose executor factory class is missing or not a TaskExecutorFactory.
        for (TaskStatus taskStatus : taskStatusStore.getAllTaskStatuses()) {
            long taskId = taskStatus.getTaskId();
            TaskInfo info = taskStatus.getTaskInfo();
            if (info == null) {
                continue;
            }

            try {
                // Resolves the executor class by name; a missing class or one that does not
                // implement TaskExecutorFactory removes the task, each case under its own counter.
                Class executorClass = Class.forName(info.getExecutorFactoryClassName());
                if (!TaskExecutorFactory.class.isAssignableFrom(executorClass)) {
                    log.debug("Executor not assignable from AcronWorkItem {}", info.getExecutorFactoryClassName());
                    stats.incr("acron.restart." + info.getTag() + ".not.assignable");
                    taskStatusStore.removeTask(taskId);
                }
            } catch (ClassNotFoundException exception) {
                log.debug("Executor not found {}", info.getExecutorFactoryClassName());
                stats.incr("acron.restart." + info.getTag() + ".deprecated");
                taskStatusStore.removeTask(taskId);
            }
        }

        // Record a failed result for tasks that were still executing when the process stopped
        ArrayList<TaskStatus> defunctTaskStatuses = new ArrayList<>();
        for (TaskStatus taskStatus : taskStatusStore.getAllTaskStatuses()) {
            TaskInfo info = taskStatus.getTaskInfo();
            if (info == null) {
                continue;
            }

            // A status still marked as executing at start was running when the previous process
            // stopped; a failure is saved for it and the result passed to delegate.cancelAll.
            if (taskStatus.getIsExecuting()) {
                stats.incr("acron.restart." + info.getTag() + ".unfinished");
                TaskStatus failedStatus = null;
                try {
                    failedStatus = taskStatusStore.saveExecutionResult(info.getTag(), ExecutionResult.RESULT_FAILURE.isSuccessful());
                } catch (TaskStatusStore.TaskStatusNotFoundException exception) {
                    log.debug("Unable to save result of unfinished task", exception);
                }
                defunctTaskStatuses.add(failedStatus);
            }
        }
        // cancel/remove executing tasks
        delegate.cancelAll(defunctTaskStatuses);

        // Removes store entries whose ids the delegate does not list as pending; this only runs
        // while the delegate has pending tasks, so an empty delegate leaves the store intact.
        if (delegate.hasPendingTasks()) {
            // remove tasks from the store that the delegate no longer knows
            Set<Long> pendingTaskIds = delegate.getPendingTaskIds();
            Set<Long> orphanTaskIds = new HashSet<>();
            for (TaskStatus taskStatus : taskStatusStore.getAllTaskStatuses()) {
                orphanTaskIds.add(taskStatus.getTaskId());
            }
            orphanTaskIds.removeAll(pendingTaskIds);
            for (long id : orphanTaskIds) {
                stats.incr("acron.restart.orphaned");
                taskStatusStore.removeTask(id);
            }
        }

        // After the previous step the store holds only ids the delegate lists, so the difference
        // left is delegate ids the store lacks. Example: pending {1,2,3} and store {1,4}: 4 leaves
        // the store, then 2 and 3 are dropped from the delegate.
        if (delegate.hasPendingTasks()) {
            // drop tasks from the delegate that the store no longer knows
            Set<Long> pendingTaskIds = delegate.getPendingTaskIds();
            Set<Long> orphanTagIds = new HashSet<>();
            for (TaskStatus taskStatus : taskStatusStore.getAllTaskStatuses()) {
                orphanTagIds.add(taskStatus.getTaskId());
            }
            pendingTaskIds.removeAll(orphanTagIds);
            for (long id : pendingTaskIds) {
                stats.incr("acron.restart.delegate.orphaned");
                delegate.dropTask(null, id);
            }
        }

        //
        // remove the neglected task
        //
        for (TaskStatus taskStatus : taskStatusStore.getAllTaskStatuses()) {
            TaskInfo info = taskStatus.getTaskInfo();
            if (info == null) {
                continue;
            }
            // Checked last, on tasks that survived the earlier steps; removal uses the id held in
            // the task info.
            if (isNeglected(info, taskStatus)) {
                stats.incr("acron.restart." + info.getTag() + ".neglected.removed");
                taskStatusStore.removeTask(info.getId());
            }
        }
    }

    /**
     * Called only from onAppStart, once a recent boot has been detected.
     */
    private void rescheduleAfterBoot() {
        // remove tasks that are invalid or not persisted across reboots
        ArrayList<TaskStatus> pendingTaskStatuses = taskStatusStore.getAllTaskStatuses();
        ArrayList<String> removed = new ArrayList<>();
        // Tasks without info or not marked as persisted are removed; a task without info is logged
        // by its id.
        for (TaskStatus pendingTaskStatus : pendingTaskStatuses) {
            TaskInfo info = pendingTaskStatus.getTaskInfo();
            long id = pendingTaskStatus.getTaskId();
            if (info == null || !info.isPersisted()) {
                removed.add(info != null ? info.getTag() : "taskId: " + pendingTaskStatus.getTaskId());
                taskStatusStore.removeTask(id);
            }
        }
        if (!removed.isEmpty()) {
            log.debug("Removed tasks: {}", removed);
        }
        // Each remaining task's failure count is reset to 0 and saved, so failures from before the
        // boot do not carry into the new schedule.
        for (TaskStatus item : taskStatusStore.getAllTaskStatuses()) {
            item.setFailureCount(0);
            taskStatusStore.save(item);
        }
        // Reread after the saves, so the delegate receives the reset counts.
        ArrayList<TaskStatus> statuses = taskStatusStore.getAllTaskStatuses();
        delegate.saveAll(statuses);
    }
}
