package com.talradex.internal;

/** The logging threshold that {@link EventDispatcher} starts with. */
public final class log {
    private static final log INSTANCE = new log();

    private log() {}

    public static log getInstance() {
        return INSTANCE;
    }

    public BuildConfig.Severity getSeverity() {
        return BuildConfig.Severity.INFO;
    }
}
