/*
 * Callback contract for code told when the app moves between foreground and background.
 */
package com.norlalia.hybridlink.cellular

interface AppLifecycleListener {
    fun onAppEnteredBackground()

    fun onAppEnteredForeground()
}
