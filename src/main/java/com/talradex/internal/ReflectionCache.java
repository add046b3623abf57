package com.talradex.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Methods looked up by reflection, kept by key. The classes behind them are named in hidden
 * tables, which this build does not decode.
 */
public final class ReflectionCache {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    private ReflectionCache() {}

    public static Object loadClass(int offset, int length, char key) {
        throw new UnsupportedOperationException("hidden class names are not decoded in this build");
    }
}
