/*
 * Thin wrapper over ConnectivityManager for requesting, observing and releasing networks and for
 * querying capabilities. Registration failures are caught and logged rather than thrown. Callers
 * therefore see no error when a callback is already registered or was never registered. On
 * construction it logs a capability summary for every network the system knows.
 */
package com.norlalia.hybridlink.sockets

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import com.norlalia.hybridlink.logging.HLog

class NetworkManager(private val connectivity: ConnectivityManager)  {
    interface Callback {
        fun onAvailable(network: Network)

        fun onUnavailable()
        fun onLost(network: Network)
        fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties)
        fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities)
    }

    fun getKnownNetworks(): Array<Network> {
        return connectivity.getAllNetworks()
    }

    fun addListener(request: NetworkRequestProvider, callback: ConnectivityManager.NetworkCallback) {
        try {
            // requestNetwork asks the system to satisfy the request and keep a matching network
            // up. addObserver, by contrast, only watches matching networks.
            connectivity.requestNetwork(request.createRequest(), callback)
        } catch (e: Exception) {
            HLog.e("error caught $e")
        }
    }

    fun addObserver(request: NetworkRequestProvider, callback: ConnectivityManager.NetworkCallback) {
        try {
            connectivity.registerNetworkCallback(request.createRequest(), callback)
        } catch (e: Exception) {
            HLog.e("error caught $e")
        }
    }

    /**
     * Unregisters callbacks added by either addListener or addObserver.
     */
    fun removeListener(callback: ConnectivityManager.NetworkCallback) {
        try {
            connectivity.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            HLog.e("error caught $e")
        }
    }

    fun getNetworkCapabilities(network: Network): NetworkCapabilities? {
        return connectivity.getNetworkCapabilities(network)
    }

    init {
        this.printNetworkSummary()
    }

    private fun printNetworkSummary() {
        this.getKnownNetworks().forEach { network ->
            this.connectivity.getNetworkCapabilities(network)?.let {
                HLog.e("Network:$network summary:$it")
            }
        }
    }
}
