/*
 * Wraps the Wi-Fi service block stored under the JSON key "SM Wifi Service"; the key contains
 * spaces, so only the annotation maps it, and the getter is null when it is absent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RGRestoreEventCustomizedSettingsInfo implements Serializable {
    @SerializedName("SM Wifi Service")
    private RGRestoreEventCustomizedSettingsWifiServiceInfo rgRestoreEventCustomizedSettingsWifiServiceInfo;

    public RGRestoreEventCustomizedSettingsWifiServiceInfo getSMWifiService() {
        return rgRestoreEventCustomizedSettingsWifiServiceInfo;
    }
}
