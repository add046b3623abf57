/*
 * Runs SIM-based device authentication. It tries an EAP-AKA token first and can fall back to a
 * SNAP token request, then sends the token to the authorize endpoint. performDeviceAuth chooses
 * between tryEapAuth and trySnapAuth. A retrieved EAP token goes to sendAuthRequest, and a SNAP
 * token supplied later through a HaloCTNInfo reaches it through performDeviceAuthFromInfo. Results
 * are reported through DeviceAuthCallback, and the transaction id, CTN and related values are
 * written into VariableKeeper for other code to read. The callback, method set, client id,
 * redirect URI and ShapeSecurity are static, so each constructor call replaces them for every
 * instance and for the static sendAuthRequest.
 */
package com.att.astb.lib.authentication;

import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.HaloCTNInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.jwt.JwtClaimsVerifier;
import com.att.astb.lib.jwt.JwtVerificationResult;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.util.DeviceMetadata;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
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
import com.att.halox.common.utils.HaloXUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DeviceAuthenticator {
    /**
     * Shared by all instances and read by the static sendAuthRequest, so a DeviceAuthenticator
     * must have been constructed before that method runs.
     */
    private static DeviceAuthCallback callback;
    /**
     * Raw set of AuthenticationMethod values; only its EAP_AUTH and SNAP membership is checked.
     */
    private static Set authMethods;
    /**
     * Empty until the constructor runs; sent in every request bean and used as the expected client
     * when the returned id token is verified.
     */
    private static String clientId = "";
    private static String redirectUri = "";
    private static ShapeSecurity shapeSecurity;

    /**
     * Tells callbacks which kind of token an attempt used.
     */
    public enum DeviceAuthType {
        EAP("EAP"),
        SNAP("SNAP");

        private String label;

        private DeviceAuthType(String label){
            this.label = label;
        }
    }

    /**
     * Every argument overwrites static state, so the most recently built instance decides what any
     * pending or later request uses.
     */
    public DeviceAuthenticator(DeviceAuthCallback deviceAuthCallback, Set authenticationMethods, String clientIdVal, String redirectUriVal, ShapeSecurity shapeSecurityArg) {
        callback = deviceAuthCallback;
        authMethods = authenticationMethods;
        clientId = clientIdVal;
        redirectUri = redirectUriVal;
        shapeSecurity = shapeSecurityArg;
    }

    public void performDeviceAuth() {
        // Computed before the try so that every early failure reports EAP when EAP_AUTH is
        // configured and SNAP otherwise, even when the SIM check fails.
        DeviceAuthType type = authMethods.contains(AuthenticationMethod.EAP_AUTH) ? DeviceAuthType.EAP : DeviceAuthType.SNAP;
        try {
            // Device auth is attempted only when the SIM check passes; otherwise the callback
            // fails at once without any network call.
            if (SystemUtil2.isAttSim()) {
                // EAP takes priority here; SNAP is chosen directly only when EAP_AUTH is absent,
                // though tryEapAuth can still fall back to SNAP after its own token failure.
                if (authMethods.contains(AuthenticationMethod.EAP_AUTH)) {
                    tryEapAuth();
                } else if (authMethods.contains(AuthenticationMethod.SNAP) && HaloXUtils.isSIMReady(LoginSdkSetup.getAppContext())) {
                    trySnapAuth();
                } else {
                    LogUtil.LogMe("Device auth: no options available for performing device auth");
                    callback.onFailed(null, null, null, type);
                }
            } else {
                LogUtil.LogMe("Device auth: ExampleTel SIM not detected - device auth will not be invoked");
                callback.onFailed(null, null, null, type);
            }
        } catch (Exception e) {
            LogUtil.LogMe("Device auth: " + e.getMessage());
            callback.onFailed(null, null, null, type);
        }
    }

    /**
     * Requests an EAP-AKA token asynchronously with the production SIM setting, the HSIM package
     * list from remote config and 0. Success forwards the token to sendAuthRequest as EAP. Failure
     * logs an error and then either tries SNAP or reports an EAP failure.
     */
    void tryEapAuth() {

        if (LoginSdkSetup.getOAuthContext() != null) {
            // retrieve device auth token
            LoginSdkSetup.getOAuthContext().loadEapAkaToken(LoginSdkSetup.getAppContext(), new EapAkaTokenListener() {
                @Override
                public void onSuccess(EapAkaToken eapAkaToken) {
                    LogUtil.LogMe("Device auth: retrieved EAP token. Invoke device auth with EAP token");
                    try {
                        // Exceptions while building or sending the authorize request are reported
                        // as an EAP failure rather than escaping the listener.
                        sendAuthRequest(eapAkaToken.getAka_token(), DeviceAuthType.EAP, shapeSecurity);
                    } catch (Exception e) {
                        LogUtil.LogMe("Device auth: " + e.getMessage());
                        callback.onFailed(null, null, null, DeviceAuthType.EAP);
                    }
                }

                @Override
                public void onFailed(EapAkaError eapAkaError) {
                    LogUtil.LogMe("Device auth: failed to retrieve device auth token");
                    // Stays empty unless the error message parses as JSON with an
                    // error_description, which is then reduced by SystemUtil2.getFirstWord; parse
                    // errors are swallowed and leave the earlier values.
                    String error = "";
                    if (eapAkaError != null && !TextUtils.isEmpty(eapAkaError.getError_msg())) {

                        try {
                            JSONObject js = new JSONObject(eapAkaError.getError_msg());
                            error = js.getString("error_description");
                            error = SystemUtil2.getFirstWord(error);
                            // Stored globally so the error log and any later request share the
                            // transaction id from the failed token call.
                            VariableKeeper.trId = js.optString("trid", "");
                        } catch (Exception ignored) {
                        }
                    }

                    // The error log always gets a transaction id, generated randomly when none was
                    // set.
                    if(TextUtils.isEmpty(VariableKeeper.trId)) {
                        VariableKeeper.trId = SystemUtil2.generateRandomString32();
                    }

                    new ErrorLogger().sendErrorLog(VariableKeeper.trId, "", "EAP_AUTH_FAILURE", "", error,
                            "failed to retrieve device auth token", "SDK_FAILURE", "");

                    // Falls back to SNAP under the same conditions performDeviceAuth uses, so a
                    // failed EAP token does not end the attempt when SNAP is configured.
                    if (authMethods.contains(AuthenticationMethod.SNAP) && HaloXUtils.isSIMReady(LoginSdkSetup.getAppContext())) {
                        try {
                            trySnapAuth();
                        } catch (Exception e) {
                            LogUtil.LogMe("Device auth: " + e.getMessage());
                            callback.onFailed(null, null, null, DeviceAuthType.SNAP);
                        }
                    } else {
                        callback.onFailed(null, null, null, DeviceAuthType.EAP);
                    }
                }
            }, EapAkaSIM.SIM_PROD, null, null, RemoteConfigLoader.loadHSIMPackagesList(LoginSdkSetup.getAppContext()), 0);

        } else {
            LogUtil.LogMe("Device auth: oAuthContext is null");
            callback.onFailed(null, null, null, DeviceAuthType.EAP);
        }
    }

    /**
     * Builds an authorize request plus a SNAP API request and sends both through getSnapToken. The
     * expected outcome is the 205.51 error, which means the result will arrive later by push. Any
     * other outcome is reported as a SNAP failure.
     */
    void trySnapAuth() {
        LogUtil.LogMe("Device auth: attempt to retrieve SNAP token");

        ResponseType[] responseTypes = {ResponseType.ResponseType_CODE, ResponseType.ResponseType_ID_TOKEN,
                ResponseType.ResponseType_TOKEN};

        ScopeItem[] scopeItems = {ScopeItem.ScopeItem_openid, ScopeItem.ScopeItem_profile, ScopeItem.ScopeItem_email};

        // Unlike sendAuthRequest, the first three arguments are empty or null, and the random
        // nonce and state are not kept because no id token from this call is verified.
        DeviceAuthsvcRequestBean deviceAuthsvcRequestBean = new DeviceAuthsvcRequestBean("", "", null,
                DeviceMetadata.getManufacturer(),
                DeviceMetadata.getModel(),
                DeviceMetadata.getDeviceType(),
                DeviceMetadata.getDeviceIdentifier(),
                DeviceMetadata.getOsName(),
                DeviceMetadata.getOsVersion(),
                DeviceMetadata.getDeviceIdOrEmpty(),
                IntentConstants.mkUUId,
                DeviceMetadata.getLibraryVersion(), DeviceMetadata.getSdkVersion(),
                SystemUtil2.getCCLanguage(), responseTypes, clientId, redirectUri,
                scopeItems, SystemUtil2.generateRandomString10(), SystemUtil2.generateRandomString10(), "", "");


        deviceAuthsvcRequestBean.setRequestUrl(EndpointsManager.getRequestUrlForAuthorize(LoginSdkSetup.getAppContext()));

        // The transaction id is attached only if an earlier step, such as a failed EAP attempt,
        // already set one.
        if(!TextUtils.isEmpty(VariableKeeper.trId)) {
            SystemUtil2.addTrIdToRequest(deviceAuthsvcRequestBean);
        }

        // Separate request for the SNAP API, carrying "identity", 1 and a fresh random
        // 10-character value.
        SnapApiRequestBean snapApiRequestBean = new SnapApiRequestBean("identity", 1,
                "https://mkapp.example", "https://mkapp.example", SystemUtil2.generateRandomString10());

        snapApiRequestBean.setRequestUrl(EndpointsManager.getRequestUrlForSnap(LoginSdkSetup.getAppContext()));

        if (LoginSdkSetup.getOAuthContext() != null) {
            LoginSdkSetup.getOAuthContext().getSnapToken(LoginSdkSetup.getAppContext(), deviceAuthsvcRequestBean,
                    snapApiRequestBean, new AuthsvcRequestListener() {
                        @Override
                        public void onSuccess(AuthsvcResponse authsvcResponse) {

                            // Do not send push(if 205.51). Not expecting this result
                            LogUtil.LogMe("Device auth: unexpected response for getSnapToken - 205.51 was not returned, so push will not be sent");

                            // Even a successful reply is treated as a failure, after its id token
                            // payload supplies the transaction id.
                            if(authsvcResponse != null && authsvcResponse.getId_token() != null) {
                                JSONObject idTokenPayload = SystemUtil2.decodeIdTokenPayload(authsvcResponse.getId_token());
                                VariableKeeper.trId = idTokenPayload.optString("trid", "");
                            }

                            if(TextUtils.isEmpty(VariableKeeper.trId)) {
                                VariableKeeper.trId = SystemUtil2.generateRandomString32();
                            }

                            // A direct success still ends as a SNAP failure, because the flow
                            // depends on the push that only the 205.51 error triggers.
                            callback.onFailed(null, null, null, DeviceAuthType.SNAP);
                        }

                        @Override
                        public void onFailed(AuthsvcError authsvcError) {

                            // Default used when the error is null or has an empty description.
                            String error_description = "SNAP failed";
                            boolean is_205_51 = false;

                            if (authsvcError != null && !TextUtils.isEmpty(authsvcError.getError_description())) {

                                error_description = authsvcError.getError_description();
                                // Substring match, so "205.51" anywhere in the description counts,
                                // whether or not it is JSON.
                                if (error_description.contains("205.51")) {
                                    is_205_51 = true;
                                }
                            }

                            // This branch calls no callback; the caller is left waiting for the
                            // push notification.
                            if (is_205_51) {
                                // A push notification is expected
                                LogUtil.LogMe("Device auth: error code 205.51 returned from getSnapToken, so waiting for receipt of push notification");
                            } else {
                                LogUtil.LogMe("Device auth: " + error_description);
                                // The listener is told about the failure before the error is
                                // parsed and logged, so it sees the transaction id from before
                                // this error.
                                callback.onFailed(null, null, null, DeviceAuthType.SNAP);
                                String errorDescription = "";
                                // Falls back to the raw description; if the description parses as
                                // JSON, optString replaces it with the "error" field or "" when
                                // that field is missing.
                                String error_msg = error_description;
                                try {
                                    JSONObject js = new JSONObject(authsvcError.getError_description());
                                    errorDescription = js.optString("error_description");
                                    error_msg = js.optString("error");
                                    // A JSON description without trid clears the stored id to "",
                                    // which is then replaced by a random one below.
                                    VariableKeeper.trId = js.optString("trid", "");
                                } catch (Exception ignored) {
                                }

                                if(TextUtils.isEmpty(VariableKeeper.trId)) {
                                    VariableKeeper.trId = SystemUtil2.generateRandomString32();
                                }
                                // The iam_on response header, or "", is kept globally and sent
                                // with the error log.
                                if(authsvcError != null && authsvcError.getHttpResponseHeader() != null) {
                                    VariableKeeper.iam_on = authsvcError.getHttpResponseHeader().getOrDefault("iam_on", "");
                                }

                                new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "SNAP_AUTH_FAILURE",
                                        "", errorDescription, error_msg, "SDK_FAILURE", "");

                            }
                        }
                    }, SystemUtil2.getShapeHeaders(shapeSecurity));
        } else {
            LogUtil.LogMe("Device auth: oAuthContext is null");
            callback.onFailed(null, null, null, DeviceAuthType.SNAP);
        }
    }

    /**
     * Resumes device auth with a token that arrived in a HaloCTNInfo, using the token type that
     * the info carries.
     */
    public void performDeviceAuthFromInfo(HaloCTNInfo info) {
        sendAuthRequest(info.getEapToken(), info.getDeviceAuthType(), shapeSecurity);
    }

    /**
     * Static entry point that exchanges an EAP or SNAP token at the authorize endpoint and
     * verifies the returned id token against the nonce and state it generated. It depends on the
     * static callback, clientId and redirectUri set by the constructor.
     */
    public static void sendAuthRequest(String authToken, DeviceAuthType type, ShapeSecurity shapeSecurity) {

        ResponseType[] responseTypes = {ResponseType.ResponseType_CODE, ResponseType.ResponseType_ID_TOKEN,
                ResponseType.ResponseType_TOKEN};


        ScopeItem[] scopeItems = {ScopeItem.ScopeItem_openid, ScopeItem.ScopeItem_profile, ScopeItem.ScopeItem_email};
        // Kept in locals so the listener below can check the response against exactly these
        // values.
        String currentNonce = SystemUtil2.generateRandomString10();
        String currentState = SystemUtil2.generateRandomString10();

        // Requests the "fragment" response mode, unlike the empty mode used by trySnapAuth.
        DeviceAuthsvcRequestBean deviceAuthsvcRequestBean = new DeviceAuthsvcRequestBean("fragment",
                null,
                null,
                DeviceMetadata.getManufacturer(),
                DeviceMetadata.getModel(),
                DeviceMetadata.getDeviceType(),
                DeviceMetadata.getDeviceIdentifier(),
                DeviceMetadata.getOsName(),
                DeviceMetadata.getOsVersion(), DeviceMetadata.getDeviceIdOrEmpty(), IntentConstants.mkUUId,
                DeviceMetadata.getLibraryVersion(),
                DeviceMetadata.getSdkVersion(), SystemUtil2.getCCLanguage(), responseTypes, clientId, redirectUri,
                scopeItems, currentState, currentNonce, "", "");

        // An EAP token goes into its dedicated field; any other type is sent as the extra POST
        // parameter haloAuthNToken.
        if(type == DeviceAuthType.EAP) {
            LogUtil.LogMe("Device auth: invoke device auth with EAP token");
            deviceAuthsvcRequestBean.setEapToken(authToken);
        } else {
            LogUtil.LogMe("Device auth: invoke device auth with SNAP token");
            Map<String, String> extraParams = new HashMap();
            extraParams.put("haloAuthNToken", authToken);
            deviceAuthsvcRequestBean.buildExtraHttpPostDataParameters(extraParams);
        }

        if(!TextUtils.isEmpty(VariableKeeper.trId)) {
            SystemUtil2.addTrIdToRequest(deviceAuthsvcRequestBean);
        }

        deviceAuthsvcRequestBean.setRequestUrl(EndpointsManager.getRequestUrlForAuthorize(LoginSdkSetup.getAppContext()));

        if (LoginSdkSetup.getOAuthContext() != null) {
            LoginSdkSetup.getOAuthContext().EapAkaDeviceAuthentication(LoginSdkSetup.getAppContext(),
                    deviceAuthsvcRequestBean, new AuthsvcRequestListener() {
                        @Override
                        public void onSuccess(AuthsvcResponse authsvcResponse) {

                            // Checks the id token against the sent nonce, the sent and returned
                            // state, and clientId as the expected client; the third argument is
                            // left empty.
                            JwtVerificationResult jwtVerificationResult = JwtClaimsVerifier.verifyIdToken(authsvcResponse.getId_token(),
                                    currentNonce, "", currentState, authsvcResponse.getState(), clientId);

                            if (jwtVerificationResult.isSuccess()) {
                                LogUtil.LogMe("Device auth: onSuccess for deviceAuth");
                                JSONObject jsonObject = SystemUtil2.decodeIdTokenPayload(authsvcResponse.getId_token());
                                // The CTN, auth progress token and transaction id from the
                                // verified payload are stored for later steps before the callback
                                // runs.
                                VariableKeeper.ctnFromDeviceAuthResponse = SystemUtil2.getCtnId(jsonObject);
                                VariableKeeper.authProgressToken = jsonObject.optString("auth_progress_token", "");
                                VariableKeeper.trId = jsonObject.optString("trid", "");
                                callback.onSuccess(authsvcResponse, jsonObject, type);
                            } else {
                                // A failed verification is reported as an AuthsvcError built from
                                // the verifier's error and description, with the verifier result
                                // as the JSON payload.
                                AuthsvcError authsvcError = new AuthsvcError(clientId, currentState, "",
                                        jwtVerificationResult.getError(), jwtVerificationResult.getErrorDescription(), null);
                                JSONObject jsonObject = SystemUtil2.parseJson(jwtVerificationResult.toJson());
                                callback.onFailed(authsvcError, jsonObject, jwtVerificationResult.getErrorDescription(), type);
                            }
                        }

                        @Override
                        public void onFailed(AuthsvcError authsvcError) {
                            // These stay empty and js stays null if the description is not JSON or
                            // authsvcError is null, because the exception is swallowed.
                            String errorDescription = "";
                            String error_msg = "";
                            String userId = "";
                            JSONObject js = null;

                            try {
                                js = new JSONObject(authsvcError.getError_description());
                                VariableKeeper.ctnFromDeviceAuthResponse = SystemUtil2.getCtnId(js);
                                VariableKeeper.authProgressToken = js.optString("auth_progress_token", "");
                                VariableKeeper.trId = js.optString("trid", "");
                                errorDescription = js.optString("error_description");
                                error_msg = js.optString("error");
                                userId = SystemUtil2.getUserIdFromToken(js);
                            } catch (Exception ignored) {
                            }

                            if (TextUtils.isEmpty(VariableKeeper.trId)) {
                                VariableKeeper.trId = SystemUtil2.generateRandomString32();
                            }

                            if (authsvcError != null && authsvcError.getHttpResponseHeader() != null) {
                                VariableKeeper.iam_on = authsvcError.getHttpResponseHeader().getOrDefault("iam_on", "");
                            }

                            LogUtil.LogMe("Device auth: onFailed for deviceAuth - " + errorDescription);

                            // The callback runs before the error log is sent, with a payload that
                            // may be null.
                            callback.onFailed(authsvcError, js, errorDescription, type);

                            String typeDesc = "";
                            // Compares the parsed error_description, not the raw text,
                            // case-insensitively with "205.72"; for example, a description of
                            // {"error_description":"205.72"} is logged as NETWORK_AUTH_DISABLED,
                            // and any other value is logged by token type.
                            if(errorDescription.equalsIgnoreCase("205.72")) {
                                typeDesc = "NETWORK_AUTH_DISABLED";
                            } else {
                                typeDesc = type.equals(DeviceAuthType.EAP) ? "EAP_AUTH_FAILURE" : "SNAP_AUTH_FAILURE";
                            }
                            new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, typeDesc, userId, errorDescription,
                                    error_msg, "SDK_FAILURE", "");
                        }
                    }, SystemUtil2.getShapeHeaders(shapeSecurity));

        } else {
            LogUtil.LogMe("Device auth: oAuthContext is null");
            callback.onFailed(null, null, null, type);
        }

    }

}
