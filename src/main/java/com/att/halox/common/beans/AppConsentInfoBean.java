package com.att.halox.common.beans;

public class AppConsentInfoBean extends BaseRequest {
    private String rediect_uri;
    private String access_token;

    public String getRediect_uri() {
        return rediect_uri;
    }

    public String getAccess_token() {
        return access_token;
    }
}
