/*
 * Request body for changing an appointment, serialized by Gson under the keys in its annotations.
 * The constructor fills ban and the requested date and time window. The setters fill caseId, rrID,
 * type, uVerseOrderId and workOrderId afterwards, and any field never set stays null.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AppointmentUpdatePojo {

    @SerializedName("caseId")
    private String caseId;

    @SerializedName("rrID")
    private String rrID;

    @SerializedName("type")
    private String type;

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    /**
     * Writes the uVerseOrderId field declared below the setters; where a field is declared does
     * not change Gson's key mapping.
     */
    public void setuVerseOrderId(String uVerseOrderId) {
        this.uVerseOrderId = uVerseOrderId;
    }

    public void setRrID(String rrID) {
        this.rrID = rrID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    @SerializedName("uVerseOrderId")
    private String uVerseOrderId;

    @SerializedName("workOrderId")
    private String workOrderId;

    @SerializedName("ban")
    private String ban;

    @SerializedName("requestedDate")
    private String requestedDate;

    @SerializedName("requestedStartTime")
    private String requestedStartTime;

    @SerializedName("requestedEndTime")
    private String requestedEndTime;

    public AppointmentUpdatePojo(String ban, String requestedDate, String requestedStartTime, String requestedEndTime) {
        this.ban = ban;
        this.requestedDate = requestedDate;
        this.requestedStartTime = requestedStartTime;
        this.requestedEndTime = requestedEndTime;
    }

    public String getRrID() {
        return rrID;
    }

    public String getType() {
        return type;
    }
}
