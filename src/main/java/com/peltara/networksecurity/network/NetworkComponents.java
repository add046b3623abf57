/*
 * Bundles the context with a ConnectivityProviders, a NetworkCapabilitiesUtils and a WifiUtils for
 * use across the network security package.
 */
package com.peltara.networksecurity.network;

import android.content.Context;

import com.peltara.androidcommons.util.NetworkCapabilitiesUtils;
import com.peltara.androidcommons.util.WifiUtils;

/**
 * Container injection class to hold dependency for network security package
 */
public final class NetworkComponents {
    public final Context context;
    public final ConnectivityProviders providers;
    public final NetworkCapabilitiesUtils capabilitiesUtils;
    public final WifiUtils wifiUtils;

    /**
     * Builds each helper from the same context, while the four-argument constructor lets callers
     * supply prebuilt helpers instead.
     */
    public NetworkComponents(Context inContext) {
        this(inContext, new ConnectivityProviders(inContext),
            new NetworkCapabilitiesUtils(inContext), new WifiUtils(inContext));
    }

    public NetworkComponents(Context inContext, ConnectivityProviders inProviders,
        NetworkCapabilitiesUtils inNetworkcapabilitiesUtils, WifiUtils inWifiUtils) {
        context = inContext;
        providers = inProviders;
        capabilitiesUtils = inNetworkcapabilitiesUtils;
        wifiUtils = inWifiUtils;
    }
}
