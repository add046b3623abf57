/*
 * Obtains an EAP-AKA token for the calling app on the smart-device release and delivers it to one
 * EapAkaTokenListener held in static state. LaunchEapAkaTokenLogic stores the request inputs in
 * static fields, then picks a route. It runs the EAP plugin locally when the plugin is installed
 * and the app has the privileged phone-state permission, carrier privileges or the preload utility
 * service. Failing that, it broadcasts a request to another listed package that declares the
 * receiver, and otherwise it fails. The plugin path answers through its ResponseListener; the
 * broadcast path answers later through processSdkEapResponse. Both report to the stored listener,
 * which a newer launch replaces.
 */
package com.att.halox.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.att.halox.common.SdkConfiguration;
import com.att.halox.common.beans.EapAkaError;
import com.att.halox.common.beans.EapAkaToken;
import com.att.halox.common.conf.EapAkaSIM;
import com.att.halox.common.conf.ReleaseID;
import com.att.halox.common.core.EapAkaTokenListener;
import com.att.halox.common.core.HaloXPluginManager;
import com.dalvarel.IProtocol.bridge.PluginCallBack;
import com.dalvarel.IProtocol.bridge.ResponseListener;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;

import java.util.Arrays;

class EapAkaTokenManager {

    public static final String EAP_AKA_PLUGIN_ID = "EapAkaHotPlugin";
    /**
     * Static request inputs set by LaunchEapAkaTokenLogic. The plugin callback reads them only
     * when the plugin asks for its parameters.
     */
    private static String deviceImsi = "";
    private static String env_sim = "PROD";
    private static String deviceId = "";
    /**
     * Listener of the latest launch. Both the plugin and broadcast paths report to whatever
     * listener is stored when the answer arrives.
     */
    private static EapAkaTokenListener akaTokenListener;
    /**
     * Subscription ID; 0 makes arePrivilegesAvailable use the default TelephonyManager.
     */
    private static int subIdSIM = 0;
    private static final String PRELOAD_UTILITY_SERVICE = "com.att.csoiam.mobilekey.EapService.MyEapService";
    private static final String PRELOAD_UTILITY_PACKAGE_NAME = "com.att.csoiam.mobilekey";
    private static final String PRIVILEGED_PERMISSION = "android.permission.READ_PRIVILEGED_PHONE_STATE";


    static void LaunchEapAkaTokenLogic(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM eapAkaSIM, String deviceIMSI, String originDeviceId, String[] packageNames, int subIdSim) {

        // Any of these conditions aborts: a release other than smart-device, or a null context,
        // SIM or listener. With a listener present, the error is "null arguments passed" when
        // context or SIM is null, and "Could not invoke EAP" otherwise, such as on the wrong
        // release. With a null listener it returns silently.
        if (!SdkConfiguration.make_Release.equals(ReleaseID.DROID_SMART_DEVICE) || context == null || eapAkaSIM == null || eapAkaTokenListener == null) {
            if (eapAkaTokenListener != null) {
                eapAkaTokenListener.onFailed(new EapAkaError(context == null || eapAkaSIM == null ? "null arguments passed" : "Could not invoke EAP"));
            }
            return;
        }

        LogUtils.d("EapAkaTokenManager", "in EapAkaTokenManager.LauchEapAkaTokenLogic");

        deviceImsi = deviceIMSI;
        deviceId = originDeviceId;
        // SIM_LAB maps to "STAGE" and every other value to "PROD". This string becomes the plugin
        // flag, or the env sent to another instance.
        env_sim = eapAkaSIM.equals(EapAkaSIM.SIM_LAB) ? "STAGE" : "PROD";

        setAkaTokenListener(eapAkaTokenListener);
        subIdSIM = subIdSim;

        // All three availability checks run before routing, even when the first route will win.
        boolean carrierPrivilegesAccess = arePrivilegesAvailable(context, subIdSIM);
        boolean isEapPluginAvailable = DefaultPluginManager.getHaloXPluginManager(context).isPluginAvaiable(EAP_AKA_PLUGIN_ID);

        boolean isPreloadUtilityAvailable = queryInstalledPackagesForPreloadService(context);
        String targetPackageForAccessingEap = "";
        String packageName = context.getPackageName();
        // Other packages are searched only when this app's package is absent from packageNames.
        // For example, app "a" with packageNames {"a","b"} leaves the target empty, so only the
        // local plugin route or failure remains.
        if (packageNames != null && !Arrays.asList(packageNames).contains(packageName)) {
            targetPackageForAccessingEap = EapSdkRequestManager.queryInstalledPackagesForEAPReceiver(context, packageNames, packageName);
        }

        // The local plugin needs both the plugin and at least one access route. Broadcasting is
        // used only when a target package was found.
        if (isEapPluginAvailable && (carrierPrivilegesAccess || isPreloadUtilityAvailable)) {
            callMkxEapPlugin(context);
        } else if (!TextUtils.isEmpty(targetPackageForAccessingEap)) {
            EapSdkRequestManager.sendBroadcastRequestToOtherSdkInstance(context, targetPackageForAccessingEap, env_sim, subIdSIM);
        } else {
            failEAPCall("No options available for performing EAP");
        }
    }


