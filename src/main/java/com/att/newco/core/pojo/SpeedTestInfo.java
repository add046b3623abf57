/*
 * Holds one speed test record as Gson maps it from JSON: upload and download speeds, latency,
 * rating, device and connection details, and an expected performance map for each direction.
 * Speeds are stored as Double and offered two ways, rounded to Integer or raw, and both return
 * null when the value is absent. hideExpectedSpeed carries no annotation, so Gson matches it by
 * field name. Java serialization of this object also serializes the two maps, so they must hold
 * Serializable implementations.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class SpeedTestInfo implements Serializable {

    @SerializedName("latency")
    String latency;

    @SerializedName("rgSerial")
    String rgSerial;

    @SerializedName("rating")
    String rating;

    @SerializedName("deviceName")
    String deviceName;

    /**
     * Both speeds are boxed, so a missing JSON key leaves null instead of 0, and the getters below
     * pass that null on.
     */
    @SerializedName("uploadSpeed")
    Double uploadSpeed;

    @SerializedName("downloadSpeed")
    Double downloadSpeed;

    @SerializedName("dateTimeStamp")
    String dateTimeStamp;

    @SerializedName("expectedPerformanceUpload")
    Map<String, String> expectedPerformanceUpload;

    @SerializedName("expectedPerformanceDownload")
    Map<String, String> expectedPerformanceDownload;

    /**
     * This is a primitive, so a missing key reads as false.
     */
    @SerializedName("rgSpeedTest")
    boolean rgSpeedTest;

    @SerializedName("id")
    String id;

    @SerializedName("ban")
    String ban;

    @SerializedName("macAddress")
    String macAddress;

    @SerializedName("version")
    String version;

    @SerializedName("connectionType")
    String connectionType;

    @SerializedName("connectedTo")
    String connectedTo;

    /**
     * This is boxed and is null when the JSON has no "rssi" key, so unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("rssi")
    Integer rssi;

    @SerializedName("freq")
    String freq;

    /**
     * There is no default here, so this stays null unless it is set or present in the JSON.
     */
    @SerializedName("statusCode")
    Integer statusCode;

    /**
     * Unlike the package-private fields above, this one is private, so it is reachable only
     * through its accessors.
     */
    @SerializedName("rgSpeedTestId")
    private String rgSpeedTestId;


    // Whether the expected speed should be hidden.
    boolean hideExpectedSpeed;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public String getConnectedTo() {
        return connectedTo;
    }

    public void setConnectedTo(String connectedTo) {
        this.connectedTo = connectedTo;
    }

    public Integer getRssi() {
        return rssi;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBan() {
        return ban;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public String getRgSerial() {
        return rgSerial;
    }

    public void setRgSerial(String rgSerial) {
        this.rgSerial = rgSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Rounds half to even with Math.rint: 9.5 gives 10, 10.5 gives 10 and 10.4 gives 10. The null
     * check comes first because the cast would unbox a null and throw.
     */
    public Integer getUploadSpeed() {

        return uploadSpeed != null
                ? (int) Math.rint(uploadSpeed)
                : null;
    }

    /**
     * Returns the unrounded speed for callers that need decimals; the ternary yields exactly the
     * stored value, null included.
     */
    public Double getUploadSpeedDouble() {
        return uploadSpeed != null
                ? uploadSpeed
                : null;
    }
    public void setUploadSpeed(Double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    /**
     * Uses the same rounding as getUploadSpeed: 87.5 gives 88 and 86.5 gives 86.
     */
    public Integer getDownloadSpeed() {
        return downloadSpeed != null
                ? (int) Math.rint(downloadSpeed)
                : null;
    }

    public Double getDownloadSpeedDouble() {
        return downloadSpeed != null
                ? downloadSpeed
                : null;
    }

    public void setDownloadSpeed(Double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public Map<String, String> getExpectedPerformanceUpload() {
        return expectedPerformanceUpload;
    }

    public void setExpectedPerformanceUpload(Map<String, String> expectedPerformanceUpload) {
        this.expectedPerformanceUpload = expectedPerformanceUpload;
    }

    public Map<String, String> getExpectedPerformanceDownload() {
        return expectedPerformanceDownload;
    }

    public void setExpectedPerformanceDownload(Map<String, String> expectedPerformanceDownload) {
        this.expectedPerformanceDownload = expectedPerformanceDownload;
    }

    public String getDateTimeStamp() {
        return dateTimeStamp;
    }

    public void setDateTimeStamp(String dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    public boolean isRgSpeedTest() {
        return rgSpeedTest;
    }

    public void setRgSpeedTest(boolean rgSpeedTest) {
        this.rgSpeedTest = rgSpeedTest;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLatency() {
        return latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public String getRgSpeedTestId() {
        return rgSpeedTestId;
    }

    public void setRgSpeedTestId(String rgSpeedTestId) {
        this.rgSpeedTestId = rgSpeedTestId;
    }

    public boolean isHideExpectedSpeed() {
        return hideExpectedSpeed;
    }

    public void setHideExpectedSpeed(boolean hideExpectedSpeed) {
        this.hideExpectedSpeed = hideExpectedSpeed;
    }
}
