/*
 * Top-level video library document holding a version string and the list of categories,
 * deserialized by Gson.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoLibraryPojo implements Serializable {

    @SerializedName("version")
    private String version;

    @SerializedName("videoCategories")
    ArrayList<VideoCategories> videoCategoriesArrayList;

    public String getVersion() {
        return version;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by callers affect this
     * object.
     */
    public ArrayList<VideoCategories> getVideoCategoriesArrayList() {
        return videoCategoriesArrayList;
    }
}
