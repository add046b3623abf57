/*
 * Turns push, QR and SMS inputs into a PushDataBean and starts the matching authentication flow,
 * reporting failures to the PushProcessListener. Push maps are copied field by field and routed by
 * flow_type to QrCodeAuth or PushAuthenticator. QR links yield a device_code for QrCodeAuth. SMS
 * links yield a trust token that is sent to a state service, whose JSON reply is parsed into a
 * bean for PushAuthenticator, while service errors open PushAuthFailureActivity after an error log
 * is sent. The bean lives in one static field that every path replaces, so overlapping calls
 * overwrite each other's data.
 */
package com.att.astb.lib.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.att.astb.lib.authentication.PushAuthenticator;
import com.att.astb.lib.authentication.QrCodeAuth;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.AuthResultCallback;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.ui.PushAuthFailureActivity;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.HaloCHttpProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPayloadHandler {

    private static final String TAG = "HaloCPushAuth: ";
    /**
     * Shared by all calls and replaced at the start of each parse or failure path, so it holds
     * whichever bean was built last.
     */
    private static PushDataBean pushDataBean;

    /**
     * The bean carries no payload fields, only empty user id and type and English as the language,
     * and goes to the failure screen together with the service error.
     */
    private static void invokeAuthFailureActivity (Context context,PushProcessListener listener, HaloCPushType type, String errorCodeFromService,
                                                          String errorMessageFromService) {
        pushDataBean = new PushDataBean();
        pushDataBean.setUserId("");
        pushDataBean.setUserType("");
        pushDataBean.setLang("en");

        PushAuthFailureActivity.startActivity(context, pushDataBean, listener, type, errorCodeFromService, errorMessageFromService);
    }

    public static void processPushPayload(Context context, @NonNull Map<String, String> data, PushProcessListener listener, HaloCPushType type, ShapeSecurity security) {
        // A map with at least one entry goes on to parsing. An empty map gets failure 5003 with
        // the given type.
        if (data != null && data.size() > 0) {
            // Push data received from Notification Message
            LogUtil.LogMe(TAG + "Push data received from Notification Message");
            retrievePushDataFromPushNotification(context, data, listener, type, security);
        } else {
            listener.onResponse(HaloCPushStatus.FAILURE, type, HaloCPushAction.NONE, new SDKError("5003", "Push data is null or empty"));
        }
    }

    public static void processQRPayload(Context context, Uri uri, PushProcessListener listener, HaloCPushType type, ShapeSecurity security) {
        if (!TextUtils.isEmpty(uri.toString())) {
            try {
                // getQueryParameter returns null when the parameter is absent and throws for
                // opaque URIs, which the catch turns into a listener failure. For example, a link
                // ending in ?device_code=ABC passes "ABC" with a null bean, the QR form of
                // QrCodeAuth.start.
                String qrCode = uri.getQueryParameter("device_code");
                LogUtil.LogMe(TAG + "SDK QR code received");
                QrCodeAuth.start(context, qrCode, null, listener, type, security);
            } catch (Exception e) {
                LogUtil.LogMe(TAG + e.getMessage());
                listener.onResponse(HaloCPushStatus.FAILURE, HaloCPushType.QR, HaloCPushAction.NONE, new SDKError("5003", "Couldn't retrieve device_code from QR"));
            }
        } else {
            listener.onResponse(HaloCPushStatus.FAILURE, HaloCPushType.QR, HaloCPushAction.NONE, new SDKError("5003", "QR code is null or empty"));
        }
    }

    public static void processSMSPayload(Context context, Uri uri, PushProcessListener listener, HaloCPushType type, ShapeSecurity security) {
        if (!TextUtils.isEmpty(uri.toString())) {
            String trustToken = "";
            try {
                // The last path segment is the trust token, so a link ending in /t/XYZ yields XYZ.
                // The outcome arrives later through the HTTP callback, not from this method.
                trustToken = uri.getLastPathSegment();
                LogUtil.LogMe(TAG + "SDK Trust token from SMS received");
                invokeTrustTokenStateAPI(context, trustToken, listener, type, security);
            } catch (Exception e) {
                LogUtil.LogMe(TAG + e.getMessage());
                listener.onResponse(HaloCPushStatus.FAILURE, type, HaloCPushAction.NONE, new SDKError("5003", e.getMessage()));
            }
        } else {
            listener.onResponse(HaloCPushStatus.FAILURE, type, HaloCPushAction.NONE, new SDKError("5003", "SMS data is null or empty"));
        }
    }

    private static void retrievePushDataFromPushNotification(Context context, @NonNull Map<String, String> data, PushProcessListener listener, HaloCPushType type, ShapeSecurity security) {
        pushDataBean = new PushDataBean();

        try {
            // Missing keys become empty strings, so later checks such as the flow type test see ""
            // rather than null.
            pushDataBean.setAlert(data.getOrDefault("alert", ""));
            pushDataBean.setSound(data.getOrDefault("sound", ""));
            pushDataBean.setTitle(data.getOrDefault("title", ""));
            pushDataBean.setVerificationUriComplete(data.getOrDefault("verification_uri_complete", ""));
            pushDataBean.setDenyUri(data.getOrDefault("deny_uri", ""));
            pushDataBean.setAuthReqId(data.getOrDefault("auth_req_id", ""));
            pushDataBean.setFlowType(data.getOrDefault("flow_type", ""));
            pushDataBean.setContext(data.getOrDefault("context", ""));
            pushDataBean.setPushExp(data.getOrDefault("push_exp", ""));
            pushDataBean.setState(data.getOrDefault("state", ""));

            // Language is reduced to two values: "sp" or "es" in any case gives es, while an empty
            // value or anything else, such as "fr", gives en.
            String lang = data.getOrDefault("lang", "en");
            if(TextUtils.isEmpty(lang)) {
                pushDataBean.setLang("en");
            }else if(lang.equalsIgnoreCase("sp") || lang.equalsIgnoreCase("es")) {
                pushDataBean.setLang("es");
            } else {
                pushDataBean.setLang("en");
            }

            // When the payload has no client_id, the client id currently kept in VariableKeeper is
            // used.
            pushDataBean.setClientId(data.getOrDefault("client_id", VariableKeeper.currentClientID));
            pushDataBean.setClientRedirectUri(data.getOrDefault("client_redirect_uri", ""));
            pushDataBean.setTrId(data.getOrDefault("trid", ""));
            pushDataBean.setDeviceOS(data.getOrDefault("device_info_OS", ""));

            // Routing is by flow_type, ignoring case. SIWMA starts QrCodeAuth with the bean and no
            // device code, savedIds starts PushAuthenticator, and any other value, including
            // empty, fails with 5003.
            if (!TextUtils.isEmpty(pushDataBean.getFlowType()) && pushDataBean.getFlowType().equalsIgnoreCase("SIWMA")) {
                LogUtil.LogMe(TAG + "QR Push Sign In flow!");
                QrCodeAuth.start(context, null, pushDataBean, listener, type, security);
            } else if (!TextUtils.isEmpty(pushDataBean.getFlowType()) && pushDataBean.getFlowType().equalsIgnoreCase("savedIds")) {
                LogUtil.LogMe(TAG + "MASS Push Sign In flow!");
                PushAuthenticator.start(context, pushDataBean, listener, type, security);
            } else {
                listener.onResponse(HaloCPushStatus.FAILURE, type, HaloCPushAction.NONE, new SDKError("5003", "Not a valid Push payload for SDK!"));
            }
        } catch (Exception e) {
            // This catch also covers exceptions thrown while starting either flow, which are
            // reported as a parsing failure.
            listener.onResponse(HaloCPushStatus.FAILURE, type, HaloCPushAction.NONE, new SDKError("5003", "Push payload parsing failed!"));
        }
    }

    private static void invokeTrustTokenStateAPI(Context context, String trustToken, PushProcessListener listener, HaloCPushType type, ShapeSecurity security) {
        // Runs asynchronously. onSuccess parses the reply and continues the SMS flow, and onFailed
        // ends at the failure screen.
        HaloCHttpProvider.trustTokenState(context, trustToken, new AuthResultCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.LogMe(TAG + "invokeTrustTokenStateAPI Success: " + response);
                retrievePushDataFromTrustTokenResponse(context, response, listener, type, security);
            }

            @Override
            public void onFailed(Object response) {
                LogUtil.LogMe(TAG + "invokeTrustTokenStateAPI Failed: " + response);
                String errorCode = "";
                String errorDesc = "";
                String trackingId = "";
                try {
                    LogUtil.LogMe(TAG + "SMS_HTSTATE failure - " + response.toString());
                    // A reply containing the ERROR--> marker is not parsed and maps to code 600.
                    // Otherwise the JSON error fields are read, and an empty error_description
                    // falls back to 500. A null response makes toString throw, which the catch
                    // also maps to 500.
                    if (!response.toString().contains("ERROR-->")) {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        errorDesc = jsonObject.optString("error_description");
                        errorCode = jsonObject.optString("error");
                        trackingId = jsonObject.optString("trid", "");
                        if (TextUtils.isEmpty(errorDesc)) {
                            errorDesc = "500";
                            errorCode = ErrorInfoHelper.getErrorMessage(errorDesc);
                        }
                    } else {
                        errorDesc = "600";
                        errorCode = ErrorInfoHelper.getErrorMessage(errorDesc);
                        LogUtil.LogMe(TAG + "SMS_HTSTATE failure - errorCode: " + errorDesc + ", errorDesc: " + errorCode);
                    }
                } catch (Exception e) {
                    LogUtil.LogMe(TAG + "SMS_HTSTATE failure parsing error: " + e.getMessage());
                    errorDesc = "500";
                    errorCode = ErrorInfoHelper.getErrorMessage(errorDesc);
                }
                // Errors above fall back to code 500, so the values set here are logged and then
                // shown on the failure screen.
                new ErrorLogger().sendErrorLog(trackingId, "", "SMS_HTSTATE", "", errorDesc, errorCode, "SDK_FAILURE", "");
                // errorDesc goes in the service error code position and errorCode in the message
                // position. This matches the fallbacks, where errorDesc holds 500 or 600 and
                // errorCode holds the text ErrorInfoHelper gives for it.
                invokeAuthFailureActivity(context, listener, type, errorDesc, errorCode);
            }
        });
    }
    
    /**
     * optString returns "" for missing keys, so absent fields become empty. Unlike the push path,
     * there is no flow_type routing, and every parsed reply goes to PushAuthenticator. Only
     * JSONException is caught, so an exception from PushAuthenticator.start is not reported to the
     * listener here.
     */
    private static void retrievePushDataFromTrustTokenResponse(Context context, String response, PushProcessListener listener, HaloCPushType type, ShapeSecurity security) {
        pushDataBean = new PushDataBean();
        try {
            JSONObject responseJSONObj = new JSONObject(response);
            pushDataBean.setVerificationUriComplete(responseJSONObj.optString("verification_uri_complete"));
            pushDataBean.setDenyUri(responseJSONObj.optString("deny_uri"));
            pushDataBean.setAuthReqId(responseJSONObj.optString("auth_req_id"));
            pushDataBean.setFlowType(responseJSONObj.optString("flow_type"));
            pushDataBean.setContext(responseJSONObj.optString("context"));
            pushDataBean.setPushExp(responseJSONObj.optString("push_exp"));
            pushDataBean.setState(responseJSONObj.optString("state"));

            String tempLang = responseJSONObj.optString("lang");
            // Same sp/es rule as the push path, so a missing lang, read as "", gives en.
            if (tempLang.equalsIgnoreCase("sp") || tempLang.equalsIgnoreCase("es")) {
                pushDataBean.setLang("es");
            } else {
                pushDataBean.setLang("en");
            }

            pushDataBean.setClientId(responseJSONObj.optString("client_id"));
            pushDataBean.setClientRedirectUri(responseJSONObj.optString("client_redirect_uri"));
            pushDataBean.setTrId(responseJSONObj.optString("trid"));

            PushAuthenticator.start(context, pushDataBean, listener, type, security);

        } catch (JSONException e) {
            listener.onResponse(HaloCPushStatus.FAILURE, type,HaloCPushAction.NONE, new SDKError("5003", "Retrieving Push data from SMS flow failed"));
        }
    }
}
