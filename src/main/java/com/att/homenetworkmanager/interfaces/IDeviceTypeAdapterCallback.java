/*
 * Single no-argument callback fired once a device-type selection is made.
 */
package com.att.homenetworkmanager.interfaces;

public interface IDeviceTypeAdapterCallback {
    void onDeviceTypeSelectionCallback();
}
