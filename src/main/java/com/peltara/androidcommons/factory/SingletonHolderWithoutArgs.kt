package com.peltara.androidcommons.factory

/**
 * Like SingletonHolder, for instances that are built without an argument: the factory runs once,
 * on the first getInstance().
 */
open class SingletonHolderWithoutArgs<out T>(private val factory: () -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(): T =
        synchronized(this) {
            instance ?: factory().also { instance = it }
        }
}
