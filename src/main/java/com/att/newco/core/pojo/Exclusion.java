/*
 * Holds one exclusion entry with a label, URL, device name, id and optional timestamp, and turns
 * the timestamp into display text.
 */
package com.att.newco.core.pojo;

import android.text.format.DateFormat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Exclusion implements Serializable {
    /**
     * String fields start empty, so they read "" rather than null when the reply omits them.
     */
    @SerializedName("label")
    private String label = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("deviceName")
    private String device = "";
    @SerializedName("id")
    private String uid = "";
    @SerializedName("timestamp")
    private Long date;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the timestamp as milliseconds since the epoch and compares its year with the current
     * year in the device's default calendar. A stamp from this year gives the month name and
     * two-digit day. A stamp from any other year also adds ", yyyy". A null timestamp gives "".
     */
    public String getDate() {
        if (date != null) {

            Date dt = new Date(date);
            Calendar updateCal = Calendar.getInstance();
            updateCal.setTime(dt);
            int updateDate = updateCal.get(Calendar.YEAR);
            Calendar currentCal = Calendar.getInstance();
            int currentDate = currentCal.get(Calendar.YEAR);

            String formatType;
            if (currentDate != updateDate) {
                formatType = "MMMM dd, yyyy";
            } else {
                formatType = "MMMM dd";
            }

            CharSequence updateTime = DateFormat.format(formatType, dt);
            return updateTime.toString();
        }else{
            return "";
        }
    }

    public String getDevice() {
        return device;
    }
}
