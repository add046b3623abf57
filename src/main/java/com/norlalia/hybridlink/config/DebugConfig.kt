/*
 * Holds the gateway address, port and connection switches nested under the debug key, with a
 * DEFAULT instance built from the companion constants.
 */
package com.norlalia.hybridlink.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property declares a default, so the adapter Moshi generates from this annotation requires all
 * four keys; DebugConfigAdapter tolerates missing ones.
 */
@JsonClass(generateAdapter = true)
data class DebugConfig(
    @Json(name = "default_gateway_address")
    val defaultGatewayAddress: String,
    @Json(name = "default_gateway_port")
    val defaultGatewayPort: Int,
    @Json(name = "force_wifi")
    val isForceWifiEnabled: Boolean,
    @Json(name = "encryption_enabled")
    val isEncryptionEnabled: Boolean,
) {
    companion object {
        /**
         * Its arguments are compile-time constants, so declaring them after DEFAULT still works.
         */
        val DEFAULT =
            DebugConfig(
                defaultGatewayAddress = DEFAULT_GATEWAY_ADDRESS,
                defaultGatewayPort = DEFAULT_GATEWAY_PORT,
                isForceWifiEnabled = DEFAULT_IS_FORCE_WIFI_ENABLED,
                isEncryptionEnabled = DEFAULT_IS_ENCRYPTION_ENABLED,
            )

        const val DEFAULT_GATEWAY_ADDRESS = "198.51.100.44"
        const val DEFAULT_GATEWAY_PORT = 8765
        const val DEFAULT_IS_FORCE_WIFI_ENABLED = false
        const val DEFAULT_IS_ENCRYPTION_ENABLED = true
    }
}
