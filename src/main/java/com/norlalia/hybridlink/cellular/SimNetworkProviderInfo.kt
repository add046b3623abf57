/*
 * Carrier name, subscription ID and network code of one SIM. NO_PROVIDER is a ready-made
 * placeholder whose "--" name makes DataSimManager's name matching return UNKNOWN.
 */
package com.norlalia.hybridlink.cellular

import com.norlalia.hybridlink.config.SimNetworkCode

public data class SimNetworkProviderInfo(
    val networkProvider: String,
    val subscriptionId: Int,
    val simNetworkCode: SimNetworkCode
) {
    public companion object {
        public const val NO_NETWORK_PROVIDER: String = "--"
        public val NO_PROVIDER: SimNetworkProviderInfo = SimNetworkProviderInfo(
            networkProvider = NO_NETWORK_PROVIDER,
            subscriptionId = -1,
            simNetworkCode = SimNetworkCode(mcc = 0, mnc = 0)
        )
    }
}
