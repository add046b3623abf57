package com.att.halox.common.beans;

public class CertPasswordAuthBean extends BaseRequest {
    private String postUrl;
    private String alias;
    private String postData;
    private String postDataToPrint;
    private String auth_type;
    private String userAgentValue;

    public String getPostUrl() {
        return postUrl;
    }

    public String getAlias() {
        return alias;
    }

    public String getPostData() {
        return postData;
    }

    public String getPostDataToPrint() {
        return postDataToPrint;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getUserAgentValue() {
        return userAgentValue;
    }
}
