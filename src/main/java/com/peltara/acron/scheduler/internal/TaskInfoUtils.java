/*
 * Converts between TaskInfo and the stored TaskInfoModel, and provides helpers that tie tasks to
 * ids, factories and existing schedules. toModel flattens a task into model fields with its extras
 * as a JSON string. toTaskInfo rebuilds a task by loading the executor factory class by name and
 * feeding each stored field back through TaskInfo.Builder. hasMatchingConfig decides whether a
 * stored task already matches a newly passed one.
 */
package com.peltara.acron.scheduler.internal;

import android.content.Context;

import com.google.gson.JsonObject;
import com.peltara.acron.greendao.TaskInfoModel;
import com.peltara.acron.scheduler.TaskExecutorFactory;
import com.peltara.acron.scheduler.task.TaskExtra;
import com.peltara.acron.scheduler.task.TaskExtraUtils;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.lang.reflect.Constructor;

public final class TaskInfoUtils
{
    public final static Logger LOG = LoggerFactory.getLogger(TaskInfoUtils.class);

    public static TaskInfoModel toModel(TaskInfo t)
    {
        // extras are stored as a JSON object of string values
        TaskExtra extras = t.getExtras();
        // Values are read through getString and added as string properties, so the model keeps
        // extras as one JSON object string, which toTaskInfo later hands to
        // TaskExtraUtils.parseExtras.
        JsonObject extrasJson = new JsonObject();
        for (String key : extras.keySet())
        {
            extrasJson.addProperty(key, extras.getString(key));
        }
        // The argument order must match the TaskInfoModel constructor exactly; many neighbouring
        // parameters share a type, so a swap would still compile and would store values in the
        // wrong fields.
        return new TaskInfoModel(t.getId(), t.getTag(), t.getScheduledAt(), extrasJson.toString(), t.getExecutorFactoryClassName(), t.getMinLatencyMillis(),
                                 t.getMaxLatencyMillis(), t.getIntervalMillis(), t.getInitialBackoffMillis(), t.hasLateConstraint(), t.hasEarlyConstraint(),
                                 t.isPeriodic(), t.isPersisted(), t.hasConstraints(), t.getBatteryStatus(), t.getNetworkType(), t.isRequiresCharging(),
                                 t.isRequiresDeviceIdle(), t.isBackoffPolicySet(), t.getBackoffPolicy());
    }

    @SuppressWarnings("unchecked cast")
    public static TaskInfo toTaskInfo(TaskInfoModel taskInfoModel)
    {
        try
        {
            // The cast is unchecked because of erasure, so the isAssignableFrom test below is what
            // rejects a stored class that is not a TaskExecutorFactory.
            Class<? extends TaskExecutorFactory> factoryClass = (Class<TaskExecutorFactory>)Class.forName(taskInfoModel.getFactoryClass());
            if (!TaskExecutorFactory.class.isAssignableFrom(factoryClass))
            {
                LOG.warn("failed to convert to taskInfo object for class: {}, as not assignable", taskInfoModel.getFactoryClass());
                return null;
            }
            TaskInfo.Builder builder = new TaskInfo.Builder(taskInfoModel.getTag(), factoryClass);

            builder.setExtras(TaskExtraUtils.parseExtras(taskInfoModel.getExtra()));
            builder.setMinLatency(taskInfoModel.getMinLatency());
            builder.setMaxLatency(taskInfoModel.getMaxDelay());
            // The period and both constraint flags are restored in one call, and the backoff
            // carries its was-set flag, so the flags saved by toModel come back as stored.
            builder.setPeriodic(taskInfoModel.getInterval(), taskInfoModel.getIsPeriodic(), taskInfoModel.getHasEarlyConstraints(), taskInfoModel.getHasLateConstraints());
            builder.setPersisted(taskInfoModel.getIsPersisted());
            builder.setRequiredBatteryState(taskInfoModel.getBatteryStatus());
            builder.setRequiresCharging(taskInfoModel.getRequiresCharging());
            builder.setRequiresDeviceIdle(taskInfoModel.getRequiresIdle());
            builder.setRequiredNetworkType(taskInfoModel.getNetworkType());
            builder.setBackoffCriteria(taskInfoModel.getInitialBackoff(), taskInfoModel.getBackoffPolicy(), taskInfoModel.getBackoffPolicySet());
            builder.setScheduledAt(taskInfoModel.getScheduledAt());

            return builder.build();

        }
        catch (ClassNotFoundException e)
        {
            // A factory class that cannot be loaded yields null rather than an exception, so
            // callers must handle a null task.
            LOG.error("failed to convert to taskInfo object for class: " + taskInfoModel.getFactoryClass(), e);
            return null;
        }
    }

