/*
 * Declares the network events an implementer receives: availability, unavailability, loss and
 * link-property changes.
 */
package com.norlalia.hybridlink.sockets

import android.net.LinkProperties
import android.net.Network

interface NetworkChangeCallback {
    fun onAvailable(network: Network)

    fun onUnavailable()
    fun onLost(network: Network)
    fun onNetworkPropertiesChange(network: Network, properties: LinkProperties)
}
