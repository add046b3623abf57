package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One link of a help search section: its text and target.
 */
public class AssistantBotSearchLinks {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
