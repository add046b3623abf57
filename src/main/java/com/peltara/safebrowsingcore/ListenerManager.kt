package com.peltara.safebrowsingcore

/**
 * Takes listeners in and out of a notifier's list.
 */
interface ListenerManager<T> {
    fun register(listener: T)

    fun unregister(listener: T)
}
