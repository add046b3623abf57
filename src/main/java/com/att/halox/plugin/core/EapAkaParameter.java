package com.att.halox.plugin.core;

import android.content.Context;

import com.dalvarel.IProtocol.bridge.PluginCallBack;

/** What one EAP-AKA run needs: environment, action, where the answer goes, the SIM's ids and subscription. */
public class EapAkaParameter {
    private final Env env;
    private final Action action;
    private final PluginCallBack pluginCallBack;
    private final String device_imsi;
    private final String device_id;
    private final int subId;
    private final String appPackageName;
    private final Context context;
    private EapServiceHelper eapServiceHelper;

    public EapAkaParameter(Env env, Action action, PluginCallBack pluginCallBack, String device_imsi,
                           String device_id, int subId, String appPackageName, Context context) {
        this.env = env;
        this.action = action;
        this.pluginCallBack = pluginCallBack;
        this.device_imsi = device_imsi;
        this.device_id = device_id;
        this.subId = subId;
        this.appPackageName = appPackageName;
        this.context = context;
    }

    public PluginCallBack getPluginCallBack() {
        return pluginCallBack;
    }

    public Action getAction() {
        return action;
    }

    public Env getEnv() {
        return env;
    }

    public String getDevice_imsi() {
        return device_imsi;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getSubId() {
        return subId;
    }

    public EapServiceHelper getEapServiceHelper() {
        return eapServiceHelper;
    }

    public void setEapServiceHelper(EapServiceHelper eapServiceHelper) {
        this.eapServiceHelper = eapServiceHelper;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public Context getContext() {
        return context;
    }
}
