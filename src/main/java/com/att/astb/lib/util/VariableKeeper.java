package com.att.astb.lib.util;

import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.astb.lib.constants.HaloCSDKInvokerID;

/**
 * The login flow's shared state: what the client configured (AuthnContext, ConsumerSdkConfig,
 * haloCSdkBuildIn.xml) and what the running flow has learnt. One flow runs at a time.
 */
public class VariableKeeper {

    public static final String charset = "UTF-8";

    // set by the client and the build-in config
    public static String appName = "";
    public static String environment = "PROD";
    public static String currentClientID;
    public static HaloCSDKInvokerID currentInvoker;
    public static SDKTokenResponser sdkTokenResponser;
    public static String loginLabel = "";
    public static String logoName;
    public static String originationPoint;
    public static String registrationDomain;
    public static String prepaidRegistrationDomain;
    public static String forgotPWDDomain;
    public static String forgotPWDReAuthDomain;
    public static String forgotUserDomain;
    public static String returnURL;
    public static String cancelURL;
    public static boolean showLoginLogo;
    public static boolean showPrepaidRedirect;
    public static boolean userID_Editable = true;
    public static boolean userID_Masking;
    public static boolean hasClientSetTwoFactorToEnabled;
    public static boolean isBackKeyEnabledOnLoginPage = true;
    public static boolean isBackKeyEnabledOnSavedPage = true;
    public static boolean isRegistrationLinkEnabled = true;
    public static boolean isForgotPasswordLinkEnabled = true;
    public static boolean isForgotUserIdLinkEnabled = true;
    public static boolean isShowSavePasswordEnabled = true;
    public static boolean isSavePasswordCheckedAsDefault;
    public static boolean isSavePasswordModalEnabled;
    public static boolean showErrorDialog = true;

    // the running flow
    public static String userID;
    public static String userPwd;
    public static boolean savePassword;
    public static String trId = "";
    public static String iam_on = "";
    public static String authProgressToken = "";
    public static String eapAuthsvcCode;
    public static String ctnFromDeviceAuthResponse;
    public static boolean isForceLoginUser;
    public static boolean isSwitchUserAction;
    public static boolean isUserRemoved;
    public static boolean isFromIDCollision;
    public static boolean is_idcollision;
    public static boolean isMigrationInProgress;
    public static boolean pushSMSFlow;
    public static boolean qrPushFlow;

    // the screen, measured by the login screen
    public static float density;
    public static int screenWidthPixel;
    public static int screenHeightPixel;
    public static int screenWidthDip;
    public static int screenHeightDip;
    public static int screenResolution;
}
