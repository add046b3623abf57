package com.peltara.androidcommons.util;

import android.os.Looper;

public class ThreadUtils {

    /**
     * Blocking work (network, disk) must not run on the main thread.
     */
    public void throwExceptionIfOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }
}
