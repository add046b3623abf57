/*
 * Keeps a ring of round-trip samples indexed by sequence number and turns them into a
 * network-quality rating. onDispatch stamps the send time and marks the slot pending, and
 * onReceive replaces it with the elapsed time. A pending slot still unanswered when the next
 * dispatch comes is marked lost. Slots hold -1 for pending or never sent, null for lost, and zero
 * or more for a measured round trip, and the statistics read only measured ones. Both arrays are
 * read and written only inside one private lock.
 */
package com.norlalia.hybridlink.util

import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.netquality.NetworkQuality
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.norlalia.hybridlink.sockets.NetworkInterfaceSocket
import java.util.Date

/**
 * pingRecord needs at least pingMax + 1 slots, because every sequence from 0 to pingMax is used as
 * an index; timeProvider sets the unit of every time value.
 */
class PingTracker(private val type: NetworkInterfaceSocket.Type,
                  private val pingMax: Int = MAX,
                  private val pingRecord: Array<Long?> = Array(pingMax + 1) { -1 },
                  private val timeProvider: () -> Long = { Date().time }
) {

    private val pingDispatchTime: Array<Long?> = Array(pingMax + 1) { -1 }
    private var lastReceived = -1
    private var lastSent = -1
    private var lastResponseTime: Long = getCurrentTime()

    private fun getCurrentTime(): Long {
        return timeProvider()
    }

    val average: Int
        get()= withLock {pingRecord.filterNotNull().filter { it >= 0L }.average().toInt() }

    fun getLast(): Int {
        // Returns whatever the last answered slot holds now, so a later onDispatch of that same
        // sequence makes this -1 until its reply arrives.
        return withLock { if (lastReceived == -1) 0 else pingRecord[lastReceived]?.toInt() ?: 0 }
    }

    fun getMin(): Int {
        return withLock {pingRecord.filterNotNull().filter{ it >= 0L}.minOrNull()?.toInt() ?: 0 }
    }

    fun getMax(): Int {
        return withLock { pingRecord.filterNotNull().filter {it >= 0 }.maxOrNull()?.toInt() ?: 0  }
    }

    val lost: Int
        get() {
        return withLock {pingRecord.filter { it == null }.count() }
    }

    val count: Int
        get() {
            return withLock { pingRecord.filterNotNull().filter { it >= 0L }.count() }
        }

    /**
     * return the time that has passed since the last response was received, in units of the time provider
     */
    fun getTimeSinceLastResponse(): Long {
        // Use the current time from PingTracker
        return getCurrentTime() - lastResponseTime
    }

    fun onDispatch(sent: Int) {
        withLock {
        if (sent < 0 || sent > pingMax) {
            HLog.e("PingTracker sent sequence number $sent, out of range")
            return
        }
        // if no response received for previous - that's a loss
        if (lastSent != -1) {
            // hasResponse takes the same lock again, which synchronized allows; the previous slot
            // turns null only if it never got a reply.
            if (!hasResponse()) {
                pingRecord[lastSent] = null
            }
        }
        lastSent = sent
        pingDispatchTime[sent] = getCurrentTime()
        // indicate that this seq has had no response yet
        pingRecord[sent] = -1
    }
    }

    fun getQuality(): NetworkQualityData {
        when (type) {
            NetworkInterfaceSocket.Type.WIFI -> return calculateQualityForWifi()
            NetworkInterfaceSocket.Type.CELLULAR -> return calculateQualityForCell()
        }
    }

    private fun calculateQualityForWifi(): NetworkQualityData {
        val avg: Long =  average.toLong()
        val quality: NetworkQuality
        // Bands apply to the mean of measured samples: an average of 10 gives MEDIUM, and no
        // samples give 0 and EXCELLENT.
        if (avg <= 4) {
            quality = NetworkQuality.EXCELLENT
        } else if (avg <= 8) {
            quality = NetworkQuality.GOOD
        } else if (avg <= 12) {
            quality = NetworkQuality.MEDIUM
        } else if (avg <= 16) {
            quality = NetworkQuality.POOR
        } else {
            quality = NetworkQuality.VERY_POOR
        }
        return NetworkQualityData(quality, avg)
    }

    private fun calculateQualityForCell(): NetworkQualityData {
        // Midpoint of fastest and slowest sample, truncated by integer division: min 30 and max 91
        // give 60, which is GOOD.
        val avg: Long = (getMin() + getMax()).toLong() / 2
        val quality: NetworkQuality
        if (avg <= 40) {
            quality = NetworkQuality.EXCELLENT
        } else if (avg <= 60) {
            quality = NetworkQuality.GOOD
        } else if (avg <= 100) {
            quality = NetworkQuality.MEDIUM
        } else if (avg <= 160) {
            quality = NetworkQuality.POOR
        } else {
            quality = NetworkQuality.VERY_POOR
        }
        return NetworkQualityData(quality, avg)
    }

    fun onReceive(response: Int) {
        withLock {
            if (response < 0 || response > pingMax) {
                // error condition
                HLog.e("PingTracker sequence number $response, out of range 0..$pingMax")
                return
            }
            // Updated before the dispatch check, so even a reply with no matching dispatch
            // refreshes the response time.
            lastResponseTime = getCurrentTime()
            // This array is filled with -1 and only given Long values, so the assertion holds; -1
            // means no dispatch.
            val dispatched: Long = pingDispatchTime[response]!!
            if (dispatched == -1L) return
            val diff: Long = getCurrentTime() - dispatched

            // A late reply overwrites a slot already marked null, so it stops counting as lost; a
            // repeated reply stores a longer time.
            pingRecord[response] = diff
            lastReceived = response
        }
    }

    fun hasResponse(): Boolean {
        return withLock {
            val v = if (lastSent == -1) null else pingRecord[lastSent]
            v != null && v != -1L
        }
    }

    fun hasLostLastTwoResponses(): Boolean {
        return withLock {
            // Right after the first dispatch the earlier slot is still -1, so this stays true
            // until some reply arrives for either sequence.
            if (lastSent == -1) true else !(hasResponseForSequence(lastSent) || hasResponseForSequence(getPreviousSequence(lastSent)))
        }
    }

    private fun hasResponseForSequence(sequence: Int): Boolean {
        return withLock {
            val v = pingRecord[sequence]
            v != null && v != -1L
        }
    }

    private fun getPreviousSequence(sequence: Int): Int {
        var previous = sequence - 1
        return if (previous == -1) {
            // This wraps to pingMax: with the default, 0 gives 4, and 3 gives 2.
            pingMax
        } else {
            previous
        }
    }

    private val lock = Any()
    private inline fun <T> withLock(action: () -> T): T {
        return synchronized(lock) { action() }
    }

    fun resetPingTracker() {
        withLock {
        // reset ping records
        lastResponseTime = getCurrentTime()
        lastSent = -1
        lastReceived = -1
        for (i in pingRecord.indices) {
            pingRecord[i] = -1
        }
        for (i in pingDispatchTime.indices) {
            pingDispatchTime[i] = -1
        }
        }
    }

}

private const val MAX = 4
