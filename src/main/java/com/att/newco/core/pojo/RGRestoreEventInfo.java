/*
 * Describes one restore event parsed by Gson: its id, type, ban flag, timestamp, optional
 * customized settings and two serial numbers. isNew and isRestore are Boolean objects, so they
 * read null when the JSON omits them, and their setters let code overwrite them after parsing.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RGRestoreEventInfo implements Serializable {

    @SerializedName("id")
    private RGRestoreEventId rgRestoreEventId;

    @SerializedName("eventType")
    private String eventType;

    @SerializedName("ban")
    private boolean ban;

    /**
     * Kept as the raw timestamp string from the JSON, not parsed into a date.
     */
    @SerializedName("timestamp")

    private String timestamp;

    @SerializedName("isNew")
    private Boolean isNew;

    @SerializedName("customizedSettings")
    private RGRestoreEventCustomizedSettingsInfo customizedSettings;

    @SerializedName("isRestore")
    private Boolean isRestore;

    @SerializedName("fromRgSerialNumber")
    private String fromRgSerialNumber;


    @SerializedName("toRgSerialNumber")
    private String toRgSerialNumber;


    public RGRestoreEventId getId() {
        return rgRestoreEventId;
    }

    public String getEventType() {
        return eventType;
    }

    public boolean isBan() {
        return ban;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public RGRestoreEventCustomizedSettingsInfo getCustomizedSettings() {
        return customizedSettings;
    }

    /**
     * True only when both the customized settings and their Wi-Fi service block are present, so
     * after a true result getCustomizedSettings().getSMWifiService() needs no further null check.
     */
    public boolean isCustomWiFiSettingsPresent() {
        if (customizedSettings != null && customizedSettings.getSMWifiService() != null) {
            return true;
        }
        return false;
    }

    public Boolean getIsRestore() {
        return isRestore;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    public void setRestore(Boolean restore) {
        isRestore = restore;
    }
}
