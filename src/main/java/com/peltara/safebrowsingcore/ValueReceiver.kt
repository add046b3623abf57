/*
 * Push-style receiver that accepts a value of type T.
 */
package com.peltara.safebrowsingcore

interface ValueReceiver<T> {
    fun onValue(settings: T)
}
