/*
 * Rates network quality from ping round-trip times kept in a ten-slot ring buffer; each response
 * or loss overwrites the oldest slot and refreshes an integer average, which getQuality compares
 * with the good and medium thresholds once the buffer is full.
 */
package com.norlalia.hybridlink.netquality

import com.norlalia.hybridlink.gateway.QualityThreshold
import com.norlalia.hybridlink.netquality.NetworkQuality.GOOD
import com.norlalia.hybridlink.netquality.NetworkQuality.MEDIUM
import com.norlalia.hybridlink.netquality.NetworkQuality.POOR

import java.util.Collections

class PingQualityChecker(private val networkQualityThreshold: QualityThreshold) {

    private val pingRecord: MutableList<Long> = Collections.synchronizedList(mutableListOf())

    private var currentPingIndex: Int = 0
    private var rollingAverageRtt: Long = 0

    /**
     * The average uses integer division, e.g. ten samples summing 1005 give 100.
     */
    fun onPingResponseReceived(rtt: Long) {
        // Wraps to slot 0 after slot 9, so at most ten samples are kept.
        currentPingIndex = if (currentPingIndex > MAX_INDEX) 0 else currentPingIndex
        pingRecord.update(currentPingIndex, rtt)
        currentPingIndex++
        rollingAverageRtt = pingRecord.toList().sum() / pingRecord.size
    }

    fun onPingLost() {
        // A lost ping counts as a sample equal to the loss threshold.
        onPingResponseReceived(networkQualityThreshold.loss.toLong())
    }

    private fun MutableList<Long>.update(index: Int, value: Long) {
        if (this.size > index) {
            this[index] = value
        } else {
            // While filling, index equals size, so this appends.
            this.add(index, value)
        }
    }

    fun getQuality(): NetworkQualityData {
        // Report GOOD until the ring buffer has been filled once
        if (pingRecord.size < MAX_INDEX + 1) {
            return NetworkQualityData(GOOD,0)
        }
        return when {
            // An average exactly at the good threshold rates GOOD, since this branch is checked
            // first.
            rollingAverageRtt in 0..networkQualityThreshold.good-> {
                NetworkQualityData(GOOD, rollingAverageRtt)
            }
            rollingAverageRtt <= networkQualityThreshold.medium &&
                    networkQualityThreshold.good <= rollingAverageRtt -> {
                NetworkQualityData(MEDIUM, rollingAverageRtt)
            }
            else -> NetworkQualityData(POOR, rollingAverageRtt)
        }
    }

    companion object {
        private const val MAX_INDEX = 9
    }
}
