/*
 * Reports an error as a message plus an Int errno; implementations may throw IOException.
 */
package com.norlalia.jni.callbacks

import java.io.IOException

interface ErrorCallback {
    @Throws(IOException::class)
    fun onReceive(message: String, errno: Int)
}
