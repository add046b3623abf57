package com.att.halox.common.beans;

public class LogoutRequestBean extends BaseRequest {
    private String token_type_hint;
    private String access_token;
    private String client_secret;

    /** A revoke request: the token, the client it was issued to, its kind and the client secret. */
    public LogoutRequestBean(String token, String clientId, String token_type_hint, String client_secret) {
        this.access_token = token;
        setClient_id(clientId);
        this.token_type_hint = token_type_hint;
        this.client_secret = client_secret;
    }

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
