package com.att.halox.common.beans;

public class SnapApiRequestBean extends BaseRequest {
    private String requestId;
    private String action;
    private String applicationId;
    // TODO ctor(String, int, String, String, String)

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
