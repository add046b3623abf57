package com.att.halox.common.beans;

public class AccessTokenByRTBean extends BaseRequest {
    private String refreshToken;
    private String client_secret;
    private String code_verifier;
    private String bioInfo;

    /** A refresh-token grant; empty values are left out of the request. */
    public AccessTokenByRTBean(String refreshToken, String client_id, String client_secret, String code_verifier,
                               String code_challenge, String code_challenge_method, String bioInfo) {
        this.refreshToken = refreshToken;
        setClient_id(client_id);
        this.client_secret = client_secret;
        this.code_verifier = code_verifier;
        setCode_challenge(code_challenge);
        setCode_challenge_method(code_challenge_method);
        this.bioInfo = bioInfo;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    public String getBioInfo() {
        return bioInfo;
    }
}
