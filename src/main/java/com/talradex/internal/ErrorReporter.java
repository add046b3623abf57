package com.talradex.internal;

/** Hands an error on to {@link EventDispatcher}, which posts it to the host's log callback. */
final class ErrorReporter {
    private ErrorReporter() {}

    static void report(BuildConfig.Severity severity, Reporting.Origin origin, final String message) {
        final String text = origin + ": " + message;
        EventDispatcher.check(severity, new BuildConfig.Callback() {
            @Override
            public String getMessage() {
                return text;
            }
        });
    }
}
