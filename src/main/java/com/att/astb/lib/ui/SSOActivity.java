/*
 * Presents the accounts saved for single sign-on, lets the user pick one, and signs that user in
 * without a password. onCreate loads the saved users on a background task with a 60-second
 * timeout, then shows them in a list. A tap runs either a step-up re-login or a two-step token
 * flow. The token flow trades the saved refresh token for an authorization code, checks the ID
 * token, then exchanges the code for tokens. startFromAppContext must run first, because the
 * static listener and shapeSecurity it sets are read by every result path; the discardResult and
 * ssoResultsRetrieved flags tie together the task, the timeout and finish.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.jwt.JwtClaimsVerifier;
import com.att.astb.lib.jwt.JwtVerificationResult;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.sso.SsoHelper;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.util.DeviceMetadata;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.HaloCHotUpdate.utils.RemoteJsonGroupConfig;
import com.att.halox.HaloCHotUpdate.utils.RemoteJsonServiceConfig;
import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSOActivity extends BaseActivity {
    private static final String TAG = "SSOActivity - ";

    /**
     * Holds the chosen account's id; updateUserInfoData compares it case-insensitively to find
     * userInfo again after the list is rebuilt.
     */
    public String selectedUserId;

    private SDKLIB_LANGUAGE language = SDKLIB_LANGUAGE.EN;

    RecyclerView recyclerView;
    ArrayList<UserInfo> users = new ArrayList<>();

    SSOUsersAdapter adapter;

    /**
     * Static so that the static startFromAppContext call can hand the listener to the new
     * instance. The success, failure and timeout paths call it with no null check, so it must be
     * set before the activity starts.
     */
    private static AuthenticationListener ssoAuthenticatorListener;
    /**
     * Kept in a field so that finish and the timeout runnable can cancel the saved-user lookup
     * started in onCreate.
     */
    private static AsyncTask asyncTask;

    UserInfo userInfo = null;
    ProgressDialog mProgressDialog;
    ProgressDialog loadingProgressDialog;

    /**
     * When true, processSelection sends the user to the re-login screen instead of requesting
     * tokens. It is set from SsoHelper.isReAuthRequired after loading and by error 205.15, and it
     * is reset in onCreate because the static value would otherwise carry over from an earlier
     * instance.
     */
    private static boolean isStepUpRequired = false;
    /**
     * Once true, onPostExecute returns before touching any views. Both finish and the timeout set
     * it.
     */
    boolean discardResult = false;
    /**
     * Set when the lookup completes or fails to start; the timeout runnable aborts only while this
     * is still false.
     */
    boolean ssoResultsRetrieved = false;
    private LinearLayout loadingView;
    private LinearLayout userIDContainer;

    private String idToken = "";

    /**
     * Created during construction on the main thread, so the posted timeout runs on the UI thread;
     * finish clears every pending post on it.
     */
    private final Handler timeoutHandler = new Handler();

    /***
     * loads SSOActivity from application context
     * @param ssoAuthenticatorListener
     * Specify ssoAuthenticatorListener with onSuccess and onFailure functions to get the result after login
     * @param shapeSecurity
     * Specify shapeSecurity value (ShapeSecurity.DISABLE or ShapeSecurity.ENABLE)
     */
    public static void startFromAppContext(final AuthenticationListener ssoAuthenticatorListener, ShapeSecurity shapeSecurity){
        // Both values go into static fields rather than intent extras, because the activity is
        // built by the system and reads them from there.
        SSOActivity.ssoAuthenticatorListener = ssoAuthenticatorListener;
        BaseActivity.shapeSecurity = shapeSecurity;
        Intent intent = new Intent(LoginSdkSetup.getAppContext(), SSOActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LoginSdkSetup.getAppContext().startActivity(intent);
    }


    /**
     * Teardown order matters. Dialogs are dismissed, discardResult is raised before the task is
     * cancelled so that a post-execute already queued does nothing, and the timeout is removed
     * before super.finish.
     */
    @Override
    public void finish() {
        //dismiss progress dialogs if present
        if (mProgressDialog != null) {
            SystemUtil2.dismissDialog(this, mProgressDialog);
        }
        if (loadingProgressDialog != null) {
            SystemUtil2.dismissDialog(SSOActivity.this, loadingProgressDialog);
        }
        discardResult = true;
        // Passing null removes every pending callback, including the 60-second timeout, so it
        // cannot report a failure after the activity has ended through another path.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        super.finish();
    }

    /**
     * Rebuilds the list from the given users. A null or empty list finishes the activity without
     * calling the listener, so callers that need a result must report it themselves, as
     * onPostExecute does.
     */
    private void updateUserInfoData(ArrayList<UserInfo> users) {
        if (users != null && users.size() > 0) {
            LogUtil.LogMe("received userIDs size : " + users.size());
            // removeDuplicateAccounts decides what counts as a duplicate; the de-duplicated list
            // replaces the field and backs the adapter.
            this.users = SystemUtil2.removeDuplicateAccounts(users);
            adapter = new SSOUsersAdapter(this.users, this);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
            // The loop runs over the whole list, so the last match wins. If selectedUserId is
            // null, equalsIgnoreCase returns false for every row and userInfo stays as it was.
            for (UserInfo info : this.users) {
                if (info.getUserId().equalsIgnoreCase(selectedUserId)) {
                    userInfo = info;
                }
            }
        } else {
            finish();
        }
    }

    private void configureBtnActions(ArrayList<UserInfo> userInfo) {
        // The views are looked up here, after the select-user layout is set in onPostExecute;
        // before that layout is set they would not be found.
        loadingView = findViewById(R.id.spin_kit);
        userIDContainer = findViewById(R.id.saveduser_id_holder);

        if (userIDContainer != null) {
            userIDContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The saved-user container always passes position 1; the position only ends up
                    // in the metrics label, for example "UserId_1".
                    processSelection(1);
                }
            });
        }

        ImageView btnClose = findViewById(R.id.close_btn);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //cancels the user sign in
                SSAFMetricsProvider ssafMetricsProvider = SSAFMetricsProvider.getInstance();
                // Metrics are sent only when an MCID is present; the same guard appears before
                // every tracking call in this class.
                if (!"".equals(ssafMetricsProvider.getAdobe_MCID())) {
                    ssafMetricsProvider.linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Close_x", "Body");
                }
                // This goes through the overridden onBackPressed, which also calls
                // SystemUtil2.cancelSignIn.
                onBackPressed();
            }
        });

        TextView btnSignInDiffUser = findViewById(R.id.different_user_txt);
        btnSignInDiffUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSAFMetricsProvider ssafMetricsProvider = SSAFMetricsProvider.getInstance();
                if (!"".equals(ssafMetricsProvider.getAdobe_MCID())) {
                    ssafMetricsProvider.linkTracking("/halocsdk/virtual/login", "Use a different user ID", "Body");
                    ssafMetricsProvider.setPreviousPageUrl("/halocsdk/virtual/login/networkauthentication");
                }
                // Opens the full login screen with the current shapeSecurity and leaves this
                // activity open underneath.
                LoginActivity.startMe(SSOActivity.this, null, true, false, false, false, false, false, false, null, false, null, BaseActivity.shapeSecurity);
            }
        });
    }

    /**
     * Does nothing while no account is selected. When offline it restores the list and shows error
     * 600. Otherwise it either starts the step-up screen or requests tokens, depending on
     * isStepUpRequired.
     */
    private void processSelection(final int intPosition) {
        if (userInfo != null) {
            if (!SystemUtil2.isNetworkAvailable2()) {
                setUserIDContainerVisible();
                showErrorDialog("600");
                LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: 600");

            } else {
                // This branch is also reached from the onFailed callback: on error 205.15 that
                // callback sets the flag and calls back into this method.
                if (isStepUpRequired) {
                    // Go to login screen for step-up
                    proceedToStepUpScreen(intPosition);

                    if (recyclerView != null) {
                        // Rows are made clickable again and the refresh is posted, so the list
                        // redraws after its current layout pass rather than during it.
                        adapter.isClickable = true;
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {

                    // The request is started before the spinner is shown; each result callback
                    // hides it again through setUserIDContainerVisible.
                    triggerLoginToken(intPosition);

                    setLoadingBtnVisible();
                }
            }
        }
    }

    /** Takes the user whose row was checked as the one to sign in. */
    void enableContinueButton(UserInfo userInfo) {
        // Only records the choice. Unlike processUserIDSelection, it starts no sign-in.
        this.userInfo = userInfo;
        selectedUserId = userInfo.getUserId();
    }

    /**
     * Records the tapped row as the selection and starts sign-in at once; position is used only
     * for the metrics label.
     */
    protected void processUserIDSelection(UserInfo userInfo, final int position) {
        this.userInfo = userInfo;
        selectedUserId = userInfo.getUserId();
        processSelection(position);
    }

    private void setLoadingBtnVisible() {
        // runOnUiThread runs the block at once on the UI thread and queues it from any other
        // thread, so this can be called from network callbacks.
        try {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }


    /**
     * Returns the screen to its idle state: container shown, spinner hidden, rows clickable. It is
     * called after every attempt, whether it succeeds or fails.
     */
    private void setUserIDContainerVisible() {
        try {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (userIDContainer != null) {
                                userIDContainer.setVisibility(View.VISIBLE);
                            }
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }

                            // The adapter is read only when recyclerView is set; displayResults
                            // sets both together.
                            if (recyclerView != null) {
                                adapter.isClickable = true;
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }


    private void proceedToStepUpScreen(final int intPosition) {
        // The account type is derived from the user id's domain and then mapped to the label sent
        // with metrics.
        String type = AccountTypes.getAccountTypeByUserIdDomain(userInfo.getUserId());
        String accountType = AccountTypes.getAdobeAccountType(type);

        SSAFMetricsProvider ssafMetricsProvider = SSAFMetricsProvider.getInstance();
        if (!"".equals(ssafMetricsProvider.getAdobe_MCID())) {
            ssafMetricsProvider.eventTracking("NAS", "User_SavedPassword", "formResponse", "Common_Login_Submit", "/halocsdk/virtual/login", "UserId_" + intPosition, "Body", false, "205.34", 0, 0, "", userInfo.getUserId(), "Native", accountType, 0, 0);
            ssafMetricsProvider.setPreviousPageUrl("/halocsdk/virtual/login/networkauthentication");
        }
        // Leaves the user id in the shared VariableKeeper.userID, which onResume also sends with
        // page tracking.
        VariableKeeper.userID = userInfo.getUserId();
        // The re-login screen is started from the application context, and this activity stays
        // open.
        LoginUI.showReLoginScreen(LoginSdkSetup.getAppContext(), true, false, false, null, false, BaseActivity.shapeSecurity);
    }

    /**
     * The first call trades the saved refresh token for a code, an access token and an ID token.
     * The ID token is checked against the nonce and client id, and then the code is exchanged for
     * tokens. The listener receives the resulting Token.
     */
    private void triggerLoginToken(final int intPosition) {
        /* generate the access token */

        ResponseType[] responseTypes = {ResponseType.ResponseType_CODE, ResponseType.ResponseType_ID_TOKEN,
                ResponseType.ResponseType_TOKEN
        };
        ScopeItem[] scopeItems = {ScopeItem.ScopeItem_openid, ScopeItem.ScopeItem_profile, ScopeItem.ScopeItem_email,
                ScopeItem.ScopeItem_address
        };

        final String clientID = VariableKeeper.currentClientID;
        // The nonce and state are fresh random 10-character strings for each attempt; the nonce
        // must come back in the first ID token for verification to pass.
        final String nonce = SystemUtil2.generateRandomString10();
        final String state = SystemUtil2.generateRandomString10();

        LogUtil.LogMe(TAG + ": XID_PassWordAuthentication : clientID - " + clientID);

        // The request carries the user id, client id, redirect URI, scopes, state, nonce and
        // device identifiers with an empty password; "fragment" is the response mode passed
        // through.
        final AaidPwdAuthsvcRequestBean requestBean = new AaidPwdAuthsvcRequestBean(userInfo.getUserId(),
                "", responseTypes, clientID, IntentConstants.redirectUri, scopeItems,
                state, nonce, "fragment", null,
                null, null, null, null, DeviceMetadata.getDeviceIdentifier(), null, null, DeviceMetadata.getDeviceIdOrEmpty(), null, null, null,
                null, null, null, null, null);

        //add trID to request
        if (!TextUtils.isEmpty(VariableKeeper.trId)) {
            SystemUtil2.addTrIdToRequest(requestBean);
        }

        requestBean.setRequestUrl(EndpointsManager.getRequestUrlForAuthorize(LoginSdkSetup.getAppContext()));

        // Builds "appId:refreshToken". For example, appId "a1" and refresh token "r9" give
        // "a1:r9". A null or empty refresh token leaves the string empty, and that empty string is
        // what gets sent.
        String refreshTokenCompoundStr = "";
        String defaultRefreshToken = userInfo.getRefreshToken();
        if (defaultRefreshToken != null && !defaultRefreshToken.equals("")) {
            String appId = userInfo.getAppId();
            refreshTokenCompoundStr = appId + ":" + defaultRefreshToken;
        }
        // Only whether a refresh token is present is logged, never its value.
        LogUtil.LogMe(TAG + "loadCodebyTokenauthenticator: refreshToken present: " + !refreshTokenCompoundStr.isEmpty());

        LoginSdkSetup.getOAuthContext().loadCodebyTokenauthenticator(this, null, refreshTokenCompoundStr, requestBean, new AuthsvcRequestListener() {
            @Override
            public void onSuccess(AuthsvcResponse authsvcResponse) {

                //JWT Claims will be validated
                JwtVerificationResult jwtResult = JwtClaimsVerifier.verifyIdToken(authsvcResponse.getId_token(), nonce, "", "", "", clientID);
                if (jwtResult.isSuccess()) {

                    String accessToken = authsvcResponse.getAccess_token();
                    final String code = authsvcResponse.getCode();
                    // The token starts with the first-step access token and kms false; the code
                    // exchange later overwrites these values and sets kms true.
                    final Token myToken = new Token(accessToken, userInfo.getUserId());
                    myToken.setId_token(authsvcResponse.getId_token());
                    myToken.setState(authsvcResponse.getState());
                    myToken.setToken_type(authsvcResponse.getToken_type());
                    myToken.setExpires_in(authsvcResponse.getExpires_in());
                    myToken.setKms(false);
                    myToken.setAuthNType(AuthenticationType.USER);
                    myToken.setAuthNMethod(AuthenticationMethod.NATIVE_SSO);
                    myToken.setClientID(clientID);
                    myToken.setAccountType(AccountTypes.getAccountTypeByUserIdDomain(userInfo.getUserId()));

                    // Claims decoded from the ID token payload fill the CTN, access id and
                    // real-user fields.
                    JSONObject response = SystemUtil2.decodeIdTokenPayload(authsvcResponse.getId_token());

                    myToken.setCTN(SystemUtil2.getCtnId(response));
                    myToken.setAccessId(SystemUtil2.getUserIdFromJson(response));
                    myToken.setRealUser(SystemUtil2.getRealUser(response));
                    idToken = authsvcResponse.getId_token();

                    String type = AccountTypes.getAccountTypeByUserIdDomain(userInfo.getUserId());
                    String accountType = AccountTypes.getAdobeAccountType(type);

                    //Title Service List
                    UserInfo.getTitanSvcList(authsvcResponse.getId_token());

                    SSAFMetricsProvider ssafMetricsProvider = SSAFMetricsProvider.getInstance();
                    if (!"".equals(ssafMetricsProvider.getAdobe_MCID())) {
                        ssafMetricsProvider.eventTracking("NAS", "User_SavedPassword", "formResponse", "Common_Login_Submit", "/virtual/nativeoverview", "UserId_" + intPosition, "Body", true, "0", 1, 1, userInfo.getUserId(), "", "Native", accountType, 0, 0);
                    }

                    // exchange the code for tokens
                    final String userInfoState = SystemUtil2.generateRandomString10();
                    ClientAppInforBean clientAppInforBean = new ClientAppInforBean(clientID, "",
                            IntentConstants.redirectUri, userInfoState, "", "", responseTypes, scopeItems, "");

                    //add trID to request
                    if (!TextUtils.isEmpty(VariableKeeper.trId)) {
                        SystemUtil2.addTrIdToRequest(clientAppInforBean);
                    }

                    clientAppInforBean.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));

                    // This is the second step: the one-time code from the first response is
                    // exchanged at the token endpoint with the same shape headers.
                    LoginSdkSetup.getOAuthContext().loadAccessTokenByCode(SSOActivity.this, code, clientAppInforBean, new AccessTokenResponse() {
                        @Override
                        public void onTokenFailed(MyError error) {

                            setUserIDContainerVisible();

                            ssoAuthenticatorListener.onSuccess(myToken, SSOActivity.this);
                            String errorCode = "";
                            String errorMsg = "";

                            // The error text is expected to be JSON carrying "error_description"
                            // and "trid". If parsing fails, errorCode stays empty while errorMsg
                            // keeps the raw text for the log.
                            if (error != null) {

                                if (!TextUtils.isEmpty(error.getErrorMsg())) {
                                    try {
                                        errorMsg = error.getErrorMsg();
                                        JSONObject jsonObject = new JSONObject(errorMsg);
                                        errorCode = jsonObject.get("error_description").toString();
                                        VariableKeeper.trId = jsonObject.optString("trid", "");
                                    } catch (Exception exception) {
                                        //just safeguarding for any exceptions...
                                    }
                                }
                            }

                            // When no trace id was received, a random 32-character one is
                            // generated, so every error log entry carries an id.
                            if (TextUtils.isEmpty(VariableKeeper.trId)) {
                                VariableKeeper.trId = SystemUtil2.generateRandomString32();
                            }

                            if (error != null && error.getHttpResponseHeader() != null) {
                                //keep iam_on header for the error log
                                VariableKeeper.iam_on = error.getHttpResponseHeader().getOrDefault("iam_on", "");
                            }

                            // The failure is reported under NATIVE_SSO_FAILURE with the user id,
                            // the parsed code and the raw message.
                            ErrorLogger errorLogger = new ErrorLogger();
                            errorLogger.sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "NATIVE_SSO_FAILURE", userInfo.getUserId(), errorCode, errorMsg, "SDK_FAILURE", "");
                        }

                        @Override
                        public void onTokenSuccess(AuthsvcResponse requestBody2) {

                            // Unlike the first check, this one verifies no nonce and checks only
                            // the client id.
                            JwtVerificationResult jwtResult = JwtClaimsVerifier.verifyIdToken(requestBody2.getId_token(), "", "", "", "", clientID);

                            if (jwtResult.isSuccess()) {
                                String accessToken = requestBody2.getAccess_token();
                                String refreshToken = requestBody2.getRefresh_token();

                                // The second-step values replace the first-step ones; only this
                                // response supplies the refresh token.
                                myToken.setTokenValue(accessToken);
                                myToken.setRefresh_token(refreshToken);
                                myToken.setKms(true);
                                myToken.setId_token(requestBody2.getId_token());
                                myToken.setState(requestBody2.getState());
                                myToken.setScope(requestBody2.getScope());
                                myToken.setToken_type(requestBody2.getToken_type());
                                myToken.setExpires_in(requestBody2.getExpires_in());
                                myToken.setAccountType(AccountTypes.getAccountTypeByUserIdDomain(userInfo.getUserId()));

                                // Save access token in SSO app for single SignOn
                                SystemUtil2.saveTokenToSso(myToken, UserInfo.AuthType.DEVICE);

                                // The listener is called before the UI is restored, so the caller
                                // receives the token while the spinner is still visible.
                                ssoAuthenticatorListener.onSuccess(myToken, SSOActivity.this);
                            } else {
                                ssoAuthenticatorListener.onSuccess(myToken, SSOActivity.this);
                            }

                            // Runs after the listener has been called, whatever the verification
                            // result.
                            setUserIDContainerVisible();
                        }
                    }, SystemUtil2.getShapeHeaders(shapeSecurity));
                } else {
                    // When ID token verification fails, an error dialog shows the description and
                    // no token request is made.
                    setUserIDContainerVisible();
                    showErrorDialog(jwtResult.getErrorDescription());
                }
            }

            @Override
            public void onFailed(AuthsvcError error) {

                // The UI is restored first, so the list is usable again whatever the error is.
                setUserIDContainerVisible();

                Token token = new Token();
                token.setError_code(error.getError_code());
                token.setError_msg(error.getError_description());

                SSAFMetricsProvider ssafMetricsProvider = SSAFMetricsProvider.getInstance();
                if (!"".equals(ssafMetricsProvider.getAdobe_MCID())) {
                    ssafMetricsProvider.eventTracking("NAS", "User_SavedPassword", "formResponse", "Common_Login_Submit", "/halocsdk/virtual/login/networkauthentication", "UserId_" + intPosition, "Body", false, "500", 0, 0, "", userInfo.getUserId(), "Native", "", 0, 0);
                }
                String errorCode = "";
                String errorMsg = "";

                try {
                    SystemUtil2.dismissDialog(SSOActivity.this, mProgressDialog);
                    errorMsg = error.getError_description();

                    // The error description is itself JSON whose "error_description" field holds
                    // the code, for example "205.15".
                    JSONObject jsonObject = new JSONObject(errorMsg);
                    errorCode = jsonObject.get("error_description").toString();
                    String errorDescription = ErrorInfoHelper.getErrorMessage(errorCode);
                    // optString returns an empty string when "trid" is missing, so the check below
                    // then generates a new id.
                    VariableKeeper.trId = jsonObject.optString("trid");

                    // Error 205.15 sets the static step-up flag and re-enters processSelection,
                    // which now takes the step-up branch and opens the re-login screen. Any other
                    // code shows its dialog.
                    if (errorCode.equals("205.15")) {
                        // Pull up Authentication screen
                        isStepUpRequired = true;
                        processSelection(intPosition);
                    } else {
                        showErrorDialog(errorCode);
                    }

                    LogUtil.LogMe(TAG + "end time : " + System.currentTimeMillis());
                } catch (Exception jsonParseException) {
                    //just safeguarding for any exceptions...
                }

                // If the JSON could not be parsed, the trace id keeps its earlier value or is
                // generated here.
                if (TextUtils.isEmpty(VariableKeeper.trId)) {
                    VariableKeeper.trId = SystemUtil2.generateRandomString32();
                }

                if (error.getHttpResponseHeader() != null) {
                    //keep iam_on header for the error log
                    VariableKeeper.iam_on = error.getHttpResponseHeader().getOrDefault("iam_on", "");
                }

                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "NATIVE_SSO_FAILURE", userInfo.getUserId(), errorCode, errorMsg, "SDK_FAILURE", "");
            }
        }, SystemUtil2.getShapeHeaders(shapeSecurity));
    }

    private void setAvatar(ImageView avatarView) {
        avatarView.setImageResource(R.drawable.avatar_default);
    }

    private void displayResults(ArrayList<UserInfo> users) {
        // updateUserInfoData must run first: it de-duplicates this.users, and the adapter built
        // below reads that list.
        updateUserInfoData(users);
        configureBtnActions(users);
        adapter = new SSOUsersAdapter(this.users, this);
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll on
        // its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void onBackPressed() {
        // The superclass handles the back press as usual; the extra call to
        // SystemUtil2.cancelSignIn follows it.
        super.onBackPressed();
        SystemUtil2.cancelSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are reset on every creation so that a reused static value or a leftover field
        // cannot skip or discard this lookup.
        super.onCreate(savedInstanceState);
        ssoResultsRetrieved = false;
        discardResult = false;
        isStepUpRequired = false;
        // Only a fresh start runs the lookup; a recreated instance posts FinishBaseActivityEvent
        // instead.
        if (savedInstanceState == null) {

            // Without the application context neither the helper nor the endpoints can be built,
            // so a finish event is posted and setup stops.
            if (LoginSdkSetup.getAppContext() == null) {
                EventBus.getDefault().post(new FinishBaseActivityEvent());
                return;
            }

            // The loading layout stays until onPostExecute swaps in the select-user layout.
            setContentView(R.layout.halo_loading_view);

            try {

                // onPreExecute creates the helper on the UI thread. doInBackground queries the
                // saved users for the current client off the UI thread, and onPostExecute handles
                // the result back on the UI thread.
                asyncTask = new AsyncTask<String, String, ArrayList<UserInfo>>() {
                    SsoHelper ssoHelper;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        ssoHelper = new SsoHelper(LoginSdkSetup.getAppContext());
                    }

                    @Override
                    protected ArrayList<UserInfo> doInBackground(String... strings) {
                        return ssoHelper.updateSavedUserInfo(VariableKeeper.currentClientID);
                    }

                    @Override
                    protected void onPostExecute(ArrayList<UserInfo> result) {

                        // This is set before the discard check, so the timeout sees completion
                        // even when the result is then ignored.
                        ssoResultsRetrieved = true;

                        if (discardResult) return;

                        if (loadingProgressDialog != null) {
                            SystemUtil2.dismissDialog(SSOActivity.this, loadingProgressDialog);
                        }

                        if (result != null && result.size() > 0) {
                            LogUtil.LogMe(TAG + "received userIDs size : " + result.size());

                            // The layout is switched before any lookups: recyclerView and the
                            // views used by configureBtnActions exist only in this layout.
                            setContentView(R.layout.halo_activity_select_user_id);
                            ViewCompat.requestApplyInsets(findViewById(R.id.parent_view));

                            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

                            //initializing language
                            SSOActivity mActivity = SSOActivity.this;
                            initLanguage(mActivity);

                            displayResults(result);

                            // The step-up requirement is read from the helper only after the saved
                            // users are loaded.
                            isStepUpRequired = SsoHelper.isReAuthRequired();

                            // When offline, the list is still shown but error 600 is displayed
                            // right away.
                            if (!SystemUtil2.isNetworkAvailable2()) {
                                showErrorDialog("600");
                                LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: 600");
                            }

                        } else {
                            // An empty result ends the activity and reports "No user found" to the
                            // listener.
                            finish();
                            ssoAuthenticatorListener.onFailed("No user found", AuthenticationMethod.NATIVE_SSO);
                        }
                    }
                }.execute();

                // The delay is 60000 ms, which is 60 seconds. If no result has arrived by then,
                // the result is discarded, the task is cancelled, the activity finishes and the
                // failure is reported and logged. finish also removes this callback, so it fires
                // at most once.
                timeoutHandler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!ssoResultsRetrieved) {
                                        LogUtil.LogMe(TAG + "SSOActivity SDK timeout - 60 seconds reached");

                                        discardResult = true;
                                        asyncTask.cancel(true);
                                        finish();
                                        ssoAuthenticatorListener.onFailed("SSO SDK timeout - 60 seconds reached", AuthenticationMethod.NATIVE_SSO);

                                        ErrorLogger errorLogger = new ErrorLogger();
                                        errorLogger.sendErrorLog("", "", "NATIVE_SSO_FAILURE", "", "500", "60 seconds timeout reached for SSO results", "SDK_FAILURE", "");
                                    }
                                } catch (Exception exception) {
                                    //just safeguarding for any exceptions...
                                }
                            }
                        },
                        60000);
            } catch (Exception e) {
                // When the task cannot be started, ssoResultsRetrieved is marked true so the
                // timeout stays quiet, and the exception message is reported.
                ssoResultsRetrieved = true;
                finish();
                ssoAuthenticatorListener.onFailed(e.getMessage(), AuthenticationMethod.NATIVE_SSO);
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.sendErrorLog("", "", "NATIVE_SSO_FAILURE", "", "500", "SSO saved users validation failed", "SDK_FAILURE", "");
            }
        } else {
            EventBus.getDefault().post(new FinishBaseActivityEvent());
        }
    }

    /**
     * Method to initialize the sdkLibLanguage
     */

    private void initLanguage(Activity activity) {
        // Mode 0 is Context.MODE_PRIVATE; the "sdkliblanguage" key holds a language value stored
        // by the application.
        SharedPreferences defaultPreference = activity.getSharedPreferences("attsdk_default", 0);
        final String lang = defaultPreference.getString("sdkliblanguage", null);

        // check if sdkliblanguage was set by application, if so, use that value, otherwise, get device default as last resort
        if (!"".equals(lang) && lang != null) {
            if (SDKLIB_LANGUAGE.EN.name().equals(lang)) {
                language = SDKLIB_LANGUAGE.EN;
            } else if (SDKLIB_LANGUAGE.SP.name().equals(lang)) {
                language = SDKLIB_LANGUAGE.SP;
            }
        } else {
            // With no stored value, the device language is matched against the same enum names;
            // any other language keeps the current value.
            String sysLang = SystemUtil2.getDeviceLanguage();
            if (SDKLIB_LANGUAGE.EN.name().equals(sysLang)) {
                language = SDKLIB_LANGUAGE.EN;
            }
            if (SDKLIB_LANGUAGE.SP.name().equals(sysLang)) {
                language = SDKLIB_LANGUAGE.SP;
            }
        }
    }

    @Override
    protected void onResume() {
        // Rows become clickable again when the user returns, for example from the step-up or login
        // screen.
        super.onResume();
        if (recyclerView != null) {
            if (adapter != null) {
                adapter.isClickable = true;
            }
        }
        SSAFMetricsProvider ssafMetricsProvider = SSAFMetricsProvider.getInstance();
        if (!"".equals(ssafMetricsProvider.getAdobe_MCID())) {
            // The page view is sent with the shared user id and the language chosen in
            // initLanguage.
            ssafMetricsProvider.pageTracking("/halocsdk/virtual/login/networkauthentication", "Common Login Network Authentication Pg", VariableKeeper.userID, language.toString());
        }
    }

    private ArrayList<String> parseIdToken(String idToken) {


        ArrayList<String> titanSvcList = new ArrayList<>();

        //load friendly names from the id token
        if (idToken != null && !(idToken.equals("null"))) {

            try {
                JSONObject idTokenBody = SystemUtil2.decodeIdTokenPayload(idToken);

                String titanSvcLst = null;

                try {
                    if (idTokenBody.getString("titanSvcLst") != null) {
                        titanSvcLst = idTokenBody.getString("titanSvcLst");

                        JSONObject titanSvcObj = new JSONObject(titanSvcLst);

                        titanSvcList = getTitanFriendlyNames(titanSvcObj, titanSvcList);

                    }
                } catch (JSONException e) {
                    LogUtil.LogMe("Error reading json: " + e.getLocalizedMessage());
                }


                // Get a user group friendly names
                try {
                    if (idTokenBody.getString("usergroups") != null) {
                        String usergroups = idTokenBody.getString("usergroups");
                        titanSvcList = getGroupFriendlyNames(usergroups.split(","), titanSvcList);

                    }
                } catch (JSONException e) {
                    LogUtil.LogMe("Error reading json: " + e.getLocalizedMessage());
                }


            } catch (Exception e) {
                LogUtil.LogMe("Error reading json: " + e.getLocalizedMessage());
            }
        }
        return titanSvcList;
    }

    private ArrayList<String> getTitanFriendlyNames(JSONObject jsonObject, ArrayList<String> titanSvcList) {

        try {
            JSONArray svcList = jsonObject.getJSONArray("titanSvc");

            String valueTitan = null;

            if (svcList.length() > 0) {

                JSONObject svc = svcList.getJSONObject(0);

                valueTitan = svc.getString("svcList");

                titanSvcList = getTitanFriendlyNames(valueTitan.split(","), titanSvcList);

            }
        } catch (Exception e) {
            LogUtil.LogMe("Error reading json: " + e.getLocalizedMessage());
        }

        return titanSvcList;
    }


    private ArrayList<String> getTitanFriendlyNames(String[] strings, ArrayList<String> titanSvcList) {
        RemoteJsonServiceConfig config;

        for (String aService : strings) {
            config = new RemoteConfigLoader().LoadServiceFriendlyNameFromService(aService.trim(), this);
            // Is friendly name
            String name = "";
            if (config != null) {
                name = config.getServiceFriendlyName();
            }
            if (name.trim().length() > 0 && !titanSvcList.contains(name)) {
                titanSvcList.add(name);
            }
        }

        return titanSvcList;
    }

    private ArrayList<String> getGroupFriendlyNames(String[] strings, ArrayList<String> titanSvcList) {
        RemoteJsonGroupConfig config;

        for (String aService : strings) {
            config = new RemoteConfigLoader().LoadGroupFriendlyNameFromGroup(aService.trim(), this);
            // Is friendly name
            String name = "";
            if (config != null) {
                name = config.getGroupFriendlyName();
            }
            if (name.trim().length() > 0 && !titanSvcList.contains(name)) {
                titanSvcList.add(name);
            }
        }

        return titanSvcList;
    }

}
