/*
 * Callback reporting whether the safe browsing VPN is enabled.
 */
package com.peltara.safebrowsingcore

interface VpnEnabledListener {
    fun onSafeBrowsingVpnEnabled(enabled: Boolean)
}
