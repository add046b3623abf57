/*
 * Holds a status record read from JSON by Gson: a type string, a nested IoTSecurityStatus object
 * and three inform times kept as raw strings. Only type and the security status have accessors.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class StatusInfo {
    @SerializedName("type")
    private String type ;


    @SerializedName("iotSecurityStatus")
    private IoTSecurityStatus ioTSecurityStatus ;


    @SerializedName("firstInform")
    private String firstInform ;

    @SerializedName("lastInform")
    private String lastInform ;

    @SerializedName("lastPeriodic")
    private String lastPeriodic ;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public IoTSecurityStatus getIoTSecurityStatus() {
        return ioTSecurityStatus;
    }

    public void setIoTSecurityStatus(IoTSecurityStatus ioTSecurityStatus) {
        this.ioTSecurityStatus = ioTSecurityStatus;
    }
}
