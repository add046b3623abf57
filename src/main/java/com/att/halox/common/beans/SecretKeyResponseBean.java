package com.att.halox.common.beans;

public class SecretKeyResponseBean {
    private final String clientRessourceUrl;
    private final String clientSecret;

    public SecretKeyResponseBean(String clientRessourceUrl, String clientSecret) {
        this.clientRessourceUrl = clientRessourceUrl;
        this.clientSecret = clientSecret;
    }



    public String getClientRessourceUrl() {
        return clientRessourceUrl;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
