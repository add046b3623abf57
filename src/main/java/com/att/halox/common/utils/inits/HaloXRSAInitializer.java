package com.att.halox.common.utils.inits;

import android.content.Context;

import com.att.halox.common.rsa.HaloXSecurityAgent;
import com.att.halox.common.utils.LogUtils;
import com.dalvarel.itool.listener.T.TInitializer;

/** Makes sure the device key that HaloXRSA encrypts with exists. */
public class HaloXRSAInitializer implements TInitializer<Context> {
    @Override
    public void TInit(Context context) {
        if (!HaloXSecurityAgent.getHaloXRSAInstance(context).ensureKey()) {
            LogUtils.e("HaloXRSAInitializer", "the device key store is not available");
        }
    }
}
