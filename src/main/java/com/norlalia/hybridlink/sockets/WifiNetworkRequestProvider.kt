/*
 * Requests a Wi-Fi network that also reports the internet capability, so networks without internet
 * do not match.
 */
package com.norlalia.hybridlink.sockets

import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class WifiNetworkRequestProvider : NetworkRequestProvider {
    override val transportType: NetworkInterfaceSocket.Type
        get() = NetworkInterfaceSocket.Type.WIFI

    override fun createRequest(): NetworkRequest {
        return NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
    }
}
