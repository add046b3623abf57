/*
 * Runs the SDK's native ID and password sign-in screen from launch to the token handed back to the
 * caller. startMe stores every launch option in static fields, then onCreate builds a LoginUI
 * inside a ScrollView, wires the registration, forgot and login listeners, and may start a
 * background device auth that collects an auth progress token. A user submit is held under a
 * class-level lock until any pending device auth returns, then submitLoginRequest sends the
 * password authentication and verifies the returned ID token. Success may exchange the code for a
 * refresh token before biometric registration or sendResponse; failure parses the error JSON to
 * choose a dialog, an interstitial web flow or a redirect.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.authentication.DeviceAuthenticator;
import com.att.astb.lib.authentication.DeviceAuthCallback;
import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.HaloCTNInfo;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.StepUpBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.AttLoginListener;
import com.att.astb.lib.comm.util.handler.EapTokenCallback;
import com.att.astb.lib.comm.util.handler.ForgetListener;
import com.att.astb.lib.comm.util.handler.RegistrationListener2;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.jwt.JwtClaimsVerifier;
import com.att.astb.lib.jwt.JwtVerificationResult;
import com.att.astb.lib.login.LoginEntry;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.login.biometric.BiometricAuth;
import com.att.astb.lib.services.UserServiceInfoHelper;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.util.DeviceMetadata;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SimCtnHelper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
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
import com.google.android.material.textfield.TextInputEditText;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most launch options are static so startMe can set them before the activity exists; they stay as
 * set until the next startMe call, so every new instance reads the values from the most recent
 * launch.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Result code from a child activity that makes this activity finish; onActivityResult checks
     * it before it looks at the request code, so it wins for any request.
     */
    public static final int LOGIN_ACTIVITY_FINISH_CODE = 2;
    /**
     * Request code used to start LoginInterstitialWebActivity; the matching result carries a token
     * string under WEB_VIEW_TOKEN_KEY and is passed to sendResponse.
     */
    public static final int WEB_VIEW_INTENT_CODE = 1;
    /**
     * Intent extra key that onActivityResult reads to get the token returned by the interstitial
     * web flow.
     */
    public static final String WEB_VIEW_TOKEN_KEY = "WEB_TOKEN";
    private final static String TAG = "LoginActivity - ";
    /**
     * When non-null, cancel and back report onFailed to this listener and finish instead of
     * calling SystemUtil2.cancelSignIn; it is also passed to sendResponse and to
     * ForgotFlowsWebActivity.
     */
    public static AuthenticationListener listenerForAlternateAuthenticationPaths = null;
    /**
     * When true, onCreate builds LoginUI in relogin mode and the login listener takes the user ID
     * from VariableKeeper.userID rather than the text field, provided that value is not empty.
     */
    public static boolean isReloginView = false;
    /**
     * Filled from the "ppnumber" field of a 205.73 error response just before that error's dialog
     * is shown.
     */
    public static String ppnumber;
    /**
     * Decides what back does when there is no listener: finish only, or cancel sign-in; also
     * passed to hideLoginScreenBackKey and clearFields.
     */
    private static boolean isFromPriorScreen = false;
    /**
     * When true, every error log uses pushDataBean's trId and authReqId, so pushDataBean must be
     * non-null whenever this flag is set.
     */
    private static boolean isFromPushSMSFlow = false;
    /**
     * Supplies trId and authReqId for logs in the push SMS flow; read only when isFromPushSMSFlow
     * is true.
     */
    private static PushDataBean pushDataBean;
    /**
     * Holds the third-party redirect dialog; finish() dismisses it if it is set.
     */
    private static Dialog errorInfoDialog = null;
    public static boolean isNetworkReAuth = false;
    public static CheckBox savePassword_CheckBox = null;
    /**
     * Recomputed on every parsed login failure by comparing pwdLockCount with the remote-config
     * threshold; when true a type 1 error shows the 201.X dialog instead of its own code.
     */
    public static boolean isNearHardLock = false;
    public static TextInputEditText userID_EditText = null;
    public static TextInputEditText password_EditText = null;
    /**
     * Relogin display option stored by startMe for the login view.
     */
    public static boolean maskUserIDforRelogin = false;
    /**
     * When true together with isReloginView, onCreate calls setDisplayMessage on the login view.
     */
    public static boolean isShowExpiredTokenMsg = false;

    /**
     * When true, onCreate shows the biometric prompt to sign in with the stored token and skips
     * the start-up network check.
     */
    public static boolean showBioPromptForInvocationFromReAuth = false;
    /**
     * When true, onCreate starts invokeDeviceAuthForAuthProgressToken so a later submit can carry
     * an auth progress token.
     */
    public static boolean invokeDeviceAuthToObtainAuthProgressToken = false;
    // Flag which will be set to true once UI has submitted login request.
    public static volatile boolean hasUserSubmittedLoginRequest = false;
    // Flag which will be set to true once the device auth call has returned.
    public static volatile boolean isDeviceAuthCallReturned = false;
    // Flag which will be set to true if device auth call is invoked to obtain authProgressToken.
    public static volatile boolean isDeviceAuthInvokedForAuthProgressToken = false;
    /**
     * When non-null, submitLoginRequest adds its stateToken, trID and opType as extra POST data,
     * sends its state user ID, and skips adding VariableKeeper.trId.
     */
    private static StepUpBean stepUpBean;
    /**
     * Built in onCreate and released and nulled in onDestroy; every callback that touches it
     * checks for null first.
     */
    private LoginViewProcessor loginView;
    /**
     * Authorization code from a successful password authentication;
     * setRefreshTokenForSavedPassword exchanges it for access and refresh tokens.
     */
    private String code = null;
    /**
     * Boxed flag from the login listener; it is unboxed in the success path and in Token.setKms,
     * so it must be set before any login response arrives.
     */
    private Boolean savePassword;
    private String userID;
    private String pwd;
    private String accessToken;
    private String refreshToken;
    private String clientID;
    /**
     * Set on each submit and reused by setRefreshTokenForSavedPassword, so the code exchange needs
     * a prior submit on this instance.
     */
    private ResponseType[] responseType;
    /**
     * Scope list built alongside responseType in submitLoginRequest and reused for the code
     * exchange.
     */
    private ScopeItem[] scopeItem;
    private SDKLIB_LANGUAGE language = null;
    /**
     * Created by a verified password authentication and completed by the code exchange; this is
     * the token that sendResponse finally delivers.
     */
    private Token token;
    private Dialog progressDialog;
    /**
     * Progress dialog shown while the biometric re-auth signs in with the stored token; finish()
     * dismisses it.
     */
    private Dialog tokenRefreshProgressDialog;
    /**
     * User ID taken from the device auth response that was checked most recently in
     * doesIdMatchDeviceUserId.
     */
    private String userIDFromDeviceAuth;
    /**
     * Collects device auth failure responses, each of which may carry an auth_progress_token;
     * invokeDeviceAuthForAuthProgressToken replaces it with a fresh array before any thread
     * starts.
     */
    private JSONArray deviceErrorResponse;
    /**
     * Ensures only the first onFailed callback of a submit is handled; submitLoginRequest clears
     * it before each request.
     */
    private boolean isOnFailedCalled = false;
    /**
     * Root ScrollView that holds the login layout; it is also the view the redirect dialog dims
     * and restores.
     */
    private ScrollView rootView;

    /**
     * Ends the login flow from outside: with a listener it reports onFailed with
     * "CANCEL_LOGIN_FLOW" and finishes the base activity, otherwise it cancels sign-in through
     * SystemUtil2.
     */
    public static void cancelLoginFlow() {
        if (listenerForAlternateAuthenticationPaths != null) {

            listenerForAlternateAuthenticationPaths.onFailed("CANCEL_LOGIN_FLOW", null);
            SystemUtil2.finishBaseActivity();
        } else {
            SystemUtil2.cancelSignIn();
        }
    }

    /**
     * Walks the EAP tokens one after another through recursion: each device auth callback, success
     * or failure, calls this method again with index + 1, and only failure responses are kept
     * because they carry the progress token. Only indexes 0 and 1 are processed, so with 3 tokens
     * the third is never used. An empty array ends the walk at once. With exactly 1 token, index 1
     * makes getString throw, and the catch path ends the walk with an empty progress token.
     */
    private void checkAndRetrieveAuthProgressTokenUsingEapToken(final JSONArray deviceTokens, final int index, final ShapeSecurity shape) {

        try {
            // Stops after two tokens or when none were fetched; the else branch marks device auth
            // finished and releases any submit that is waiting.
            if (index < 2 && deviceTokens.length() > 0) {
                HaloCTNInfo ctnInfo = getCtnInfo(deviceTokens, index);

                LogUtil.LogMe(TAG + "Device Auth call for EAP token " + index);
                /**
                 * Perform device auth using EAP token
                 */
                new DeviceAuthenticator(new DeviceAuthCallback() {
                    @Override
                    public void onSuccess(AuthsvcResponse authsvcResponse, JSONObject responseJson, DeviceAuthenticator.DeviceAuthType deviceAuthType) {
                        // A successful device auth returns no progress token, so nothing is kept
                        // before moving on to the next index.
                        checkAndRetrieveAuthProgressTokenUsingEapToken(deviceTokens, index + 1, shape);
                    }

                    @Override
                    public void onFailed(AuthsvcError authsvcError, JSONObject responseJson, String retryIndicator, DeviceAuthenticator.DeviceAuthType deviceAuthType) {
                        /**
                         * Keep the error response, it carries the authProgressToken
                         */
                        LogUtil.LogMe(TAG + "Retrieved authPrpgressToken for EAP token " + index);
                        // The error JSON is kept here for doesIdMatchDeviceUserId, which later
                        // matches it to the entered user ID.
                        if (deviceErrorResponse != null) {
                            deviceErrorResponse.put(responseJson);
                        }
                        checkAndRetrieveAuthProgressTokenUsingEapToken(deviceTokens, index + 1, shape);
                    }
                }, LoginSdkSetup.authenticationMethods, VariableKeeper.currentClientID, IntentConstants.redirectUri, shape)
                        .performDeviceAuthFromInfo(ctnInfo);
            } else {
                /**
                 * All EAP tokens processed; submit the login if the user is already waiting for it.
                 */
                isDeviceAuthCallReturned = true;
                // Runs only after every token has been tried, so the submit sees the full set of
                // collected responses.
                checkAndSubmitLoginAfterDeviceAuth();
            }
        } catch (Exception e) {
            /**
             * On failure continue without an authProgressToken.
             */
            isDeviceAuthCallReturned = true;
            // Any exception, including a missing token index, ends the walk with no progress
            // token, and the submit still proceeds.
            VariableKeeper.authProgressToken = "";
            checkAndSubmitLoginAfterDeviceAuth();
        }
    }

    /**
     * Does nothing until the user has pressed sign in; if device auth finishes first, the later
     * button press finds isDeviceAuthCallReturned already true and submits right away.
     */
    private void checkAndSubmitLoginAfterDeviceAuth() {

        if (hasUserSubmittedLoginRequest) {
            checkForCompletionOfDeviceAuthCallBeforeSubmittingLoginRequest();
        }
    }

    /**
     * Called from the UI thread when the user submits and from device auth threads when they
     * finish; the class lock makes the check-and-submit atomic. With no device auth running it
     * submits at once. With device auth running but not returned it does nothing, and the callback
     * calls again later. With both done it picks the matching progress token and submits.
     * submitLoginRequest clears hasUserSubmittedLoginRequest first, so a second caller returns at
     * the first check.
     */
    private void checkForCompletionOfDeviceAuthCallBeforeSubmittingLoginRequest() {

        synchronized (LoginActivity.class) {
            if (!hasUserSubmittedLoginRequest) {
                return;
            }
            if (!isDeviceAuthInvokedForAuthProgressToken) {
                submitLoginRequest();
            } else {
                if (isDeviceAuthCallReturned && hasUserSubmittedLoginRequest) {
                    // Must run before submitLoginRequest because it sets
                    // VariableKeeper.authProgressToken, which the request then attaches.
                    doesIdMatchDeviceUserId();
                    submitLoginRequest();
                }
            }
        }
    }

    /**
     * Clears the progress token, then scans the collected responses in order; the first one whose
     * user ID equals the entered ID, after removeDummyUserIdDomain and ignoring case, supplies
     * auth_progress_token. For example, an entered "Name@x" matches a response user "name@x". With
     * no match, an empty entered ID or a parsing exception, the token stays empty and nothing
     * extra is sent.
     */
    private void doesIdMatchDeviceUserId() {

        VariableKeeper.authProgressToken = "";
        try {
            if (deviceErrorResponse != null) {
                for (int index = 0; index < deviceErrorResponse.length(); index++) {
                    JSONObject jsonObj = deviceErrorResponse.getJSONObject(index);
                    userIDFromDeviceAuth = AccountTypes.removeDummyUserIdDomain(SystemUtil2.getUserIdFromToken(jsonObj));
                    String userIdToCompare = AccountTypes.removeDummyUserIdDomain(userID);
                    if (!TextUtils.isEmpty(userIdToCompare) && userIdToCompare.equalsIgnoreCase(userIDFromDeviceAuth)) {
                        VariableKeeper.authProgressToken = jsonObj.optString("auth_progress_token", "");
                        LogUtil.LogMe(TAG + "UserId matched. authProgressToken retrieved");
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Wraps the EAP token at the given index in a HaloCTNInfo for EAP device auth, tagged with the
     * current trId; an index past the end throws JSONException to the caller.
     */
    private HaloCTNInfo getCtnInfo(final JSONArray deviceTokens, final int index) throws JSONException {

        String eapToken = deviceTokens.getString(index);
        HaloCTNInfo ctnInfo = new HaloCTNInfo();
        ctnInfo.setEapToken(eapToken);
        ctnInfo.setTrid(VariableKeeper.trId);
        ctnInfo.setDeviceAuthType(DeviceAuthenticator.DeviceAuthType.EAP);
        return ctnInfo;
    }

    /**
     * Chooses the forgot-password page: a configured forgotPWDDomain containing "http" wins;
     * otherwise the environment, compared without case, picks the staged prod base plus the lander
     * path, the fixed PREPROD address, or an empty string for CT, an empty environment or any
     * other value.
     */
    private String getForgotPasswordDomain() {

        if (!TextUtils.isEmpty(VariableKeeper.forgotPWDDomain) && VariableKeeper.forgotPWDDomain.toLowerCase().contains("http")) {
            return VariableKeeper.forgotPWDDomain;
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("prod")) {
            return EndpointsManager.staged("https://identity.example") + "/identity-ui/fpwd/lander";
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("PREPROD")) {
            return "https://identity.example/identity-ui/fpwd/lander";
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("CT")) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * Same resolution as getForgotPasswordDomain but starts from forgotPWDReAuthDomain; used for
     * the re-auth forgot-password link, type 2.
     */
    private String getForgotPasswordReAuthDomain() {

        if (!TextUtils.isEmpty(VariableKeeper.forgotPWDReAuthDomain) && VariableKeeper.forgotPWDReAuthDomain.toLowerCase().contains("http")) {
            return VariableKeeper.forgotPWDReAuthDomain;
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("prod")) {
            return EndpointsManager.staged("https://identity.example") + "/identity-ui/fpwd/lander";
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("PREPROD")) {
            return "https://identity.example/identity-ui/fpwd/lander";
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("CT")) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * Same resolution order for the forgot-user-ID page; getParameters compares its domainUrl with
     * these same values to choose the FID flow indicator.
     */
    private String getForgotUserDomain() {

        if (!TextUtils.isEmpty(VariableKeeper.forgotUserDomain) && VariableKeeper.forgotUserDomain.toLowerCase().contains("http")) {
            return VariableKeeper.forgotUserDomain;
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("prod")) {

            return EndpointsManager.staged("https://identity.example") + "/identity-ui/fid/lander";
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("PREPROD")) {
            return "https://identity.example/identity-ui/fid/lander";
        } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("CT")) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * Chooses the registration page: a domain override containing "http" wins; otherwise an empty,
     * prod or PREPROD environment selects the Spanish or English path from the current language,
     * and CT or any other environment leaves an empty string.
     */
    private String getRegistrationDomain() {

        String registrationURL = "";
        // The domain URL takes highest precedence. If URL is provided, it will be used directly
        if (!TextUtils.isEmpty(VariableKeeper.registrationDomain) && VariableKeeper.registrationDomain.toLowerCase().contains("http")) {
            registrationURL = VariableKeeper.registrationDomain;
        } else {
            boolean isSpanish = SystemUtil2.isSpanishLanguage();

            if (TextUtils.isEmpty(VariableKeeper.environment) || VariableKeeper.environment.equalsIgnoreCase("prod") || VariableKeeper.environment.equalsIgnoreCase("PREPROD")) { // production env or none set
                if (isSpanish) {
                    registrationURL = "https://www.carrier.example/es-us/acctmgmt/registration";
                } else {
                    registrationURL = "https://www.carrier.example/acctmgmt/registration";
                }
            } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("CT")) {
                registrationURL = "";
            }
        }

        return registrationURL;

    }

    /**
     * Registration listener: with no network it shows error 600 and stops; otherwise it builds the
     * URL, sends link tracking only when the metrics MCID is non-empty, and opens
     * AccountRegistrationWebActivity with that URL and the shape headers.
     */
    private RegistrationListener2 getRegistrationListener() {
        return new RegistrationListener2() {

            @Override
            public void onRegister() {
                if (!SystemUtil2.isNetworkAvailable2()) {
                    showErrorDialog("600");
                    LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: " + "600");
                    return;
                }
                String domainUrl = getRegistrationDomain();
                String registerUrl = getRegistrationUrl(domainUrl);

                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking(domainUrl, "Create one now", "Body");
                }
                Intent intent = new Intent(LoginActivity.this, AccountRegistrationWebActivity.class);

                HashMap<String, String> shapeHeaders;

                // The headers are copied into a HashMap so they go into the intent as a
                // Serializable extra; null is passed when there are none.
                shapeHeaders = SystemUtil2.getShapeHeaders(shapeSecurity) != null ?
                        new HashMap<>(SystemUtil2.getShapeHeaders(shapeSecurity)) : null;

                intent.putExtra("shape_headers", shapeHeaders);
                intent.putExtra("registration_url", registerUrl);
                startActivity(intent);
            }
        };
    }

    /**
     * Builds the full registration URL: an OAuth authorize URL serves as the encoded return URL,
     * followed by a fixed encoded cancel URL, the origination point, metrics parameters and SDK
     * flags, all appended to domainUrl. Outside empty, prod or PREPROD environments the authorize
     * base is empty, so the return URL starts at "response_type=". Any exception is logged and the
     * method returns an empty string.
     */
    public static String getRegistrationUrl(String domainUrl) {
        String parameters = "";
        String url = "";

        try {
            String returnUrl;
            String oauthUrl;

            if (TextUtils.isEmpty(VariableKeeper.environment) || VariableKeeper.environment.equalsIgnoreCase("prod") || VariableKeeper.environment.equalsIgnoreCase("PREPROD")) { // production env or none set
                oauthUrl = "https://oidc.idp.login.example/mga/sps/oauth/oauth20/authorize?";
            } else {
                oauthUrl = "";
            }
            // The state and nonce are new random values on every call and are not stored, so
            // nothing in this class checks them when the flow returns.
            returnUrl = oauthUrl + "response_type=code&" + "client_id=" + VariableKeeper.currentClientID + "&" + "redirect_uri=" + IntentConstants.redirectUri + "&scope=openid%20profile%20emailAddress" + "&state=" + SystemUtil2.generateRandomString10() + "&response_mode=fragment&nonce=" + SystemUtil2.generateRandomString10();

            // An encoding failure for VariableKeeper.charset is caught below and produces an empty
            // URL.
            final String registrationReturnURL = URLEncoder.encode(returnUrl, VariableKeeper.charset);
            final String registrationCancelURL = URLEncoder.encode("https://registration.cancel.example/", VariableKeeper.charset);

            parameters = "?origination_point=" + SystemUtil2.getOriginationPoint() + "&return_url=" + registrationReturnURL + "&" + SSAFMetricsProvider.getInstance().encoded_appendAdobe_mc() + "&" + SSAFMetricsProvider.getInstance().addVisitorCookie() + "&cancel_url=" + registrationCancelURL + "&halosdk=true&&device_type=android&";

            url = domainUrl + parameters;
            LogUtil.LogMe("Registration url: " + url);

        } catch (Exception e) {
            LogUtil.LogMe("Error forming registration url: " + e.getMessage());
        }

        return url;
    }

    private void hideProgressDialog() {
        // Delegates to SystemUtil2.dismissDialog, which also handles the case where the dialog was
        // never created.
        SystemUtil2.dismissDialog(this, progressDialog);
    }

    /**
     * Hides the keyboard for the window that owns the token; a null token or a missing input
     * service is skipped.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Full-screen, non-cancelable loading dialog; it must exist before showProgressDialog, which
     * silently returns when it is null.
     */
    private void initProgressDialog() {
        progressDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);
        progressDialog.setContentView(R.layout.halo_loading_view);
        progressDialog.setCancelable(false);
    }

    /**
     * Starts background device auth so the login can send an auth progress token. Two or more SIM
     * lines: EAP tokens are fetched on a new thread and walked by
     * checkAndRetrieveAuthProgressTokenUsingEapToken. One line on a carrier SIM
     * (SystemUtil2.isAttSim): a single device auth runs on a thread. Otherwise no device auth runs
     * and the flags stay cleared, so a submit is not held.
     */
    private void invokeDeviceAuthForAuthProgressToken(ShapeSecurity shapeSecurity) {

        deviceErrorResponse = new JSONArray();
        try {
            final ArrayList<HaloCTNInfo> haloCTNInfos = SimCtnHelper.getSimCtnInfo(LoginSdkSetup.getAppContext());

            // Two or more lines take the EAP-token path; zero or one line falls through to the
            // single-device check.
            if (haloCTNInfos.size() >= 2) {
                /**
                 * Retrieve EAP tokens from backend and then get the authProgressToken by performing device auth using two EAP token.
                 */
                isDeviceAuthInvokedForAuthProgressToken = true;
                // Both flags are set before the thread starts, so a submit pressed in the meantime
                // waits for the callback instead of going out without a token.
                isDeviceAuthCallReturned = false;

                final ShapeSecurity shape = shapeSecurity;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SimCtnHelper.fetchDeviceTokens(haloCTNInfos, new EapTokenCallback() {
                            @Override
                            public void onResponse(JSONArray deviceTokens) {
                                checkAndRetrieveAuthProgressTokenUsingEapToken(deviceTokens, 0, shape);
                            }
                        });
                    }
                }).start();
            } else {
                if (SystemUtil2.isAttSim()) {
                    final ShapeSecurity shape = shapeSecurity;
                    isDeviceAuthInvokedForAuthProgressToken = true;
                    isDeviceAuthCallReturned = false;

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            /**
                             * Perform device auth for current device
                             */
                            new DeviceAuthenticator(new DeviceAuthCallback() {
                                @Override
                                public void onSuccess(AuthsvcResponse authsvcResponse, JSONObject responseJson, DeviceAuthenticator.DeviceAuthType deviceAuthType) {
                                    // Success carries no progress token; it only marks the call
                                    // done and releases a waiting submit.
                                    isDeviceAuthCallReturned = true;
                                    checkAndSubmitLoginAfterDeviceAuth();
                                }

                                @Override
                                public void onFailed(AuthsvcError authsvcError, JSONObject responseJson, String retryIndicator, DeviceAuthenticator.DeviceAuthType deviceAuthType) {
                                    /**
                                     * Keep the error response, it carries the authProgressToken
                                     */
                                    if (deviceErrorResponse != null) {
                                        // Only the failure JSON is kept, because the progress
                                        // token is read from it later.
                                        deviceErrorResponse.put(responseJson);
                                    }
                                    isDeviceAuthCallReturned = true;

                                    checkAndSubmitLoginAfterDeviceAuth();
                                }
                            }, LoginSdkSetup.authenticationMethods, VariableKeeper.currentClientID, IntentConstants.redirectUri, shape)
                                    .performDeviceAuth();
                        }
                    }).start();
                } else {
                    // No device auth runs; isDeviceAuthInvokedForAuthProgressToken keeps the false
                    // value set by startMe, so a submit goes straight through.
                    VariableKeeper.authProgressToken = "";
                    LogUtil.LogMe(TAG + "Carrier SIM not detected - device auth will not be invoked");
                }
            }
        } catch (Exception e) {
            // Marks the call returned, so if the invoked flag was already set before the
            // exception, a pending or later submit is not blocked forever.
            isDeviceAuthCallReturned = true;
            LogUtil.LogMe(TAG + "Error retrieving authProgressToken - " + e.getMessage());
        }
    }

    /**
     * Returns true when the focused view is an EditText and the touch falls outside its on-screen
     * bounds; a touch exactly on an edge counts as outside because the comparisons are strict. For
     * example, left 0 and width 100 give right 100, so x = 100 is outside. A null or non-EditText
     * view returns false, so dispatchTouchEvent never dereferences a null view.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {

        if ((v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // get selected view's location in top and left  and assign to leftTop array
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // getting height and width for selected view
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // condition to match touch event coordinates for current view window
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * When BiometricAuth.isAuthenticationNone reports true, starts BiometricRegistrationActivity
     * with request code 100, and its result resumes in onActivityResult; otherwise sends the
     * current token to the listener at once. A failure to start is logged and rethrown.
     */
    private void offerBiometricRegistrationOrSendResponse() {
        if (BiometricAuth.isAuthenticationNone(LoginActivity.this)) {
            try {
                // Call biometric activity here
                Intent biometricIntent = new Intent(LoginActivity.this, BiometricRegistrationActivity.class);
                biometricIntent.putExtra("savePassword", savePassword);
                biometricIntent.putExtra("userId", userID);
                startActivityForResult(biometricIntent, 100);
            } catch (Exception e) {
                LogUtil.LogMe(LoginActivity.this.toString() + ": in UserLoginUI()...exception:" + e.toString());
                throw e;
            }
        } else {
            sendResponse(token, listenerForAlternateAuthenticationPaths);
        }

    }

    /**
     * Chooses the success page name by priority: the biometric-offer page first, then QR push,
     * then push SMS, then the native overview; sends the sign-in event with the account type and
     * show/hide counts only when the MCID is non-empty, and resets the counts in every case.
     */
    private void reportSSAFSuccessEvent() {

        String pageName = "";
        if (BiometricAuth.isAuthenticationNone(this)) {
            pageName = "/halocsdk/virtual/login/enablebiometric";
        } else if (VariableKeeper.qrPushFlow) {
            pageName = "/halocsdk/virtual/login/signinrequest";
        } else if (VariableKeeper.pushSMSFlow) {
            pageName = "/halocsdk/virtual/login/agent/signinpermission";
        } else {
            pageName = "/virtual/nativeoverview";
        }

        String accountType = AccountTypes.getAccountTypeByUserIdDomain(userID);
        String adobeAccountType = AccountTypes.getAdobeAccountType(accountType);
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().eventTracking("IPW", "User_IPW", "formResponse", "Common_Login_Submit", pageName, "Sign In", "Body", savePassword, "0", 1, 0, userID, "", "Native", adobeAccountType, LoginUI.showPasswordCount, LoginUI.hidePasswordCount);
        }
        resetShowHidePasswordCount();
    }

    /**
     * Swaps the loading indicator back to the login button; it is a no-op when the view or its
     * loading view is null, and it must run on the UI thread, which is why callbacks post it.
     */
    private static void resetLoadingView(LoginViewProcessor loginView) {

        if (loginView != null && loginView.getLoadingView() != null) {
            loginView.getLoadingView().setVisibility(View.GONE);
            loginView.getLoginButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the LoginUI show/hide password counters so the next attempt's metrics count from
     * zero.
     */
    private void resetShowHidePasswordCount() {

        LoginUI.showPasswordCount = 0;
        LoginUI.hidePasswordCount = 0;
    }

    /**
     * Forgot listener: type 0 opens forgot user ID, 1 opens forgot password, and 2 opens forgot
     * password re-auth with extraInfo as the user ID to prefill; each tracks the link when the
     * MCID is non-empty and shows error 600 with no network. Any other type is ignored.
     */
    private void setForgotRegistrationListener(LoginViewProcessor loginView) {

        if (loginView != null) {
            loginView.setForgetListener(new ForgetListener() {
                @Override
                public void onForget(int type, Object extraInfo) {
                    if (type == 0) {
                        String forgotUserDomain = getForgotUserDomain();
                        ForgotFlowUrlParams reqModel = new ForgotFlowUrlParams(forgotUserDomain, "");

                        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                            SSAFMetricsProvider.getInstance().linkTracking(forgotUserDomain, "Forgot user ID", "Body");
                        }
                        if (SystemUtil2.isNetworkAvailable2()) {
                            ForgotFlowsWebActivity.startMe(LoginActivity.this, listenerForAlternateAuthenticationPaths, reqModel, SystemUtil2.getShapeHeaders(shapeSecurity));
                        } else {
                            showErrorDialog("600");
                            LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: " + "600");
                        }
                    } else if (type == 1) {

                        String forgotPasswordDomain = getForgotPasswordDomain();
                        ForgotFlowUrlParams reqModel = new ForgotFlowUrlParams(forgotPasswordDomain, "");

                        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                            SSAFMetricsProvider.getInstance().linkTracking(forgotPasswordDomain, "Forgot Password", "Body");
                        }
                        if (SystemUtil2.isNetworkAvailable2()) {
                            ForgotFlowsWebActivity.startMe(LoginActivity.this, listenerForAlternateAuthenticationPaths, reqModel, SystemUtil2.getShapeHeaders(shapeSecurity));
                        } else {
                            showErrorDialog("600");
                            LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: " + "600");
                        }
                    } else if (type == 2) {

                        String forgotPasswordReAuthDomain = getForgotPasswordReAuthDomain();
                        // Type 2 calls extraInfo.toString(), so callers must pass a non-null user
                        // ID for this type.
                        ForgotFlowUrlParams reqModel = new ForgotFlowUrlParams(forgotPasswordReAuthDomain, extraInfo.toString());

                        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                            SSAFMetricsProvider.getInstance().linkTracking(forgotPasswordReAuthDomain, "Forgot Password", "Body");
                        }
                        if (SystemUtil2.isNetworkAvailable2()) {
                            ForgotFlowsWebActivity.startMe(LoginActivity.this, listenerForAlternateAuthenticationPaths, reqModel, SystemUtil2.getShapeHeaders(shapeSecurity));
                        } else {
                            showErrorDialog("600");
                            LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: " + "600");
                        }
                    }

                }
            });
        }
    }

    /**
     * Exchanges the authorization code from the last submit for tokens, reusing that submit's
     * clientID, responseType and scopeItem. Failure resets the UI, builds an SDK error for
     * logging, and still offers biometric registration or sends the existing token. Success
     * verifies the ID token against VariableKeeper.userID and clientID, fills in the token, saves
     * it to SSO, and fetches service info first unless the ID collision flow is active.
     */
    private void setRefreshTokenForSavedPassword() {

        String nonce = SystemUtil2.generateRandomString10();

        ClientAppInforBean clientInfor = new ClientAppInforBean(clientID, "", IntentConstants.redirectUri, nonce, "", "", responseType, scopeItem, "");

        if (!TextUtils.isEmpty(VariableKeeper.trId)) {
            SystemUtil2.addTrIdToRequest(clientInfor);
        }

        // The token endpoint comes from EndpointsManager and is set before the request is sent.
        clientInfor.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));

        //  get authorization code
        LoginSdkSetup.getOAuthContext().loadAccessTokenByCode(this, code, clientInfor, new AccessTokenResponse() {
            @Override
            public void onTokenFailed(MyError error) {

                LogUtil.LogMe(TAG + ": loadAccessTokenByCode : Failure - " + error.getErrorCode() + " : " + error.getErrorMsg());
                // UI work from this callback is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetLoadingView(loginView);
                        hideProgressDialog();
                    }
                });

                Token errorToken = new Token();
                errorToken.setError_code(error.getErrorCode());
                errorToken.setError_msg(error.getErrorMsg());

                SDKError sdkError = SystemUtil2.buildSdkError(error);
                resetShowHidePasswordCount();
                // SHOWING SAVE LOGIN SCREEN EVEN IF TOKEN REQUEST FAILED
                offerBiometricRegistrationOrSendResponse();

                // The iam_on response header is stored so the error log below can include it.
                if (error.getHttpResponseHeader() != null) {
                    VariableKeeper.iam_on = error.getHttpResponseHeader().getOrDefault("iam_on", "");
                }

                // Push SMS failures are logged with the push bean's identifiers; all others use
                // the current trId.
                if (isFromPushSMSFlow) {
                    new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), VariableKeeper.iam_on, "CUST_LOGIN_RESP_FAILURE", userID, sdkError.getError_code(), sdkError.getError_description(), "SDK_FAILURE", pushDataBean.getAuthReqId());
                } else {
                    new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "ID_PASS_AUTH_FAILURE", userID, sdkError.getError_code(), sdkError.getError_description(), "SDK_FAILURE", "");
                }

            }

            @Override
            public void onTokenSuccess(AuthsvcResponse authsvcResponse) {
                LogUtil.LogMe(TAG + ": loadAccessTokenByCode : success - " + authsvcResponse.toString());

                try {
                    // Empty strings are passed for the nonce and state arguments, and the user ID
                    // comes from VariableKeeper, which submitLoginRequest set.
                    JwtVerificationResult result = JwtClaimsVerifier.verifyIdToken(authsvcResponse.getId_token(), "", VariableKeeper.userID, "", "", clientID);
                    if (result.isSuccess()) {
                        accessToken = authsvcResponse.getAccess_token();
                        refreshToken = authsvcResponse.getRefresh_token();
                        // The token is normally created by the password success; if it is null
                        // here, a new one gets the user auth type, the ID_PWD method and the
                        // client ID.
                        if (token == null) {
                            token = new Token(accessToken, userID);
                            token.setState(authsvcResponse.getState());
                            token.setAuthNType(AuthenticationType.USER);
                            token.setAuthNMethod(AuthenticationMethod.ID_PWD);
                            token.setClientID(clientID);
                        }
                        token.setTokenValue(accessToken);
                        token.setRefresh_token(refreshToken);
                        token.setKms(true);
                        token.setId_token(authsvcResponse.getId_token()); // Setting id token from authsvc response
                        token.setScope(authsvcResponse.getScope());
                        token.setToken_type(authsvcResponse.getToken_type());
                        token.setExpires_in(authsvcResponse.getExpires_in());
                        token.setAccountType(AccountTypes.getAccountTypeByUserIdDomain(userID));

                        // Saved to SSO before the service info call, so a slow or failing fetch
                        // does not stop the save.
                        SystemUtil2.saveTokenToSso(token, UserInfo.AuthType.USER);
                        LogUtil.LogMe(TAG + "Token KMS : " + token.isKms());
                        LogUtil.LogMe(TAG + "Token save  : true");

                        // In the ID collision flow the service info fetch is skipped and the
                        // response is sent at once.
                        if (!VariableKeeper.isFromIDCollision) {

                            // Fetch service info for the user
                            userLogonInfo ECTUserInfo = new userLogonInfo();
                            ECTUserInfo.setUserid(token.getUserId());
                            ECTUserInfo.setTempRefreshTokenHolder(token.getRefresh_token());
                            List<userLogonInfo> logonInfos = new ArrayList<>();
                            logonInfos.add(ECTUserInfo);
                            UserServiceInfoHelper.fetchServiceInfo(logonInfos, false, true, new UserServiceInfoHelper.ServiceInfoCallback() {
                                @Override
                                public void onResponse(List<userLogonInfo> userInfoList, String serviceInfo) {

                                    // An empty serviceInfo leaves the token unchanged; in both
                                    // cases the flow continues to biometric registration or
                                    // sendResponse.
                                    if (!TextUtils.isEmpty(serviceInfo)) {
                                        token.setServiceInfo(serviceInfo);
                                    }
                                    offerBiometricRegistrationOrSendResponse();
                                }
                            });

                        } else {
                            offerBiometricRegistrationOrSendResponse();
                        }
                    } else {
                        // A failed ID token check shows its description and restores the login
                        // button; nothing is sent to the listener.
                        showErrorDialog(result.getErrorDescription());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetLoadingView(loginView);
                            }
                        });
                    }
                } catch (Exception e) {

                    // SHOWING SAVE LOGIN SCREEN EVEN IF TOKEN REQUEST FAILED
                    offerBiometricRegistrationOrSendResponse();

                    // A parsing exception still moves the flow on (above) and is only logged.
                    LogUtil.LogMe(TAG + ": loadAccessTokenByCode : success - parsing error - " + e.toString());
                }

            }
        }, SystemUtil2.getShapeHeaders(shapeSecurity));
    }

    /**
     * Shows the account-locked bottom sheet at full width and dims the login root to 0.4 alpha
     * while it is open. The care code text comes from ErrorInfoHelper for 203.3. The call button
     * opens the dialer and swallows a missing dialer or a permission failure. Cancel unchecks save
     * password, restores full alpha and dismisses. Page tracking runs only when the MCID is
     * non-empty.
     */
    public static void showAccountLockedDialog(final View loginRootView, final BaseActivity mActivity, final CheckBox savePassword) {

        final String careCode = ErrorInfoHelper.getErrorMessage("203.3");
        final Dialog dialog = new Dialog(mActivity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();

        //showing dialog as full screen layout
        dialog.setContentView(R.layout.halo_fraud_lock);

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.START | Gravity.END | Gravity.BOTTOM);
        }

        loginRootView.setAlpha(0.4f);

        TextView careCodeText = dialog.findViewById(R.id.care_code_details);
        TextView cancelTxt = dialog.findViewById(R.id.cancel_btn);
        Button call_us = dialog.findViewById(R.id.fraud_lock_btn);
        careCodeText.setText(careCode);


        call_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("tel:5555550100");
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, uri);
                try {
                    mActivity.startActivity(phoneIntent);
                } catch (SecurityException | ActivityNotFoundException s) {
                    LogUtil.LogMe("invalid phone call");
                }
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("tel:5555550100", "tel:5555550100", "Body");
                }
            }
        });

        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking save password on cancel makes the next attempt start with that option
                // off.
                savePassword.setChecked(false);
                loginRootView.setAlpha(1.0f);
                dialog.dismiss();
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Cancel", "Body");
                    SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "", SystemUtil2.getSdkLibLanguage().toString());
                }
            }
        });

        dialog.show();
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/accountlocked/modal", "Common Login Account Locked Modal Pg", "", SystemUtil2.getSdkLibLanguage().toString());
        }
    }

    /**
     * Shows the biometric prompt for re-auth. Errors are ignored, so the login screen simply
     * stays. Success shows a non-cancelable progress dialog and signs in with the stored token. An
     * authentication type of 1 is reported as "User_Passcode" and any other type as
     * "User_Biometric".
     */
    private void showBiometricForReAuth() {
        BiometricAuth.authenticate(this, new BiometricAuth.AuthCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                //Do nothing
            }

            @Override
            public void onAuthenticationSuccessful(BiometricPrompt.AuthenticationResult result) {
                tokenRefreshProgressDialog = new Dialog(LoginActivity.this, android.R.style.Theme_DeviceDefault_NoActionBar);
                tokenRefreshProgressDialog.setContentView(R.layout.halo_loading_view);
                tokenRefreshProgressDialog.setCancelable(false);
                try {
                    // show() can throw if the window is no longer valid; the sign-in continues
                    // without the dialog.
                    tokenRefreshProgressDialog.show();
                } catch (Exception e) {
                    //Ignore
                }
                String loginMethod = (result != null && result.getAuthenticationType() == 1) ? "User_Passcode" : "User_Biometric";
                SystemUtil2.signInWithStoredToken(LoginActivity.this, tokenRefreshProgressDialog, null, loginMethod);
            }
        });
    }

    /**
     * Shows the near-hard-lock notice as a bottom sheet with the 201.X care text, dimming the
     * login root until OK restores alpha and dismisses; page and link tracking run only when the
     * MCID is non-empty.
     */
    public static void showNearHardLockDialog(final View loginRootView, final BaseActivity mActivity) {

        final String careCode = ErrorInfoHelper.getErrorMessage("201.X");
        final Dialog dialog = new Dialog(mActivity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();

        //showing dialog as full screen layout
        dialog.setContentView(R.layout.halo_activity_near_hard_lock);

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.START | Gravity.END | Gravity.BOTTOM);
        }

        loginRootView.setAlpha(0.4f);

        TextView careCodeText = dialog.findViewById(R.id.near_hard_lock_text);
        careCodeText.setText(careCode);

        TextView okTxt = dialog.findViewById(R.id.ok_btn);

        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginRootView.setAlpha(1.0f);
                dialog.dismiss();
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Ok", "Body");
                    SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "", SystemUtil2.getSdkLibLanguage().toString());
                }
            }
        });

        dialog.show();
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/nearlocked/modal", "Common Login Near Locked Modal Pg", "", SystemUtil2.getSdkLibLanguage().toString());
        }
    }

    // Showing loading view
    private void showProgressDialog() {
        // Returns early while finishing, before initProgressDialog, or when the dialog is already
        // up; show() itself is posted to the UI thread because callers may be on network threads.
        if (isFinishing() || progressDialog == null || progressDialog.isShowing()) {
            return;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }

    /**
     * Entry point: copies every option into static fields that onCreate reads, resets the three
     * device-auth gating flags so state from an earlier session cannot hold or release a submit,
     * stores the shape security on BaseActivity, and starts the activity with
     * FLAG_ACTIVITY_NEW_TASK so a non-activity context works.
     */
    public static void startMe(Context context, AuthenticationListener listenerForAlternateAuthenticationPaths, boolean isFromPriorScreen, boolean showBioPromptForInvocationFromReAuth, boolean isReloginView, boolean isNetworkReAuth, boolean maskUserIDforRelogin, boolean isShowExpiredTokenMsg, boolean invokeDeviceAuthToObtainAuthProgressToken, StepUpBean stepUpBean, boolean isFromPushSMSFlow, PushDataBean pushDataBean, ShapeSecurity shapeSecurity) {

        LoginActivity.listenerForAlternateAuthenticationPaths = listenerForAlternateAuthenticationPaths;
        LoginActivity.isFromPriorScreen = isFromPriorScreen;
        LoginActivity.isReloginView = isReloginView;
        LoginActivity.isNetworkReAuth = isNetworkReAuth;
        LoginActivity.maskUserIDforRelogin = maskUserIDforRelogin;
        LoginActivity.isShowExpiredTokenMsg = isShowExpiredTokenMsg;
        LoginActivity.stepUpBean = stepUpBean;
        LoginActivity.showBioPromptForInvocationFromReAuth = showBioPromptForInvocationFromReAuth;
        LoginActivity.invokeDeviceAuthToObtainAuthProgressToken = invokeDeviceAuthToObtainAuthProgressToken;
        isDeviceAuthCallReturned = false;
        isDeviceAuthInvokedForAuthProgressToken = false;
        hasUserSubmittedLoginRequest = false;
        LoginActivity.isFromPushSMSFlow = isFromPushSMSFlow;
        LoginActivity.pushDataBean = pushDataBean;
        BaseActivity.shapeSecurity = shapeSecurity;

        Intent login_view = new Intent(context, LoginActivity.class);
        login_view.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(login_view);
    }

    /**
     * Sends the ID and password authorization request. The gating flags are cleared first so a
     * concurrent caller under the lock returns. The credentials are copied to VariableKeeper, the
     * request is built with code, id_token and token response types plus four scopes, step-up data
     * or trId is added, and any progress token is attached once. The local nonce and state are
     * captured by onSuccess for ID token verification.
     */
    private void submitLoginRequest() {

        // Must happen before the request is sent; a device auth callback that arrives later then
        // finds no pending submit and does nothing.
        hasUserSubmittedLoginRequest = false;
        isDeviceAuthInvokedForAuthProgressToken = false;
        isDeviceAuthCallReturned = false;
        isOnFailedCalled = false;

        // The VariableKeeper copies are read later by the interstitial intent and by the code
        // exchange verification.
        VariableKeeper.savePassword = savePassword;
        VariableKeeper.userID = userID;
        VariableKeeper.userPwd = pwd;

        // login request

        responseType = new ResponseType[]{ResponseType.ResponseType_CODE, ResponseType.ResponseType_ID_TOKEN, ResponseType.ResponseType_TOKEN};
        scopeItem = new ScopeItem[]{ScopeItem.ScopeItem_openid, ScopeItem.ScopeItem_profile, ScopeItem.ScopeItem_email, ScopeItem.ScopeItem_address};
        // The client ID is kept in a field for the code exchange and the interstitial intent.
        clientID = VariableKeeper.currentClientID;
        LogUtil.LogMe(TAG + ": XID_PassWordAuthentication : clientID - " + clientID);

        // If the device identifier cannot be read, the request goes out with an empty intended
        // audience.
        String intendedAudience = "";
        try {
            intendedAudience = DeviceMetadata.getDeviceIdentifier();
        } catch (Exception ignore) {
        }
        String nonce = SystemUtil2.generateRandomString10();
        String state = SystemUtil2.generateRandomString10();
        AaidPwdAuthsvcRequestBean request = new AaidPwdAuthsvcRequestBean(userID, VariableKeeper.userPwd, responseType, clientID, IntentConstants.redirectUri, scopeItem, state, nonce, "fragment", "", "", DeviceMetadata.getManufacturer(), DeviceMetadata.getModel(), DeviceMetadata.getDeviceType(), intendedAudience, DeviceMetadata.getOsName(), DeviceMetadata.getOsVersion(), DeviceMetadata.getDeviceIdOrEmpty(), IntentConstants.mkUUId, DeviceMetadata.getLibraryVersion(), DeviceMetadata.getSdkVersion(), SystemUtil2.getCCLanguage(), "", "", null, null);

        // Step-up requests send the state user ID in place of the entered one and take their trID
        // from the bean, so VariableKeeper.trId is not added.
        if (stepUpBean != null) {
            Map<String, String> extraHttpPostDataMap = new HashMap<>();
            extraHttpPostDataMap.put("stateToken", stepUpBean.getStateToken());
            extraHttpPostDataMap.put("trID", stepUpBean.getTrID());
            extraHttpPostDataMap.put("opType", stepUpBean.getOpType());
            request.buildExtraHttpPostDataParameters(extraHttpPostDataMap);
            request.setUserID(stepUpBean.getStateUserId());
        } else {
            if (!TextUtils.isEmpty(VariableKeeper.trId)) {
                SystemUtil2.addTrIdToRequest(request);
            }
        }

        // The progress token is merged into the extra POST data, after any step-up fields.
        if (!TextUtils.isEmpty(VariableKeeper.authProgressToken)) {
            Map<String, String> extraHttpPostDataMap = new HashMap<>();
            extraHttpPostDataMap.put("auth_progress_token", VariableKeeper.authProgressToken);
            request.buildExtraHttpPostDataParameters(extraHttpPostDataMap);
            //  Clear after use so it is sent only once
            VariableKeeper.authProgressToken = "";
        }
        request.setRequestUrl(EndpointsManager.getRequestUrlForAuthorize(LoginSdkSetup.getAppContext()));
        // Both callbacks below can run off the UI thread; they touch views only through
        // runOnUiThread, hideProgressDialog or showErrorDialog.
        LoginSdkSetup.getOAuthContext().XID_PassWordAuthentication(this, request, new AuthsvcRequestListener() {
            @Override
            public void onFailed(AuthsvcError authsvcError) {

                LogUtil.LogMe(TAG + ": XID_PassWordAuthentication : Failure - " + authsvcError.getError_code() + " : " + authsvcError.getError_description());

                // A second onFailed for the same submit is ignored, so one failure gives one
                // dialog and one log entry.
                if (!LoginActivity.this.isOnFailedCalled) {
                    LoginActivity.this.isOnFailedCalled = true;

                    final Token errorToken = new Token();
                    errorToken.setError_code(authsvcError.getError_code());
                    errorToken.setError_msg(authsvcError.getError_description());
                    errorToken.setState(authsvcError.getState());
                    // iam_on from the response headers goes into every error log below.
                    if (authsvcError.getHttpResponseHeader() != null) {
                        VariableKeeper.iam_on = authsvcError.getHttpResponseHeader().getOrDefault("iam_on", "");
                    }

                    try {
                        // Posts a LoadingBarEvent on the default EventBus before the error is
                        // classified.
                        EventBus.getDefault().post(new LoadingBarEvent());
                        String errorCode = authsvcError.getError_description();
                        JSONObject errorObj = null;

                        // A description containing "ERROR-->" is treated as a transport failure
                        // and mapped to code 600 with no JSON parsing, so errorObj stays null for
                        // tracking.
                        if (!TextUtils.isEmpty(errorCode) && errorCode.contains("ERROR-->")) {

                            String err_code = "600";
                            showErrorDialog(err_code);
                            SystemUtil2.trackIpwEvent(err_code, errorObj, userID, LoginUI.showPasswordCount, LoginUI.hidePasswordCount);

                            if (isFromPushSMSFlow) {
                                new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), VariableKeeper.iam_on, "CUST_LOGIN_RESP_FAILURE", userID, err_code, ErrorInfoHelper.getErrorText(err_code), "SDK_FAILURE", pushDataBean.getAuthReqId());
                            } else {
                                LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText(err_code) + " error_message: " + ErrorInfoHelper.getErrorMessage(err_code) + " error_code: " + err_code);
                                new ErrorLogger().sendErrorLog("", VariableKeeper.iam_on, "ID_PASS_AUTH_FAILURE", userID, err_code, ErrorInfoHelper.getErrorText(err_code), "SDK_FAILURE", "");
                            }

                        } else {
                            // Any other description must be JSON; a parse failure falls to the
                            // catch and is reported as 500.
                            errorCode = authsvcError.getError_description().toString();

                            errorObj = new JSONObject(errorCode);
                            // The new progress token is kept for the next attempt, and trid
                            // replaces VariableKeeper.trId, or a random 32-character value is used
                            // when the field is absent.
                            VariableKeeper.authProgressToken = errorObj.optString("auth_progress_token", "");
                            VariableKeeper.trId = errorObj.optString("trid", SystemUtil2.generateRandomString32());
                            // A missing pwdLockCount counts as 0. For example, with a remote
                            // threshold of 3, a count of 3 sets isNearHardLock and a count of 2
                            // clears it.
                            if (errorObj.optInt("pwdLockCount", 0) >= RemoteConfigLoader.getNearingHardLockCount(LoginSdkSetup.getAppContext())) {
                                isNearHardLock = true;
                            } else {
                                isNearHardLock = false;
                            }
                            if (errorObj.has("error_description")) {
                                String err_code = errorObj.get("error_description").toString();
                                // getErrorType sorts the code: 1 shows a dialog on the UI thread,
                                // 2 shows a dialog directly, 3 starts special flows, and any other
                                // type is logged and shown as 500.
                                int errorType = ErrorInfoHelper.getErrorType(err_code);
                                // The server's "error" text is preferred for the log description;
                                // otherwise the local text for the code is used.
                                String errDescription = errorObj.has("error") ? errorObj.get("error").toString() : ErrorInfoHelper.getErrorText(err_code);

                                SystemUtil2.trackIpwEvent(err_code, errorObj, userID, LoginUI.showPasswordCount, LoginUI.hidePasswordCount);

                                if (errorType == Integer.parseInt("1")) {

                                    LogUtil.LogMe(TAG + ": Failure - ERRORCODE : " + err_code);
                                    final String finalErrorCode = err_code;

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Near hard lock overrides the server's code, so the
                                            // user sees the 201.X dialog instead.
                                            if (isNearHardLock) {
                                                showErrorDialog("201.X");
                                            } else {
                                                showErrorDialog(finalErrorCode);
                                            }
                                            resetLoadingView(loginView);
                                        }
                                    });

                                } else if (errorType == Integer.parseInt("2")) {

                                    showErrorDialog(err_code);
                                    LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText(err_code) + " error_message: " + ErrorInfoHelper.getErrorMessage(err_code) + " error_code: " + err_code);

                                } else if (errorType == Integer.parseInt("3")) {

                                    // For 205.6 a redirect dialog is shown when
                                    // VariableKeeper.showPrepaidRedirect is true; otherwise the
                                    // plain 205.6 error dialog appears.
                                    if (errorObj.get("error_description").toString().equalsIgnoreCase("205.6")) {

                                        final JSONObject finalErrorObj = errorObj;

                                        final LoginActivity activity = LoginActivity.this;

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                if (VariableKeeper.showPrepaidRedirect) {

                                                    // The LoginEntry carries the message string
                                                    // resource, the error_uri to open, the root view to
                                                    // dim and the save-password flag;
                                                    // showThirdPartyRedirectDialog reads them back
                                                    // through getIndex, getLabel and getAnchorView.
                                                    showThirdPartyRedirectDialog(new LoginEntry(activity, R.string.gophone_redirectInfo, finalErrorObj.optString("error_uri"), LoginActivity.this.rootView, LoginActivity.this.savePassword), LoginActivity.this);
                                                } else {
                                                    showErrorDialog("205.6");
                                                }
                                            }
                                        });
                                    } else if (errorObj.get("error_description").toString().equalsIgnoreCase("205.73")) {

                                        final JSONObject finalErrorObj = errorObj;

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                // Stored before the 205.73 dialog is shown; it is
                                                // empty when the field is missing.
                                                ppnumber = finalErrorObj.optString("ppnumber");
                                                showErrorDialog("205.73");
                                            }
                                        });
                                    } else {
                                        // Any other type-3 code sets the ID collision flag and
                                        // opens the interstitial web flow. For 205.5, each
                                        // saved_ids uid is first stored as a token without a value
                                        // under the current client ID. The interstitial receives
                                        // the credentials, client ID, error code, progress token
                                        // and shape headers, and its result returns under request
                                        // code 1.
                                        VariableKeeper.is_idcollision = true;
                                        if (errorObj.get("error_description").toString().equalsIgnoreCase("205.5")) {
                                            JSONArray jsonArr = errorObj.optJSONArray("saved_ids");
                                            if (jsonArr != null && jsonArr.length() > 0) {
                                                for (int i = 0; i < jsonArr.length(); i++) {
                                                    JSONObject c = jsonArr.getJSONObject(i);
                                                    String uid = c.optString("uid", "");
                                                    Token savedIdToken = new Token(null, uid, null);
                                                    savedIdToken.setClientID(VariableKeeper.currentClientID);
                                                    SystemUtil2.saveTokenToStorage(savedIdToken, true);
                                                }
                                            }
                                        }
                                        Intent intent = new Intent(LoginActivity.this, LoginInterstitialWebActivity.class);
                                        intent.putExtra("userID", VariableKeeper.userID);
                                        intent.putExtra("password", VariableKeeper.userPwd);
                                        intent.putExtra("client_id", clientID);
                                        intent.putExtra("errorCode", errorObj.get("error_description").toString());
                                        intent.putExtra("auth_progress_token", VariableKeeper.authProgressToken);

                                        HashMap<String, String> shapeHeaders;

                                        shapeHeaders = SystemUtil2.getShapeHeaders(shapeSecurity) != null ?
                                                new HashMap<>(SystemUtil2.getShapeHeaders(shapeSecurity)) : null;

                                        intent.putExtra("shape_headers", shapeHeaders);
                                        LoginActivity.this.startActivityForResult(intent, 1);
                                    }
                                } else {
                                    // An unknown type is replaced by 500 for both the dialog and
                                    // the log below.
                                    err_code = "500";
                                    errDescription = ErrorInfoHelper.getErrorText(err_code);
                                    showErrorDialog(err_code);
                                }
                                // Logs err_code after any replacement with 500, with the push
                                // bean's identifiers when in the push SMS flow.
                                if (isFromPushSMSFlow) {
                                    new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), VariableKeeper.iam_on, "CUST_LOGIN_RESP_FAILURE", userID, err_code, errDescription, "SDK_FAILURE", pushDataBean.getAuthReqId());
                                } else {
                                    new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "ID_PASS_AUTH_FAILURE", userID, err_code, errDescription, "SDK_FAILURE", "");
                                }
                            } else {
                                // JSON without error_description is shown and logged as 500.
                                String err_code = "500";
                                showErrorDialog(err_code);
                                SystemUtil2.trackIpwEvent(err_code, null, userID, LoginUI.showPasswordCount, LoginUI.hidePasswordCount);

                                if (isFromPushSMSFlow) {
                                    new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), VariableKeeper.iam_on, "CUST_LOGIN_RESP_FAILURE", userID, err_code, ErrorInfoHelper.getErrorText(err_code), "SDK_FAILURE", pushDataBean.getAuthReqId());
                                } else {
                                    new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "ID_PASS_AUTH_FAILURE", userID, err_code, ErrorInfoHelper.getErrorText(err_code), "SDK_FAILURE", "");
                                }
                            }
                        }

                        // Runs after every parsed failure path but not after the catch below.
                        hideProgressDialog();

                        resetShowHidePasswordCount();
                    } catch (Exception e) {
                        // Any exception while classifying, including invalid JSON, ends as a 500
                        // dialog and tracking, a reset of the loading view if visible, and a log
                        // with an empty trId.
                        String err_code = "500";
                        showErrorDialog(err_code);
                        SystemUtil2.trackIpwEvent(err_code, null, userID, LoginUI.showPasswordCount, LoginUI.hidePasswordCount);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loginView != null && loginView.getLoadingView() != null && loginView.getLoadingView().getVisibility() == View.VISIBLE) {
                                    resetLoadingView(loginView);
                                }
                            }
                        });
                        if (isFromPushSMSFlow) {
                            new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), VariableKeeper.iam_on, "CUST_LOGIN_RESP_FAILURE", userID, err_code, ErrorInfoHelper.getErrorText(err_code), "SDK_FAILURE", pushDataBean.getAuthReqId());
                        } else {
                            new ErrorLogger().sendErrorLog("", VariableKeeper.iam_on, "ID_PASS_AUTH_FAILURE", userID, err_code, ErrorInfoHelper.getErrorText(err_code), "SDK_FAILURE", "");
                        }
                    }
                }
            }

            @Override
            public void onSuccess(AuthsvcResponse authsvcResponse) {

                try {
                    // Verifies the ID token with the nonce and state generated for this request,
                    // comparing the sent state with the one echoed in the response.
                    JwtVerificationResult result = JwtClaimsVerifier.verifyIdToken(authsvcResponse.getId_token(), nonce, userID, state, authsvcResponse.getState(), clientID);
                    if (result.isSuccess()) {
                        LogUtil.LogMe(TAG + ": XID_PassWordAuthentication : success - " + authsvcResponse.toString());
                        accessToken = authsvcResponse.getAccess_token();
                        // The code may be null or empty; the branch below then skips the code
                        // exchange.
                        code = authsvcResponse.getCode();
                        token = new Token(accessToken, userID);
                        token.setId_token(authsvcResponse.getId_token()); // Setting id token from authsvc response
                        token.setState(authsvcResponse.getState());
                        token.setToken_type(authsvcResponse.getToken_type());
                        token.setExpires_in(authsvcResponse.getExpires_in());
                        // Unboxes savePassword, so it must have been set by the login listener
                        // before this point.
                        token.setKms(savePassword);
                        token.setAuthNType(AuthenticationType.USER);
                        token.setAuthNMethod(AuthenticationMethod.ID_PWD);
                        token.setClientID(clientID);


                        try {
                            String idToken = authsvcResponse.getId_token();
                            JSONObject decodedIdToken = SystemUtil2.decodeIdTokenPayload(idToken);
                            // The user ID from the decoded ID token replaces the entered one and
                            // is used afterwards for the account type, metrics and the code
                            // exchange token; if decoding fails, the entered ID and the fields
                            // already set are kept.
                            userID = SystemUtil2.getUserIdFromToken(decodedIdToken);
                            token.setUserId(userID);
                            token.setCTN(SystemUtil2.getCtnId(decodedIdToken));
                            token.setAccessId(SystemUtil2.getUserIdFromJson(decodedIdToken));
                            token.setRealUser(SystemUtil2.getRealUser(decodedIdToken));
                            token.setAccountType(AccountTypes.getAccountTypeByUserIdDomain(userID));


                            if (decodedIdToken.has("Groups")) {
                                String userGroups = decodedIdToken.getString("Groups");
                                String groups = userGroups.replace("[", "").replace("]", "").replace(", ", "  \u2022  ");
                            }
                        } catch (Exception e) {
                        }
                        LogUtil.LogMe(TAG + ": XID_PassWordAuthentication : access_token received - " + !TextUtils.isEmpty(accessToken));
                        LogUtil.LogMe(TAG + ": XID_PassWordAuthentication : code received - " + !TextUtils.isEmpty(code));

                        //SSAF METRICS
                        reportSSAFSuccessEvent();

                        // The refresh token is fetched only when a code came back and save
                        // password is on; otherwise the flow goes straight to biometric
                        // registration or sendResponse.
                        if (code != null && !"".equals(code) && savePassword) {
                            setRefreshTokenForSavedPassword();
                        } else {
                            offerBiometricRegistrationOrSendResponse();
                        }
                    } else {
                        // A failed ID token check shows its description and restores the login
                        // button without informing the listener.
                        showErrorDialog(result.getErrorDescription());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetLoadingView(loginView);
                            }
                        });

                    }

                } catch (Exception e) {
                    // Exceptions while handling success show a 500 dialog and are logged with
                    // empty trId and iam_on values.
                    showErrorDialog("500");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loginView != null && loginView.getLoadingView() != null && loginView.getLoadingView().getVisibility() == View.VISIBLE) {
                                resetLoadingView(loginView);
                            }
                        }
                    });
                    LogUtil.LogMe(TAG + ": XID_PassWordAuthentication : success response - parsing error - " + e.toString());

                    if (isFromPushSMSFlow) {
                        new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), "", "CUST_LOGIN_RESP_FAILURE", userID, "500", ErrorInfoHelper.getErrorText("500"), "SDK_FAILURE", pushDataBean.getAuthReqId());
                    } else {
                        new ErrorLogger().sendErrorLog("", "", "ID_PASS_AUTH_FAILURE", userID, "500", ErrorInfoHelper.getErrorText("500"), "SDK_FAILURE", "");
                    }

                }
                // Runs on every success outcome, including the failed verification and the
                // exception branch.
                hideProgressDialog();
            }
        }, SystemUtil2.getShapeHeaders(shapeSecurity));
    }

    // Hide the keyboard when touching outside the focused input field
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down event is checked, and every event still goes to super, so taps keep
        // working when the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Each dialog is dismissed here so none is left attached to the window after the activity
        // finishes.
        if (progressDialog != null) {
            SystemUtil2.dismissDialog(this, progressDialog);
        }

        if (tokenRefreshProgressDialog != null) {
            SystemUtil2.dismissDialog(this, tokenRefreshProgressDialog);
        }

        if (errorInfoDialog != null) {
            SystemUtil2.dismissDialog(this, errorInfoDialog);
        }

        super.finish();
    }

    /**
     * Stores display metrics in VariableKeeper. The width is always the shorter side, so a
     * 2400x1080 landscape screen stores width 1080 and height 2400, and the resolution stored is
     * 1080 × 2400 = 2,592,000. The two dip values come from SystemUtil2.dpToPx applied to those
     * pixel sizes.
     */
    protected void initSystemVariables() {

        // FIXME this is activity level.... not Application level
        DisplayMetrics matrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(matrics);
        VariableKeeper.density = matrics.density;
        int screenWidth = matrics.widthPixels;
        int screenHeight = matrics.heightPixels;
        VariableKeeper.screenResolution = screenWidth * screenHeight;
        if (screenWidth > screenHeight) {
            // 如果过当前为横屏幕
            VariableKeeper.screenWidthPixel = screenHeight;
            VariableKeeper.screenHeightPixel = screenWidth;
        } else {
            // 如果当前为竖屏幕
            VariableKeeper.screenWidthPixel = screenWidth;
            VariableKeeper.screenHeightPixel = screenHeight;
        }
        VariableKeeper.screenWidthDip = SystemUtil2.dpToPx(LoginSdkSetup.getAppContext(), VariableKeeper.screenWidthPixel);
        VariableKeeper.screenHeightDip = SystemUtil2.dpToPx(LoginSdkSetup.getAppContext(), VariableKeeper.screenHeightPixel);

        LogUtil.LogMe("screenResolution:" + VariableKeeper.screenResolution + ",density:" + VariableKeeper.density + ",screenWidthPixel:" + VariableKeeper.screenWidthPixel + ",screenHeightPixel:" + VariableKeeper.screenHeightPixel + ",screenWidthDip:" + VariableKeeper.screenWidthDip + ",screenHeightDip:" + VariableKeeper.screenHeightDip + ",xdpi:" + matrics.xdpi + ",ydpi:" + matrics.ydpi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The finish code wins for any request code, so a child can close this activity from any
        // flow.
        if (resultCode == LOGIN_ACTIVITY_FINISH_CODE) {
            LogUtil.LogMe(TAG + "Finish login activity invoked from webview.");
            finish();
        } else if (requestCode == WEB_VIEW_INTENT_CODE && data != null) {
            String webToken = data.getStringExtra(WEB_VIEW_TOKEN_KEY);
            // The web token is paired with VariableKeeper.userID, which submitLoginRequest set
            // before the interstitial opened.
            Token webTokenResp = new Token(webToken, VariableKeeper.userID);
            String accountType = AccountTypes.getAccountTypeByUserIdDomain(VariableKeeper.userID);
            webTokenResp.setAccountType(accountType);

            // Sends the sign-in event with fixed page and counter values for web-completed logins.
            SSAFMetricsProvider.getInstance().eventTracking("IPW", "User_IPW", "formResponse", "Common_Login_Submit", "/virtual/nativeoverview", "Sign In", "Body", savePassword, "0", 1, 1, userID, "", "Native", "", 0, 0);

            sendResponse(webTokenResp, listenerForAlternateAuthenticationPaths);
        } else if (requestCode == 100 && data != null) {

            // Result of BiometricRegistrationActivity (request 100): a requested refresh token
            // triggers the code exchange; otherwise the token built earlier is sent.
            boolean isRefreshTokenNeeded = data.getBooleanExtra("isRefreshTokenNeeded", false);
            // A login view that is not a LoginUI skips the refresh path and sends the current
            // token at once.
            if (!(loginView instanceof LoginUI)) {

                if (loginView != null && loginView.getLoadingView() != null)
                    loginView.getLoadingView().setVisibility(View.GONE);

                sendResponse(token, listenerForAlternateAuthenticationPaths);
                return;
            }
            if (isRefreshTokenNeeded) {

                // The progress dialog covers the code exchange; setRefreshTokenForSavedPassword
                // later leads to sendResponse through its own path.
                showProgressDialog();
                setRefreshTokenForSavedPassword();
            } else {

                if (loginView.getLoadingView() != null)
                    loginView.getLoadingView().setVisibility(View.GONE);

                sendResponse(token, listenerForAlternateAuthenticationPaths);
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                // Relies on language having been set in onCreate; a cancelled child flow returns
                // the user to the login page view.
                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "", language.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {

        // super runs first; then a listener gets onFailed with an empty reason, otherwise a prior
        // screen means finish only and the default is to cancel sign-in.
        super.onBackPressed();
        if (listenerForAlternateAuthenticationPaths != null) {

            listenerForAlternateAuthenticationPaths.onFailed("", null);
            finish();
        } else {

            if (isFromPriorScreen) {
                finish();
            } else {
                // using SystemUtil2 class method to cancel the sign in screen
                SystemUtil2.cancelSignIn();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; the activity is not rebuilt by this method.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.LogMe("landscape");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.LogMe("portrait");
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the UI only on a fresh start with the SDK app context available; otherwise it
        // posts FinishBaseActivityEvent instead of showing a screen.
        if (savedInstanceState == null && LoginSdkSetup.getAppContext() != null) {
            language = SystemUtil2.getSdkLibLanguageFromSystem();

            // English is the fallback when no SDK language can be derived from the system.
            if (language == null) {
                language = SDKLIB_LANGUAGE.EN;
            }

            initSystemVariables();
            rootView = new ScrollView(this);
            // The progress dialog must exist before any listener or callback can try to show it.
            initProgressDialog();

            if (isReloginView) {
                loginView = new LoginUI(this, isReloginView, isNetworkReAuth);
                if (isShowExpiredTokenMsg) {
                    loginView.setDisplayMessage();
                }
            } else {
                loginView = new LoginUI(this, false, false);
            }

            // isFromPriorScreen decides whether the login screen shows its back key.
            loginView.hideLoginScreenBackKey(isFromPriorScreen);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            loginView.setRegistrationListener(getRegistrationListener());
            setForgotRegistrationListener(loginView);

            // Login listener: with no network it restores the button and shows 600. Otherwise it
            // reads the user ID, password and save flag, sets hasUserSubmittedLoginRequest, and
            // lets the gating method decide whether to submit now or wait for device auth. The
            // parameters shadow the static EditText fields of the same names.
            loginView.setAttLoginListner(new AttLoginListener() {
                @Override
                public void attlogin(EditText userID_EditText, EditText password_EditText, boolean savePassword) {

                    if (!SystemUtil2.isNetworkAvailable2()) {
                        resetLoadingView(loginView);
                        showErrorDialog("600");
                        LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600")
                                + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: "
                                + "600");
                        return;
                    }

                    // In relogin mode a non-empty VariableKeeper.userID is used and the text field
                    // is ignored.
                    if (isReloginView && !TextUtils.isEmpty(VariableKeeper.userID)) {
                        //for re-auth scenarios, always use the userId coming from core sdk
                        userID = VariableKeeper.userID.trim();
                    } else {
                        userID = userID_EditText.getText().toString().trim();
                    }
                    LoginActivity.this.savePassword = savePassword;
                    // The password is not trimmed, unlike the user ID.
                    pwd = password_EditText.getText().toString();
                    // The flag must be set before the gating call; if device auth is still
                    // running, its callback performs the submit later.
                    hasUserSubmittedLoginRequest = true;
                    checkForCompletionOfDeviceAuthCallBeforeSubmittingLoginRequest();
                }
            });

            final View loginLayout = loginView.getLoginView();

            // The login layout fills the ScrollView, which is added with MATCH_PARENT parameters.
            rootView.addView(loginLayout);
            rootView.setFillViewport(true);
            this.addContentView(rootView, params);

            // The biometric prompt and the start-up network check are alternatives; only one runs.
            if (showBioPromptForInvocationFromReAuth) {
                showBiometricForReAuth();
            } else {

                // Check if network unavailable, show corresponding error message
                if (!SystemUtil2.isNetworkAvailable2()) {
                    String err_code = "600";
                    showErrorDialog(err_code);
                    LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText(err_code) + " error_message: " + ErrorInfoHelper.getErrorMessage(err_code) + " error_code: " + err_code);
                }
            }
            // Device auth starts after the login listener is wired, so a quick submit is still
            // gated correctly.
            if (invokeDeviceAuthToObtainAuthProgressToken) {
                invokeDeviceAuthForAuthProgressToken(shapeSecurity);
            }
            // In the push SMS flow, logs that the login screen was shown using the push bean's
            // identifiers.
            if (isFromPushSMSFlow) {
                new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), "", "CUST_LOGIN_SCREEN_SHOWN", "", "", "", "SDK_SUCCESS", pushDataBean.getAuthReqId());
            }
        } else {
            EventBus.getDefault().post(new FinishBaseActivityEvent());
        }
    }

    @Override
    protected void onDestroy() {

        // References are nulled after release, so late callbacks see null and skip their view
        // updates.
        SystemUtil2.dismissDialog(this, progressDialog);

        if (loginView != null) {
            loginView.releaseView();
        }
        loginView = null;
        rootView = null;
        language = null;

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Any visible loading indicator is reset when the activity pauses, so the button is usable
        // on return.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loginView != null && loginView.getLoadingView() != null && loginView.getLoadingView().getVisibility() == View.VISIBLE) {
                    resetLoadingView(loginView);
                }
            }
        });
    }

    // Shows a dialog offering to redirect the user to an external page
    public void showThirdPartyRedirectDialog(LoginEntry errorInfoModel, Activity activity) {
        // Does nothing for a missing, destroyed or finishing activity, so a late network callback
        // cannot show a dialog on a dead window.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/redirectconfirmation/modal", "Common Login Redirect Confirmation Modal Pg", "", SystemUtil2.getSdkLibLanguageFromSystem().toString());
        }

        final LoginEntry errorInfo = errorInfoModel;

        // The dialog is kept in the static field so finish() can dismiss it.
        errorInfoDialog = new Dialog(activity, R.style.DialogTheme);
        errorInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = errorInfoDialog.getWindow();

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.START | Gravity.END | Gravity.CENTER_VERTICAL);
        }

        //showing dialog as full screen view
        errorInfoDialog.setContentView(R.layout.halo_activity_redirect_thirdparty);

        TextView infoMessage = errorInfoDialog.findViewById(R.id.redirect_infoTV);
        // getIndex supplies the message text, which is the string resource passed when the
        // LoginEntry was built.
        infoMessage.setText(errorInfo.getIndex());

        TextView cancelButton = errorInfoDialog.findViewById(R.id.cancel_btn);
        Button continueButton = errorInfoDialog.findViewById(R.id.continue_btn);

        // The dialog can be closed only by its two buttons.
        errorInfoDialog.setCancelable(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Continue first stores a token without a value for the current user and
                    // client, then restores the anchor alpha, opens getLabel as a URI, and clears
                    // the login fields; any exception is logged, and the dialog is dismissed in
                    // every case.
                    Token token = new Token(null, VariableKeeper.userID);
                    token.setClientID(VariableKeeper.currentClientID);
                    SystemUtil2.saveTokenToStorage(token, false);

                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().linkTracking(errorInfo.getLabel(), "Got it", "Body");
                    }
                    errorInfo.getAnchorView().setAlpha(1.0f);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(errorInfo.getLabel()));
                    errorInfo.getContext().startActivity(intent);
                    loginView.clearFields(isFromPriorScreen);
                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "", SystemUtil2.getSdkLibLanguage().toString());
                    }
                } catch (Exception e) {
                    LogUtil.LogMe("invalid redirect error uri");
                }

                // Dismissed outside the try, so a failed redirect still closes the dialog.
                errorInfoDialog.dismiss();

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Cancel", "Body");
                }
                // Cancel only restores the dimmed view and tracks the page; it stores nothing and
                // leaves the fields as they are.
                errorInfo.getAnchorView().setAlpha(1.0f);

                errorInfoDialog.dismiss();
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "", SystemUtil2.getSdkLibLanguage().toString());
                }
            }
        });

        errorInfoDialog.show();
    }

    /**
     * Describes a forgot ID or password web flow. getParameters builds its query string and also
     * sets returnURLDecoded and cancelUrl, so getReturnUrl and getCancelUrl return their real
     * values only after getParameters has run.
     */
    public static class ForgotFlowUrlParams {
        String domainUrl;
        String returnUrl = "";
        String returnURLDecoded = "";
        String cancelUrl = "";
        String userIDtoprepopulate = "";

        public ForgotFlowUrlParams(final String url, final String userIDtoprepopulate) {
            this.domainUrl = url;
            this.userIDtoprepopulate = userIDtoprepopulate;
        }

        public String getCancelUrl() {
            // Decodes the stored value in place, so each call decodes the previous result again;
            // before getParameters runs it decodes the empty default.
            cancelUrl = SystemUtil2.urlDecode(cancelUrl, VariableKeeper.charset);
            return cancelUrl;
        }

        /**
         * Builds the query string for the forgot flow: the return URL is either
         * VariableKeeper.returnURL or a generated authorize URL, and it is URL-encoded along with
         * the cancel URL. The language is es-us or en-us. The flow indicator FPWD or FID comes
         * from domainUrl. Exceptions during URL building are logged and the string is still
         * assembled from whatever was set.
         */
        public String getParameters() {
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            String parameters = "";
            String forgotPwdQueryLanguage = "";

            try {
                // A configured return URL containing "http" is used as it is, without a generated
                // nonce or state.
                if (!TextUtils.isEmpty(VariableKeeper.returnURL) && VariableKeeper.returnURL.toLowerCase().contains("http")) {
                    returnUrl = VariableKeeper.returnURL;

                } else {
                    String oauthUrl = "";
                    // Unlike getRegistrationUrl, an empty environment here gives an empty
                    // authorize base, as do CT and any unknown value.
                    if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("CT")) {
                        oauthUrl = "";
                    } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("PREPROD")) {
                        oauthUrl = "https://oidc.idp.login.example/mga/sps/oauth/oauth20/authorize?";
                    } else if (!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("prod")) {
                        oauthUrl = EndpointsManager.staged("https://oidc.idp.login.example") + "/mga/sps/oauth/oauth20/authorize?";
                    }
                    returnUrl = oauthUrl + "response_mode=fragment&nonce=" + SystemUtil2.generateRandomString10() + "&response_type=code&state=" + SystemUtil2.generateRandomString10() + "&scope=openid&client_id=" + VariableKeeper.currentClientID + "&redirect_uri=" + IntentConstants.redirectUri;
                }

                // The unencoded copy is kept for getReturnUrl before returnUrl is encoded for the
                // query.
                returnURLDecoded = returnUrl;

                returnUrl = SystemUtil2.urlEncode(returnUrl, VariableKeeper.charset);

                // A configured cancel URL containing "http" is encoded; otherwise the fixed
                // default cancel URL is encoded.
                if (!TextUtils.isEmpty(VariableKeeper.cancelURL) && VariableKeeper.cancelURL.toLowerCase().contains("http")) {
                    cancelUrl = VariableKeeper.cancelURL;
                    cancelUrl = SystemUtil2.urlEncode(cancelUrl, VariableKeeper.charset);
                } else {
                    cancelUrl = SystemUtil2.urlEncode("https://registration.cancel.example/", VariableKeeper.charset);
                }

                if (SystemUtil2.isSpanishLanguage()) {
                    forgotPwdQueryLanguage = "es-us";
                } else {
                    forgotPwdQueryLanguage = "en-us";
                }
            } catch (Exception e) {
                LogUtil.LogMe(TAG + e.getMessage());
            }

            // Forgot password flows (any domain other than the forgot user ID one)
            if (!domainUrl.equals(EndpointsManager.staged("https://identity.example") + "/identity-ui/fid/lander") && !domainUrl.equals("https://identity.example/identity-ui/fid/lander") && !domainUrl.equals(VariableKeeper.forgotUserDomain) && !domainUrl.equals("") && !domainUrl.equals("")) {
                LogUtil.LogMe(TAG + "origination_point=" + SystemUtil2.getOriginationPoint() + "&Return_URL=" + returnUrl +
                        "&Cancel_URL=" + cancelUrl + "&appName=" + VariableKeeper.currentClientID + "&lang=" + forgotPwdQueryLanguage
                        + "&tr_id=" + SystemUtil2.generateRandomString32() +
                        "&Flow_Indicator=FPWD&" + SSAFMetricsProvider.getInstance().getAdobe_MCID() + "&" + SSAFMetricsProvider.getInstance().addVisitorCookie() + "&" + "HaloSDK=Y"
                        + "device_type=" + "android" + "&userid=" + getUserID() + "&progtoken=" + VariableKeeper.authProgressToken);

                // The FPWD query includes progtoken from VariableKeeper.authProgressToken and a
                // fresh random tr_id; since the log line above draws its own tr_id, the logged
                // value differs from the one sent.
                parameters = "origination_point=" + SystemUtil2.getOriginationPoint() + "&Return_URL=" + returnUrl +
                        "&Cancel_URL=" + cancelUrl + "&appName=" + VariableKeeper.currentClientID + "&lang=" + forgotPwdQueryLanguage
                        + "&tr_id=" + SystemUtil2.generateRandomString32() +
                        "&Flow_Indicator=FPWD&" + SSAFMetricsProvider.getInstance().getAdobe_MCID() + "&" + SSAFMetricsProvider.getInstance().addVisitorCookie() + "&" + "HaloSDK=Y" + "&device_type=" + "android" + "&userid=" + getUserID() + "&progtoken=" + VariableKeeper.authProgressToken;
            } else {
                LogUtil.LogMe(TAG + "origination_point=" + SystemUtil2.getOriginationPoint() + "&Return_URL=" + returnUrl +
                        "&Cancel_URL=" + cancelUrl + "&appName=" + VariableKeeper.currentClientID + "&lang=" + forgotPwdQueryLanguage
                        + "&tr_id=" + SystemUtil2.generateRandomString32() +
                        "&Flow_Indicator=FID&" + SSAFMetricsProvider.getInstance().getAdobe_MCID() + "&" + SSAFMetricsProvider.getInstance().addVisitorCookie() + "&" + "HaloSDK=Y"
                        + "device_type=" + "android" + "&userid=" + getUserID());

                // Any domain equal to a forgot-user-ID address, the forgotUserDomain override or
                // an empty string takes this FID branch, which sends no progress token. For
                // example, a domainUrl equal to VariableKeeper.forgotUserDomain lands here.
                parameters = "origination_point=" + SystemUtil2.getOriginationPoint() + "&Return_URL=" + returnUrl +
                        "&Cancel_URL=" + cancelUrl + "&appName=" + VariableKeeper.currentClientID + "&lang=" + forgotPwdQueryLanguage
                        + "&tr_id=" + SystemUtil2.generateRandomString32() +
                        "&Flow_Indicator=FID&" + SSAFMetricsProvider.getInstance().getAdobe_MCID() + "&" + SSAFMetricsProvider.getInstance().addVisitorCookie() + "&" + "HaloSDK=Y"
                        + "&device_type=" + "android" + "&userid=" + getUserID();
            }
            return parameters;
        }

        public String getReturnUrl() {
            // Returns the return URL before encoding; it is empty until getParameters has run.
            return returnURLDecoded;
        }

        public String getUrl() {
            return domainUrl;
        }

        /**
         * User ID to prefill; empty for types 0 and 1 and set from extraInfo for type 2.
         */
        public String getUserID() {
            return userIDtoprepopulate;
        }

        public int getRequestMethod() {
            // Always returns 0.
            return 0;
        }
    }
}
