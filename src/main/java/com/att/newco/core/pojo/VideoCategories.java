/*
 * Holds one video category read from JSON by Gson: a header, a message, image URLs for each
 * platform and a nested ExpandedCategory, all exposed read-only through getters.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoCategories implements Serializable {

    @SerializedName("header")
    private String header;

    @SerializedName("message")
    private String message;

    @SerializedName("iOSImageUrl")
    private String iOSImageUrl;

    @SerializedName("androidImageUrl")
    private String androidImageUrl;

    /**
     * Gson leaves this null when the JSON has no expandedCategory key, so callers must check it
     * before use.
     */
    @SerializedName("expandedCategory")
    private ExpandedCategory expandedCategory;

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getiOSImageUrl() {
        return iOSImageUrl;
    }

    public String getAndroidImageUrl() {
        return androidImageUrl;
    }

    public ExpandedCategory getExpandedCategory() {
        return expandedCategory;
    }
}
