package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Available service appointment dates for the copper-to-fiber move, with the work order and the
 * customer's contact details.
 */
public class AppointmentScheduleC2FInfo {

    @SerializedName("appointmentSlotsList")
    private List<AppointmentScheduleC2FPojo> appointmentSlotsList;

    @SerializedName("workOrderId")
    private String workOrderId;

    @SerializedName("email")
    public String email;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    public List<AppointmentScheduleC2FPojo> getAppointmentSlotsList() {
        return appointmentSlotsList;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }
}
