package com.att.halox.common.beans;

public class UpdateInfoBean extends BaseRequest {
    private String accessToken;
    private String deviceIMSI;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceIMSI() {
        return deviceIMSI;
    }
}
