package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A push notification category of the domain config that a user can opt in to.
 */
public class PushNotificationsCategoriesPojo {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
