/*
 * Supplies a network request built with no added transport or capability, while reporting its
 * transport type as WIFI to callers.
 */
package com.norlalia.hybridlink.sockets

import android.net.NetworkRequest

/**
 * Basic provider for any transport capability
 */
internal class BasicNetworkRequestProvider : NetworkRequestProvider {
    override val transportType: NetworkInterfaceSocket.Type
        get() = NetworkInterfaceSocket.Type.WIFI

    override fun createRequest(): NetworkRequest {
        return NetworkRequest.Builder()
            .build()
    }
}
