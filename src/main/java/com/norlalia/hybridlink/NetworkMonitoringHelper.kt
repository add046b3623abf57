/*
 * Decides whether network monitoring may start by checking, in this order, service enablement,
 * gateway state, server connection and data cap, and returns the message resource of the first
 * check that fails; for example, a disabled service with a reached cap reports only the inactive
 * error.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.server.ServerManager

object NetworkMonitoringHelper {

    fun performNetworkMonitoringValidation(
        serviceEnabled: Boolean,
        serverManager: ServerManager?,
        gatewayManager: GatewayManager,
        isDataCapReached: Boolean
    ): NetworkMonitoringValidationResult {
        if (!serviceEnabled) {
            return NetworkMonitoringValidationResult.Denied(R.string.net_mon_failed_inactive)
        }

        if (!gatewayManager.isStandbyOrActive()) {
            return NetworkMonitoringValidationResult.Denied(R.string.net_mon_failed_no_gateway)
        }

        // A null server manager also fails here, because its null state never equals CONNECTED.
        if (serverManager?.state != ServerManager.State.CONNECTED) {
            return NetworkMonitoringValidationResult.Denied(R.string.net_mon_failed_no_server)
        }

        if (isDataCapReached) {
            return NetworkMonitoringValidationResult.Denied(R.string.net_mon_failed_out_of_data)
        }
        return NetworkMonitoringValidationResult.Allowed
    }
}
