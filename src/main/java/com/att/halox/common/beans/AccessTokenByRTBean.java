package com.att.halox.common.beans;

public class AccessTokenByRTBean extends BaseRequest {
    private String refreshToken;
    private String client_secret;
    private String code_verifier;
    private String bioInfo;
    // TODO ctor(String, String, String, String, String, String, String)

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
