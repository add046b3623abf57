/*
 * Declares the calls for device security scans. A scan starts from an updated device list plus the
 * newly connected device, polling targets one device by name, MAC, IP and category, and running or
 * cancelling is keyed by ban. There is also a snackbar call with an int visibility and an optional
 * click listener.
 */
package com.att.shm.interfaces;

import android.view.View;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;

public interface OnDeviceSecurityScanListener {
    void startDeviceSecurityScan(AppRefreshDevicesPojo updatedDeviceList, String newlyConnectedDeviceName, String newlyConnectedDeviceId);

    void startPollingForDevice(String deviceName, String macAddress, String ipAddress, String category);

    boolean isDeviceSecurityScanRunning(String ban);

    void cancelDeviceSecurityScan(String ban);

    void showSnackBar(int isVisible, String message, String macId, String scanType,  View.OnClickListener listener);

}
