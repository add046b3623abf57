package com.talradex.internal;

/** One event posted by {@link EventDispatcher}. */
final class DispatchEvent {
    final BuildConfig.Severity severity;
    final BuildConfig.Callback callback;
    final String redirectUrl;
    final long time;

    DispatchEvent(BuildConfig.Severity severity, BuildConfig.Callback callback, String redirectUrl, long time) {
        this.severity = severity;
        this.callback = callback;
        this.redirectUrl = redirectUrl;
        this.time = time;
    }

    @Override
    public String toString() {
        String text = severity + ": " + callback.getMessage();
        return redirectUrl == null ? text : text + " (" + redirectUrl + ")";
    }
}
