/*
 * Holds a ComponentUtils instance and the NetworkSupport that the given factory builds once at
 * construction; that support is null on pre-Lollipop devices, so callers must check it.
 */
package com.peltara.networksecurity.network;

import com.peltara.androidcommons.util.ComponentUtils;

/**
 * Container injection class to hold dependency for network security package
 */
public final class NetworkComponent {
    public final ComponentUtils componentUtils;
    public final NetworkSupport networkSupport;

    public NetworkComponent(ComponentUtils inComponentUtils,
        NetworkSupportFactory inNetworkSupportFactory) {
        componentUtils = inComponentUtils;
        networkSupport = inNetworkSupportFactory.createNetworkSupport();
    }
}
