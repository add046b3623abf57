/*
 * Keeps isVpnDetected current by rescanning every known network for the VPN transport. A rescan
 * happens on each observed network event and on each app foreground or background transition.
 * start registers the observer and scans once; stop unregisters it.
 */
package com.norlalia.hybridlink.sockets

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import com.norlalia.hybridlink.cellular.AppLifecycleListener
import com.norlalia.hybridlink.logging.HLog

/**
 * Observes network changes and app lifecycle events and records whether any known network uses a VPN transport.
 */

class VpnObserver(private val networkManager: NetworkManager) : ConnectivityManager.NetworkCallback(), AppLifecycleListener {
    /**
     * Only checkVpnStatus updates this flag, so between events readers see the result of the last
     * scan.
     */
    var isVpnDetected = false

    fun start(){
        // Registers as an observer, not a request, so it does not ask the system to bring any
        // network up.
        networkManager.addObserver(BasicNetworkRequestProvider(), this)
        checkVpnStatus()
    }

    override fun onAppEnteredForeground() {
        checkVpnStatus()
    }

    override fun onAppEnteredBackground() {
        checkVpnStatus()
    }

    fun stop(){
        networkManager.removeListener(this)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        checkVpnStatus()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        checkVpnStatus()
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        checkVpnStatus()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        checkVpnStatus()
    }

    private fun checkVpnStatus() {
        // Networks whose capabilities cannot be read count as non-VPN; a single VPN network is
        // enough to set the flag.
        isVpnDetected = networkManager.getKnownNetworks()
            .any { n -> networkManager.getNetworkCapabilities(n)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true }

        HLog.d("Vpn status: ${isVpnDetected.let { if (it) "Active Vpn Detected" else "No Vpn Detected" }}")
    }
}
