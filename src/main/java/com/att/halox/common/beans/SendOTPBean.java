package com.att.halox.common.beans;

public class SendOTPBean extends BaseRequest {
    private String userid;
    private String lastName;

    public String getUserid() {
        return userid;
    }

    public String getLastName() {
        return lastName;
    }
}
