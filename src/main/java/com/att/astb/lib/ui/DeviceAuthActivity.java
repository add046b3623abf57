/*
 * Runs a device-based sign-in screen. It either starts device authentication itself through
 * DeviceAuthenticator or replays a result handed in by startFromAppContext, then shows the single
 * account found. When the user taps that account, it either exchanges the authorization code for
 * tokens or opens a step-up login screen. Static fields carry the listener, the prior-screen
 * result and the per-attempt code, user ID and CTN into the new instance, so startFromAppContext
 * must fill them before onCreate reads them. Results leave through returnSuccessToListener or
 * returnFailureToListener, and both check discardResult, so only the first of them delivers for an
 * attempt.
 */
package com.att.astb.lib.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.authentication.DeviceAuthCallback;
import com.att.astb.lib.authentication.DeviceAuthenticator;
import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.HaloCTNInfo;
import com.att.astb.lib.comm.util.beans.StepUpBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.jwt.JwtClaimsVerifier;
import com.att.astb.lib.jwt.JwtVerificationResult;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.HaloCHotUpdate.utils.RemoteJsonGroupConfig;
import com.att.halox.HaloCHotUpdate.utils.RemoteJsonServiceConfig;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited showErrorDialog, sendResponse and the static shapeSecurity, which is passed
 * to every network call made here.
 */
public class DeviceAuthActivity extends BaseActivity {

    private static final String TAG = "DeviceAuthActivity";

    /**
     * Defaults to EAP and is overwritten by startFromAppContext and by each DeviceAuthCallback. A
     * SNAP value makes tokens, failures and metrics report AuthenticationMethod.SNAP; any other
     * value reports EAP_AUTH.
     */
    private static DeviceAuthenticator.DeviceAuthType deviceAuthType = DeviceAuthenticator.DeviceAuthType.EAP;


    DeviceAuthSelectionAdapter adapter;
    private ProgressDialog loadingProgressDialog;
    /**
     * Set only after a successful code exchange. setAvatar parses whatever this holds when the
     * account view is built, and an empty value yields no services and the default avatar.
     */
    private String idToken = "";
    private LinearLayout loadingView;
    /**
     * Account type label derived from the user ID's domain and attached to every metrics event. It
     * stays empty when the device result carries no user ID.
     */
    private String adobeAccountType = "";
    /**
     * Lets onResume skip page tracking on the first resume after onCreate, because showAccount
     * tracks that display itself. Later resumes, such as returning from another screen, do track.
     */
    private boolean isOnCreate;

    /**
     * These fields are static because startFromAppContext sets them before any instance exists. A
     * new launch overwrites them, so they only ever describe the latest attempt.
     */
    private static AuthenticationListener authListener;
    private static boolean isFromPriorScreen;
    private static boolean isCtnSuccessResp;
    private static String ctnFromDeviceAuth = "";
    private static String userIdFromDeviceAuth = "";
    /**
     * Holds the error_description of a failed device auth. proceedToStepUpScreen later reuses it
     * as the status code in its metrics event.
     */
    private static String errorCode = "";
    /**
     * Authorization code from a successful device auth. It is exchanged for tokens on Continue, or
     * immediately in the CTN flow.
     */
    private static String code = "";

    private static AuthsvcResponse ctnAuthsvcResponse;
    private static AuthsvcError ctnAuthsvcError;
    private static JSONObject ctnIdTokenJSON;
    private static JSONObject ctnErrorJSON;
    private static HaloCTNInfo haloSelectedCtnInfo;
    private static String linkDestinationUrl;
    /**
     * True once a result has been delivered or the screen closed. It blocks showAccount and any
     * second result, and onCreate resets it to false for each new attempt.
     */
    private static boolean discardResult;
    /**
     * Set by handleStepUpFlow. It makes Continue open the step-up screen with stepUpBean instead
     * of exchanging the code.
     */
    private static boolean isStepUpRequired;
    private static StepUpBean stepUpBean;

    private LinearLayout userIDContainer;


    protected TextView differentID;
    private ImageView backBtn, closeButton, closeButton1;
    /**
     * The Continue click handler acts only when this is non-null. showAccount and
     * enableContinueButton set it.
     */
    public UserInfo selectedUserInfo = null;
    RecyclerView recyclerView;
    ArrayList<UserInfo> users = new ArrayList<>();

    /**
     * Marks the result as discarded so pending callbacks cannot deliver, then ends the whole
     * sign-in. With a listener, it reports the literal "CANCEL_LOGIN_FLOW"; the nested listeners
     * in configureBtnActions and proceedToStepUpScreen match that string to pass the cancel
     * outward. Without a listener, it goes through SystemUtil2.cancelSignIn.
     */
    public static void cancelLoginFlow() {
        discardResult = true;
        if(authListener!=null) {
            authListener.onFailed("CANCEL_LOGIN_FLOW", null);
            SystemUtil2.finishBaseActivity();
        } else {
            SystemUtil2.cancelSignIn();
        }
    }

