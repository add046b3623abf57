/*
 * A fixed SpeedTestInfo whose overridden getters each return constant values, so every caller sees
 * the same RG speed test record. The two expected-performance methods build a fresh map on each
 * call with "min" and "max" keys holding numbers as strings. Here the measured upload of 750 falls
 * between its expected min of 432 and max of 1200, the rating is "2", and isRgSpeedTest reports
 * true.
 */
package com.att.newco.core.sampleData;

import com.att.newco.core.pojo.SpeedTestInfo;

import java.util.HashMap;
import java.util.Map;

public class RGSpeedTestSampleRatingGreen extends SpeedTestInfo {

    @Override
    public String getId() {
        return "5972558c881f0974e76aaf9b";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public String getBan(){
        return "156350683";
    }

    @Override
    public String getRgSerial() {
        return "001E46-233117095342256";
    }

    @Override
    public String getDeviceName() {
        return "NVG599";
    }

    @Override
    public Integer getUploadSpeed() {
        return 750;
    }

    @Override
    public Integer getDownloadSpeed() {
        return 5000;
    }

    @Override
    public Map<String, String> getExpectedPerformanceUpload() {
        // A new HashMap is built per call, so a caller that edits it does not change later
        // results; readers must parse the string values to compare them with the Integer speeds.
        Map<String, String> expectedPerformance = new HashMap<String, String>();
        expectedPerformance.put("min", "432");
        expectedPerformance.put("max", "1200");
        return expectedPerformance;
    }

    @Override
    public Map<String, String> getExpectedPerformanceDownload() {
        Map<String, String> expectedPerformance = new HashMap<String, String>();
        expectedPerformance.put("min", "21200");
        expectedPerformance.put("max", "17500");
        return expectedPerformance;
    }

    @Override
    public String getDateTimeStamp() {
        return "1501528060";
    }

    @Override
    public String getRating() {
        // The rating is a string, not a number, so it is compared as text unless a caller parses
        // it.
        return "2";
    }

    @Override
    public String getLatency() {
        return "256";
    }

    @Override
    public boolean isRgSpeedTest(){
        return true;
    }
}
