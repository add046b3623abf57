/*
 * Makes a VpnPackagesConfigProvider reachable through the companion object, whose holder is given
 * the implementation's no-argument constructor.
 */
package com.peltara.vpncore

import com.peltara.androidcommons.factory.SingletonHolderWithoutArgs
import com.peltara.vpncore.internal.VpnPackagesConfigProviderImpl

class VpnPackagesConfigProviderFactory private constructor() {

    companion object : SingletonHolderWithoutArgs<VpnPackagesConfigProvider>(::VpnPackagesConfigProviderImpl)
}
