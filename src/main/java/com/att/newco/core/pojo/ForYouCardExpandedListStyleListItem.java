package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one row of a list. Header, message and icon are each null when missing from the JSON.
 */
public class ForYouCardExpandedListStyleListItem implements Serializable {

    @SerializedName("header")
    private String header;

    @SerializedName("message")
    private String message;

    @SerializedName("icon")
    private String icon;

    /**
     * The lines of message that the user picked in a selection list; null until a screen sets it.
     */
    public String selected;

    public String getHeader() {
        return header;
    }

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSelected() {
        return selected;
    }
}
