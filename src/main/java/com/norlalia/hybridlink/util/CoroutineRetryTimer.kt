/*
 * Runs a callback on the given scope and dispatcher, waiting a fixed interval after each run. One
 * mode stops after a set count and then calls a completion callback. The other loops until its
 * returned Job is cancelled, and that Job is the only way to stop either loop early.
 */
package com.norlalia.hybridlink.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Allows for kickstarting a coroutine action on a certain frequency, until retries is satisfied,
 * then calls retriesComplete.
 */
class CoroutineRetryTimer(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val retryFrequency: Long
) {
    fun startCoroutineRetryTimer(
        maxRetries: Int,
        action: () -> Unit,
        retriesComplete: () -> Unit
    ): Job {
        return scope
            .launch(context = dispatcher) {
                repeat(maxRetries) {
                    action()
                    delay(retryFrequency)
                    yield()
                }
                // This extra wait puts completion one interval after the last action. For example,
                // 3 retries at 1000 ms run the action at 0, 1000 and 2000, then complete at about
                // 4000. Zero retries complete after 1000.
                delay(retryFrequency)
                yield()
                retriesComplete()
            }
    }

    /**
     * This retryFrequency parameter shadows the constructor's value, so the interval comes from
     * the call.
     */
    fun startIndefiniteCoroutineRetryTimer(retryFrequency: Long, action: () -> Unit): Job {
        return scope
            .launch(context = dispatcher) {
                while (true) {
                    action()
                    delay(retryFrequency)
                    yield()
                }
            }
    }
}
