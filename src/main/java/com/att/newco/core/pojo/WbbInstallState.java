/*
 * Pairs a string id with a nested WBBInstallStateValues, which Gson fills from the id and values
 * keys, and passes both between Android components as a Parcelable. Writing and reading follow the
 * same order: id first, then the nested object.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WbbInstallState implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("values")
    private WBBInstallStateValues values;

    public WbbInstallState(String id, WBBInstallStateValues values) {

        this.id = id;
        this.values = values;
    }

    protected WbbInstallState(Parcel in) {
        this.id = in.readString();
        // readValue needs the nested class's loader to find its CREATOR. The cast expects
        // writeToParcel to have stored a WBBInstallStateValues or null in this slot.
        this.values = (WBBInstallStateValues) in.readValue(WBBInstallStateValues.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeValue(this.values);
    }
    public static final Parcelable.Creator<WbbInstallState> CREATOR = new Parcelable.Creator<WbbInstallState>() {
        @Override
        public WbbInstallState createFromParcel(Parcel source) {
            return new WbbInstallState(source);
        }

        @Override
        public WbbInstallState[] newArray(int size) {
            return new WbbInstallState[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
