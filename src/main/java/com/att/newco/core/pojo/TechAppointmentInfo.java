/*
 * Holds a technician appointment as Gson reads it from JSON: order details, service date and
 * window, address, duration, technician name, a dispatch work id and a refresh timer. Fields have
 * getters only, so values come from deserialization, and dates and times stay raw strings. Java
 * serialization works on it because every field is a String or an int.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TechAppointmentInfo implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    @SerializedName("orderType")
    private String orderType;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("orderPlacedDate")
    private String orderPlacedDate;

    @SerializedName("serviceDate")
    private String serviceDate;

    @SerializedName("serviceWindow")
    private String serviceWindow;

    @SerializedName("address")
    private String address;

    @SerializedName("duration")
    private String duration;

    @SerializedName("techName")
    private String techName;

    @SerializedName("dispatchWorkId")
    private String dispatchWorkId;

    /**
     * A primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("refreshTimer")
    private int refreshTimer;


    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getOrderPlacedDate() {
        return orderPlacedDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceWindow() {
        return serviceWindow;
    }

    public String getDuration() {
        return duration;
    }

    public String getTechName() {
        return techName;
    }

    public String getDispatchWorkId() {
        return dispatchWorkId;
    }

    public int getRefreshTimer() {
        return refreshTimer;
    }
}
