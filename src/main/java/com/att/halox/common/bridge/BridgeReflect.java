/*
 * Keeps a plugin id, a target object and three reflected Method references under install, run and
 * uninstall slots, each readable and replaceable through its own getter and setter. The class only
 * stores and returns these references; it never invokes them and accepts null for any of them.
 */
package com.att.halox.common.bridge;

import java.lang.reflect.Method;

public class BridgeReflect {
    private String plugin_id;
    /**
     * Held as plain Object, so nothing here ties it to the declaring class of the three Method
     * fields.
     */
    private Object objectItself;
    private Method lMethod_installPlugin;
    private Method lMethod_runPlugin;
    private Method lMethod_uninstallPlugin;



    /**
     * Stores all five references exactly as given, with no null or consistency checks between the
     * object and the methods.
     */
    public BridgeReflect(String plugin_id, Object objectItself, Method lMethod_installPlugin, Method lMethod_runPlugin, Method lMethod_uninstallPlugin) {
        this.plugin_id = plugin_id;
        this.objectItself = objectItself;
        this.lMethod_installPlugin = lMethod_installPlugin;
        this.lMethod_runPlugin = lMethod_runPlugin;
        this.lMethod_uninstallPlugin = lMethod_uninstallPlugin;

    }

    public String getPlugin_id() {
        return plugin_id;
    }

    public void setPlugin_id(String plugin_id) {
        this.plugin_id = plugin_id;
    }

    public Method getlMethod_installPlugin() {
        return lMethod_installPlugin;
    }

    public void setlMethod_installPlugin(Method lMethod_installPlugin) {
        this.lMethod_installPlugin = lMethod_installPlugin;
    }

    public Method getlMethod_runPlugin() {
        return lMethod_runPlugin;
    }

    public void setlMethod_runPlugin(Method lMethod_runPlugin) {
        this.lMethod_runPlugin = lMethod_runPlugin;
    }

    public Method getlMethod_uninstallPlugin() {
        return lMethod_uninstallPlugin;
    }

    public void setlMethod_uninstallPlugin(Method lMethod_uninstallPlugin) {
        this.lMethod_uninstallPlugin = lMethod_uninstallPlugin;
    }

    public Object getObjectItself() {
        return objectItself;
    }

    public void setObjectItself(Object objectItself) {
        this.objectItself = objectItself;
    }

    /**
     * Builds the text from each field's own toString, so Method values print their full signatures
     * and unset fields print as null.
     */
    @Override
    public String toString() {
        return "BridgeReflect{" +
                "plugin_id=" + plugin_id +
                ", objectItself=" + objectItself +
                ", lMethod_installPlugin=" + lMethod_installPlugin +
                ", lMethod_runPlugin=" + lMethod_runPlugin +
                ", lMethod_uninstallPlugin=" + lMethod_uninstallPlugin +
                '}';
    }
}
