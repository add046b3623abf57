package com.peltara.restclient.proxy;

import java.net.Proxy;

/**
 * The network settings the rest client is built with: the proxy its requests go through (none
 * unless one is set up).
 */
public class NetworkSettingsDatastore {

    public Proxy getProxy() {
        return Proxy.NO_PROXY;
    }
}
