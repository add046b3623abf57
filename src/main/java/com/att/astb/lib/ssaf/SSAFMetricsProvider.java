/*
 * Builds analytics payloads for sign-in screens and user actions and hands them to an SsafTracker.
 * Page methods build a JSONObject of device, app and page keys through getPageAttributes and start
 * a new tracker. The event and link methods either reuse the tracker from the last page call or
 * build their own attribute object, then add action, link, flag and user keys. Every trackEvent
 * call also gets an IDs object (adobe_MCID plus the time-limited stack value) and an epoch-seconds
 * event time. The single shared instance keeps these identifiers, the current tracker and the
 * stack deadline across calls, and it also formats cookie and query-string pieces from the same
 * values.
 */
package com.att.astb.lib.ssaf;

import android.os.Build;
import android.text.TextUtils;

import com.att.astb.lib.authentication.DeviceAuthenticator;
import com.att.astb.lib.login.biometric.BiometricAuth;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.util.DeviceMetadata;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lazily created singleton. All calls share its identifier fields, the current tracker and the
 * time-limited stack value. Only instance creation is synchronized; no other method is.
 */
public class SSAFMetricsProvider {
    /**
     * Link-name values that callers pass as linkName or pageFunction when reporting taps on
     * saved-user, QR approval, acknowledgement and back controls.
     */
    public static final String SAVED_USERS_REMOVE_LINK_NAME = "Remove";
    public static final String SAVED_USERS_CANCEL_LINK_NAME = "Cancel";
    public static final String SAVED_USERS_UNDO_LINK_NAME = "Undo";
    public static final String GOT_IT_LINK_NAME = "Got it";
    public static final String QR_NO_LINK_NAME = "No, don't allow";
    public static final String QR_YES_LINK_NAME = "Yes, it's me";
    public static final String BACK_LINK_NAME = "Back";
    /**
     * Key whose value is "1" when BiometricAuth accepts authentication for the app context and "0"
     * otherwise; addEventAttributes writes it on every full event.
     */
    private static final String BIOMETRIC_ENABLED_FLAG = "biometricEnabledFlag";
    /**
     * Friendly page names. Each pairs by suffix with a PAGE_URL_ constant below, for example
     * FRIENDLY_PAGE_NAME_LOGIN with PAGE_URL_LOGIN, and callers pass both to the page tracking
     * methods.
     */
    public static final String FRIENDLY_PAGE_NAME_LOGIN = "Common Login Pg";
    public static final String FRIENDLY_PAGE_NAME_BIOMETRIC = "Common Login Enable Biometric Pg";
    public static final String FRIENDLY_PAGE_NAME_BIOMETRIC_MODAL = "Common Login Enable Biometric Confirm Modal Pg";
    public static final String FRIENDLY_PAGE_NAME_AGENT_SIGNIN_FAILURE = "Common Login Agent Sign In Failure Pg";
    public static final String FRIENDLY_PAGE_NAME_AGENT_SIGNIN_SUCCESS = "Common Login Agent Sign In Success Pg";
    public static final String FRIENDLY_PAGE_NAME_AGENT_SIGNIN_PERMISSION = "Common Login Agent Sign In Permission Pg";
    public static final String FRIENDLY_PAGE_NAME_AGENT_SAVEDID_NOT_FOUND = "Common Login Agent Sign In Saved Id Not Found Pg";
    public static final String FRIENDLY_PAGE_NAME_AGENT_DONOTALLOW_ACCESS = "Common Login Agent Do Not Allow Access Pg";
    public static final String Common_Login_EnableBiometric_Submit = "Common_Login_EnableBiometric_Submit";
    /**
     * Key under which addAuthenticatedUserAttributes stores whatever text arrives in its
     * displayedMessage parameter.
     */
    private static final String DISPLAYED_MESSAGE = "page.attributes.displayedMessage";
    public static final String CONTINUE = "Continue";
    public static final String SIGNIN = "Sign In";
    /**
     * getPageAttributes writes this key on every page payload with the fixed value "1" from
     * CUSTOMERINFOFLAG.
     */
    private static final String CUSTOMER_INFO_FLAG = "customerInfoFlag";
    private static final String CUSTOMERINFOFLAG = "1";
    /**
     * Authentication-type labels passed as authType. AUTHORIZATION_TYPE_USER_SAVEPASSWORD also
     * decides which remember-me flag key addEventAttributes writes.
     */
    public static final String AUTHORIZATION_TYPE_USER_PASSCODE = "User_Passcode";
    public static final String AUTHORIZATION_TYPE_USER_SAVEPASSWORD = "User_SavedPassword";
    public static final String AUTHORIZATION_TYPE_USER_BIOMETRIC = "User_Biometric";
    public static final String AUTHORIZATION_TYPE_USER = "User_IPW";
    public static final String AUTHORIZATION_TYPE_DEVICE = "Device";
    private static final String TAG = "SSAF - ";
    public static final String LINK_USE_DIFF_ID = "Use a different user ID";
    public static final String LINK_ADD_USER_ID = "Add a user ID";
    /**
     * Fixed page.category values that getPageAttributes adds to every page-level payload.
     */
    private static final String PAGE_CAEORY_PAGE_OWNERSHIP = "page.category.pageOwnership";
    private static final String PAGE_OWNERSHIP = "Consumer";
    private static final String PAGE_CATEGORY_PAGE_FUNCTION = "page.category.pageFunction";
    private static final String PAGE_FUNCTION = "Other";
    private static final String PAGE_CATEGORY_APPLICATION_NAME = "page.category.applicationName";
    private static final String APPLICATION_NAME = "Halo Consumer SDK (Native)";
    public static final String CLOSE_LINK_NAME = "Close_x";
    /**
     * Key for the epoch-seconds timestamp sent in the separate event-time object built by
     * getEventTimeJSON.
     */
    private static final String APP_EVENT_TIME = "appOfflineEventTime";
    private static final String VIEW_UIEXPERIENCE = "Smartphone";
    private static final String HIDE_PASSWORD_COUNT = "hidePasswordCount";
    private static final String SHOW_PASSWORD_COUNT = "showPasswordCount";
    public static final String FRIENDLY_PAGE_NAME_SEAMLESS = "Common Login Seamless Pg";
    public static final String FRIENDLY_PAGE_NAME_SIGNIN_FAILED = "Common Login Sign In Request Response Pg";
    public static final String FRIENDLY_PAGE_NAME_SIGNIN_REQUEST = "Common Login Sign In Request Pg";
    public static final String FRIENDLY_PAGE_NAME_ACCOUNT_LOCKED = "Common Login Account Locked Modal Pg";
    public static final String FRIENDLY_PAGE_NAME_NEAR_LOCKED = "Common Login Near Locked Modal Pg";
    /**
     * Page paths stored under page.location.url when callers pass them to the page tracking
     * methods.
     */
    public static final String PAGE_URL_SEAMLESS = "/halocsdk/virtual/seamlesslogin";
    public static final String PAGE_URL_LOGIN = "/halocsdk/virtual/login";
    public static final String PAGE_URL_BIOMETRIC = "/halocsdk/virtual/login/enablebiometric";
    public static final String PAGE_URL_BIOMETRIC_MODAL = "/halocsdk/virtual/login/enablebiometric/confirm/modal";
    public static final String PAGE_URL_AGENT_SIGNIN_FAILURE = "/halocsdk/virtual/login/agent/signinfailure";
    public static final String PAGE_URL_AGENT_SIGNIN_SUCCESS = "/halocsdk/virtual/login/agent/signinsuccess";
    public static final String PAGE_URL_AGENT_SIGNIN_PERMISSION = "/halocsdk/virtual/login/agent/signinpermission";
    public static final String PAGE_URL_AGENT_SAVEDID_NOT_FOUND = "/halocsdk/virtual/login/agent/savedidnotfound";
    public static final String PAGE_URL_AGENT_DONOTALLOW_ACCESS = "/halocsdk/virtual/login/agent/donotallowaccess";
    public static final String PAGE_URL_SIGNIN_FAILED = "/halocsdk/virtual/login/signinrequestresponse";
    public static final String PAGE_URL_SIGNIN_REQUEST = "/halocsdk/virtual/login/signinrequest";
    public static final String PAGE_URL_LOGIN_ACCOUNT_LOCKED = "/halocsdk/virtual/accountlocked/modal";
    public static final String PAGE_URL_LOGIN_NEAR_LOCKED = "/halocsdk/virtual/nearlocked/modal";
    public static final String LOGIN_SOURCE_NATIVE = "Native";
    public static final String LINK_DESTINATION_VALUE_NATIVE_OVERVIEW = "/virtual/nativeoverview";
    public static final String LINK_DESTINATION_VALUE_NATIVE_UNAUTHENTICATED_SIGN_IN = "/virtual/nativeunauthenticatedoverviewsignin";
    public static final String LINK_POSITION_BODY_LOGINWIDGET = "Body";
    /**
     * Short codes. getSSAFDeviceAuthValue returns EAP_AKA_SSAF for EAP and HEADR_ENRICHMENT_SSAF
     * for SNAP.
     */
    public static final String EAP_AKA_SSAF = "NEA";
    public static final String SSO_SSAF = "NAS";
    public static final String HEADR_ENRICHMENT_SSAF = "NHE";
    public static final String IPW_SSAF = "IPW";

