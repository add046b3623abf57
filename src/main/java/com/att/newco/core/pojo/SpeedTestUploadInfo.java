/*
 * Holds an upload speed test result as Gson maps it from JSON: latency, both speeds, device and
 * account fields, expected performance maps and four ratings (overall, download, upload and
 * nightly push). Speeds come back as the stored Double without rounding, so a key absent from the
 * JSON returns null. Every field has a getter and setter pair, so the object can also be filled in
 * code.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class SpeedTestUploadInfo implements Serializable {

    @SerializedName("latency")
    String latency;

    @SerializedName("rgSerial")
    String rgSerial;

    /**
     * Read from the "rating" key but exposed as getOverallRating and setOverallRating.
     */
    @SerializedName("rating")
    String rating;

    @SerializedName("deviceName")
    String deviceName;

    /**
     * Boxed, so an absent key stays null instead of becoming 0.
     */
    @SerializedName("uploadSpeed")
    Double uploadSpeed;

    @SerializedName("downloadSpeed")
    Double downloadSpeed;

    @SerializedName("dateTimeStamp")
    String dateTimeStamp;

    /**
     * Java serialization of this object also serializes both maps, so their implementations must
     * be Serializable.
     */
    @SerializedName("expectedPerformanceUpload")
    Map<String, String> expectedPerformanceUpload;

    @SerializedName("expectedPerformanceDownload")
    Map<String, String> expectedPerformanceDownload;

    /**
     * A primitive, so a missing key reads as false rather than null.
     */
    @SerializedName("rgSpeedTest")
    boolean rgSpeedTest;

    @SerializedName("id")
    String id;

    @SerializedName("ban")
    String ban;

    @SerializedName("version")
    String version;

    /**
     * Each rating is kept as the string from JSON; no mapping to fixed values happens here.
     */
    @SerializedName("nightlyPushRating")
    String nightlyPushRating;

    @SerializedName("downloadRating")
    String downloadRating;

    @SerializedName("uploadRating")
    String uploadRating;


    /**
     * There is no annotation, but Gson still reads a "statusCode" key by field name. Otherwise it
     * stays -1 until setStatusCode is called.
     */
    Integer statusCode = -1;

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
     * Returns the raw value with no rounding, so 12.7 comes back as 12.7 and a missing key as
     * null.
     */
    public Double getUploadSpeed() {

        return uploadSpeed;
    }

    public void setUploadSpeed(Double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public Double getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(Double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getLatency() {
        return latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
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

    public String getOverallRating() {
        return rating;
    }

    public void setOverallRating(String rating) {
        this.rating = rating;
    }

    public String getDownloadRating() {
        return downloadRating;
    }

    public void setDownloadRating(String downloadRating) {
        this.downloadRating = downloadRating;
    }

    /**
     * Returns the uploadRating String, which is null when the JSON lacked the key.
     */
    public String isUploadRating() {
        return uploadRating;
    }

    public void setUploadRating(String uploadRating) {
        this.uploadRating = uploadRating;
    }

    public String getNightlyPushRating() {
        return nightlyPushRating;
    }

    public void setNightlyPushRating(String nightlyPushRating) {
        this.nightlyPushRating = nightlyPushRating;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
