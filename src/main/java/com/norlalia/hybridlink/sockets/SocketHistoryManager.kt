/*
 * Keeps a rolling history of the latest 20 socket errors and renders it for diagnostics. A fair
 * lock serialises recording against reading.
 */
package com.norlalia.hybridlink.sockets

import java.util.Collections
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SocketHistoryManager {
    companion object {
        private const val MAX_RECORDED_ERRORS = 20
        private const val MIN_REPORTED_ERRORS = 3
        private const val NO_ERRORS = "Socket Errors: No recorded errors"
    }
    private val lock: ReentrantLock = ReentrantLock(true)
    private var socketErrors = Collections.synchronizedList(mutableListOf<SocketError>())

    fun recordError(time: Date, error: String){
        lock.withLock {
            // At capacity the oldest entry is dropped before adding, so the 21st error removes the
            // first and the size stays at 20.
            if(socketErrors.size == (MAX_RECORDED_ERRORS)) {
                socketErrors = Collections.synchronizedList(socketErrors.drop( 1 ).toMutableList())
            }
            socketErrors.add(
                SocketError(time, error)
            )
        }
    }

    fun toDiagnostic(isFull: Boolean): String {
        lock.withLock {
            // Both modes copy the list under the lock. Short mode shows at most the three newest
            // entries, and an empty history prints NO_ERRORS.
            val errors = (if(isFull){
                socketErrors.toList()
            } else {
                // takeLast returns the three newest records.
                socketErrors.toList().takeLast(MIN_REPORTED_ERRORS)
            })

            return if (errors.isNotEmpty()) {
                "Socket Errors:\n" + errors.joinToString("\n")
            } else {
                NO_ERRORS
            }
        }
    }

}
