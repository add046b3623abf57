package com.att.halox.common.beans;

public class AaidPwdAuthsvcRequestBean extends BaseRequest {
    private String userID;
    private String password;

    public String getUserID() {
        return userID;
    }

    public String getPassword() {
        return password;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
