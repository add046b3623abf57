package com.norlalia.jni.callbacks

/**
 * Receives each packet that crosses the native tunnel, split by direction.
 */
interface TrafficCallback {
    fun onReceivedTraffic(byteArray: ByteArray)
    fun onSentTraffic(byteArray: ByteArray)
}
