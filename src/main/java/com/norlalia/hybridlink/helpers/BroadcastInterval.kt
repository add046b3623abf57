package com.norlalia.hybridlink.helpers

/**
 * These are the intervals set for each GatewayState in the BroadcastInterval.
 *
 * Foreground frequencies are used when the app is in the foreground.
 */
object BroadcastInterval {
    // Frequencies to use when the client is searching for a gateway gate. i.e. NO_GATE
    const val NO_RESPONSE_INITIAL_RETRY_TIMEOUT_MILLIS = 2 * 60 * 1000L
    /**
     * Within the first 120,000 ms without a response, the client retries every second.
     */
    const val NO_RESPONSE_INITIAL_RETRY_MILLIS = 1000L
    /**
     * After that timeout, retries drop to once per 900,000 ms. Several intervals share 1000 ms, so
     * isFailoverActive is true for any 1000 ms value, whichever state set it.
     */
    const val NO_RESPONSE_RETRY_MILLIS = 900_000L // 15mins

    // Frequency to use when the client is authorized with a gateway but has no gate.
    const val NO_RESPONSE_AUTH_MILLIS = 180_000L // 3mins

    // Frequency to use when the gateway is active.
    const val FAILOVER_ACTIVE_MILLIS = 1000L

    // Frequency to use when the client is pending authorisation.
    const val PENDING_AUTH_MILLIS = 60_000L

    // Frequency to use when the client is in a standby gate.
    const val FAILOVER_INACTIVE_MILLIS = 55_000L

    // Frequency to use when the client is in a STANDBY_FAILOVER gate.
    const val FAILOVER_STANDBY_MILLIS = 4_000L

    // Frequency to use when the client is starting, i.e. STANDBY_STARTING or within the startup window.
    const val FAILOVER_STARTING_MILLIS = 1000L

    // Frequency to use when the client is actively searching for the gateway in the foreground.
    const val SEARCHING_FOREGROUND_MILLIS = 1000L

    // Frequency to use when the app is in the foreground with performance enabled.
    const val FOREGROUND_PERFORMANCE_MILLIS = 1000L

    // Frequency to use when the client is monitoring.
    const val MONITORING_ACTIVE_MILLIS = 100L

    /**
     * Returns true if the [Long] value matches any of the FAILOVER_ACTIVE, FAILOVER_STARTING or FAILOVER_STANDBY intervals.
     */
    fun Long?.isFailoverActive() =
        (this != null && this == FAILOVER_ACTIVE_MILLIS)
                || (this != null && this == FAILOVER_STARTING_MILLIS)
                || (this != null && this == FAILOVER_STANDBY_MILLIS)
}
