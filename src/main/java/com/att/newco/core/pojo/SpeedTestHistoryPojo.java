/*
 * Holds a list of SpeedTestInfo results. The list is null until setSpeedTestInfoArrayList is
 * called, and both accessors pass the same list reference through without copying.
 */
package com.att.newco.core.pojo;

import java.util.ArrayList;

public class SpeedTestHistoryPojo {
    private ArrayList<SpeedTestInfo> speedTestInfoArrayList;

    public ArrayList<SpeedTestInfo> getSpeedTestInfoArrayList() {
        return speedTestInfoArrayList;
    }

    public void setSpeedTestInfoArrayList(ArrayList<SpeedTestInfo> speedTestInfoArrayList) {
        this.speedTestInfoArrayList = speedTestInfoArrayList;
    }
}
