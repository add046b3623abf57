/*
 * Holds one action entry read from JSON, which Gson fills through the @SerializedName keys and
 * which is read back only through getters. There are no setters or constructor arguments, so
 * values arrive only by deserialization, and any key missing from the JSON leaves its field null.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssistantBotAdaptiveCardActions implements Serializable {

    /**
     * Each annotation repeats its field name, so the JSON keys stay fixed even if a field is
     * renamed.
     */
    @SerializedName("cardId")
    private String cardId;

    @SerializedName("deviceMac")
    private String deviceMac;

    @SerializedName("id")
    private String id;

    @SerializedName("networkId")
    private String networkId;

    @SerializedName("preText")
    private String preText;

    @SerializedName("profileId")
    private String profileId;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    public String getCardId() {
        return cardId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getId() {
        return id;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getPreText() {
        return preText;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
