/*
 * One media source of a card, pairing a mime type with a URL, both read from JSON.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AssistantBotAdaptiveCardMediaSources {
    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("url")
    private String url;

    public String getMimeType() {
        return mimeType;
    }

    public String getUrl() {
        return url;
    }
}
