/*
 * Holds one link entry as four strings whose JSON keys come from Gson annotations; it has no
 * setters, so only the getters expose the values.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForYouCardExpandedListStyleLinkItem implements Serializable {

    @SerializedName("flowKey")
    private String flowKey;

    @SerializedName("link")
    private String link;

    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private String type;


    /**
     * Each getter returns null when its key was missing from the parsed JSON.
     */
    public String getFlowKey() {
        return flowKey;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