    /**
     * Dismisses the progress dialog and sets discardResult, so callbacks arriving after the screen
     * closes neither redraw nor deliver a result.
     */
    @Override
    public void finish() {

        if (loadingProgressDialog != null) {
            SystemUtil2.dismissDialog(DeviceAuthActivity.this, loadingProgressDialog);
        }
        discardResult = true;
        super.finish();
    }

    /**
     * When launched from a prior screen, it reports an empty failure and closes only this screen,
     * leaving that screen in place. Otherwise it cancels the whole flow. discardResult is set
     * first, so a late token callback cannot report as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        discardResult = true;
        if (isFromPriorScreen) {
            if (authListener != null) authListener.onFailed("", null);
            finish();
        } else {
            cancelLoginFlow();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.LogMe("DeviceAuthActivity: onCreate");

        super.onCreate(savedInstanceState);

        // Per-attempt values live in static fields and survive from the previous launch, so they
        // are cleared before this attempt uses them.
        discardResult = false;
        userIdFromDeviceAuth = "";
        ctnFromDeviceAuth = "";
        code = "";
        errorCode = "";
        isStepUpRequired = false;
        stepUpBean = null;
        isOnCreate = true;

        // A restored instance, or a missing app context, ends the flow by posting
        // FinishBaseActivityEvent on EventBus instead of resuming with whatever the static fields
        // hold.
        if (savedInstanceState != null || LoginSdkSetup.getAppContext() == null) {
            EventBus.getDefault().post(new FinishBaseActivityEvent());
            return;
        }



        // A prior screen already ran device auth, so its stored success or failure is replayed
        // through the same processors that the live callback uses, with no new request.
        if (isFromPriorScreen) {
            if (isCtnSuccessResp) {
                processDeviceAuthSuccessResponse(ctnAuthsvcResponse, ctnIdTokenJSON);
            } else {
                processDeviceAuthFailureResponse(ctnErrorJSON);
            }
        } else {
            // Shows the loading layout while device auth runs. A synchronous exception from
            // starting it becomes a failure result carrying the exception message.
            setContentView(R.layout.halo_loading_view);
            try {
                retrieveDeviceAccount();
            } catch (Exception e) {
                LogUtil.LogMe("DeviceAuthActivityDeviceAuthActivity exception: " + e.getMessage());
                returnFailureToListener(e.getMessage());
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.LogMe("DeviceAuthActivity - on Resume");
        // Tracks the page only on resumes after the first one, and only when the metrics ID is
        // non-empty.
        if(!isOnCreate) {
            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/networkauthentication", "Common Login Network Authentication Pg", userIdFromDeviceAuth, SystemUtil2.getSdkLibLanguage().toString());
        }
        isOnCreate = false;
    }


    /**
     * Records the chosen user and enables the row. notifyDataSetChanged is posted to the
     * RecyclerView's queue rather than called directly, so it runs after the current layout pass.
     */
    protected void enableContinueButton(UserInfo userInfo) {

        this.selectedUserInfo = userInfo;
        userIDContainer.setEnabled(true);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }


    private void dismissLoadingDialog() {

        if (loadingProgressDialog != null) {
            SystemUtil2.dismissDialog(DeviceAuthActivity.this, loadingProgressDialog);
        }
    }

    /**
     * Stores the code both here and in VariableKeeper, and reads the user ID and CTN from the
     * body. With a user ID, ctn_login "Y" (case-insensitive, default "N") exchanges the code at
     * once as the CTN flow and shows no account; any other value shows the account for
     * confirmation. An empty user ID ends the attempt with "no value for userid field".
     */
    private void processDeviceAuthSuccessResponse(AuthsvcResponse authsvcResponse, JSONObject jsonBody) {
        code = authsvcResponse.getCode();
        VariableKeeper.eapAuthsvcCode = code;
        DeviceAuthActivity.userIdFromDeviceAuth = SystemUtil2.getUserIdFromToken(jsonBody);
        DeviceAuthActivity.ctnFromDeviceAuth = SystemUtil2.getCtnId(jsonBody);


        if (!TextUtils.isEmpty(DeviceAuthActivity.userIdFromDeviceAuth)) {
            String ctn_loging = jsonBody.optString("ctn_login", "N");
            adobeAccountType = AccountTypes.getAdobeAccountType(AccountTypes.getAccountTypeByUserIdDomain(DeviceAuthActivity.userIdFromDeviceAuth));
            if (ctn_loging.equalsIgnoreCase("Y")) {
                getRefreshTokenForDeviceAuthAccount(code, true, shapeSecurity);
            } else {
                showAccount(DeviceAuthActivity.userIdFromDeviceAuth);
            }
            return;
        } else {
            returnFailureToListener("no value for userid field");
            return;
        }
    }