    /**
     * Does nothing when no listener is stored.
     */
    private static void failEAPCall(String errorMessage) {
        if (getAkaTokenListener() != null) {
            getAkaTokenListener().onFailed(new EapAkaError(errorMessage));
        }
    }


    /**
     * The plugin reads its inputs from this callback: IMSI, device ID, this app's package name,
     * and the subscription ID as a decimal string.
     */
    private static void callMkxEapPlugin(final Context context) {

        //try to open the plugin and get the token

        PluginCallBack pluginCallBack = new PluginCallBack() {

            @Override
            public ResponseListener loadListener() {
                return new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {

                        // A null response fails. A response whose text contains "aka_error_start"
                        // is passed through as the failure message. Any other response's string
                        // form becomes the token.
                        if (response == null) {
                            failEAPCall("MkxEap plugin did not return AKA token");
                            return;
                        }

                        if (("" + response).contains("aka_error_start")) {
                            failEAPCall("" + response);
                            return;
                        }

                        akaTokenListener.onSuccess(new EapAkaToken("" + response));
                    }
                };
            }

            @Override
            public UniversalLogSupporter logProvider() {
                return DefaultPluginManager.LOG_SUPPORTER;
            }

            @Override
            public String parameter1() {
                return deviceImsi;
            }

            @Override
            public String parameter2() {
                return deviceId;
            }

            @Override
            public String parameter3() {
                return context.getPackageName();
            }

            @Override
            public String parameter4() {
                return Integer.toString(subIdSIM);
            }
        };


        HaloXPluginManager haloXPluginManager = DefaultPluginManager.getHaloXPluginManager(context);
        // env_sim goes in the flag position, so the plugin receives "PROD" or "STAGE".
        haloXPluginManager.invokePlugin(context, EAP_AKA_PLUGIN_ID, env_sim, pluginCallBack);

    }


    /**
     * Completes a broadcast-route request. Success needs a non-empty status equal to "success"
     * (ignoring case) and a non-empty token. Anything else, including a null or empty bundle,
     * fails the stored listener.
     */
    static void processSdkEapResponse(Bundle bundle) {
        if (bundle == null || bundle.isEmpty()) {
            LogUtils.d("EapAkaTokenManager", "empty response from other SDK instance");
            failEAPCall("Invalid EapAka Token response");
            return;
        }
        String status = bundle.getString(EapSdkRequestManager.extra_status);
        String akaToken = bundle.getString(EapSdkRequestManager.extra_token);

        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(akaToken) && status.equalsIgnoreCase(EapSdkRequestManager.success)) {
            LogUtils.d("EapAkaTokenManager", "successful response from other SDK instance");
            if (getAkaTokenListener() != null) {
                getAkaTokenListener().onSuccess(new EapAkaToken(akaToken));
            }
        } else {
            LogUtils.d("EapAkaTokenManager", "failure response from other SDK instance");
            failEAPCall("Failed EapAka Token response");
        }
    }

    /**
     * Being granted the privileged permission is enough. Otherwise carrier privileges are checked
     * for subId, or for the default subscription when subId is 0. Any exception is logged and
     * gives false.
     */
    static boolean arePrivilegesAvailable(Context context, int subId) {
        try {
            if (ContextCompat.checkSelfPermission(context, PRIVILEGED_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean hasCarrierPrivileges = subId != 0 ? tm.createForSubscriptionId(subId).hasCarrierPrivileges() : tm.hasCarrierPrivileges();
            if (hasCarrierPrivileges) {
                LogUtils.d("EapAkaTokenManager", "hasCarrierPrivileges is true");
                return true;
            }
            LogUtils.d("EapAkaTokenManager", "hasCarrierPrivileges is false");

        } catch (Exception e) {
            LogUtils.e("EapAkaTokenManager", e.getMessage());
        }
        return false;
    }


    /**
     * Searches the string form of the preload package's services array for the service class name.
     * A null array becomes "null" and does not match. A package that is not installed makes
     * getPackageInfo throw, which is swallowed, so the result is false.
     */
    static boolean queryInstalledPackagesForPreloadService(Context context) {
        boolean preloadServiceAvailable = false;

        try {

            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(PRELOAD_UTILITY_PACKAGE_NAME, PackageManager.GET_SERVICES);

            String serviceinfoList = Arrays.toString(packageInfo.services);
            if (serviceinfoList.contains(PRELOAD_UTILITY_SERVICE)) {
                preloadServiceAvailable = true;
            }
        } catch (Exception e) {

        }
        return preloadServiceAvailable;
    }


    private static void setAkaTokenListener(EapAkaTokenListener listener) {
        akaTokenListener = listener;
    }


    private static EapAkaTokenListener getAkaTokenListener() {
        return akaTokenListener;
    }
}