    //event action
    public static final String EVENT_ACTION_FORM_RESPONSE = "formResponse";
    public static final String EVENT_ACTION_LINK_CLICK = "linkClick";
    public static final String EVENT_ACTION_PAGE_LOAD = "pageLoad";

    //event code
    public static final String EVENT_CODE_COMMON_LOGIN_SYSTEM_SUBMIT = "Common_Login_System_SIMBasedAuth_Display";
    public static final String EVENT_CODE_COMMON_LOGIN_SUBMIT = "Common_Login_Submit";
    public static final String EVENT_CODE_COMMON_LOGIN_AGENT_ALOOW_SUBMIT = "Common_Login_Agent_AllowAccess_Submit";
    public static final String EVENT_CODE_COMMON_LOGIN_SIGNINREQUEST_AUTHORIZE_SUBMIT = "Common_Login_SignInRequest_Authorize_Submit";
    public static final String EVENT_CODE_LINK_CLICK = "Link_Click";
    public static final String EVENT_CODE_PAGE_LOAD = "Page_Load";
    //page url
    public static final String PAGE_URL_MULTIPLE_SAVEDID = "/halocsdk/virtual/login/multipleids";
    public static final String PAGE_URL_SELECT_CTN = "/halocsdk/virtual/login/selectctn";
    public static final String PAGE_URL_NETWORK_AUTHENTICATION = "/halocsdk/virtual/login/networkauthentication";
    public static final String PAGE_URL_SAVE_PASSWORD_MODAL = "/halocsdk/virtual/login/kmsi/confirm/modal";
    public static final String PAGE_URL_MULTIPLE_REMOVE_ID = "/halocsdk/virtual/login/removeid/modal";
    public static final String PAGE_URL_THIRDPARTY_REDIRECT = "/halocsdk/virtual/login/redirectconfirmation/modal";

