package com.norlalia.hybridlink.datacap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the inverse of the cap-locked flag; a locked cap also turns the data cap on.
 */
internal class ConfigurableFlow(
    private val source: Flow<Boolean>,
    private val manager: DataCapManager,
) : Flow<Boolean> {

    /**
     * Each collector starts its own collection of the source, so the enabling side effect runs
     * once per collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ConfigurableCollector(collector, manager))
    }
}
