/*
 * Tracks the device's Wi-Fi connection and publishes the latest snapshot as a StateFlow of
 * WifiDetails. On API 31 and above, start registers a network callback, and each connection-info
 * update it delivers is turned into a snapshot. Below API 31 no callback exists, so start and
 * getWifiInfo read WifiManager.connectionInfo directly. Every update goes through
 * updateWifiDetails, which also sets the isConnected flag. getWifiInfo combines the current
 * snapshot with a sequence number, the last ping and network quality data into a WifiInfo.
 */
package com.norlalia.hybridlink.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.S
import android.util.AndroidRuntimeException
import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.norlalia.hybridlink.sockets.WifiNetworkRequestProvider
import com.norlalia.hybridlink.util.PingTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The opt-in covers limitedParallelism, which the default scope uses to run updates one at a time.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class WifiState(
    context: Context,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    // One at a time, in launch order, so an older update never overwrites a newer one.
    private val scope: CoroutineScope = CoroutineScope(dispatcher.limitedParallelism(1)),
    private val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager,
    private val connectivityManager: ConnectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
) {
    /**
     * Holds DEFAULT until the first update, and only updateWifiDetails writes to it.
     */
    private val _wifiDetails = MutableStateFlow(WifiDetails.DEFAULT)
    /**
     * The cast hands callers a read-only view, so only this class can emit.
     */
    val wifiDetails = _wifiDetails as StateFlow<WifiDetails>

    enum class Status { STARTED, STOPPED }
    /**
     * Lets start and stop be called repeatedly: a call that matches the current status only logs
     * and returns.
     */
    private var status: Status = Status.STOPPED

    /**
     * Lazy so the callback is built only on API 31 and above; every use sits behind an SDK_INT >=
     * S check, otherwise this throws.
     */
    private val callback by lazy {
        if (SDK_INT < S) {
            throw AndroidRuntimeException("Property initialisation requires API 31 or higher")
        }
        ConnectionInfoCallback(
            object : ConnectionInfoUpdatedCallback {
                override fun connectionInfoUpdated(wifiInfo: android.net.wifi.WifiInfo?) {
                    HLog.d("ConnectionInfo updated: $wifiInfo")
                    // Wi-Fi enablement is read fresh on each callback and paired with the WifiInfo
                    // the callback delivered.
                    updateWifiDetails(wifiManager.isWifiEnabled, wifiInfo)
                }
            }
        )
    }

    fun start() {
        if (status == Status.STARTED) {
            HLog.d("WifiState already started.")
            return
        }
        if (SDK_INT >= S) {
            prepareWifiRequest()
        } else {
            // Only one snapshot is taken here; later refreshes below API 31 come from getWifiInfo.
            updateWifiDetails(wifiManager.isWifiEnabled, wifiManager.connectionInfo)
        }
        status = Status.STARTED
    }

    fun stop() {
        if (status == Status.STOPPED) {
            HLog.d("WifiState already stopped.")
            return
        }
        if (SDK_INT >= S) {
            try {
                // Throws IllegalArgumentException if the callback was never registered, for
                // example when registration failed in prepareWifiRequest.
                connectivityManager.unregisterNetworkCallback(callback)
            } catch (e: IllegalArgumentException) {
                HLog.e("NetworkCallback not yet registered. $e")
            } catch (e: RuntimeException) {
                HLog.e("Too many requests. $e")
            }
        }
        status = Status.STOPPED
    }

    private fun prepareWifiRequest() {
        try {
            // Clears any earlier registration of the same callback before registering it again; on
            // the first start this fails and is only logged.
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            HLog.e("NetworkCallback not yet registered. $e")
        } catch (e: RuntimeException) {
            HLog.e("Too many requests. $e")
        }
        try {
            connectivityManager.registerNetworkCallback(WifiNetworkRequestProvider().createRequest(), callback)
        } catch (e: RuntimeException) {
            HLog.e("Too many requests. $e")
        }
    }

    /**
     * Example: with Wi-Fi enabled and info showing a non-DISCONNECTED state, SSID "Home" in
     * quotes, rssi -60 and linkSpeed 72, the result is CONNECTED, Home, 60, 72. With null info it
     * is DISCONNECTED, UNKNOWN_SSID, strength 0, rate 0.
     */
    private fun updateWifiDetails(isWifiEnabled: Boolean, connectionInfo: android.net.wifi.WifiInfo?): Job = scope.launch {
            // Set inside the coroutine, so isConnected() reflects an update only after its job has
            // run.
            isConnected = isWifiEnabled && (connectionInfo != null) &&
                (connectionInfo.supplicantState != SupplicantState.DISCONNECTED)
            val state = if (isConnected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
            val ssid = connectionInfo?.ssid?.trim('"') ?: UNKNOWN_SSID
            val frequencyChannel = FrequencyHelper.getChannelForFrequency(connectionInfo?.frequency ?: 0)
            // abs turns the negative rssi into a positive magnitude, so -60 becomes 60.
            val strength = kotlin.math.abs(connectionInfo?.rssi ?: 0)
            val rate = connectionInfo?.linkSpeed ?: 0
            val wifiDetails = WifiDetails(state, ssid, frequencyChannel, strength, rate)
            _wifiDetails.emit(wifiDetails)
    }

    /**
     * Volatile because it is written on the scope's thread and read from any caller's thread.
     */
    @Volatile
    private var isConnected = false
    fun isConnected(): Boolean = isConnected

    internal fun getWifiInfo(
        sequenceNumber: Int,
        ping: PingTracker,
        ssid: String?,
        networkQuality: NetworkQualityData
    ): WifiInfo {
        // Below API 31 no callback is registered, so refresh the details here.
        if (SDK_INT < S) {
            // The update is launched and not awaited, so the value read below may still be the
            // previous snapshot.
            updateWifiDetails(wifiManager.isWifiEnabled, wifiManager.connectionInfo)
        }
        return wifiDetails.value.toWifiInfo(sequenceNumber, ping, ssid, networkQuality)
    }

    private fun WifiDetails.toWifiInfo(
        sequenceNumber: Int,
        ping: PingTracker,
        ssid: String?,
        networkQuality: NetworkQualityData
    ): WifiInfo {
        return WifiInfo(
            sequence = sequenceNumber,
            status = this.status,
            rtt = ping.getLast(),
            ssid = ssid ?: this.ssid ?: UNKNOWN_SSID,
            channel = this.channel,
            strength = this.strength,
            rate = this.rate,
            networkQuality = networkQuality,
        )
    }

    companion object {
        const val UNKNOWN_SSID = "<unknown ssid>"
    }
}
