/*
 * Factory that returns a new GatewayHistoryManager on every invocation.
 */
package com.norlalia.hybridlink

internal object GatewayHistoryManagerProvider : () -> GatewayHistoryManager {
    override fun invoke(): GatewayHistoryManager {
        return GatewayHistoryManager()
    }
}
