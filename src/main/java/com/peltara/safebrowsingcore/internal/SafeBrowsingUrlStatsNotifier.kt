/*
 * Same fan-out pattern for URL statistics: each map passed to onValue goes, as the same map
 * object, to every registered UpdateListener in turn. Add, remove and notify are synchronized on
 * this instance, and the single instance comes from the companion.
 */
package com.peltara.safebrowsingcore.internal

import com.peltara.androidcommons.factory.SingletonHolderWithoutArgs
import com.peltara.safebrowsingcore.ListenerManager
import com.peltara.safebrowsingcore.UpdateListener
import com.peltara.safebrowsingcore.ValueReceiver

class SafeBrowsingUrlStatsNotifier private constructor() :
        ListenerManager<UpdateListener<Map<String, Long>>>,
        ValueReceiver<Map<String, Long>> {

    /**
     * Set semantics mean a listener added twice is stored once and notified once per map.
     */
    private val listeners = mutableSetOf<UpdateListener<Map<String, Long>>>()

    @Synchronized
    private fun addListener(safeBrowsingUrlStatsListener: UpdateListener<Map<String, Long>>) {
        listeners.add(safeBrowsingUrlStatsListener)
    }

    @Synchronized
    private fun notifyListeners(urlStats: Map<String, Long>) {
        // Runs each listener on the caller's thread while holding the lock, so register and
        // unregister calls from other threads wait.
        listeners.forEach { listener -> listener.onUpdate(urlStats) }
    }

    @Synchronized
    private fun removeListener(safeBrowsingUrlStatsListener: UpdateListener<Map<String, Long>>) {
        listeners.remove(safeBrowsingUrlStatsListener)
    }

    override fun onValue(settings: Map<String, Long>) {
        notifyListeners(settings)
    }

    override fun register(listener: UpdateListener<Map<String, Long>>) {
        addListener(listener)
    }

    override fun unregister(listener: UpdateListener<Map<String, Long>>) {
        removeListener(listener)
    }

    companion object : SingletonHolderWithoutArgs<SafeBrowsingUrlStatsNotifier>(::SafeBrowsingUrlStatsNotifier)
}
