package com.att.halox.common.beans;

/** A self-approval push that was sent: its status and the request id to poll with. */
public class SelfApprovalResponseBean {
    private final String status;
    private final String auth_req_id;

    public SelfApprovalResponseBean(String status, String auth_req_id) {
        this.status = status;
        this.auth_req_id = auth_req_id;
    }

    public String getStatus() {
        return status;
    }

    public String getAuth_req_id() {
        return auth_req_id;
    }
}