    public static Constructor<?> getFactoryConstructor(Class<?> factoryClass)
    {
        // Returns the first public constructor that takes no arguments or a single Context;
        // Class.getConstructors gives no fixed order, so when both exist either may be picked.
        // Returns null when neither exists.
        for (Constructor<?> constructor : factoryClass.getConstructors())
        {
            Class<?>[] constructorParams = constructor.getParameterTypes();
            if (constructorParams.length == 0 || (constructorParams.length == 1 && constructorParams[0] == Context.class))
            {
                return constructor;
            }
        }
        return null;
    }

    /**
     * Derives the task id from the hash code of the tag.
     * <p/>
     * A 32 bit int will be used explicitly when interacting with L Scheduler, however it has an internal long taskId
     * as one is used to identify an equivalent {@link com.peltara.acron.greendao.TaskInfoModel}
     */
    public static long getTaskId(String tag)
    {
        // The int hash code is widened to long, so every id fits in an int and survives the int
        // cast in the JobScheduler delegate; for example tag "a" gives 97. Different tags can
        // share a hash code and so share an id.
        return tag.hashCode();
    }

    /**
     * @param storedTask  a scheduled, maintained version of the tasks stored locally
     * @param passedInTask a 'fresh' version of a TaskInfo object from a caller
     * @return Whether the tasks are a match such that the stored task would execute the same as the newly one passed in
     */
    public static boolean hasMatchingConfig(TaskInfo storedTask, TaskInfo passedInTask)
    {
        if (storedTask == null || passedInTask == null)
        {
            return false;
        }

        boolean equal = false;
        // For two periodic tasks with the same tag, minimum latency is ignored; otherwise the
        // latencies must be equal. For example, periodic tasks with latencies 1000 and 5000 can
        // still match, but the same pair as one-shot tasks cannot.
        if (storedTask.isPeriodic() && passedInTask.isPeriodic() && storedTask.getTag().equals(passedInTask.getTag()))
        {
            equal = true;
            //for periodic tasks a differing min latency is only logged and does not affect the return value
            if (storedTask.getMinLatencyMillis() != passedInTask.getMinLatencyMillis())
            {
                LOG.getClass();
            }
        }
        else if (storedTask.getMinLatencyMillis() != passedInTask.getMinLatencyMillis())
        {
            equal = false;
        }
        else
        {
            equal = true;
        }

        // Apart from that periodic latency exception, every other field must be equal, including
        // the extras compared with equals and the factory class name.
        return equal &&
                storedTask.getExecutorFactoryClassName().equals(passedInTask.getExecutorFactoryClassName()) &&
                storedTask.getId() == passedInTask.getId() &&
                storedTask.getTag().equals(passedInTask.getTag()) &&
                storedTask.getExtras().equals(passedInTask.getExtras()) &&
                storedTask.getNetworkType() == passedInTask.getNetworkType() &&
                storedTask.getBatteryStatus() == passedInTask.getBatteryStatus() &&
                storedTask.getBackoffPolicy() == passedInTask.getBackoffPolicy() &&
                storedTask.isRequiresCharging() == passedInTask.isRequiresCharging() &&
                storedTask.isRequiresDeviceIdle() == passedInTask.isRequiresDeviceIdle() &&
                storedTask.isPersisted() == passedInTask.isPersisted() &&
                storedTask.isPeriodic() == passedInTask.isPeriodic() &&
                storedTask.getIntervalMillis() == passedInTask.getIntervalMillis() &&
                storedTask.getInitialBackoffMillis() == passedInTask.getInitialBackoffMillis() &&
                storedTask.getMaxLatencyMillis() == passedInTask.getMaxLatencyMillis() &&
                storedTask.hasEarlyConstraint() == passedInTask.hasEarlyConstraint() &&
                storedTask.hasLateConstraint() == passedInTask.hasLateConstraint() &&
                storedTask.isBackoffPolicySet() == passedInTask.isBackoffPolicySet() &&
                storedTask.hasConstraints() == passedInTask.hasConstraints();
    }
}
