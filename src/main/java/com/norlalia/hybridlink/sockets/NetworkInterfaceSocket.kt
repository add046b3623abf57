/*
 * Common contract for a transport socket: its type, its mutable state, traffic flow, availability
 * and queued sending.
 */
package com.norlalia.hybridlink.sockets

import com.norlalia.hybridlink.TrafficState

interface NetworkInterfaceSocket {
    val type: NetworkInterfaceSocket.Type
    var state: SocketState
    val trafficFlowingState: TrafficState

    enum class Type {
        WIFI,
        CELLULAR,
    }

    val isAvailable: Boolean
    fun queueSend(message: Message): Boolean
}
