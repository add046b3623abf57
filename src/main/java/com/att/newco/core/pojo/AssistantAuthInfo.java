/*
 * Holds three flags read from JSON and carries them between Android components as a Parcelable,
 * with each flag written as one byte, 1 for true and 0 for false. Keys missing from the JSON leave
 * a flag false, because Gson builds the object with the no-argument constructor and keeps the
 * field initializers.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssistantAuthInfo implements Parcelable {
    @SerializedName("enabled")
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTts() {
        return tts;
    }

    public boolean isAsr() {
        return asr;
    }

    @SerializedName("tts")
    private boolean tts = false;

    @SerializedName("asr")
    private boolean asr = false;

    public AssistantAuthInfo() {
    }

    protected AssistantAuthInfo(Parcel in) {
        // Any nonzero byte reads as true. The order enabled, tts, asr must match writeToParcel.
        enabled = in.readByte() != 0;
        tts = in.readByte() != 0;
        asr = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (tts ? 1 : 0));
        dest.writeByte((byte) (asr ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssistantAuthInfo> CREATOR = new Creator<AssistantAuthInfo>() {
        @Override
        public AssistantAuthInfo createFromParcel(Parcel in) {
            return new AssistantAuthInfo(in);
        }

        @Override
        public AssistantAuthInfo[] newArray(int size) {
            return new AssistantAuthInfo[size];
        }
    };
}
