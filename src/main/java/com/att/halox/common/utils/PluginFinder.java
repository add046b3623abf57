package com.att.halox.common.utils;

import android.content.Context;

public interface PluginFinder {

    void discoverPlugin(Context p0, PluginDiscoveryListener p1);
}
