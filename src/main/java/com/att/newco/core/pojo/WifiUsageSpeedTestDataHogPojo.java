/*
 * Holds one usage entry bound by Gson, with an overall value, separate up and down values, a
 * label, a device string and a dataHog flag. Every field also has a setter, so code can build or
 * alter entries.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class WifiUsageSpeedTestDataHogPojo {

    /**
     * Primitive fields default to 0 or false when their key is absent, while the Long fields stay
     * null. Unboxing getActualValue, getActualValueUp or getActualValueDown therefore needs a null
     * check.
     */
    @SerializedName("value")
    private int value;

    @SerializedName("mac_id")
    private String mac_id;

    @SerializedName("label")
    private String label;

    /**
     * Unlike the list in WifiUsagePanelPojo, devices here is bound as one string.
     */
    @SerializedName("devices")
    private String devices;

    /**
     * Nothing here ties actualValue to actualValueUp and actualValueDown, because each is read
     * from its own key.
     */
    @SerializedName("actualValue")
    private Long actualValue;

    @SerializedName("actualValueUp")
    private Long actualValueUp;

    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private String id;

    @SerializedName("dataHog")
    private boolean dataHog;

    @SerializedName("actualValueDown")
    private Long actualValueDown;

    public String getMac_id() {
        return mac_id;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public Long getActualValue() {
        return actualValue;
    }

    public void setActualValue(Long actualValue) {
        this.actualValue = actualValue;
    }

    public Long getActualValueUp() {
        return actualValueUp;
    }

    public void setActualValueUp(Long actualValueUp) { this.actualValueUp = actualValueUp; }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getActualValueDown() {
        return actualValueDown;
    }

    public void setActualValueDown(Long actualValueDown) { this.actualValueDown = actualValueDown; }

    public boolean getDataHog() { return dataHog; }

    public void setDataHog(boolean dataHog) { this.dataHog = dataHog; }
}
