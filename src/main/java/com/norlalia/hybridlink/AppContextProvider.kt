/*
 * Holds the app Context and reads once, lazily, whether the app is flagged debuggable.
 */
package com.norlalia.hybridlink

import android.content.Context
import android.content.pm.ApplicationInfo

object AppContextProvider {

    @Volatile
    internal lateinit var context: Context

    val isDebuggable: Boolean by lazy {
        0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    }
}
