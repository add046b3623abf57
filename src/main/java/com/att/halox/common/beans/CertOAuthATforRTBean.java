package com.att.halox.common.beans;

public class CertOAuthATforRTBean extends BaseRequest {
    private String alias;
    private String postData;
    private String auth_type;
    private String userAgentValue;

    public String getAlias() {
        return alias;
    }

    public String getPostData() {
        return postData;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getUserAgentValue() {
        return userAgentValue;
    }
}
