/*
 * Compares two possibly null service states and returns whether HybridLinkState.areEqual treats
 * them as equal.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.service.HybridLinkState

internal object GatewayManagerServiceStateComparator : (HybridLinkState?, HybridLinkState?) -> Boolean {
    override fun invoke(
            previousState: HybridLinkState?,
            nextState: HybridLinkState?
    ): Boolean {
        return HybridLinkState.areEqual(previousState, nextState)
    }
}
