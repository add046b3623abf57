package com.peltara.androidcommons.factory

/**
 * This class implements thread-safe lazy loading of
 * a singleton instance
 */
class SingletonHolder<out T, in A>(private val factory: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        synchronized(this) {
            // The factory runs at most once; later calls return the first instance and their arg
            // is ignored.
            instance ?: factory(arg).also { instance = it }
        }
}