    //Friendly Pagename
    public static final String FRIENDLY_PAGE_NAME_MULTIPLE_SAVEDID = "Common Login Multiple ID Pg";
    public static final String FRIENDLY_PAGE_NAME_SELECT_CTN = "Common Login Select CTN Pg";
    public static final String FRIENDLY_PAGE_NAME_NETWORK_AUTHENTICATION = "Common Login Network Authentication Pg";
    public static final String FRIENDLY_PAGE_NAME_SAVE_PASSWORD_MODAL = "Common Login Keep Me Signed In Confirm Modal Pg";
    public static final String FRIENDLY_PAGE_NAME_REMOVE_ID = "Common Login Remove ID Modal Pg";
    public static final String FRIENDLY_PAGE_NAME_THIRDPARTY_REDIRECT = "Common Login Redirect Confirmation Modal Pg";

    //attribute keys
    private static final String ADOBE_MCMID = "adobeMCMID";
    private static final String APP_ID = "appId";
    private static final String AUTHENTICATION_METHOD = "authenticationMethod";
    private static final String AUTHENTICATION_TYPE = "authenticationType";
    private static final String CLIENT_ID = "page.attributes.loginAppClientId";
    private static final String DEVICE_NAME = "deviceName";
    private static final String EVENT_ACTION = "eventAction";
    private static final String EVENT_CODE = "eventCode";
    private static final String KMSI_SAVED_FLAG = "keepMeSignedInFlag";
    private static final String LINK_DESTINATION_URL = "linkDestinationUrl";
    private static final String LINK_NAME = "linkName";
    private static final String LINK_POSITION = "linkPosition";
    private static final String OS_VERSION = "osVersion";
    private static final String PAGE_INFO_LANGUAGE = "page.pageInfo.language";
    private static final String PAGE_INFO_LINEOFBUSINESS = "page.pageInfo.lineOfBusiness";
    private static final String PAGE_INFO_VIEW_UIEXPERIENCE = "page.pageInfo.viewedUIExperience";
    private static final String PAGE_LOCATION_DOMAIN = "page.location.domain";
    private static final String PAGE_LOCATION_URL = "page.location.url";
    private static final String PAGE_PAGEINFO_FLOW_CODE = "page.pageInfo.flowCode";
    private static final String PAGE_PAGEINFO_FRIENDLY_PAGENAME = "page.pageInfo.friendlyPageName";
    private static final String PAGE_PAGEINFO_REFERRAL_FLOW = "page.pageInfo.referralFlow";
    private static final String PAGE_PAGEINFO_RESPONSIVE_WEBDESIDGN_FLAG = "page.pageInfo.responsiveWebDesignFlag";
    private static final String PASSWORD_SAVED_FLAG = "passwordSavedFlag";
    private static final String STATUS_CODE = "statusCode";
    private static final String SUCCESS_FLAG = "successFlag";
    private static final String TOTAL_SAVED_USER_IDS = "totalSavedUserIds";
    private static final String USER_ADID = "user.adid";
    private static final String USER_APP_VISITOR_COOKIE = "user.appVisitorCookie";
    private static final String USER_ID_SAVED_FLAG = "userIdSavedFlag";
    private static final String USER_LOGIN_ID = "user.login.id";
    private static final String USER_LOGIN_INPUT_PRE_LOGIN_USER_ID = "user.login.inputPreloginUserId";
    private static final String USER_LOGIN_TYPE = "user.login.type";
    private static final String USER_TECH_USERAGENT = "user.tech.userAgent";
    private static final String USER_UUID = "user.uuid";

    //attribute values
    private static final String DOMAIN_PROD = "app.haloconsumersdk";
    private static final String DOMAIN_TEST = "app_qa.haloconsumersdk";
    private static final String FLOW_CODE = "LGN";
    private static final String LINE_OF_BUSINESS = "General";
    private static final String RESPONSIVEWEBDESIGNFLAG = "1";

