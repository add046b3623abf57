package com.att.halox.common.utils;

import android.app.Activity;

import com.att.halox.common.core.BiometricResponseListener;

/** The biometric prompt of an activity, with whom to tell the result. */
public class BiometricUtility {

    private final Activity activity;
    private final BiometricResponseListener listener;

    public BiometricUtility(Activity activity, BiometricResponseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public BiometricResponseListener getListener() {
        return listener;
    }
}
