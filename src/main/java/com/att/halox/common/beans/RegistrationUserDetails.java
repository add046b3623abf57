package com.att.halox.common.beans;

public class RegistrationUserDetails {
    private final String accessID;
    private final String userGUID;

    public RegistrationUserDetails(String accessID, String userGUID) {
        this.accessID = accessID;
        this.userGUID = userGUID;
    }



    public String getAccessID() {
        return accessID;
    }

    public String getUserGUID() {
        return userGUID;
    }
}
