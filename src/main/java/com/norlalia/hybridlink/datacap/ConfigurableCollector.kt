/*
 * Passes each value on inverted; a true value first switches the manager's data cap on, which
 * starts traffic observation.
 */
package com.norlalia.hybridlink.datacap

import kotlinx.coroutines.flow.FlowCollector

internal class ConfigurableCollector(
    private val collector: FlowCollector<Boolean>,
    private val manager: DataCapManager,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            manager.enabled = true
        }
        collector.emit(!value)
    }
}
