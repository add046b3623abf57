package com.peltara.networksecurity.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.peltara.androidcommons.util.AndroidVersionUtils;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

/**
 * Returns the platform specific {@link NetworkInfoProvider2} or
 * {@link NetworkBinder} for the current platform. The providers are static
 * so they share the lifecycle of this process.
 */
@ThreadSafe
public final class ConnectivityProviders {
    /**
     * Set on first use and then reused by every instance. The first caller's ConnectivityManager
     * and version check decide the implementation for the whole process.
     */
    @GuardedBy("INSTANCE_LOCK") public static NetworkInfoProvider2 sharedInfoProvider;
    @GuardedBy("INSTANCE_LOCK") public static NetworkBinder sharedBinder;
    public static final Object INSTANCE_LOCK = new Object();

    public final ConnectivityManager connectivityManager;
    public final AndroidVersionUtils versionUtils;


    public ConnectivityProviders(Context inContext) {
        this((ConnectivityManager)inContext.getSystemService(Context.CONNECTIVITY_SERVICE),
            new AndroidVersionUtils());
    }

    public ConnectivityProviders(ConnectivityManager inConnectivityManager,
                          AndroidVersionUtils inVersionUtils) {
        connectivityManager = inConnectivityManager;
        versionUtils = inVersionUtils;
    }

    /**
     * Uses {@link AndroidVersionUtils} to determine the correct implementation of
     * {@link NetworkInfoProvider2} to return.
     *
     * @return The shared NetworkInfoProvider2.
     */
    public final NetworkInfoProvider2 getNetworkInfoProvider() {
        // Every read and write happens under INSTANCE_LOCK, so concurrent first calls still create
        // only one provider.
        synchronized (INSTANCE_LOCK) {
            if (sharedInfoProvider != null) {
                return sharedInfoProvider;
            }

            if (versionUtils.isPreLollipop()) {
                sharedInfoProvider = new PreLollipopNetworkProvider(connectivityManager);
            } else {
                sharedInfoProvider =
                        new LollipopNetworkProvider(connectivityManager, new AndroidVersionUtils());
            }
            return sharedInfoProvider;
        }
    }

    /**
     * Uses {@link AndroidVersionUtils} to determine the correct implementation of
     * {@link NetworkBinder} to return.
     *
     * @return The shared NetworkBinder.
     */
    public final NetworkBinder getNetworkBinder() {
        // Follows the same pattern as getNetworkInfoProvider. Pre-Lollipop gets a binder that does
        // nothing.
        synchronized (INSTANCE_LOCK) {
            if (sharedBinder != null) {
                return sharedBinder;
            }

            if (versionUtils.isPreLollipop()) {
                sharedBinder = new NoOpNetworkBinder();
            } else {
                sharedBinder = new CellularNetworkBinder(connectivityManager);
            }
            return sharedBinder;
        }
    }
}
