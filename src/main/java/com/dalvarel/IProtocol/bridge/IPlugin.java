package com.dalvarel.IProtocol.bridge;

/** A plugin found through the bridge: it names itself and runs on a flag, data and a callback. */
public interface IPlugin {
    String PluginID();

    Object runPlugin(String flag, Object data, Object callBack);
}
