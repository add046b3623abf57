/*
 * Generic callback that receives an updated value of type T.
 */
package com.peltara.safebrowsingcore

interface UpdateListener<T> {
    fun onUpdate(settings: T)
}
