/*
 * Acts as a no-argument function that yields timers running on the given dispatcher.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.util.SuspendCoroutineTimer
import kotlinx.coroutines.CoroutineDispatcher

internal class CapResetTimerFactory(private val dispatcher: CoroutineDispatcher) :
    () -> SuspendCoroutineTimer {

    /**
     * Each call builds a new timer, so callers never share one.
     */
    override fun invoke(): SuspendCoroutineTimer = SuspendCoroutineTimer(dispatcher)
}