    /**
     * Still reads the user ID and CTN, because the step-up path shows that account. optString
     * yields an empty string when error_description is absent, and that empty code goes straight
     * to the listener as a failure.
     */
    private void processDeviceAuthFailureResponse(JSONObject jsonBody) {
        DeviceAuthActivity.errorCode = "";
        userIdFromDeviceAuth = SystemUtil2.getUserIdFromToken(jsonBody);
        ctnFromDeviceAuth = SystemUtil2.getCtnId(jsonBody);

        if (!TextUtils.isEmpty(userIdFromDeviceAuth)) adobeAccountType = AccountTypes.getAdobeAccountType(AccountTypes.getAccountTypeByUserIdDomain(userIdFromDeviceAuth));

        errorCode = jsonBody.optString("error_description");


        // Only these two error codes keep the screen open for step-up; every other code ends the
        // attempt.
        if (errorCode.equalsIgnoreCase("205.15") || errorCode.equalsIgnoreCase("205.34")) {
            handleStepUpFlow(jsonBody, errorCode);
        } else {
            returnFailureToListener(errorCode);
            return;
        }
    }

    /**
     * The callback records the device auth type that was actually used, then routes to the shared
     * processors. A missing error object or body becomes a generic failure, because the processors
     * need the body. showAccount and the return methods post their UI work with runOnUiThread, so
     * the callback's thread does not matter for them.
     */
    private void retrieveDeviceAccount() {

        DeviceAuthCallback deviceAuthCallback = new DeviceAuthCallback() {

            @Override
            public void onSuccess(final AuthsvcResponse authsvcResponse, final JSONObject jsonBody, final DeviceAuthenticator.DeviceAuthType deviceAuthType) {
                DeviceAuthActivity.deviceAuthType = deviceAuthType;
                processDeviceAuthSuccessResponse(authsvcResponse, jsonBody);
            }

            @Override
            public void onFailed(AuthsvcError authsvcError, JSONObject jsonBody, String sid, DeviceAuthenticator.DeviceAuthType deviceAuthType) {

                DeviceAuthActivity.deviceAuthType = deviceAuthType;
                if (authsvcError == null || jsonBody == null) {
                    returnFailureToListener("failed to obtain device auth token");
                    return;
                } else {
                    processDeviceAuthFailureResponse(jsonBody);
                }
            }
        };

        DeviceAuthenticator deviceAuthenticator = new DeviceAuthenticator(deviceAuthCallback, LoginSdkSetup.authenticationMethods, VariableKeeper.currentClientID, IntentConstants.redirectUri,shapeSecurity);
        deviceAuthenticator.performDeviceAuth();

    }

    /**
     * Only "205.34" parses step-up parameters, and it may replace the user ID with the one in the
     * state. "205.15" keeps the device user ID and leaves stepUpBean null. Both codes set the flag
     * and show the account, so Continue opens the step-up screen instead of exchanging the code.
     */
    private void handleStepUpFlow(JSONObject json, String errorMsg) {

        LogUtil.LogMe("Device auth - step up");
        if(errorMsg.equalsIgnoreCase("205.34")) {
            stepUpBean = parseJSONForStepUpParams(json);
            if (!TextUtils.isEmpty(stepUpBean.getStateUserId())) {
                userIdFromDeviceAuth = stepUpBean.getStateUserId();
            }
        }
        isStepUpRequired = true;

        showAccount(userIdFromDeviceAuth);
    }

