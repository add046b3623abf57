package com.att.astb.lib.comm.util.beans;

import com.att.astb.lib.constants.AuthenticationMethod;

/** The tokens of one signed-in user, with how the user signed in. */
public class Token {
    private String refresh_token;
    private String serviceInfo;
    private AuthenticationType authNType;
    private AuthenticationMethod authNMethod;
    private String userId;
    private String tokenValue;
    private String error_code;
    private String error_msg;
    private boolean kms;
    private String accountType;
    private String id_token;
    public String userGroups;
    private String clientID;
    private String cTN;
    private String accessId;
    private String realUser;
    private String scope;
    private String token_type;
    private long expires_in;
    private String state;
    private String client_id;

    public Token() {
    }

    public Token(String tokenValue, String userId) {
        this.tokenValue = tokenValue;
        this.userId = userId;
    }

    public Token(String tokenValue, String userId, String refresh_token) {
        this(tokenValue, userId);
        this.refresh_token = refresh_token;
    }

    public void setKms(boolean kms) {
        this.kms = kms;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }


    public void setAuthNType(AuthenticationType authNType) {
        this.authNType = authNType;
    }

    public void setAuthNMethod(AuthenticationMethod authNMethod) {
        this.authNMethod = authNMethod;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isKms() {
        return kms;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public AuthenticationType getAuthNType() {
        return authNType;
    }

    public AuthenticationMethod getAuthNMethod() {
        return authNMethod;
    }

    public String getId_token() {
        return id_token;
    }

    public String getClientID() {
        return clientID;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public void setCTN(String cTN) {
        this.cTN = cTN;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setRealUser(String realUser) {
        this.realUser = realUser;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    /** The access token, which is the token's value. */
    public String getAccess_token() {
        return tokenValue;
    }

    public String getCTN() {
        return cTN;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
