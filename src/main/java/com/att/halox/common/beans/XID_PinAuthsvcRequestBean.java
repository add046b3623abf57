package com.att.halox.common.beans;

public class XID_PinAuthsvcRequestBean extends BaseRequest {
    private String userID;
    private String mkPIN;

    public String getUserID() {
        return userID;
    }

    public String getMkPIN() {
        return mkPIN;
    }
}
