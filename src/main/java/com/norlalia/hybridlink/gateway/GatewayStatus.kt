/*
 * Parses a status by enum name, ignoring case, so "active" gives ACTIVE. Any other text returns
 * null rather than throwing.
 */
package com.norlalia.hybridlink.gateway

enum class GatewayStatus {
    ACTIVE, INACTIVE;

    companion object {

        fun from(searchString: String): GatewayStatus? {
            values().forEach {
                if (it.name.equals(searchString, ignoreCase = true)) return it
            }
            return null
        }

    }
}
