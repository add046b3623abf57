package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A content filter of a profile (e.g. "Kid", "Teen"): its content categories grouped by heading.
 */
public class ProfileFilterPojo implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("categories")
    private HashMap<String, ArrayList<ProfileItem>> categories;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public HashMap<String, ArrayList<ProfileItem>> getCategories() {
        return categories;
    }
}
