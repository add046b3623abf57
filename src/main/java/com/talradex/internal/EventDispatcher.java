/*
 * Filters events by severity against one process-wide threshold and hands those that pass to an
 * Android handler as Message objects. The threshold starts from the severity that
 * log.getInstance() reports when the class loads, and it is read and replaced only under the class
 * lock through getCurrent and setCurrent. Both check overloads compare the severity first and then
 * call dispatch. dispatch compares again, wraps the event with a timestamp in a DispatchEvent and
 * sends it to the handler from EventHandlerProvider.
 */
package com.talradex.internal;

import android.os.Message;

/**
 * Posts events whose severity passes the current threshold to the event handler.
 */
public final class EventDispatcher {

    // Branch state stepped by every method; its parity steers the decoy paths.
    private static int branchCounter = 0;
    private static int branchToggle = 1;
    private static BuildConfig.Severity current = log.getInstance().getSeverity();

    static {
        int next = branchCounter + 49;
        branchToggle = next % 128;
    }

    /**
     * A null severity returns early, so the threshold keeps its previous value instead of becoming
     * null.
     */
    public static synchronized void setCurrent(BuildConfig.Severity severity) {
        int start = branchCounter;
        int next = start + 123;
        branchToggle = next % 128;
        if (next % 2 == 0) {
            int trap = 5 / 0;
        }
        if (severity == null) {
            int step = start + 105;
            branchToggle = step % 128;
            return;
        }
        current = severity;
    }

    private static synchronized BuildConfig.Severity getCurrent() {
        int next = branchToggle + 25;
        branchCounter = next % 128;
        BuildConfig.Severity severity = current;
        int step = branchCounter + 61;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return severity;
    }

    public static void dispatch(BuildConfig.Severity severity, BuildConfig.Callback callBack, String redirectUrl) {
        int next = branchCounter + 99;
        branchToggle = next % 128;
        // compareTo above zero means the severity sorts after the threshold, so the event is
        // dropped, while equal or earlier severities go on. A null severity fails here with a
        // NullPointerException, before any message is built.
        if (severity.compareTo(getCurrent()) > 0)
            return;
        Message msg = new Message();
        // The timestamp is taken when dispatch runs, not when the handler later processes the
        // message.
        msg.obj = new DispatchEvent(severity, callBack, redirectUrl, System.currentTimeMillis());
        EventHandlerProvider.getHandler().sendMessage(msg);
        int step = branchCounter + 79;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void check(BuildConfig.Severity severity, String redirectUrl) {
        int next = branchToggle + 53;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            if (severity.compareTo(getCurrent()) > 0)
                return;
        } else {
            int order = severity.compareTo(getCurrent());
            ((EventDispatcher) null).baseHashCode();
            if (order > 0)
                return;
        }
        // Callers without their own callback get one whose getMessage returns an empty string, and
        // the redirect URL is passed through unchanged.
        dispatch(severity, new BuildConfig.Callback() {
            private static int branchToggle = 1;
            private static int branchCounter;

            @Override
            public final String getMessage() {
                int next = branchToggle + 81;
                branchCounter = next % 128;
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return "";
            }
        }, redirectUrl);
        int step = branchToggle + 41;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            ((EventDispatcher) null).baseHashCode();
        }
    }

    public static void check(BuildConfig.Severity severity, BuildConfig.Callback callBack) {
        int next = branchToggle + 83;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            int order = severity.compareTo(getCurrent());
            int trap = 19 / 0;
            if (order <= 0) {
                dispatch(severity, callBack, null);
                return;
            }
        } else if (severity.compareTo(getCurrent()) <= 0) {
            // No redirect URL exists on this path, so dispatch gets null for it. dispatch repeats
            // the severity test, which can drop the event if setCurrent runs between the two
            // reads.
            dispatch(severity, callBack, null);
            return;
        }
        int step = branchToggle + 121;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
