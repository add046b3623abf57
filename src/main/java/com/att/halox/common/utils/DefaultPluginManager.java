/*
 * Keeps a process-wide registry of plugins in two static maps keyed by plugin ID: one for plugins
 * that implement IPlugin directly and one for reflection-based plugins wrapped in BridgeReflect.
 * The first call to getHaloXPluginManager builds the single instance. Its constructor runs one
 * discovery pass that fills both maps through the shared discovery listener, and later calls
 * return the cached instance. invokePlugin looks an ID up in the IPlugin map first, then in the
 * reflection map, and reports progress to the data argument when it is a PluginListener.
 * pluginMemeryUninstaller removes an ID from both maps, and isPluginAvaiable reads the same maps.
 */
package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.bridge.BridgeReflect;
import com.att.halox.common.conf.PluginStatus;
import com.att.halox.common.core.HaloXPluginManager;
import com.att.halox.common.core.PluginDiscoveryListener;
import com.att.halox.common.core.PluginListener;
import com.att.halox.common.pluginBoss.ClazzUtils;
import com.att.halox.common.pluginBoss.PluginMemeryUninstaller;
import com.dalvarel.IProtocol.bridge.IPlugin;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;
import com.dalvarel.itool.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

class DefaultPluginManager implements HaloXPluginManager {
    private final Context context;
    /**
     * Reflection-based plugins keyed by getPlugin_id(). The map is static, so the uninstaller and
     * the static discovery listener share it with the instance.
     */
    private static final Map<String, BridgeReflect> obj_plugins = new HashMap<String, BridgeReflect>();
    /**
     * Plugins implementing IPlugin, keyed by PluginID(). invokePlugin checks this map before
     * obj_plugins, so an ID present in both resolves here.
     */
    private static final Map<String, IPlugin> iPlugins = new HashMap<String, IPlugin>();


    /**
     * Drops an ID from both maps. An empty ID is ignored, and an ID that is not registered leaves
     * the maps unchanged.
     */
    public static PluginMemeryUninstaller pluginMemeryUninstaller = new PluginMemeryUninstaller() {
        @Override
        public void uninstallPlugin(String pluginId) {

            if (SystemUtil.isTxtEmpty(pluginId)) {
                return;
            }

            iPlugins.remove(pluginId);
            obj_plugins.remove(pluginId);
        }
    };


    /**
     * Set once, by the first getHaloXPluginManager call, and returned unchanged afterwards.
     */
    private static HaloXPluginManager haloXPluginManager = null;
    private final PluginFinder jarPluginFinder;

    /**
     * Forwards each log level to LogUtils with the same tag and message. The EAP managers hand it
     * to plugins through PluginCallBack.logProvider().
     */
    public static final UniversalLogSupporter LOG_SUPPORTER = new UniversalLogSupporter() {

        @Override
        public void w(String tag, String message) {
            LogUtils.w(tag, message);
        }

        @Override
        public void e(String tag, String message) {
            LogUtils.e(tag, message);
        }

        @Override
        public void d(String tag, String message) {
            LogUtils.d(tag, message);
        }

        @Override
        public void i(String tag, String message) {
            LogUtils.i(tag, message);
        }

        @Override
        public void v(String tag, String message) {
            LogUtils.v(tag, message);
        }
    };



    private DefaultPluginManager(Context ctx){
        this.context = ctx;
        // The finder is created before initPlugins runs, because discovery uses it right away.
        jarPluginFinder = new DefaultPluginDiscover(ClazzUtils.getClzzProcessors());
        initPlugins();
    }

    /**
     * Listener shared by every discovery pass. A later find with an ID already present replaces
     * the earlier entry, because HashMap.put overwrites it.
     */
    private static final PluginDiscoveryListener pluginDiscoveryListener = new PluginDiscoveryListener() {
        @Override
        public void onXPluginFound(IPlugin iPlugin) {
            iPlugins.put(iPlugin.PluginID(), iPlugin);
        }

        @Override
        public void onObjectBasedPluginFound(BridgeReflect bridgeReflect) {
            obj_plugins.put(bridgeReflect.getPlugin_id(), bridgeReflect);
        }
    };


    public PluginDiscoveryListener getPluginDiscoveryListener() { return pluginDiscoveryListener; }


    /**
     * Only the first caller's Context is stored and used for discovery. Once the instance exists,
     * later ctx arguments have no effect.
     */
    public static HaloXPluginManager getHaloXPluginManager(Context ctx){


        if (haloXPluginManager == null){
            haloXPluginManager = new DefaultPluginManager(ctx);
        }


        return haloXPluginManager;
    }

    private void initPlugins() {
        jarPluginFinder.discoverPlugin(context, pluginDiscoveryListener);
    }



