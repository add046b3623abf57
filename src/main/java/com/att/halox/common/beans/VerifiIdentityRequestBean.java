package com.att.halox.common.beans;

public class VerifiIdentityRequestBean extends BaseRequest {
    private String userid_ccid_GUID;
    private String notification_flow;
    private String notification_method;
    private String notification_value;

    public String getUserid_ccid_GUID() {
        return userid_ccid_GUID;
    }

    public String getNotification_flow() {
        return notification_flow;
    }

    public String getNotification_method() {
        return notification_method;
    }

    public String getNotification_value() {
        return notification_value;
    }
}
