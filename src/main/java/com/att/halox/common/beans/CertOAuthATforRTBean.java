package com.att.halox.common.beans;

import com.att.halox.common.X509CertUtils.WebServiceTask;

public class CertOAuthATforRTBean extends BaseRequest {
    private String alias;
    private String postData;
    private WebServiceTask.AUTH_TYPE auth_type;
    private String userAgentValue;

    public String getAlias() {
        return alias;
    }

    public String getPostData() {
        return postData;
    }

    public WebServiceTask.AUTH_TYPE getAuth_type() {
        return auth_type;
    }

    public String getUserAgentValue() {
        return userAgentValue;
    }
}
