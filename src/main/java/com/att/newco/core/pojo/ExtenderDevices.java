package com.att.newco.core.pojo;

/**
 * This is DTO come for Extender  page . Nested devicesinfo list model
 */

public class ExtenderDevices {

    /**
     * Null until setDevicesInfo is called.
     */
    private DevicesInfo devicesInfo;

    public DevicesInfo getDevicesInfo() {
        return devicesInfo;
    }

    public void setDevicesInfo(DevicesInfo devicesInfo) {
        this.devicesInfo = devicesInfo;
    }
}
