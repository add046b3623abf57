/*
 * A base for Android plugin finders. discoverPlugin skips discovery when
 * SdkConfiguration.make_Release equals ReleaseID.PC. Otherwise it passes the same Context and
 * listener to the subclass's doPluginDiscover.
 */
package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.SdkConfiguration;
import com.att.halox.common.conf.ReleaseID;
import com.att.halox.common.core.PluginDiscoveryListener;

public abstract class DroidDeviceLogicPluginFinder implements PluginFinder {

    public DroidDeviceLogicPluginFinder(){}

    @Override
    public void discoverPlugin(Context ctx, PluginDiscoveryListener pluginDiscoveryListener) {


        LogUtils.e("DefaultPluginManager", " in DroidDeviceLogicPluginFinder .......");

        if(ReleaseID.PC.equals(SdkConfiguration.make_Release)){
            //it's PC plateform ,just give up in the DroidDeviceLogicPluginFinder!!!
            LogUtils.e("DefaultPluginManager", " in PC plateform,just giveup in DroidDeviceLogicPluginFinder  .......");
            return;
        }

        doPluginDiscover(ctx,pluginDiscoveryListener);

    }


    /**
     * Subclasses do the actual scan here and report each plugin through the listener. This method
     * is reached only on releases other than PC.
     */
    public abstract void doPluginDiscover(Context ctx, PluginDiscoveryListener pluginDiscoveryListener) ;
}
