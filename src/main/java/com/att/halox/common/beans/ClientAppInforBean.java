package com.att.halox.common.beans;

import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;

/** The client's side of an authorization-code request and of exchanging the code for tokens. */
public class ClientAppInforBean extends BaseRequest {
    private ResponseType[] response_type;
    private final String clientId_AuthorizeCode;
    private final String clientSecret_AuthorizeCode;
    private final String code_verifier;

    public ClientAppInforBean(String clientId, String clientSecret, String redirect_uri, String state, String code_verifier,
                              String code_challenge, ResponseType[] response_types, ScopeItem[] scopes, String nonce) {
        this.clientId_AuthorizeCode = clientId;
        this.clientSecret_AuthorizeCode = clientSecret;
        this.code_verifier = code_verifier;
        setClient_id(clientId);
        setRedirect_uri(redirect_uri);
        setState(state);
        setCode_challenge(code_challenge);
        setResponse_types(response_types);
        setScopes(scopes);
        setNonce(nonce);
    }

    public String getClientId_AuthorizeCode() {
        return clientId_AuthorizeCode;
    }

    public String getClientSecret_AuthorizeCode() {
        return clientSecret_AuthorizeCode;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    /** The response types joined by spaces, e.g. "code id_token"; null without any. */
    public String getResponse_typeByString() {
        ResponseType[] types = getResponse_types();
        if (types == null || types.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ResponseType t : types) {
            sb.append(sb.length() > 0 ? " " : "").append(t.getValue());
        }
        return sb.toString();
    }

    /** The scopes joined by spaces, e.g. "openid profile"; null without any. */
    public String getScopesByString() {
        ScopeItem[] items = getScopes();
        if (items == null || items.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ScopeItem s : items) {
            sb.append(sb.length() > 0 ? " " : "").append(s.getValue());
        }
        return sb.toString();
    }

    public void setResponse_type(ResponseType[] response_type) {
        this.response_type = response_type;
        setResponse_types(response_type);
    }
}
