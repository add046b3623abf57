/*
 * Identifies a Wi-Fi connection from the WifiInfo passed at construction, reporting the Wi-Fi
 * connection type, network ID, SSID and BSSID. A null WifiInfo is tolerated: each getter logs a
 * warning and returns its own fallback value.
 */
package com.peltara.networksecurity.network;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.peltara.bluffdale.enums.NetworkConnectionType;

public final class WifiNetworkIdentifier extends NetworkIdentifier {
    public final WifiInfo wifiInfo;

    public WifiNetworkIdentifier(WifiInfo inWifiInfo, Context inContext) {
        super(inContext);
        wifiInfo = inWifiInfo;
    }

    @Override
    public final NetworkConnectionType getConnectionType() {
        return NetworkConnectionType.NETWORK_CONNECTION_TYPE_WIFI;
    }

    @Override
    public final int getNetworkId() {
        // With no WifiInfo, -1 is returned as the network ID.
        if (wifiInfo == null) {
            logger.warn("Could not determine Network ID for Wifi connection. Connexion might have dropped.");
            return -1;
        }

        return  wifiInfo.getNetworkId();
    }

    @Override
    public final String getNetworkName() {
        if (wifiInfo == null) {
            logger.warn("Could not determine network name for Wifi connection. Connection might have dropped.");
            return "";
        }
        String networkName = wifiInfo.getSSID();
        // For example, an SSID reported as "Home" with quotes becomes Home; an unquoted SSID, or
        // null, passes through unchanged.
        if (networkName != null && networkName.startsWith("\"") && networkName.endsWith("\"")) {
            networkName = networkName.substring(1, networkName.length() - 1);
        }

        return networkName;
    }

    @Override
    public final String getBssid() {
        // Unlike the name getter, this returns null rather than an empty string, so callers must
        // handle null.
        if (wifiInfo == null) {
            logger.warn("Could not determine BSSID for Wifi connection. Connexion might have dropped.");
            return null;
        }

        return wifiInfo.getBSSID();
    }
}
