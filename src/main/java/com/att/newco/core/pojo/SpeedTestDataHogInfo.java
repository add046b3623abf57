/*
 * Pairs a status code with the WifiUsageSpeedTestDataHogPojo list that Gson reads from the JSON
 * key "now", and is Serializable so both can be stored whole.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SpeedTestDataHogInfo implements Serializable{
    /**
     * Without SerializedName, Gson matches the key "statusCode"; if that key is absent, the value
     * stays -1.
     */
    Integer statusCode = -1;
    /**
     * Stays null when the JSON has no "now" key.
     */
    @SerializedName("now")
    ArrayList<WifiUsageSpeedTestDataHogPojo> wifiUsageSpeedTestDataHogPojoArrayList;

    public Integer getStatusCode() {
        return statusCode;
    }

    public ArrayList<WifiUsageSpeedTestDataHogPojo> getWifiUsageSpeedTestDataHogPojoArrayList() {
        return wifiUsageSpeedTestDataHogPojoArrayList;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setWifiUsageSpeedTestDataHogPojoArrayList(ArrayList<WifiUsageSpeedTestDataHogPojo> wifiUsageSpeedTestDataHogPojoArrayList) {
        this.wifiUsageSpeedTestDataHogPojoArrayList = wifiUsageSpeedTestDataHogPojoArrayList;
    }
}
