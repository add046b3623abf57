package com.peltara.sdkcoresecurity.internal;

import com.peltara.analytics.Stats;
import com.peltara.restclient.DefaultLookoutRestClient;
import com.peltara.restclient.LookoutRestClient;
import com.peltara.restclient.LookoutRestClientFactory;
import com.peltara.restclient.internal.okhttp.RetryingDispatcher;
import com.peltara.restclient.internal.okhttp.OkHttpExecutor;
import com.peltara.restclient.keymaster.MasterAuthToken;
import com.peltara.restclient.proxy.NetworkSettingsDatastore;

import okhttp3.OkHttpClient;

/**
 * Builds the SDK's rest client for the services' base URL, authenticated with the device's master
 * token once the device is enrolled. resetRestClient drops the client so the next one is built
 * with the current token and network settings.
 */
public class DefaultLookoutRestClientFactory implements LookoutRestClientFactory {

    private final String servicesBaseUrl;
    private DeviceStore deviceStore;
    private final NetworkSettingsDatastore networkSettingsDatastore;
    private final Stats stats;
    private LookoutRestClient restClient;

    public DefaultLookoutRestClientFactory(String servicesBaseUrl, DeviceStore deviceStore,
            NetworkSettingsDatastore networkSettingsDatastore, Stats stats) {
        this.servicesBaseUrl = servicesBaseUrl;
        this.deviceStore = deviceStore;
        this.networkSettingsDatastore = networkSettingsDatastore;
        this.stats = stats;
    }

    @Override
    public synchronized LookoutRestClient getRestClient() {
        if (restClient == null) {
            String masterToken = deviceStore.getMasterToken();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .proxy(networkSettingsDatastore.getProxy())
                    .build();
            restClient = new DefaultLookoutRestClient(okHttpClient, servicesBaseUrl,
                    masterToken == null ? null : new MasterAuthToken(masterToken),
                    new RetryingDispatcher(new OkHttpExecutor(), new RetryingDispatcher.Backoff(), stats));
        }
        return restClient;
    }

    /** The device of the application that initialized the SDK last; its client is built anew. */
    public synchronized void setDeviceStore(DeviceStore deviceStore) {
        this.deviceStore = deviceStore;
        restClient = null;
    }

    public synchronized void resetRestClient() {
        restClient = null;
    }
}
