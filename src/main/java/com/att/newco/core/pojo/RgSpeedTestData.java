/*
 * Maximum and average speed values from JSON, held as Double so either is null when its key is
 * missing.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RgSpeedTestData implements Serializable {
    @SerializedName("maxSpeed")
    private Double maxSpeed;

    @SerializedName("avgSpeed")
    private Double avgSpeed;

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    public Double getAvgSpeed() {
        return avgSpeed;
    }
}
