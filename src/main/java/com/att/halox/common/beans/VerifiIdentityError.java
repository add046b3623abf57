package com.att.halox.common.beans;

public class VerifiIdentityError {
    private final String error;

    public VerifiIdentityError(String error) {
        this.error = error;
    }



    public String getError() {
        return error;
    }
}
