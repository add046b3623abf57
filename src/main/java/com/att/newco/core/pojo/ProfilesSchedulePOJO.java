/*
 * Holds one day's schedule entry: a day string, a list of restricted time slots and an
 * allowed-time string, filled from JSON by Gson through the annotated keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order, because the parcel carries no field names.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class ProfilesSchedulePOJO implements Parcelable {
    @SerializedName("day")
    private String day;

    @SerializedName("timeSlotsRestricted")
    private ArrayList<ProfilesTimeSlotsPOJO> timeSlotsRestricted;

    @SerializedName("timeAllowed")
    private String timeAllowed;

    public String getDay() {
        return day;
    }

    public ArrayList<ProfilesTimeSlotsPOJO> getTimeSlotsRestricted() {
        return timeSlotsRestricted;
    }

    public String getTimeAllowed() {
        return timeAllowed;
    }


    public void setDay(String day) {
        this.day = day;
    }


    public void setTimeSlotsRestricted(ArrayList<ProfilesTimeSlotsPOJO> timeSlotsRestricted) {
        this.timeSlotsRestricted = timeSlotsRestricted;
    }

    public void setTimeAllowed(String timeAllowed) {
        this.timeAllowed = timeAllowed;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfilesSchedulePOJO sp = (ProfilesSchedulePOJO) o;
        // Compares field by field with null-safe Objects.equals; the slot lists match only when
        // they have the same size and each pair of slots is equal under the slot type's own
        // equals.
        return Objects.equals(day, sp.day) && Objects.equals(timeSlotsRestricted, sp.timeSlotsRestricted) && Objects.equals(timeAllowed, sp.timeAllowed);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal schedules give equal hash
        // codes.
        return Objects.hash(day, timeSlotsRestricted, timeAllowed);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.day);
        // writeTypedList also accepts a null list, and createTypedArrayList in the constructor
        // then gives back null, so a missing slot list stays null after the round trip.
        dest.writeTypedList(this.timeSlotsRestricted);
        dest.writeString(this.timeAllowed);
    }

    public ProfilesSchedulePOJO() {
    }

    protected ProfilesSchedulePOJO(Parcel in) {
        this.day = in.readString();
        this.timeSlotsRestricted = in.createTypedArrayList(ProfilesTimeSlotsPOJO.CREATOR);
        this.timeAllowed = in.readString();
    }


    public static final Parcelable.Creator<ProfilesSchedulePOJO> CREATOR = new Parcelable.Creator<ProfilesSchedulePOJO>() {
        @Override
        public ProfilesSchedulePOJO createFromParcel(Parcel source) {
            return new ProfilesSchedulePOJO(source);
        }

        @Override
        public ProfilesSchedulePOJO[] newArray(int size) {
            return new ProfilesSchedulePOJO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
