/*
 * Pairs a boxed Integer code, null when absent, with the RSSI range object read from the JSON key
 * range.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class LookupTableInfo {
    @SerializedName("code")
    private Integer code;
    @SerializedName("range")
    private RSSIRangeInfo rssiRangeInfo;

    public Integer getCode() {
        return code;
    }

    public RSSIRangeInfo getRssiRangeInfo() {
        return rssiRangeInfo;
    }
}
