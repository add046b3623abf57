/*
 * Gson wrapper that exposes the chat credentials read from the "chat" key.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class DiagnosticsConfig {
    @SerializedName("chat")
    private ChatCredentials chat;


    public ChatCredentials getChatCredentials() {
        return chat;
    }
}
