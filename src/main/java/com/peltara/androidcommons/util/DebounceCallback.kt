package com.peltara.androidcommons.util

/**
 * What Debouncer runs once the calls have settled.
 */
fun interface DebounceCallback {
    fun execute()
}
