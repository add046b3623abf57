/*
 * Runs sign-in for a QR-code or push approval request. It first gets an access token for a user,
 * then either shows the approval screen directly (PUSH) or fetches the request payload from the
 * HCAS state API and shows it (QR). All flow state lives in static fields that `start` sets, so
 * `start` must run before any other method, and a second `start` overwrites the running flow.
 * Control goes from `start` to `routeSignIn`, which either refreshes the most recent saved user's
 * token or falls back to device auth, the saved-ID picker or the login screen. Each success path
 * ends in the push-expiry check or the HCAS call. Failures reach `pushListener` with code 5003 or
 * show the QR error screen.
 */
package com.att.astb.lib.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.AuthResultCallback;
import com.att.astb.lib.comm.util.handler.DeviceInfoCallback;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.jwt.JwtClaimsVerifier;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.ui.CTNSelectionActivity;
import com.att.astb.lib.ui.DeviceAuthActivity;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.LoginSavedSelectionActivity;
import com.att.astb.lib.ui.QRSignInActivity;
import com.att.astb.lib.ui.QRSignInErrorActivity;
import com.att.astb.lib.util.DeviceIdentifierManager;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.HaloCHttpProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SimCtnHelper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.TokenFetcher;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class QrCodeAuth {

    /**
     * Context used to launch every screen in the flow; set by `start`.
     */
    private static Context context;
    /**
     * Session identifier sent to the HCAS state API on the QR path.
     */
    private static String sessionId;
    /**
     * Collects the user ID, tokens and request payload over the flow. `start` replaces null with
     * an empty bean, and `showSignInError` replaces it again.
     */
    private static PushDataBean pushData;
    /**
     * Receives FAILURE responses and is passed to the approval and error screens; it must be set
     * by `start` before any callback fires.
     */
    private static PushProcessListener pushListener;
    /**
     * Most recent saved login; cleared by each `start` so a previous flow's user is never reused.
     */
    private static userLogonInfo savedUserInfo = null;
    /**
     * Selects the PUSH path (expiry check, direct approval screen) or the QR path (HCAS state
     * call).
     */
    private static HaloCPushType pushType = HaloCPushType.QR;

    /**
     * Stores the arguments in the static fields, resets per-flow state, rejects an expired push
     * and then routes sign-in.
     */
    public static void start(Context context, String sessionId, PushDataBean pushData, PushProcessListener pushListener, HaloCPushType pushType, ShapeSecurity shapeSecurity) {
        QrCodeAuth.context = context;
        QrCodeAuth.sessionId = sessionId;
        QrCodeAuth.pushData = pushData;
        if (QrCodeAuth.pushData == null) {
            QrCodeAuth.pushData = new PushDataBean();
        }
        QrCodeAuth.pushListener = pushListener;
        QrCodeAuth.pushType = pushType;
        QrCodeAuth.savedUserInfo = null;
        // The global flags are set before the expiry check, so they hold even when the flow stops
        // at the expiry error.
        VariableKeeper.isForceLoginUser = false;
        VariableKeeper.qrPushFlow = true;

        // Only PUSH requests carry an expiry. An expired push is logged with code 5002 and the
        // error screen is shown before any sign-in starts.
        if (pushType == HaloCPushType.PUSH && SystemUtil2.isExpired(QrCodeAuth.pushData.getPushExp())) {
            new ErrorLogger().sendErrorLog(QrCodeAuth.pushData.getTrId(), "", "PUSH_EXPIRATION", "", "5002", "PUSH expired", "SDK_FAILURE", QrCodeAuth.pushData.getAuthReqId());
            QRSignInErrorActivity.startQRSignInErrorActivity(QrCodeAuth.context, QrCodeAuth.pushData, QrCodeAuth.pushListener, QrCodeAuth.pushType, HaloCPushAction.NONE, "5002", "PUSH expired");
            return;
        }

        routeSignIn(shapeSecurity);
    }

    /**
     * Uses the same SIM rule as the authentication chooser: two or more eligible SIMs with EAP
     * configured open line selection, otherwise single-SIM device auth. A failure reason equal to
     * CANCEL_LOGIN_FLOW (ignoring case) ends the flow with 5003; any other reason falls back to
     * the login screen.
     */
    private static void attemptDeviceAuth(final ShapeSecurity security) {
        ArrayList eligibleSims = SimCtnHelper.getSimCtnInfo(LoginSdkSetup.getAppContext());
        LogUtil.LogMe("HaloCQRCodeAuth: Eligible ATT Sims for DeviceAuth count - " + eligibleSims.size());
        if (eligibleSims.size() >= 2 && LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH)) {
            CTNSelectionActivity.startFromAppContext(new AuthenticationListener() {
                @Override
                public void onFailed(Object reason, AuthenticationMethod authMethod) {
                    if (reason.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")) {
                        pushListener.onResponse(HaloCPushStatus.FAILURE, pushType, HaloCPushAction.NONE, new SDKError("5003", "Sign in error!"));
                    } else {
                        LogUtil.LogMe("HaloCQRCodeAuth: Device auth unsuccessful. Display Login screen!");
                        showLogin(false, false, false, security);
                    }
                }

                @Override
                public void onSuccess(Token token, Context context) {
                    LogUtil.LogMe("HaloCQRCodeAuth: Device auth successful");
                    handleLoginSuccess(token, context, security);
                }
            }, security, "/halocsdk/virtual/login/signinrequest");
        } else {
            DeviceAuthActivity.startFromAppContext(new AuthenticationListener() {
                @Override
                public void onFailed(Object reason, AuthenticationMethod authMethod) {
                    if (reason.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")) {
                        pushListener.onResponse(HaloCPushStatus.FAILURE, pushType, HaloCPushAction.NONE, new SDKError("5003", "Sign in error!"));
                    } else {
                        LogUtil.LogMe("HaloCQRCodeAuth: Device auth unsuccessful. Display Login screen!");
                        showLogin(false, false, false, security);
                    }
                }

                @Override
                public void onSuccess(Token token, Context context) {
                    LogUtil.LogMe("HaloCQRCodeAuth: Device auth successful");
                    handleLoginSuccess(token, context, security);
                }
            }, false, false, null, null, null, null, null, null, security, "/halocsdk/virtual/login/signinrequest");
        }
    }

    /**
     * QR path only. Asks the HCAS state API for this session; a success is logged and its payload
     * parsed, and a failure is turned into an error code and description for the error screen.
     */
    private static void invokeHcasStateApi(final ShapeSecurity security) {
        HaloCHttpProvider.hcasState(context, sessionId, pushData, new AuthResultCallback() {
            @Override
            public void onFailed(Object reason) {
                String trId = "";
                String defaultDescription = "";
                String error_description = null;
                String error = null;
                try {
                    // Defaults to code 500 and its message; these remain if parsing the failure
                    // reason throws.
                    error = "500";
                    defaultDescription = ErrorInfoHelper.getErrorMessage("500");

                    LogUtil.LogMe("HaloCQRCodeAuth: invokeHcasStateAPI failure - " + reason.toString());
                    // A reason containing "ERROR-->" maps to code 600. Any other reason is parsed
                    // as a JSON error object whose fields replace the defaults. For example, a
                    // reason of plain text that is not JSON throws, which leaves error "500",
                    // clears trId and uses the 500 message as the description.
                    if (reason.toString().contains("ERROR-->")) {
                        error = "600";
                        error_description = ErrorInfoHelper.getErrorMessage("600");
                    } else {
                        JSONObject errorObj = new JSONObject(reason.toString());
                        error = errorObj.optString("error_description");
                        error_description = errorObj.optString("error");
                        try {
                            trId = errorObj.optString("trid");
                        } catch (Exception ignore) {
                        }
                    }
                } catch (Exception ignore) {
                    trId = "";
                    error_description = defaultDescription;
                }

                // The failure is logged before the error screen opens.
                new ErrorLogger().sendErrorLog(trId, "", "QR_HCASSTATE", "", error, error_description, "SDK_FAILURE", "");
                showSignInError(error, error_description);
            }

            @Override
            public void onSuccess(String authzResponse) {
                LogUtil.LogMe("HaloCQRCodeAuth: invokeHcasStateAPI Success: " + authzResponse);
                new ErrorLogger().sendErrorLog(pushData.getTrId(), "", "QR_HCASSTATE", "", "", "", "SDK_SUCCESS", "");
                handleHcasStatePayload(authzResponse, security);
            }
        });
    }

    /**
     * Shows the saved-ID picker; cancelling or failing ends the flow with 5003, and picking a user
     * goes to `handleLoginSuccess`.
     */
    private static void showSavedIdSelection(final ShapeSecurity security) {
        LoginSavedSelectionActivity.startFromAppContext(new AuthenticationListener() {
            @Override
            public void onFailed(Object reason, AuthenticationMethod authMethod) {
                LogUtil.LogMe("HaloCQRCodeAuth: Sign in error!");
                pushListener.onResponse(HaloCPushStatus.FAILURE, pushType, HaloCPushAction.NONE, new SDKError("5003", "Sign in error!"));
            }

            @Override
            public void onSuccess(Token token, Context context) {
                handleLoginSuccess(token, context, security);
            }
        }, false, security);
    }

    /**
     * The last entry of the saved list is treated as the most recent login. For example, with
     * three saved users the one at index 2 is tried; if it has a refresh token a silent refresh
     * runs, and if that refresh fails the picker opens because three is more than one. With no
     * saved users, device auth is tried only when EAP or SNAP is configured and an AT&T SIM is
     * present; otherwise the login screen opens.
     */
    private static void routeSignIn(final ShapeSecurity security) {
        ArrayList<userLogonInfo> savedUsers = SystemUtil2.getUsersForClient(VariableKeeper.currentClientID);

        if (savedUsers.size() > 0) {
            LogUtil.LogMe("HaloCQRCodeAuth: Saved users retrieved - " + savedUsers.size());

            userLogonInfo recentSavedUser = savedUsers.get(savedUsers.size() - 1);
            savedUserInfo = recentSavedUser;
            if (savedUserInfo != null && !TextUtils.isEmpty(savedUserInfo.getTempRefreshTokenHolder())) {
                // The user ID is set before the refresh so that seamless-login tracking and expiry
                // logging after it can read it from `pushData`.
                pushData.setUserId(savedUserInfo.getUserid());
                refreshSavedUserToken(savedUserInfo, savedUsers, security);
            } else {
                LogUtil.LogMe("HaloCQRCodeAuth: Last logged in user doesn't have RT. Display multi saved id screen!");
                showSavedIdSelection(security);
            }
        } else {
            if ((LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH) ||
                    LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.SNAP))
                    && SystemUtil2.isAttSim()) {
                LogUtil.LogMe("HaloCQRCodeAuth: No Saved users retrieved. Try Device Auth first!");

                attemptDeviceAuth(security);
            } else {
                LogUtil.LogMe("HaloCQRCodeAuth: No Saved users retrieved. Display Login screen!");

                showLogin(false, false, false, security);
            }
        }
    }

    /**
     * Fallback when the saved user's refresh fails or its ID token does not verify. More than one
     * saved user opens the picker; exactly one is treated as an existing user for a step-up login.
     */
    private static void selectSavedUserOrStepUp(userLogonInfo recentSavedUser, ArrayList<userLogonInfo> savedUsers, ShapeSecurity security) {
        if (savedUsers.size() > 1) {
            LogUtil.LogMe("HaloCQRCodeAuth: More than one saved users. Display SavedId screen!");
            //Saved Id selection screen
            showSavedIdSelection(security);
        } else {
            LogUtil.LogMe("HaloCQRCodeAuth: Only onw saved id. Display StepUp screen!");
            //Consider for current flow as an existing user
            VariableKeeper.userID = AccountTypes.removeDummyUserIdDomain(recentSavedUser.getUserid());
            //Login screen -> StepUp through recent saved user
            showLogin(false, false, true, security);
        }
    }

    /**
     * Public way to end the flow with an error; it depends on `pushListener` having been set by
     * `start`.
     */
    public static void sendFailure(String error_code, String error_description) {
        pushListener.onResponse(HaloCPushStatus.FAILURE, pushType, HaloCPushAction.NONE, new SDKError(error_code, error_description));
    }

    /**
     * Opens the login screen with the three routing flags and `pushData`. Failure ends the flow
     * with 5003, and success goes to `handleLoginSuccess`.
     */
    private static void showLogin(final boolean stepUpForceLoginOnly, boolean switchFlow, boolean isSavedSwitch, final ShapeSecurity security) {
        LoginActivity.startMe(context, new AuthenticationListener() {
                    @Override
                    public void onFailed(Object reason, AuthenticationMethod authMethod) {
                        LogUtil.LogMe("HaloCQRCodeAuth: Sign in error!");
                        pushListener.onResponse(HaloCPushStatus.FAILURE, pushType, HaloCPushAction.NONE, new SDKError("5003", "Sign in error!"));
                    }

                    @Override
                    public void onSuccess(Token token, Context context) {
                        handleLoginSuccess(token, context, security);
                    }
                }, stepUpForceLoginOnly, switchFlow, isSavedSwitch, false,
                false, false, false, null, true, pushData, security);
    }

    /**
     * Shared success handler for the login screen, the saved-ID picker and device auth. A non-null
     * token is copied into `pushData` and then routed as PUSH or QR. The calling Activity is
     * finished in every case, including a null token.
     */
    private static void handleLoginSuccess(Token token, Context context, ShapeSecurity security) {
        if (token != null) {
            LogUtil.LogMe("HaloCQRCodeAuth: Login success. Use AT from logged in user!");
            // The token is persisted in the background only when it has both a user ID and a
            // value; `pushData` is filled either way.
            if (!TextUtils.isEmpty(token.getUserId()) && token.getTokenValue() != null) {
                new TokenSaveTask(token).execute();
            }
            pushData.setUserId(token.getUserId());
            pushData.setSavedIdATSuccess(true);
            pushData.setAccessToken(token.getTokenValue());
            pushData.setIdToken(token.getId_token());

            if (pushType == HaloCPushType.PUSH) {
                // Expiry is checked again because time has passed during sign-in; a push that
                // expired meanwhile shows the 5002 error instead of the approval screen.
                if (SystemUtil2.isExpired(pushData.getPushExp())) {
                    new ErrorLogger().sendErrorLog(pushData.getTrId(), "", "PUSH_EXPIRATION", pushData.getUserId(), "5002", "PUSH expired", "SDK_FAILURE", pushData.getAuthReqId());
                    QRSignInErrorActivity.startQRSignInErrorActivity(QrCodeAuth.context, QrCodeAuth.pushData, QrCodeAuth.pushListener, QrCodeAuth.pushType, HaloCPushAction.NONE, "5002", "PUSH expired");
                } else {
                    QRSignInActivity.startQRSignInActivity(QrCodeAuth.context, pushData, QrCodeAuth.pushListener, QrCodeAuth.pushType, security);
                }
            } else {
                invokeHcasStateApi(security);
            }
        }

        // Finishing the context closes the sign-in screen that reported success; other Context
        // types are skipped, and any exception is only logged.
        try {
            if (context instanceof Activity) {
                (((Activity) context)).finish();
            }
        } catch (Exception e) {
            LogUtil.LogMe("HaloCQRCodeAuth: Error while finishing activity - " + e.getMessage());
        }
    }

    /**
     * Requests a new access token with the saved refresh token; the unused bean fields are empty
     * strings and the URL comes from the endpoints manager. The result is accepted only if the
     * response is non-null and its ID token verifies against the response state and the saved
     * client ID. Anything else, including a request failure, goes to `selectSavedUserOrStepUp`.
     */
    private static void refreshSavedUserToken(final userLogonInfo savedUserInfo, final ArrayList<userLogonInfo> savedUsers, final ShapeSecurity security) {
        LogUtil.LogMe("HaloCQRCodeAuth: Recent Saved user with RT - " + savedUserInfo.getUserid());
        //Attempt of retrieving access token for recent saved user
        AccessTokenByRTBean rtBean = new AccessTokenByRTBean(savedUserInfo.getTempRefreshTokenHolder(), savedUserInfo.getClientID(), "", "", "",
                "", "");
        rtBean.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));
        LoginSdkSetup.getOAuthContext().loadAccessTokenByRefreshToken(context, rtBean, new AccessTokenResponse() {
            @Override
            public void onTokenSuccess(AuthsvcResponse authzResponse) {
                if (authzResponse != null &&
                        JwtClaimsVerifier.verifyIdToken(authzResponse.getId_token(), "", "", "",
                                authzResponse.getState(), savedUserInfo.getClientID()).isSuccess()) {
                    LogUtil.LogMe("HaloCQRCodeAuth: Saved user AT received");
                    LogUtil.LogMe("HaloCQRCodeAuth: Saved user Id_Token received");
                    pushData.setSavedIdATSuccess(true);
                    pushData.setAccessToken(authzResponse.getAccess_token());
                    pushData.setIdToken(authzResponse.getId_token());
                    // Persists the refreshed tokens as an ID_PWD user token, so later flows can
                    // reuse this login.
                    storeTokenFromResponse(authzResponse, savedUserInfo);
                    // Device info is updated only when EAP or SNAP is configured; `TokenFetcher`
                    // gathers it asynchronously, and the callback sends it with the fresh access
                    // token.
                    if (LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH) ||
                            LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.SNAP)) {
                        LogUtil.LogMe("HaloCQRCodeAuth:  UpdateDeviceInfo Invoked");
                        new TokenFetcher(VariableKeeper.currentClientID, "", false, new DeviceInfoCallback() {
                            @Override
                            public void onResponse(Map deviceNInfo) {
                                DeviceIdentifierManager.sendUpdateDeviceInfo(VariableKeeper.currentClientID, authzResponse.getAccess_token(), deviceNInfo);
                            }
                        }, security).start();
                    }
                    // Tracking runs before routing and relies on the user ID set in `routeSignIn`.
                    trackSeamlessLogin();
                    if (pushType == HaloCPushType.PUSH) {
                        if (SystemUtil2.isExpired(pushData.getPushExp())) {
                            new ErrorLogger().sendErrorLog(pushData.getTrId(), "", "PUSH_EXPIRATION", pushData.getUserId(), "5002", "PUSH expired", "SDK_FAILURE", pushData.getAuthReqId());
                            QRSignInErrorActivity.startQRSignInErrorActivity(QrCodeAuth.context, QrCodeAuth.pushData, QrCodeAuth.pushListener, QrCodeAuth.pushType, HaloCPushAction.NONE, "5002", "PUSH expired!");
                        } else {
                            QRSignInActivity.startQRSignInActivity(QrCodeAuth.context, QrCodeAuth.pushData, QrCodeAuth.pushListener, QrCodeAuth.pushType, security);
                        }
                    } else {
                        invokeHcasStateApi(security);
                    }
                } else {
                    //proceed to step up -> recent saved or saved id screen
                    selectSavedUserOrStepUp(savedUserInfo, savedUsers, security);
                }
            }

            @Override
            public void onTokenFailed(MyError myError) {
                LogUtil.LogMe("HaloCQRCodeAuth: SessionRefresh failed for saved user. Display SavedId or StepUp screen!");
                //proceed to step up -> recent saved or saved id screen
                selectSavedUserOrStepUp(savedUserInfo, savedUsers, security);
            }
        });
    }

    /**
     * Replaces `pushData` with a fresh bean that has empty user fields and English as its
     * language, so the error screen does not show data from the failed request.
     */
    private static void showSignInError(String errorCode, String message) {
        pushData = new PushDataBean();
        pushData.setUserId("");
        pushData.setUserType("");
        pushData.setLang("en");
        //QR Sign In Error Screen
        QRSignInErrorActivity.startQRSignInErrorActivity(QrCodeAuth.context, QrCodeAuth.pushData, QrCodeAuth.pushListener, QrCodeAuth.pushType, HaloCPushAction.NONE, "5003", message);
    }

    /**
     * Copies the HCAS state fields into `pushData`, then opens the approval screen. Missing keys
     * become empty strings through `optString`. Language "sp" or "es" (any case) becomes "es";
     * anything else, including an empty value, becomes "en". For example, "SP" maps to "es". A
     * body that is not valid JSON ends the flow with 5003 through `sendFailure`.
     */
    private static void handleHcasStatePayload(String response, final ShapeSecurity security) {
        try {
            if (pushData == null) {
                pushData = new PushDataBean();
            }
            JSONObject hcasStateObj = new JSONObject(response);
            pushData.setVerificationUriComplete(hcasStateObj.optString("verification_uri_complete"));
            pushData.setDenyUri(hcasStateObj.optString("deny_uri"));
            pushData.setAuthReqId(hcasStateObj.optString("auth_req_id"));
            pushData.setFlowType(hcasStateObj.optString("flow_type"));
            pushData.setContext(hcasStateObj.optString("context"));
            pushData.setPushExp(hcasStateObj.optString("push_exp"));
            pushData.setState(hcasStateObj.optString("state"));
            String lang = hcasStateObj.optString("lang");
            if (lang.equalsIgnoreCase("sp") || lang.equalsIgnoreCase("es")) {
                pushData.setLang("es");
            } else {
                pushData.setLang("en");
            }
            pushData.setTrId(hcasStateObj.optString("trid"));
            pushData.setDeviceOS(hcasStateObj.optString("device_info_OS"));

            QRSignInActivity.startQRSignInActivity(context, pushData, pushListener, pushType, security);
        } catch (JSONException jsone) {
            sendFailure("5003", "Retrieving payload from HCAS State API response failed!");
        }
    }

    private static void trackSeamlessLogin() {
        // The account type is derived from the domain of the user ID in `pushData`, so that ID
        // must already be set.
        String acctTypeStr = AccountTypes.getAdobeAccountType(AccountTypes.getAccountTypeByUserIdDomain(pushData.getUserId()));

        SSAFMetricsProvider.getInstance().eventTrackingSeamless("/halocsdk/virtual/seamlesslogin", "Common Login Seamless Pg",
                SystemUtil2.getSdkLibLanguageFromSystem().toString(), "IPW", "User_SavedPassword", "formResponse",
                "Common_Login_Submit", "/halocsdk/virtual/login/signinrequest", "Sign In", "Body", true,
                "0", 1, 1, pushData.getUserId(), "", "Native", acctTypeStr, 0, 0);
    }

    /**
     * Builds a Token from the refresh response for the saved user, marked as a user authentication
     * by ID_PWD with KMS set, and saves it in the background.
     */
    private static void storeTokenFromResponse(AuthsvcResponse authzBean, userLogonInfo user) {
        Token token = new Token(authzBean.getAccess_token(), user.getUserid());
        token.setId_token(authzBean.getId_token());
        token.setState(authzBean.getState());
        token.setScope(authzBean.getScope());
        token.setToken_type(authzBean.getToken_type());
        token.setExpires_in(authzBean.getExpires_in());
        token.setClientID(user.getClientID());
        token.setKms(true);
        token.setAccountType(AccountTypes.getAccountTypeByUserIdDomain(user.getUserid()));
        token.setAuthNType(AuthenticationType.USER);
        token.setAuthNMethod(AuthenticationMethod.ID_PWD);
        token.setRefresh_token(authzBean.getRefresh_token());

        new TokenSaveTask(token).execute();
    }

    /**
     * Saves a token off the main thread in three steps, in order: the last login user ID, token
     * storage, then SSO under the DEVICE auth type.
     */
    public static class TokenSaveTask extends AsyncTask<Void, Void, Void> {
        private Token token;

        public TokenSaveTask(Token token) {
            this.token = token;
        }

        @Override
        protected Void doInBackground(Void... params) {
            SystemUtil2.saveLastLoginUserId(token.getUserId());
            SystemUtil2.saveTokenToStorage(token, false);
            SystemUtil2.saveTokenToSso(token, UserInfo.AuthType.DEVICE);
            return null;
        }
    }
}
