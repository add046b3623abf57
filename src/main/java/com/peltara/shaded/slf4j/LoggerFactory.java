package com.peltara.shaded.slf4j;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Locale;

/**
 * Hands each SDK logger on to the org.slf4j logger of the same name. Calls below the level set
 * through {@link #setLevel(int)} (SdkCoreSecurity.setLogLevel) are dropped.
 */
public final class LoggerFactory {

    /** Levels in SLF4J order: 0 trace, 1 debug, 2 info, 3 warn, 4 error, 5 none. */
    private static volatile int level = 0;

    private LoggerFactory() {
    }

    public static void setLevel(int minLevel) {
        level = minLevel;
    }

    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getName());
    }

    public static Logger getLogger(String name) {
        final org.slf4j.Logger delegate = org.slf4j.LoggerFactory.getLogger(name);
        return (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] {Logger.class},
                (proxy, method, args) -> {
                    String methodName = method.getName();
                    if (method.getDeclaringClass() == Object.class) {
                        switch (methodName) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return "Logger[" + name + "]";
                        }
                    }
                    int callLevel = levelOf(methodName);
                    if (callLevel >= 0 && callLevel < level) {
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                    try {
                        return method.invoke(delegate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static int levelOf(String methodName) {
        String name = methodName.toLowerCase(Locale.ROOT);
        if (name.startsWith("is") && name.endsWith("enabled")) {
            name = name.substring(2, name.length() - "enabled".length());
        }
        switch (name) {
            case "trace":
                return 0;
            case "debug":
                return 1;
            case "info":
                return 2;
            case "warn":
                return 3;
            case "error":
                return 4;
            default:
                return -1;
        }
    }
}
