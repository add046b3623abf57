package com.norlalia.hybridlink

import kotlinx.coroutines.yield

/**
 * Triggered when a gateway response is received.
 *
 * @param gatewayResponse [GatewayResponse] object.
 * @receiver [this] the service object.
 */
internal suspend fun Service.handleGatewayResponse(gatewayResponse: GatewayResponse) {
    // Yielding lets cancellation take effect before any state changes.
    yield()
    gatewayResponse.serverInfo?.let { serverInfo ->
        onGatewayServerInfo(serverInfo)
    }
    // Assigned unconditionally, unlike serverInfo, which is applied only when present.
    chosenSmartphone = gatewayResponse.chosenSmartphone
    routerName = gatewayResponse.routerName
    manufacturerName = gatewayResponse.manufacturerName
    macAddress = gatewayResponse.routerMacAddress
    emitState()
}
