package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class ChatAuthoResponse {

    @SerializedName("access_token")
    private String access_token;
    /**
     * expires_in stays the raw string from the token response; nothing here converts it to a
     * number or an expiry time.
     */
    @SerializedName("expires_in")
    private String expires_in;
    @SerializedName("token_type")
    private String token_type;
    @SerializedName("scope")
    private String scope;
    /**
     * chatClientId, chatCredentials and httpResponseCode carry no SerializedName and are filled
     * through their setters after parsing.
     */
    private String chatClientId;
    /**
     * This field is used for storing chat credentials.
     */
    private ChatCredentials chatCredentials;
    /**
     * This field is used for storing http response code.
     */
    private int httpResponseCode;

    /**
     * Getter method for retrieving chat access token.
     * @return the chat access token
     */
    public String getChatAccessToken(){
        // Only access_token has a getter; token_type and scope are parsed but not exposed.
        return access_token;
    }

    public String getChatClientId() {
        return chatClientId;
    }

    public void setChatClientId(String chatClientId) {
        this.chatClientId = chatClientId;
    }

    public ChatCredentials getChatCredentials() {
        return chatCredentials;
    }

    public void setChatCredentials(ChatCredentials chatCredentials) {
        this.chatCredentials = chatCredentials;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }
}
