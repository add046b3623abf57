package com.peltara.sdkcoresecurity.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What enrolment gave this device, kept across starts: its guid and master token, and the API key
 * it was enrolled with.
 */
public class DeviceStore {

    private static final String PREFS = "com.peltara.sdkcoresecurity";
    private static final String DEVICE_GUID = "device_guid";
    private static final String MASTER_TOKEN = "master_token";
    private static final String API_KEY = "api_key";

    private final SharedPreferences prefs;

    public DeviceStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getDeviceGuid() {
        return prefs.getString(DEVICE_GUID, null);
    }

    public String getMasterToken() {
        return prefs.getString(MASTER_TOKEN, null);
    }

    public String getApiKey() {
        return prefs.getString(API_KEY, null);
    }

    public void store(String apiKey, String deviceGuid, String masterToken) {
        prefs.edit()
                .putString(API_KEY, apiKey)
                .putString(DEVICE_GUID, deviceGuid)
                .putString(MASTER_TOKEN, masterToken)
                .apply();
    }
}
