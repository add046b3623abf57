/*
 * Builds a request matching any Wi-Fi network, without also requiring the internet capability.
 */
package com.norlalia.hybridlink.sockets

import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Handling WiFi only.
 */
class ForceWifiNetworkRequestProvider : NetworkRequestProvider {
    override val transportType: NetworkInterfaceSocket.Type
        get() = NetworkInterfaceSocket.Type.WIFI

    override fun createRequest(): NetworkRequest {
        return NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
    }
}
