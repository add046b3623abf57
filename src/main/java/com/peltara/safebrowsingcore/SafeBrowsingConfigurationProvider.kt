package com.peltara.safebrowsingcore

import com.peltara.bluffdale.messages.safe_browsing.PCPOperatingMode

/**
 * Every member has a default: no pause threshold, no secure DNS, DNS-only mode and no DoT.
 */
interface SafeBrowsingConfigurationProvider {
    /** Pause threshold for the service. Returns value in seconds. */
    fun getPauseThresholdInSeconds(): Long = 0

    fun usesSecureDns(): Boolean = false

    fun getPCPOperatingMode(): PCPOperatingMode = PCPOperatingMode.DNS_ONLY

    fun canInteroperateWithDoT(): Boolean = false
}
