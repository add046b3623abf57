/*
 * Callback with no arguments, signalling that the PCP operating mode changed.
 */
package com.peltara.safebrowsingcore

interface PcpOperatingModeListener {
    fun onPcpOperatingModeChanged()
}
