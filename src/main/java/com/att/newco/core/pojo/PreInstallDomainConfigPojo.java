/*
 * Configuration read by Gson: lists of video entries and video ids, a new-user flag, and two
 * new-user URLs.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PreInstallDomainConfigPojo {

    /**
     * Both lists stay null if their JSON keys are missing, so callers get null rather than an
     * empty list.
     */
    @SerializedName("videos")
    private ArrayList<String> videos;
    /**
     * A primitive boolean, so it is false when "enableNewUser" is absent.
     */
    @SerializedName("enableNewUser")
    private boolean enableNewUser;
    @SerializedName("newUserURL")
    private String newUserURL;
    @SerializedName("idpNewUserURL")
    private String idpNewUserURL;
    @SerializedName("youtubeVideoIds")
    private ArrayList<String> youtubeVideoIds;

    public ArrayList<String> getVideos() {
        return videos;
    }

    public boolean isEnableNewUser() {
        return enableNewUser;
    }

    public String getNewUserURL() {
        return newUserURL;
    }

    public String getIdpNewUserURL() {
        return idpNewUserURL;
    }

    public ArrayList<String> getYoutubeVideoIds() {
        return youtubeVideoIds;
    }
}
