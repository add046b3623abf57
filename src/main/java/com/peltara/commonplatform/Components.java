package com.peltara.commonplatform;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's registry of components: each module asks for the component interface it needs, and
 * the SDK's start (SdkCoreSecurity.initialize) registers the implementations it creates.
 */
public final class Components {

    private static final ConcurrentHashMap<Class<?>, Object> components = new ConcurrentHashMap<>();

    private Components() {
    }

    public static <T> void register(Class<T> type, T component) {
        components.put(type, component);
    }

    /**
     * @throws IllegalStateException when no component of that type has been registered
     */
    public static <T> T from(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            throw new IllegalStateException("No component registered for " + type.getName());
        }
        return type.cast(component);
    }
}
