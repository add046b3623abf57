/*
 * Turns lifecycle onStart and onStop into foreground and background callbacks. Each event goes to
 * every listener in list order.
 */
package com.norlalia.hybridlink.cellular

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver(
    val listeners: List<AppLifecycleListener>,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        listeners.forEach {
            it.onAppEnteredForeground()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        listeners.forEach {
            it.onAppEnteredBackground()
        }
    }
}
