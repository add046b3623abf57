/*
 * Answers network queries with ConnectivityManager calls available before Lollipop. The active
 * network is whatever the manager reports, and the connected list is built by filtering
 * getAllNetworkInfo.
 */
package com.peltara.networksecurity.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Network info provider for versions below Lollipop.
 */
public final class PreLollipopNetworkProvider implements NetworkInfoProvider2 {
    public final ConnectivityManager connectivityManager;

    public PreLollipopNetworkProvider(ConnectivityManager inConnectivityManager) {
        connectivityManager = inConnectivityManager;
    }

    /**
     * Returns a new list that is empty, not null, when the manager returns no array or nothing is
     * connected. Null entries and disconnected networks are skipped, and the array's order is
     * kept.
     */
    @Override public final ArrayList<NetworkInfo> getConnectedNetworks() {
        ArrayList<NetworkInfo> networkInfos = new ArrayList<>();
        NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
        if (networks != null) {
            // collect all connected networks.
            for (NetworkInfo networkInfo : networks) {
                if (networkInfo != null && networkInfo.isConnected()) {
                    networkInfos.add(networkInfo);
                }
            }
        }
        return networkInfos;
    }

    @Override public final NetworkInfo getActiveNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }
}
