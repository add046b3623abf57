package com.att.halox.common.utils;

import android.content.Context;

import com.dalvarel.itool.listener.T.TInitializer;

/** Finds the library's plugins when the core starts. */
public class PluginManagerInitializer implements TInitializer<Context> {
    @Override
    public void TInit(Context context) {
        DefaultPluginManager.getHaloXPluginManager(context);
    }
}
