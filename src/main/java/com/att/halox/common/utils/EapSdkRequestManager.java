/*
 * Runs both sides of the cross-app token exchange. The requesting side sends an explicit,
 * permission-guarded broadcast naming its own package, environment and subscription. The serving
 * side, in receiveSdkEapRequest, records the requester and environment in static fields and checks
 * for privileges and the EAP plugin. It then runs the plugin and broadcasts a success or failure
 * response to the requester's receiver. The plugin callback copies requester, environment and
 * subscription when it is built, so a later request cannot redirect an earlier answer.
 */
package com.att.halox.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.att.halox.common.core.HaloXPluginManager;
import com.dalvarel.IProtocol.bridge.PluginCallBack;
import com.dalvarel.IProtocol.bridge.ResponseListener;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;

import java.util.Arrays;

public class EapSdkRequestManager {

    /**
     * Requester, environment and subscription from the latest request. The three-argument response
     * helper reads the first two.
     */
    private static String packageReceivedFromBroadcastRequest = "";
    private static String env_sim = "PROD";
    private static int subId;

    private static final String extra_action = "action";
    private static final String extra_package_name = "package_name";
    private static final String extra_sub_id = "sub_id";
    private static final String token_request = "token_request";
    private static final String extra_token_type = "token_type";
    private static final String EAP_AKA_TOKEN = "EAP_AKA_TOKEN";
    private static final String extra_token_env = "token_env";
    /**
     * Status values put in responses. EapAkaTokenManager compares against success ignoring case.
     */
    public static final String success = "success";
    public static final String failure = "failure";
    static final String extra_status = "status";
    static final String extra_token = "token";
    private static final String extra_description = "description";


    /**
     * The explicit component reaches only the receiver class inside requiredPackageName, and the
     * permission argument limits delivery further. This app's package name is included so the
     * server knows where to reply.
     */
    public static void sendBroadcastRequestToOtherSdkInstance(Context context, String requiredPackageName, String env_sim, int subId) {
        LogUtils.d("EapSdkRequestManager", "other SDK instance available, sending broadcast");
        Intent sendIntent = new Intent(EapAkaTokenBroadcastReceiver.SDK_EAP_REQUEST_ACTION);
        sendIntent.putExtra(extra_action, token_request);
        sendIntent.putExtra(extra_package_name, context.getPackageName());
        sendIntent.putExtra(extra_token_type, EAP_AKA_TOKEN);
        sendIntent.putExtra(extra_token_env, env_sim);
        sendIntent.putExtra(extra_sub_id, subId);
        sendIntent.setComponent(new ComponentName(requiredPackageName,
                EapAkaTokenBroadcastReceiver.EAP_BROADCAST_RECEIVER));
        context.sendBroadcast(sendIntent, EapAkaTokenBroadcastReceiver.BROADCAST_PERMISSION);
    }

    static void receiveSdkEapRequest(Context context, Bundle bundle) {
        // The failure reply goes to the requester stored from an earlier request. If none is
        // stored, the helper sends nothing.
        if (bundle == null || bundle.isEmpty()) {
            sendBroadcastResponseBackToRequestingSdkInstance(context, "", "missing required inputs");
            return;
        }

        String env = bundle.getString(extra_token_env);
        String sdkRequestingPackageName = bundle.getString(extra_package_name);
        // A missing sub_id reads as 0, meaning the default subscription.
        subId = bundle.getInt(extra_sub_id, 0);

        // This sender's package is not saved yet on this branch, so the failure reply goes to any
        // previously stored requester.
        if (TextUtils.isEmpty(env) || TextUtils.isEmpty(sdkRequestingPackageName)) {
            sendBroadcastResponseBackToRequestingSdkInstance(context, "", "missing required inputs");
        } else {
            packageReceivedFromBroadcastRequest = sdkRequestingPackageName;
            env_sim = env;
            getEapAkaTokenViaCarrierPrivileges(context, subId);
        }
    }


    /**
     * Replies to the stored requester with the stored environment.
     */
    private static void sendBroadcastResponseBackToRequestingSdkInstance(Context context, String akaToken, String error) {
        sendBroadcastResponseBackToRequestingSdkInstance(context, packageReceivedFromBroadcastRequest, env_sim, akaToken, error);
    }

