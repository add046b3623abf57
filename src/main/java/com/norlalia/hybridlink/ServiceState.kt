/*
 * Maps a snapshot of link, SIM, gateway and server conditions to one HybridLinkState by running
 * checks in a fixed priority order and returning the first match. calculateState is the only
 * public entry point; each private calculate* helper returns null when its category has nothing to
 * report, which lets the next check run. A disabled service outranks everything. Local link loss
 * and the data cap come next, then SIM problems, then gateway and server errors, which a detected
 * VPN replaces with VPN_DETECTED. Then comes the registered or active mapping, and last a
 * startup-window fallback. The only held dependency is the DataCapManager, which is read again on
 * every call.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.cellular.DataSimStatus
import com.norlalia.hybridlink.datacap.DataCapManager
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.server.ServerManager
import com.norlalia.hybridlink.service.HybridLinkState

class ServiceState(
    private val dataCap: DataCapManager,
) {
    /**
     * Example: service enabled, both links up, cap not reached, SIM status UNKNOWN, gateway
     * PENDING and a VPN detected gives VPN_DETECTED rather than GATEWAY_PENDING. With Wi-Fi down
     * instead, NO_WIFI is returned whatever the VPN flag is.
     */
    fun calculateState(
        isMobileDataDisconnected: Boolean,
        isWifiDisconnected: Boolean,
        isServiceEnabled: Boolean,
        isInStartupWindow: Boolean,
        gateManager: GatewayManager,
        server: ServerManager?,
        dataSimStatus: DataSimStatus,
        isVpnDetected: Boolean,
    ): HybridLinkState {
        // Reused by each step; a non-null value means that step decided the result.
        var newState: HybridLinkState?

        HLog.d(
            "Gateway state: ${getState(gateManager)}, " +
                "server state: ${server?.state}, " +
                "isInStartupWindow:$isInStartupWindow, " +
                "isServiceEnabled: $isServiceEnabled",
        )
        HLog.d(
            "cell connected: ${!isMobileDataDisconnected} \n" +
                "wifi connected: ${!isWifiDisconnected}\n" +
                "gateway: ${getState(gateManager)}\n" +
                "server: ${server?.state}",
        )

        if (!isServiceEnabled) {
            // don't run the algorithm if the service isn't enabled
            return HybridLinkState.INACTIVE
        }

        // check for errors that must be handled immediately
        newState = calculateImmediateErrors(isWifiDisconnected, isMobileDataDisconnected)
        if (newState != null) {
            // Returned without the VPN override, so local connectivity and data cap problems
            // outrank a detected VPN.
            return newState
        }

        newState = calculateSimErrors(dataSimStatus)
        if (newState != null) {
            return newState
        }

        // check gateway manager errors
        newState = calculateGatewayManagerErrors(gateManager, isInStartupWindow)
        if (newState != null) {
            // A detected VPN masks every gateway error, so the user sees the VPN as the cause.
            return if (isVpnDetected) HybridLinkState.VPN_DETECTED else newState
        }

        // check server errors
        newState = calculateServerErrors(server, isInStartupWindow)
        if (newState != null) {
            return if (isVpnDetected) HybridLinkState.VPN_DETECTED else newState
        }

        /*
                 if we're registered and connected to the server, show registered/active state
                 Also show connecting status
                 */
        newState = calculateRegisteredOrActive(gateManager, server)
        // Null whenever server is null or no gateway/server pairing matched, so those cases fall
        // through to the fallback below.
        if (newState != null) {
            return newState
        }

        // if we reach this point, we are in a state which cannot be mapped to a consumer state

        // if we're still in the startup window, show searching state
        return if (isInStartupWindow) {
            // Example: inside the startup window with the server DISCONNECTED, NO_SERVER is
            // suppressed and the pairing helpers reject the server, so the result lands here as
            // SEARCHING.
            HybridLinkState.SEARCHING
        } else {
            if (isVpnDetected) {
                HybridLinkState.VPN_DETECTED
            } else {
                // Reached outside the startup window when no earlier mapping matched, including a
                // null server.
                HybridLinkState.NO_GATEWAY
            }
        }
    }

    /**
     * Checks run in this order, and the first true one wins. CONNECTING is tested before the
     * standby and active checks, so a gateway accepted by isStandbyOrActive with an INITIALISING
     * server reports CONNECTING.
     */
    private fun calculateRegisteredOrActive(
        gateManager: GatewayManager,
        server: ServerManager?,
    ): HybridLinkState? {
        if (server != null) {
            if (isChoosingSmartphone(gateManager, server)) {
                return HybridLinkState.CHOOSING_SMARTPHONE
            }
            if (isConnectingToServer(gateManager, server)) {
                return HybridLinkState.CONNECTING
            }
            if (isRegisteredStarting(gateManager, server)) {
                return HybridLinkState.STARTING_FAILOVER
            }
            if (isRegisteredFailoverStandby(gateManager, server)) {
                return HybridLinkState.STANDBY_FAILOVER
            }
            if (isRegisteredStandby(gateManager, server)) {
                return HybridLinkState.STANDBY_NON_FAILOVER
            }
            if (isActiveAgent(gateManager, server)) {
                return HybridLinkState.ACTIVE
            }
        }
        return null
    }

    /**
     * The combined check must come first; otherwise NO_WIFI would hide the NO_MOBILE half. The
     * data cap is only considered when both links are up.
     */
    private fun calculateImmediateErrors(
        isWifiDisconnected: Boolean,
        isMobileDataDisconnected: Boolean,
    ): HybridLinkState? {
        /*
                 check local network connectivity
                 */
        if (isWifiDisconnected && isMobileDataDisconnected) {
            return HybridLinkState.NO_WIFI_AND_MOBILE
        }
        if (isWifiDisconnected) {
            return HybridLinkState.NO_WIFI
        }
        if (isMobileDataDisconnected) {
            return HybridLinkState.NO_MOBILE
        }
        if (hasReachedDataCap) {
            return HybridLinkState.OUT_OF_DATA
        }
        return null
    }

    /**
     * Read from DataCapManager on each access, never cached here.
     */
    private val hasReachedDataCap: Boolean
        get() {
            return dataCap.hasReachedDataCap
        }

    /**
     * Any other status, including UNKNOWN, yields null so evaluation continues.
     */
    private fun calculateSimErrors(dataSimStatus: DataSimStatus): HybridLinkState? {
        return when (dataSimStatus) {
            DataSimStatus.AVAILABLE_NOT_SELECTED -> {
                HybridLinkState.SIM_NOT_SELECTED
            }

            DataSimStatus.UNAVAILABLE -> {
                HybridLinkState.NO_COMPATIBLE_SIM
            }

            else -> null
        }
    }
    /*
         check gateway manager errors
         */
    private fun calculateGatewayManagerErrors(
        gateManager: GatewayManager,
        isInStartupWindow: Boolean,
    ): HybridLinkState? {
        // NO_GATE is suppressed during the startup window so the result can fall through to
        // SEARCHING. DENIED and PENDING are reported even during startup.
        if (gateManager.isCurrentState(GatewayManager.State.NO_GATE) &&
            !isInStartupWindow
        ) {
            return HybridLinkState.NO_GATEWAY
        }
        if (gateManager.isCurrentState(GatewayManager.State.DENIED)) {
            return HybridLinkState.GATEWAY_DENIED
        }
        if (gateManager.isCurrentState(GatewayManager.State.PENDING)) {
            return HybridLinkState.GATEWAY_PENDING
        }
        return null
    }
    /*
         check server connection errors
         */
    @Suppress("UnusedParameter", "Unused")
    private fun calculateServerErrors(
        server: ServerManager?,
        isInStartupWindow: Boolean,
    ): HybridLinkState? {
        // A null server never counts as timed out, so it never produces NO_SERVER.
        if (hasServerTimedOut(server) &&
            // don't show errors during the startup window
            !isInStartupWindow
        ) {
            return HybridLinkState.NO_SERVER
        }
        return null
    }

    private fun hasServerTimedOut(server: ServerManager?): Boolean {
        // With a null server, server?.state is null, which is not equal to DISCONNECTED, so this
        // is false.
        val isServerTimedOut = server?.state == ServerManager.State.DISCONNECTED
        return isServerTimedOut
    }

    private fun isConnectingToServer(
        gateManager: GatewayManager,
        server: ServerManager,
    ): Boolean {
        // Only an INITIALISING server counts here; any other server state leaves the standby and
        // active checks to decide.
        return gateManager.isStandbyOrActive() &&
            server.state == ServerManager.State.INITIALISING
    }

    private fun isChoosingSmartphone(
        gateManager: GatewayManager,
        server: ServerManager,
    ): Boolean {
        // Like the pairing helpers below, this pairs a gateway state with any server state except
        // DISCONNECTED.
        return (
            gateManager.isCurrentState(GatewayManager.State.CHOOSING_SMARTPHONE) &&
                server.state != ServerManager.State.DISCONNECTED
        )
    }

    private fun isRegisteredStandby(
        gateManager: GatewayManager,
        server: ServerManager,
    ): Boolean {
        return gateManager.isCurrentState(GatewayManager.State.STANDBY) &&
            server.state != ServerManager.State.DISCONNECTED
    }

    private fun isRegisteredStarting(
        gateManager: GatewayManager,
        server: ServerManager,
    ): Boolean {
        return gateManager.isCurrentState(GatewayManager.State.STANDBY_STARTING) &&
            server.state != ServerManager.State.DISCONNECTED
    }

    private fun isRegisteredFailoverStandby(
        gateManager: GatewayManager,
        server: ServerManager,
    ): Boolean {
        return (
            gateManager.isCurrentState(GatewayManager.State.STANDBY_FAILOVER) &&
                server.state != ServerManager.State.DISCONNECTED
        )
    }

    private fun isActiveAgent(
        gateManager: GatewayManager,
        server: ServerManager,
    ): Boolean {
        return gateManager.isCurrentState(GatewayManager.State.ACTIVE) &&
            server.state != ServerManager.State.DISCONNECTED
    }

    /**
     * Used only for the log lines above; it reads the current gatewayDetails value.
     */
    private fun getState(gateManager: GatewayManager): GatewayManager.State {
        return gateManager.gatewayDetails.value.state
    }
}
