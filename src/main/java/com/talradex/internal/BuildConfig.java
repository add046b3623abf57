package com.talradex.internal;

/** Event severities and the message source that {@link EventDispatcher} posts. */
public final class BuildConfig {
    private BuildConfig() {}

    /** Most severe first: an event passes when it is at or above the threshold in {@link log}. */
    public enum Severity {
        ERROR,
        INFO
    }

    public interface Callback {
        String getMessage();
    }
}
