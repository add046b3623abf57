/*
 * Holds a suspended flag plus a reason and a reason code, filled by Gson from JSON or rebuilt from
 * an Android Parcel. writeToParcel writes the three values as a byte and two strings. The Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SuspendedInfo implements Parcelable {
    @SerializedName("suspended")
    private boolean suspended;

    @SerializedName("reason")
    private String reason;

    @SerializedName("reasonCode")
    private String reasonCode;

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is stored as byte 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.suspended ? (byte) 1 : (byte) 0);
        dest.writeString(this.reason);
        dest.writeString(this.reasonCode);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this restores
     * it for plain construction and for Gson.
     */
    public SuspendedInfo() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: the byte first, then reason, then reasonCode. Otherwise
     * every later value shifts.
     */
    protected SuspendedInfo(Parcel in) {
        this.suspended = in.readByte() != 0;
        this.reason = in.readString();
        this.reasonCode = in.readString();
    }

    public static final Parcelable.Creator<SuspendedInfo> CREATOR = new Parcelable.Creator<SuspendedInfo>() {
        @Override
        public SuspendedInfo createFromParcel(Parcel source) {
            return new SuspendedInfo(source);
        }

        @Override
        public SuspendedInfo[] newArray(int size) {
            return new SuspendedInfo[size];
        }
    };
}
