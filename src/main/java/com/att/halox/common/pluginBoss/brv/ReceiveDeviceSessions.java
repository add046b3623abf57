package com.att.halox.common.pluginBoss.brv;

import com.att.halox.common.conf.GlobalSessionListener;

/** Holds who is waiting for the sessions that other HaloX instances on the device answer with. */
public class ReceiveDeviceSessions {

    private static GlobalSessionListener globalSessionListener;

    public static synchronized void setGlobalSessionListener(GlobalSessionListener listener) {
        globalSessionListener = listener;
    }

    public static synchronized GlobalSessionListener getGlobalSessionListener() {
        return globalSessionListener;
    }
}
