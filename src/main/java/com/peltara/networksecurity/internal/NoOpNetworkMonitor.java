/*
 * Stands in for a network monitor when none should run. Listeners passed in are dropped and never
 * notified, start and setEnabled change nothing, and the query methods report disabled and
 * disconnected.
 */
package com.peltara.networksecurity.internal;

import com.peltara.networksecurity.network.NetworkIdentity;
import com.peltara.networksecurity.network.NetworkMonitor;
import com.peltara.networksecurity.network.NetworkStateListener;

/**
 * A {@link NetworkMonitor} that does nothing.
 */
public final class NoOpNetworkMonitor implements NetworkMonitor {

    @Override
    public void addListener(NetworkStateListener listener) {
        // noop
    }

    @Override
    public void setEnabled(boolean enabled) {
        // noop

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public NetworkIdentity createIdentity(int networkType) {
        // Returns the same shared dummy identity for every network type.
        return NetworkIdentity.DUMMY_NETWORK_IDENTITY;
    }

    @Override
    public boolean isConnected() {
        // Always returns false, so callers see no connection whatever the device's actual state.
        return false;
    }

    @Override
    public void addNetworkStateListener(NetworkStateListener networkStateListener) {
        // no op
    }

    @Override
    public void removeNetworkStateListener(NetworkStateListener networkStateListener) {
        // no op
    }

    @Override
    public void start() {
        // no op
    }
}
