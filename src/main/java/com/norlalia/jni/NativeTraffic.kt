/*
 * Holds a down and an up traffic count that NativeBridge reads from or writes to the native
 * per-network counters.
 */
package com.norlalia.jni

data class NativeTraffic(
    val down: Long,
    val up: Long
)
