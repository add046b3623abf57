/*
 * Produces one MetronEventSender for the whole process. The first create call builds it from that
 * factory's arguments; later calls from any factory return the same sender and ignore their own
 * arguments.
 */
package com.peltara.metronclient

import android.content.Context
import com.peltara.restclient.LookoutRestClientFactory

class MetronEventSenderFactory(
    private val context: Context,
    private val lookoutRestClientFactory: LookoutRestClientFactory,
    private val metronRestEventListeners: Set<MetronRestEventListener>
) {
    /**
     * Locks on the companion object, so concurrent calls from different factory instances still
     * build only one sender.
     */
    fun create(): MetronEventSender = synchronized(MetronEventSenderFactory) {
        if (instance == null) {
            instance = MetronEventSender(
                context,
                lookoutRestClientFactory,
                metronRestEventListeners
            )
        }
        instance!!
    }

    companion object {
        /**
         * Shared by all factory instances and never reset.
         */
        private var instance: MetronEventSender? = null
    }
}
