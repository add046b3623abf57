/*
 * One Wi-Fi network described by an SSID, a passphrase and a guest flag. It can be built directly,
 * filled by Gson, or passed between components as a Parcelable.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NetworkSSIDandPasswordPojo implements Parcelable {

    @SerializedName("ssid")
    private String ssid;
    @SerializedName("passphrase")
    private String passphrase;
    /**
     * This is a Boolean object, so it can hold three states: true, false, or null when the value
     * is unknown or absent.
     */
    @SerializedName("guest")
    private Boolean guest;

    public NetworkSSIDandPasswordPojo(String ssid, String passphrase, Boolean guest) {
        this.ssid = ssid;
        this.passphrase = passphrase;
        this.guest = guest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeString(this.passphrase);
        // writeValue is used instead of a primitive boolean write so that a null guest flag
        // survives the parcel.
        dest.writeValue(this.guest);
    }


    protected NetworkSSIDandPasswordPojo(Parcel in) {
        this.ssid = in.readString();
        this.passphrase = in.readString();
        // readValue returns Object, so the result is cast back to Boolean. A null written earlier
        // comes back as null.
        this.guest = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<NetworkSSIDandPasswordPojo> CREATOR = new Creator<NetworkSSIDandPasswordPojo>() {
        @Override
        public NetworkSSIDandPasswordPojo createFromParcel(Parcel source) {
            return new NetworkSSIDandPasswordPojo(source);
        }

        @Override
        public NetworkSSIDandPasswordPojo[] newArray(int size) {
            return new NetworkSSIDandPasswordPojo[size];
        }
    };
}
