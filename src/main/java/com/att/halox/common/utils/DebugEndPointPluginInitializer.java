package com.att.halox.common.utils;

import android.content.Context;

import com.dalvarel.IProtocol.bridge.PluginCallBack;
import com.dalvarel.IProtocol.bridge.ResponseListener;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;

/**
 * When a debug "EndPointOverWriter" plugin is present, copies the endpoints it answers with over
 * GlobalUniqueEndpointsHolder's, field by field. Without the plugin nothing changes.
 */
public class DebugEndPointPluginInitializer implements com.dalvarel.itool.listener.T.TInitializer<Context> {

    static final String PLUGIN_ID = "EndPointOverWriter";

    @Override
    public void TInit(Context context) {
        if (!DefaultPluginManager.getHaloXPluginManager(context).isPluginAvaiable(PLUGIN_ID)) {
            return;
        }
        DefaultPluginManager.getHaloXPluginManager(context).invokePlugin(context, PLUGIN_ID, "", new PluginCallBack() {
            @Override
            public ResponseListener loadListener() {
                return response -> {
                    if (response != null) {
                        EndPointObject2BeanCopy.Object2BeanCopy(response, GlobalUniqueEndpointsHolder.getEndpointHolder());
                    }
                };
            }

            @Override
            public UniversalLogSupporter logProvider() {
                return DefaultPluginManager.LOG_SUPPORTER;
            }

            @Override
            public String parameter1() {
                return null;
            }

            @Override
            public String parameter2() {
                return null;
            }

            @Override
            public String parameter3() {
                return context.getPackageName();
            }

            @Override
            public String parameter4() {
                return null;
            }
        });
    }
}
