package com.att.halox.common.core;

public interface PluginListener {
    void onPluginStatus(PluginStatus p0);
}
