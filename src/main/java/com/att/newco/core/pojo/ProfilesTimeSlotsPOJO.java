/*
 * Holds one time slot, a start and an end time kept as strings, that Gson fills from the startTime
 * and endTime JSON keys and that Android can pass between components as a Parcelable. Equality
 * over both strings lets slots be compared or kept in hash-based collections. The Parcel
 * constructor reads the two strings back in the same order that writeToParcel writes them.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ProfilesTimeSlotsPOJO implements Parcelable
    {
        @SerializedName("startTime")
        private String startTime;

        @SerializedName("endTime")
        private String endTime;

        /**
         * Two slots are equal only when they are the same class and both times match.
         * Objects.equals treats two null times as equal, so two slots with nothing set compare
         * equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ProfilesTimeSlotsPOJO timeSlotsPOJO = (ProfilesTimeSlotsPOJO) obj;
            return Objects.equals(startTime, timeSlotsPOJO.startTime)
                    && Objects.equals(endTime, timeSlotsPOJO.endTime)
                    ;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal slots always share a hash
            // code.
            return Objects.hash(startTime, endTime);
        }

        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Start is written before end. The Parcel constructor must read in this order or the
            // two values come back swapped.
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
        }

        public ProfilesTimeSlotsPOJO() {
        }

        protected ProfilesTimeSlotsPOJO(Parcel in) {
            this.startTime = in.readString();
            this.endTime = in.readString();
        }

        public static final Creator<ProfilesTimeSlotsPOJO> CREATOR = new Creator<ProfilesTimeSlotsPOJO>() {
            @Override
            public ProfilesTimeSlotsPOJO createFromParcel(Parcel source) {
                return new ProfilesTimeSlotsPOJO(source);
            }

            @Override
            public ProfilesTimeSlotsPOJO[] newArray(int size) {
                return new ProfilesTimeSlotsPOJO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

    /**
     * 
     * @return
     *     The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * 
     * @return
     *     The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 
     * @param endTime
     *     The endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 
     * @param startTime
     *     The startTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
