package com.att.astb.lib.comm.util.beans;

import com.att.halox.common.conf.CCLanguage;

import org.json.JSONArray;

/** What the device-info update sends: the client, the user's access token, the device and its SIM tokens. */
public class UpdateDeviceInfoBean {
    private final String client_id;
    private final String eapToken;
    private final String mspToken;
    private final String accessToken;
    private final String deviceMake;
    private final String deviceModel;
    private final String deviceType;
    private final String deviceIdentifier;
    private final String deviceOS;
    private final String deviceOSVersion;
    private final String pushToken;
    private final String mkUUID;
    private final String mkVersion;
    private final String mkSDKVersion;
    private final CCLanguage mkLanguage;
    private JSONArray mspTokenArray;
    private JSONArray eapTokenArray;

    public UpdateDeviceInfoBean(String client_id, String eapToken, String mspToken, String accessToken, String deviceMake,
                                String deviceModel, String deviceType, String deviceIdentifier, String deviceOS,
                                String deviceOSVersion, String pushToken, String mkUUID, String mkVersion,
                                String mkSDKVersion, CCLanguage mkLanguage) {
        this.client_id = client_id;
        this.eapToken = eapToken;
        this.mspToken = mspToken;
        this.accessToken = accessToken;
        this.deviceMake = deviceMake;
        this.deviceModel = deviceModel;
        this.deviceType = deviceType;
        this.deviceIdentifier = deviceIdentifier;
        this.deviceOS = deviceOS;
        this.deviceOSVersion = deviceOSVersion;
        this.pushToken = pushToken;
        this.mkUUID = mkUUID;
        this.mkVersion = mkVersion;
        this.mkSDKVersion = mkSDKVersion;
        this.mkLanguage = mkLanguage;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getEapToken() {
        return eapToken;
    }

    public String getMspToken() {
        return mspToken;
    }

    public String getAccessToken() {
        return accessToken;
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

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public String getPushToken() {
        return pushToken;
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

    public CCLanguage getMkLanguage() {
        return mkLanguage;
    }

    public JSONArray getMspTokenArray() {
        return mspTokenArray;
    }

    public void setMspTokenArray(JSONArray mspTokenArray) {
        this.mspTokenArray = mspTokenArray;
    }

    public JSONArray getEapTokenArray() {
        return eapTokenArray;
    }

    public void setEapTokenArray(JSONArray eapTokenArray) {
        this.eapTokenArray = eapTokenArray;
    }
}
