package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.ProjectId;
import com.dalvarel.itool.listener.T.TInitializer;

/** Starts the plugins that run on their own: for HaloC, the remote-config update (at most daily). */
public class DefaultPluginRunner implements TInitializer<Context> {

    static final String REMOTE_CONFIG_PLUGIN_ID = "HaloXRemoteConfigProceessor";

    @Override
    public void TInit(Context context) {
        if (ProjectId.MK_HALOC.equals(HaloXCommonCore.mProjectId)) {
            DefaultPluginManager.getHaloXPluginManager(context)
                    .invokePlugin(context, REMOTE_CONFIG_PLUGIN_ID, "HaloC", HaloXCommonCore.logProvider);
        }
    }
}
