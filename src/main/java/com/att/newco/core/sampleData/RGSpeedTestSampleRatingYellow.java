/*
 * A fixed SpeedTestInfo whose overridden getters each return constant values, so every caller sees
 * the same RG speed test record. It shares its id, BAN, serial, device and timestamp with the
 * green sample but differs in version, speeds, expected ranges, rating and latency. Measured
 * upload 553 is below its expected min of 768, and download 4257 is below its min of 12100, with
 * rating "1".
 */
package com.att.newco.core.sampleData;

import com.att.newco.core.pojo.SpeedTestInfo;

import java.util.HashMap;
import java.util.Map;

public class RGSpeedTestSampleRatingYellow extends SpeedTestInfo {

    @Override
    public String getId() {
        return "5972558c881f0974e76aaf9b";
    }

    @Override
    public String getVersion() {
        return "1";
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
        return 553;
    }

    @Override
    public Integer getDownloadSpeed() {
        return 4257;
    }

    @Override
    public Map<String, String> getExpectedPerformanceUpload() {
        // A new map is built on each call; the "min" and "max" values are strings that readers
        // must parse before comparing with getUploadSpeed.
        Map<String, String> expectedPerformance = new HashMap<String, String>();
        expectedPerformance.put("min", "768");
        expectedPerformance.put("max", "1500");
        return expectedPerformance;
    }

    @Override
    public Map<String, String> getExpectedPerformanceDownload() {
        Map<String, String> expectedPerformance = new HashMap<String, String>();
        expectedPerformance.put("min", "12100");
        expectedPerformance.put("max", "18000");
        return expectedPerformance;
    }

    @Override
    public String getDateTimeStamp() {
        return "1501528060";
    }

    @Override
    public String getRating() {
        // Rating "1" here versus "2" in the green sample, both as strings.
        return "1";
    }

    @Override
    public String getLatency() {
        return "233";
    }

    @Override
    public boolean isRgSpeedTest(){
        return true;
    }
}
