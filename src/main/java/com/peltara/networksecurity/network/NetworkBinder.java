package com.peltara.networksecurity.network;

/**
 * Basic interface to abstract binding network requests to the active interface.
 */
public interface NetworkBinder {
    /**
     * Request a network to bind the process to
     *
     * @return true if networks are being requested, false if otherwise
     */
    boolean requestNetwork();

    /**
     * Release the requested network as we no longer need to inspect the network
     *
     * @return true if releasing requested networks, false if otherwise
     */
    boolean releaseNetwork();

    /**
     * Returns true if there is an active network request.
     *
     * @return true if there is an active network request, false if otherwise.
     */
    boolean isRequested();
}
