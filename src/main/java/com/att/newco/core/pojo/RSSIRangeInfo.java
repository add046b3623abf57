/*
 * Minimum and maximum RSSI bounds from JSON, held as Integer so an absent bound reads null, not 0.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class RSSIRangeInfo {
    @SerializedName("min")
    private Integer min;

    @SerializedName("max")
    private Integer max;

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }
}
