package com.norlalia.hybridlink.trafficwatchers

/**
 * The kind of traffic data a watcher captures.
 */
enum class TrafficWatcherType {
    /**
     * Declaration order fixes each entry's ordinal; reordering changes ordinal and compareTo
     * results.
     */
    FLOW,
    DATA_USAGE,
    SPEED,
}
