/*
 * Implements an IPlugin entry point that asks HttpResourceProvider to sync error information, but
 * only for the HaloC project. It also waits until at least a day has passed since a last-access
 * time kept in a private SharedPreferences file. runPlugin filters its inputs in order (project
 * id, then Context, then the optional log supporter) and returns null on every path, whether it
 * stops early or reaches the sync.
 */
package com.att.halox.HaloCHotUpdate.iPlugin;

import android.content.Context;
import android.util.Log;

import com.att.halox.HaloCHotUpdate.utils.HttpResourceProvider;
import com.dalvarel.IProtocol.bridge.IPlugin;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;
import com.dalvarel.itool.SystemUtil;

public class ConfigHotUpdatePlugin implements IPlugin {

    public static final String SP_FILE_NAME = "ConfigHotUpdatePlugin_SP_NAME";
    public static final String SP_ITEM_LAST_ACCESS = "ConfigHotUpdatePlugin_SP_LAST_ACCESS";
    public static final String SP_ITEM_LAST_UPDATE = "ConfigHotUpdatePlugin_SP_LAST_UPDATE";

    private static final long timeDiff = 86400000;//=3600s*24*1000ms

    private Context mContext;

    public enum TheProjectId{
        HaloB,
        HaloC,
        HaloE,
        HaloFirstNet
    }

    /**
     * Returns 0 when nothing is stored; the gap computed in runPlugin is then the full current
     * epoch time, well over a day. mContext must be set before this is called.
     */
    private long getLastAcessTimeStamp(){
        return mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE).getLong(SP_ITEM_LAST_ACCESS,0);
    }


    @Override
    public String PluginID() {
        Log.d("ConfigHotUpdatePlugin", " in PluginID method under class ConfigHotUpdatePlugin........");
        return "HaloXRemoteConfigProceessor";
    }

    @Override
    public Object runPlugin(String projectId, Object contextObj, Object logSupporter) {
        // This default is kept when a non-empty id matches none of the four names, so an id such
        // as "Foo" is treated as HaloC and continues.
        TheProjectId currentProId = TheProjectId.HaloC;

        if (SystemUtil.isTxtEmpty(projectId)){
            Log.d("ConfigHotUpdatePlugin", " the ProjectId is null in ConfigHotUpdatePlugin.runPlugin(the first parameter)");
            return null;
        }else {
            // Substring checks run in this order and the first hit wins: "HaloB_HaloC" becomes
            // HaloB and is rejected below.
            if (projectId.contains("HaloB")){
                currentProId = TheProjectId.HaloB;
            }else if (projectId.contains("HaloC")){
                currentProId = TheProjectId.HaloC;
            }else if (projectId.contains("HaloE")){
                currentProId = TheProjectId.HaloE;
            }else if (projectId.contains("HaloFirstNet")){
                currentProId = TheProjectId.HaloFirstNet;
            }

            if (!TheProjectId.HaloC.equals(currentProId)){
                Log.d("ConfigHotUpdatePlugin", " the ProjectId is not HaloC in HaloC.ConfigHotUpdate.Plugin");
                return null;
            }
        }

        if (!(contextObj instanceof Context)){
            Log.d("ConfigHotUpdatePlugin", " the third parameter in the plugin is not android.content.Context in HaloC.ConfigHotUpdate.Plugin ,give up! .....");
            return null;
        }

        // The supporter goes into a static field of HttpResourceProvider, so it stays in effect
        // there for later calls until replaced. A null or non-matching object leaves the earlier
        // one in place.
        if (null!=logSupporter && logSupporter instanceof UniversalLogSupporter){
            HttpResourceProvider.logSupporter = (UniversalLogSupporter)logSupporter;
        }

        mContext=(Context)contextObj;

        long last4TimeStamp = getLastAcessTimeStamp();
        long current4TimeStamp = System.currentTimeMillis();

        // Example: last access at 1,000,000 and now at 50,000,000 gives 49,000,000, which is below
        // 86,400,000, so it returns. From 87,400,000 onward it goes on to the sync.
        if ((current4TimeStamp-last4TimeStamp)<timeDiff){
            Log.d("ConfigHotUpdatePlugin", " still waiting for the plugin update at proper time / HaloC.ConfigHotUpdate.Plugin.........");
            return null;
        }
        Log.d("ConfigHotUpdatePlugin", " the TheProjectId is:"+currentProId+",in HaloC.ConfigHotUpdate.Plugin.runPlugin");

        // currentProId can only be HaloC here, because of the project check above.
        HttpResourceProvider.syncErrorInfors(mContext, currentProId);


        return null;
    }

    @Override
    public void installPlugin() {

    }

    @Override
    public void uninstallPlugin() {

    }
}
