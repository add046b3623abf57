package com.att.halox.common.beans;

import android.content.Context;
import android.content.res.Configuration;

/** Whether this device is a phone or a tablet, from its screen size class. */
public enum DeviceType {
    MOBILE, TABLET;

    public static DeviceType getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? TABLET : MOBILE;
    }
}
