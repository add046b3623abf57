/*
 * Turns a list of appointment slots, of either of two slot types, into wrappers that a selection
 * list can mark as checked. Each static getAppointmentList overload reads the slots from its info
 * object and wraps each one through a private constructor. Every wrapper therefore holds exactly
 * one slot object, and the other getter returns null. Only the second overload sorts first, and
 * both return null rather than an empty list when the info or its slot list is null.
 */
package com.att.newco.core.pojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppointmentScheduleWrapperPojo {
    private AppointmentSchedulePojo appointmentSchedulePojo;
    private AppointmentScheduleC2FPojo appointmentScheduleC2FPojo;

    /**
     * Starts unchecked. Because it is a Boolean, setChecked can store null, and getChecked would
     * then return null.
     */
    private Boolean isChecked = false;

    private AppointmentScheduleWrapperPojo(AppointmentScheduleC2FPojo appointmentScheduleC2FPojo) {
        this.appointmentScheduleC2FPojo = appointmentScheduleC2FPojo;

    }

    private AppointmentScheduleWrapperPojo(AppointmentSchedulePojo appointmentSchedulePojo) {
        this.appointmentSchedulePojo = appointmentSchedulePojo;
    }

    public static List<AppointmentScheduleWrapperPojo> getAppointmentList(AppointmentScheduleInfo appointmentScheduleInfo) {
        List<AppointmentScheduleWrapperPojo> appointmentScheduleWrapperPojoList = null;
        if (appointmentScheduleInfo != null && appointmentScheduleInfo.getAppointmentSlotsList() != null) {
            appointmentScheduleWrapperPojoList = new ArrayList<>();
            // Keeps the source order. An empty slot list gives an empty, non-null result.
            for (int i = 0; i < appointmentScheduleInfo.getAppointmentSlotsList().size(); i++) {
                appointmentScheduleWrapperPojoList.add(new AppointmentScheduleWrapperPojo(appointmentScheduleInfo.getAppointmentSlotsList().get(i)));
            }
        }
        return appointmentScheduleWrapperPojoList;
    }

    public static List<AppointmentScheduleWrapperPojo> getAppointmentList(AppointmentScheduleC2FInfo appointmentScheduleC2FInfo) {
        List<AppointmentScheduleWrapperPojo> appointmentScheduleWrapperPojoList = null;
        if (appointmentScheduleC2FInfo != null && appointmentScheduleC2FInfo.getAppointmentSlotsList() != null) {
            appointmentScheduleWrapperPojoList = new ArrayList<>();
            // Sorts the list that getAppointmentSlotsList returns in place, by plain string
            // comparison of startTime. So "09:00" comes before "10:00", but an unpadded "9:00"
            // would come after "10:00". Every start time must be non-null or compareTo throws.
            Collections.sort(appointmentScheduleC2FInfo.getAppointmentSlotsList(), new Comparator<AppointmentScheduleC2FPojo>() {
                @Override
                public int compare(AppointmentScheduleC2FPojo lhs, AppointmentScheduleC2FPojo rhs) {
                    String lhsTime = lhs.getStartTime();
                    String rhsTime = rhs.getStartTime();
                    return lhsTime.compareTo(rhsTime);
                }
            });
            for (int i = 0; i < appointmentScheduleC2FInfo.getAppointmentSlotsList().size(); i++) {
                appointmentScheduleWrapperPojoList.add(new AppointmentScheduleWrapperPojo(appointmentScheduleC2FInfo.getAppointmentSlotsList().get(i)));
            }

        }
        return appointmentScheduleWrapperPojoList;
    }

    public AppointmentSchedulePojo getAppointmentSchedulePojo() {
        return appointmentSchedulePojo;
    }

    public AppointmentScheduleC2FPojo getAppointmentScheduleC2FPojo() {
        return appointmentScheduleC2FPojo;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
