/*
 * Holds an appointment slot's start and end date-times as Gson reads them from the startDateTime
 * and endDateTime keys, and passes them between Android components in a Parcel.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppointmentScheduleC2FPojo implements Parcelable {

    @SerializedName("endDateTime")
    private String endTime;

    @SerializedName("startDateTime")
    private String startTime;

    /**
     * Reads endTime before startTime, matching the order writeToParcel writes them; changing one
     * side alone would swap the two values.
     */
    protected AppointmentScheduleC2FPojo(Parcel in) {
        endTime = in.readString();
        startTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endTime);
        dest.writeString(startTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppointmentScheduleC2FPojo> CREATOR = new Creator<AppointmentScheduleC2FPojo>() {
        @Override
        public AppointmentScheduleC2FPojo createFromParcel(Parcel in) {
            return new AppointmentScheduleC2FPojo(in);
        }

        @Override
        public AppointmentScheduleC2FPojo[] newArray(int size) {
            return new AppointmentScheduleC2FPojo[size];
        }
    };

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }
}
