/*
 * Receives the current platform WifiInfo, or null once the network is lost or unavailable.
 */
package com.norlalia.hybridlink.wifi

import android.net.wifi.WifiInfo

internal interface ConnectionInfoUpdatedCallback {
    fun connectionInfoUpdated(wifiInfo: WifiInfo?)
}
