/*
 * Starts an EAP-AKA token delivery for one SIM subscription, run as a plugin. runPlugin stores the
 * context and callback, picks STAGE or PROD, and reads an optional subscription id from
 * parameter4. It then gets the IMSI and device id from one of three places: parameter1 and
 * parameter2, the TelephonyManager when carrier privileges or the privileged phone-state
 * permission are held, or a bound EapService as a last resort. Each path that gets both values
 * builds an EapAkaParameter and passes it to an EapAkaProcessor that is created once and reused.
 * The fields hold state that runPlugin sets and the asynchronous service callback reads later.
 */
package com.att.halox.plugin.utils;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.att.csoiam.mobilekey.lib.EapService;
import com.att.halox.plugin.core.Action;
import com.att.halox.plugin.core.EapAkaParameter;
import com.att.halox.plugin.core.EapAkaProcessor;
import com.att.halox.plugin.core.EapProcessor;
import com.att.halox.plugin.core.EapServiceHelper;
import com.att.halox.plugin.core.EapServiceListener;
import com.att.halox.plugin.core.Env;
import com.dalvarel.IProtocol.bridge.IPlugin;
import com.dalvarel.IProtocol.bridge.PluginCallBack;
import com.dalvarel.itool.SystemUtil;

public class EapAkaHotPlugin implements IPlugin {


    private  Context mContext;
    /**
     * Set again on every runPlugin call and read later by the service callback, so a newer run
     * changes what an older pending bind uses.
     */
    private  Env  EAP_FLAG ;
    private  EapAkaParameter parameter;
    private  EapProcessor eapProcessor;
    private PluginCallBack pluginCallBack;
    private static final String PRIVILEGED_PERMISSION = "android.permission.READ_PRIVILEGED_PHONE_STATE";
    /**
     * Zero means the default subscription. Any other value makes the telephony and service calls
     * target that subscription.
     */
    private int subIdSIM=0;

    @Override
    public String PluginID() {
        Log.d("EapAkaHotPlugin"," in PluginID method under class EapAkaHotPlugin........");
        return "EapAkaHotPlugin";
    }

