package com.att.halox.common.beans;

/** What a certificate-based sign-in hands back on success. */
public class CertAuthCoreResponseBean {
    private final String accessToken;
    private final String idToken;
    private final String expiresIn;

    public CertAuthCoreResponseBean(String accessToken, String idToken, String expiresIn) {
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }
}
