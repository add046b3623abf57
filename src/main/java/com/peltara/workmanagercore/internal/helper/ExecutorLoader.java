/*
 * Helpers for running scheduler tasks from WorkManager work. The static helpers turn WorkManager
 * input Data into a TaskExtra and choose a single tag from a work item's tag set. loadExecutor
 * takes a factory class name, creates the factory by reflection through a public no-argument or
 * Context-only constructor, and asks it for a TaskExecutor. The stored Context goes both to that
 * constructor and to the factory call. Lookup and reflection failures are reported through the
 * three checked exception types.
 */
package com.peltara.workmanagercore.internal.helper;

import android.content.Context;

import androidx.work.Data;

import com.peltara.acron.scheduler.TaskExecutor;
import com.peltara.acron.scheduler.TaskExecutorFactory;
import com.peltara.acron.scheduler.task.TaskExtra;
import com.peltara.workmanagercore.internal.WorkManagerWorker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Set;

public final class ExecutorLoader {

    private final Context context;

    public ExecutorLoader(Context context) {
        this.context = context;
    }

    /**
     * Each value is stored under its own key as its String.valueOf text, so a null value becomes
     * "null".
     */
    public static TaskExtra toTaskExtra(Data data) {
        TaskExtra extra = new TaskExtra();
        Map<String, Object> keyValues = data.getKeyValueMap();
        if (!keyValues.isEmpty()) {
            for (String key : keyValues.keySet()) {
                extra.putString(key, String.valueOf(keyValues.get(key)));
            }
        }
        return extra;
    }

    /**
     * Returns "" for a null or empty set; otherwise the first usable tag in the set's iteration
     * order. Example: {"", "sync"} gives "sync", while a set holding only the worker's class name
     * still returns that name through the fallback.
     */
    public static String pickTag(Set<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return "";
        } else {
            for (String tag : tags) {
                if (isUsableTag(tag)) {
                    return tag;
                }
            }
            return tags.iterator().next(); // better than nothing...
        }
    }

    /**
     * The tag must not be null, since isEmpty would throw.
     */
    public static boolean isUsableTag(String tag) {
        return !tag.isEmpty() && !WorkManagerWorker.class.getName().equals(tag);
    }

    public final TaskExecutor loadExecutor(String taskExecutorFactoryClassName)
            throws ExecutorCreationException, FactoryNotFoundException, FactoryInstantiationException {
        Class<TaskExecutorFactory> executorFactoryType = TaskExecutorFactory.class;
        try {
            Class<? extends TaskExecutorFactory> taskListenerType;
            // asSubclass throws ClassCastException, which is not caught here, when the named class
            // is not a TaskExecutorFactory.
            taskListenerType = Class.forName(taskExecutorFactoryClassName)
                    .asSubclass(TaskExecutorFactory.class);
            if (!executorFactoryType.isAssignableFrom(taskListenerType)) {
                throw new FactoryNotFoundException(String.format("Could not find a factory assignable for %s", taskExecutorFactoryClassName));
            }

            TaskExecutorFactory taskExecutorFactory = null;
            // Only public constructors are checked, and the first one that matches is used.
            for (Constructor ctor : taskListenerType.getConstructors()) {
                Class<?>[] parameterTypes = ctor.getParameterTypes();
                if (parameterTypes.length == 0) {
                    taskExecutorFactory = (TaskExecutorFactory) ctor.newInstance();
                    break;
                } else if (parameterTypes.length == 1
                        && parameterTypes[0] == Context.class) {
                    taskExecutorFactory = (TaskExecutorFactory) ctor.newInstance(context);
                    break;
                }
            }

            // A null factory here means no public no-argument or Context-only constructor was
            // found.
            if (taskExecutorFactory != null) {
                TaskExecutor executor = taskExecutorFactory.createTaskExecutor(context);
                if (executor != null) {
                    return executor;
                } else {
                    throw new ExecutorCreationException(
                            String.format("%s factory was unable to create an instance of %s",
                                    taskExecutorFactory.getClass().toString(), taskExecutorFactoryClassName));
                }
            } else {
                throw new FactoryNotFoundException(String.format("Could not find factory %s", taskListenerType.toString()));
            }
        } catch (ClassNotFoundException e) {
            throw new FactoryInstantiationException(e);
        } catch (IllegalAccessException e) {
            throw new FactoryInstantiationException(e);
        } catch (InstantiationException e) {
            throw new FactoryInstantiationException(e);
        } catch (InvocationTargetException e) {
            throw new FactoryInstantiationException(e);
        }
    }
}
