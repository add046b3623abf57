package com.att.halox.common.beans;

public class ChangePwdMKHaloE extends BaseRequest {
    private String accessToken;
    private String uid;
    private String currentPassword;
    private String newPassword;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
