/*
 * A piece of displayable content, with a title, body, type, link fields and a flow key, filled by
 * Gson. It also has a mutable seen flag, and equality is based on its main text and link fields.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class NewContent {

    /**
     * These initial title and description values stay in place whenever the JSON has no "title" or
     * "body" key and no setter replaces them.
     */
    @SerializedName("title")
    private String title = "Whats ataracy";
    @SerializedName("body")
    private String description = "eplirus escabum papa was a rolling stone; do or do not, there is no try.  eplurus unum sactum matromony";
    @SerializedName("type")
    private String type;
    /**
     * The field named link is filled from the "linkLabel" key, and appLink from the "link" key.
     * Their getters are getLink and getLinkApp.
     */
    @SerializedName("linkLabel")
    private String link;
    @SerializedName("link")
    private String appLink;
    @SerializedName("urlLink")
    private String urlLink;
    @SerializedName("flowKey")
    private String flowKey;

    /**
     * Public and mutable, and left out of equals, so two items that differ only in seen are still
     * equal.
     */
    public boolean seen;



    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getLinkApp() {
        return appLink;
    }

    public String getUrlLink() {return urlLink;}

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getFlowKey() {
        return flowKey;
    }


    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj instanceof NewContent) {
            NewContent newContent = (NewContent)obj;
            if(same(this.getTitle(), newContent.getTitle()) && same(this.getDescription(), newContent.getDescription())
                    && same(this.getLinkApp(), newContent.getLinkApp()) && same(this.getLink(), newContent.getLink())
                    && same(this.getType(), newContent.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares strings in a null-safe way: two nulls count as the same, and null against a
     * non-null value does not.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
