/*
 * Holds four strings, ban, appointment date and start and end date-times, that Gson maps to JSON
 * keys of the same names; all are fixed by the constructor.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AppointmentInquireC2FPojo {

    @SerializedName("appointmentDate")
    private String appointmentDate;

    @SerializedName("startDateTime")
    private String startDateTime;

    @SerializedName("endDateTime")
    private String endDateTime;

    @SerializedName("ban")
    private String ban;

    public AppointmentInquireC2FPojo(String ban, String appointmentDate, String mStartDateTime, String mEndDateTime) {
        this.ban = ban;
        this.appointmentDate = appointmentDate;
        this.startDateTime = mStartDateTime;
        this.endDateTime = mEndDateTime;
    }
}
