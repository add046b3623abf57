/*
 * Exposes read-only gateway address, port, forced-Wi-Fi and encryption settings from the shared
 * Service, re-reading each on every access.
 */
package com.norlalia.hybridlink.debug

import android.content.Context
import com.norlalia.hybridlink.Service

class DebugHybridLink(private val appContext: Context) {

    /**
     * Lazy, so Service.getInstance runs only on the first property read and its result is reused
     * afterward.
     */
    private val service by lazy {
        Service.getInstance(appContext)
    }

    val gatewayAddress: String
        get() = service.gatewayInfo.ip

    val gatewayPort: Int
        get() = service.gatewayInfo.port

    val forceWifi: Boolean
        get() = service.repository.forceWifiTraffic

    val isEncryptionEnabled: Boolean
        get() = service.gatewayRepository.isEncryptionEnabled
}
