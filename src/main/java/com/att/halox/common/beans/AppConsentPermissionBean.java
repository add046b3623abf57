package com.att.halox.common.beans;

public class AppConsentPermissionBean extends BaseRequest {
    private String set_new_cookie;
    private String consent_verifier;

    public String getSet_new_cookie() {
        return set_new_cookie;
    }

    public String getConsent_verifier() {
        return consent_verifier;
    }
}
