/*
 * Tracks a coarse network state from change events, starting at INITIALISING. Loss and
 * unavailability both become UNAVAILABLE, and property changes leave the state as it is.
 */
package com.norlalia.hybridlink.sockets

import android.net.LinkProperties
import android.net.Network

class NetworkRequestChangeCallback : NetworkChangeCallback {
    enum class NetworkState {
        INITIALISING,
        AVAILABLE,
        UNAVAILABLE
    }

    /**
     * Only the event handlers write this value; readers use networkState.
     */
    private var _networkState = NetworkState.INITIALISING

    val networkState: NetworkState
        get() {
            return _networkState;
        }

    override fun onAvailable(network: Network) {
        _networkState = NetworkState.AVAILABLE
    }

    override fun onUnavailable() {
        _networkState = NetworkState.UNAVAILABLE
    }

    override fun onLost(network: Network) {
        _networkState = NetworkState.UNAVAILABLE
    }

    override fun onNetworkPropertiesChange(network: Network, properties: LinkProperties){

    }
}
