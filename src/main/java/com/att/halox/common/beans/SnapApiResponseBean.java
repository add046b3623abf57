package com.att.halox.common.beans;

public class SnapApiResponseBean {
    private String data;
    private String status;
    private String nonce;
    // TODO ctor(String, String, String)

    public String getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getNonce() {
        return nonce;
    }
}
