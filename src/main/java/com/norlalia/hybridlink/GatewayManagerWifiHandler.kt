/*
 * Stores the SSID, even when null, and calls ssidUpdated only when it is non-null.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.wifi.WifiDetails

internal suspend fun GatewayManager.handleWifiDetails(details: WifiDetails) {
    ssid = details.ssid
    details.ssid?.let { ssidUpdated(it) }
}
