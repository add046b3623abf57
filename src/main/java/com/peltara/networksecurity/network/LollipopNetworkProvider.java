package com.peltara.networksecurity.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.peltara.androidcommons.util.AndroidVersionUtils;

import java.util.ArrayList;

/**
 * Network info provider for Lollipop and above.
 */
public final class LollipopNetworkProvider implements NetworkInfoProvider2 {
    public final ConnectivityManager connectivityManager;
    public final AndroidVersionUtils versionUtils;

    public LollipopNetworkProvider(ConnectivityManager inConnectivityManager,
        AndroidVersionUtils inVersionUtils) {
        connectivityManager = inConnectivityManager;
        versionUtils = inVersionUtils;
    }


    /**
     * Never returns null. The list is empty below Lollipop, when getAllNetworks returns null, or
     * when no network is connected.
     */
    @Override
    public final ArrayList<NetworkInfo> getConnectedNetworks() {
        ArrayList<NetworkInfo> networkInfos = new ArrayList<>();
        if (versionUtils.isLollipopAndAbove()) {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null) {
                // collect all connected networks.
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        networkInfos.add(networkInfo);
                    }
                }
            }
        }
        return networkInfos;
    }

    /**
     * If the process is bound to a network ({@code getBoundNetworkForProcess} on Marshmallow and
     * above, {@code getProcessDefaultNetwork} below), returns the network info of that network.
     *
     * Otherwise returns the default active network info.
     *
     * @return NetworkInfo the info of the bound network, otherwise the default active network.
     */
    @Override
    public final NetworkInfo getActiveNetworkInfo() {
        Network network = null;
        // getBoundNetworkForProcess exists from Marshmallow on. Older releases use the static
        // getProcessDefaultNetwork.
        if (versionUtils.isVersionAndAbove(Build.VERSION_CODES.M)) {
            network = connectivityManager.getBoundNetworkForProcess();
        } else {
            network = ConnectivityManager.getProcessDefaultNetwork();
        }

        NetworkInfo defaultActiveNetwork = connectivityManager.getActiveNetworkInfo();
        // A bound network overrides the default active one. If the bound network has no info, null
        // is returned rather than the default.
        if (network != null) {
            defaultActiveNetwork = connectivityManager.getNetworkInfo(network);
        }

        return defaultActiveNetwork;
    }
}
