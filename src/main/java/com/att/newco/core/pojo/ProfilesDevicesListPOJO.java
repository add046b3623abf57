/*
 * Wraps a single MAC address string so it can be read from JSON under "macAddress" and passed as a
 * Parcelable.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfilesDevicesListPOJO implements Parcelable {
    @SerializedName("macAddress")
    private String macAddress;

    public ProfilesDevicesListPOJO(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds only the MAC address string. The Parcel constructor reads that single
     * string back, and a null written here comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.macAddress);
    }

    protected ProfilesDevicesListPOJO(Parcel in) {
        this.macAddress = in.readString();
    }

    public static final Creator<ProfilesDevicesListPOJO> CREATOR = new Creator<ProfilesDevicesListPOJO>() {
        @Override
        public ProfilesDevicesListPOJO createFromParcel(Parcel source) {
            return new ProfilesDevicesListPOJO(source);
        }

        @Override
        public ProfilesDevicesListPOJO[] newArray(int size) {
            return new ProfilesDevicesListPOJO[size];
        }
    };
}
