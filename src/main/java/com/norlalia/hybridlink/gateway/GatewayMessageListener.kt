/*
 * A single callback that hands a RouterMessage to its implementer.
 */
package com.norlalia.hybridlink.gateway

interface GatewayMessageListener {
    fun onRouterMessageReceived(routerMessage: RouterMessage)
}
