/*
 * Tells whether the running Android API level is at least 18.
 */
package com.peltara.androidcrypt.wrappers;

import android.os.Build;

public final class SdkVersion {

    public static boolean isApi18OrHigher() {
        return Build.VERSION.SDK_INT >= 18;
    }
}
