/*
 * Callbacks that move the user to the speed test, Wi-Fi health check or Wi-Fi usage screens.
 */
package com.att.homenetworkmanager.interfaces;

public interface INavigateCallback {
    void navigateToSpeedTest();
    void navigateToWifiHealthCheck();
    void navigateToWifiUsage();
}
