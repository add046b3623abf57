/*
 * Describes one schedule or downtime window: day strings, start and end time text, a description
 * and an enabled flag, mapped by Gson, passed through Parcels and nested inside the profile class.
 * Two windows are equal when their days match regardless of order and their start and end times
 * match; description and enabled are ignored by both equals and hashCode.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class AppRefreshProfilesSchedulePOJO implements Parcelable {

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AppRefreshProfilesSchedulePOJO() {
        days = new ArrayList<>();
    }

    /**
     * Reads in the order writeToParcel writes; enabled travels as the text "true" or "false", and
     * parseBoolean turns any other text, including null, into false.
     */
    protected AppRefreshProfilesSchedulePOJO(Parcel in) {
        days = in.createStringArrayList();
        startTime = in.readString();
        endTime = in.readString();
        description = in.readString();
        enabled = Boolean.parseBoolean(in.readString());
    }

    public static final Creator<AppRefreshProfilesSchedulePOJO> CREATOR = new Creator<AppRefreshProfilesSchedulePOJO>() {
        @Override
        public AppRefreshProfilesSchedulePOJO createFromParcel(Parcel in) {
            return new AppRefreshProfilesSchedulePOJO(in);
        }

        @Override
        public AppRefreshProfilesSchedulePOJO[] newArray(int size) {
            return new AppRefreshProfilesSchedulePOJO[size];
        }
    };

    /**
     * With a null argument days stays null rather than empty as the no-argument constructor makes
     * it, and enabled keeps its default of true; otherwise days gets its own list, so editing it
     * leaves the source alone.
     */
    public AppRefreshProfilesSchedulePOJO(AppRefreshProfilesSchedulePOJO newSchedule) {
        if (newSchedule != null) {
            days = new ArrayList<>(newSchedule.days);
            startTime = newSchedule.startTime;
            endTime = newSchedule.endTime;
            description = newSchedule.description;
            enabled = newSchedule.enabled;
        }
    }

    @SerializedName("days")
    private ArrayList<String> days;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("description")
    private String description;

    /**
     * Defaults to true, so a window built here, or read from JSON without an enabled key, counts
     * as enabled.
     */
    @SerializedName(value = "enabled")
    private boolean enabled = true;


    public ArrayList<String> getDays() {
        return days;
    }

    public void setDays(ArrayList<String> days) {
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppRefreshProfilesSchedulePOJO that = (AppRefreshProfilesSchedulePOJO) o;
        return compareArrayListIgnoreOrder(days, that.days) &&
                Objects.equals(startTime, that.startTime) &&
                Objects.equals(endTime, that.endTime);
    }

    private boolean compareArrayListIgnoreOrder(ArrayList<String> days, ArrayList<String> otherDays) {
        if (days == null && otherDays == null) return true;
        if (days == null || otherDays == null) return false;
        if (days.size() != otherDays.size()) return false;
        for (String day : days) {
            if (!otherDays.contains(day)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the day count rather than the days so that lists equals accepts in another order
        // still hash alike; ["MON","TUE"] and ["TUE","MON"] both contribute 2.
        return Objects.hash(days == null ? null : days.size(), startTime, endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(days);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(description);
        dest.writeString(Boolean.toString(enabled));
    }
}
