/*
 * Holds one point of a usage series. Gson fills the numeric values, timestamp, labels and device
 * list, while shortLabel and fullLabel carry no annotation and are set through setters. The
 * constructor builds a point from a string timestamp, and clone copies a point field by field
 * through that constructor and the setters.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WifiUsagePanelPojo  {

    @SerializedName("actualValue")
    private Long actualValue;

    @SerializedName("dateTimeStamp")
    private Long dateTimeStamp;

    @SerializedName("totalBytes")
    private Long totalBytes;

    @SerializedName("id")
    private String id;

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private int value;

    @SerializedName("devices")
    private ArrayList<String> devices;
    private String shortLabel;
    private String fullLabel;

    public void setShortLabel(String shortLabel) {
        this.shortLabel = shortLabel;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public void setFullLabel(String fullLabel) {
        this.fullLabel = fullLabel;
    }

    public String getFullLabel() {
        return fullLabel;
    }

    /**
     * Stores a shallow copy of the list, so later changes to the caller's list do not reach this
     * object. A null argument leaves devices unchanged.
     */
    public void setDevices(ArrayList<String> strings) {
        if (strings != null) {
            this.devices = (ArrayList) strings.clone();
        }
    }

    public ArrayList<String> getDevices() {
        return devices;
    }

    @SerializedName("mac_id")
    private String mac_id;

    @SerializedName("source")
    private String source;

    /**
     * Parses the string as a long, so "1700" gives 1700. On failure, for example with null or
     * "abc", the exception is swallowed and dateTimeStamp stays null. value is then set to 0.
     */
    public WifiUsagePanelPojo(String dateInMills) {
        try {
            dateTimeStamp = Long.parseLong(dateInMills);
        } catch (Exception e) {

        }
        value = 0;
    }

    public Long getActualValue() {
        return actualValue;
    }

    public void setActualValue(Long actualValue) {
        this.actualValue = actualValue;
    }

    public Long getDateTimeStamp() {
        return dateTimeStamp;
    }

    public Long getTotalBytes() {
        return totalBytes;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public WifiUsagePanelPojo clone() {
        // Passes the timestamp as text. A null timestamp becomes "null", fails to parse, and the
        // copy keeps a null timestamp too.
        WifiUsagePanelPojo clone = new WifiUsagePanelPojo(dateTimeStamp + "");
        clone.setValue(this.getValue());
        clone.setActualValue(this.getActualValue());
        clone.setLabel(this.getLabel());
        clone.setType(this.getType());
        // setDevices copies the list, so the clone does not share its devices list with this
        // object.
        clone.setDevices(this.getDevices());
        clone.setFullLabel(this.getFullLabel());
        clone.setShortLabel(this.getShortLabel());
        // totalBytes, id and mac_id have no setters and are not carried over, so they are null in
        // the clone.
        clone.setSource(this.getSource());
        return clone;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getMac_id() {
        return mac_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // devices, shortLabel and fullLabel are left out of this text.
        return "WifiUsagePanelPojo{" +
                "actualValue=" + actualValue +
                ", dateTimeStamp=" + dateTimeStamp +
                ", totalBytes=" + totalBytes +
                ", id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", type='" + type + '\'' +
                ", value=" + value +
                ", mac_id='" + mac_id + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
