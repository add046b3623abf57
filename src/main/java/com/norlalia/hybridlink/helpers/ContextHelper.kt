/*
 * Reports debuggability by testing FLAG_DEBUGGABLE in the application info flags.
 */
package com.norlalia.hybridlink.helpers

import android.content.Context
import android.content.pm.ApplicationInfo

object ContextHelper {
    fun isAppDebuggable(context: Context): Boolean {
        return context.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
