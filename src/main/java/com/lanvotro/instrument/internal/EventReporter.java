package com.lanvotro.instrument.internal;

import android.util.Log;

/**
 * Stand-in for the analytics collector: the session-analytics service that receives these events
 * is not rebuilt here. An event is written to the log (its id, flags and value length, not the
 * value) and goes no further.
 */
public final class EventReporter {
    private static final String TAG = "LanvoTro";

    private EventReporter() {}

    public static void report(int eventId, String value, EventFlags flags) {
        Log.d(TAG, "event " + eventId + " flags " + (flags == null ? 0 : flags.getFlag())
                + " value length " + (value == null ? 0 : value.length()));
    }
}
