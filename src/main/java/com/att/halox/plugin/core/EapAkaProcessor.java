/*
 * Entry point of the EAP-AKA flow. process first returns a token cached for the device IMSI if it
 * is under 60 seconds old. Otherwise it runs the two-request exchange as a background task, with
 * the first- and second-response handlers. The cache path and both handlers report through the
 * single TheResponse instance. That instance releases any bound EapService, then delivers the
 * result to the plugin callback listener or sends it as a broadcast.
 */
package com.att.halox.plugin.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.att.halox.plugin.utils.LogUtil;
import com.dalvarel.MyConveyor.core.Tasker;
import com.dalvarel.MyConveyor.util.HeavyTaskRunner;
import com.dalvarel.itool.SystemUtil;

/**
 * Description: EapAkaProcessor.java
 */

public class EapAkaProcessor implements EapProcessor {

    /**
     * context
     * set up in constructor
     */
    private Context mContext;

    public EapAkaProcessor(Context context) {
        this.mContext = context;
    }

    @Override
    public void process(final EapAkaParameter eapAkaParameter) {
        // get token from cache first
        AkaToken bean = AkaTokenStore.loadToken(mContext, eapAkaParameter.getDevice_imsi());
        // 60 * 1000 ms is 60 s: a token stamped 59,999 ms ago is reused, while one stamped exactly
        // 60,000 ms ago is fetched again.
        if (bean != null && System.currentTimeMillis() - bean.getTimeStamp() < 60 * 1000) {
            LogUtil.LogMe("aka token is reusing from cache......... ");
            response.doResponse(eapAkaParameter, bean.getAkaToken());
            return;
        }
        // The network and SIM work is handed to HeavyTaskRunner rather than run on the calling
        // thread.
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                AkaRequestLauncher.start(mContext, eapAkaParameter,
                        new EapAkaFirstResponse(mContext, eapAkaParameter, response),
                        new EapAkaSecondResponse(eapAkaParameter, response));
            }
        });
    }

    /**
     * delivers the aka-response or the error message, please call doResponse.
     */
    private final TheResponse response = new TheResponse() {
        // Disconnecting first means every outcome, success or error, frees the EapService binding
        // stored in the parameter.
        @Override
        public void doResponse(EapAkaParameter tempEapAkaParameter, String token) {
            if (tempEapAkaParameter.getEapServiceHelper() != null) {
                tempEapAkaParameter.getEapServiceHelper().disconnect();
                LogUtil.LogMe("disconnect iMSIHelper....");
            }else{
                LogUtil.LogMe("iMSIHelper is null , do not need to apply disconnect ");
            }

            LogUtil.LogMe("the responseData is received in EapAkaProcessor...");

            // The callback listener takes priority; the broadcast is used only when no callback or
            // listener is set.
            if (tempEapAkaParameter.getPluginCallBack() != null && tempEapAkaParameter.getPluginCallBack().loadListener() != null) {
                LogUtil.LogMe("PluginCallBack is available, delivery aka-response PluginCallBack!");
                tempEapAkaParameter.getPluginCallBack().loadListener().onResponse(token);
            } else {
                LogUtil.LogMe("PluginCallBack is null, delivery aka-response by sendBroadcast!");
                Intent intent = new Intent("com.att.csoiam.mobilekey.ATS_TOKEN_EAP_AKA_TOKEN");
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                LogUtil.LogMe("The app package name is:" + tempEapAkaParameter.getAppPackageName());
                // With a package name the broadcast is explicit, addressed to that package's
                // receiver class. Without one it is implicit and limited only by the permission
                // given to sendBroadcast.
                if (!SystemUtil.isTxtEmpty(tempEapAkaParameter.getAppPackageName())) {
                    intent.setComponent(new ComponentName(tempEapAkaParameter.getAppPackageName(),
                            "com.att.halox.common.utils.EapAkaTokenBroadcastReceiver"));
                }
                // Errors are recognised by the aka_error_start prefix and sent as error_msg;
                // anything else, including a cached token, is sent as aka_token.
                if (token.startsWith("aka_error_start")) {
                    intent.putExtra("error_msg", token);
                } else {
                    intent.putExtra("aka_token", token);
                }
                mContext.sendBroadcast(intent, "com.att.csoiam.mobilekey.permission.ICCA");
            }
        }
    };


    public interface TheResponse {
        /**
         *
         * @param tempEapAkaParameter EapAkaParameter
         * @param token aka-response
         */
        void doResponse(EapAkaParameter tempEapAkaParameter, String token);
    }

}
