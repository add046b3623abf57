/*
 * Holds the decision made after a task runs: whether to remove the task, whether to schedule a
 * retry, and the result behind it. Factory maps a TaskInfo and ExecutionResult to that decision,
 * and the scheduler's resolveResult reads the two flags to pick the next alarm delay.
 */
package com.peltara.acron.scheduler.internal;

import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.acron.scheduler.task.TaskInfo;

import net.jcip.annotations.Immutable;

/**
 * Represents an action which needs to be taken after task execution.
 *
 * @see SchedulerDelegate#resolveResult(TaskStatus, PostExecutionAction)
 */
@Immutable
public final class PostExecutionAction {

    /**
     * A preset that removes without retry, the same flags the factory gives for a missing
     * TaskInfo.
     */
    public static final PostExecutionAction REMOVE_ACTION = new PostExecutionAction(
            ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY, true, false);

    public final boolean shouldRemove;
    public final boolean shouldScheduleRetry;
    public final ExecutionResult result;

    public PostExecutionAction(ExecutionResult result, boolean shouldRemove, boolean shouldScheduleRetry) {
        this.result = result;
        this.shouldRemove = shouldRemove;
        this.shouldScheduleRetry = shouldScheduleRetry;
    }

    @Override
    public String toString() {
        return "PostExecutionAction{"
                + "mShouldRemove=" + shouldRemove
                + ", mShouldScheduleRetry=" + shouldScheduleRetry
                + '}';
    }

    /**
     * A factory for {@link PostExecutionAction} instances.
     */
    public static final class Factory {
        /**
         * For periodic tasks, a failed result that asks for a retry schedules one, and a result
         * that cancels later runs removes the task and overrides any retry. For one-off tasks the
         * flags are exact opposites: success or no retry removes the task, otherwise it retries.
         */
        public static PostExecutionAction create(TaskInfo taskInfo, ExecutionResult result) {
            if (taskInfo == null) {
                return new PostExecutionAction(result, true, false);
            } else if (taskInfo.isPeriodic()) {
                boolean shouldScheduleRetry = result.shouldRetry() && !result.isSuccessful();
                boolean shouldRemove = result.shouldCancelSubsequent();
                if (shouldRemove) {
                    shouldScheduleRetry = false;
                }
                return new PostExecutionAction(result, shouldRemove, shouldScheduleRetry);
            } else {
                boolean shouldRemove = result.isSuccessful() || !result.shouldRetry();
                boolean shouldScheduleRetry = !(result.isSuccessful() || !result.shouldRetry());
                return new PostExecutionAction(result, shouldRemove, shouldScheduleRetry);
            }
        }
    }
}
