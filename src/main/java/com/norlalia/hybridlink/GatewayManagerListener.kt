/*
 * Callbacks for delivering a gateway response and for requesting a ping.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.gateway.Gateway

interface GatewayManagerListener {
    fun onGatewayResponse(gateway: Gateway)
    fun onGatewayPingRequested()
}
