package com.att.halox.common.utils.inits;

import android.content.Context;

import com.att.halox.common.utils.HaloXRemoteConfigImpl;
import com.dalvarel.itool.listener.T.TInitializer;

/** Opens the stored remote configuration for the core to read. */
public class HaloXRemoteConfigInitializer implements TInitializer<Context> {
    @Override
    public void TInit(Context context) {
        HaloXRemoteConfigImpl.getInstance(context);
    }
}
