package com.att.halox.common.beans;

public class ChangePwdBean extends BaseRequest {
    private String accessToken;
    private String userGuid;
    private String userGroup;
    private String newPassword;
    private String oldPassword;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }
}
