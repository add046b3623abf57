package com.norlalia.hybridlink.logging

import android.util.Log
import com.norlalia.hybridlink.AppContextProvider

/**
 * Logging helper class. Uses single generic tag for all logs.
 */
object HLog {
    /**
     * One shared tag for every level, so filtering Logcat by it shows all of this app's logs.
     */
    const val H_TAG = "HybridLinkLog"

    /**
     * Logs message in Logcat with D level.
     * Emits logs only when app is debuggable.
     *
     * @param message Message to log.
     */
    fun d(message: String) {
        // The check runs on every call. The caller still builds the message string when nothing is
        // logged.
        if (AppContextProvider.isDebuggable)
            Log.d(H_TAG, message)
    }

    /**
     * Logs message in Logcat with I level.
     * Emits logs only when app is debuggable.
     *
     * @param message Message to log.
     */
    fun i(message: String) {
        if (AppContextProvider.isDebuggable)
            Log.i(H_TAG, message)
    }

    /**
     * Logs message in Logcat with W level.
     * Emits logs only when app is debuggable.
     *
     * @param message Message to log.
     */
    fun w(message: String) {
        if (AppContextProvider.isDebuggable)
            Log.w(H_TAG, message)
    }

    /**
     * Logs message in Logcat with E level.
     * Emits logs only when app is debuggable.
     *
     * @param message Message to log.
     */
    fun e(message: String) {
        // Errors are suppressed too when the app is not debuggable.
        if (AppContextProvider.isDebuggable)
            Log.e(H_TAG, message)
    }
}
