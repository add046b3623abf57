/*
 * Holds values Gson maps to the JSON keys named in the annotations: ban, requested date and time
 * zone are fixed by the constructor, while rrID, case id, type and the two order ids are set
 * afterwards through setters.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AppointmentInquirePojo {

    @SerializedName(value = "rrID")
    private String rrID;

    @SerializedName(value = "ban")
    private String ban;

    @SerializedName(value = "requestedDate")
    private String requestedDate;

    @SerializedName(value = "timeZone")
    private String timeZone;

    @SerializedName(value = "caseId")
    private String caseId;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "uVerseOrderId")
    private String uVerseOrderId;

    @SerializedName(value = "workOrderId")
    private String workOrderId;

    /**
     * Fields not set here stay null, and Gson leaves null fields out of its JSON output unless
     * serializeNulls is enabled.
     */
    public AppointmentInquirePojo(String ban, String requestedDate, String timeZone) {
        this.ban = ban;
        this.requestedDate = requestedDate;
        this.timeZone = timeZone;
    }

    public void setRrID(String rrID) {
        this.rrID = rrID;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setuVerseOrderId(String uVerseOrderId) {
        this.uVerseOrderId = uVerseOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getType() {
        return type;
    }
}
