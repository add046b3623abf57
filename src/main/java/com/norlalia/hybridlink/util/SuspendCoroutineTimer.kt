/*
 * Runs an action once or repeatedly after an initial delay; the returned Job cancels it.
 */
package com.norlalia.hybridlink.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class SuspendCoroutineTimer(
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    fun startCoroutineTimer(
        delayMillis: Long = 0,
        repeatMillis: Long = 0,
        action: suspend CoroutineScope.() -> Unit
    ) = scope.launch {
        delay(delayMillis)
        // The pause starts after action finishes, so with repeatMillis 1000 and a 200 ms action,
        // runs start 1200 ms apart; the loop ends only when the Job is cancelled.
        if (repeatMillis > 0) {
            while (true) {
                action()
                delay(repeatMillis)
                yield()
            }
        } else {
            action()
        }
    }
}
