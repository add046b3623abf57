package com.att.astb.lib.comm.util.beans;

import org.json.JSONArray;

public class UpdateDeviceInfoBean {
    private JSONArray mspTokenArray;
    private JSONArray eapTokenArray;
    private String deviceIdentifier;
    private String deviceOS;
    private String pushToken;
    private String deviceMake;
    private String deviceModel;
    private String deviceType;
    private String deviceOSVersion;
    private String mkUUID;
    private String mkVersion;
    private String mkSDKVersion;
    private String mkLanguage;
    private String accessToken;

    public void setMspTokenArray(JSONArray mspTokenArray) {
        this.mspTokenArray = mspTokenArray;
    }

    public void setEapTokenArray(JSONArray eapTokenArray) {
        this.eapTokenArray = eapTokenArray;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getDeviceMake() {
        return deviceMake;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public String getMkUUID() {
        return mkUUID;
    }

    public String getMkVersion() {
        return mkVersion;
    }

    public String getMkSDKVersion() {
        return mkSDKVersion;
    }

    public String getMkLanguage() {
        return mkLanguage;
    }

    public JSONArray getEapTokenArray() {
        return eapTokenArray;
    }

    public JSONArray getMspTokenArray() {
        return mspTokenArray;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
