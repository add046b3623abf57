package com.att.halox.common.beans;

/** The answer of a certificate-based authorization: the code or tokens, with state and scope. */
public class CertOAuthResponseBean extends CertAuthCoreResponseBean {
    private final String code;
    private final String state;
    private final String token_type;
    private final String scope;

    public CertOAuthResponseBean(String code, String state, String token_type, String scope, String idToken,
                                 String accessToken, String expiresIn) {
        super(accessToken, idToken, expiresIn);
        this.code = code;
        this.state = state;
        this.token_type = token_type;
        this.scope = scope;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getScope() {
        return scope;
    }
}
