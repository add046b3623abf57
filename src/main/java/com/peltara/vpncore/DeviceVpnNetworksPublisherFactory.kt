/*
 * Makes a DeviceVpnNetworksPublisher reachable through the companion object, whose holder receives
 * the implementation's no-argument constructor as its factory.
 */
package com.peltara.vpncore

import com.peltara.androidcommons.factory.SingletonHolderWithoutArgs
import com.peltara.vpncore.internal.DeviceVpnNetworksPublisherImpl

class DeviceVpnNetworksPublisherFactory private constructor() {

    companion object : SingletonHolderWithoutArgs<DeviceVpnNetworksPublisher>(::DeviceVpnNetworksPublisherImpl)
}
