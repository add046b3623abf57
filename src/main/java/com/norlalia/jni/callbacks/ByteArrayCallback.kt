/*
 * Delivers a received byte array; @Throws lets implementations throw IOException to Java callers.
 */
package com.norlalia.jni.callbacks

import java.io.IOException

interface ByteArrayCallback {
    @Throws(IOException::class)
    fun onReceive(byteArray: ByteArray)
}
