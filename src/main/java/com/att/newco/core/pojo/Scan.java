/*
 * One scan entry from JSON holding a device MAC, name, floor, RSSI, device type and an rgRoom
 * flag. The RSSI is kept as a string, so numeric use needs parsing, and string fields read null
 * when absent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class Scan {

    @SerializedName("mac")
    private String mac;

    @SerializedName("name")
    private String name;

    @SerializedName("floor")
    private String floor;

    @SerializedName("rssi")
    private String rssi;

    @SerializedName("rgRoom")
    private boolean rgRoom;

    @SerializedName("deviceType")
    private String deviceType;

    public String getDeviceType() {
        return deviceType;
    }

    public String getFloor() {
        return floor;
    }

    public String getMac() {
        return mac;
    }

    /**
     * getRgRoom and isRgRoom both return the same field.
     */
    public boolean getRgRoom() {
        return rgRoom;
    }

    public String getRssi() {
        return rssi;
    }

    public boolean isRgRoom() {
        return rgRoom;
    }

    public String getName() {
        return name;
    }
}
