/*
 * Holds a navigation token reply from JSON with these fields: ban, the appNav value, creation
 * time, flow key and card id. All are plain strings with setters and no checks.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class NavigationTokenResponse {

    @SerializedName("ban")
    private String ban;

    /**
     * Filled from the JSON key appNav and reached through getNav and setNav; the timestamp below
     * stays a string and is never parsed here.
     */
    @SerializedName("appNav")
    private String nav;

    @SerializedName("createdTimeStamp")
    private String createdTimeStamp;

    @SerializedName("flowKey")
    private String flowKey;

    @SerializedName("cardId")
    private String cardId;

    public String getBan() {
        return ban;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public void setCreatedTimeStamp(String createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public String getFlowKey() {
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
