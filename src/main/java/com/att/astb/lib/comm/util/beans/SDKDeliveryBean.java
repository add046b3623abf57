package com.att.astb.lib.comm.util.beans;

import com.att.astb.lib.exceptions.SDKError;

/** What the login library hands the app at the end of a flow: a user's token, or an error. */
public class SDKDeliveryBean {
    private final boolean onerror;
    private Token token;
    private SDKError sdkError;
    private String message;
    private String error_code;
    private String error_msg;
    private boolean didGoBack;

    public SDKDeliveryBean(boolean onerror, Token token, SDKError sdkError) {
        this.onerror = onerror;
        this.token = token;
        this.sdkError = sdkError;
        if (sdkError != null) {
            this.error_code = sdkError.getError_code();
            this.error_msg = sdkError.getError_msg();
        }
    }

    /** A flow that ended with a status message only, e.g. "status:cancel", the user having gone back or not. */
    public SDKDeliveryBean(boolean didGoBack, String message) {
        this.onerror = false;
        this.didGoBack = didGoBack;
        this.message = message;
    }

    public boolean isOnerror() {
        return onerror;
    }

    public Token getToken() {
        return token;
    }

    public SDKError getSdkError() {
        return sdkError;
    }

    public String getMessage() {
        return message;
    }

    public String getTokenValue() {
        return token == null ? null : token.getTokenValue();
    }

    public String getUserID() {
        return token == null ? null : token.getUserId();
    }

    public String getCtn_id() {
        return token == null ? null : token.getCTN();
    }

    public boolean isKms() {
        return token != null && token.isKms();
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public boolean isDidGoBack() {
        return didGoBack;
    }

    public void setDidGoBack(boolean didGoBack) {
        this.didGoBack = didGoBack;
    }
}
