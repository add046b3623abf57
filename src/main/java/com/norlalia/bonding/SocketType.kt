/*
 * Selects which link, cellular or Wi-Fi, a NativeBridge call targets.
 */
package com.norlalia.bonding

enum class SocketType {
    CELL, WIFI
}
