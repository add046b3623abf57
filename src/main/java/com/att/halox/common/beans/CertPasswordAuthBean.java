package com.att.halox.common.beans;

import com.att.halox.common.X509CertUtils.WebServiceTask;

public class CertPasswordAuthBean extends BaseRequest {
    private String postUrl;
    private String alias;
    private String postData;
    private String postDataToPrint;
    private WebServiceTask.AUTH_TYPE auth_type;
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

    public WebServiceTask.AUTH_TYPE getAuth_type() {
        return auth_type;
    }

    public String getUserAgentValue() {
        return userAgentValue;
    }
}
