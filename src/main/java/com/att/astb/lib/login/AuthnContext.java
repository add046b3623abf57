package com.att.astb.lib.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.security.crypto.EncryptedSharedPreferences;

import com.att.astb.lib.authentication.DeviceAuthCallback;
import com.att.astb.lib.authentication.AuthMethodChooser;
import com.att.astb.lib.authentication.DeviceAuthenticator;
import com.att.astb.lib.comm.util.beans.AuthenticationRequest;
import com.att.astb.lib.comm.util.beans.DeviceUserInfo;
import com.att.astb.lib.comm.util.beans.MigrationResponse;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.AuthenticationResponse;
import com.att.astb.lib.comm.util.handler.ConfigButtonClickListener;
import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.login.biometric.BiometricAuth;
import com.att.astb.lib.services.TokenMigrationHelper;
import com.att.astb.lib.services.UserServiceInfoHelper;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.ui.LoginSavedSelectionActivity;
import com.att.astb.lib.ui.LoginUI;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.StringCipher;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.utils.XEnvManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * public wrapper for login context
 */
public final class AuthnContext {
    /**
     * Singleton entry point. Most settings and flow state live in static VariableKeeper fields, so
     * every flow in the process shares them.
     */
    private ConfigButtonClickListener configButtonClickListener;
    /**
     * Creation and replacement go through the synchronized getAuthnContext; DestroySDK clears this
     * field.
     */
    private static volatile AuthnContext authnContext;
    private static final String TAG = "AuthnContext";

    private AuthnContext() {
        setupVars();
    }

    private void addNewUserID(String new_userID) {
        if (LoginSdkSetup.getAppContext() != null) {
            Set<String> set = SystemUtil2.getUserIdSet();
            // The set is written back only when the id is new. An existing id leaves the store
            // untouched.
            if (!set.contains(new_userID)) {
                set.add(new_userID);
                EncryptedSharedPreferences sharedPreferences = SystemUtil2.getEncryptedPreferences("attsdk_default");
                // With no encrypted store the new id is not saved, and nothing is logged.
                if (sharedPreferences != null) {
                    sharedPreferences.edit()
                            .putStringSet("attsdk_userIDset", set)
                            .apply();

                    LogUtil.LogMe("add new user :" + new_userID + " into user id set successfully....");
                }
            } else {
                LogUtil.LogMe(" user :" + new_userID + " is already there int the sharedpreferences file....");
            }
        }
    }

