/*
 * Static helpers that gather device and SDK facts, mostly from Build, Settings and the app Context
 * held by LoginSdkSetup, for request bodies such as the error log and the SNAP device bean.
 * Methods that need the context return fixed answers when it is null. The identifier lookup falls
 * back step by step instead of throwing.
 */
package com.att.astb.lib.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.att.astb.lib.login.LoginSdkSetup;

import java.util.UUID;

public abstract class DeviceMetadata {

    public static String getAndroidId() {
        return Settings.Secure.getString(LoginSdkSetup.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSdkVersion() {
        return "1.0.098";
    }

    public static String getLibraryVersion() {
        return "1.0.098";
    }

    /**
     * The value is the locally stored push token from SystemUtil2, with null mapped to an empty
     * string so callers can put it straight into a request.
     */
    public static String getDeviceIdOrEmpty() {
        String deviceId = SystemUtil2.getPushTokenFromLocal();
        if (deviceId == null){
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * Tries the stored identifier first, then the Android ID when that is null or empty; any
     * exception yields a fresh random UUID, which differs on every failing call, and a null app
     * context yields an empty string.
     */
    public static String getDeviceIdentifier() {
        String deviceIdentifier = "";

        if (LoginSdkSetup.getAppContext() != null) {
            try {
                deviceIdentifier = DeviceIdentifierManager.getStoredDeviceIdentifier();
                if (deviceIdentifier == null || deviceIdentifier.isEmpty()) {
                    deviceIdentifier = getAndroidId();
                }
            } catch (Exception e) {
                deviceIdentifier = UUID.randomUUID().toString();
                LogUtil.LogMe("DeviceMetadataUtil - Device Identifier is not accessible. Generate Random UUID.");
            }
        }

        return deviceIdentifier;
    }

    public static String getDeviceType() {
        if (LoginSdkSetup.getAppContext() == null){
            return "PHONE";
        }

        UiModeManager uiModeManager = (UiModeManager) LoginSdkSetup.getAppContext().getSystemService(Context.UI_MODE_SERVICE);
        int devicetype = uiModeManager.getCurrentModeType();

        if (devicetype == Configuration.UI_MODE_TYPE_TELEVISION) {
            return "TV";
        } else if (devicetype == Configuration.UI_MODE_TYPE_WATCH) {
            return "WATCH";
        }

        // Pixels divided by dpi give inches per axis: 1080 by 2340 pixels at 400 dpi gives 2.7 and
        // 5.85 inches, a diagonal of about 6.44, so PHONE, since only 6.5 or more yields TABLET.
        DisplayMetrics displayMetrics = LoginSdkSetup.getAppContext().getResources().getDisplayMetrics();
        float yInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        float xInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);

        if (diagonalInches >= 6.5) {
            return "TABLET";
        } else {
            return "PHONE";
        }
    }

    /**
     * System.getProperty returns null when the property is unset, so callers can get null here;
     * only an exception maps to an empty string.
     */
    public static String getUserAgent() {
        String property;
        try {
            // fetch user agent from the o/s
            property = System.getProperty("http.agent");
        } catch (Exception e) {
            LogUtil.LogMe("User-Agent property cannot be retrieved from System");
            return "";
        }
        return property;
    }

}
