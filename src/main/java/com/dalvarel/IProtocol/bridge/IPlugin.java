package com.dalvarel.IProtocol.bridge;

/** A plugin found through the bridge: it names itself, is installed, runs on a flag, data and a callback, and is removed. */
public interface IPlugin {
    String PluginID();

    Object runPlugin(String flag, Object data, Object callBack);

    void installPlugin();

    void uninstallPlugin();
}
