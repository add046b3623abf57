/*
 * Holds a set of help link strings, one per help topic, each filled from the JSON key of the same
 * name.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * There are no setters, so nothing in this class changes a value after it is read, and a getter
 * returns null for any key missing from the JSON.
 */
public class HelpConfigURLPojo {
    @SerializedName("internetTab")
    private String internetTab;
    @SerializedName("slowBrowse")
    private String slowBrowse;
    @SerializedName("cantBrowse")
    private String cantBrowse;
    @SerializedName("manageWifi")
    private String manageWifi;
    @SerializedName("restoreGateway")
    private String restoreGateway;
    @SerializedName("speedWiFiTroubleshooting")
    private String speedWiFiTroubleshooting;
    /**
     * The JSON key and the field both begin with a lowercase u, and getuVerseInternetSupport keeps
     * that spelling; renaming the field does not change the key, which the annotation fixes.
     */
    @SerializedName("uVerseInternetSupport")
    private String uVerseInternetSupport;
    @SerializedName("restartServicesNow")
    private String restartServicesNow;
    @SerializedName("allServicesDown")
    private String allServicesDown;
    @SerializedName("whereIsMyTech")
    private String whereIsMyTech;
    @SerializedName("editAppointment")
    private String editAppointment;
    @SerializedName("connectToAWiFiNetwork")
    private String connectToAWiFiNetwork;

    public String getInternetTab() {
        return internetTab;
    }

    public String getSlowBrowse() {
        return slowBrowse;
    }

    public String getCantBrowse() {
        return cantBrowse;
    }

    public String getManageWifi() {
        return manageWifi;
    }


    public String getRestoreGateway() {
        return restoreGateway;
    }

    public String getSpeedWiFiTroubleshooting() {
        return speedWiFiTroubleshooting;
    }

    public String getuVerseInternetSupport() {
        return uVerseInternetSupport;
    }

    public String getConnectToAWiFiNetwork() {
        return connectToAWiFiNetwork;
    }

    public String getRestartServicesNow() {
        return restartServicesNow;
    }

    public String getAllServicesDown() {
        return allServicesDown;
    }

    public String getWhereIsMyTech() {
        return whereIsMyTech;
    }

    public String getEditAppointment() {
        return editAppointment;
    }
}
