package com.att.halox.common.core;

import com.att.halox.common.bridge.BridgeReflect;
import com.dalvarel.IProtocol.bridge.IPlugin;

/** Told of each plugin the discovery finds: one of the bridge's IPlugins, or an object reached by reflection. */
public interface PluginDiscoveryListener {
    void onXPluginFound(IPlugin iPlugin);

    void onObjectBasedPluginFound(BridgeReflect bridgeReflect);
}
