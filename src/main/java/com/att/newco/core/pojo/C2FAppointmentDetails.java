/*
 * Builds an appointment payload for Gson, with short field names mapped to longer JSON keys. The
 * name and phone setters fill the primary, daytime and alternate contact fields with the same
 * value, so one call sets all three roles. Only the primary contact and email can be read back.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class C2FAppointmentDetails {

    @SerializedName("workOrderId")
    private String workOrderId;

    /**
     * The JSON key is "appointmentDate" while the field is date; start and end map to the
     * "...DateTime" keys the same way.
     */
    @SerializedName("appointmentDate")
    private String date;

    @SerializedName("startDateTime")
    private String startDate;

    @SerializedName("endDateTime")
    private String endDate;

    @SerializedName("ban")
    private String ban;

    @SerializedName("daytimeContactFirstName")
    private String dayFName;

    @SerializedName("daytimeContactLastName")
    private String dayLName;

    @SerializedName("daytimeContactTelephoneNumber")
    private String dayPhone;

    @SerializedName("primaryContactFirstName")
    private String firstName;

    @SerializedName("primaryContactLastName")
    private String lastName;

    @SerializedName("primaryContactTelephoneNumber")
    private String phoneNumber;

    @SerializedName("alternateContactFirstName")
    private String altFName;

    @SerializedName("alternateContactLastName")
    private String altLName;

    @SerializedName("alternateContactTelephoneNumber")
    private String altPhone;

    @SerializedName("email")
    private String eMail;

    /**
     * Starts with a fixed description and has no setter, so every instance sends that text.
     */
    @SerializedName("troubleDescription")
    private String trouble = "SHM C2F Upgrade- 37";

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return eMail;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    /**
     * Copies the name into the daytime, alternate and primary first-name fields; the lower-case
     * "name" in the method name differs from setLastName.
     */
    public void setFirstname(String first_name) {
        this.dayFName = first_name;
        this.altFName = first_name;
        this.firstName = first_name;
    }

    /**
     * Fills all three last-name fields so the contacts stay consistent.
     */
    public void setLastName(String last_name) {
        this.dayLName = last_name;
        this.altLName = last_name;
        this.lastName = last_name;
    }

    /**
     * Applies one number to the daytime, alternate and primary contacts.
     */
    public void setPhoneNumber(String ph) {
        this.dayPhone = ph;
        this.altPhone = ph;
        this.phoneNumber = ph;
    }

    public void setEmail(String email) {
        this.eMail = email;
    }
}
