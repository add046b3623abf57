package com.att.halox.common.beans;

public class CertOAuthResponseBean {
    // TODO ctor(String, String, String, String, String, String, String)


}
