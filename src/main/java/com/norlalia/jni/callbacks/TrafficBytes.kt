package com.norlalia.jni.callbacks

/**
 * Byte counts of the native tunnel since the service was enabled, built by the native library.
 */
class TrafficBytes(
    val wifiSent: Long,
    val wifiReceived: Long,
    val cellSent: Long,
    val cellReceived: Long
) {
    fun toDiagnostic(): String =
        "Native Wi-Fi sent: $wifiSent received: $wifiReceived\nNative cell sent: $cellSent received: $cellReceived"
}
