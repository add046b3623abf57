package com.norlalia.hybridlink.cellular

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.SignalStrength
import android.telephony.SubscriptionManager
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.netquality.NetworkQuality
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.norlalia.hybridlink.sockets.ActiveNetworkUpdateListener
import com.norlalia.hybridlink.util.PingTracker

/**
 * Mobile data state as reported by the telephony callbacks of [CellularInfoManager]; tells the
 * cellular socket ([listener]) which subscription carries data.
 */
class CellularState(
    private val context: Context,
    private val cellularInfoManager: CellularInfoManager,
    private val dataSimManager: DataSimManager,
) : CellularInfoUpdatedListener {
    var listener: ActiveNetworkUpdateListener? = null

    private val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private var isStarted = false
    private var strength = 0
    private var networkType = ""

    private val hasReadPhoneStatePermission: Boolean
        get() = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED

    fun start() {
        cellularInfoManager.listener = this
        cellularInfoManager.start(hasReadPhoneStatePermission)
        isStarted = true
        onActiveDataSubscriptionIdChanged(SubscriptionManager.getDefaultDataSubscriptionId())
    }

    fun stop() {
        cellularInfoManager.stop()
        isStarted = false
    }

    /**
     * Registers the callbacks again, now including the subscription id callback.
     */
    fun onPermissionGranted() {
        if (isStarted) start()
    }

    override fun onSignalStrengthChanged(strength: SignalStrength?) {
        this.strength = strength?.level ?: 0
    }

    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        networkType = telephonyDisplayInfo.networkType.toString()
    }

    override fun onDataConnectionStateChanged() = Unit

    override fun onActiveDataSubscriptionIdChanged(subId: Int) {
        if (hasReadPhoneStatePermission) {
            listener?.onActiveNetworkUpdated(subId)
        } else {
            listener?.onPermissionNotGranted()
        }
    }

    private val status: ConnectionState
        get() = if (telephonyManager.dataState == TelephonyManager.DATA_CONNECTED) {
            ConnectionState.CONNECTED
        } else {
            ConnectionState.DISCONNECTED
        }

    private val provider: String
        get() = telephonyManager.networkOperatorName.orEmpty()
            .let { SimOperatorName.sanitizeSimOperatorName(it) }
            .ifBlank { SimNetworkProviderInfo.NO_NETWORK_PROVIDER }

    private fun dataSimStatus(): DataSimStatus {
        if (!hasReadPhoneStatePermission) return DataSimStatus.UNKNOWN
        val subscriptionManager =
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val active = subscriptionManager.activeSubscriptionInfoList.orEmpty()
        val dataSubId = SubscriptionManager.getDefaultDataSubscriptionId()
        return dataSimManager.getDataSimStatus(
            active.firstOrNull { it.subscriptionId == dataSubId }?.toProviderInfo(),
            active.mapNotNull { it.toProviderInfo() }
        )
    }

    fun toCellularInfo(pingTracker: PingTracker?, networkQuality: NetworkQualityData?): CellularInfo =
        CellularInfo(
            status = status,
            provider = provider,
            type = networkType,
            strength = strength,
            minrtt = pingTracker?.getMin() ?: 0,
            maxrtt = pingTracker?.getMax() ?: 0,
            loss = pingTracker?.lost ?: 0,
            networkQuality = networkQuality ?: NetworkQualityData(NetworkQuality.OFF, 0),
            dataSimStatus = dataSimStatus(),
        )

    fun toDiagnostic(): String =
        "Cellular: $status\nProvider: $provider\nType: $networkType\nStrength: $strength"
}
