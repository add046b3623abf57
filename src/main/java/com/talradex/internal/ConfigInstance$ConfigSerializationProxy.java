package com.talradex.internal;

/** Kind and key of a {@link ConfigInstance}. */
final class ConfigInstance$ConfigSerializationProxy {
    private ConfigInstance$ConfigSerializationProxy() {}

    enum ConfigType {
    }

    interface ConfigKey {
        String getName();
    }
}
