package com.norlalia.hybridlink.server

private const val MAX_SOCKET_RESTARTS = 1

private const val PING_MAX = 4
