/*
 * Describes one video entry: a header, a GIF preview, separate icon and video URLs for iOS and
 * Android, and an ordered list of step messages; Gson fills the fields and the getters only read
 * them.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoCategoryItems implements Serializable {

    @SerializedName("header")
    private String header;

    @SerializedName("gifUrl")
    private String gifUrl;

    @SerializedName("iOSIconUrl")
    private String iOSIconUrl;

    @SerializedName("androidIcon")
    private String androidIcon;

    @SerializedName("androidVideoUrl")
    private String androidVideoUrl;

    @SerializedName("iOSVideoUrl")
    private String iOSVideoUrl;

    /**
     * Package-private, unlike the other fields; Gson keeps the order of the JSON array, and a
     * missing steps key leaves this null.
     */
    @SerializedName("steps")
    ArrayList<VideoCategoryItemSteps> steps;

    public String getGifUrl() {
        return gifUrl;
    }

    public String getIOSVideoUrl() {
        return iOSVideoUrl;
    }

    public String getAndroidVideoUrl() {
        return androidVideoUrl;
    }

    public String getIOSIconUrl() {
        return iOSIconUrl;
    }

    public String getAndroidIcon() {
        return androidIcon;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<VideoCategoryItemSteps> getVideoCategoryItemSteps() {
        return steps;
    }
}
