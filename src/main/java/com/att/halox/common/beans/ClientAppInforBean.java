package com.att.halox.common.beans;

import com.att.halox.common.conf.ResponseType;

public class ClientAppInforBean extends BaseRequest {
    private String clientId_AuthorizeCode;
    private String response_typeByString;
    private String scopesByString;
    private String clientSecret_AuthorizeCode;
    private String code_verifier;
    private ResponseType[] response_type;
    // TODO ctor(String, String, String, String, String, String, ResponseType[], ScopeItem[], String)

    public String getClientId_AuthorizeCode() {
        return clientId_AuthorizeCode;
    }

    public String getResponse_typeByString() {
        return response_typeByString;
    }

    public String getScopesByString() {
        return scopesByString;
    }

    public String getClientSecret_AuthorizeCode() {
        return clientSecret_AuthorizeCode;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    public void setResponse_type(ResponseType[] response_type) {
        this.response_type = response_type;
    }
}
