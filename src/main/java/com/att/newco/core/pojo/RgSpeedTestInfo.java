/*
 * Holds speed test data per string key; the field is unannotated, so Gson would match a key named
 * rgSpeedTestData, and the setter fills it directly.
 */
package com.att.newco.core.pojo;

import java.util.Map;

public class RgSpeedTestInfo {
    private Map<String, RgSpeedTestData> rgSpeedTestData;

    public Map<String, RgSpeedTestData> getRgSpeedTestData() {
        return rgSpeedTestData;
    }

    public void setRgSpeedTestData(Map<String, RgSpeedTestData> rgSpeedTestData) {
        this.rgSpeedTestData = rgSpeedTestData;
    }
}
