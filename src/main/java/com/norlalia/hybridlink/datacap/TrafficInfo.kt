/*
 * Holds one traffic sample's sent and received byte counts and optional per-second byte rates, and
 * derives a total and bit rates from them on each read.
 */
package com.norlalia.hybridlink.datacap

data class TrafficInfo @JvmOverloads constructor(
    val type: Int,
    val dataSent: Long,
    val dataReceived: Long,
    val upstreamBytesPerSecond: Long = 0,
    val downstreamBytesPerSecond: Long = 0
) {
    val totalData: Long
        get() = dataSent + dataReceived

    /**
     * Recomputed on every read: 1,500 bytes/s gives 12,000 bits/s, and an omitted rate gives 0.
     */
    val upstreamBitsPerSecond: Long
        get() = (upstreamBytesPerSecond * 8)

    val downstreamBitsPerSecond: Long
        get() = (downstreamBytesPerSecond * 8)

    enum class TrafficInfoKey(val value: Int) {
        KEY_CELLULAR_TRAFFIC(1),
        KEY_CELLULAR_USAGE(2),
        KEY_WIFI_TRAFFIC(3)
    }
}
