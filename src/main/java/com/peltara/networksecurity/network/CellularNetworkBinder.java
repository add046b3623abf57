package com.peltara.networksecurity.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import net.jcip.annotations.ThreadSafe;

/**
 * Requests an internet capable cellular network and binds the process to it once it becomes
 * available, until the request is released.
 */
@ThreadSafe
public final class CellularNetworkBinder extends ConnectivityManager.NetworkCallback
    implements NetworkBinder {
    public static final Logger LOG = LoggerFactory.getLogger(CellularNetworkBinder.class);

    public final ConnectivityManager connectivityManager;
    /**
     * Guarded by this object's monitor. It is true from a request until doRelease runs.
     */
    public boolean requested = false;

    public CellularNetworkBinder(ConnectivityManager inConnectivityManager) {
        connectivityManager = inConnectivityManager;
    }

    /**
     * Idempotent: while a request is outstanding, further calls do nothing. Always returns true.
     */
    @Override
    public final synchronized boolean requestNetwork() {
        if (!isRequested()) {
            doRequest();
        }
        return true;
    }

    @Override
    public final synchronized boolean releaseNetwork() {
        // We only actually perform the bind/unbind if we had made a request.
        if (isRequested()) {
            doRelease();
        }
        return true;
    }

    @Override
    public final synchronized boolean isRequested() {
        return requested;
    }

    /**
     * Registers this object as the callback. The requested check in requestNetwork keeps it from
     * being registered twice.
     */
    public final synchronized void doRequest() {
        LOG.debug("Requesting network");
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // request an internet capable cellular network.
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        connectivityManager.requestNetwork(builder.build(), this);
        requested = true;
    }

    /**
     * Unbinds the process before unregistering, so the process is not left bound to the cellular
     * network once the request ends.
     */
    public final synchronized void doRelease() {
        if (!requested) {
            return;
        }

        // Clears a previous bindProcessToNetwork call, restoring the app to the system default network.
        connectivityManager.bindProcessToNetwork(null);

        // Stop requesting all networks
        connectivityManager.unregisterNetworkCallback(this);
        requested = false;
        LOG.debug("Released network");
    }

    @Override
    public final synchronized void onAvailable(Network network) {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
        if (networkInfo != null) {
            // Binds future process' sockets to the specified Network.
            connectivityManager.bindProcessToNetwork(network);
            LOG.debug("network available with type {} name {}", networkInfo.getType(),
                networkInfo.getTypeName());
        }
    }
}
