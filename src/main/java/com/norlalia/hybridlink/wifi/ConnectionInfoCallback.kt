/*
 * Passes Wi-Fi connection details from a ConnectivityManager network callback to a
 * ConnectionInfoUpdatedCallback. The location-info flag keeps location-sensitive fields such as
 * the SSID unredacted. Each capability change that carries transport info forwards the platform
 * WifiInfo, while a lost or unavailable network forwards null.
 */
package com.norlalia.hybridlink.wifi

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import com.norlalia.hybridlink.logging.HLog

internal class ConnectionInfoCallback (
    private val callback: ConnectionInfoUpdatedCallback
) : ConnectivityManager.NetworkCallback(
    ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO
) {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if(networkCapabilities.transportInfo != null) {
            val info = networkCapabilities.transportInfo as WifiInfo
            HLog.d("ConnectionInfo updated: ${info.ssid ?: ""}")
            callback.connectionInfoUpdated(info)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        callback.connectionInfoUpdated(null)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        callback.connectionInfoUpdated(null)
    }

}
