/*
 * Holds a Wi-Fi snapshot of connection state, SSID, channel, strength and rate. DEFAULT is
 * disconnected, with no SSID and all numbers zero.
 */
package com.norlalia.hybridlink.wifi

import com.norlalia.hybridlink.ConnectionState

data class WifiDetails (
    val status: ConnectionState,
    val ssid: String?,
    val channel: Int,
    val strength: Int,
    val rate: Int
) {
    companion object {
        val DEFAULT = WifiDetails(
            status = ConnectionState.DISCONNECTED,
            ssid = null,
            channel = 0,
            strength = 0,
            rate = 0
        )
    }
}
