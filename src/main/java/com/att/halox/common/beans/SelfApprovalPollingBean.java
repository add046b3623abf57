package com.att.halox.common.beans;

public class SelfApprovalPollingBean extends BaseRequest {
    private String access_token;
    private String auth_req_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getAuth_req_id() {
        return auth_req_id;
    }
}
