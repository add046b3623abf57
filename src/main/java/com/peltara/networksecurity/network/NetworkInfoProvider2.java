package com.peltara.networksecurity.network;

import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Provides systems specific details about the active network state, and all connected networks,
 * through the {@code ConnectivityManager}.
 *
 * @see LollipopNetworkProvider
 * @see PreLollipopNetworkProvider
 */
public interface NetworkInfoProvider2 {

    /**
     * Returns all networks that are connected, since {@code ConnectivityManager#getAllNetworks()}
     * returns all networks even those that are not connected.
     */
    ArrayList<NetworkInfo> getConnectedNetworks();

    /**
     * Returns the current active network info the app is bound to.
     */
    NetworkInfo getActiveNetworkInfo();
}
