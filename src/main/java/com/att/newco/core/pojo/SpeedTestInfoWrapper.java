/*
 * Bundles one SpeedTestUploadInfo, one SpeedTestDownloadInfo and one SpeedTestDataHogInfo so they
 * travel as a single object. Each slot is independent, starts null, and is read and written only
 * through its own getter and setter. Nothing ties the three together or checks that any of them is
 * set.
 */
package com.att.newco.core.pojo;

public class SpeedTestInfoWrapper {

    private SpeedTestUploadInfo speedTestUploadInfo;

    private SpeedTestDownloadInfo speedTestDownloadInfo;

    private SpeedTestDataHogInfo speedTestDataHogInfo;

    public SpeedTestUploadInfo getSpeedTestUploadInfo() {
        return speedTestUploadInfo;
    }

    public void setSpeedTestUploadInfo(SpeedTestUploadInfo speedTestUploadInfo) {
        this.speedTestUploadInfo = speedTestUploadInfo;
    }

    public SpeedTestDownloadInfo getSpeedTestDownloadInfo() {
        return speedTestDownloadInfo;
    }

    public void setSpeedTestDownloadInfo(SpeedTestDownloadInfo speedTestDownloadInfo) {
        this.speedTestDownloadInfo = speedTestDownloadInfo;
    }

    public SpeedTestDataHogInfo getSpeedTestDataHogInfo() {
        return speedTestDataHogInfo;
    }

    public void setSpeedTestDataHogInfo(SpeedTestDataHogInfo speedTestDataHogInfo) {
        this.speedTestDataHogInfo = speedTestDataHogInfo;
    }
}
