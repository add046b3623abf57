/*
 * Two notifications: a bind request carrying an Int socket descriptor, and a no-argument
 * availability signal.
 */
package com.norlalia.jni.callbacks

interface SocketBindRequestCallback {
    fun onSocketBindRequestReceive(sockfd: Int)
    fun onSocketAvailable()
}
