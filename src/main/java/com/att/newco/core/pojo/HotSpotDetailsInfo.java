/*
 * Holds one hotspot position as two doubles read from JSON; a missing key leaves its coordinate at
 * 0.0, not null.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotSpotDetailsInfo implements Serializable {
    @SerializedName("wifilon")       //longitude
    private double wifilon;
    @SerializedName("wifilat")      //latitude
    private double wifilat;

    public double getWifilon() {
        return wifilon;
    }

    public double getWifilat() {
        return wifilat;
    }
}
