package com.peltara.networksecurity.network;

/**
 * A No-Op implementation of the {@link NetworkBinder} class for use with api 20 and below which
 * doesn't support network binding functionality
 */
public final class NoOpNetworkBinder implements NetworkBinder {

    /**
     * Every method returns false, so callers never see an outstanding request or a release.
     */
    @Override
    public final synchronized boolean requestNetwork() {
        return false;
    }

    @Override
    public final synchronized boolean releaseNetwork() {
        return false;
    }

    @Override
    public final synchronized boolean isRequested() {
        return false;
    }
}
