package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.bridge.BridgeReflect;
import com.att.halox.common.core.PluginDiscoveryListener;
import com.dalvarel.IProtocol.bridge.IPlugin;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Loads the named plugin classes: an IPlugin is handed on as it is; any other class with the
 * PluginID/installPlugin/runPlugin/uninstallPlugin methods is reached through a BridgeReflect. A
 * class that is absent or can't be made is skipped.
 */
class DefaultPluginDiscover extends DroidDeviceLogicPluginFinder {

    private final List<String> classNames;

    DefaultPluginDiscover(List<String> classNames) {
        this.classNames = classNames;
    }

    @Override
    public void doPluginDiscover(Context ctx, PluginDiscoveryListener listener) {
        for (String name : classNames) {
            try {
                Class<?> clazz = Class.forName(name);
                Object plugin = clazz.getDeclaredConstructor().newInstance();
                if (plugin instanceof IPlugin) {
                    listener.onXPluginFound((IPlugin) plugin);
                    continue;
                }
                String id = (String) clazz.getMethod("PluginID").invoke(plugin);
                Method install = clazz.getMethod("installPlugin");
                Method run = clazz.getMethod("runPlugin", String.class, Object.class, Object.class);
                Method uninstall = clazz.getMethod("uninstallPlugin");
                listener.onObjectBasedPluginFound(new BridgeReflect(id, plugin, install, run, uninstall));
            } catch (ReflectiveOperationException | ClassCastException e) {
                LogUtils.e("DefaultPluginDiscover", "plugin " + name + " not loaded: " + e);
            }
        }
    }
}
