package com.att.halox.common.beans;

public class MKeChangePasswordResponseBean {
    // TODO ctor(String, String, String)
    // TODO ctor(String, String, Object)
    // TODO ctor(String, Object, String)


}
