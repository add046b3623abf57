package com.att.halox.plugin.core;

public class AkaTokenBean {
    private String theTimeStamp;
    private String aka_token;

    public String getTheTimeStamp() {
        return theTimeStamp;
    }

    public String getAka_token() {
        return aka_token;
    }
}
