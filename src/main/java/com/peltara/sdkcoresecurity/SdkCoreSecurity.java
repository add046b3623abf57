package com.peltara.sdkcoresecurity;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.peltara.analytics.AnalyticsComponent;
import com.peltara.analytics.Stats;
import com.peltara.androidcommons.AndroidCommonsComponent;
import com.peltara.androidcommons.util.LookoutCharsets;
import com.peltara.androidcommons.util.NetworkChecker;
import com.peltara.commonplatform.AndroidComponent;
import com.peltara.commonplatform.Components;
import com.peltara.restclient.ContentType;
import com.peltara.restclient.HttpMethod;
import com.peltara.restclient.LookoutRestClientComponent;
import com.peltara.restclient.LookoutRestClientFactory;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;
import com.peltara.restclient.LookoutRestResponse;
import com.peltara.restclient.proxy.NetworkSettingsDatastore;
import com.peltara.sdkcoresecurity.internal.DefaultLookoutRestClientFactory;
import com.peltara.sdkcoresecurity.internal.DeviceStore;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry of the security SDK: enrols this device with the security services under the app's API
 * key and sets up the components the other modules (ID Pro) use.
 * <p>
 * The services' base URL is the setting {@value #SERVICES_URL_META_DATA} in the app's manifest.
 */
public final class SdkCoreSecurity {

    public static final String SERVICES_URL_META_DATA = "com.peltara.sdk.SERVICES_URL";
    static final String ENROLLMENT_SERVICE = "enrollment";
    static final String DEVICES_PATH = "/api/v1/devices";

    private static final Logger logger = LoggerFactory.getLogger(SdkCoreSecurity.class);
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // One of each per process: the ID Pro manager keeps the rest client factory it is first given.
    private static final Stats stats = new Stats();
    private static final NetworkSettingsDatastore networkSettings = new NetworkSettingsDatastore();
    private static DefaultLookoutRestClientFactory restClientFactory;

    public enum SdkLogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        NONE
    }

    private SdkCoreSecurity() {
    }

    public static void setLogLevel(Application application, SdkLogLevel logLevel) {
        LoggerFactory.setLevel(logLevel.ordinal());
    }

    /**
     * Enrols the device with the API key (once per key) and reports the device guid, or the
     * failure, on the main thread.
     */
    public static void initialize(final Application application, final String apiKey,
            final SdkCoreSecurityListener listener) {
        executor.execute(() -> {
            try {
                String deviceGuid = enroll(application, apiKey);
                mainHandler.post(() -> listener.onInitializationSuccess(deviceGuid));
            } catch (SdkCoreException e) {
                logger.warn("Initialization failed: {}", e.getMessage());
                mainHandler.post(() -> listener.onInitializationFailure(e));
            }
        });
    }

    private static String enroll(Application application, String apiKey) throws SdkCoreException {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new SdkCoreException("Missing app key");
        }
        String servicesUrl = servicesUrl(application);
        DeviceStore deviceStore = new DeviceStore(application);
        if (restClientFactory == null) {
            restClientFactory = new DefaultLookoutRestClientFactory(servicesUrl, deviceStore, networkSettings, stats);
        } else {
            restClientFactory.setDeviceStore(deviceStore);
        }
        Components.register(AndroidComponent.class, () -> application);
        Components.register(AndroidCommonsComponent.class, () -> application);
        Components.register(AnalyticsComponent.class, () -> stats);
        Components.register(LookoutRestClientComponent.class, new LookoutRestClientComponent() {
            @Override
            public LookoutRestClientFactory lookoutRestClientFactory() {
                return restClientFactory;
            }

            @Override
            public NetworkSettingsDatastore networkSettingsDatastore() {
                return networkSettings;
            }
        });

        if (apiKey.equals(deviceStore.getApiKey()) && deviceStore.getDeviceGuid() != null) {
            return deviceStore.getDeviceGuid();
        }
        if (!new NetworkChecker(application).isNetworkAvailable()) {
            throw new SdkCoreException("Network unavailable");
        }
        try {
            JSONObject body = new JSONObject()
                    .put("api_key", apiKey)
                    .put("package_name", application.getPackageName());
            LookoutRestRequest request = new LookoutRestRequest.Builder(ENROLLMENT_SERVICE, HttpMethod.POST,
                    ContentType.JSON)
                    .path(DEVICES_PATH)
                    .body(body.toString().getBytes(LookoutCharsets.UTF_8))
                    .build();
            LookoutRestResponse response = restClientFactory.getRestClient().dispatchRequest(request);
            if (response.getHttpStatusCode() != 200 && response.getHttpStatusCode() != 201) {
                throw new SdkCoreException("Enrollment refused: HTTP " + response.getHttpStatusCode()
                        + " " + new String(response.getBody(), LookoutCharsets.UTF_8));
            }
            JSONObject reply = new JSONObject(new String(response.getBody(), LookoutCharsets.UTF_8));
            String deviceGuid = reply.getString("device_guid");
            deviceStore.store(apiKey, deviceGuid, reply.getString("master_token"));
            // The client built before enrolment has no token: the next one authenticates.
            restClientFactory.resetRestClient();
            return deviceGuid;
        } catch (LookoutRestException | JSONException e) {
            throw new SdkCoreException("Enrollment failed", e);
        }
    }

    private static String servicesUrl(Application application) throws SdkCoreException {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String url = metaData == null ? null : metaData.getString(SERVICES_URL_META_DATA);
            if (url == null) {
                throw new SdkCoreException("No " + SERVICES_URL_META_DATA + " in the manifest");
            }
            return url;
        } catch (PackageManager.NameNotFoundException e) {
            throw new SdkCoreException("Package not found", e);
        }
    }
}
