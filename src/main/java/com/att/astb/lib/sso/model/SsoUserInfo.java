package com.att.astb.lib.sso.model;

public class SsoUserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
