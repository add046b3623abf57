/*
 * Serializable wrapper around a list of ProfileFilterPojo entries, read from the JSON key
 * "ProfileFilterPojo".
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileFilterResponse implements Serializable {
    /**
     * The field has the same name as the ProfileFilterPojo type. Inside this class the simple name
     * refers to the field, so the getter and setter spell out the full type name.
     */
    @SerializedName("ProfileFilterPojo")
    ArrayList<ProfileFilterPojo> ProfileFilterPojo;

    public ArrayList<com.att.newco.core.pojo.ProfileFilterPojo> getProfileFilterPojo() {
        return ProfileFilterPojo;
    }

    public void setProfileFilterPojo(ArrayList<com.att.newco.core.pojo.ProfileFilterPojo> profileFilterPojos) {
        ProfileFilterPojo = profileFilterPojos;
    }
}
