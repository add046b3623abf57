/*
 * Profile limits and options read from JSON: count limits kept as strings, category and app lists,
 * pause-duration option maps, and a multiple-downtimes flag. Two getters turn limit strings into
 * ints with fallback values. It is a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order: four limit strings, two typed lists, two plain lists, the
 * device-block limit, then the flag.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * POJO class to store Profile configuration information
 */
public class ProfileConfigPojo implements Parcelable {

    @SerializedName("maxProfiles")
    private final String maxProfiles;

    @SerializedName("maxDevicesInProfile")
    private final String maxDevicesInProfile;

    @SerializedName("maxCustomApps")
    private final String maxCustomApps;

    /**
     * Filled from the JSON key "maxDevicesUsingVpn" and read as an int through getMaxVpn.
     */
    @SerializedName("maxDevicesUsingVpn")
    private final String maxVpn;

    @SerializedName("categories")
    private final ArrayList<ProfileConfigCategoryTypesPojo> categories;

    @SerializedName("apps")
    private final ArrayList<ProfileConfigCategoryTypesPojo> apps;

    /**
     * Each option is a string-to-string map from the JSON. Its keys are whatever the server sends.
     */
    @SerializedName("pauseProfileDurationOptions")
    private final ArrayList<HashMap<String, String>> pauseProfileDurationOptions;

    @SerializedName("pauseDeviceDurationOptions")
    private final ArrayList<HashMap<String, String>> pauseDeviceDurationOptions;

    @SerializedName("maxIndividualDeviceBlocks")
    private final String maxIndividualDeviceBlocks;

    @SerializedName("multipleDowntimes")
    private boolean multipleDowntimes;

    /**
     * Not written by writeToParcel, so an instance rebuilt from a Parcel has this field null.
     */
    public AppRefreshProfilesSchedulePOJO apiDowntime;

    /**
     * Returns -1 when maxVpn is null or empty. Otherwise it parses the string, so "5" gives 5 and
     * a non-numeric value like "five" throws NumberFormatException.
     */
    public int getMaxVpn() {
        return !StringUtils.isEmpty(maxVpn) ? Integer.parseInt(maxVpn) : -1;
    }

    public String getMaxProfiles() {
        return maxProfiles;
    }

    public String getMaxDevicesInProfile() {
        return maxDevicesInProfile;
    }

    public String getMaxCustomApps() {
        return maxCustomApps;
    }

    public ArrayList<ProfileConfigCategoryTypesPojo> getCategories() {
        return categories;
    }

    public ArrayList<ProfileConfigCategoryTypesPojo> getApps() {
        return apps;
    }

    public ArrayList<HashMap<String, String>> getPauseProfileDurationOptions() {
        return pauseProfileDurationOptions;
    }

    public ArrayList<HashMap<String, String>> getPauseDeviceDurationOptions() {
        return pauseDeviceDurationOptions;
    }

    public int getMaxIndividualDeviceBlocks() {
        //Default when the value is missing or not numeric
        int intMaxIndBlocks = 40;

        // StringUtils.isNumeric accepts only digit characters. "12" gives 12, while "-3", "1.5"
        // and null all keep the default of 40.
        if (StringUtils.isNumeric(maxIndividualDeviceBlocks)) {
            intMaxIndBlocks = Integer.parseInt(maxIndividualDeviceBlocks);
        }

        return intMaxIndBlocks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.maxProfiles);
        dest.writeString(this.maxDevicesInProfile);
        dest.writeString(this.maxCustomApps);
        dest.writeString(this.maxVpn);
        // Typed lists are written without class names, so the reader must use
        // ProfileConfigPojo.CategoryTypesPojo's CREATOR in the same position.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.apps);
        dest.writeList(this.pauseProfileDurationOptions);
        dest.writeList(this.pauseDeviceDurationOptions);
        dest.writeString(this.maxIndividualDeviceBlocks);
        // The flag is written as the text "true" or "false" and parsed back with
        // Boolean.parseBoolean in the constructor.
        dest.writeString(Boolean.toString(multipleDowntimes));
    }

    protected ProfileConfigPojo(Parcel in) {
        this.maxProfiles = in.readString();
        this.maxDevicesInProfile = in.readString();
        this.maxCustomApps = in.readString();
        this.maxVpn = in.readString();
        this.categories = in.createTypedArrayList(ProfileConfigCategoryTypesPojo.CREATOR);
        this.apps = in.createTypedArrayList(ProfileConfigCategoryTypesPojo.CREATOR);
        // readList appends into an existing list, so each list is created empty before it is
        // filled.
        this.pauseProfileDurationOptions = new ArrayList<>();
        in.readList(this.pauseProfileDurationOptions, HashMap.class.getClassLoader());
        this.pauseDeviceDurationOptions = new ArrayList<>();
        in.readList(this.pauseDeviceDurationOptions, HashMap.class.getClassLoader());
        this.maxIndividualDeviceBlocks = in.readString();
        multipleDowntimes = Boolean.parseBoolean(in.readString());

    }

    public static final Creator<ProfileConfigPojo> CREATOR = new Creator<ProfileConfigPojo>() {
        @Override
        public ProfileConfigPojo createFromParcel(Parcel source) {
            return new ProfileConfigPojo(source);
        }

        @Override
        public ProfileConfigPojo[] newArray(int size) {
            return new ProfileConfigPojo[size];
        }
    };
}
