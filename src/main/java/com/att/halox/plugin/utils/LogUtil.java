package com.att.halox.plugin.utils;

import android.util.Log;

import com.dalvarel.IProtocol.log.UniversalLogSupporter;

/** The EAP-AKA plugin's log: the host's log when the host hands one in, else logcat. */
public class LogUtil {

    private static final String TAG = "EapAkaPlugin";
    public static UniversalLogSupporter logSupporter;

    public static void LogMe(String message) {
        if (logSupporter != null) {
            logSupporter.d(TAG, String.valueOf(message));
        } else {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (logSupporter != null) {
            logSupporter.e(tag, String.valueOf(message));
        } else {
            Log.e(tag, String.valueOf(message));
        }
    }
}
