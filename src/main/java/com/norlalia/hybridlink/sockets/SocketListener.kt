/*
 * Receives the socket itself whenever the socket reports a state change.
 */
package com.norlalia.hybridlink.sockets

interface SocketListener {
    fun onSocketStateChange(socket: NetworkInterfaceSocket)
}
