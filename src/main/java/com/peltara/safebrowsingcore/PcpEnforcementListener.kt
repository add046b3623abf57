/*
 * Callback contract reporting whether PCP enforcement is switched on or off.
 */
package com.peltara.safebrowsingcore

interface PcpEnforcementListener {
    fun onPcpEnforcementEnabled(enabled: Boolean)
}
