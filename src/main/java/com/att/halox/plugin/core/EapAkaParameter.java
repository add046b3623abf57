package com.att.halox.plugin.core;

public class EapAkaParameter {
    private String pluginCallBack;
    private String action;
    private String env;
    private String device_imsi;
    private String device_id;
    private String subId;
    private EapServiceHelper eapServiceHelper;
    private String appPackageName;

    public String getPluginCallBack() {
        return pluginCallBack;
    }

    public String getAction() {
        return action;
    }

    public String getEnv() {
        return env;
    }

    public String getDevice_imsi() {
        return device_imsi;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getSubId() {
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
}
