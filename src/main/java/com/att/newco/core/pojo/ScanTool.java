/*
 * One stored scan session from JSON: an rgSerial string, a timestamp, an extender recommendation,
 * a home profile and the list of Scan entries. Gson fills it and it has no setters, so each getter
 * returns null for a key the JSON lacks.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ScanTool implements Serializable {


    @SerializedName("rgSerial")
    private String rgSerial;

    /**
     * A Long object, so it can be null; unboxing a missing value to long throws
     * NullPointerException.
     */
    @SerializedName("dateTimeStamp")
    private Long dateTimeStamp;

    @SerializedName("extenderRecommendation")
    private ExtenderRecommendation extenderRecommendation;


    @SerializedName("homeProfile")
    private HomeProfileInfo homeProfileInfo;


    @SerializedName("scanResults")
    private ArrayList<Scan> scanResults;

    public Long getDateTimeStamp() {
        return dateTimeStamp;
    }

    public ExtenderRecommendation getExtenderRecommendation() {
        return extenderRecommendation;
    }

    public HomeProfileInfo getHomeProfileInfo() {
        return homeProfileInfo;
    }


    public ArrayList<Scan> getScanResults() {
        return scanResults;
    }

    public String getRgSerial() {
        return rgSerial;
    }
}
