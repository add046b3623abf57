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
        // Calling start again cancels the earlier job before replacing the reference, so stop()
        // cancels the only pending one.
        timeoutJob?.cancel()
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
