package com.att.halox.common.utils.inits;

import android.content.Context;
import android.os.Build;

import com.att.halox.common.utils.LogUtils;
import com.dalvarel.itool.listener.T.TInitializer;

/** Logs the device the core starts on. */
public class DeviceStatistic implements TInitializer<Context> {
    @Override
    public void TInit(Context context) {
        LogUtils.d("DeviceStatistic", Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "), app " + context.getPackageName());
    }
}
