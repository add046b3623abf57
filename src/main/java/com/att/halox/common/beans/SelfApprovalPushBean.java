package com.att.halox.common.beans;

public class SelfApprovalPushBean extends BaseRequest {
    private String access_token;
    private String mkapprvGuid;
    private String userID;

    public String getAccess_token() {
        return access_token;
    }

    public String getMkapprvGuid() {
        return mkapprvGuid;
    }

    public String getUserID() {
        return userID;
    }
}
