/*
 * Yields to other coroutines, then passes a non-null state to handleNewState; a null state is
 * ignored.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.service.HybridLinkState
import kotlinx.coroutines.yield

internal suspend fun GatewayManager.handleServiceState(state: HybridLinkState?) {
    yield()
    state?.let {
        handleNewState(it)
    }
}
