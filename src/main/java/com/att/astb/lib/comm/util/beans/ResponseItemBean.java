package com.att.astb.lib.comm.util.beans;

public class ResponseItemBean {
    private String responseKey;
    private String responseValue;
    // TODO ctor(String, String)

    public String getResponseKey() {
        return responseKey;
    }

    public String getResponseValue() {
        return responseValue;
    }
}
