/*
 * Starts an action after an initial delay, either once or repeatedly, on a new scope built from
 * the given context, which defaults to the IO dispatcher. Each call returns its own Job, which the
 * caller must keep and cancel to stop a repeating timer.
 */
package com.norlalia.hybridlink.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class CoroutineTimer(
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) {
    fun startCoroutineTimer(
        delayMillis: Long = 0L,
        repeatMillis: Long = 0L,
        action: () -> Unit
    ) =
        CoroutineScope(coroutineContext)
            .launch {
                delay(delayMillis)
                // A repeatMillis of zero or below gives a single run after delayMillis.
                if (repeatMillis > 0) {
                    while (isActive) {
                        action()
                        delay(repeatMillis)
                        yield()
                    }
                } else {
                    action()
                }
            }

    fun startSuspendCoroutineTimer(
        delayMillis: Long = 0L,
        repeatMillis: Long = 0L,
        action: suspend () -> Unit
    ) =
        CoroutineScope(coroutineContext)
            .launch {
                delay(delayMillis)
                if (repeatMillis > 0) {
                    // Unlike the loop above, this one never checks isActive. Cancellation ends it
                    // only at the suspending delay or yield, or inside action.
                    do {
                        action()
                        delay(repeatMillis)
                        yield()
                    } while (true)
                } else {
                    action()
                }
            }
}
