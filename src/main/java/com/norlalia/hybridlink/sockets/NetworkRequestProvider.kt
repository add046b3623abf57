/*
 * Pairs a network request factory with the transport type its socket reports.
 */
package com.norlalia.hybridlink.sockets

import android.net.NetworkRequest

interface NetworkRequestProvider {
    val transportType: NetworkInterfaceSocket.Type

    fun createRequest(): NetworkRequest
}
