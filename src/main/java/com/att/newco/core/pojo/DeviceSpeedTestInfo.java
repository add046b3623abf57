/*
 * Holds one speed test result: download and upload speeds, latency and a timestamp, all mapped by
 * Gson and editable through setters.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceSpeedTestInfo implements Serializable {

    /**
     * Speeds are boxed Double, so they stay null when the key is missing; unbox them only after a
     * null check.
     */
    @SerializedName("downloading")
    private Double downloading;
    @SerializedName("latency")
    private String latency;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("uploading")
    private Double uploading;

    public String getDateTimeStamp() {
        return timestamp;
    }

    /**
     * Writes the timestamp field. The setter names in this class do not match the JSON keys whose
     * fields they fill.
     */
    public void setDateTimeStamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getLatency() {
        return latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public Double getDownloading() {
        return downloading;
    }

    public Double getUploading() {
        return uploading;
    }

    public void setDownloadSpeed(Double downSpeed) {
        downloading = downSpeed;
    }

    public void setUploadSpeed(Double uploadSpeed) {
        uploading = uploadSpeed;
    }


}
