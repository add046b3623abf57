/*
 * Keeps a set of paused-reason listeners and passes pause and resolve events to each of them.
 * Adding, removing and copying the set all lock on the instance. Each notify call iterates over a
 * snapshot outside the lock, so a listener can register or unregister from inside its callback
 * without changing the loop in progress.
 */
package com.peltara.safebrowsingcore.internal.pausedreason

import com.peltara.androidcommons.factory.SingletonHolderWithoutArgs
import com.peltara.commonclient.application.ApplicationScope
import com.peltara.safebrowsingcore.ListenerManager
import com.peltara.safebrowsingcore.SafeBrowsingPausedReason
import com.peltara.safebrowsingcore.SafeBrowsingPausedReasonListener
import com.peltara.safebrowsingcore.pausedreason.SafeBrowsingPausedReasonPublisher

@ApplicationScope
class PausedReasonListenerManager private constructor() :
        ListenerManager, SafeBrowsingPausedReasonPublisher {

    /**
     * Because this is a set, registering the same listener twice stores it once, and a single
     * unregister removes it.
     */
    private val listeners =
            mutableSetOf<SafeBrowsingPausedReasonListener>()

    @Synchronized
    private fun addListener(
            listener: SafeBrowsingPausedReasonListener) {
        listeners.add(listener)
    }

    @Synchronized
    private fun removeListener(
            listener: SafeBrowsingPausedReasonListener) {
        listeners.remove(listener)
    }

    override fun notifyPaused(safeBrowsingPausedReason: SafeBrowsingPausedReason) {
        synchronized(this) { listeners.toSet() }.forEach { listener -> listener.onPause(safeBrowsingPausedReason) }
    }

    override fun notifyResolved(safeBrowsingPausedReason: SafeBrowsingPausedReason) {
        synchronized(this) { listeners.toSet() }.forEach { listener -> listener.onResolve(safeBrowsingPausedReason) }
    }

    override fun register(listener: Any) {
        // The cast throws ClassCastException for any object that is not a
        // SafeBrowsingPausedReasonListener.
        addListener(listener as SafeBrowsingPausedReasonListener)
    }

    override fun unregister(listener: Any) {
        removeListener(listener as SafeBrowsingPausedReasonListener)
    }

    companion object : SingletonHolderWithoutArgs<PausedReasonListenerManager>(::PausedReasonListenerManager)
}
