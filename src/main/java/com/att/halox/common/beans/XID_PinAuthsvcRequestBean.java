package com.att.halox.common.beans;

public class XID_PinAuthsvcRequestBean {
    private String policyId;
    private String response_mode;
    private String userID;
    private String mkPIN;

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setResponse_mode(String response_mode) {
        this.response_mode = response_mode;
    }

    public String getUserID() {
        return userID;
    }

    public String getMkPIN() {
        return mkPIN;
    }
}
