/*
 * Collects device tokens and finishes by handing the shared tokens map to the DeviceInfoCallback.
 * start takes the EAP-AKA path when EAP_AUTH is configured or forceAuth is set, and the SNAP path
 * otherwise. EAP-AKA requests one token per eligible SIM when there are two or more, or a single
 * token otherwise, and falls back to fetchSnapToken on an empty result, a failure or an exception.
 * SNAP runs only when isAttSim() holds and SNAP is configured or forced. Results go into the map
 * as JSON arrays under EAPAKA_TOKEN or MSP_TOKEN.
 */
package com.att.astb.lib.util;

import android.text.TextUtils;

import com.att.astb.lib.comm.util.handler.DeviceInfoCallback;
import com.att.astb.lib.comm.util.handler.EapTokenCallback;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.EapAkaError;
import com.att.halox.common.beans.EapAkaToken;
import com.att.halox.common.beans.SnapApiRequestBean;
import com.att.halox.common.conf.EapAkaSIM;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.core.EapAkaTokenListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetcher {
    private static final String TAG = "com.att.astb.lib.util.d";
    private String clientId, redirectUri;
    private boolean forceAuth;
    private DeviceInfoCallback responseHandler;
    private ShapeSecurity shapeSecurity;

    /**
     * Shared by all callbacks and not cleared by this class, so a second start on one instance
     * reports keys left from the first.
     */
    Map tokens = new HashMap<>();

    /**
     * The scope argument is stored as redirectUri and merryGoRoundCount as forceAuth; forceAuth
     * lets both paths run whatever LoginSdkSetup.authenticationMethods lists.
     */
    public TokenFetcher(String clientId, String scope, boolean merryGoRoundCount, DeviceInfoCallback callbackHandler, ShapeSecurity shapeObj) {
        this.clientId = clientId;
        this.redirectUri = scope;
        this.forceAuth = merryGoRoundCount;
        this.responseHandler = callbackHandler;
        this.shapeSecurity = shapeObj;
    }

    private void fetchSnapToken () {
        // Without isAttSim() no request is made and the handler gets the map as it stands,
        // possibly empty.
        if(SystemUtil2.isAttSim() && (LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.SNAP) || forceAuth)) {
            ResponseType responseType[] = new ResponseType[]{ResponseType.ResponseType_CODE, ResponseType.ResponseType_ID_TOKEN, ResponseType.ResponseType_TOKEN};
            ScopeItem[] scopeParams = {ScopeItem.ScopeItem_openid, ScopeItem.ScopeItem_profile, ScopeItem.ScopeItem_email};
            // Asks for a code, an ID token and an access token with openid, profile and email
            // scopes, with device facts from DeviceMetadata.
            DeviceAuthsvcRequestBean deviceBean = new DeviceAuthsvcRequestBean("", "", null,
                    DeviceMetadata.getManufacturer(), DeviceMetadata.getModel(), DeviceMetadata.getDeviceType(),
                    DeviceMetadata.getDeviceIdentifier(), DeviceMetadata.getOsName(), DeviceMetadata.getOsVersion(),
                    DeviceMetadata.getDeviceIdOrEmpty(), IntentConstants.mkUUId, DeviceMetadata.getLibraryVersion(),
                    DeviceMetadata.getSdkVersion(), SystemUtil2.getCCLanguage(), responseType, clientId, redirectUri,
                    scopeParams, SystemUtil2.generateRandomString10(), SystemUtil2.generateRandomString10(), "", "");

            SnapApiRequestBean snapBean = new SnapApiRequestBean("identity", 1,
                    "https://com.att.cso.haloc.mkapp", "https://com.att.cso.haloc.mkapp", SystemUtil2.generateRandomString10());

            snapBean.setRequestUrl(EndpointsManager.getRequestUrlForSnap(LoginSdkSetup.getAppContext()));


            AuthsvcRequestListener listener = new AuthsvcRequestListener() {
                @Override
                public void onFailed(AuthsvcError authsvcError) {
                    LogUtil.LogMe(TAG +" - Failed to fetch SNAP token");
                    responseHandler.onResponse(tokens);
                }

                @Override
                public void onSuccess(AuthsvcResponse authsvcResponse) {
                    String result = authsvcResponse.getFullSuccessResponse();
                    JSONArray mspTokenList = new JSONArray();
                    try {
                        // optString returns an empty string when data is absent, so nothing is
                        // added and the handler still gets the map; {"data":"abc"} yields
                        // MSP_TOKEN ["abc"].
                        String snapToken = new JSONObject(result).optString("data");
                        if (!TextUtils.isEmpty(snapToken)) {
                            LogUtil.LogMe(TAG + " - SNAP token received");
                            mspTokenList.put(snapToken);
                            tokens.put("MSP_TOKEN",mspTokenList);
                        }
                        responseHandler.onResponse(tokens);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseHandler.onResponse(tokens);
                    }
                }

            };
            LoginSdkSetup.getOAuthContext().getMSPToken(LoginSdkSetup.getAppContext(), deviceBean, snapBean, listener, SystemUtil2.getShapeHeaders(shapeSecurity));
        } else {
            responseHandler.onResponse(tokens);
        }
    }

    /**
     * SNAP is reached directly only when EAP_AUTH is not configured and forceAuth is false.
     */
    private void fetchTokens() {
        boolean eapAka = LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH) || forceAuth;
        if (eapAka) {
            fetchEapAkaToken();
        } else {
            fetchSnapToken();
        }
    }

    private void fetchEapAkaToken() {

        try {
            // An exception here, including from a null list, sends control to fetchSnapToken;
            // exceptions thrown later inside callbacks are not caught by this try.
            ArrayList<String> subscriberIDs = SimCtnHelper.getSimCtnInfo(LoginSdkSetup.getAppContext());

            LogUtil.LogMe(TAG + " - Eligible ATT Sims for EAP token - " + subscriberIDs.size());

            // Two or more eligible SIMs go through SimCtnHelper for one token per subscriber; an
            // empty array falls back to SNAP.
            if (subscriberIDs.size() >= 2) {
                SimCtnHelper.fetchDeviceTokens(subscriberIDs,new EapTokenCallback() {
                    @Override
                    public void onResponse(JSONArray deviceTokens) {
                        if (deviceTokens.length() > 0) {
                            LogUtil.LogMe(TAG + " - Device Tokens received: " + deviceTokens.length());
                            tokens.put("EAPAKA_TOKEN",deviceTokens);
                            responseHandler.onResponse(tokens);
                        } else {
                            fetchSnapToken();
                        }
                    }
                });
            } else if (SystemUtil2.isAttSim()){
                EapAkaTokenListener eapAkaListener = new EapAkaTokenListener() {
                    @Override
                    public void onFailed(EapAkaError eapAkaError) {
                        LogUtil.LogMe(TAG + " - Failed to fetch eap token: " + eapAkaError.toString());
                        fetchSnapToken();
                    }
                    @Override
                    public void onSuccess(EapAkaToken eapAkaToken) {
                        LogUtil.LogMe(TAG + " - EAP token received");
                        JSONArray deviceTokens = new JSONArray();
                        deviceTokens.put(eapAkaToken.getAka_token());
                        tokens.put("EAPAKA_TOKEN",deviceTokens);
                        responseHandler.onResponse(tokens);
                    }
                };
                LoginSdkSetup.getOAuthContext().loadEapAkaToken(LoginSdkSetup.getAppContext(), eapAkaListener, EapAkaSIM.SIM_PROD, null, null, RemoteConfigLoader.loadHSIMPackagesList(LoginSdkSetup.getAppContext()),0);
            } else {
                // No usable SIM: the handler gets the map unchanged, without trying SNAP.
                responseHandler.onResponse(tokens);
            }

        } catch (Exception e){
            fetchSnapToken();
        }
    }

    public void start(){
        fetchTokens();
    }
}
