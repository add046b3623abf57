package com.att.halox.common.beans;

public class LogoutRequestBean extends BaseRequest {
    private String token_type_hint;
    private String access_token;
    private String client_secret;
    // TODO ctor(String, String, String, String)

    public String getToken_type_hint() {
        return token_type_hint;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getClient_secret() {
        return client_secret;
    }
}
