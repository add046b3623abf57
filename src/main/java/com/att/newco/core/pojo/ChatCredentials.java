/*
 * Gson-mapped pair of a credential and a token from the "cred" and "token" keys; getCredentials
 * returns the cred value.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class ChatCredentials {

    @SerializedName("cred")
    private String cred;

    @SerializedName("token")
    private String token;

    public ChatCredentials(String cred, String token) {
        this.cred = cred;
        this.token = token;
    }
    public String getCredentials() {
        return cred;
    }

    public String getToken() {
        return token;
    }
}
