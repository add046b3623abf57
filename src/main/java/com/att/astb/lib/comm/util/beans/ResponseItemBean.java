package com.att.astb.lib.comm.util.beans;

/** One key and value of a response. */
public class ResponseItemBean {
    private final String responseKey;
    private final String responseValue;

    public ResponseItemBean(String responseKey, String responseValue) {
        this.responseKey = responseKey;
        this.responseValue = responseValue;
    }

    public String getResponseKey() {
        return responseKey;
    }

    public String getResponseValue() {
        return responseValue;
    }
}
