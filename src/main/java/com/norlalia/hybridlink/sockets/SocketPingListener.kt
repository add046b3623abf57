package com.norlalia.hybridlink.sockets

/*
 * Listener for ping responses.
 */

interface SocketPingListener {
    /**
     * Called when a ping response is received.
     * @param payload - payload of the ping response
     */
    fun onPingResponse(payload: ByteArray)
}
