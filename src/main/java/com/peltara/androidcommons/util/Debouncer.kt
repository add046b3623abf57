/*
 * Delays a callback and drops it if another arrives within delayMillis, so only the last call of a
 * burst runs, on the timer's thread.
 */
package com.peltara.androidcommons.util

import java.util.Timer
import java.util.TimerTask

class Debouncer(private val timer: Timer, private val delayMillis: Long) {
    constructor(delay: Long) : this(Timer(true), delay)

    private var pendingTask: TimerTask? = null

    fun debounce(debounceCallback: DebounceCallback) {
        pendingTask?.cancel()

        val newPendingTask =
            object : TimerTask() {
                override fun run() {
                    // The identity check stops this task from clearing a newer task that was
                    // scheduled after this one started.
                    if (pendingTask === this) pendingTask = null
                    debounceCallback.execute()
                }
            }
        pendingTask = newPendingTask
        timer.schedule(newPendingTask, delayMillis)
    }
}
