package com.peltara.acron.scheduler;

import net.jcip.annotations.Immutable;

/**
 * The result of a task<br>
 * It allows the user can specify if tasks should retry, be removed from the underlying <code>Scheduler</code> etc.
 */
@Immutable
public class ExecutionResult {
    /**
     * Indicates a successful task
     */
    public static final ExecutionResult RESULT_SUCCESS = new ExecutionResult(true, false, false);
    /**
     * Indicates a failed task, which will reschedule for retry
     */
    public static final ExecutionResult RESULT_FAILURE = new ExecutionResult(false, true, false);
    /**
     * Indicates a failed task which will not retry or reschedule
     */
    public static final ExecutionResult RESULT_FAILURE_REMOVE_AND_NO_RETRY = new ExecutionResult(false, false, true);
    /**
     * Indicates a successful task which will remove itself from the underlying <code>Scheduler</code> so it runs only once
     */
    public static final ExecutionResult RESULT_SUCCESS_REMOVE_AND_NO_RETRY = new ExecutionResult(true, false, true);

    /**
     * The three flags are independent, so combinations such as success with retry are allowed.
     */
    public final boolean successful;
    public final boolean shouldRetry;
    public final boolean cancelSubsequent;

    /**
     * Create a new ExecutionResult
     *
     * @param success True if successful
     * @param retry True if should retry
     * @param cancelSubsequent Indicates if future iterations of the task should be canceled
     */
    public ExecutionResult(boolean success, boolean retry, boolean cancelSubsequent) {
        this.successful = success;
        this.shouldRetry = retry;
        this.cancelSubsequent = cancelSubsequent;
    }

    /**
     * Compares all three flags, so an equal result can be built instead of reusing the constants.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExecutionResult)) {
            return false;
        }

        ExecutionResult other = (ExecutionResult) o;

        if (successful != other.successful) {
            return false;
        }
        if (shouldRetry != other.shouldRetry) {
            return false;
        }
        return cancelSubsequent == other.cancelSubsequent;
    }

    /**
     * Consistent with equals. For example, RESULT_FAILURE (false, true, false) gives 0, then
     * 31*0+1 = 1, then 31*1+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = (successful ? 1 : 0);
        result = 31 * result + (shouldRetry ? 1 : 0);
        result = 31 * result + (cancelSubsequent ? 1 : 0);
        return result;
    }

    /**
     * @return Whether the task was successful
     */
    public boolean isSuccessful() {
        return successful;
    }

    /**
     * @return True if future iterations of this task schedule should NOT be scheduled
     */
    public boolean shouldCancelSubsequent() {
        return cancelSubsequent;
    }

    /**
     * @return True if rescheduling is desired, else False
     */
    public boolean shouldRetry() {
        return shouldRetry;
    }

    @Override
    public String toString() {
        // All successful results print as "SUCCESS" whatever their flags, so the text cannot tell
        // RESULT_SUCCESS and RESULT_SUCCESS_REMOVE_AND_NO_RETRY apart.
        if (successful) {
            return "SUCCESS";
        }

        return "FAILURE{" +
                "mShouldRetry=" + shouldRetry +
                ", mCancelSubsequent=" + cancelSubsequent +
                '}';
    }

    /**
     * Creates {@link ExecutionResult} instances
     */
    public static class Builder
    {
        /**
         * Defaults: retry on, cancel off. With these, createSuccessResult() gives (true, true,
         * false), which is not equal to RESULT_SUCCESS.
         */
        public boolean retry = true;
        public boolean cancelSubsequent = false;

        /**
         * Creates an unsuccessful result with the configured retry and cancel flags
         *
         * @return The unsuccessful result
         * @see com.peltara.acron.scheduler.ExecutionResult
         */
        public ExecutionResult createFailureResult()
        {
            return new ExecutionResult(false, retry, cancelSubsequent);
        }

        /**
         * Creates a successful result carrying the configured retry and cancel flags.
         */
        public ExecutionResult createSuccessResult()
        {
            return new ExecutionResult(true, retry, cancelSubsequent);
        }

        /**
         * Flags the task so that future invocations within an already run <code>Scheduler</code> should not be run.
         * Default is {@code false}.
         */
        public Builder setCancelSubsequent(boolean shouldRemove)
        {
            cancelSubsequent = shouldRemove;
            return this;
        }

        /**
         * Sets whether the task should be retried. Default is {@code true}.
         */
        public Builder setRetry(boolean retry)
        {
            this.retry = retry;
            return this;
        }
    }
}
