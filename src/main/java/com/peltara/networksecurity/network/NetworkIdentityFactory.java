/*
 * Builds a NetworkIdentity for a ConnectivityManager connection type and chooses the name by type.
 * VPN gets the fixed VPN name, Wi-Fi gets the SSID from a WifiNetworkIdentifier over the current
 * WifiInfo, and mobile gets the carrier operator name from TelephonyManager.
 */
package com.peltara.networksecurity.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;

import com.peltara.androidcommons.util.WifiUtils;

public final class NetworkIdentityFactory {
    public final WifiUtils wifiUtils;
    public final TelephonyManager telephonyManager;
    public final Context context;

    public NetworkIdentityFactory(WifiUtils inWifiUtils,
        TelephonyManager inTelephonyManager,
        Context inContext) {
        wifiUtils = inWifiUtils;
        telephonyManager = inTelephonyManager;
        context = inContext;
    }

    /**
     * Creates a {@link NetworkIdentity} for the given connection type.
     * <p/>
     */
    @SuppressWarnings("MissingPermission")
    public final NetworkIdentity createIdentity(int type) {
        String networkName;

        // Any other type, such as ethernet, gets an empty name, so two such identities with the
        // same type compare equal.
        switch (type) {
            case ConnectivityManager.TYPE_VPN:
                networkName = NetworkIdentity.VPN_NETWORK_NAME;
                break;
            case ConnectivityManager.TYPE_WIFI:
                // WifiInfo may be null when disconnected; WifiNetworkIdentifier then returns an
                // empty name instead of failing.
                WifiInfo wifiInfo = wifiUtils.getWifiInfo();
                NetworkIdentifier wifiIdentifier = new WifiNetworkIdentifier(
                    wifiInfo, context);
                networkName = wifiIdentifier.getNetworkName();
                break;
            case ConnectivityManager.TYPE_MOBILE:
                networkName = telephonyManager.getNetworkOperatorName();
                break;
            default:
                networkName = "";
                break;
        }
        return new NetworkIdentity(networkName, type);
    }
}
