/*
 * Callbacks a Gateway makes from approve, deny and remove.
 */
package com.norlalia.hybridlink.gateway

interface GatewayListener {
    fun onAuthorisationStateChange(gateway: Gateway)
    fun onDeleteRequest(gateway: Gateway)
}
