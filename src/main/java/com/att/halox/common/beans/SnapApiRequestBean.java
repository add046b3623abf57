package com.att.halox.common.beans;

public class SnapApiRequestBean extends BaseRequest {
    private String requestId;
    private String action;
    private String applicationId;

    /** A SNAP request: its action, request number, application id, redirect URI and nonce. */
    public SnapApiRequestBean(String action, int requestId, String applicationId, String redirect_uri, String nonce) {
        this.action = action;
        this.requestId = String.valueOf(requestId);
        this.applicationId = applicationId;
        setRedirect_uri(redirect_uri);
        setNonce(nonce);
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAction() {
        return action;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
