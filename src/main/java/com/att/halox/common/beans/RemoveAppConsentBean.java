package com.att.halox.common.beans;

public class RemoveAppConsentBean extends BaseRequest {
    private String accessToken;
    private String trustedClientId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTrustedClientId() {
        return trustedClientId;
    }
}
