/*
 * Maps gateway state, location needs and link state to the reported ServiceStatus, returning the
 * first match in a fixed priority order.
 */
package com.norlalia.hybridlink.helpers

import com.norlalia.hybridlink.GatewayManager
import com.norlalia.hybridlink.service.HybridLinkState
import com.norlalia.hybridlink.service.ServiceStatus

/**
 * Maps the gateway manager state and the HybridLinkState to the ServiceStatus that is reported.
 */
internal object RegistrationHelper {
    /**
     * A missing required location outranks everything, then STOPPED, then out of data, no server
     * and no mobile; e.g. DENIED with NO_SERVER reports SERVER_UNREACHABLE.
     */
    fun getStatus(gatewayManagerState: GatewayManager.State, isLocationRequired: Boolean, hasAcquiredLocation: Boolean, hybridLinkState: HybridLinkState): ServiceStatus {

        // The HybridLinkState checks take priority over the gateway's approval state
        if (isLocationRequired && !hasAcquiredLocation) return ServiceStatus.LOCATION_NOT_PROVIDED
        else if (gatewayManagerState == GatewayManager.State.STOPPED) return ServiceStatus.UNAVAILABLE
        else if (hybridLinkState == HybridLinkState.OUT_OF_DATA) return ServiceStatus.OUT_OF_DATA
        else if (hybridLinkState == HybridLinkState.NO_SERVER) return ServiceStatus.SERVER_UNREACHABLE
        else if (hybridLinkState == HybridLinkState.NO_MOBILE) return ServiceStatus.NO_MOBILE

        // Every other state that is neither approved-and-connected nor DENIED reports
        // WAITING_PERMISSION.
        return when {
            gatewayManagerState.isServiceApprovedAndConnected() -> ServiceStatus.AVAILABLE
            gatewayManagerState == GatewayManager.State.DENIED -> ServiceStatus.DENIED
            else -> ServiceStatus.WAITING_PERMISSION
        }
    }
}
