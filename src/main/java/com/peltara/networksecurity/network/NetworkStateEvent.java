/*
 * Records one network state change together with the identity of the network it concerns and a
 * creation time, which is read once from the supplied Clock at construction.
 */
package com.peltara.networksecurity.network;

import com.peltara.javacommons.Clock;

import net.jcip.annotations.Immutable;

/**
 * Class to hold network state events: network state and identity
 */
@Immutable
public final class NetworkStateEvent {
    public final NetworkIdentity networkIdentity;
    public final NetworkStateListener.NetworkState state;
    public final long timestampMillis;

    public NetworkStateEvent(NetworkStateListener.NetworkState inState,
        NetworkIdentity inNetworkIdentity, Clock inClock) {
        networkIdentity = inNetworkIdentity;
        state = inState;
        timestampMillis = inClock.currentTimeMillis();
    }

    /**
     * The timestamp is left out, so two events that differ only in time print the same.
     */
    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(networkIdentity.toString());
        builder.append(" state ");
        builder.append(state);
        return builder.toString();
    }
}
