package com.att.halox.common.beans;

public class SecretKeyResponseBean {
    // TODO ctor(String, String)


}
