/*
 * Data class holding a gateway reply: manager state, chosen smartphone, router and manufacturer
 * details, and optional server info.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.GatewayManager.State
import com.norlalia.hybridlink.gateway.ServerInfo

data class GatewayResponse(
        val state: State,
        var chosenSmartphone: String = "",
        val routerMacAddress: String = "",
        val routerName: String = "",
        val manufacturerName: String = "",
        val serverInfo: ServerInfo?
) {
    companion object {
        /**
         * Baseline response with the STOPPED state, all strings empty and no server info.
         */
        val DEFAULT = GatewayResponse(
                State.STOPPED,
                "",
                "",
                "",
                "",
                null)
    }
}
