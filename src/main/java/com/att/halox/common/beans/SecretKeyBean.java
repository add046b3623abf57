package com.att.halox.common.beans;

public class SecretKeyBean extends BaseRequest {
    private String access_token;
    private String userID;
    private String device_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getUserID() {
        return userID;
    }

    public String getDevice_id() {
        return device_id;
    }
}
