/*
 * Bridges WebView JavaScript to Java: the constructor keeps the given object only if it implements
 * OnDeviceSpeedTestMessage, and the script-callable showMessage forwards its text there, otherwise
 * doing nothing.
 */
package com.att.shm.fragments.speedtest;

import android.webkit.JavascriptInterface;

public class DeviceSpeedTestJavaWebScriptProxy {
    private OnDeviceSpeedTestMessage mListener;


    public DeviceSpeedTestJavaWebScriptProxy(Object fragment) {
        if (fragment instanceof OnDeviceSpeedTestMessage) {
            mListener = (OnDeviceSpeedTestMessage) fragment;
        }
    }

    @JavascriptInterface
    public void showMessage(String toast) {
        if (mListener instanceof OnDeviceSpeedTestMessage) {
            mListener.onMessage(toast);
        }
    }

    public interface OnDeviceSpeedTestMessage {
        void onMessage(String message);
    }
}
