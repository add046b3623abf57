package com.peltara.restclient;

import com.peltara.restclient.proxy.NetworkSettingsDatastore;

public interface LookoutRestClientComponent {
    LookoutRestClientFactory lookoutRestClientFactory();

    NetworkSettingsDatastore networkSettingsDatastore();
}
