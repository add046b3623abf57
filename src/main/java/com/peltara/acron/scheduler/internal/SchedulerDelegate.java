package com.peltara.acron.scheduler.internal;

import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.acron.scheduler.utils.Dumpable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Scheduler delegate delegates task scheduling to delegate.
 */
public interface SchedulerDelegate extends Dumpable {

    /**
     * Hands all stored task statuses to the delegate.
     */
    void saveAll(ArrayList<TaskStatus> statuses);

    /**
     * Hands a single task status to the delegate for scheduling.
     *
     * @param taskId status of the task
     */
    boolean isScheduled(TaskStatus taskId);

    /**
     * Drop a task from underlying schedule delegate, so it can not be executed by the delegate.
     *
     * @param tag task tag, may be null
     * @param id task id
     */
    void dropTask(String tag, long id);

    /**
     * Remove a task from underlying schedule delegate.
     *
     * @param tag task tag, may be null
     * @param id task id
     */
    void removeTask(String tag, long id);

    /**
     * AcronScheduler reads the pending ids only after this returns true, and compares them against
     * the task store ids.
     */
    boolean hasPendingTasks();

    Set<Long> getPendingTaskIds();

    void scheduleAll(ArrayList<TaskInfo> tasks);

    /**
     * The list may hold null entries where a failed result could not be saved.
     */
    void cancelAll(ArrayList<TaskStatus> statuses);

    Map<Constraint, Boolean> getConstraintStates();
    /**
     * Called only with a status that has task info. The returned action decides whether the store
     * removes the task.
     */
    PostExecutionAction resolveResult(TaskStatus taskStatus, PostExecutionAction result);
}
