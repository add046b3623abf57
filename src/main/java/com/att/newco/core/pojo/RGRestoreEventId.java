/*
 * Gson target for an event's "id" object, holding seven string parts of the identifier; it has no
 * accessors, so code handles it only as a whole object.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RGRestoreEventId implements Serializable {

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("time")
    private String time;

    @SerializedName("timeSecond")
    private String timeSecond;

    @SerializedName("date")
    private String date;

    @SerializedName("counter")
    private String counter;

    @SerializedName("machineIdentifier")
    private String machineIdentifier;

    @SerializedName("processIdentifier")
    private String processIdentifier;
}
