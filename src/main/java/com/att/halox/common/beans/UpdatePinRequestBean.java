package com.att.halox.common.beans;

public class UpdatePinRequestBean extends BaseRequest {
    private String access_token;
    private String sub;
    private String pin;

    public String getAccess_token() {
        return access_token;
    }

    public String getSub() {
        return sub;
    }

    public String getPin() {
        return pin;
    }
}
