/*
 * Holds a single string read from the JSON key continue_event and lets it travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle that string in
 * the same position, and Android calls CREATOR to rebuild instances.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WBBInstallStateValues implements Parcelable {

    @SerializedName("continue_event")
    private String continue_event;

    public WBBInstallStateValues(String continue_event) {
        this.continue_event = continue_event;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, so any field added later must be written here and read
        // back in the Parcel constructor in the same order.
        dest.writeString(this.continue_event);
    }

    protected WBBInstallStateValues(Parcel in) {
        this.continue_event = in.readString();
    }

    public static final Parcelable.Creator<WBBInstallStateValues> CREATOR = new Parcelable.Creator<WBBInstallStateValues>() {
        public WBBInstallStateValues createFromParcel(Parcel source) {
            return new WBBInstallStateValues(source);
        }

        public WBBInstallStateValues[] newArray(int size) {
            return new WBBInstallStateValues[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
