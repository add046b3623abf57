/*
 * Receives two Int traffic figures, one for downstream and one for upstream, through one method.
 */
package com.norlalia.bonding.callbacks

interface TrafficCallback {
    fun onTraffic(down: Int, up: Int)
}
