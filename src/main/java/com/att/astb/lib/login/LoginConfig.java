package com.att.astb.lib.login;

public class LoginConfig {
    private String config;
    private String context;
    public String authenticationMethods;

    public String getConfig() {
        return config;
    }

    public String getContext() {
        return context;
    }
}