    @Override
    public void invokePlugin(Context context, String pluginID, String flag, Object data) {


        // A PluginListener in data gets PLUGIN_PREPROCESS, then PLUGIN_FOUND, then
        // PLUGIN_INVOKE_COMPLETE on success. An unknown ID gives PLUGIN_PREPROCESS, then
        // PLUGIN_NOT_FOUND. An empty ID gives only PLUGIN_NOT_FOUND.
        LogUtils.d("DefaultPluginManager", "plugin details XPlugin:"+iPlugins.size()+",independent Plugins:"+obj_plugins.size());
        if (SystemUtil.isTxtEmpty(pluginID)){
            if(data != null && data instanceof PluginListener){//delivery the warning message to the customer in this case
                ((PluginListener)data).onPluginStatus(PluginStatus.PLUGIN_NOT_FOUND);
            }
            LogUtils.e("DefaultPluginManager", "pluginID is null in invokePlugin...");
            return;
        }


        // A null data argument still lets the plugin run; it only means no status callbacks are
        // made.
        if(data == null){
            LogUtils.e("DefaultPluginManager", "the fourth paramter of OAuthContext.invokePlugin(Context context,String pluginID,String flag,Object data) is null! not going to delivery response by PluginCallBack callback!");
        }

        if(data != null && data instanceof PluginListener){
            ((PluginListener)data).onPluginStatus(PluginStatus.PLUGIN_PREPROCESS);
        }


        IPlugin iPlugin = iPlugins.get(pluginID);
        if(iPlugin != null){
            if(data != null && data instanceof PluginListener){
                LogUtils.d("DefaultPluginManager", "pluginListener invoking PluginStatus.PLUGIN_FOUND in targetPlugin");
                ((PluginListener)data).onPluginStatus(PluginStatus.PLUGIN_FOUND);
            }
            LogUtils.d("DefaultPluginManager", "found the plugin :"+pluginID+",start to invoke the plugin....");
            // Calls the IPlugin directly with arguments in the order flag, context, data.
            // Exceptions from runPlugin are not caught here and reach the caller. The response is
            // only logged, so results reach the caller through data.
            Object plugin_response = iPlugin.runPlugin(flag,context,data);
            LogUtils.d("DefaultPluginManager", "plugin invoking Successfully,invokePlugin response is:"+plugin_response);
            if(data != null && data instanceof PluginListener){
                LogUtils.d("DefaultPluginManager", "pluginListener invoking PluginStatus.PLUGIN_FOUND in targetPlugin");
                ((PluginListener)data).onPluginStatus(PluginStatus.PLUGIN_INVOKE_COMPLETE);
            }

            return;
        }

        // Reached only when the ID is not in iPlugins.
        BridgeReflect bridgeReflect = obj_plugins.get(pluginID);
        if(bridgeReflect == null){
            LogUtils.e("DefaultPluginManager", "bridgeReflect is null in invokePlugin,invalid pluginID:" + pluginID + " or plugin is not installed in your project,please copy the proper plugin jar file and past into your libs directory!");
            //since the plugin jar is not included, just deliver the plugin not found status to the data parameter and return
            if(data != null && data instanceof PluginListener){
                LogUtils.d("DefaultPluginManager", "pluginListener invoking PluginStatus.PLUGIN_NOT_FOUND  in bridgeReflect");
                ((PluginListener)data).onPluginStatus(PluginStatus.PLUGIN_NOT_FOUND);
            }
            return;
        }

        try{

            if(data != null && data instanceof PluginListener){
                LogUtils.d("DefaultPluginManager", "pluginListener invoking PluginStatus.PLUGIN_FOUND  in bridgeReflect");
                ((PluginListener)data).onPluginStatus(PluginStatus.PLUGIN_FOUND);
            }

            LogUtils.d("DefaultPluginManager", "found the plugin IMethod,start to invoke the plugin....");
            // Calls the stored runPlugin method reflectively on the plugin object, with the same
            // argument order as the direct path.
            Object plugin_response  = bridgeReflect.getlMethod_runPlugin().invoke(bridgeReflect.getObjectItself(), flag, context, data);//run plugin in the brigger is to run in the brige plugin
            LogUtils.d("DefaultPluginManager", "plugin invoking Successfully on IMethod ,response is:"+plugin_response);

            if(data != null && data instanceof PluginListener){
                LogUtils.d("DefaultPluginManager", "pluginListener invoking PluginStatus.PLUGIN_INVOKE_COMPLETE  in bridgeReflect");
                ((PluginListener)data).onPluginStatus(PluginStatus.PLUGIN_INVOKE_COMPLETE);
            }
        }catch(IllegalAccessException e){

            // Each reflective failure is logged and still reported as PLUGIN_INVOKE_COMPLETE, so a
            // listener sees completion whether or not the call succeeded.
            LogUtils.e("DefaultPluginManager", String.valueOf(e));
            notifyInvokeEnded(data);
        }catch(IllegalArgumentException iae){

            LogUtils.e("DefaultPluginManager", String.valueOf(iae));
            notifyInvokeEnded(data);
        }catch (InvocationTargetException ite){

            // InvocationTargetException wraps the plugin's own exception, so its cause is logged
            // when present.
            LogUtils.e("DefaultPluginManager", String.valueOf(ite.getCause() != null ? ite.getCause() : ite));
            notifyInvokeEnded(data);
        }
    }

    private static void notifyInvokeEnded(Object data) {
        // instanceof is false for null, so a null data argument needs no separate check.
        if(data instanceof PluginListener){
            ((PluginListener)data).onPluginStatus(PluginStatus.PLUGIN_INVOKE_COMPLETE);
        }
    }

    @Override
    public void destroyPlugin(Context context) {

    }

    @Override
    public boolean isPluginAvaiable(String pluginID) {
        // Checks the same two maps invokePlugin uses, so true means invokePlugin will find a
        // target for this ID.
        IPlugin iPlugin = iPlugins.get(pluginID);
        if(iPlugin != null){
            return true;
        }

        BridgeReflect bridgeReflect = obj_plugins.get(pluginID);
        if(bridgeReflect != null){
            return true;
        }

        return false;
    }
}
