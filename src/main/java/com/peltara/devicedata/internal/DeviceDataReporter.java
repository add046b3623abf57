package com.peltara.devicedata.internal;

import java.util.EnumMap;

import com.peltara.devicedata.DeviceInfoKey;

/**
 * Device data reporter interface.
 *
 */
public interface DeviceDataReporter {

    /**
     * Report Device Data with enqueueing the event.
     */
    public void reportDeviceData();

    /**
     * Report Device Data immediately (Avoiding the queueing the event).
     */
    public void reportDeviceDataImmediately();

    /**
     * Collects user device information.
     *
     * @return EnumMap of device information
     */
    EnumMap<DeviceInfoKey, Object> getDeviceData();
}
