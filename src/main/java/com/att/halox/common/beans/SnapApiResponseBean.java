package com.att.halox.common.beans;

public class SnapApiResponseBean {

    public SnapApiResponseBean(String status, String nonce, String data) {
        this.status = status;
        this.nonce = nonce;
        this.data = data;
    }
    private String data;
    private String status;
    private String nonce;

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
