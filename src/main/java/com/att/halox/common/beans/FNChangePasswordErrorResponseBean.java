package com.att.halox.common.beans;

public class FNChangePasswordErrorResponseBean {
    // TODO ctor(JSONObject)
    // TODO ctor(String, Object, String, Object)


}
