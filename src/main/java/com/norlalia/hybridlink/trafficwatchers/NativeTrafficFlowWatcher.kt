package com.norlalia.hybridlink.trafficwatchers

import com.norlalia.hybridlink.TrafficState
import com.norlalia.hybridlink.sockets.NetworkInterfaceSocket
import com.norlalia.hybridlink.util.CoroutineTimer
import com.norlalia.jni.NativeBridge
import com.norlalia.jni.NativeTraffic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Held as a Long in milliseconds; 1_000 is one second.
 */
private const val TRAFFIC_RATE_CHECK_DURATION = 1_000.toLong()

/**
 * Class responsible for keeping track of whether bytes are passing through the network interface in real-time.
 */
class NativeTrafficFlowWatcher(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val socketType: NetworkInterfaceSocket.Type,
) : TrafficWatcher {
    companion object {
        private const val INACTIVE_VALUE = "N"
        private const val ACTIVE_VALUE = "Y"

        /**
         * Only FLOWING maps to "Y". Every other state gives "N".
         */
        fun getFlowDescription(state: TrafficState) = if (state == TrafficState.FLOWING) ACTIVE_VALUE else INACTIVE_VALUE
    }

    /**
     * @property isFlowing Is the network interface flowing data right now
     */
    private var _isFlowing: Boolean = false
    val isFlowing: TrafficState
        get() = if (_isFlowing) TrafficState.FLOWING else TrafficState.STOPPED
    /**
     * Both start at 0, so the first tick reports flowing whenever the counter is non-zero.
     */
    private var lastUpstreamBytes = 0L
    private var lastDownstreamBytes = 0L
    private val timer = CoroutineTimer(dispatcher)

    /**
     * Handle for job which calculates whether the network interface is actively flowing traffic
     */
    private var calculateDataJob: Job? = null

    override fun start() {
        // Cancel first so repeated start calls never run two timers.
        calculateDataJob?.cancel()
        calculateDataJob =
            timer.startSuspendCoroutineTimer(
                repeatMillis = 1000L,
            ) {
                calculateIsDataFlowing()
            }
    }

    override fun stop() {
        calculateDataJob?.cancel()
        // _isFlowing is not cleared, so isFlowing keeps its last value after stop.
        calculateDataJob = null
    }

    private fun calculateIsDataFlowing() {
        // Wi-Fi is judged by upstream bytes, other interfaces by downstream bytes
        val nativeTraffic = getNativeTrafficForType()
        if (socketType == NetworkInterfaceSocket.Type.WIFI) {
            // Any change counts as flowing, including a counter dropping to a lower value, because
            // the test is != 0 rather than > 0.
            _isFlowing = (nativeTraffic.up - lastUpstreamBytes) != 0L
        } else {
            _isFlowing = (nativeTraffic.down - lastDownstreamBytes) != 0L
        }
        lastUpstreamBytes = nativeTraffic.up
        lastDownstreamBytes = nativeTraffic.down
    }

    /**
     * Returns traffic based on the [NetworkInterfaceSocket.Type]
     */
    private fun getNativeTrafficForType(): NativeTraffic {
        return when (socketType) {
            NetworkInterfaceSocket.Type.CELLULAR ->
                NativeBridge.getCellTraffic(true)
            NetworkInterfaceSocket.Type.WIFI ->
                NativeBridge.getWifiTraffic(true)
        }
    }
}
