package com.att.halox.common.beans;

public class ForgotPasswordBean extends BaseRequest {
    private String userid;
    private String token;
    private String password;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }
}
