/*
 * Read-only holder for SSID and password pairs parsed by Gson: a main pair, two suffixed main
 * pairs and a guest pair. With no setters, values come only from deserialization, and any absent
 * key leaves its getter returning null.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RGRestoreEventCustomizedSettingsWifiServiceInfo implements Serializable {
    @SerializedName("mainSsid")
    private String mainSsid;

    @SerializedName("mainPassword")
    private String mainPassword;

    /**
     * Field names keep the JSON keys' underscore suffixes exactly; each suffixed SSID pairs with
     * the password that has the same suffix.
     */
    @SerializedName("mainSsid_2")
    private String mainSsid_2;

    @SerializedName("mainPassword_2")
    private String mainPassword_2;

    @SerializedName("mainSsid_5")
    private String mainSsid_5;

    @SerializedName("mainPassword_5")
    private String mainPassword_5;

    @SerializedName("guestSsid")
    private String guestSsid;

    @SerializedName("guestPassword")
    private String guestPassword;

    public String getMainSsid_2() {
        return mainSsid_2;
    }

    public String getMainPassword_2() {
        return mainPassword_2;
    }

    public String getMainSsid_5() {
        return mainSsid_5;
    }

    public String getMainPassword_5() {
        return mainPassword_5;
    }

    public String getGuestSsid() {
        return guestSsid;
    }

    public String getGuestPassword() {
        return guestPassword;
    }

    public String getMainSsid() {
        return mainSsid;
    }

    public String getMainPassword() {
        return mainPassword;
    }
}
