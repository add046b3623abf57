package com.att.halox.common.utils;

import android.content.Context;

/** The time-based PIN helper of one PIN key. */
public class CorePINHelper {

    private final Context context;
    private final String timeBasedPINKey;

    private CorePINHelper(Context context, String timeBasedPINKey) {
        this.context = context;
        this.timeBasedPINKey = timeBasedPINKey;
    }

    public static CorePINHelper getInstance(Context context, String timeBasedPINKey) {
        return new CorePINHelper(context, timeBasedPINKey);
    }

    public String getTimeBasedPINKey() {
        return timeBasedPINKey;
    }
}
