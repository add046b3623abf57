/*
 * Runs a coroutine Flow on its own CoroutineScope, on Dispatchers.Default unless another scope is
 * injected, and reports to an OperatorCallback: onStart once, onResult per emitted value, then
 * onCompletion. close cancels that scope, which stops every collection it launched.
 */
package com.att.shm.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class JavaFlow<T>(
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {

    fun collect(flow: Flow<T>, operatorCallback: OperatorCallback<T>) {
        coroutineScope.launch {
            flow
                .onStart {
                    operatorCallback.onStart()
                }
                .onCompletion {
                    // Gets null on normal completion, and the cancellation or failure cause
                    // otherwise, including when close cancels the scope.
                    operatorCallback.onCompletion(it)
                }
                .collect {
                    operatorCallback.onResult(it)
                }
        }
    }

    fun close() {
        coroutineScope.cancel()
    }

    interface OperatorCallback<T> {
        fun onStart() {
        }
        fun onResult(result: T)
        fun onCompletion(thr: Throwable?) {
        }
    }
}
