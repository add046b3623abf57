package com.att.astb.lib.util;

import android.util.Log;

/** The login library's log. */
public class LogUtil {

    private static final String TAG = "HaloCSDK";

    public static void LogMe(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