    private static void sendBroadcastResponseBackToRequestingSdkInstance(Context context, String requesterPackage, String requestEnv, String akaToken, String error) {

        // An empty requester means no broadcast at all. An empty token means a failure reply with
        // error as the description; otherwise it is a success reply with the token. The
        // environment is echoed in both cases.
        if (!TextUtils.isEmpty(requesterPackage)) {
            Intent sendIntent = new Intent(EapAkaTokenBroadcastReceiver.SDK_EAP_RESPONSE_ACTION);

            if (TextUtils.isEmpty(akaToken)) {
                sendIntent.putExtra(extra_status, failure);
                sendIntent.putExtra(extra_description, error);
            } else {
                sendIntent.putExtra(extra_status, success);
                sendIntent.putExtra(extra_token, akaToken);
            }
            sendIntent.putExtra(extra_token_env, requestEnv);

            sendIntent.setComponent(new ComponentName(requesterPackage,
                    EapAkaTokenBroadcastReceiver.EAP_BROADCAST_RECEIVER));
            context.sendBroadcast(sendIntent, EapAkaTokenBroadcastReceiver.BROADCAST_PERMISSION);
        }
    }


    /**
     * Narrower than LaunchEapAkaTokenLogic. It needs privileges plus the plugin, and it neither
     * considers the preload utility nor forwards to another package.
     */
    private static void getEapAkaTokenViaCarrierPrivileges(Context context, int subId) {

        if (context != null) {
            LogUtils.d("EapSdkRequestManager", "checking for carrier privileges");
                boolean carrierPrivilegesAccess = EapAkaTokenManager.arePrivilegesAvailable(context,subId);
            boolean isEapPluginAvailable = DefaultPluginManager.getHaloXPluginManager(context).isPluginAvaiable(EapAkaTokenManager.EAP_AKA_PLUGIN_ID);

            if (carrierPrivilegesAccess && isEapPluginAvailable) {
                    callMkxEapPlugin(context);
            } else {
                sendBroadcastResponseBackToRequestingSdkInstance(context, "", "no carrier privileges available");
            }
        } else {
            sendBroadcastResponseBackToRequestingSdkInstance(context, "", "Could not invoke EAP");
        }
    }


    private static void callMkxEapPlugin(final Context context) {
        LogUtils.d("EapSdkRequestManager", "invoking MkxEap plugin with carrier privileges");
        // Captured now, so a new request overwriting the static fields before the plugin answers
        // does not change where this answer goes.
        final String requester = packageReceivedFromBroadcastRequest;
        final String requestEnv = env_sim;
        final int requestSubId = subId;
        //try to open the plugin and get the token
        PluginCallBack pluginCallBack = new PluginCallBack() {

            @Override
            public ResponseListener loadListener() {
                return new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {

                        // Maps the response the same way EapAkaTokenManager does, but broadcasts
                        // the result instead of calling a listener.
                        if(response == null){
                            sendBroadcastResponseBackToRequestingSdkInstance(context,requester,requestEnv,"","MkxEap plugin did not return AKA token");
                            return;
                        }

                        if(("" + response).contains("aka_error_start")) {
                            sendBroadcastResponseBackToRequestingSdkInstance(context,requester,requestEnv,"",""+response);
                            return;
                        }

                        sendBroadcastResponseBackToRequestingSdkInstance(context,requester,requestEnv,""+response,"");

                    }
                };
            }

            @Override
            public UniversalLogSupporter logProvider() {
                return DefaultPluginManager.LOG_SUPPORTER;
            }

            @Override
            public String parameter1() {
                // This side has no IMSI or device ID to give. The plugin gets empty strings, plus
                // this app's package and the requester's subscription.
                return "";
            }

            @Override
            public String parameter2() {
                return "";
            }

            @Override
            public String parameter3() {
                return context.getPackageName();
            }

            @Override
            public String parameter4() {
                return Integer.toString(requestSubId);
            }
        };
        HaloXPluginManager haloXPluginManager = DefaultPluginManager.getHaloXPluginManager(context);
        // The requester's environment is passed as the plugin flag.
        haloXPluginManager.invokePlugin(context, EapAkaTokenManager.EAP_AKA_PLUGIN_ID, requestEnv, pluginCallBack);
    }

    /**
     * Returns the first listed package, other than the current app (compared ignoring case), whose
     * receivers array string contains the receiver class name, or "" when none does. A package
     * that is not installed, or a null entry, throws and is skipped. For example, {"x","y"}, where
     * x is not installed and y declares the receiver, gives "y".
     */
    static String queryInstalledPackagesForEAPReceiver(Context context, String[] arrayPackageNameVendorApps, String currentSdkAppName) {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : arrayPackageNameVendorApps) {
            try {
                if (packageName.equalsIgnoreCase(currentSdkAppName)) {
                    continue;
                }
                PackageInfo pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
                String receiverList = Arrays.toString(pInfo.receivers);
                if (receiverList.contains(EapAkaTokenBroadcastReceiver.EAP_BROADCAST_RECEIVER)) {
                    return packageName;
                }
            } catch (Exception ignored) {
            }
        }

        return "";
    }
}
