package com.peltara.androidcommons.util;

import android.os.Build;

/**
 * Checks of the device's Android version, kept in one object so they can be swapped out.
 */
public class AndroidVersionUtils {

    public boolean isVersionAndAbove(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public boolean isPreLollipop() {
        return !isLollipopAndAbove();
    }

    public boolean isLollipopAndAbove() {
        return isVersionAndAbove(Build.VERSION_CODES.LOLLIPOP);
    }

    public boolean isOreoAndAbove() {
        return isVersionAndAbove(Build.VERSION_CODES.O);
    }

    public boolean isRAndAbove() {
        return isVersionAndAbove(Build.VERSION_CODES.R);
    }
}
