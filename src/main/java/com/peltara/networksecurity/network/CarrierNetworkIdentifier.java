/*
 * Identifies the mobile carrier connection: it always reports the mobile carrier connection type
 * and takes the network name from the TelephonyManager's operator name, with the base class built
 * from the given context.
 */
package com.peltara.networksecurity.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.peltara.bluffdale.enums.NetworkConnectionType;

/**
 * Provides details about the mobile carrier network
 */
public final class CarrierNetworkIdentifier extends NetworkIdentifier {
    public final TelephonyManager telephonyManager;

    public CarrierNetworkIdentifier(TelephonyManager inManager, Context inContext) {
        super(inContext);
        telephonyManager = inManager;
    }

    @Override
    public final NetworkConnectionType getConnectionType() {
        return NetworkConnectionType.NETWORK_CONNECTION_TYPE_MOBILE_CARRIER;
    }

    @Override
    public final String getNetworkName() {
        return telephonyManager.getNetworkOperatorName();
    }
}
