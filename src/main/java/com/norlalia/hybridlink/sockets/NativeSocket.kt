package com.norlalia.hybridlink.sockets

/**
 * These are file-private, so only code in this file can read them.
 */
private const val SOCKET_TIMEOUT_MILLIS = 5000L
private const val NETWORK_REFRESH_MILLIS = 1000L
