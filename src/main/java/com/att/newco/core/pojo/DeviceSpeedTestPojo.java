/*
 * Read-only speed test reply with a status, a latency string and boxed download and upload speeds.
 * It has no setters or constructors, so only Gson fills it.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceSpeedTestPojo implements Serializable{

    @SerializedName("status")
    private String status;

    @SerializedName("latency")
    private String latency;

    /**
     * Null when the key is absent; check before unboxing.
     */
    @SerializedName("downloading")
    private Double downloading;

    @SerializedName("uploading")
    private Double uploading;

    public String getStatus() {
        return status;
    }

    public String getLatency() {
        return latency;
    }

    public Double getDownloading() {
        return downloading;
    }

    public Double getUploading() {
        return uploading;
    }
}
