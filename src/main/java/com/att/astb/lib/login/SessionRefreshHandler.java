/*
 * Renews an access token from a refresh token through the shared LoginSdkSetup OAuthContext and
 * records failures. refreshSession and refreshSessionWithUi both end in refreshAccessToken. The UI
 * variant first stores its listener in the static authenticationCallback, along with any activity
 * and dialog. With usable inputs the request goes out with a TokenRefreshCallback built around
 * this handler; otherwise the handler either opens re-login or reports error 201.9.
 * handleRefreshError sorts a failure into an error code and message on this instance and updates
 * VariableKeeper.trId and iam_on.
 */
package com.att.astb.lib.login;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.ui.BaseActivity;
import com.att.astb.lib.ui.LoginUI;
import com.att.astb.lib.util.DeviceIdentifierManager;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.utils.MyError;

import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class SessionRefreshHandler {

    private Context context;
    /**
     * Static, so every handler shares it. Each refreshSessionWithUi call replaces it, and the
     * re-login path uses whatever value is there, which may come from an earlier call or be null.
     */
    static AuthenticationListener authenticationCallback;

    private String errorDescription;
    /**
     * Set by the failure paths and kept across calls, so each field reflects the latest attempt
     * that wrote it.
     */
    String errorCode, errorName, errorMessage;
    String clientId, redirectUri, userId, domain, flowName;

    BaseActivity activity = null;
    private Dialog dialog = null;
    Token token = null;
    SDKDeliveryBean deliveryBean = null;

    /**
     * The stored ids feed trackLoginSubmit. The refresh methods take their own userId and clientId
     * arguments and do not read these fields.
     */
    public SessionRefreshHandler(Context context, String clientId, String redirectUri, String userId, String domain, String flowName) {

        this.context = context;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.userId = userId;
        this.domain = domain;
        this.flowName = flowName;
    }

    /**
     * Never re-logs in on failure, and keeps the activity and dialog stored by an earlier UI call.
     */
    public void refreshSession(String userId, String clientId, String refreshToken,ShapeSecurity shapeSec) {
        refreshAccessToken(userId, clientId, refreshToken,false,shapeSec);
    }

    public void refreshSessionWithUi(String userId, String clientId, String refreshToken,boolean performReLogin, Dialog dialog,
                                     BaseActivity activity,ShapeSecurity shapeSecurity,AuthenticationListener authenticationListener){
        authenticationCallback = authenticationListener;
        // A null activity or dialog does not clear one stored earlier, so dismissDialog may still
        // close a previous dialog.
        if (activity != null)
            this.activity = activity;
        if(dialog != null)
        this.dialog = dialog;
        refreshAccessToken(userId, clientId, refreshToken,performReLogin,shapeSecurity);
    }

    private void refreshAccessToken(String userId, String clientId, String refreshToken,boolean performReLogin,ShapeSecurity shapeSecurity) {

        // All three must hold: a non-empty refresh token, a non-empty client id and an
        // OAuthContext set by LoginSdkSetup.
        if (refreshToken != null && !refreshToken.isEmpty() && clientId != null && !clientId.isEmpty() && LoginSdkSetup.getOAuthContext() != null) {

            AccessTokenByRTBean accessTokenBean
                    = new AccessTokenByRTBean(refreshToken,
                    clientId, "", "",
                    "", "", "");

            // The transaction id is attached only when VariableKeeper already holds one.
            if(!TextUtils.isEmpty(VariableKeeper.trId)){
                SystemUtil2.addTrIdToRequest(accessTokenBean);
            }
            accessTokenBean.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));

            // The callback receives this handler plus clientId, userId, shapeSecurity and
            // performReLogin. The shape headers for the same ShapeSecurity go with the request.
            LoginSdkSetup.getOAuthContext().loadAccessTokenByRefreshToken(context, accessTokenBean, new TokenRefreshCallback(this,clientId,userId,shapeSecurity,performReLogin), SystemUtil2.getShapeHeaders(shapeSecurity));

        }else{

            dismissDialog();

            if (performReLogin) {
                // Re-Login if the session can't be refreshed.
                LoginUI.showReLoginScreenAfterIdSelection(userId, LoginSdkSetup.getAppContext(), true,shapeSecurity,authenticationCallback);
            }else{
                dismissDialog();
                // Error 201.9 is sent to the app through sendErrorResponse and then logged as
                // USER_NOT_FOUND_ERROR. The first two log fields are left empty, where the other
                // paths pass trId and iam_on.
                errorCode = "201.9";
                errorMessage = ErrorInfoHelper.getErrorMessage(errorCode);

                SystemUtil2.sendErrorResponse(errorCode,errorMessage);

                new ErrorLogger().sendErrorLog("","", "USER_NOT_FOUND_ERROR",
                        userId, errorCode, ErrorInfoHelper.getErrorText(errorCode), "SDK_FAILURE", "");

            }

        }
    }


    /**
     * A null token sends nothing; otherwise its client id and token value go to
     * DeviceIdentifierManager with the given headers.
     */
    private void sendTokenMetrics(Token token, Map headers) {
        if (token != null) {
            DeviceIdentifierManager.sendUpdateDeviceInfo(token.getClientID(), token.getTokenValue(), headers);
        }
    }

    private void trackLoginSubmit(String oauthId, AuthsvcResponse authsvcResponse) {

        // The account type is derived from the user-id domain of oauthId and mapped to its Adobe
        // label. It is sent with the constructor's domain, flow, client, user and redirect values.
        String result = AccountTypes.getAdobeAccountType(AccountTypes.getAccountTypeByUserIdDomain(oauthId));

        SSAFMetricsProvider.getInstance().eventTrackingSeamless(domain, flowName, SystemUtil2.getSdkLibLanguageFromSystem().toString(), "IPW", clientId, "formResponse", "Common_Login_Submit",
                userId, redirectUri, "Body", true, "0", 1, 1, oauthId, "", "Native", result,0,0);
    }

    /**
     * Classification order: a server_error or 201.2 body gives 201.2, then a code containing FB,
     * then a body containing ERROR--> gives 600, then serverError gives 500, and anything else
     * gives 501. With no error body, only 500 or 501 is possible. Every branch sends a
     * SESSION_REFRESH_FAILURE log, and trId is generated when it is still empty.
     */
    final void handleRefreshError(boolean serverError, MyError myErrorMsg, String userId) {

        if (null != myErrorMsg && null != myErrorMsg.getHttpResponseHeader()) {
            // A response without iam_on resets VariableKeeper.iam_on to an empty string instead of
            // keeping the old value.
            Map myerr = myErrorMsg.getHttpResponseHeader();
            String iam_on = (String) myerr.getOrDefault("iam_on", "");
            VariableKeeper.iam_on = iam_on;
        }

        if (null != myErrorMsg && !TextUtils.isEmpty(myErrorMsg.getErrorMsg())) {

            String errorResponse = myErrorMsg.getErrorMsg();

            JSONObject jsonObject;
            boolean serverErrorInRefresh = false;
            try {
                // A body that is not JSON skips these assignments and clears errorCode; the other
                // field values left by an earlier call remain. Classification then falls to the
                // "ERROR-->", 500 or 501 branches.
                jsonObject = new JSONObject(errorResponse);
                if (jsonObject.optString("error").equalsIgnoreCase("server_error") || jsonObject.optString("error_description").equalsIgnoreCase("201.2")) {
                    serverErrorInRefresh = true;
                }
                // An absent trid sets trId to an empty string, which the check below then replaces
                // with a random one.
                VariableKeeper.trId = jsonObject.optString("trid","");
                errorDescription = jsonObject.optString("error_description");
                errorName = jsonObject.optString("error");
                errorCode = SystemUtil2.getFirstWord(errorDescription);
            } catch (Exception e) {
                errorCode = null;
            }

            if(TextUtils.isEmpty(VariableKeeper.trId)){
                VariableKeeper.trId = SystemUtil2.generateRandomString32();
            }

            // Takes precedence over the serverError flag: {"error":"server_error"} yields 201.2
            // even when serverError is true.
            if (serverErrorInRefresh) {
                errorCode = "201.2";
                errorMessage = ErrorInfoHelper.getErrorMessage("201.2");
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = "Incoming refresh token is not valid in the system";
                }
                new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "SESSION_REFRESH_FAILURE",
                        userId, errorCode, ErrorInfoHelper.getErrorText(errorCode), "SDK_FAILURE", "");
            } else if (errorCode != null && errorCode.contains("FB")) {
                errorMessage = ErrorInfoHelper.getErrorMessage(errorCode);

                new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "SESSION_REFRESH_FAILURE",
                        userId, errorCode, ErrorInfoHelper.getErrorText(errorCode), "SDK_FAILURE", "");

            } else if (errorResponse.contains("ERROR-->")) {
                errorCode = "600";
                errorMessage = ErrorInfoHelper.getErrorMessage(errorCode);
                LogUtil.LogMe("FetchSessionRefreshToken: error_description: " + ErrorInfoHelper.getErrorText(errorCode)
                        + " error_message: " + errorMessage + " error_code: " + errorCode);

                new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "SESSION_REFRESH_FAILURE",
                        userId, errorCode, ErrorInfoHelper.getErrorText(errorCode), "SDK_FAILURE", "");
            } else if (serverError) {
                errorCode = "500";
                errorMessage = ErrorInfoHelper.getErrorMessage(errorCode);

                new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "SESSION_REFRESH_FAILURE",
                        userId, errorCode, ErrorInfoHelper.getErrorText(errorCode), "SDK_FAILURE", "");
            } else {
                errorCode = "501";
                errorMessage = ErrorInfoHelper.getErrorMessage(errorCode);

                new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "SESSION_REFRESH_FAILURE",
                        userId, errorCode, ErrorInfoHelper.getErrorText(errorCode), "SDK_FAILURE", "");
            }
        } else {
            // With no usable error body, only the serverError flag decides between 500 and 501.
            if (serverError) {
                errorCode = "500";
                errorMessage = ErrorInfoHelper.getErrorMessage(errorCode);
            } else {
                errorCode = "501";
                errorMessage = ErrorInfoHelper.getErrorMessage(errorCode);
            }

            if(TextUtils.isEmpty(VariableKeeper.trId)){
                VariableKeeper.trId = SystemUtil2.generateRandomString32();
            }

            new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "SESSION_REFRESH_FAILURE",
                    userId, errorCode, ErrorInfoHelper.getErrorText(errorCode), "SDK_FAILURE", "");
        }
    }

    /**
     * Does nothing unless refreshSessionWithUi has stored both an activity and a dialog.
     */
    final void dismissDialog(){
        if (activity != null && dialog != null) {
            SystemUtil2.dismissDialog(activity,dialog);
        }
    }

    /**
     * Saves the given token through SystemUtil2.saveTokenToSso with AuthType.DEVICE on the
     * AsyncTask background thread, and returns nothing.
     */
    static class TokenDeliveryTask extends AsyncTask<Void, Void, Void> {

        private Token token;

        TokenDeliveryTask(Token token) {
            this.token = token;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            SystemUtil2.saveTokenToSso(token, UserInfo.AuthType.DEVICE);

            return null;
        }
    }

}
