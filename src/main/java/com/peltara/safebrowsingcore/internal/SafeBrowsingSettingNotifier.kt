/*
 * Forwards each SafeBrowsingSetting given to onValue to every registered UpdateListener, and the
 * companion supplies one shared instance. Register, unregister and notify all synchronize on this
 * instance, so another thread never changes the set mid-iteration.
 */
package com.peltara.safebrowsingcore.internal

import com.peltara.androidcommons.factory.SingletonHolderWithoutArgs
import com.peltara.safebrowsingcore.ListenerManager
import com.peltara.safebrowsingcore.SafeBrowsingSetting
import com.peltara.safebrowsingcore.UpdateListener
import com.peltara.safebrowsingcore.ValueReceiver

class SafeBrowsingSettingNotifier private constructor() :
        ListenerManager<UpdateListener<SafeBrowsingSetting>>,
        ValueReceiver<SafeBrowsingSetting> {

    /**
     * Because this is a set, registering the same listener twice keeps one entry and gives one
     * callback per value.
     */
    private val listeners = mutableSetOf<UpdateListener<SafeBrowsingSetting>>()

    companion object : SingletonHolderWithoutArgs<SafeBrowsingSettingNotifier>(::SafeBrowsingSettingNotifier)

    @Synchronized
    private fun addListener(listener: UpdateListener<SafeBrowsingSetting>) {
        listeners.add(listener)
    }

    @Synchronized
    private fun removeListener(listener: UpdateListener<SafeBrowsingSetting>) {
        listeners.remove(listener)
    }

    override fun onValue(settings: SafeBrowsingSetting) {
        notifyListeners(settings)
    }

    /**
     * Listeners run on the onValue caller's thread while the lock is held, so registration waits
     * until they return.
     */
    @Synchronized
    private fun notifyListeners(settings: SafeBrowsingSetting) {
        listeners.forEach { listener -> listener.onUpdate(settings) }
    }

    override fun register(listener: UpdateListener<SafeBrowsingSetting>) {
        addListener(listener)
    }

    override fun unregister(listener: UpdateListener<SafeBrowsingSetting>) {
        removeListener(listener)
    }
}