    @Override
    public Object runPlugin(String env, Object obj, Object cb) {


        // The callback is stored before the context check, so the field can be updated even when
        // the run then fails for lack of a Context.
        if (cb instanceof PluginCallBack) {
            pluginCallBack = (PluginCallBack) cb;
        }

        // Without a Context nothing else runs and the caller gets an error string instead of the
        // success marker.
        if (obj instanceof Context) {
            mContext = (Context) obj;
        } else {
            if (cb instanceof PluginCallBack) {
                pluginCallBack = (PluginCallBack) cb;
            }
            Log.e("EapAkaHotPlugin","context object not passed");
            return "aka_error_start: context object not passed";
        }

        // Only the exact string "STAGE" selects staging. Null, "stage" or any other value selects
        // PROD.
        EAP_FLAG ="STAGE".equals(env) ? Env.STAGE: Env.PROD;
        subIdSIM=0;
        // When the callback supplies a log provider, the shared static LogUtil output goes to it
        // for every later LogUtil call.
        if (pluginCallBack != null && pluginCallBack.logProvider() != null) {
            LogUtil.logSupporter = pluginCallBack.logProvider();
            LogUtil.logSupporter.d("EapAkaHotPlugin", "Object data is UniversalLogSupporter type,apply the log!");
        }

        Log.d("EapAkaHotPlugin","running XPlugin in EapAkaHotPlugin........");

        if (pluginCallBack == null) {
            Log.e("EapAkaHotPlugin","callback object not passed");
            return "aka_error_start: callback object not passed";
        }

        // A value such as "3" selects subscription 3. A value such as "abc" that does not parse
        // falls back to 0, the default subscription.
        if(!SystemUtil.isTxtEmpty(pluginCallBack.parameter4())){
            try{
                subIdSIM=Integer.parseInt(pluginCallBack.parameter4());
            }catch(Exception e){
                subIdSIM=0;
            }
        }

        // When both values are supplied, they are used as IMSI and device id, and the telephony
        // lookup is skipped.
        if(!SystemUtil.isTxtEmpty(pluginCallBack.parameter1())&&
                !SystemUtil.isTxtEmpty(pluginCallBack.parameter2())){
            LogUtil.LogMe("imsi is already populated");
            parameter =  new EapAkaParameter(EAP_FLAG, Action.DELIVERY_EAP_AKA_TOKEN, pluginCallBack,
                    pluginCallBack.parameter1(), pluginCallBack.parameter2(),subIdSIM,pluginCallBack.parameter3(), mContext);

            startEap(parameter);

        }else{
            String imsi = "";
            String deviceId = "";
            // Zero from checkSelfPermission is PERMISSION_GRANTED. Without either grant, imsi and
            // deviceId stay empty and the service path runs.
            if (areCarrierPrivilegesAvailable(mContext, subIdSIM) || ContextCompat.checkSelfPermission(mContext, PRIVILEGED_PERMISSION) == 0) {
                try {
                    TelephonyManager manager = (TelephonyManager) ((Context) obj).getSystemService(Context.TELEPHONY_SERVICE);
                    TelephonyManager managerForsub=manager;
                    if(subIdSIM!=0){
                        // A per-subscription manager is made only for a nonzero id; otherwise the
                        // default manager is used.
                        managerForsub=manager.createForSubscriptionId(subIdSIM);
                    }
                    imsi = managerForsub.getSubscriberId();
                    // Below API 26 getDeviceId is used; from 26 on, getImei is used.
                    if (Build.VERSION.SDK_INT < 26) {
                        deviceId = managerForsub.getDeviceId();
                    } else {
                        deviceId = managerForsub.getImei();
                    }
                } catch (SecurityException se) {
                    LogUtil.LogMe(" exception while retrieving imsi and deviceId");
                }

            }

            // Both values must be non-empty. If only one was read, the already-read value is
            // dropped and the service path runs.
            if (!TextUtils.isEmpty(imsi) && !TextUtils.isEmpty(deviceId)) {

                parameter =  new EapAkaParameter(EAP_FLAG, Action.DELIVERY_EAP_AKA_TOKEN, pluginCallBack,
                        imsi, deviceId, subIdSIM, pluginCallBack.parameter3(),mContext);
                startEap(parameter);
            } else {
                LogUtil.LogMe(" imsi/deviceId could not be retrieved, use ATTSecurityServices app if available");
                // Binding is asynchronous, so its outcome reaches the caller only through the
                // callback's loadListener, not through the return value.
                invokePreloadService();

            }

        }

        // Means only that processing was started or queued; it is also returned when the service
        // path later reports an error.
        return "EapAkaHotPluginOK";
    }

    /**
     * The processor is built from the mContext of the first run that reaches here, and later runs
     * reuse it.
     */
    private void startEap(EapAkaParameter param) {
        if (eapProcessor == null) {
            eapProcessor = new EapAkaProcessor(mContext);
        }
        eapProcessor.process(param);
    }


    @Override
    public void installPlugin() {

    }

    @Override
    public void uninstallPlugin() {

    }

