package com.norlalia.hybridlink.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class Timeout(
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private var timeoutJob: Job? = null

    fun start(duration: Long, onTimeout: () -> Unit) {
        // Calling start again replaces the reference without cancelling the earlier job, so stop()
        // cancels only the latest one.
        timeoutJob = scope.launch {
            delay(duration)
            yield()
            // This runs on the scope's dispatcher, not on the caller's thread.
            onTimeout()
        }
    }

    fun stop() {
        timeoutJob?.cancel()
    }
}
