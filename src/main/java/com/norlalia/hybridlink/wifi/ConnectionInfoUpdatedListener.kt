/*
 * Declares a callback contract for receiving an updated SSID string.
 */
package com.norlalia.hybridlink.wifi

interface ConnectionInfoUpdatedListener {
    /**
     * The Kotlin type makes the SSID non-null.
     */
    fun ssidUpdated(ssid: String)
}
