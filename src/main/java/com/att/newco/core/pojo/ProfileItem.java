package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One content category of a profile filter, allowed or blocked.
 */
public class ProfileItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("allowed")
    private boolean allowed;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