    /**
     * get authnContext from app context
     *
     * @param context a valid android context instance.
     * @return api handler
     */
    public static synchronized AuthnContext getAuthnContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("app context is null");
        }

        // Only an Application instance is accepted, so the stored context is never an Activity or
        // Service.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("context object must be application context");
        }

        // The app context is stored before the instance is built because the constructor's
        // setupVars reads it. It is also replaced on every call, even when the instance already
        // exists.
        LoginSdkSetup.setAppContext(context);
        if (authnContext == null) {
            authnContext = new AuthnContext();
        }

        return authnContext;
    }


    public void DestroySDK() {
        if (LoginSdkSetup.getOAuthContext() != null) {
            LoginSdkSetup.getOAuthContext().destroyOAuthContext();
            LoginSdkSetup.setOAuthContext(null);
        }
        LoginSdkSetup.setSdkConfig(null);
        // Once the singleton is cleared, the next getAuthnContext call builds a new instance and
        // measures the screen again. initialize must then run again, since the OAuth context and
        // config were cleared above.
        authnContext = null;
    }


    /**
     * is biometric enable or not
     *
     * @return Boolean - true for biometric enable, false for biometric disable
     */
    public Boolean isBiometricEnabled() {
        return BiometricAuth.isBiometricEnabled(LoginSdkSetup.getAppContext());
    }

    /**
     * is password fallback enable or not
     *
     * @return Boolean - true for fall back enable, false for fall back disable
     */
    public Boolean isFallbackToDevicePasswordEnabled() {
        return BiometricAuth.isPasswordFallbackEnabled(LoginSdkSetup.getAppContext());
    }

    /**
     * get the current SDK config
     *
     * @param Context - a valid android context instance
     * @return SDK Config - current SDK config
     */
    public ConsumerSdkConfig getSDKConfig(Context Context) {
        return LoginSdkSetup.getSdkConfig();
    }

    /**
     * get the current stack which is used in SSAF  header data
     *
     * @return String - SSAF stack value
     */
    public String getSSAFStack() {
        return SSAFMetricsProvider.getInstance().getSSAFStack();
    }

    /**
     * get the time out for SSAF stack
     *
     * @return time out value
     */
    public int getTimeOutForSSAFStack() {
        return SSAFMetricsProvider.getInstance().getSSAFTimeOut();
    }


    private String getJson(String base64EncodedString) {
        // URL_SAFE decoding reads the '-' and '_' alphabet that token parts use in place of '+'
        // and '/'.
        byte[] data = Base64.decode(base64EncodedString, Base64.URL_SAFE);
        return new String(data, StandardCharsets.UTF_8);
    }


    /**
     * get the logged in userID from id_token
     *
     * @param String - id_token
     * @return String - the "sub" claim of the id_token, or blank string if it cannot be decoded
     */
    public String getUserId(String id_token) {

        String userID = "";
        try {
            // The token's second dot-separated part is decoded; for "a.b.c" that is "b". A token
            // with no dot, a null token, or a part that is not JSON ends in the catch and yields
            // "".
            String[] split_string = id_token.split("\\.");
            String base64EncodedHeader = split_string[1];
            JSONObject js = new JSONObject(getJson(base64EncodedHeader));
            userID = js.optString("sub", "");

        } catch (Exception e) {
            LogUtil.LogMe("AuthnContext: XID_PassWordAuthentication : id_token decode exception - " + e.toString());
        }

        return userID;
    }

    /**
     * initiate AuthnContext - This should always be called after AuthnContext object initialization
     *
     * @param sdkCfg - sdk configuration with client id, environment and language
     */
    public void initialize(ConsumerSdkConfig sdkCfg) {

        if (sdkCfg == null) {
            throw new IllegalArgumentException("invalid configuration");
        }

        // Client id, environment and language are set before initHaloCoreSDK, whose log line reads
        // the environment string that setUpEnv sets.
        setUpAppID(sdkCfg.getCurrentClientId());
        setUpEnv(sdkCfg.getCurrentEnv());
        // setUpLanguage calls name() on the language outside the try below, so a null language
        // throws here whenever the app context is set.
        setUpLanguage(sdkCfg.getCurrentLanguage());

        // initialize HALOCoreSDK
        initHaloCoreSDK(sdkCfg);

        try {
            // move saved user ids from plain to encrypted preferences
            SharedPreferences service_privatePreferences = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
            if (service_privatePreferences != null) {

                Set<String> encryptedSet = service_privatePreferences.getStringSet("attsdk_userIDset", null);
                String encryptedLastUser = service_privatePreferences.getString("thelastloginuserid", null);

                // The move starts only when the plain file still holds a user id set or a
                // non-empty last user id. Once moved, both reads return null and the block is
                // skipped.
                if (encryptedSet != null || !TextUtils.isEmpty(encryptedLastUser)) {
                    // The plain entries are removed only after the encrypted writes, so this move
                    // runs again until it succeeds. Any exception from here on is only logged by the catch below.
                    StringCipher stringCipher = new StringCipher(LoginSdkSetup.getAppContext());
                    Set<String> decryptedSet = stringCipher.decryptSet(encryptedSet);
                    String decryptedLastUser = stringCipher.decrypt2(encryptedLastUser);

                    // The same key names are written here so that getInfoForLastLoginId and
                    // addNewUserID find the moved values in the encrypted store.
                    EncryptedSharedPreferences encryptedSharedPreferences = SystemUtil2.getEncryptedPreferences("attsdk_default");

                    if (encryptedSharedPreferences != null) {
                        if (decryptedSet != null) {
                            encryptedSharedPreferences.edit()
                                    .putStringSet("attsdk_userIDset", decryptedSet)
                                    .apply();

                        }

                        if (!TextUtils.isEmpty(decryptedLastUser)) {
                            encryptedSharedPreferences.edit()
                                    .putString("thelastloginuserid", decryptedLastUser)
                                    .apply();

                        }

                        service_privatePreferences.edit().remove("attsdk_userIDset")
                                .remove("thelastloginuserid")
                                .apply();
                    }
                }
            }
        } catch (Exception ex) {
            LogUtil.LogMe(ex.toString());
        }
    }

    /**
     * initiate AuthnContext on a background thread
     *
     * @param sdkCfg   - sdk configuration with client id, environment and language
     * @param listener - notified on the main thread once the work has finished
     */
    public void initialize(ConsumerSdkConfig sdkCfg, InitializationListener listener) {

        if (sdkCfg == null || listener == null) {
            throw new IllegalArgumentException("invalid configuration");
        }

        // Each call creates its own single-thread executor.
        ExecutorService mExecutor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            // The try around execute catches only a failure to schedule the task. An exception
            // thrown inside the task is not caught there.
            mExecutor.execute(() -> {
                setUpAppID(sdkCfg.getCurrentClientId());
                setUpEnv(sdkCfg.getCurrentEnv());
                setUpLanguage(sdkCfg.getCurrentLanguage());

                // initialize HALOCoreSDK
                initHaloCoreSDK(sdkCfg);

                // move saved user ids from plain to encrypted preferences
                SharedPreferences service_privatePreferences = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
                if (service_privatePreferences != null) {

                    Set<String> encryptedSet = service_privatePreferences.getStringSet("attsdk_userIDset", null);
                    String encryptedLastUser = service_privatePreferences.getString("thelastloginuserid", null);

                    if (encryptedSet != null || !TextUtils.isEmpty(encryptedLastUser)) {
                        StringCipher stringCipher = new StringCipher(LoginSdkSetup.getAppContext());
                        Set<String> decryptedSet = stringCipher.decryptSet(encryptedSet);
                        String decryptedLastUser = stringCipher.decrypt2(encryptedLastUser);

                        EncryptedSharedPreferences encryptedSharedPreferences = SystemUtil2.getEncryptedPreferences("attsdk_default");

                        if (encryptedSharedPreferences != null) {
                            if (decryptedSet != null) {
                                encryptedSharedPreferences.edit()
                                        .putStringSet("attsdk_userIDset", decryptedSet)
                                        .apply();
                            }

                            if (!TextUtils.isEmpty(decryptedLastUser)) {
                                encryptedSharedPreferences.edit()
                                        .putString("thelastloginuserid", decryptedLastUser)
                                        .apply();
                            }

                            service_privatePreferences.edit().remove("attsdk_userIDset")
                                    .remove("thelastloginuserid")
                                    .apply();
                        }
                    }
                }

                // This is posted only after the background work above has finished.
                mainHandler.post(() -> listener.onComplete());
            });
            mExecutor.shutdown();
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
        }
    }

    private void initHaloCoreSDK(ConsumerSdkConfig sdkCfg) {
        LogUtil.LogMe("Initialize HaloCoreSDK.." + VariableKeeper.environment);

        // Any earlier OAuth context is destroyed first, so only the one created by this setup
        // remains.
        if (LoginSdkSetup.getOAuthContext() != null) {
            LoginSdkSetup.getOAuthContext().destroyOAuthContext();
            LoginSdkSetup.setOAuthContext(null);
        }

        // reset flow state before a new setup
        VariableKeeper.authProgressToken = "";
        VariableKeeper.trId = "";
        VariableKeeper.iam_on = "";

        VariableKeeper.qrPushFlow = false;
        VariableKeeper.pushSMSFlow = false;

        // Only the constructor's effect is used; the instance is not kept here.
        new LoginSdkSetup(sdkCfg);
    }

    /**
     * re-authenticate the most recent user
     *
     * @param boolean passed on to the re-auth screen
     */
    public void authAuthRelogin(boolean forgotPasswordEnable, boolean UA_MA_Update, SDKTokenResponser sdkTokenResponser) {
        authAuthRelogin(forgotPasswordEnable, UA_MA_Update, sdkTokenResponser, null);
    }

    /**
     * re-authenticate the most recent user
     *
     * @param boolean passed on to the re-auth screen
     */
    public void authAuthRelogin(boolean forgotPasswordEnable, boolean UA_MA_Update, SDKTokenResponser sdkTokenResponser, ShapeSecurity shapeSecurity) {
        // The responder is stored before any check, so it is already set when any branch below
        // runs.
        VariableKeeper.sdkTokenResponser = sdkTokenResponser;
        if (LoginSdkSetup.getAppContext() != null) {
            // get the current logged in user Id
            FetchUserInfoListener fetchUserInfoListener = new FetchUserInfoListener() {
                @Override
                public void onSucess(userLogonInfo loggedInUserInfo) {
                    // The recent-user lookup gives null when no user is saved or the client id
                    // differs. Both cases, and a user without a token, report 201.9.
                    if (loggedInUserInfo != null && loggedInUserInfo.getToken() != null) {
                        VariableKeeper.userID = loggedInUserInfo.getUserid();
                        LoginUI.showReAuthOrDoUpdate(forgotPasswordEnable, shapeSecurity);
                    } else {
                        SystemUtil2.sendErrorResponse("201.9", ErrorInfoHelper.getErrorMessage("201.9"));

                        new ErrorLogger().sendErrorLog("", "",
                                "USER_NOT_FOUND_ERROR",
                                "",
                                "201.9",
                                ErrorInfoHelper.getErrorText("201.9"),
                                "SDK_FAILURE", "");
                    }
                }
            };

            GetMostRecentUserInfo(fetchUserInfoListener, shapeSecurity);

        } else {
            SystemUtil2.sendErrorResponse("1001", "Context object is null");
        }
    }

    /**
     * re-authenticate the given user
     *
     * @param boolean passed on to the re-auth screen
     * @param String  userID which you want to perform re auth
     */
    public void authAuthRelogin(boolean forgotPasswordEnable, boolean UA_MA_Update, String userName, SDKTokenResponser sdkTokenResponser) {
        authAuthRelogin(forgotPasswordEnable, UA_MA_Update, userName, sdkTokenResponser, null);
    }

    /**
     * re-authenticate the given user
     *
     * @param boolean passed on to the re-auth screen
     * @param String  userID which you want to perform re auth
     */
    public void authAuthRelogin(boolean forgotPasswordEnable, boolean UA_MA_Update, String currentLoggedInUserName, SDKTokenResponser sdkTokenResponser, ShapeSecurity shapeSecurity) {
        VariableKeeper.sdkTokenResponser = sdkTokenResponser;

        if (LoginSdkSetup.getAppContext() != null) {
            // The given name is resolved to a saved user id first; an unknown name reports 201.9.
            String userID = SystemUtil2.findMatchingUserId(currentLoggedInUserName);
            if (!TextUtils.isEmpty(userID)) {

                // check clientID
                StringCipher stringCipher = new StringCipher(LoginSdkSetup.getAppContext());
                userLogonInfo _userLogonInfo = SystemUtil2.getUserLogonInfo(userID);

                if (_userLogonInfo != null && _userLogonInfo.getClientID() != null) {
                    // A stored client id that differs from the current one is treated as an
                    // unknown user. A null stored client id, or no stored info at all, lets the
                    // re-auth go ahead.
                    if (!_userLogonInfo.getClientID().equals(VariableKeeper.currentClientID)) {
                        SystemUtil2.sendErrorResponse("201.9", ErrorInfoHelper.getErrorMessage("201.9"));
                        new ErrorLogger().sendErrorLog("", "",
                                "USER_NOT_FOUND_ERROR",
                                currentLoggedInUserName,
                                "201.9",
                                ErrorInfoHelper.getErrorText("201.9"),
                                "SDK_FAILURE", "");
                        return;
                    }
                }
                // the client matches, so perform the re-auth for this user
                VariableKeeper.userID = userID;
                LoginUI.showReAuthOrDoUpdate(forgotPasswordEnable, shapeSecurity);
            } else {
                SystemUtil2.sendErrorResponse("201.9", ErrorInfoHelper.getErrorMessage("201.9"));
                new ErrorLogger().sendErrorLog("", "",
                        "USER_NOT_FOUND_ERROR",
                        currentLoggedInUserName,
                        "201.9",
                        ErrorInfoHelper.getErrorText("201.9"),
                        "SDK_FAILURE", "");
            }
        } else {
            SystemUtil2.sendErrorResponse("1001", "Context object is null");
        }
    }


    /**
     * replace a saved user id with a new one (multiple id clients only)
     *
     * @param currentLoggedInUserName user id whose data is removed
     * @param new_UserName_MSISDN     user id to add
     * @param appPayLoad              not used
     */
    public void userIDUpdateHandler(String currentLoggedInUserName, String new_UserName_MSISDN, String appPayLoad) {

        if (VariableKeeper.currentInvoker != null) {
            // Only a multiple-id invoker may swap ids; any other invoker only logs.
            if (HaloCSDKInvokerID.MULTIPLE_ID_CLIENT.equals(VariableKeeper.currentInvoker)) {
                // The new id is added only if removing the old user's data succeeded. Both names
                // are trimmed, so a null name throws.
                if (SystemUtil2.removeUserData(currentLoggedInUserName.trim())) {
                    addNewUserID(new_UserName_MSISDN.trim());
                }
            } else {
                LogUtil.LogMe(AuthnContext.class.getCanonicalName() + " This API is only available for myAtt.");
            }
        } else {
            LogUtil.LogMe(AuthnContext.class.getCanonicalName() + " Invalid invokerID");
        }
    }

    /**
     * enable/disable goPhone redirect for prepaid user
     *
     * @param boolean show/hide redirect to GoPhone
     */
    public void allowGoPhoneRedirect(boolean allowGoPhoneRedirect) {
        VariableKeeper.showPrepaidRedirect = allowGoPhoneRedirect;
    }


    /**
     * get the saved user if exactly one user is kept signed in
     *
     * @return that user's information, or null
     */
    public userLogonInfo checkIfSingleSavedUser() {

        userLogonInfo _userLogonInfo = null;

        if (LoginSdkSetup.getAppContext() != null) {

            int total_keep_sign_in_user = 0;
            String temp_username = "";

            Set<String> usernamesSet = SystemUtil2.getUserIdSet();
            if ((null != usernamesSet) && (usernamesSet.size() > 0)) {

                for (String username : usernamesSet) {
                    SharedPreferences service_privatePreferences = SystemUtil2.getUserPreferences(username);
                    if (service_privatePreferences != null) {
                        boolean save_flag = service_privatePreferences.getBoolean("KeepMeSignedIn", false);
                        if (save_flag) {
                            total_keep_sign_in_user++;
                            temp_username = username;
                        }
                    }
                }

                // Exactly one keep-signed-in user is required; with none or with several the
                // result is null. For example, three saved ids flagged true, false, true give a
                // count of 2, so null is returned.
                if (total_keep_sign_in_user == 1) {
                    _userLogonInfo = SystemUtil2.getUserLogonInfo(temp_username);
                }

            }
        }

        return removeSensitiveDataFromUserInfo(_userLogonInfo);
    }


    /**
     * device authentication for third party devices
     *
     * @param authenticationRequest - AuthenticationRequest
     * @param responder             - receives the result
     */
    public void thirdPartyDeviceAuthentication(AuthenticationRequest authenticationRequest, AuthenticationResponse responder) {
        thirdPartyDeviceAuthentication(authenticationRequest, responder, null);
    }


    /**
     * device authentication for third party devices
     *
     * @param authenticationRequest - AuthenticationRequest Model Object
     * @param responder             - receives the result
     * @param shapeSecurity         - Optional ShapeSecurity Object to add security
     */
    public void thirdPartyDeviceAuthentication(AuthenticationRequest authenticationRequest, AuthenticationResponse responder, ShapeSecurity shapeSecurity) {

        String clientID = VariableKeeper.currentClientID;
        String redirectURI = IntentConstants.redirectUri;

        // The request may be null. Its client id and redirect URI replace the defaults only when
        // they are non-empty.
        if (authenticationRequest != null) {
            if (!TextUtils.isEmpty(authenticationRequest.clientID)) {
                clientID = authenticationRequest.clientID;
            }

            if (!TextUtils.isEmpty(authenticationRequest.redirectURI)) {
                redirectURI = authenticationRequest.redirectURI;
            }
        }

        // Device authentication is tried only when isAttSim is true. Otherwise the failure is
        // reported at once, with the same 3002 error used as the default below.
        if (SystemUtil2.isAttSim()) {
            Set<AuthenticationMethod> supportedAuthMethods = new HashSet<>();
            supportedAuthMethods.add(AuthenticationMethod.EAP_AUTH);
            supportedAuthMethods.add(AuthenticationMethod.SNAP);

            DeviceAuthenticator deviceAuthenticator = new DeviceAuthenticator(new DeviceAuthCallback() {
                @Override
                public void onSuccess(AuthsvcResponse authsvcResponse, JSONObject oidcJson, DeviceAuthenticator.DeviceAuthType deviceAuthType) {
                    String ctnId = SystemUtil2.getCtnId(oidcJson);
                    // The success result carries only the CTN id from the OIDC data and the access
                    // token.
                    String AuthorizationToken = authsvcResponse.getAccess_token();
                    DeviceUserInfo deviceUserInfo = new DeviceUserInfo(ctnId, AuthorizationToken);
                    responder.onSuccess(deviceUserInfo);
                }

                @Override
                public void onFailed(AuthsvcError authsvcError, JSONObject oidcJson, String errorCode, DeviceAuthenticator.DeviceAuthType deviceAuthType) {
                    SDKError sdkError = new SDKError("3002", "Unable to perform device authentication", "DEVICE_AUTH_FAILED");
                    // A non-empty error code from the authenticator replaces the generic 3002
                    // error with that code's message and description.
                    if (!TextUtils.isEmpty(errorCode)) {
                        sdkError = new SDKError(errorCode, ErrorInfoHelper.getErrorMessage(errorCode), ErrorInfoHelper.getErrorText(errorCode));
                    }

                    responder.onFailure(sdkError);
                    // The error is logged after the responder has been told, using the transaction
                    // id and iam_on values held at that moment.
                    new ErrorLogger().sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on,
                            "THIRD_PARTY_AUTH_FAILURE",
                            "", sdkError.getError_code(), sdkError.getError_description(), "SDK_FAILURE", "");
                }
            }, supportedAuthMethods, clientID, redirectURI, shapeSecurity);
            deviceAuthenticator.performDeviceAuth();
        } else {
            responder.onFailure(new SDKError("3002", "Unable to perform device authentication", "DEVICE_AUTH_FAILED"));
        }
    }


    /**
     * SDK level logout for all users.
     */
    public void initiateUserLogout() {
        SystemUtil2.logoutAllUsers(null);
    }


    /**
     * Asynch API to get the recent user data. userInfo will have MA/UA token after signing in or fresh login
     *
     * @param listener note: this callback will be triggered even if there is no recent user data
     */
    public void GetMostRecentUserInfo(FetchUserInfoListener listener) {
        GetMostRecentUserInfo(listener, null);
    }

    /**
     * Asynch API to get the recent user data. userInfo will have MA/UA token after signing in or fresh login
     *
     * @param listener      note: this callback will be triggered even if there is no recent user data
     * @param shapeSecurity Optional ShapeSecurity Object to add security
     */
    public void GetMostRecentUserInfo(FetchUserInfoListener listener, ShapeSecurity shapeSecurity) {
        // The listener gets null in every case where no usable user is found: no context, no last
        // user, or a stored client id that is null or differs from the current one.
        if (LoginSdkSetup.getAppContext() != null) {
            userLogonInfo userInfo = getInfoForLastLoginId();
            if (userInfo == null || userInfo.getClientID() == null || (!userInfo.getClientID().equals(VariableKeeper.currentClientID))) {
                listener.onSucess(null);
            } else {
                List<userLogonInfo> _userLogonInfo = new ArrayList<>();
                _userLogonInfo.add(userInfo);
                // The service info lookup is given a one-element list. Only its first result is
                // passed on, with tokens stripped.
                UserServiceInfoHelper.fetchServiceInfo(_userLogonInfo, true,false, new UserServiceInfoHelper.ServiceInfoCallback() {
                    @Override
                    public void onResponse(List<userLogonInfo> userInfo, String error) {
                        if (userInfo != null && userInfo.size() > 0) {
                            listener.onSucess(removeSensitiveDataFromUserInfo(userInfo.get(0)));
                        } else {
                            listener.onSucess(null);
                        }
                    }
                });
            }
        } else {
            listener.onSucess(null);
        }
    }

    private void setupVars() {
        // Nothing is measured without an app context. Any exception is swallowed and leaves the
        // screen fields as they were.
        if (LoginSdkSetup.getAppContext() != null) {
            try {

                WindowManager wmManager = (WindowManager) LoginSdkSetup.getAppContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wmManager.getDefaultDisplay().getMetrics(metrics);
                VariableKeeper.density = metrics.density;
                VariableKeeper.screenWidthPixel = metrics.widthPixels;
                VariableKeeper.screenHeightPixel = metrics.heightPixels;
                VariableKeeper.screenResolution = VariableKeeper.screenWidthPixel * VariableKeeper.screenHeightPixel;
                // Width and height are swapped when needed, so width is always the shorter side
                // whatever the orientation. For example, 1920 by 1080 pixels stores width 1080 and
                // height 1920. The resolution product, 2,073,600, is the same either way.
                if (VariableKeeper.screenWidthPixel > VariableKeeper.screenHeightPixel) {
                    int temp = VariableKeeper.screenWidthPixel;
                    VariableKeeper.screenWidthPixel = VariableKeeper.screenHeightPixel;
                    VariableKeeper.screenHeightPixel = temp;
                }
                VariableKeeper.screenWidthDip = SystemUtil2.dpToPx(LoginSdkSetup.getAppContext(), VariableKeeper.screenWidthPixel);
                VariableKeeper.screenHeightDip = SystemUtil2.dpToPx(LoginSdkSetup.getAppContext(), VariableKeeper.screenHeightPixel);
                String message = "screenResolution:" + VariableKeeper.screenResolution + ",density:" + VariableKeeper.density + ",screenWidthPixel:" + VariableKeeper.screenWidthPixel + ",screenHeightPixel:" + VariableKeeper.screenHeightPixel + ",screenWidthDip:" + VariableKeeper.screenWidthDip + ",screenHeightDip:" + VariableKeeper.screenHeightDip + ",xdpi:" + metrics.xdpi + ",ydpi:" + metrics.ydpi;
                LogUtil.LogMe(message);
            } catch (Exception exception) {
            }
        }
    }

    /**
     * tell the SDK whether the client has two factor authentication enabled
     *
     * @param hasClientSetTwoFactorToEnabled true if enabled by the client
     */
    public void setClient2FAEnabled(boolean hasClientSetTwoFactorToEnabled) {
        VariableKeeper.hasClientSetTwoFactorToEnabled = hasClientSetTwoFactorToEnabled;
    }

    /**
     * show user id masking on login screen
     *
     * @param useridMaskRequired mask the user id on login screen
     */
    public void useridMaskRequired(boolean useridMaskRequired) {
        VariableKeeper.userID_Masking = useridMaskRequired;
    }

    /**
     * show user id on login screen
     *
     * @param userIDEditable tru will allow the client to overwrite userID text. if false then the userID will be auto populated and not editable
     */
    public void useridEditable(boolean userIDEditable) {
        VariableKeeper.userID_Editable = userIDEditable;
    }

    /**
     * show/hide logo on login screen
     *
     * @param loginLogoEnable logo on login screen
     */
    public void enableLoginLogo(boolean loginLogoEnable) {
        VariableKeeper.showLoginLogo = loginLogoEnable;
    }

    /**
     * set the forgot userName domain
     *
     * @param foregotUserDomain domain string for forgot userName
     */
    public void setForgotUserDomain(String foregotUserDomain) {
        LogUtil.LogMe("setForgotUserDomain value : " + foregotUserDomain);
        // An empty value is ignored and the previous domain is kept. The same holds for the other
        // domain and URL setters below.
        if (!TextUtils.isEmpty(foregotUserDomain)) {
            VariableKeeper.forgotUserDomain = foregotUserDomain;
        }
    }

    /**
     * set the forgot password domain
     *
     * @param forgotPasswordDomain forgot password domain
     */
    public void setForgotPWDomain(String forgotPasswordDomain) {
        LogUtil.LogMe("setForgotPWDomain value : " + forgotPasswordDomain);
        if (!TextUtils.isEmpty(forgotPasswordDomain)) {
            VariableKeeper.forgotPWDDomain = forgotPasswordDomain;
        }
    }

    /**
     * set the forgot password domain for re auth/update flow
     *
     * @param forgotPasswordDomainFor_ReAuth_UpdateFlow set the forgot password domain for re auth/update flow
     */
    public void setForgotPWReAuthDomain(String forgotPasswordDomainFor_ReAuth_UpdateFlow) {
        LogUtil.LogMe("setForgotPWReAuthDomain value : " + forgotPasswordDomainFor_ReAuth_UpdateFlow);
        if (!TextUtils.isEmpty(forgotPasswordDomainFor_ReAuth_UpdateFlow)) {
            VariableKeeper.forgotPWDReAuthDomain = forgotPasswordDomainFor_ReAuth_UpdateFlow;
        }
    }

    /**
     * set the registration domain
     *
     * @param registrationDomain set the registration domain
     */
    public void setRegistrationDomain(String registrationDomain) {
        LogUtil.LogMe("setRegistrationDomain value : " + registrationDomain);
        if (!TextUtils.isEmpty(registrationDomain)) {
            VariableKeeper.registrationDomain = registrationDomain;
        }
    }


    /**
     * set the prepaid registration domain
     *
     * @param prepaidRegistrationDomain prepaid registration domain
     */
    public void setPrepaidRegistrationDomain(String prepaidRegistrationDomain) {
        LogUtil.LogMe("setPrepaidRegistrationDomain value : " + prepaidRegistrationDomain);
        if (!TextUtils.isEmpty(prepaidRegistrationDomain)) {
            VariableKeeper.prepaidRegistrationDomain = prepaidRegistrationDomain;
        }
    }

    /**
     * set the origination point
     *
     * @param OriginationPoint origination point
     */
    public void setOriginationPoint(String OriginationPoint) {
        LogUtil.LogMe("setOriginationPoint value : " + OriginationPoint);
        if (!TextUtils.isEmpty(OriginationPoint)) {
            VariableKeeper.originationPoint = OriginationPoint;
        }
    }

    /**
     * set cancel url
     *
     * @param cancelURL set cancel url
     */
    public void setCancelURL(String cancelURL) {
        LogUtil.LogMe("setCancelURL value : " + cancelURL);
        if (!TextUtils.isEmpty(cancelURL)) {
            VariableKeeper.cancelURL = cancelURL;
        }
    }

    /**
     * set return url
     *
     * @param returnURL set return url
     */
    public void setReturnURL(String returnURL) {
        LogUtil.LogMe("setReturnURL value : " + returnURL);
        if (!TextUtils.isEmpty(returnURL)) {
            VariableKeeper.returnURL = returnURL;
        }
    }

    public void setUpAppID(String clientID) {
        // An empty client id is ignored. The previous one then stays both in memory and in
        // "ParameterConfig".
        if (LoginSdkSetup.getAppContext() != null && !TextUtils.isEmpty(clientID)) {
            VariableKeeper.currentClientID = clientID;
            SharedPreferences sharedPreferences = LoginSdkSetup.getAppContext().getSharedPreferences("ParameterConfig",
                    Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("current_clientID", clientID).apply();
        }
    }

    public void setUpEnv(XEnv xEnv) {
        // The environment is saved as passed, null included, before the mapping below.
        XEnvManager.SaveUpdateCurrentXEnv(LoginSdkSetup.getAppContext(), xEnv);
        // Null, NONE and PROD all map to "prod". A value not listed below leaves the environment
        // string as it was.
        if (xEnv == null || xEnv.equals(XEnv.NONE) || xEnv.equals(XEnv.PROD)) {
            VariableKeeper.environment = "prod";
        } else if (xEnv.equals(XEnv.ST)) {
            VariableKeeper.environment = "ST";
        } else if (xEnv.equals(XEnv.CT)) {
            VariableKeeper.environment = "CT";
        } else if (xEnv.equals(XEnv.IT)) {
            VariableKeeper.environment = "IT";
        } else if (xEnv.equals(XEnv.DEV)) {
            VariableKeeper.environment = "DEV";
        } else if (xEnv.equals(XEnv.PREPROD)) {
            VariableKeeper.environment = "PREPROD";
        }
    }

    public void setUpLanguage(SDKLIB_LANGUAGE defaultLanguage) {
        // The language is saved by name in the plain "attsdk_default" file, and a null language
        // throws at name().
        if (LoginSdkSetup.getAppContext() != null) {
            SharedPreferences sharedPreferences = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default",
                    Context.MODE_PRIVATE);
            LogUtil.LogMe("the language is :" + defaultLanguage.name());
            sharedPreferences.edit().putString("sdkliblanguage", defaultLanguage.name()).apply();
        }
    }


    /**
     * enable biometric auth
     *
     * @param enable enable/disbale biometric flow
     *
     */
    public void setBiometricEnable(boolean enable) {
        BiometricAuth.setBiometricEnabled(enable, LoginSdkSetup.getAppContext());
    }

    /**
     * if biometric fails then fall though with password
     *
     * @param allowFallback fall through otion
     *
     */
    public void shouldFallbackToDevicePassword(boolean allowFallback) {
        BiometricAuth.setPasswordFallbackEnabled(allowFallback, LoginSdkSetup.getAppContext());
    }


    public void initiateUserLogout(String userID) {
        SystemUtil2.logoutUser(userID);
    }

    private userLogonInfo getInfoForLastLoginId() {

        userLogonInfo _userLogonInfo = null;

        try {
            EncryptedSharedPreferences service_privatePreferences = SystemUtil2.getEncryptedPreferences("attsdk_default");

            if (service_privatePreferences != null) {

                String last_login_userid = service_privatePreferences.getString("thelastloginuserid", null);

                if (!TextUtils.isEmpty(last_login_userid)) {

                    String userID = SystemUtil2.findMatchingUserId(last_login_userid);

                    if (!TextUtils.isEmpty(userID)) {
                        _userLogonInfo = SystemUtil2.getUserLogonInfo(userID);
                    }
                }
            }
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
            // A SecurityException while reading the encrypted store deletes the whole preferences
            // file named "attsdk_default". That file also holds the language written by
            // setUpLanguage, and later reads of it start empty.
            if (ex instanceof SecurityException) {
                LoginSdkSetup.getAppContext().deleteSharedPreferences("attsdk_default");
            }
        }

        return _userLogonInfo;
    }

    /**
     * The token fields are blanked on the given object itself, not on a copy. Fields other than
     * the four cleared here are left as they are. A null argument returns null.
     */
    private userLogonInfo removeSensitiveDataFromUserInfo(userLogonInfo theInfo) {
        if (theInfo != null) {
            theInfo.setId_token("");
            theInfo.setTempRefreshTokenHolder("");

            if (theInfo.getToken() != null) {
                theInfo.getToken().setId_token("");
                theInfo.getToken().setRefresh_token("");
            }
        }
        return theInfo;
    }

    /**
     * Every element must be non-null, since a null entry throws. A null or empty list is returned
     * unchanged.
     */
    private List<userLogonInfo> removeSensitiveDataFromUserInfoList(List<userLogonInfo> listOfInfo) {
        if (listOfInfo != null && listOfInfo.size() > 0) {
            for (userLogonInfo theInfo : listOfInfo) {
                theInfo.setId_token("");
                theInfo.setTempRefreshTokenHolder("");

                if (theInfo.getToken() != null) {
                    theInfo.getToken().setId_token("");
                    theInfo.getToken().setRefresh_token("");
                }
            }
        }
        return listOfInfo;
    }


    /**
     * get the current logged in user info using userName
     *
     * @param userName is the username of the user to be fetched.
     * @return user info object
     */
    public userLogonInfo GetUserInfo(String userName) {
        return GetUserInfo(userName, null);
    }

    /**
     * get the current logged in user info using userName
     *
     * @param shapeSecurity  Optional ShapeSecurity Object to add security
     * @param userName       is the username of the user to be fetched.
     * @return user info object
     */
    public userLogonInfo GetUserInfo(String userName, ShapeSecurity shapeSecurity) {

        userLogonInfo userLogonInfo = null;


        if (!TextUtils.isEmpty(userName) && LoginSdkSetup.getAppContext() != null) {
            String userID = SystemUtil2.findMatchingUserId(userName);
            if (!TextUtils.isEmpty(userID)) {
                userLogonInfo = SystemUtil2.getUserLogonInfo(userID);
                // Unlike the asynchronous GetUserInfo, a null stored client id is accepted here;
                // only a differing one turns the result into null.
                if (userLogonInfo != null && userLogonInfo.getClientID() != null &&
                        !userLogonInfo.getClientID().equals(VariableKeeper.currentClientID)) {
                    userLogonInfo = null;
                }
                // Both an unknown user and a client mismatch log error 205.7. An empty name or a
                // missing context returns null without logging.
                if (userLogonInfo == null) {
                    new ErrorLogger().sendErrorLog("", "",
                            "USER_NOT_FOUND_ERROR",
                            userName,
                            "205.7",
                            ErrorInfoHelper.getErrorText("205.7"),
                            "SDK_FAILURE", "");
                }
            } else {
                new ErrorLogger().sendErrorLog("", "",
                        "USER_NOT_FOUND_ERROR",
                        userName,
                        "205.7",
                        ErrorInfoHelper.getErrorText("205.7"),
                        "SDK_FAILURE", "");
            }
        }


        return removeSensitiveDataFromUserInfo(userLogonInfo);
    }


    /**
     * get the saved users for multiple id clients, without sensitive token data
     *
     * @return list of user info, or null
     */
    public List<userLogonInfo> acquireAllUsers() {

        List<userLogonInfo> userList = null;
        // Only a multiple-id invoker gets the list; for any other invoker the result is null.
        if (LoginSdkSetup.getAppContext() != null && LoginSdkSetup.getSdkConfig() != null && LoginSdkSetup.getSdkConfig().getCurrentInvokerID() != null && LoginSdkSetup.getSdkConfig().getCurrentInvokerID() == HaloCSDKInvokerID.MULTIPLE_ID_CLIENT) {
            userList = SystemUtil2.getKeepSignedInUsers();
        }
        return removeSensitiveDataFromUserInfoList(userList);
    }


    /**
     * Asynch API to get the saved users for multiple id clients, without sensitive token data.
     *
     * @param listener will be the callback interface for this operation. Note : provide valid implementation
     */
    public void acquireAllUsers(FetchListOfUsersListener listener) {

        ExecutorService mExecutor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mExecutor.execute(() -> {

            List<userLogonInfo> userList = null;
            if (LoginSdkSetup.getAppContext() != null && LoginSdkSetup.getSdkConfig() != null && LoginSdkSetup.getSdkConfig().getCurrentInvokerID() != null && LoginSdkSetup.getSdkConfig().getCurrentInvokerID() == HaloCSDKInvokerID.MULTIPLE_ID_CLIENT) {
                userList = SystemUtil2.getKeepSignedInUsers();
            }

            // An empty list is reported as null, the same as for an invoker that is not
            // multiple-id.
            if (userList != null && userList.size() > 0) {
                UserServiceInfoHelper.fetchServiceInfo(userList, true,false, new UserServiceInfoHelper.ServiceInfoCallback() {
                    @Override
                    public void onResponse(List<userLogonInfo> userInfo, String error) {
                        // The service info result is posted to the main thread before the listener
                        // sees it.
                        mainHandler.post(() -> {
                            listener.onResponse(removeSensitiveDataFromUserInfoList(userInfo));
                        });
                    }
                });
            } else {
                mainHandler.post(() -> {
                    listener.onResponse(null);
                });
            }

        });
        mExecutor.shutdown();
    }



    /**
     * Starts the login flow
     *
     * @param sdkTokenResponser response callback for the token
     * @param isUserRemoved     whether a user was removed
     */
    public void acquireUserAuthnContext(SDKTokenResponser sdkTokenResponser, boolean isUserRemoved) {
        acquireUserAuthnContext(sdkTokenResponser, isUserRemoved, null);
    }

    /**
     * Starts the login flow
     *
     * @param sdkTokenResponser response callback for the token
     * @param isUserRemoved     whether a user was removed
     * @param shapeSecurity      Optional ShapeSecurity Object to add security
     */
    public void acquireUserAuthnContext(SDKTokenResponser sdkTokenResponser, boolean isUserRemoved, ShapeSecurity shapeSecurity) {
        VariableKeeper.sdkTokenResponser = sdkTokenResponser;
        // A plain login clears the switch-user and force-login flags that performSwitchUser may
        // have left set.
        VariableKeeper.isSwitchUserAction = false;
        VariableKeeper.isForceLoginUser = false;
        VariableKeeper.isUserRemoved = isUserRemoved;
        // Each flow starts with a fresh pending set.
        LoginSdkSetup.pendingSet = new HashSet<>();

        if (LoginSdkSetup.getAppContext() != null) {
            AuthMethodChooser.authenticate(LoginSdkSetup.getAppContext(), shapeSecurity);
        } else {
            SystemUtil2.sendErrorResponse("1001", "Context object is null");
        }
    }

    /**
     * Performs SwitchUser flow
     *
     * @param isUserRemoved     whether a user was removed
     * @param isForceLoginUser   Do Force Login or ReAuth the specified user
     * @param sdkTokenResponser  response callback for the token
     */
    public void performSwitchUser(boolean isUserRemoved, boolean
            isForceLoginUser, SDKTokenResponser sdkTokenResponser) {
        performSwitchUser(isUserRemoved, isForceLoginUser, sdkTokenResponser, null);
    }

    /**
     * Performs SwitchUser flow
     *
     * @param isUserRemoved     whether a user was removed
     * @param isForceLoginUser   Do Force Login or ReAuth the specified user
     * @param sdkTokenResponser  response callback for the token
     * @param shapeSecurity      Optional ShapeSecurity Object to add security
     */
    public void performSwitchUser(boolean isUserRemoved, boolean
            isForceLoginUser, SDKTokenResponser sdkTokenResponser, ShapeSecurity shapeSecurity) {
        VariableKeeper.isForceLoginUser = false;
        VariableKeeper.isSwitchUserAction = true;
        VariableKeeper.isForceLoginUser = isForceLoginUser;
        VariableKeeper.sdkTokenResponser = sdkTokenResponser;
        VariableKeeper.isUserRemoved = isUserRemoved;
        LoginSdkSetup.pendingSet = new HashSet<>();
        if (LoginSdkSetup.getAppContext() != null) {
            LoginSavedSelectionActivity.startFromAppContext(null, false, shapeSecurity);
        } else {
            SystemUtil2.sendErrorResponse("1001", "Context object is null");
        }
    }


    // cancelSDKLogin
    public void cancelSDKLogin(SDKTokenResponser sdkTokenResponser) {
        VariableKeeper.sdkTokenResponser = sdkTokenResponser;
        LogUtil.LogMe("AuthnContextcancelSDKLogin - Dismiss UI, set isDidGoBack as " +
                "true and send response.");
        // The stored responder is replaced before the sign-in is cancelled.
        SystemUtil2.cancelSignIn();
    }

    public void setLoginLogo(String logoAsset) {
        if (!TextUtils.isEmpty(logoAsset)) {
            LogUtil.LogMe("AuthnContextLogo Asset Name set by client: " + logoAsset);
            VariableKeeper.logoName = logoAsset;
        } else {
            // Unlike the domain setters, an empty asset name here clears any earlier logo.
            LogUtil.LogMe("AuthnContextLogo Asset Name set by client is null.");
            VariableKeeper.logoName = null;
        }
    }


    // bind application version
    public void setAppVersion(String appVersion) {
        // A null version is not passed on.
        if (appVersion != null) {
            SSAFMetricsProvider.getInstance().setAppVersion(appVersion);
        }
    }

    // set stack name
    public void setSSAFStack(String ssaf_stack) {
        SSAFMetricsProvider.getInstance().setSSAFStack(ssaf_stack);
    }

    public void setAdobeVisitorID(String adobeMCID) {
        if (adobeMCID != null) {
            SSAFMetricsProvider.getInstance().setAdobe_MCID(adobeMCID);
            SSAFMetricsProvider.getInstance().getAdvertisingID();
            // The Android ID is read only when a visitor id is given.
            String ANDROID_ID = Settings.Secure.getString(LoginSdkSetup.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            SSAFMetricsProvider.getInstance().setAndroid_id(ANDROID_ID);
        }
    }

    public void setTimeOutForSSAFStack(int time_out_for_ssaf) {
        // Zero or negative timeouts are ignored.
        if (time_out_for_ssaf > 0) {
            SSAFMetricsProvider.getInstance().setSSAFTimeOut(time_out_for_ssaf);
        }
    }

    public void fetchSessionRefreshToken(SDKTokenResponser sdkTokenResponser) {
        fetchSessionRefreshToken(sdkTokenResponser, null);
    }


    /**
     * @param sdkTokenResponser response callback for the token
     * @param shapeSecurity     Optional ShapeSecurity Object to add security
     */
    public void fetchSessionRefreshToken(SDKTokenResponser sdkTokenResponser, ShapeSecurity shapeSecurity) {
        ExecutorService mExecutor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The stored lookups run on a new single-thread executor. Every result and error is posted
        // back to the main thread.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                VariableKeeper.sdkTokenResponser = sdkTokenResponser;
                if (LoginSdkSetup.getAppContext() != null) {
                    userLogonInfo loggedInUserInfo = getInfoForLastLoginId();

                    // Network availability is checked before the saved user, so an offline device
                    // gets 600 even when no user is saved.
                    if (!SystemUtil2.isNetworkAvailable2()) {
                        mainHandler.post(() -> {
                            SystemUtil2.sendErrorResponse("600", ErrorInfoHelper.getErrorMessage("600"));
                            LogUtil.LogMe("AuthnContexterror_description: "
                                    + ErrorInfoHelper.getErrorText("600") + " error_message: " +
                                    ErrorInfoHelper.getErrorMessage("600") + " error_code: 600");
                            new ErrorLogger().sendErrorLog("", "",
                                    "SESSION_REFRESH_FAILURE",
                                    "",
                                    "600", ErrorInfoHelper.getErrorText("600"),
                                    "SDK_FAILURE", "");
                        });
                    } else {

                        // A refresh needs a stored token and a client id equal to the current one;
                        // otherwise 201.9 is reported.
                        if (loggedInUserInfo != null &&
                                loggedInUserInfo.getToken() != null &&
                                loggedInUserInfo.getClientID() != null &&
                                loggedInUserInfo.getClientID().equals(VariableKeeper.currentClientID)) {
                            mainHandler.post(() -> {
                                // The user id is set on the main thread just before the refresh.
                                // The refresh token comes from the stored info, which has not had
                                // its tokens stripped.
                                VariableKeeper.userID = loggedInUserInfo.getUserid();
                                SessionRefreshHandler sessionRefreshHandler = new SessionRefreshHandler(LoginSdkSetup.getAppContext(), "User_SavedPassword", "Sign In", "/virtual/nativeoverview", "/halocsdk/virtual/seamlesslogin", "Common Login Seamless Pg");
                                sessionRefreshHandler.refreshSession(loggedInUserInfo.getUserid(), VariableKeeper.currentClientID, loggedInUserInfo.getToken().getRefresh_token(), shapeSecurity);
                            });
                        } else {
                            mainHandler.post(() -> {
                                SystemUtil2.sendErrorResponse("201.9", ErrorInfoHelper.getErrorMessage("201.9"));
                                new ErrorLogger().sendErrorLog("", "",
                                        "SESSION_REFRESH_FAILURE",
                                        "",
                                        "201.9",
                                        ErrorInfoHelper.getErrorText("201.9"),
                                        "SDK_FAILURE", "");
                            });
                        }
                    }
                } else {
                    mainHandler.post(() -> {
                        SystemUtil2.sendErrorResponse("1001", "Context object is null");
                    });
                }
            }
        });
        mExecutor.shutdown();
    }


    /**
     * @param dark_mode_support enable dark mode
     */
    public void enableDarkModeSupport(boolean dark_mode_support) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            // Turning support off selects follow-system mode, not forced light mode. The change is
            // made on the main thread.
            if (dark_mode_support)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            }
        });
    }




    /**
     * logout for a single user
     *
     * @param userName the user to log out
     * @param shapeSecurity Optional ShapeSecurity Object to add security
     */
    public void initiateUserLogout(String userName, ShapeSecurity shapeSecurity) {
        SystemUtil2.logoutUserWithSecurity(userName, shapeSecurity);
    }

    /**
     * SDK level logout for all users.
     *
     * @param shapeSecurity Optional ShapeSecurity Object to add security
     */
    public void initiateUserLogout(ShapeSecurity shapeSecurity) {
        SystemUtil2.logoutAllUsers(shapeSecurity);
    }

    /**
     * Asynch API to fetch the MA/UA token for the user.
     *
     * @param userName of the user whose user info is to be tetched.
     * @param listener will be the callback interface for this operation. Note : provide valid implementation
     */
    public void GetUserInfo(String userName, FetchUserInfoListener listener, ShapeSecurity shapeSecurity) {
        // An empty name or a missing context gives null at once, with no error logged.
        if (TextUtils.isEmpty(userName) || LoginSdkSetup.getAppContext() == null) {
            listener.onSucess(null);
        } else {
            String userID = SystemUtil2.findMatchingUserId(userName);
            if (!TextUtils.isEmpty(userID)) {
                userLogonInfo userLogonInfo = SystemUtil2.getUserLogonInfo(userID);

                // Here a null stored client id is rejected as well as a differing one, and both
                // log 205.7.
                if (userLogonInfo == null || userLogonInfo.getClientID() == null ||
                        (!userLogonInfo.getClientID().equals(VariableKeeper.currentClientID))) {
                    listener.onSucess(null);
                    new ErrorLogger().sendErrorLog("", "",
                            "USER_NOT_FOUND_ERROR",
                            userName,
                            "205.7",
                            ErrorInfoHelper.getErrorText("205.7"),
                            "SDK_FAILURE", "");
                } else {
                    List<userLogonInfo> userInfoList = new ArrayList<>();
                    userInfoList.add(userLogonInfo);
                    UserServiceInfoHelper.fetchServiceInfo(userInfoList, true,false, new UserServiceInfoHelper.ServiceInfoCallback() {
                        @Override
                        public void onResponse(List<userLogonInfo> userInfo, String error) {
                            if (userInfo != null && userInfo.size() > 0)
                                listener.onSucess(removeSensitiveDataFromUserInfo(userInfo.get(0)));
                            else listener.onSucess(null);
                        }
                    });
                }
            } else {
                listener.onSucess(null);
                new ErrorLogger().sendErrorLog("", "",
                        "USER_NOT_FOUND_ERROR",
                        userName,
                        "205.7",
                        ErrorInfoHelper.getErrorText("205.7"),
                        "SDK_FAILURE", "");
            }
        }
    }

    /**
     * Asynch API to get the USER AUTH/MA token for the given user.
     *
     * @param userName   of the user whose MA/UA token is to be obtained.
     * @param listener   will be the callback interface for this operation. Note : provide valid implementation
     */
    public void fetchSessionRefreshToken(String userName, SDKTokenResponser listener) {
        fetchSessionRefreshToken(userName, listener, null);
    }


    /**
     * Asynch API to get the USER AUTH/MA token for the given user.
     *
     * @param userName   of the user whose MA/UA token is to be obtained.
     * @param listener   will be the callback interface for this operation. Note : provide valid implementation
     * @param shapeSecurity Optional ShapeSecurity Object to add security
     */
    public void fetchSessionRefreshToken(String userName, SDKTokenResponser listener, ShapeSecurity shapeSecurity) {
        ExecutorService mExecutor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                VariableKeeper.sdkTokenResponser = listener;
                if (LoginSdkSetup.getAppContext() != null) {
                    userLogonInfo loggedInUserInfo = null;
                    // There is no network check here, unlike the last-user variant. An unknown
                    // name, or a user failing the token and client id checks, reports 201.9.
                    String userID = SystemUtil2.findMatchingUserId(userName);
                    if (!TextUtils.isEmpty(userID)) {
                        loggedInUserInfo = SystemUtil2.getUserLogonInfo(userID);
                        if ((loggedInUserInfo == null) || (loggedInUserInfo.getToken() == null) ||
                                (loggedInUserInfo.getClientID() == null) ||
                                (!loggedInUserInfo.getClientID().equals(VariableKeeper.currentClientID))) {
                            mainHandler.post(() -> {
                                SystemUtil2.sendErrorResponse("201.9", ErrorInfoHelper.getErrorMessage("201.9"));
                                new ErrorLogger().sendErrorLog("", "",
                                        "SESSION_REFRESH_FAILURE",
                                        userName,
                                        "201.9",
                                        ErrorInfoHelper.getErrorText("201.9"),
                                        "SDK_FAILURE", "");
                            });
                            return;
                        }
                        // The lambda below can only capture an effectively final variable, hence
                        // this copy.
                        userLogonInfo finalLoggedInUserInfo = loggedInUserInfo;
                        mainHandler.post(() -> {
                            VariableKeeper.userID = finalLoggedInUserInfo.getUserid();
                            SessionRefreshHandler sessionRefreshHandler = new SessionRefreshHandler(LoginSdkSetup.getAppContext(), "User_SavedPassword", "Sign In", "/virtual/nativeoverview", "/halocsdk/virtual/seamlesslogin", "Common Login Seamless Pg");
                            sessionRefreshHandler.refreshSession(finalLoggedInUserInfo.getUserid(), VariableKeeper.currentClientID, finalLoggedInUserInfo.getToken().getRefresh_token(), shapeSecurity);
                        });

                    } else {
                        mainHandler.post(() -> {
                            SystemUtil2.sendErrorResponse("201.9", ErrorInfoHelper.getErrorMessage("201.9"));
                            new ErrorLogger().sendErrorLog("", "",
                                    "SESSION_REFRESH_FAILURE",
                                    userName,
                                    "201.9",
                                    ErrorInfoHelper.getErrorText("201.9"),
                                    "SDK_FAILURE", "");
                        });
                    }
                } else {
                    mainHandler.post(() -> {
                        SystemUtil2.sendErrorResponse("1001", "Context object is null");
                    });
                }
            }
        });
        mExecutor.shutdown();
    }

    public void seamlessMigrationOfTokenForAllUsers(String xid, String msisdn, SeamlessMigrationResponse callback, ShapeSecurity shapeSecurity) {

            // A second call while a migration runs returns without calling the callback.
            if (VariableKeeper.isMigrationInProgress) {
                LogUtil.LogMe("TokenMigration - already in progress");
                return;
            }

            if (LoginSdkSetup.getAppContext() == null) {
                callback.onFailure(new SDKError("1001", "Context object is null", "CONTEXT_NULL"));
                new ErrorLogger().sendErrorLog("", "",
                        "MIGRATION_FAILURE",
                        "",
                        "1001", "CONTEXT_NULL",
                        "SDK_FAILURE", "");
                return;
            }

            // Both values are required and must differ ignoring case, so "User1" and "user1" are
            // rejected with 902.
            if (TextUtils.isEmpty(xid) || TextUtils.isEmpty(msisdn) || msisdn.equalsIgnoreCase(xid)) {
                callback.onFailure(new SDKError("902", "Invalid input parameters", ErrorInfoHelper.getErrorText("902")));
                new ErrorLogger().sendErrorLog("", "",
                        "MIGRATION_FAILURE",
                        "",
                        "902", "Invalid input parameters",
                        "SDK_FAILURE", "");
                return;
            }

            // The flag is set only after the checks pass, so rejected input never blocks later
            // calls. Both callbacks clear it before posting the result.
            VariableKeeper.isMigrationInProgress = true;

            ExecutorService mExecutor = Executors.newSingleThreadExecutor();
            Handler mainHandler = new Handler(Looper.getMainLooper());

            mExecutor.execute(() -> {

                TokenMigrationHelper.migrateAllUsers(xid, msisdn, new SeamlessMigrationResponse() {
                    @Override
                    public void onFailure(SDKError error) {
                        VariableKeeper.isMigrationInProgress = false;
                        mainHandler.post(() -> {
                            callback.onFailure(error);
                        });
                    }

                    @Override
                    public void onSuccess(MigrationResponse response) {
                        VariableKeeper.isMigrationInProgress = false;
                        mainHandler.post(() -> {
                            callback.onSuccess(response);
                        });
                    }
                }, shapeSecurity);
            });
            mExecutor.shutdown();

    }
}
