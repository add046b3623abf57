/*
 * Carries one appointment time slot between Android components as a Parcelable. Gson fills it from
 * the JSON keys in its annotations, or the public constructor builds it from a date and start and
 * end times. writeToParcel and the Parcel constructor move the five strings in one fixed order.
 * CREATOR uses that constructor to rebuild instances, so the two lists must stay in step.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppointmentSchedulePojo implements Parcelable {

    @SerializedName("slotText")
    private String slotText;

    @SerializedName("date")
    private String date;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("tzoffset")
    private String tzoffset;

    /**
     * Reads back in the exact order writeToParcel wrote: date, endTime, slotText, startTime,
     * tzoffset. Reordering either side silently swaps values between fields.
     */
    protected AppointmentSchedulePojo(Parcel in) {
        date = in.readString();
        endTime = in.readString();
        slotText = in.readString();
        startTime = in.readString();
        tzoffset = in.readString();
    }

    /**
     * slotText and tzoffset stay null here. The parameter order puts startTime before endTime,
     * unlike the field order.
     */
    public AppointmentSchedulePojo(String date, String startTime, String endTime) {
        this.date = date;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(endTime);
        dest.writeString(slotText);
        dest.writeString(startTime);
        dest.writeString(tzoffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppointmentSchedulePojo> CREATOR = new Creator<AppointmentSchedulePojo>() {
        @Override
        public AppointmentSchedulePojo createFromParcel(Parcel in) {
            return new AppointmentSchedulePojo(in);
        }

        @Override
        public AppointmentSchedulePojo[] newArray(int size) {
            return new AppointmentSchedulePojo[size];
        }
    };

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSlotText() {
        return slotText;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTzoffset() {
        return tzoffset;
    }
}
