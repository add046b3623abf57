/*
 * Runs one scheduled task by building its executor through reflection and calling it on the
 * current thread. The task names a factory class, and a constructor is looked up for it. That
 * constructor is invoked with no arguments or with the context, and the resulting factory creates
 * the executor whose result is returned. Problems with the factory are reported as a failure that
 * removes the task with no retry. A factory that yields no executor gives an ordinary failure
 * result instead.
 */
package com.peltara.acron.scheduler.internal;

import android.content.Context;

import com.peltara.acron.scheduler.ExecutionParams;
import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.acron.scheduler.TaskExecutor;
import com.peltara.acron.scheduler.TaskExecutorFactory;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang3.StringUtils;

public final class ExecutorLauncher {

    public final Logger log = LoggerFactory.getLogger(ExecutorLauncher.class);

    public final Context context;
    public final TaskInfo task;
    public final ExecutionParams params;

    public ExecutorLauncher(final Context context, final TaskInfo task, final ExecutionParams params) {
        this.context = context;
        this.task = task;
        this.params = params;
    }

    public ExecutionResult execute() {

        // A null or empty name means the task can never be launched, so it is dropped rather than
        // retried.
        String factoryClassName = task.getExecutorFactoryClassName();

        if (StringUtils.isEmpty(factoryClassName)) {
            log.warn("factoryClassName is empty - cancel task");
            return ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY;
        }

        final Constructor<? extends TaskExecutorFactory> ctor;
        final TaskExecutorFactory factory;

        try {
            // asSubclass rejects a class that is not a TaskExecutorFactory with a
            // ClassCastException, which is not among the caught exceptions and so reaches the
            // caller.
            ctor = TaskInfoUtils.getFactoryConstructor(Class.forName(factoryClassName).asSubclass(TaskExecutorFactory.class));
            if (null == ctor) {
                log.warn("No constructor found for TaskExecutorFactory - cancel task");
                return ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY;
            }
            final Class<?>[] parameterTypes = ctor.getParameterTypes();
            // Only two constructor shapes are used: none, or a single parameter that receives the
            // context; any other arity leaves the factory null, and the task is removed below.
            if (parameterTypes.length == 0) {
                factory = ctor.newInstance();
            } else if (parameterTypes.length == 1) {
                factory = ctor.newInstance(context);
            } else {
                factory = null;
            }
        } catch (final ClassNotFoundException e) {
            log.warn("Failed to create TaskExecutorFactory instance - cancel task", e);
            return ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY;
        } catch (final InstantiationException e) {
            log.warn("Failed to create TaskExecutorFactory instance - cancel task", e);
            return ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY;
        } catch (final IllegalAccessException e) {
            log.warn("Failed to create TaskExecutorFactory instance - cancel task", e);
            return ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY;
        } catch (final InvocationTargetException e) {
            log.warn("Failed to create TaskExecutorFactory instance - cancel task", e);
            return ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY;
        }

        // TODO a little NPE paranoia shouldn't be expensive
        if (null == factory) {
            log.warn("Failed to create TaskExecutorFactory instance - cancel task");
            return ExecutionResult.RESULT_FAILURE_REMOVE_AND_NO_RETRY;
        }

        TaskExecutor executor = factory.createTaskExecutor(context);
        // Unlike the factory failures above, a missing executor is not marked for removal, so the
        // task may be retried.
        if (null == executor) {
            log.warn("Failed to create TaskExecutor instance - Task Execution failed");
            return ExecutionResult.RESULT_FAILURE;
        }

        // Blocks until the executor finishes; any runtime exception it throws propagates to the
        // caller.
        ExecutionResult taskResult = executor.onRunTask(params);

        return taskResult;
    }

    public static final class LaunchSupport {}
}
