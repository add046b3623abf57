/*
 * Holds a list of appointment slots and a work order id as Gson reads them; both are read-only and
 * stay null when the JSON lacks their keys.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppointmentScheduleInfo {

    @SerializedName(value = "appointmentSlotsList")
    private List<AppointmentSchedulePojo> appointmentSlotsList;

    @SerializedName(value = "workOrderId")
    private String workOrderId;

    public List<AppointmentSchedulePojo> getAppointmentSlotsList() {
        return appointmentSlotsList;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }
}