    /**
     * Used both as the key in getAllIDsJSON and as the cookie name in addAzureSSAFStackCookie.
     */
    public static final String AZURA_SSAF_STACK = "azure_ssaf_stack";
    /**
     * Singleton holder. It is volatile so that the double-checked locking in getInstance publishes
     * a fully constructed instance to other threads.
     */
    private static volatile SSAFMetricsProvider SSAFMetricsProvider;
    /**
     * Tracker for the current page. pageTracking, pageTrackingAuthenticated and
     * eventTrackingSeamless replace it; the other event methods reuse it, creating one only when
     * it is null.
     */
    private SsafTracker ssafMetricData;
    /**
     * These identifiers start empty, so payloads carry empty strings until their setters run.
     */
    private String adobe_MCID = "";
    private String android_id = "";
    private String appVersion = "";
    /**
     * This value is only stored and returned; no payload builder here reads it.
     */
    private String previousPageUrl = "";
    /**
     * The stack value is paired with the timeout deadline below; getSSAFStack treats it as absent
     * once the deadline passes.
     */
    private String SSAFStack = "";
    /**
     * Lifetime in minutes, applied each time updateSSAFStackValue runs. Changing it later does not
     * move a deadline that is already set.
     */
    private int SSAFStackTimeOut = 30;
    /**
     * Deadline in epoch milliseconds. Its starting value of 0 makes the stack read as expired
     * until the first update.
     */
    private long timeout = 0;

    /**
     * Compared against successFlag in addEventAttributes. For the saved-ID flag, any value other
     * than 1 takes the lookup path; on form responses, any value other than 0 takes the success
     * path.
     */
    public static final int SUCCESS_FLAG_SUCCESS = 1;
    public static final int SUCCESS_FLAG_FAILURE = 0;
    public static final String STATUS_CODE_SUCCESS = "0";

    /**
     * The last object built by getPageAttributes. Each call overwrites it, so it always holds the
     * most recent page payload.
     */
    private JSONObject pageAttributes;

    private SSAFMetricsProvider() {
    }

    //GET SSAF INSTANCE
    public static SSAFMetricsProvider getInstance() {
        // The unsynchronized check avoids locking once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (SSAFMetricsProvider == null) {
            synchronized (SSAFMetricsProvider.class) {
                if (SSAFMetricsProvider == null) {
                    try {
                        SSAFMetricsProvider = new SSAFMetricsProvider();
                    } catch (Exception e) {
                        // If construction throws, the message is logged and null is returned; the
                        // next call tries again.
                        LogUtil.LogMe(e.getMessage());
                    }
                }
            }
        }

