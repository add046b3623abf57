package com.att.halox.common.core;

import com.att.halox.common.conf.PluginStatus;
public interface PluginListener {
    void onPluginStatus(PluginStatus pluginStatus);
}
