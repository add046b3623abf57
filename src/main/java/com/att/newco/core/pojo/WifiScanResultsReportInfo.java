/*
 * Holds a room name and a strength as strings, set once through the constructor and read through
 * the getm-prefixed getters.
 */
package com.att.newco.core.pojo;

public class WifiScanResultsReportInfo {

    String mRoomName;
    String mStrength;

    public WifiScanResultsReportInfo(String mRoomName, String mStrength) {
        this.mRoomName = mRoomName;
        this.mStrength = mStrength;
    }

    public String getmRoomName() {
        return mRoomName;
    }

    public String getmStrength() {
        return mStrength;
    }
}
