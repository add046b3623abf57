/*
 * Carries wifi usage series that Gson binds from uppercase JSON keys, plus reshaped forms stored
 * back through setters. Each series is a list of WifiUsagePanelPojo, and the per-device ones are
 * lists of maps from a string key to such a list. Getters return the stored collections
 * themselves, so a change a caller makes is seen by every other holder of this object. Any field
 * is null until deserialization or its setter supplies it.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class WifiUsageInfo {

    @SerializedName("24HRS_USAGE_DATA")
    private ArrayList<WifiUsagePanelPojo> dailyData;

    @SerializedName("168HRS_USAGE_DATA")
    private ArrayList<WifiUsagePanelPojo> weeklyInHoursData;

    @SerializedName("7DAYS_USAGE_DATA")
    private ArrayList<WifiUsagePanelPojo> weeklyData;

    @SerializedName("DEVICES_24HRS_USAGE_DATA")
    private ArrayList<WifiUsagePanelPojo> devicesDailyData;

    /**
     * This key uses DEVICE_ where the daily device key uses DEVICES_, and the annotation must keep
     * the spelling the JSON uses.
     */
    @SerializedName("DEVICE_7DAYS_USAGE_DATA")
    private ArrayList<WifiUsagePanelPojo> devicesWeeklyData;

    @SerializedName("NOW_USAGE_DATA")
    private ArrayList<WifiUsagePanelPojo> devicesNowData;

    /**
     * Each list element is a map from a string key to its own series, so one element with two keys
     * carries two independent lists.
     */
    @SerializedName("DAILY_PER_DEVICE_USAGE_DATA")
    private ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> dailyPerDeviceData;

    @SerializedName("HOURLY_PER_DEVICE_USAGE_DATA")
    private ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> hourlyPerDeviceData;

    private ArrayList<WifiUsagePanelPojo> formattedLast24HoursData;

    private ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> formattedLast24HourlyPerDeviceData;

    /**
     * Adds one more level over the per-device shape, because each string key maps to a whole list
     * of per-device maps.
     */
    private Map<String,ArrayList<Map<String,ArrayList<WifiUsagePanelPojo>>>> formattedHourlyPerDeviceData;

    /**
     * Maps each string key to one series, whereas weeklyInHoursData is a single flat list.
     */
    private Map<String,ArrayList<WifiUsagePanelPojo>> formattedWeeklyInHoursData;

    /**
     * Returns the stored map, not a copy, or null if it was never set.
     */
    public Map<String, ArrayList<WifiUsagePanelPojo>> getFormattedWeeklyInHoursData() {
        return formattedWeeklyInHoursData;
    }

    public void setFormattedWeeklyInHoursData(Map<String, ArrayList<WifiUsagePanelPojo>> formattedWeeklyInHoursData) {
        this.formattedWeeklyInHoursData = formattedWeeklyInHoursData;
    }

    public Map<String, ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>> getFormattedHourlyPerDeviceData() {
        return formattedHourlyPerDeviceData;
    }

    public void setFormattedHourlyPerDeviceData(Map<String, ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>> formattedHourlyPerDeviceData) {
        this.formattedHourlyPerDeviceData = formattedHourlyPerDeviceData;
    }

    public ArrayList<WifiUsagePanelPojo> getWeeklyInHoursData() {
        return weeklyInHoursData;
    }

    public void setWeeklyInHoursData(ArrayList<WifiUsagePanelPojo> weeklyInHoursData) {
        this.weeklyInHoursData = weeklyInHoursData;
    }

    public ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> getHourlyPerDeviceData() {
        return hourlyPerDeviceData;
    }

    public void setHourlyPerDeviceData(ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> hourlyPerDeviceData) {
        this.hourlyPerDeviceData = hourlyPerDeviceData;
    }

    public ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> getFormattedLast24HourlyPerDeviceData() {
        return formattedLast24HourlyPerDeviceData;
    }

    public void setFormattedLast24HourlyPerDeviceData(ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> formattedLast24HourlyPerDeviceData) {
        this.formattedLast24HourlyPerDeviceData = formattedLast24HourlyPerDeviceData;
    }

    public ArrayList<WifiUsagePanelPojo> getFormattedLast24HoursData() {
        return formattedLast24HoursData;
    }

    public void setFormattedLast24HoursData(ArrayList<WifiUsagePanelPojo> formattedLast24HoursData) {
        this.formattedLast24HoursData = formattedLast24HoursData;
    }

    public ArrayList<WifiUsagePanelPojo> getDailyData() {
        return dailyData;
    }


    public void setDailyData(ArrayList<WifiUsagePanelPojo> dailyData) {
        this.dailyData = dailyData;
    }

    public void setDailyPerDeviceData(ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> dailyPerDeviceData) {
        this.dailyPerDeviceData = dailyPerDeviceData;
    }

    public ArrayList<WifiUsagePanelPojo> getDevicesDailyData() {
        return devicesDailyData;
    }

    public void setDevicesDailyData(ArrayList<WifiUsagePanelPojo> devicesDailyData) {
        this.devicesDailyData = devicesDailyData;
    }

    public ArrayList<WifiUsagePanelPojo> getDevicesNowData() {
        return devicesNowData;
    }

    public void setDevicesNowData(ArrayList<WifiUsagePanelPojo> devicesNowData) {
        this.devicesNowData = devicesNowData;
    }

    public ArrayList<WifiUsagePanelPojo> getDevicesWeeklyData() {
        return devicesWeeklyData;
    }

    public void setDevicesWeeklyData(ArrayList<WifiUsagePanelPojo> devicesWeeklyData) {
        this.devicesWeeklyData = devicesWeeklyData;
    }

    public ArrayList<WifiUsagePanelPojo> getWeeklyData() {
        return weeklyData;
    }

    public void setWeeklyData(ArrayList<WifiUsagePanelPojo> weeklyData) {
        this.weeklyData = weeklyData;
    }

    public ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> getDailyPerDeviceData() {
        return dailyPerDeviceData;
    }


}
