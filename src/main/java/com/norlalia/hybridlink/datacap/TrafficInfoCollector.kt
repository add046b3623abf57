/*
 * On every traffic update, yields to other coroutines, then requests a state check if usage has
 * reached the cap.
 */
package com.norlalia.hybridlink.datacap

import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.FlowCollector

class TrafficInfoCollector(private val manager: DataCapManager) : FlowCollector<TrafficInfo> {

    override suspend fun emit(value: TrafficInfo) {
        yield()
        if (manager.hasReachedDataCap) {
            manager.internalServiceListener?.requestStateCheck(null)
        }
    }
}
