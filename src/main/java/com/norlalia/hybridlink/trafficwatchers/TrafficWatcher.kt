package com.norlalia.hybridlink.trafficwatchers

/**
 * A TrafficWatcher watches traffic data on a device; start and stop default to doing nothing.
 */
interface TrafficWatcher {
    /**
     * Empty defaults let a watcher override only the lifecycle calls it needs.
     */
    fun start() {}
    fun stop() {}
}
