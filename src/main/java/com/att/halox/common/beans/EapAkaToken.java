package com.att.halox.common.beans;

public class EapAkaToken {
    private String aka_token;
    // TODO ctor(String)

    public String getAka_token() {
        return aka_token;
    }
}
