package com.norlalia.bonding.callbacks

internal interface SocketBindRequestCallback {
    /**
     * The descriptor arrives as a plain Int, not a socket object.
     */
    fun onSocketBindRequestReceive(sockfd: Int)
    fun onSocketAvailable()
}
