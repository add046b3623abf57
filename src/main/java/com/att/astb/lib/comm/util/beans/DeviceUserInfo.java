package com.att.astb.lib.comm.util.beans;

/** The result of device authentication: the line's CTN and the access token. */
public class DeviceUserInfo {
    private final String ctn;
    private final String authorizationToken;

    public DeviceUserInfo(String ctn, String authorizationToken) {
        this.ctn = ctn;
        this.authorizationToken = authorizationToken;
    }

    public String getCtn() {
        return ctn;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }
}