    /**
     * "state" may be an array, in which case its first element is used, or a plain value; either
     * falls back to the current user ID. For example, {"state":["u1","x"]} gives "u1" and
     * {"state":"u2"} gives "u2". A missing "state" makes get throw, and the catch then returns a
     * bean with opType, stateToken and trID never read.
     */
    private StepUpBean parseJSONForStepUpParams(JSONObject json) {
        StepUpBean stepUpBean = new StepUpBean();

        try {
            Object state = json.get("state");
            if (state instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) state;
                stepUpBean.setStateUserId(jsonArray.optString(0, userIdFromDeviceAuth));
            } else {
                stepUpBean.setStateUserId(json.optString("state", userIdFromDeviceAuth));
            }

            stepUpBean.setOpType(json.optString("opType", ""));
            stepUpBean.setStateToken(json.optString("stateToken", ""));
            stepUpBean.setTrID(json.optString("trID", ""));
        } catch (Exception e) {

        }
        return stepUpBean;
    }

    /**
     * Shows the account row again and hides the spinner after a request ends. The null checks
     * cover calls made before showAccount has inflated the layout, for example a failure while the
     * loading view is still showing.
     */
    private void setUserIDContainerVisible() {

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (userIDContainer != null) {
                        userIDContainer.setVisibility(View.VISIBLE);
                    }

                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Does nothing once the result is discarded. The title uses the userId argument with its dummy
     * domain removed, while the selected UserInfo uses userIdFromDeviceAuth; both shown callers
     * pass that same static field.
     */
    private void showAccount(String userId) {

        if (!discardResult)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    final UserInfo user = new UserInfo();
                    user.setUserId(userIdFromDeviceAuth);
                    // Replaces the loading layout, so every view reference below must be looked up
                    // afterwards. configureBtnActions runs only after userIDContainer is assigned,
                    // because setActionForContinue attaches a listener to it.
                    setContentView(R.layout.halo_activity_select_single_id);
                    ViewCompat.requestApplyInsets(findViewById(R.id.parent_view));
                    userIDContainer = findViewById(R.id.saveduser_id_holder);
                    String displayName = userId;
                    if (!TextUtils.isEmpty(displayName)) {
                        displayName = AccountTypes.removeDummyUserIdDomain(displayName);
                    }
                    ImageView avatar = findViewById(R.id.avatar);
                    setAvatar(avatar);
                    TextView uname = findViewById(R.id.main_title);
                    uname.setText(displayName);
                    selectedUserInfo = user;
                    userIDContainer.setEnabled(true);
                    configureBtnActions();

                    // With no network, error "600" is shown at once, but the account stays on
                    // screen; Continue checks the network again.
                    if (!SystemUtil2.isNetworkAvailable2()) {
                        showErrorDialog("600");
                        LogUtil.LogMe("DeviceAuthActivity" + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: " + "600");
                    }

                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                        SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/networkauthentication", "Common Login Network Authentication Pg", userIdFromDeviceAuth, SystemUtil2.getSdkLibLanguage().toString());

                }
            });
    }

    /**
     * Must run after the single-ID layout is inflated, because every findViewById here targets
     * that layout. setActionForContinue is called first, while loadingView is still unassigned.
     */
    private void configureBtnActions() {

        setActionForContinue();
        loadingView = findViewById(R.id.spin_kit);

        differentID = findViewById(R.id.different_user_txt);

        backBtn = findViewById(R.id.back_btn);
        closeButton = findViewById(R.id.close_btn);
        closeButton1 = findViewById(R.id.close_btn1);

        // The prior-screen flag decides whether a back arrow is offered in addition to a close
        // button.
        showOrHideBackKey(isFromPriorScreen);

        backBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Back uses the same path as the system back key,
                                                // then records the link and clears the previous page
                                                // URL.
                                                DeviceAuthActivity.this.onBackPressed();
                                                SSAFMetricsProvider.getInstance().linkTracking(SSAFMetricsProvider.getInstance().getPreviousPageUrl(), "Back", "Body");
                                                SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
                                            }
                                        }
        );

        closeButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Both close buttons cancel the whole sign-in, not
                                                // just this screen.
                                                cancelLoginFlow();
                                                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                                                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Close_x", "Body");
                                                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
                                                }
                                            }
                                        }
        );

        closeButton1.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               cancelLoginFlow();
                                               if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                                                   SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Close_x", "Body");
                                                   SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
                                               }
                                           }
                                       }
        );

        // Opens the credential login screen. Without a listener, null is passed. With one, a
        // wrapper forwards a success and finishes this screen; the only failure it forwards is
        // "CANCEL_LOGIN_FLOW", and other failures are not passed on.
        differentID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Use a different user ID", "Body");
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/networkauthentication");
                }
                if (authListener == null) {
                    LoginActivity.startMe(DeviceAuthActivity.this, null, true, false, false, false, false, false, false, null, false, null,shapeSecurity);
                } else {
                    LoginActivity.startMe(DeviceAuthActivity.this, new AuthenticationListener() {
                        @Override
                        public void onFailed(Object o, AuthenticationMethod authenticationMethod) {
                            if (o.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")) {
                                authListener.onFailed(o, null);
                                DeviceAuthActivity.this.finish();
                            }
                        }

                        @Override
                        public void onSuccess(Token token, Context context) {
                            authListener.onSuccess(token, context);
                            DeviceAuthActivity.this.finish();
                        }
                    }, true,false, false, false, false, false, false, null, false, null ,shapeSecurity);
                }
            }
        });
    }

    private void setActionForContinue() {
        // The row itself acts as the Continue control. An offline tap shows error "600" and sends
        // no request.
        userIDContainer.setOnClickListener(new View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View v) {
                                                   if (selectedUserInfo != null) {
                                                       if (!SystemUtil2.isNetworkAvailable2()) {
                                                           showErrorDialog("600");
                                                           LogUtil.LogMe("DeviceAuthActivity" + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: " + "600");
                                                           return;
                                                       }

                                                       performActionForDeviceAccountSelection();

                                                   }
                                               }
                                           }
        );
    }

    /**
     * The non-step-up path passes isCtnFlow false, so a failed token exchange keeps this screen
     * open with an error dialog instead of ending the attempt.
     */
    private void performActionForDeviceAccountSelection() {
        if(!isStepUpRequired) {
            setLoadingBtnVisible();
            getRefreshTokenForDeviceAuthAccount(code, false, shapeSecurity);
        } else {
            proceedToStepUpScreen();
        }
    }

    /**
     * Records a failed submit metric with the stored error code and saves the user ID in
     * VariableKeeper for the next screen. It then opens network re-login with stepUpBean, which is
     * null for "205.15". The wrapper mirrors the different-ID one, and this screen is not finished
     * here.
     */
    private void proceedToStepUpScreen() {
        submitSSAFLoginEvent("Common_Login_Submit", "/halocsdk/virtual/login", "UserId_1", false, errorCode, 0, 0, "", userIdFromDeviceAuth);
        SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/networkauthentication");
        VariableKeeper.userID = userIdFromDeviceAuth;
        if (authListener == null) {
            LoginUI.showNetworkReLoginScreen(LoginSdkSetup.getAppContext(), null, true, false, false, stepUpBean,false, shapeSecurity);
        }
        else {
            LoginUI.showNetworkReLoginScreen(LoginSdkSetup.getAppContext(), new AuthenticationListener() {
                @Override
                public void onFailed(Object o, AuthenticationMethod authenticationMethod) {

                    if (o.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")) {
                        authListener.onFailed(o, null);
                        DeviceAuthActivity.this.finish();
                    }
                }

                @Override
                public void onSuccess(Token token, Context context) {
                    authListener.onSuccess(token, context);
                    DeviceAuthActivity.this.finish();
                }
            }, true, false, false, stepUpBean, false, shapeSecurity);

        }
    }

    /**
     * Requests code, ID token and access token with openid, profile and email scopes, using a
     * fresh 10-character random state and the token endpoint URL. trId is added only when
     * VariableKeeper holds one. With no OAuth context, the attempt fails immediately.
     */
    private void getRefreshTokenForDeviceAuthAccount(String authsvcCode, boolean isCtnFlow, ShapeSecurity shapeSecurity) {


        ResponseType[] respTypes = {ResponseType.ResponseType_CODE, ResponseType.ResponseType_ID_TOKEN, ResponseType.ResponseType_TOKEN};
        ScopeItem[] scopes = {ScopeItem.ScopeItem_openid, ScopeItem.ScopeItem_profile, ScopeItem.ScopeItem_email};
        String clientId = VariableKeeper.currentClientID;
        String state = SystemUtil2.generateRandomString10();

        ClientAppInforBean clientAppInforBean = new ClientAppInforBean(clientId, "", IntentConstants.redirectUri, state, "", "", respTypes, scopes, "");

        if(!TextUtils.isEmpty(VariableKeeper.trId)) SystemUtil2.addTrIdToRequest(clientAppInforBean);
        clientAppInforBean.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));
        if (LoginSdkSetup.getOAuthContext() != null) {

            LoginSdkSetup.getOAuthContext().loadAccessTokenByCode(LoginSdkSetup.getAppContext(), authsvcCode, clientAppInforBean, new AccessTokenResponse() {
                @Override
                public void onTokenSuccess(AuthsvcResponse authsvcResponse) {

                    try {
                        // The ID token is checked against this client ID before any token is
                        // built. A failed check reports "description:error" to the listener.
                        JwtVerificationResult jwtVerificationResult = JwtClaimsVerifier.verifyIdToken(authsvcResponse.getId_token(), "", "", "", "", clientId);
                        if (jwtVerificationResult.isSuccess()) {

                            String access_token = authsvcResponse.getAccess_token();
                            String refresh_token = authsvcResponse.getRefresh_token();

                            // The user ID and CTN come from the device auth result, while the
                            // access ID and real user come from the newly decoded ID token
                            // payload.
                            Token accountToken = new Token();
                            accountToken.setTokenValue(access_token);
                            accountToken.setRefresh_token(refresh_token);
                            accountToken.setKms(true);
                            accountToken.setUserId(DeviceAuthActivity.userIdFromDeviceAuth);
                            accountToken.setCTN(DeviceAuthActivity.ctnFromDeviceAuth);
                            accountToken.setId_token(authsvcResponse.getId_token());

                            JSONObject idTokenPayload = SystemUtil2.decodeIdTokenPayload(authsvcResponse.getId_token());
                            String userId = SystemUtil2.getUserIdFromJson(idTokenPayload);
                            accountToken.setAccessId(userId);
                            accountToken.setRealUser(SystemUtil2.getRealUser(idTokenPayload));
                            idToken = authsvcResponse.getId_token();
                            accountToken.setClientID(clientId);
                            accountToken.setScope(authsvcResponse.getScope());
                            accountToken.setToken_type(authsvcResponse.getToken_type());

                            accountToken.setExpires_in(authsvcResponse.getExpires_in());

                            // The account type follows the user ID's domain. The method is SNAP
                            // only when the device auth type is SNAP, and EAP_AUTH otherwise.
                            String accountType = AccountTypes.getAccountTypeByUserIdDomain(accountToken.getUserId());
                            accountToken.setAccountType(accountType);
                            accountToken.setAuthNType(AuthenticationType.DEVICE);
                            AuthenticationMethod authenticationMethod = AuthenticationMethod.EAP_AUTH;
                            if (deviceAuthType == DeviceAuthenticator.DeviceAuthType.SNAP) {
                                authenticationMethod = AuthenticationMethod.SNAP;
                            }
                            accountToken.setAuthNMethod(authenticationMethod);

                            // The token is saved to SSO before the metrics call and the listener
                            // notification.
                            SystemUtil2.saveTokenToSso(accountToken, UserInfo.AuthType.DEVICE);
                            // The CTN flow showed no account screen, so it logs a system event;
                            // the Continue path logs a login submit event with linkDestinationUrl.
                            if(isCtnFlow) {
                                submitSSAFSystemEvent(true, "0", 1, 1, userIdFromDeviceAuth, "");
                            } else {
                                submitSSAFLoginEvent("Common_Login_Submit", linkDestinationUrl, "UserId_1", true, "0", 1, 1, userIdFromDeviceAuth, "");
                            }

                            returnSuccessToListener(accountToken);
                            return;
                        } else {
                            returnFailureToListener(jwtVerificationResult.getErrorDescription() + ":" + jwtVerificationResult.getError());
                            return;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, ": loadAccessTokenByCode : success - parsing error - " + e.toString());
                        returnFailureToListener(e.getMessage());
                        return;
                    }
                }

                @Override
                public void onTokenFailed(MyError myError) {
                    // On the Continue path the listener is not told. The row is shown again and
                    // stays tappable, an error dialog appears, the iam_on response header is
                    // recorded (empty when absent), and an error log and a failed metric are sent.
                    // If building the error throws, the attempt fails with "code:message". The CTN
                    // flow has no screen to fall back to, so it fails straight away.
                    if(!isCtnFlow) {
                        setUserIDContainerVisible();
                        try {
                            SDKError sdkError = SystemUtil2.buildSdkError(myError);
                            showErrorDialog(sdkError.getError_code());

                            if (myError != null && myError.getHttpResponseHeader() != null) {
                                VariableKeeper.iam_on = myError.getHttpResponseHeader().getOrDefault("iam_on", "");
                            }
                            ErrorLogger errorLogger = new ErrorLogger();
                            errorLogger.sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "EAP_AUTH_FAILURE", DeviceAuthActivity.userIdFromDeviceAuth, sdkError.getError_code(), sdkError.getError_description(), "SDK_FAILURE", "");
                            submitSSAFLoginEvent("Common_Login_Submit", "/halocsdk/virtual/login/networkauthentication", "UserId_1", false, sdkError.getError_code(), 0, 0, "", DeviceAuthActivity.userIdFromDeviceAuth);

                        } catch (Exception e) {
                            returnFailureToListener(myError.getErrorCode() + ":" + myError.getErrorMsg());
                        }
                    } else {
                        returnFailureToListener(myError.getErrorCode() + ":" + myError.getErrorMsg());
                    }
                }
            }, SystemUtil2.getShapeHeaders(shapeSecurity));

        } else {
            returnFailureToListener("Failed to obtain device auth token. Context is null");
            return;
        }
    }

    /**
     * Returns service and group friendly names for the avatar. A null token, or the literal string
     * "null", gives an empty list. Each key has its own try, so a missing titanSvcLst (org.json
     * getString throws JSONException) still lets usergroups be read.
     */
    private ArrayList<String> parseIdToken(String idToken) {
        ArrayList<String> asncSvc = new ArrayList<String>();

        if (idToken != null && !idToken.equals("null")) {
            try {
                JSONObject jsonObject = SystemUtil2.decodeIdTokenPayload(idToken);
                String titanSvc = "";
                String eAuth = "";

                try {
                    if (jsonObject.getString("titanSvcLst") != null) {
                        // The titanSvcLst value is itself JSON text and is parsed a second time.
                        titanSvc = jsonObject.getString("titanSvcLst");
                        asncSvc = getTitanFriendlyNames(new JSONObject(titanSvc), asncSvc);
                    }
                } catch (JSONException je) {
                    LogUtil.LogMe("Error reading json: " + je.getLocalizedMessage());
                }

                try {
                    if (jsonObject.getString("usergroups") != null) {
                        // usergroups is comma-separated. For example, "g1, g2" is looked up as
                        // "g1" and "g2", because each entry is trimmed.
                        eAuth = jsonObject.getString("usergroups");
                        asncSvc = getGroupFriendlyNames(eAuth.split(","), asncSvc);
                    }
                } catch (JSONException je) {
                    LogUtil.LogMe("Error reading json: " + je.getLocalizedMessage());
                }


            } catch (Exception e) {
                LogUtil.LogMe("Error reading json: " + e.getLocalizedMessage());
            }
        }

        return asncSvc;
    }

    /**
     * Only the first element of the titanSvc array is used. For example,
     * {"titanSvc":[{"svcList":"a,b"}]} looks up "a" and "b". An empty array leaves the list
     * unchanged.
     */
    private ArrayList<String> getTitanFriendlyNames(JSONObject titanSvc, ArrayList<String> asncSvc) {
        try {
            JSONArray jsonArray = titanSvc.getJSONArray("titanSvc");
            if (jsonArray.length() > 0) {
                titanSvc = jsonArray.getJSONObject(0);
                String[] svcList = titanSvc.getString("svcList").split(",");
                asncSvc = getTitanFriendlyNames(svcList, asncSvc);
            }
        } catch (Exception e) {
            LogUtil.LogMe("Error reading json: " + e.getLocalizedMessage());
        }
        return asncSvc;
    }

    /**
     * Each trimmed code is resolved through RemoteConfigLoader. Codes with no config or a blank
     * name add nothing, and a name already in the list is skipped, so names keep their first-seen
     * order without duplicates.
     */
    private ArrayList<String> getTitanFriendlyNames(String[] titanSvcStrings, ArrayList<String> asncSvcStrings) {

        for (String titanSvcString : titanSvcStrings) {
            String friendlyName = "";
            RemoteJsonServiceConfig jsonService = (new RemoteConfigLoader()).LoadServiceFriendlyNameFromService(titanSvcString.trim(), this);
            if (jsonService != null) {
                friendlyName = jsonService.getServiceFriendlyName();
            }

            if ((friendlyName.trim().length() > 0) && (!asncSvcStrings.contains(friendlyName)))
                asncSvcStrings.add(friendlyName);
        }

        return asncSvcStrings;
    }

    /**
     * Same resolution and de-duplication as for services, but using group configs. It appends to
     * the same list, so a name found through both a service and a group appears once.
     */
    private ArrayList<String> getGroupFriendlyNames(String[] groupString, ArrayList<String> asncSvcStrings) {

        for (String str : groupString) {
            String friendlyName = "";
            RemoteJsonGroupConfig jsonService = (new RemoteConfigLoader()).LoadGroupFriendlyNameFromGroup(str.trim(), this);
            if (jsonService != null) {
                friendlyName = jsonService.getGroupFriendlyName();
            }

            if ((friendlyName.trim().length() > 0) && (!asncSvcStrings.contains(friendlyName)))
                asncSvcStrings.add(friendlyName);
        }

        return asncSvcStrings;
    }


    /**
     * isHalo receives isFromPriorScreen. A prior screen shows the back arrow and the second close
     * button; otherwise only the first close button is visible.
     */
    private void showOrHideBackKey(boolean isHalo) {
        if (isHalo) {
            closeButton.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            closeButton1.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
            closeButton1.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the flag before delivering, so any later success or failure is ignored. The UI reset is
     * posted to the UI thread, and the token goes through the inherited sendResponse; finish is
     * not called here.
     */
    private void returnSuccessToListener(final Token token) {
        if(!discardResult) {
            discardResult = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    dismissLoadingDialog();
                    setUserIDContainerVisible();
                }
            });
            sendResponse(token, authListener);
        }
    }

    /**
     * Uses the same once-only guard as success. The reported method follows deviceAuthType, and
     * the screen is finished even when there is no listener to notify.
     */
    private void returnFailureToListener(final String errorMsg) {
        if(!discardResult) {
            discardResult = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    dismissLoadingDialog();
                    setUserIDContainerVisible();
                }
            });
            AuthenticationMethod authenticationMethod = AuthenticationMethod.EAP_AUTH;
            if (deviceAuthType == DeviceAuthenticator.DeviceAuthType.SNAP) {
                authenticationMethod = AuthenticationMethod.SNAP;
            }
            if (authListener != null) authListener.onFailed(errorMsg, authenticationMethod);
            finish();
        }
    }

    /**
     * Shows the spinner over the account row while the code exchange runs. loadingView is null
     * until configureBtnActions has looked it up.
     */
    private void setLoadingBtnVisible() {

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Joins the friendly names with a bullet and splits them again to count services.
     * ["Wireless","Internet"] becomes "Wireless • Internet", which splits into 2 parts and selects
     * avatar_all. A single name is matched case-insensitively against fixed labels, and several
     * labels share one drawable. An empty list gives "", which splits into one empty part and
     * selects the default. Any exception keeps the layout's image.
     */
    private void setAvatar(ImageView avatar) {
        try {
            String title = "";
            ArrayList<String> arrSvcs = new ArrayList<>();
            arrSvcs = parseIdToken(idToken);
            for (String ser : arrSvcs) {
                if (title.trim().length() > 0) {
                    title = title + " \u2022 ";
                }
                title = title + ser;
            }
            String[] services = title.split("\u2022");

            if (services.length > 1) {
                avatar.setImageResource(R.drawable.avatar_all);
                return;
            }

            if (services.length == 1) {

                if (services[0].equalsIgnoreCase("U-verse")) {
                    avatar.setImageResource(R.drawable.avatar_uverse);
                    return;
                } else if (services[0].equalsIgnoreCase("DSL")) {
                    avatar.setImageResource(R.drawable.avatar_dsl);
                    return;
                } else if (services[0].equalsIgnoreCase("Wireless")) {
                    avatar.setImageResource(R.drawable.avatar_wireless);
                    return;
                } else if (services[0].equalsIgnoreCase("Wireless Internet")) {
                    avatar.setImageResource(R.drawable.avatar_internet);
                    return;
                } else if (services[0].equalsIgnoreCase("VoIP")) {
                    avatar.setImageResource(R.drawable.avatar_voip);
                    return;
                } else if (services[0].equalsIgnoreCase("Internet")) {
                    avatar.setImageResource(R.drawable.avatar_internet);
                    return;
                } else if (services[0].equalsIgnoreCase("Wireline Home Phone")) {
                    avatar.setImageResource(R.drawable.avatar_wireless_phone);
                    return;
                } else if (services[0].equalsIgnoreCase("Wireline Phone")) {
                    avatar.setImageResource(R.drawable.avatar_wireless_phone);
                    return;
                }else if (services[0].equalsIgnoreCase("DIRECTV")) {
                    avatar.setImageResource(R.drawable.avatar_directv);
                    return;
                } else if (services[0].equalsIgnoreCase("High Speed Internet")) {
                    avatar.setImageResource(R.drawable.avatar_internet);
                    return;
                } else if (services[0].equalsIgnoreCase("DIRECTV STREAM")) {
                    avatar.setImageResource(R.drawable.avatar_watchtv);
                    return;
                } else if (services[0].equalsIgnoreCase("Watch TV")) {
                    avatar.setImageResource(R.drawable.avatar_watchtv);
                    return;
                } else {
                    avatar.setImageResource(R.drawable.avatar_default);
                    return;
                }

            } else {
                avatar.setImageResource(R.drawable.avatar_default);
            }
        } catch (Exception e) {
            return;
        }
    }


    /**
     * Sends nothing unless the metrics ID is non-empty. The device auth value comes from
     * deviceAuthType, and the account type is appended. Exceptions are swallowed, so metrics
     * errors do not affect the sign-in.
     */
    private void submitSSAFLoginEvent(String eventName, String linkName, String flowName, boolean isSuccess, String statusCode, int previousStatusCount, int activeStatusCount, String flowValue, String errorValue) {

        try {
            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().eventTracking(SSAFMetricsProvider.getSSAFDeviceAuthValue(deviceAuthType), "Device", "formResponse", eventName, linkName, flowName, "Body", isSuccess, statusCode, previousStatusCount, activeStatusCount, flowValue, errorValue, "Native", adobeAccountType,0, 0);
            }
        } catch(Exception ex){
            //Do nothing;
        }
    }

    /**
     * Logs the SIM-based system event that is used only after a successful CTN-flow exchange, with
     * the system language and the auth service endpoint. It has the same non-empty ID guard and
     * the same swallowed exceptions.
     */
    private void submitSSAFSystemEvent(boolean isSuccess, String statusCode, int previousStatusCount, int activeStatusCount, String flowValue, String errorValue) {

        try {
            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().eventTrackingSeamless("/halocsdk/virtual/login/networkauthentication", "", SystemUtil2.getSdkLibLanguageFromSystem().toString(), SSAFMetricsProvider.getSSAFDeviceAuthValue(deviceAuthType), "Device", "formResponse", "Common_Login_System_SIMBasedAuth_Display", SSAFMetricsProvider.getInstance().getAuthsvcEndPoint(), "","Body", isSuccess, statusCode, previousStatusCount, activeStatusCount, flowValue, errorValue, "Native", adobeAccountType,0, 0);
            }

        } catch(Exception ex){
            //Do nothing;
        }
    }

    /**
     * Stores every argument in a static field that onCreate and the later callbacks read, then
     * starts the activity. fromPriorScreen true makes onCreate replay the given success or
     * failure; false makes it run device auth itself. FLAG_ACTIVITY_NEW_TASK is required because
     * the start uses the application context rather than an Activity.
     */
    public static void startFromAppContext(AuthenticationListener authListener, boolean fromPriorScreen, boolean isCtnSuccessResp, AuthsvcResponse ctnAuthsvcResponse, JSONObject ctnIdTokenJSON, AuthsvcError ctnAuthsvcError, JSONObject ctnErrorJSON, HaloCTNInfo haloCTNInfo, DeviceAuthenticator.DeviceAuthType deviceAuthType, ShapeSecurity shapeSecurity ,String linkDestinationUrl) {
        DeviceAuthActivity.authListener = authListener;
        DeviceAuthActivity.isFromPriorScreen = fromPriorScreen;
        DeviceAuthActivity.isCtnSuccessResp = isCtnSuccessResp;
        DeviceAuthActivity.ctnAuthsvcResponse = ctnAuthsvcResponse;
        DeviceAuthActivity.ctnAuthsvcError = ctnAuthsvcError;
        DeviceAuthActivity.ctnIdTokenJSON = ctnIdTokenJSON;
        DeviceAuthActivity.ctnErrorJSON = ctnErrorJSON;
        DeviceAuthActivity.deviceAuthType = deviceAuthType;
        DeviceAuthActivity.haloSelectedCtnInfo = haloCTNInfo;
        DeviceAuthActivity.shapeSecurity = shapeSecurity;
        DeviceAuthActivity.linkDestinationUrl = linkDestinationUrl;

        Intent intent = new Intent(LoginSdkSetup.getAppContext(), DeviceAuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LoginSdkSetup.getAppContext().startActivity(intent);
        return;
    }

}
