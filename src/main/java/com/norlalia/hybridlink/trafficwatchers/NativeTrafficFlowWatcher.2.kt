package com.norlalia.hybridlink.trafficwatchers

/**
 * Held as a Long in milliseconds; 1_000 is one second.
 */
private const val TRAFFIC_RATE_CHECK_DURATION = 1_000.toLong()
