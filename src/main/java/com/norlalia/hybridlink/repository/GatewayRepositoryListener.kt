/*
 * Callbacks fired when the gateway snapshot changes or an authorisation is resolved.
 */
package com.norlalia.hybridlink.repository

import com.norlalia.hybridlink.gateway.Gateway

interface GatewayRepositoryListener {

    fun onGateListChange(gateList: Array<Gateway>)
    fun onGatewayApproved(gate: Gateway)
    fun onGatewayDenied(gate: Gateway)
}
