package com.norlalia.hybridlink.sockets

interface ActiveNetworkUpdateListener {
    /**
     * Receives the subscription id of the network that has just become active.
     */
    fun onActiveNetworkUpdated(networkSubscriptionId: Int)

    /**
     * Notify that no valid subscriptionId is available because permission is not granted.
     * See onActiveNetworkUpdated
     */
    fun onPermissionNotGranted()
}
