/*
 * Holds one Wi-Fi status record: a sequence number, an optional connection state, round-trip time,
 * SSID, channel, signal strength, link rate and a network quality reading. Moshi is asked to
 * generate its JSON adapter, and only ssid can be reassigned after construction.
 */
package com.norlalia.hybridlink.wifi

import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.netquality.NetworkQuality
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WifiInfo (
    val sequence: Int,
    val status: ConnectionState? = null,
    val rtt: Int,
    var ssid: String,
    val channel: Int,
    val strength: Int,
    val rate: Int,
    val networkQuality: NetworkQualityData
) {

    companion object {
        /**
         * Starts at sequence 0 with no state, zeroed link figures and quality OFF.
         */
        val DEFAULT = WifiInfo(
            sequence = 0,
            status = null,
            rtt = 0,
            ssid = "<unknown ssid>",
            channel = 0,
            strength = 0,
            rate = 0,
            networkQuality = NetworkQualityData(
                quality = NetworkQuality.OFF,
                rtt = 0L
            )
        )

    }


}
