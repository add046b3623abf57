package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A point on the map: a corner of an outage area or a mobile tower.
 */
public class LocationDetails {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
