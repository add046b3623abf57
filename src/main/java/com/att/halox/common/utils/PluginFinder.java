package com.att.halox.common.utils;

import com.att.halox.common.core.PluginDiscoveryListener;
import android.content.Context;

public interface PluginFinder {

    void discoverPlugin(Context context, PluginDiscoveryListener pluginDiscoveryListener);
}
