package com.att.halox.common.beans;

public class EapAkaToken {

    public EapAkaToken(String aka_token) {
        this.aka_token = aka_token;
    }
    private String aka_token;

    public String getAka_token() {
        return aka_token;
    }
}
