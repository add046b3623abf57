package com.att.halox.common.beans;

/** Tokens from a certificate-based token request. */
public class CertOAuthTokenResponseBean extends CertAuthCoreResponseBean {
    private final String refreshToken;

    public CertOAuthTokenResponseBean(String accessToken, String expiresIn, String refreshToken, String idToken) {
        super(accessToken, idToken, expiresIn);
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
