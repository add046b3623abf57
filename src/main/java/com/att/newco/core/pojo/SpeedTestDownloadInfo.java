/*
 * Holds a download speed result read from JSON by Gson: the measured speed, a rating string and a
 * map of expected performance values. statusCode has no annotation, but Gson still matches it by
 * field name.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class SpeedTestDownloadInfo implements Serializable {

    @SerializedName("downloadSpeed")
    Double downloadSpeed;

    @SerializedName("expectedPerformanceDownload")
    Map<String, String> expectedPerformanceDownload;

    @SerializedName("downloadRating")
    String downloadRating;

    /**
     * Starts at -1 and keeps that value until setStatusCode is called or the JSON carries a
     * "statusCode" key.
     */
    Integer statusCode = -1;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Rounds with Math.rint, which sends halves to the even neighbour: 42.5 gives 42, 43.5 gives
     * 44 and 42.6 gives 43. A null speed returns null instead of being unboxed.
     */
    public Integer getDownloadSpeed() {
        return downloadSpeed != null
                ? (int) Math.rint(downloadSpeed)
                : null;
    }

    public String getDownloadRating() {
        return downloadRating;
    }

    public void setDownloadRating(String downloadRating) {
        this.downloadRating = downloadRating;
    }

    public void setDownloadSpeed(Double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public Map<String, String> getExpectedPerformanceDownload() {
        return expectedPerformanceDownload;
    }

    public void setExpectedPerformanceDownload(Map<String, String> expectedPerformanceDownload) {
        this.expectedPerformanceDownload = expectedPerformanceDownload;
    }
}
