package com.att.halox.common.pluginBoss;

public interface PluginMemeryUninstaller {

    void uninstallPlugin(String text);
}
