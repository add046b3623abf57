package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Service address of a gateway in the auth response. All fields are parcelled.
 */
public class AuthServiceAddressInfo implements Parcelable {

    @SerializedName("addressLine1")
    private String addressLine1;

    @SerializedName("addressLine2")
    private String addressLine2;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zipCode")
    private String zipCode;

    public AuthServiceAddressInfo() {
    }

    protected AuthServiceAddressInfo(Parcel in) {
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode = in.readString();
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipCode);
    }

    public static final Creator<AuthServiceAddressInfo> CREATOR = new Creator<AuthServiceAddressInfo>() {
        @Override
        public AuthServiceAddressInfo createFromParcel(Parcel in) {
            return new AuthServiceAddressInfo(in);
        }

        @Override
        public AuthServiceAddressInfo[] newArray(int size) {
            return new AuthServiceAddressInfo[size];
        }
    };
}
