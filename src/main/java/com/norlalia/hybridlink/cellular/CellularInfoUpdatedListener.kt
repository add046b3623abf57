/*
 * Receives cell radio events forwarded by CellularInfoManager; strength can be null from its
 * pre-API-31 listener.
 */
package com.norlalia.hybridlink.cellular

import android.telephony.SignalStrength
import android.telephony.TelephonyDisplayInfo

interface CellularInfoUpdatedListener {
    fun onSignalStrengthChanged(strength: SignalStrength?)
    fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo)
    /**
     * Gets no arguments, since the manager drops state and network type.
     */
    fun onDataConnectionStateChanged()
    fun onActiveDataSubscriptionIdChanged(subId: Int)
}
