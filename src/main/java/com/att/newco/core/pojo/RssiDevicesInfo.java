/*
 * Three levels of string-keyed maps ending in NewCoBaseType values; the getter returns the stored
 * map itself, not a copy.
 */
package com.att.newco.core.pojo;

import java.util.Map;

public class RssiDevicesInfo {

    private Map<String, Map<String,Map<String,NewCoBaseType>>> deviceListRssi;

    public Map<String, Map<String, Map<String, NewCoBaseType>>> getRssiDeviceList() {
        return deviceListRssi;
    }

    public void setRssiDeviceList(Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList) {
        this.deviceListRssi=deviceList;
    }
}
