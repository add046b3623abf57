/*
 * Maps a service status string to an enum value. Matching is exact and case-sensitive, so any
 * other text, including "Active" or a blank string, becomes UNKNOWN.
 */
package com.norlalia.hybridlink.gateway

enum class GatewayServiceStatus {
    ACTIVE, INACTIVE, STARTING, UNKNOWN;

    companion object {
        private const val ACTIVE_STRING = "active"
        private const val INACTIVE_STRING = "inactive"
        private const val STARTING_STRING = "starting"

        fun fromResponse(serviceStatus: String): GatewayServiceStatus {
            return when(serviceStatus) {
                ACTIVE_STRING -> ACTIVE
                INACTIVE_STRING -> INACTIVE
                STARTING_STRING -> STARTING
                else -> UNKNOWN
            }
        }

    }
}
