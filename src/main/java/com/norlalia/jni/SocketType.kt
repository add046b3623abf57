/*
 * Selects the native path for a NativeBridge call: CELL for the cellular and server functions,
 * WIFI for the Wi-Fi and gateway functions.
 */
package com.norlalia.jni

enum class SocketType {
    CELL, WIFI
}
