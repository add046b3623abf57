/*
 * Turns a class name into a TaskExecutor by reflection. It loads the class, creates the factory
 * through a public constructor that takes no arguments or a single Context, and asks the factory
 * for an executor bound to the stored context. Checked reflection failures are rethrown as
 * ExecutorInstantiationException. A null executor becomes ExecutorCreationException, and a class
 * with no usable constructor becomes FactoryNotFoundException. The static isExternalFactoryClass
 * lets WorkManagerWorker skip its own class name when it picks a tag.
 */
package com.peltara.workmanagercore.internal.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.peltara.acron.scheduler.TaskExecutor;
import com.peltara.acron.scheduler.TaskExecutorFactory;
import com.peltara.workmanagercore.internal.WorkManagerWorker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Utility class for loading the {@link TaskExecutorFactory} and {@link TaskExecutor}.
 */
public final class ExecutorFactoryLoader {
    public final Context context;

    public ExecutorFactoryLoader(Context context) {
        this.context = context;
    }

    @NonNull
    public final TaskExecutor loadExecutor(@NonNull String className)
            throws FactoryNotFoundException,
            ExecutorInstantiationException,
            ExecutorCreationException {
        try {
            Class factoryClazz = Class.forName(className);

            // Check to make sure we have a factory
            factoryClazz = factoryClazz.asSubclass(TaskExecutorFactory.class);
            if(!TaskExecutorFactory.class.isAssignableFrom(factoryClazz)) {
                throw new FactoryNotFoundException(String.format("Could not find a factory assignable for %s", className));
            }

            // Create the factory from the class
            TaskExecutorFactory factory = createFactory(factoryClazz);

            TaskExecutor executor = factory.createTaskExecutor(context);
            if (executor == null) {
                throw new ExecutorCreationException(String.format("%s factory was unable to create an instance of %s", factory.getClass().toString(), className));
            }

            return executor;
        } catch (ClassNotFoundException e) {
            throw new ExecutorInstantiationException(e);
        } catch (IllegalAccessException e) {
            throw new ExecutorInstantiationException(e);
        } catch (InstantiationException e) {
            throw new ExecutorInstantiationException(e);
        } catch (InvocationTargetException e) {
            throw new ExecutorInstantiationException(e);
        }
    }

    public final TaskExecutorFactory createFactory(@NonNull Class<?> factoryClazz)
            throws FactoryNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        // Only public constructors are returned, in no guaranteed order, so when a factory has
        // both accepted forms either one may be used.
        Constructor[] constructors = factoryClazz.getConstructors();

        for (Constructor constructor : constructors) {

            Class[] parameterTypes = constructor.getParameterTypes();

            // Attempt to find a constructor with no args or just takes a context
            if (parameterTypes.length == 0) {
                return (TaskExecutorFactory) constructor.newInstance();
            } else if (parameterTypes.length == 1 && parameterTypes[0] == Context.class) {
                // The single parameter must be exactly Context; a constructor taking a Context
                // subclass is not matched.
                return (TaskExecutorFactory) constructor.newInstance(context);
            }
        }

        throw new FactoryNotFoundException(String.format("Could not find factory %s", factoryClazz.toString()));
    }

    public static boolean isExternalFactoryClass(@NonNull String factoryClazzName) {
        // Rejects empty names and the worker's own fully qualified class name; any other string
        // counts as external.
        return !factoryClazzName.isEmpty() && !WorkManagerWorker.class.getName().equals(factoryClazzName);
    }
}