        return SSAFMetricsProvider;
    }

    /**
     * Builds a query fragment in which '=' and '|' are already written as %3D and %7C, so the
     * result can be appended to a URL as-is. Only the MCID and the org literal are URL-encoded.
     * For example, MCID "ab" at 5,000,000 ms gives "adobe_mc=MCMID%3Dab%7CMCORGID%3D" followed by
     * the encoded org, "%7CTS%3D5000".
     */
    public String encoded_appendAdobe_mc() throws UnsupportedEncodingException {
        String adobeMCIDAppend = "adobe_mc=MCMID" + "%3D" + URLEncoder.encode(getAdobe_MCID(), "UTF-8") + "%7CMCORGID" + "%3D" + URLEncoder.encode("YOUR_ORG_ID@AdobeOrg", "UTF-8") + "%7CTS" + "%3D" + getTimeStamp();
        return adobeMCIDAppend;
    }

    /**
     * Once the stored value expires, getSSAFStack returns null, and string concatenation then
     * writes the text "null" after the '='.
     */
    public String addAzureSSAFStackCookie() {
        return AZURA_SSAF_STACK + "=" + getSSAFStack();
    }

    public String addAdobe_mc() {
        return "mid" + "=" + getAdobe_MCID();
    }

    /**
     * The literal key matches USER_APP_VISITOR_COOKIE. The value is android_id, which stays empty
     * until setAndroid_id is called.
     */
    public String addVisitorCookie() {
        return "user.appVisitorCookie" + "=" + android_id;
    }

    /**
     * Returns " HALOCSDK", with a leading space so it can be appended to an existing agent string,
     * for any environment other than "prod" in any letter case. VariableKeeper.environment must be
     * non-null, or equalsIgnoreCase throws.
     */
    public String appendUserAgentValue() {
        String postfix = "";
        if (!VariableKeeper.environment.equalsIgnoreCase("prod")) {
            postfix = " HALOCSDK";
        }

        return postfix;
    }

    // return timeStamp in epoch format..
    String getTimeStamp() {
        return Long.toString(System.currentTimeMillis() / 1000L);
    }

    /**
     * SSAFTracker Initialization..
     */

    public void pageTracking(String pageUrl, String friendlyPageName, String appName, String locale) {
        LogUtil.LogMe("SSAF - Page Tracking");
        try {
            ssafMetricData = new SsafTracker();
            JSONObject pageAttributes = getPageAttributes(EVENT_ACTION_PAGE_LOAD, EVENT_CODE_PAGE_LOAD, pageUrl, friendlyPageName, locale);
            ssafMetricData.setExtras(pageAttributes);
            ssafMetricData.trackEvent(EVENT_ACTION_PAGE_LOAD, EVENT_CODE_PAGE_LOAD, pageAttributes, getAllIDsJSON(), getEventTimeJSON());
        } catch (Exception e) {
            LogUtil.LogMe("pageTracking exception: " + e.getMessage());
        }
    }

    /**
     * Works like pageTracking but adds referral, message and user fields. The linkName argument is
     * what lands under the displayedMessage key, and the previousPageUrl parameter hides the field
     * of the same name.
     */
    public void pageTrackingAuthenticated(String pageUrl, String friendlyPageName, String previousPageUrl, String userId, String deviceId, String accountId, String locale, String linkName) {
        LogUtil.LogMe("SSAF - Page Tracking");
        try {
            ssafMetricData = new SsafTracker();
            JSONObject pageAttributes = getPageAttributes(EVENT_ACTION_PAGE_LOAD, EVENT_CODE_PAGE_LOAD, pageUrl, friendlyPageName, locale);
            // Runs after getPageAttributes so that its keys go into the same object that becomes
            // the tracker's extras.
            addAuthenticatedUserAttributes(previousPageUrl, userId, deviceId, accountId, linkName, pageAttributes);
            ssafMetricData.setExtras(pageAttributes);
            ssafMetricData.trackEvent(EVENT_ACTION_PAGE_LOAD, EVENT_CODE_PAGE_LOAD, pageAttributes, getAllIDsJSON(), getEventTimeJSON());
        } catch (Exception e) {
            LogUtil.LogMe("pageTracking exception: " + e.getMessage());
        }
    }

    /**
     * Sends only action, code, link and status keys, with no device or page keys. The pageFunction
     * argument is stored as linkName and attribute1 as statusCode.
     */
    public void eventTrackingNonLogin(String eventAction, String eventCode, String linkDestinationUrl, String pageFunction, String linkPosition, String attribute1, int successFlag) {
        LogUtil.LogMe("SSAF - Event Tracking");
        JSONObject eventAttributes = new JSONObject();
        try {
            // Reuses the tracker from the last page call and creates one only if no page has been
            // tracked yet.
            if (ssafMetricData == null) {
                ssafMetricData = new SsafTracker();
            }
            // mergeExtras receives the object before any event keys are put, so the puts that
            // follow replace any value already stored under the same key.
            ssafMetricData.mergeExtras(eventAttributes);
            addEventAttributesNonLogin(eventAction, eventCode, linkDestinationUrl, pageFunction, linkPosition, attribute1, successFlag, eventAttributes);
            ssafMetricData.trackEvent(eventAction, eventCode, eventAttributes, getAllIDsJSON(), getEventTimeJSON());
        } catch (Exception e) {
            LogUtil.LogMe("eventTracking exception: " + e.getMessage());
        }
    }

    /**
     * Unlike eventTracking, this always starts a new tracker and builds the payload with
     * getPageAttributes, so the event carries the full page and device keys. Its pageFunction
     * argument is stored as page.pageInfo.language, and pageFunction2 becomes linkName.
     */
    public void eventTrackingSeamless(String pageUrl, String friendlyPageName, String pageFunction, String authMethod, String authType, String eventAction, String eventCode, String linkDestinationUrl, String pageFunction2, String linkPosition, boolean rememberMe, String attribute1, int successFlag, int successFlag2, String userId, String deviceId, String accountId, String sourceLink, int hidePasswordCount, int showPasswordCount) {
        LogUtil.LogMe("SSAF - Event Tracking for Seamless");
        try {
            ssafMetricData = new SsafTracker();
            JSONObject eventAttributes = getPageAttributes(eventAction, eventCode, pageUrl, friendlyPageName, pageFunction);
            addEventAttributes(eventAction, authMethod, authType, eventCode, linkDestinationUrl, pageFunction2, linkPosition, rememberMe, attribute1, successFlag, successFlag2, userId, deviceId, accountId, sourceLink, hidePasswordCount, showPasswordCount, eventAttributes);
            ssafMetricData.trackEvent(eventAction, eventCode, eventAttributes, getAllIDsJSON(), getEventTimeJSON());
        } catch (Exception e) {
            LogUtil.LogMe("eventTracking exception: " + e.getMessage());
        }
    }

    /**
     * Builds the full event through addEventAttributes: action, code, link, auth method and type,
     * the remember-me flag, password toggle counts, saved-user counts, biometric and saved-ID
     * flags, and user IDs on form responses. pageFunction is stored as linkName and attribute1 as
     * statusCode.
     */
    public void eventTracking(String authMethod, String authType, String eventAction, String eventCode, String linkDestinationUrl, String pageFunction, String linkPosition, boolean rememberMe, String attribute1, int successFlag, int successFlag2, String userId, String deviceId, String accountId, String sourceLink, int hidePasswordCount, int showPasswordCount) {
        LogUtil.LogMe("SSAF - Event Tracking");
        JSONObject eventAttributes = new JSONObject();
        try {
            if (ssafMetricData == null) {
                ssafMetricData = new SsafTracker();
            }
            ssafMetricData.mergeExtras(eventAttributes);
            addEventAttributes(eventAction, authMethod, authType, eventCode, linkDestinationUrl, pageFunction, linkPosition, rememberMe, attribute1, successFlag, successFlag2, userId, deviceId, accountId, sourceLink, hidePasswordCount, showPasswordCount, eventAttributes);
            ssafMetricData.trackEvent(eventAction, eventCode, eventAttributes, getAllIDsJSON(), getEventTimeJSON());
        } catch (Exception e) {
            LogUtil.LogMe("eventTracking exception: " + e.getMessage());
        }
    }

    /**
     * Always reports action linkClick with code Link_Click. The pageFunction argument is stored as
     * linkName.
     */
    public void linkTracking(String linkDestinationUrl, String pageFunction, String linkPosition) {
        LogUtil.LogMe("SSAF - Link Tracking");
        JSONObject eventAttributes = new JSONObject();
        try {
            if (ssafMetricData == null) {
                ssafMetricData = new SsafTracker();
            }
            ssafMetricData.mergeExtras(eventAttributes);
            addLinkingAttributes(linkDestinationUrl, pageFunction, linkPosition, eventAttributes);
            ssafMetricData.trackEvent(EVENT_ACTION_LINK_CLICK, EVENT_CODE_LINK_CLICK, eventAttributes, getAllIDsJSON(), getEventTimeJSON());
        } catch (Exception e) {
            LogUtil.LogMe("linkTracking exception: " + e.getMessage());
        }
    }

    /**
     * set / Add SSAF Attributes for each specified section(s)
     */
    private void addAuthenticatedUserAttributes(String previousPageUrl, String userId, String deviceId, String accountId, String displayedMessage, JSONObject attributes) throws JSONException {
        if (!TextUtils.isEmpty(previousPageUrl)) {
            attributes.put("page.pageInfo.referralFlow", previousPageUrl.toLowerCase());
        }

        if (!TextUtils.isEmpty(displayedMessage)) {
            attributes.put(DISPLAYED_MESSAGE, displayedMessage);
        }

        if (!TextUtils.isEmpty(userId))
            attributes.put(USER_LOGIN_ID, userId);

        if (!TextUtils.isEmpty(accountId))
            attributes.put(USER_LOGIN_TYPE, accountId);
    }

    /**
     * On Android, JSONObject.put with a null value removes the key instead of storing null, so
     * missing link or auth arguments leave their keys out of the payload.
     */
    private void addEventAttributes(String eventAction, String authMethod, String authType, String eventCode, String linkDestinationUrl, String linkName, String linkPosition, boolean rememberMe, String displayedMessage, int successFlag, int successFlag2, String userId, String deviceId, String accountId, String sourceLink, int showPasswordCount, int hidePasswordCount, JSONObject attributes) throws JSONException {
        attributes.put(EVENT_ACTION, eventAction);
        attributes.put(EVENT_CODE, eventCode);
        attributes.put(LINK_NAME, linkName);
        attributes.put(LINK_POSITION, linkPosition);
        attributes.put(LINK_DESTINATION_URL, linkDestinationUrl);
        attributes.put(AUTHENTICATION_METHOD, authMethod);
        attributes.put(AUTHENTICATION_TYPE, authType);

        // The remember-me choice goes to keepMeSignedInFlag only for a "Sign In" link that is not
        // a saved-password sign-in; otherwise it goes to passwordSavedFlag. For example, "Sign In"
        // with "User_IPW" and rememberMe true gives keepMeSignedInFlag "1", while
        // "User_SavedPassword" gives passwordSavedFlag "1".
        if (linkName != null && linkName.equals(SIGNIN) && (!Objects.equals(authType, AUTHORIZATION_TYPE_USER_SAVEPASSWORD))) {
            if (rememberMe) {
                attributes.put(KMSI_SAVED_FLAG, "1");
            } else {
                attributes.put(KMSI_SAVED_FLAG, "0");
            }
        } else {
            if (rememberMe) {
                attributes.put(PASSWORD_SAVED_FLAG, "1");
            } else {
                attributes.put(PASSWORD_SAVED_FLAG, "0");
            }
        }

        attributes.put(SHOW_PASSWORD_COUNT, Integer.toString(showPasswordCount));
        attributes.put(HIDE_PASSWORD_COUNT, Integer.toString(hidePasswordCount));
        // statusCode takes the displayedMessage argument, which callers supply as attribute1.
        attributes.put(STATUS_CODE, displayedMessage);
        attributes.put(SUCCESS_FLAG, Integer.toString(successFlag));

        // Saved users for the current client ID. The list must be non-null, because size() is
        // called on it.
        final ArrayList<?> savedUserList = SystemUtil2.getUsersForClient(VariableKeeper.currentClientID);

        // A successful event with no saved users reports the string "1". Otherwise the real count
        // is stored as a JSON number; for example, 3 saved users gives 3.
        if (savedUserList.size() == 0 && successFlag == SUCCESS_FLAG_SUCCESS) {
            attributes.put(TOTAL_SAVED_USER_IDS, "1");
        } else {
            attributes.put(TOTAL_SAVED_USER_IDS, savedUserList.size());
        }

        //find biometric enabled flag
        String biometricValue = "0";
        // The biometric state is read again from the app context on every event rather than
        // cached.
        boolean biometricEnabled = BiometricAuth.isAuthenticationAccepted(LoginSdkSetup.getAppContext());
        if (biometricEnabled)
            biometricValue = "1";
        else
            biometricValue = "0";
        attributes.put(BIOMETRIC_ENABLED_FLAG, biometricValue);

        // Any success marks the ID as saved. Otherwise deviceId is looked up in the saved ID set,
        // and a null set gives "0".
        if (successFlag == SUCCESS_FLAG_SUCCESS) {
            attributes.put(USER_ID_SAVED_FLAG, "1");
        } else {
            Set<String> userIds = SystemUtil2.getUserIdSet();
            if (userIds != null && userIds.contains(deviceId)) {
                attributes.put(USER_ID_SAVED_FLAG, "1");
            } else {
                attributes.put(USER_ID_SAVED_FLAG, "0");
            }
        }

        // eventAction must be non-null here; a null makes equals throw, and the caller logs the
        // exception and drops the event. On a form response, failure (0) records deviceId as the
        // typed pre-login ID, and any other flag records userId and sourceLink.
        if (eventAction.equals(EVENT_ACTION_FORM_RESPONSE)) {

            if (successFlag == SUCCESS_FLAG_FAILURE) {
                if (!TextUtils.isEmpty(deviceId)) {
                    attributes.put(USER_LOGIN_INPUT_PRE_LOGIN_USER_ID, deviceId);
                }
            } else {
                if (!TextUtils.isEmpty(userId)) {
                    attributes.put(USER_LOGIN_ID, userId);
                }

                if (!TextUtils.isEmpty(sourceLink)) {
                    attributes.put(USER_LOGIN_TYPE, sourceLink);
                }
            }

        }
    }

    /**
     * A subset of addEventAttributes: it omits auth, remember-me, count, saved-user, biometric and
     * user-ID keys.
     */
    private void addEventAttributesNonLogin(String eventAction, String eventCode, String linkDestinationUrl, String linkName, String linkPosition, String displayedMessage, int successFlag, JSONObject attributes) throws JSONException {
        attributes.put(EVENT_ACTION, eventAction);
        attributes.put(EVENT_CODE, eventCode);
        attributes.put(LINK_NAME, linkName);
        attributes.put(LINK_POSITION, linkPosition);

        attributes.put(LINK_DESTINATION_URL, linkDestinationUrl);

        attributes.put(STATUS_CODE, displayedMessage);
        attributes.put(SUCCESS_FLAG, Integer.toString(successFlag));
    }

    /**
     * The action and code are fixed to the link-click constants, and the caller's pageFunction is
     * stored under linkName.
     */
    private void addLinkingAttributes(String linkDestinationUrl, String pageFunction, String linkPosition, JSONObject attributes) throws JSONException {
        attributes.put(EVENT_ACTION, EVENT_ACTION_LINK_CLICK);
        attributes.put(EVENT_CODE, EVENT_CODE_LINK_CLICK);
        attributes.put(LINK_DESTINATION_URL, linkDestinationUrl);
        attributes.put(LINK_NAME, pageFunction);
        attributes.put(LINK_POSITION, linkPosition);
    }

    /**
     * The comparison is case-sensitive, so "PROD" gets the test domain here even though
     * appendUserAgentValue treats it as prod. A null environment also gets the test domain.
     */
    public String getDomainName() {
        String domainName = "";
        if ("CT".equals(VariableKeeper.environment)) {
            domainName = DOMAIN_TEST;
        } else if ("prod".equals(VariableKeeper.environment)) {
            domainName = DOMAIN_PROD;
        } else {
            domainName = DOMAIN_TEST;
        }

        return domainName;
    }

    /**
     * If encoding fails, the input is returned unchanged. UTF-8 is always supported on Java
     * platforms, so the catch only logs.
     */
    private String getEncodedString(String s) {
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.LogMe("SSAF SSAF Encoding Exception: " + e.getMessage());
        }
        return s;
    }

    /**
     * set / Add SSAF Attributes for each specified section(s)
     */
    private JSONObject getPageAttributes(String eventAction, String eventCode, String pageUrl, String referralFlow, String locale) throws JSONException {
        pageAttributes = new JSONObject();
        pageAttributes.put(EVENT_ACTION, eventAction);
        pageAttributes.put(EVENT_CODE, eventCode);
        pageAttributes.put(APP_ID, getAppVersion());
        pageAttributes.put(DEVICE_NAME, Build.MODEL);
        pageAttributes.put(OS_VERSION, "Android " + Build.VERSION.RELEASE);

        pageAttributes.put(PAGE_CATEGORY_APPLICATION_NAME, APPLICATION_NAME);
        pageAttributes.put(PAGE_CATEGORY_PAGE_FUNCTION, PAGE_FUNCTION);
        pageAttributes.put(PAGE_CAEORY_PAGE_OWNERSHIP, PAGE_OWNERSHIP);

        pageAttributes.put(PAGE_LOCATION_DOMAIN, getDomainName());
        pageAttributes.put(PAGE_LOCATION_URL, pageUrl);

        pageAttributes.put(PAGE_PAGEINFO_FLOW_CODE, FLOW_CODE);
        pageAttributes.put(PAGE_PAGEINFO_FRIENDLY_PAGENAME, referralFlow);
        pageAttributes.put(PAGE_INFO_LANGUAGE, locale);
        pageAttributes.put(PAGE_INFO_LINEOFBUSINESS, LINE_OF_BUSINESS);
        pageAttributes.put(PAGE_PAGEINFO_RESPONSIVE_WEBDESIDGN_FLAG, RESPONSIVEWEBDESIGNFLAG);
        pageAttributes.put(PAGE_INFO_VIEW_UIEXPERIENCE, VIEW_UIEXPERIENCE);

        pageAttributes.put(CLIENT_ID, VariableKeeper.currentClientID);
        pageAttributes.put(USER_APP_VISITOR_COOKIE, android_id);

        // The user-agent key is left out when no agent is available. Otherwise the value is the
        // agent, a space, then appVersion; for example, "AgentX" and "4.1" give "AgentX 4.1".
        if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent()))
            pageAttributes.put(USER_TECH_USERAGENT, DeviceMetadata.getUserAgent() + " " + getAppVersion());

        pageAttributes.put(CUSTOMER_INFO_FLAG, CUSTOMERINFOFLAG);


        return pageAttributes;
    }

    /**
     * adobe_MCID is always added, as an empty string until it is set. The stack key is added only
     * while getSSAFStack returns an unexpired value.
     */
    private JSONObject getAllIDsJSON() throws JSONException {
        final JSONObject idsObject = new JSONObject();

        idsObject.put(ADOBE_MCMID, getAdobe_MCID());

        if (getSSAFStack() != null && !getSSAFStack().isEmpty()) {
            idsObject.put(AZURA_SSAF_STACK, getSSAFStack());
        }

        return idsObject;
    }

    /**
     * Wraps the same epoch-seconds timestamp that getTimeStamp produces, under
     * appOfflineEventTime.
     */
    private JSONObject getEventTimeJSON() throws JSONException {
        final JSONObject idsObject = new JSONObject();

        idsObject.put(APP_EVENT_TIME, getTimeStamp());

        return idsObject;
    }

    public String getAdobe_MCID() {
        return adobe_MCID;
    }

    public void setAdobe_MCID(String adobe_MCID) {
        this.adobe_MCID = adobe_MCID;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPreviousPageUrl() {
        return previousPageUrl;
    }

    public void setPreviousPageUrl(String previousPageUrl) {
        this.previousPageUrl = previousPageUrl;
    }

    public void getAdvertisingID() {


    }

    /**
     * Builds "Native App-Android " followed by the OS release; for example, release "13" gives
     * "Native App-Android 13".
     */
    private String getUserAgent() {
        return "Native App-Android " + Build.VERSION.RELEASE;
    }

    /**
     * Both endpoint getters defer to EndpointsManager using the SDK's stored application context.
     */
    public String getTokenEndPoint() {
        return EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext());
    }

    public String getAuthsvcEndPoint() {
        return EndpointsManager.getRequestUrlForAuthorize(LoginSdkSetup.getAppContext());
    }

    /**
     * Returns the value only while the current time is before timeout and the value is non-empty.
     * Otherwise it clears the field and returns null rather than an empty string, so callers must
     * check for null. For example, a value set at 10,000 ms with a 30-minute lifetime gets a
     * deadline of 1,810,000: a read at 1,809,999 returns it, and a read at 1,810,000 returns null.
     */
    public String getSSAFStack() {
        if (System.currentTimeMillis() < timeout && !SSAFStack.isEmpty()) {
            return SSAFStack;
        } else {
            SSAFStack = "";
            return null;
        }
    }

    /**
     * Always replaces the value and restarts its lifetime from now.
     */
    public void setSSAFStack(String SSAFStack) {
        updateSSAFStackValue(SSAFStack);
    }

    /**
     * Replaces the value only when the current one has expired or is empty. An unexpired value is
     * kept, and its deadline is not extended.
     */
    public void setSSAFStackFromCookie(String SSAFStack) {
        if (System.currentTimeMillis() > timeout || this.SSAFStack.isEmpty()) {
            updateSSAFStackValue(SSAFStack);
        }
    }

    /**
     * The deadline is now plus the lifetime in minutes; the default of 30 adds 1,800,000 ms.
     */
    private void updateSSAFStackValue(String SSAFStack) {
        this.SSAFStack = SSAFStack;
        timeout = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(SSAFStackTimeOut);
    }

    public int getSSAFTimeOut() {
        return SSAFStackTimeOut;
    }

    /**
     * Affects only updates made after this call; an existing deadline stays as it is.
     */
    public void setSSAFTimeOut(int SSAFStackTimeOut) {
        this.SSAFStackTimeOut = SSAFStackTimeOut;
    }

    /**
     * Maps EAP to "NEA" and SNAP to "NHE". Any other type, including null, gives the empty string.
     */
    public static String getSSAFDeviceAuthValue(DeviceAuthenticator.DeviceAuthType authType) {
        if (authType == DeviceAuthenticator.DeviceAuthType.EAP) {
            return SSAFMetricsProvider.EAP_AKA_SSAF;
        } else if (authType == DeviceAuthenticator.DeviceAuthType.SNAP) {
            return SSAFMetricsProvider.HEADR_ENRICHMENT_SSAF;
        }

        return "";
    }


}
