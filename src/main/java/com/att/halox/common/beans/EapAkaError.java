package com.att.halox.common.beans;

public class EapAkaError {

    public EapAkaError(String error_msg) {
        this.error_msg = error_msg;
    }
    private String error_msg;

    public String getError_msg() {
        return error_msg;
    }
}
