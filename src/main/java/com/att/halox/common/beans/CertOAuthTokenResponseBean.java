package com.att.halox.common.beans;

public class CertOAuthTokenResponseBean {
    // TODO ctor(String, String, String, String)


}
