package com.att.halox.common.beans;

public class FNForgotPwdErrorResponseBean {
    // TODO ctor(JSONObject)
    // TODO ctor(String, Object, String, Object)


}
