/*
 * Builds a cellular request that requires the internet capability. On newer platforms it can be
 * narrowed to one subscription's network by the given specifier.
 */
package com.norlalia.hybridlink.sockets

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.NetworkSpecifier
import android.os.Build

/**
 * Requests a cellular network with internet capability, optionally restricted by a network specifier (API 26+).
 */
class CellNetworkRequestProvider(val networkSpecifier: NetworkSpecifier?) : NetworkRequestProvider {
    override val transportType: NetworkInterfaceSocket.Type
        get() = NetworkInterfaceSocket.Type.CELLULAR

    override fun createRequest(): NetworkRequest {
        val builder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The setNetworkSpecifier overload that takes a NetworkSpecifier object needs API 26. On
        // older versions, or with a null specifier, the request matches any cellular network with
        // internet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if (networkSpecifier != null)
                builder.setNetworkSpecifier(networkSpecifier)
        }
        return builder.build()
    }
}
