/*
 * Pairs a network quality level with the rtt value it accompanies.
 */
package com.norlalia.hybridlink.netquality

data class NetworkQualityData(
    val quality: NetworkQuality,
    val rtt: Long
)
