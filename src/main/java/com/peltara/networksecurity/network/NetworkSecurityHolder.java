/*
 * Lazily builds one process-wide DefaultNetworkMonitor and returns it from every holder instance.
 * On the first call it assembles the monitor from this holder's context: the info provider and
 * network binder from ConnectivityProviders, an identity factory over the Wi-Fi and telephony
 * services, a clock, version utilities and a NetworkSecurityFactory.
 */
package com.peltara.networksecurity.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.peltara.androidcommons.util.AndroidVersionUtils;
import com.peltara.androidcommons.util.WifiUtils;
import com.peltara.javacommons.Clock;
import com.peltara.networksecurity.NetworkSecurityFactory;

/**
 * Holder class to keep a single shared {@link DefaultNetworkMonitor} reference
 * in memory, created on first use.
 */
public final class NetworkSecurityHolder {
    public static DefaultNetworkMonitor sharedMonitor;
    public final Context context;

    public NetworkSecurityHolder(Context inContext) {
        context = inContext;
    }

    public final synchronized DefaultNetworkMonitor getMonitor() {
        // The class-level lock guards the static field, so two holders cannot both create a
        // monitor. Later calls return that first monitor even when they come from a holder with a
        // different context.
        synchronized (NetworkSecurityHolder.class) {
        if (sharedMonitor == null) {
            NetworkInfoProvider2 infoProvider =
                new ConnectivityProviders(context).getNetworkInfoProvider();
            ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // ConnectivityProviders caches its provider and binder in static fields, so these two
            // separate ConnectivityProviders instances still hand out the same shared objects.
            NetworkBinder binder =
                new ConnectivityProviders(connectivityManager, new AndroidVersionUtils()).getNetworkBinder();
            NetworkIdentityFactory identityFactory = new NetworkIdentityFactory(new WifiUtils(context),
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE), context);
            sharedMonitor = new DefaultNetworkMonitor(infoProvider, binder, identityFactory, new Clock(),
                new AndroidVersionUtils(), new NetworkSecurityFactory(context));
        }

        return sharedMonitor;
        }
    }
}