    /**
     * Every failure branch below sends an "aka_error_start:" message to loadListener when one
     * exists and disconnects the helper. Only the success branch leaves the binding open for the
     * EAP processing.
     */
    private void invokePreloadService(){
        EapServiceHelper  eapServiceHelper=new EapServiceHelper(mContext);
        try {
            eapServiceHelper.bindEapService(new EapServiceListener(){
                @Override
                public void onEapServiceBound(EapService service) {
                    try {
                        // The subscription is sent to the service only when it is nonzero. If the
                        // call fails, the run stops before any IMSI is requested.
                        if(subIdSIM!=0){
                            try{
                                service.setSIMSubscriptionId(subIdSIM);
                            }catch (Exception e){
                                LogUtil.LogMe("exception while trying to invoke remote service with setSIMSubscriptionId");
                                if (pluginCallBack.loadListener() != null) {
                                    pluginCallBack.loadListener().onResponse("aka_error_start:ATTSecurityServices version does not support setSIMSubscriptionId");
                                }

                                if (eapServiceHelper != null) {
                                    eapServiceHelper.disconnect();
                                }
                                return;

                            }
                        }
                        // The service is expected to answer with "imsi,deviceId" in one string.
                        String imsiDeviceId =service.loadImsi();
                        if (!TextUtils.isEmpty(imsiDeviceId) && !imsiDeviceId.contains("invalid")) {
                            String [] imsiDeviceArray=imsiDeviceId.split(",");

                            // Exactly two parts are accepted. For example, "111,222" gives IMSI
                            // "111" and device id "222", while "111,222,333" or "111" is rejected.
                            if (imsiDeviceArray != null && imsiDeviceArray.length == 2) {

                                parameter =  new EapAkaParameter(EAP_FLAG, Action.DELIVERY_EAP_AKA_TOKEN, pluginCallBack,
                                        imsiDeviceArray[0], imsiDeviceArray[1], subIdSIM,pluginCallBack.parameter3(), mContext);

                                //the bound service helper is handed on to the EAP processing
                                parameter.setEapServiceHelper(eapServiceHelper);
                                startEap(parameter);
                            }else{
                                LogUtil.LogMe("invalid imsi from remote service in EapServiceHelper");
                                if (pluginCallBack.loadListener() != null) {
                                    pluginCallBack.loadListener().onResponse("aka_error_start:invalid imsi from remote service in EapServiceHelper");
                                }

                                if (eapServiceHelper != null) {
                                    eapServiceHelper.disconnect();
                                }
                            }



                        }else if(TextUtils.isEmpty(imsiDeviceId)){

                            LogUtil.LogMe("null imsi from remote service in EapServiceHelper");
                            if (pluginCallBack.loadListener() != null) {
                                pluginCallBack.loadListener().onResponse("aka_error_start:null imsi from remote service in EapServiceHelper");
                            }

                            if (eapServiceHelper != null) {
                                eapServiceHelper.disconnect();
                            }

                        }else if(imsiDeviceId.contains("invalid")){

                            LogUtil.LogMe("invalid imsi from remote service in EapServiceHelper:"+imsiDeviceId);
                            if (pluginCallBack.loadListener() != null) {
                                pluginCallBack.loadListener().onResponse("aka_error_start:invalid imsi from remote service in EapServiceHelper");
                            }

                            if (eapServiceHelper != null) {
                                eapServiceHelper.disconnect();
                            }



                        }


                    } catch (RemoteException remoteException) {

                        if (pluginCallBack.loadListener() != null) {
                            pluginCallBack.loadListener().onResponse("aka_error_start:"+remoteException.getMessage());
                        }
                        LogUtil.LogMe("=======:disconnect EapServiceHelper:"+remoteException.getMessage());

                        if (eapServiceHelper != null) {
                            eapServiceHelper.disconnect();
                        }

                    }

                }
            });
        }catch (Exception e){
            // Reached when binding itself throws. The helper is disconnected before the error is
            // reported.
            eapServiceHelper.disconnect();
            if (pluginCallBack.loadListener() != null) {
                pluginCallBack.loadListener().onResponse("aka_error_start:"+e.getMessage());
            }
            LogUtil.LogMe("=======:disconnect EapServiceHelper:"+e.getMessage());
        }



    }

    /**
     * Any exception, such as a missing telephony service or an unsupported call, returns false.
     * The caller then falls back to the permission check.
     */
    private static boolean areCarrierPrivilegesAvailable(Context context, int subId) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            TelephonyManager managerForsub=manager;
            if(subId!=0){
                managerForsub=manager.createForSubscriptionId(subId);
            }
            return managerForsub.hasCarrierPrivileges();
        } catch (Exception exception) {
            return false;
        }
    }
}
