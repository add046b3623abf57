/*
 * Converts an Android SubscriptionInfo into a SimNetworkProviderInfo, passing the carrier name
 * through SimOperatorName sanitizing. The mcc and mnc helpers read the string getters on Android Q
 * and later and the integer getters before that. A failed parse is logged and yields null, which
 * makes the whole conversion return null.
 */
@file:JvmName("SimNetworkProviderInfoKt")

package com.norlalia.hybridlink.cellular

import android.os.Build
import android.telephony.SubscriptionInfo

import com.norlalia.hybridlink.config.SimNetworkCode
import com.norlalia.hybridlink.logging.HLog

public fun SubscriptionInfo.toProviderInfo(): SimNetworkProviderInfo? {
    return if (mnc() == null || mcc() == null) {
        HLog.e("Error converting SubInfo into ProvInfo. mnc: ${mnc()} mcc: ${mcc()}")
        null
    } else {
        SimNetworkProviderInfo(
            networkProvider = SimOperatorName.sanitizeSimOperatorName(carrierName.toString()),
            subscriptionId = subscriptionId,
            simNetworkCode = SimNetworkCode(
                mcc = mcc()!!,
                mnc = mnc()!!
            )
        )
    }
}

private fun SubscriptionInfo.mnc(): Int? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            // Parsing drops leading zeros, so a string "01" becomes 1.
            mncString?.toInt()
        } catch (exception: NumberFormatException) {
            HLog.e("Failed to cast mncString '${mncString}' to Int. Exception: $exception")
            null
        }
    } else
        mnc
}

private fun SubscriptionInfo.mcc(): Int? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            mccString?.toInt()
        } catch (exception: NumberFormatException) {
            HLog.e("Failed to cast mccString '${mccString}' to Int. Exception: $exception")
            null
        }
    } else
        mcc
}
