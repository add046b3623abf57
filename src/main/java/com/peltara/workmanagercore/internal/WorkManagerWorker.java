/*
 * Runs one scheduled task inside WorkManager. It reads a factory class name from its input data,
 * loads a TaskExecutor through executorFactoryLoader, copies every input value into string extras
 * and calls the executor. It then maps the executor's result to a WorkManager Result. The tag
 * field is resolved once when the worker is built and is passed to the executor. getLogTag
 * resolves it again for each log prefix. onStopped drops the executor so a stopped worker no
 * longer holds it.
 */
package com.peltara.workmanagercore.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.peltara.acron.scheduler.ExecutionParams;
import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.acron.scheduler.TaskExecutor;
import com.peltara.acron.scheduler.task.TaskExtra;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.workmanagercore.internal.helper.ExecutorCreationException;
import com.peltara.workmanagercore.internal.helper.ExecutorFactoryLoader;
import com.peltara.workmanagercore.internal.helper.ExecutorInstantiationException;
import com.peltara.workmanagercore.internal.helper.FactoryNotFoundException;

import java.util.Map;
import java.util.Set;

public class WorkManagerWorker extends BaseWorker {

    public final Logger logger = LoggerFactory.getLogger(WorkManagerWorker.class);
    /**
     * Resolved once during construction, after the superclass has set up the worker parameters
     * that getTags reads.
     */
    public final String tag = findTag();
    public TaskExecutor taskExecutor;

    public WorkManagerWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        logger.debug("{}: Tags: {}", getLogTag(), workerParameters.getTags());
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return String.format("%s (tag: %s ; UUID: %s)", "[WorkManager]", findTag(), workerParameters.getId());
    }

    @Override
    public final String findTag() {
        // Use the first tag that isn't this worker's class name, else the first tag
        Set<String> tags = getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String candidate : tags) {
                // isExternalFactoryClass also rejects empty tags; for tags {this worker's class
                // name, "sync"} the result is "sync", and when no tag passes the result is
                // whichever tag the set iterates first.
                if (ExecutorFactoryLoader.isExternalFactoryClass(candidate)) {
                    return candidate;
                }
            }
            return tags.iterator().next();
        }
        // A worker with no tags gets an empty tag, which then shows up in log prefixes and in
        // ExecutionParams.
        return "";
    }

    @NonNull
    @Override
    public final Result performWork() {
        // The key must match the one written by WorkRequestConverter.buildInputData.
        String className = getInputData().getString("task_executor_factory_class");

        // A missing or empty name fails outright instead of retrying, because a retry would read
        // the same input data.
        if (className == null || className.isEmpty()) {
            logger.error("{} There was no class name passed to the WorkManagerWorker.  This is really bad", getLogTag());
            return Result.failure();
        }

        try {
            // Each of the three loader exceptions below ends in failure with no retry.
            taskExecutor = executorFactoryLoader.loadExecutor(className);
            logger.debug("{} Starting work", getLogTag());
        } catch (FactoryNotFoundException e) {
            logger.error(String.format("%s %s can't be found.  Perhaps the class was recently renamed?", getLogTag(), className), e);
            return Result.failure();
        } catch (ExecutorInstantiationException e) {
            logger.error(String.format("%s An error occurred while trying to instantiate objects for %s", getLogTag(), className), e);
            return Result.failure();
        } catch (ExecutorCreationException e) {
            logger.error(String.format("%s Could not get an executor", getLogTag()), e);
            return Result.failure();
        }

        // Pass every input value to the executor as a string extra
        Data inputData = getInputData();
        TaskExtra taskExtra = new TaskExtra();
        Map<String, Object> keyValueMap = inputData.getKeyValueMap();
        // Non-string values such as the lookout_task_id and periodicity longs arrive as decimal
        // strings, and the factory class name and constraints summary are passed along too.
        if (!keyValueMap.isEmpty()) {
            for (String key : keyValueMap.keySet()) {
                taskExtra.putString(key, String.valueOf(keyValueMap.get(key)));
            }
        }
        ExecutionParams executionParams = new ExecutionParams(tag, taskExtra);

        try {
            ExecutionResult executionResult = taskExecutor.onRunTask(executionParams);

            // Retry is checked first, so a result that asks to retry and also to cancel later work
            // is retried.
            if (executionResult.shouldRetry()) {
                return Result.retry();
            } else if (executionResult.shouldCancelSubsequent()) {
                return Result.failure();
            } else if (executionResult.isSuccessful()) {
                return Result.success();
            } else {
                // A result that is not successful and asks neither to retry nor to cancel is still
                // reported to WorkManager as success.
                return Result.success();
            }
        } catch (RuntimeException e) {
            // Runtime exceptions from the executor are retried, unlike loader errors, which fail.
            logger.error(getLogTag() + " A runtime exception occurred: ", e);
            return Result.retry();
        }
    }

    @Override
    public final void onStopped() {
        // Drop the executor reference so it can be garbage collected
        taskExecutor = null;
        super.onStopped();
    }
}
