/*
 * Finds the device's active SIM subscriptions that pass the carrier check in SystemUtil2 and asks
 * a server which of their lines can be offered. getSimCtnInfo stores the matching subscriptions in
 * the static ctnInfoList. fetchEligibleCtns then reads that list and collects EAP-AKA tokens for
 * its first and second entries one after the other. The tokens go through retrieveSimInfo to
 * HaloCHttpProvider.getSimInfo, and the reply is parsed into HaloCTNInfo entries for the caller's
 * SimInfoCallback, followed by a success or failure log. getSimCtnInfo must run first, since
 * fetchEligibleCtns uses only what it stored.
 */
package com.att.astb.lib.util;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.att.astb.lib.authentication.DeviceAuthenticator;
import com.att.astb.lib.comm.util.beans.HaloCTNInfo;
import com.att.astb.lib.comm.util.handler.AuthResultCallback;
import com.att.astb.lib.comm.util.handler.EapTokenCallback;
import com.att.astb.lib.comm.util.handler.SimInfoCallback;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.common.beans.EapAkaError;
import com.att.halox.common.beans.EapAkaToken;
import com.att.halox.common.conf.EapAkaSIM;
import com.att.halox.common.core.EapAkaTokenListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SimCtnHelper {

    /**
     * Set just before each server request and read once when that request starts, so each
     * fetch answers its own caller.
     */
    static private SimInfoCallback callback;
    static private String logPrefix = "DUAL_SIM";
    /**
     * Replaced by each getSimCtnInfo call and read by fetchEligibleCtns. It is null until the
     * first getSimCtnInfo call, and fetchDeviceTokens treats null like an empty list.
     */
    static private ArrayList ctnInfoList;

    /**
     * Replaces the shared list on every call. It then adds one entry for each active subscription
     * whose SIM reports an operator code accepted by the carrier check. Any exception ends the
     * scan and returns the entries added so far.
     */
    public static ArrayList getSimCtnInfo(Context context) {
        ctnInfoList = new ArrayList();

        try {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
                for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                    LogUtil.LogMe(logPrefix + "subscription info - " + subscriptionInfo.toString());
                    String mccmnc = getMccmnc(context, subscriptionInfo);
                    if (SystemUtil2.isAttCarrier(mccmnc)) {
                        HaloCTNInfo ctn = new HaloCTNInfo();
                        ctn.setSubscriptionInfo(subscriptionInfo);
                        ctn.setSubscriptionId(subscriptionInfo.getSubscriptionId());
                        ctn.setMccmnc(mccmnc);
                        ctnInfoList.add(ctn);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.LogMe(logPrefix + "Error while retrieving CTN info.");
        }

        return ctnInfoList;
    }

    /**
     * Scopes TelephonyManager to one subscription so that the operator code read belongs to that
     * SIM. getSimOperator gives the MCC and MNC digits and is read only when the SIM is ready. Any
     * other state, or an exception, yields an empty string, which the carrier check then receives.
     */
    private static String getMccmnc(Context context, SubscriptionInfo subscriptionInfo) {
        String simText = "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm = tm.createForSubscriptionId(subscriptionInfo.getSubscriptionId());
            LogUtil.LogMe(logPrefix + "sim state - " + tm.getSimState());
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                simText = tm.getSimOperator();
            }
        } catch (Exception e) {
            LogUtil.LogMe(logPrefix + "Error while retrieving CTN mccMnc.");
        }

        return simText;
    }

    /**
     * The caller's callback is stored in the shared field only after the tokens arrive, under a
     * lock on the class. An exception raised while starting the token fetch is only logged here.
     */
    public static void fetchEligibleCtns(Context context, SimInfoCallback simInfoCallback) {
        try {
            fetchDeviceTokens(ctnInfoList, new EapTokenCallback() {
                @Override
                public void onResponse(JSONArray tokenArray) {
                    synchronized (SimCtnHelper.class) {
                        callback = simInfoCallback;
                        retrieveSimInfo(tokenArray);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.LogMe(logPrefix + "Error while retrieving eligible CTNs - " + e.getMessage());
        }
    }

    /**
     * Collects up to two tokens into one shared array, with SIM 1's token first, by chaining the
     * requests: the first listener, on success or failure, hands the array to fetchSim2Token. Each
     * branch ends with one onResponse call carrying the tokens collected so far, so an empty or
     * null list, or a failed start, answers with an empty array. A null token is skipped, so the
     * array holds zero, one or two entries.
     */
    public static void fetchDeviceTokens(ArrayList ctnInfoList, EapTokenCallback eapTokenCallback) {
        final JSONArray tokens = new JSONArray();
        if (ctnInfoList != null && ctnInfoList.size() > 0) {
            try {
                Integer subscriptionId = ((HaloCTNInfo)ctnInfoList.get(0)).getSubscriptionId();
                LoginSdkSetup.getOAuthContext().loadEapAkaToken(LoginSdkSetup.getAppContext(), new EapAkaTokenListener() {
                    @Override
                    public void onSuccess(EapAkaToken token) {
                        LogUtil.LogMe(logPrefix + "EAP token for Sim 1 - " + (token != null ? "received" : "null"));
                        if (token != null) {
                            tokens.put(token.getAka_token());
                        }

                        fetchSim2Token(ctnInfoList, tokens, eapTokenCallback);
                    }

                    @Override
                    public void onFailed(EapAkaError eapAkaError) {
                        LogUtil.LogMe(logPrefix + "EAP token - EAP token failed for Sim 1");
                        fetchSim2Token(ctnInfoList, tokens, eapTokenCallback);
                    }
                }, EapAkaSIM.SIM_PROD, null, null, RemoteConfigLoader.loadHSIMPackagesList(LoginSdkSetup.getAppContext()),
                        subscriptionId);
            } catch (Exception e) {
                LogUtil.LogMe(logPrefix + "Error while retrieving device tokens - " + e.getMessage());
                eapTokenCallback.onResponse(tokens);
            }
        } else {
            eapTokenCallback.onResponse(tokens);
        }
    }

    private static void fetchSim2Token(ArrayList ctnInfoList, final JSONArray tokens, EapTokenCallback eapTokenCallback) {
        try {
            // With only one entry, get(1) throws and the catch still passes on SIM 1's token. A
            // subscription ID of zero or less also skips the second request.
            Integer subscriptionId = ((HaloCTNInfo)ctnInfoList.get(1)).getSubscriptionId();
            if (subscriptionId > 0) {
                LoginSdkSetup.getOAuthContext().loadEapAkaToken(LoginSdkSetup.getAppContext(), new EapAkaTokenListener() {
                    @Override
                    public void onSuccess(EapAkaToken token) {
                        LogUtil.LogMe(logPrefix + "EAP token for Sim 2 - " + (token != null ? "received" : "null"));
                        if (token != null) {
                            tokens.put(token.getAka_token());
                        }

                        eapTokenCallback.onResponse(tokens);
                    }

                    @Override
                    public void onFailed(EapAkaError eapAkaError) {
                        LogUtil.LogMe(logPrefix + "EAP token - EAP token failed for sim 2");
                        eapTokenCallback.onResponse(tokens);
                    }
                }, EapAkaSIM.SIM_PROD, null, null, RemoteConfigLoader.loadHSIMPackagesList(LoginSdkSetup.getAppContext()),
                        subscriptionId);
            } else {
                eapTokenCallback.onResponse(tokens);
            }
        } catch (Exception e) {
            LogUtil.LogMe(logPrefix + "Error while retrieving device tokens - " + e.getMessage());
            eapTokenCallback.onResponse(tokens);
        }
    }

    /**
     * Sends the tokens with the current client ID and reports the reply to the callback captured
     * here. On success, only objects under validTokens with a non-empty tokenValue, ctn and mccmnc
     * become entries, each tagged with the reply's trid and the EAP auth type. For example, an
     * object with a token and a ctn but no mccmnc is dropped. A non-empty result goes to
     * onSuccess, an empty one to onFailed with an empty string, and a parse error to onFailed with
     * its message.
     */
    private static void retrieveSimInfo(JSONArray tokenArray) {
        LogUtil.LogMe(logPrefix + "retrieveSIMInfoUsingDeviceTokens");
        final SimInfoCallback resultCallback = callback;
        HaloCHttpProvider.getSimInfo(VariableKeeper.currentClientID, tokenArray, new AuthResultCallback() {
            @Override
            public void onSuccess(String response) {
                ArrayList<HaloCTNInfo> ctnInfoList = new ArrayList<>();

                LogUtil.LogMe(logPrefix + "getSIMInfoRequest response - " + response);

                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.has("validTokens")) {
                        LogUtil.LogMe(logPrefix + "getSIMInfoRequest validTokens response");
                        // trid is stored globally before the loop so that each entry and the later
                        // success log use this reply's value. A missing trid becomes an empty
                        // string.
                        VariableKeeper.trId = jsonResponse.optString("trid", "");
                        JSONArray jsonArray = jsonResponse.getJSONArray("validTokens");
                        for (int i = 0 ; i < jsonArray.length() ; i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);
                            String eapToken = jObj.optString("tokenValue");
                            if (!TextUtils.isEmpty(eapToken)) {
                                String ctn_tmp = jObj.optString("ctn");
                                String mccMnc = jObj.optString("mccmnc");
                                if (!TextUtils.isEmpty(ctn_tmp) && !TextUtils.isEmpty(mccMnc)) {
                                    HaloCTNInfo ctn = new HaloCTNInfo();
                                    ctn.setCtn(ctn_tmp);
                                    ctn.setEapToken(eapToken);
                                    ctn.setMccmnc(mccMnc);
                                    ctn.setTrid(VariableKeeper.trId);
                                    ctn.setDeviceAuthType(DeviceAuthenticator.DeviceAuthType.EAP);
                                    ctnInfoList.add(ctn);
                                }
                            }
                        }
                    }

                    if (ctnInfoList.size() > 0) {
                        LogUtil.LogMe(logPrefix + "Number of valid CTNs to display - " + ctnInfoList.size());
                        resultCallback.onSuccess(ctnInfoList);
                    } else {
                        LogUtil.LogMe(logPrefix + "No valid CTNs to display!");
                        resultCallback.onFailed("");
                    }
                } catch (Exception e) {
                    LogUtil.LogMe(logPrefix + "getSIMInfoRequest response parse error - " + e.getMessage());
                    resultCallback.onFailed(e.getMessage());
                }

                // Runs after the callback whatever the parse outcome, so the success log is sent
                // even when the caller received onFailed.
                new ErrorLogger().sendErrorLog(VariableKeeper.trId, "", "SIM_INFO_SUCCESS", "", "", "", "SDK_SUCCESS", "");
            }

            @Override
            public void onFailed(Object reason) {
                LogUtil.LogMe(logPrefix + "getSIMInfoRequest token - " + reason);
                String errorCode = "";
                String errorDescription = "";
                // The reason is parsed as JSON only to fill the log fields. If it is not JSON, the
                // codes stay empty and VariableKeeper.trId keeps its earlier value. The caller
                // gets the reason unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(reason.toString());
                    VariableKeeper.trId = jsonObject.optString("trid", "");
                    errorDescription = jsonObject.optString("error_description");
                    errorCode = jsonObject.optString("error");
                } catch (Exception e) {
                    // bypass
                }
                resultCallback.onFailed(reason);
                new ErrorLogger().sendErrorLog(VariableKeeper.trId, "", "SIM_INFO_FAILURE", "", errorDescription, errorCode, "SDK_FAILURE", "");
            }
        });
    }
}
