package com.att.halox.common.beans;

public class EapAkaError {
    private String error_msg;
    // TODO ctor(String)

    public String getError_msg() {
        return error_msg;
    }
}
