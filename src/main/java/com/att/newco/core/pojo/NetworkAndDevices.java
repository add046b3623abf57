/*
 * Groups home network state into one mutable holder: a status code, network and device info, Wi-Fi
 * usage, two lists, RGInfo and RGRestoreEventInfo objects, a router issue flag, a data usage tile
 * string and a locations map. Each part has its own getter and setter, and none is derived from
 * another. Callers can fill the parts in any order, and a part never set reads as null, 0 or
 * false.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NetworkAndDevices{
    /**
     * Plain int status with no named constants here; it reads 0 until setStateApiStatus is called.
     */
    private int stateApiStatus;
    private NetworkInfo networkInfo;
    private DevicesInfo devicesInfo;
    private WifiUsageInfo wifiUsageInfo;
    private ArrayList<RRInfo> rrInfosArrayList;
    private ArrayList<ProfilesUpdatePOJO> devicesProfilesArrayList;
    private RGInfo rgInfoResult;
    private RGRestoreEventInfo rgRestoreEventInfo;
    /**
     * Starts false, and only setRouterIssueDetected changes it.
     */
    private boolean routerIssueDetected = false;
    private String dataUsageTile;

    public int getStateApiStatus() {
        return stateApiStatus;
    }

    public void setStateApiStatus(int stateApiStatus) {
        this.stateApiStatus = stateApiStatus;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public DevicesInfo getDevicesInfo() {
        return devicesInfo;
    }

    public void setDevicesInfo(DevicesInfo devicesInfo) {
        this.devicesInfo = devicesInfo;
    }

    public ArrayList<RRInfo> getRrInfosArrayList() {
        return rrInfosArrayList;
    }

    public void setRrInfosArrayList(ArrayList<RRInfo> rrInfosArrayList) {
        this.rrInfosArrayList = rrInfosArrayList;
    }

    public ArrayList<ProfilesUpdatePOJO> getDevicesProfilesArrayList() {
        return devicesProfilesArrayList;
    }

    public void setDevicesProfilesArrayList(ArrayList<ProfilesUpdatePOJO> devicesProfilesArrayList) {
        this.devicesProfilesArrayList = devicesProfilesArrayList;
    }

    public WifiUsageInfo getWifiUsageInfo() {
        return wifiUsageInfo;
    }

    public void setWifiUsageInfo(WifiUsageInfo wifiUsageInfo) {
        this.wifiUsageInfo = wifiUsageInfo;
    }


    /**
     * The only field given an explicit JSON key; LinkedHashMap keeps entries in insertion order,
     * which for a map read by Gson is the order of the JSON document.
     */
    @SerializedName("locations")
    private LinkedHashMap<String,String> locations;


    public RGInfo getRgInfoResult() {
        return rgInfoResult;
    }

    public void setRgInfoResult(RGInfo rgInfoResult) {
        this.rgInfoResult = rgInfoResult;
    }

    public boolean isRouterIssueDetected() {
        return routerIssueDetected;
    }

    public void setRouterIssueDetected(boolean routerIssueDetected) {
        this.routerIssueDetected = routerIssueDetected;
    }

    public String getDataUsageTile() {
        return dataUsageTile;
    }

    public void setDataUsageTile(String dataUsageTile) {
        this.dataUsageTile = dataUsageTile;
    }


    /**
     * Returns the held map itself, so edits to it change this holder.
     */
    public LinkedHashMap<String, String> getLocations() {
        return locations;
    }

    public void setLocations(LinkedHashMap<String, String> locations) {
        this.locations = locations;
    }

    public RGRestoreEventInfo getRgRestoreEventInfo() {
        return rgRestoreEventInfo;
    }

    public void setRgRestoreEventInfo(RGRestoreEventInfo rgRestoreEventInfo) {
        this.rgRestoreEventInfo = rgRestoreEventInfo;
    }
}
