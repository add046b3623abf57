/*
 * Immutable snapshot of the mobile data link: status, provider, type, strength, RTT bounds, loss,
 * network quality and data SIM status. Moshi generates its default adapter.
 */
package com.norlalia.hybridlink.cellular

import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class CellularInfo(
    // Mobile data service status
    val status: ConnectionState,
    val provider: String,
    val type: String,
    val strength: Int,
    val minrtt: Int,
    val maxrtt: Int,
    val loss: Int,
    // Network quality
    val networkQuality: NetworkQualityData,
    val dataSimStatus: DataSimStatus,
)
