/*
 * Sends one audit tag to the backend and holds the string constants that callers build tags from.
 * The constructor only stores the name, source, value, type, user agent, context and user id.
 * doInBackground first makes sure AppSingleton holds a network service, building and storing one
 * under the singleton's lock when there is none. It then rewrites disallowed characters in the
 * value, posts the tag, and logs the response. Any Exception on that path is at most logged and
 * then dropped, and the method returns null, so the caller learns nothing about the outcome. Many
 * constants are fragments that join into full tag names.
 */
package com.att.shm.asynctasks;

import android.content.Context;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.lanvotro.instrument.LanvoTro;

import okhttp3.Interceptor;

import timber.log.Timber;

/**
 * Common AsyncTask class for all Audit Tag APIs.
 */
public class AuditTagsAsyncTask extends AsynCallable {
    private String mSource;
    private String mName;
    /**
     * Not final because doInBackground overwrites it with its sanitized form. Sanitizing a value a
     * second time changes nothing, because the first pass leaves only allowed characters, so a
     * rerun posts the same string.
     */
    private String mValue;
    private String mType;
    /**
     * Read in two places. It goes into the shared network service only when this task is the one
     * that builds it. It is also passed explicitly on every post.
     */
    private String mUserAgent;
    /**
     * Read only when the singleton has no network service: it supplies the APP_KEY string resource
     * and is handed to the service constructor. A task that finds a service already in place never
     * touches it, so a null context then causes no failure.
     */
    private Context context;
    /**
     * Passed as the last argument of postAuditTags, unchanged; it is not sanitized the way the
     * value is.
     */
    private String mUserID;
    /**
     * An instance field computed from the runtime class for each object, so here it is
     * "AuditTagsAsyncTask". A subclass would log under its own simple name. It is used only as the
     * Timber tag for the two debug lines.
     */
    private String TAG  = getClass().getSimpleName();

    /**
     * These are static final Strings with literal initializers, which makes them compile-time
     * constants. Java copies their text into every class that reads them, so a changed value takes
     * effect only in classes that are recompiled.
     */
    public static final String TAG_NAME_TOGGLE_INTERNET_BACKUP = "settings_rgHybrid_toggleUseMobileData";
    public static final String TAG_NAME_SETTINGS_INTERNET_BACKUP = "settings_viewManageRGHybrid";

    /**
     * Every IB_ value spells out its rgHybrid part inside the literal. No shared prefix constant
     * builds them, so renaming the prefix means editing each line.
     */
    public static final String IB_TNC_OFFER = "rgHybrid_offer_TC_tap";
    /**
     * Unlike its neighbours, this value starts with an underscore and has no rgHybrid part, so it
     * works only as a suffix. Appended to a name X it gives X_seeDetailsTC_tap.
     */
    public static final String IB_TNC_OFFER_EXPANDED = "_seeDetailsTC_tap";
    public static final String IB_OS_SETTINGS = "rgHybrid_TC_deviceSettings_tap";
    public static final String IB_SUCCSS = "rgHybrid_success_view";
    public static final String IB_SUCCSS_MANAGE = "rgHybrid_success_manage_tap";
    /**
     * Ends with an underscore so that a code can follow directly. IB_TOAST_ERROR + "FAQ_tap" gives
     * "rgHybrid_toast_error_FAQ_tap", exactly the value of FAQ_TAP_IB_TOAST below.
     */
    public static final String IB_TOAST_ERROR = "rgHybrid_toast_error_";
    /**
     * Same trailing-underscore shape as IB_TOAST_ERROR, with warn in place of error. Appending a
     * code yields a rgHybrid_toast_warn_ name.
     */
    public static final String IB_TOAST_WARNING = "rgHybrid_toast_warn_";
    public static final String IB_TOAST_ACCT_SUSP = "rgHybrid_outage_toast_accSuspended_view";
    public static final String IB_TOAST_WIFI_CELL = "rgHybrid_outage_toast_info_makeSure_view";
    public static final String FAQ_TAP_IB = "rgHybrid_offer_FAQ_tap";
    /**
     * Equals IB_TOAST_ERROR + "FAQ_tap" but is written out as a literal, so editing IB_TOAST_ERROR
     * leaves this value unchanged.
     */
    public static final String FAQ_TAP_IB_TOAST = "rgHybrid_toast_error_FAQ_tap";

    public static final String TAG_IB_MANAGE_NO_SERVER = "rgHybrid_manage_no_server_view";
    public static final String TAG_IB_MANAGE_MOBILE_ERROR = "rgHybrid_manage_mobile_error_view";
    public static final String TAG_IB_MANAGE_SUSPENDED = "rgHybrid_manage_accountSus_error_view";
    public static final String TAG_IB_SIGNUP = "_InternetBackupSignup";
    public static final String TAG_IB_MANAGENOW = "_InternetBackupManage";
    public static final String TAG_IB_OUTAGE_GATEWAY = "_InternetBackup_FarLocation_view";
    public static final String TAG_IB_OUTAGE_CELL = "_InternetBackup_cellWifiData_view";

    public static final String MOBILE_DATA_LEARN_MORE = "_MobileDataLearnMore";
    public static final String MOBILE_DATA_GOTO_SETTINGS = "_MobileDataGoToSettings";

    /**
     * The shortcut names are complete camelCase names with no prefix or suffix to join.
     */
    public static final String TAG_SHORTCUT_GET_STARTED = "shortcutGetStarted";
    public static final String TAG_SHORTCUT_LAUNCH = "shortcutLaunch";
    public static final String TAG_SHORTCUT_LAUNCH_AT_LOGIN_YES = "shortcutLaunchAtLoginYes";
    public static final String TAG_SHORTCUT_LAUNCH_AT_LOGIN_NO = "shortcutLaunchAtLoginNo";
    public static final String TAG_SHORTCUT_SAVE = "shortcutSave";
    /**
     * Same text as PREFIX_FOR_YOU_TAG + "SHORTCUT" + POSTFIX_FOR_YOU_EXPAND_TAG ("foryou_" +
     * "SHORTCUT" + "_Expand"), but written as a literal, so it does not follow changes to those
     * two constants.
     */
    public static final String TAG_SHORTCUT_EXPAND = "foryou_SHORTCUT_Expand";


    /**
     * There is one name per shortcut action, and each literal repeats the shortcutAction lead-in.
     * A new action needs its own constant in the same shape.
     */
    public static final String TAG_SHORTCUT_ACTION_MANAGE_WIFI = "shortcutActionManageWiFi";
    public static final String TAG_SHORTCUT_ACTION_SPEED_TEST = "shortcutActionSpeedTest";
    public static final String TAG_SHORTCUT_ACTION_RESTART_WIFI = "shortcutActionRestartWiFi";
    public static final String TAG_SHORTCUT_ACTION_MANAGE_DEVICES = "shortcutActionManageDevices";
    public static final String TAG_SHORTCUT_ACTION_PROFILES = "shortcutActionProfiles";
    public static final String TAG_SHORTCUT_ACTION_APP_PREFERENCES = "shortcutActionAppPreferences";
    public static final String TAG_SHORTCUT_ACTION_SECURITY_DASHBOARD = "shortcutActionSecurityDashboard";
    public static final String TAG_SHORTCUT_ACTION_SECURITY_EXCEPTIONS = "shortcutActionSecurityExceptions";
    public static final String TAG_SHORTCUT_ACTION_WIFI_SIGNAL_TEST = "shortcutActionWiFiSignalTest";
    public static final String TAG_SHORTCUT_ACTION_WIFI_CHANNEL_SCAN = "shortcutActionWiFiChannelScan";
    public static final String TAG_SHORTCUT_ACTION_VA = "shortcutActionVA";
    public static final String TAG_SHORTCUT_ACTION_VPN = "shortcutActionVpn";

    /**
     * A suffix like the underscored ones above; appended to a name X it gives X_isPreventCsiTrue.
     */
    public static final String TAG_NAME_IS_PREVENT_CSI_TRUE = "_isPreventCsiTrue";


    public static final String TAG_NAME_THE_LIGHT_ISNT_SOLID_WHITE = "_TheLightIsntSolidWhite";


    /**
     * Stores all seven arguments without any checks, and nothing else happens until the task runs.
     * Name, source, value and type arrive in the same order postAuditTags receives them. Because
     * they are all Strings, two swapped at a call site still compile but post the wrong fields. A
     * null value is accepted here and only fails in doInBackground, where replaceAll throws and
     * the post is skipped.
     */
    public AuditTagsAsyncTask(String name , String source , String value , String type , String userAgent,Context context, String userID) {
        mName = name;
        mSource = source;
        mValue = value;
        mType = type;
        mUserAgent = userAgent;
        this.context = context;
        this.mUserID = userID;
    }

    /**
     * Runs the whole sequence in order: ensure a service exists, sanitize the value, post, then
     * log. The service must exist before the post, which is why the creation block comes first.
     * The objects varargs are never read.
     */
    @Override
    protected Void doInBackground(Object... objects) {
        // Holds the server's reply only long enough to log it.
        String responseString;
        try {
            // The service is built only when the singleton holds none, and then it is stored for
            // every later task. The user agent and context of whichever task gets here first are
            // the ones built into the shared service. Later tasks still pass their own mUserAgent
            // to postAuditTags. The check and the store hold the singleton's lock, so a service that
            // the app sets meanwhile (MainActivity's restore) is not replaced by this one.
            AppSingleton singleton = AppSingleton.getInstance();
            synchronized (singleton) {
            if(singleton.getNetworkService() == null){
                // The service is built with the LanvoTro OkHttp interceptor, so its requests
                // pass through that interceptor.
                Interceptor interceptor = LanvoTro.getOkHttp3Interceptor();
                // The base API URL, the NAPI URL and the environment each come from a fresh
                // getCredential() call. If that returns null, the NullPointerException jumps to
                // the catch before anything is stored. The singleton then still has no service,
                // and the next task tries to build one again.
                AppNetworkServiceImpl service = new
                        AppNetworkServiceImpl(AppSingleton.getInstance().getCredential().getBaseAPIURL(), AppSingleton.getInstance().getCredential().getBaseAPIURLForNAPI(), "", context.getString(com.att.shm.R.string.APP_KEY),
                        AppSingleton.getInstance().getCredential().getEnvironment(), mUserAgent,context,interceptor);
                // Because the store happens inside the lock, a second task waiting on the same
                // lock sees a non-null service and skips building its own.
                singleton.setNetworkService(service);
            }
            }
            // Keep only letters, digits, dots, underscores and hyphens in the value
            mValue = mValue.replaceAll("[^a-zA-Z0-9._-]", "_");
            // Example of the value rewrite above: "IoT Security" becomes "IoT_Security" and "a/b
            // c" becomes "a_b_c", while hyphens and dots stay. Only the value is rewritten; name,
            // source, type, user agent and user id go out as given, so a type such as "FTTN Swap"
            // keeps its space. The service is read back from the singleton here, not taken from
            // the local variable, so the post uses whatever service the singleton holds at this
            // moment.
            responseString = AppSingleton.getInstance().getNetworkService().postAuditTags(mName, mSource, mValue, mType, mUserAgent,mUserID);
            // The reply is used for nothing except this debug line; it is neither parsed nor
            // checked.
            Timber.tag(TAG).d("AuditTag Response: " + responseString);
        }catch (Exception e){
            // The catch covers both building the service and posting. An exception whose message
            // is null is dropped without any log line, so such a failure leaves no trace.
            if(e.getMessage()!=null) {
                Timber.tag(TAG).d( "AuditTag Exception: " + e.getMessage());
            }
        }
        // The return type is Void. Every path reaches this line, because the catch block neither
        // returns nor rethrows.
        return null;
    }


    /**
     * These have no leading underscore, so they attach directly to a name.
     * TAG_NAME_FOR_YOU_SPLIT_SSID_COMBINE + POSTFIX_FOR_YOU_API_SUCCESS gives
     * "foryou_SPLIT_SSID_CombineSuccess", the value of
     * TAG_NAME_FOR_YOU_SPLIT_SSID_COMBINE_SUCCESS.
     */
    public static final String POSTFIX_FOR_YOU_API_SUCCESS = "Success";
    /**
     * For example, TAG_NAME_FOR_YOU_SPLIT_SSID_TRY_AGAIN + POSTFIX_FOR_YOU_API_FAILURE gives
     * "foryou_SPLIT_SSID_TryAgainFailure", the value of
     * TAG_NAME_FOR_YOU_SPLIT_SSID_TRY_AGAIN_FAILURE.
     */
    public static final String POSTFIX_FOR_YOU_API_FAILURE = "Failure";
    /**
     * These three restore words have no underscore either, so a name that should read with a
     * separator must end in one itself.
     */
    public static final String POSTFIX_FOR_YOU_API_PC_RESTORE =  "PCRestore";
    public static final String POSTFIX_FOR_YOU_API_WIFI_RESTORE =  "WiFiRestore";
    public static final String POSTFIX_FOR_YOU_API_ALL_SETTINGS =  "AllSettingsRestore";
    /**
     * From here the POSTFIX_ values start with an underscore, which serves as the separator after
     * a card name. PREFIX_FOR_YOU_TAG + "WELCOME" + POSTFIX_FOR_YOU_VIEW_TAG gives
     * "foryou_WELCOME_View", the value of TAG_NAME_FOR_YOU_WELCOME_VIEW.
     */
    public static final String POSTFIX_FOR_YOU_BEGIN_SETUP = "_BeginSetup";
    /**
     * With "WELCOME" between PREFIX_FOR_YOU_TAG and this suffix, the result is
     * "foryou_WELCOME_Expand", equal to TAG_NAME_FOR_YOU_WELCOME_EXPAND.
     */
    public static final String POSTFIX_FOR_YOU_EXPAND_TAG = "_Expand";
    public static final String POSTFIX_FOR_YOU_LETS_BEGIN_TAG = "_LetsBegin";
    public static final String POSTFIX_FOR_YOU_VIEW_TAG = "_View";
    public static final String POSTFIX_FOR_YOU_ENABLE_TAG = "_Enable";
    public static final String POSTFIX_NAME_GET_CONNECTED = "_GetConnected";
    /**
     * Ends with an underscore, so a card name follows directly. Putting a POSTFIX_ straight after
     * it would double the underscore, as in "foryou__Expand". Since this is itself a compile-time
     * constant, every constant declared as PREFIX_FOR_YOU_TAG + "..." is one too.
     */
    public static final String PREFIX_FOR_YOU_TAG = "foryou_";
    /**
     * Ends with an underscore, whereas the TAG_NAME_ASSISTANT_APP_NAV_ values have none. This
     * prefix + "SpeedTest" gives "assistantAppNav_SpeedTest", which does not equal
     * TAG_NAME_ASSISTANT_APP_NAV_SPEED_TEST, so the two families stay distinct strings.
     */
    public static final String PREFIX_ASSISTANT_APP_NAV = "assistantAppNav_";
    /**
     * Used by TAG_NAME_GUEST_MODE_320_INSTALL_GREEN_LIGHT_DID_NOT_BLINK_WE_CAN_HELP. The camelCase
     * guestMode values further down have no underscore after guestMode, so none of them starts
     * with this prefix.
     */
    public static final String PREFIX_GUEST_MODE_TAG ="guestMode_";

    /**
     * WPS and Ethernet results come in _Success/_Fail pairs. The pairs differ only in the last
     * word, so one of them can be chosen from a boolean outcome.
     */
    public static final String TAG_NAME_WPS_SUCCESS = "_WPS_Success";
    public static final String TAG_NAME_WPS_FAIL = "_WPS_Fail";

    public static final String TAG_NAME_ETHERNET_SUCCESS = "_Ethernet_Success";
    public static final String TAG_NAME_ETHERNET_FAIL = "_Ethernet_Fail";
    /**
     * Equals TAG_NAME_ETHERNET_SUCCESS + "_LetsGo", written out in full.
     */
    public static final String TAG_NAME_ETHERNET_SUCCESS_LETS_GO = "_Ethernet_Success_LetsGo";

    public static final String TAG_NAME_GET_STARTED = "_GetStarted";
    public static final String TAG_NAME_LETS_CREATE_A_PASSWORD_VIEW = "_LetsCreateAPassword_View";

    /**
     * Same literal as TAG_INSTALL_SUCCESS further down. equals() cannot tell the two apart, so
     * either name produces the same tag.
     */
    public static final String TAG_NAME_INSTALL_SUCCESS = "_Install_Success";
    public static final String TAG_NAME_INSTALL_FAIL = "_Install_Fail";
    /**
     * Equals TAG_NAME_INSTALL_FAIL + "2", so a check with startsWith(TAG_NAME_INSTALL_FAIL) also
     * matches this value and every other _Install_Fail variant.
     */
    public static final String TAG_NAME_INSTALL_FAIL2 = "_Install_Fail2";
    public static final String TAG_NAME_STEP1_ICANT_FIND_MY_FIBER_JACK= "_Step1_ICantFindMyFiberJack";
    public static final String TAG_NAME_STEP1_ICANT_FIND_MY_FIBER_JACK_WE_HELP = "_Step1_ICantFindMyFiberJackWeCanHelp";

    public static final String TAG_NAME_PLUG_IN_POWER_VIEW = "_PlugInPower_View";
    public static final String TAG_NAME_PLUG_YOUR_NEW_POWER_SUPPLY_IN_NEXT = "_PlugYourNewPowerSupplyInNext";
    public static final String TAG_NAME_POWER_UP_YOUR_WIFI_GATEWAY_NEXT = "_PowerUpYourWiFiGatewayNext";
    public static final String TAG_NAME_RG_ACTIVATE_VIEW = "_RGActivate_View";
    /**
     * Equals TAG_NAME_INSTALL_FAIL + TAG_NAME_TRY_AGAIN ("_Install_Fail" + "_TryAgain"). Likewise
     * the next line equals TAG_NAME_INSTALL_FAIL + TAG_NAME_CONTACT_SUPPORT.
     */
    public static final String TAG_NAME_INSTALL_FAIL_TRY_AGAIN= "_Install_Fail_TryAgain";
    public static final String TAG_NAME_INSTALL_FAIL_CONTACT_SUPPORT = "_Install_Fail_ContactSupport";
    public static final String TAG_NAME_SERVICE_BOX_LIGHTS_ARENT_GREEN = "_theServiceBoxLightsArentGreen";
    public static final String TAG_NAME_ICANT_FIND_MY_ATT_SERVICE_BOX = "_iCantFindMyATTServiceBox";
    public static final String TAG_NAME_ICANT_FIND_THE_WALL_JACK = "_iCantFindTheWallJack";
    public static final String TAG_NAME_SERVICE_BOX_LIGHTS_ARENT_GREEN_WE_CAN_HELP = "_theServiceBoxLightsArentGreenWeCanHelp";
    public static final String TAG_NAME_ICANT_FIND_MY_ATT_SERVICE_BOX_WE_CAN_HELP = "_iCantFindMyATTServiceBoxWeCanHelp";
    public static final String TAG_NAME_ICANT_FIND_THE_WALL_JACK_WE_CAN_HELP = "_iCantFindTheWallJackWeCanHelp";

    /**
     * Same literal as TAG_NAME_GREEN_LIGHT_DIDNT_BLINK, so the two are interchangeable in any
     * string comparison.
     */
    public static final String TAG_NAME_FORYOU_GREEN_LIGHT_DIDNT_BLINK = "_GreenLightDidntBlink";
    public static final String TAG_NAME_FINISH_SETUP = "_FinishSetup";
    public static final String TAG_NAME_FORYOU_GREEN_LIGHT_DIDNT_BLINK_WE_CAN_HELP =  "_GreenLightDidntBlinkWeCanHelp";
    /**
     * Written as a literal, but it equals PREFIX_FOR_YOU_TAG + "320_INSTALL" +
     * TAG_NAME_FORYOU_GREEN_LIGHT_DIDNT_BLINK_WE_CAN_HELP, that is "foryou_" + "320_INSTALL" +
     * "_GreenLightDidntBlinkWeCanHelp".
     */
    public static final String TAG_NAME_FORYOU_320_INSTALL_GREEN_LIGHT_DIDNT_BLINK_WE_CAN_HELP =  "foryou_320_INSTALL_GreenLightDidntBlinkWeCanHelp";
    /**
     * Built from PREFIX_FOR_YOU_TAG, so the value is
     * "foryou_320_INSTALL_Step1_ICantFindMyFiberJackWeCanHelp". It remains a compile-time constant
     * because both operands are constants.
     */
    public static final String TAG_NAME_FORYOU_320_INSTALL_STEP1_ICANT_FIBER_JACK_WE_CAN_HELP = PREFIX_FOR_YOU_TAG+"320_INSTALL_Step1_ICantFindMyFiberJackWeCanHelp";
    public static final String TAG_NAME_GUEST_MODE_320_INSTALL_GREEN_LIGHT_DID_NOT_BLINK_WE_CAN_HELP = PREFIX_GUEST_MODE_TAG+"320_INSTALL_GreenLightDidntBlinkWeCanHelp";

    /**
     * The base word is a prefix of several later names: DidNotMeetMinimum plus RestartNetwork or a
     * LearnHow/LearnWhy phrase, and the MetMinimum line likewise. A startsWith test on it
     * therefore also matches those longer names.
     */
    public static final String TAG_NAME_SPEED_TEST_RESULTS_DID_NOT_MEET_MIN = "speedTestResultsDidNotMeetMinimum";
    public static final String TAG_NAME_SPEED_TEST_RESULTS_MET_MINIMUM = "speedTestResultsMetMinimum";
    public static final String TAG_NAME_SPEED_TEST_RESULTS_X = "speedTestResultsX";
    public static final String TAG_NAME_SPEED_TEST_RESULTS_DONE = "speedTestResultsDone";
    public static final String TAG_NAME_SPEED_TEST_RESULTS_GET_HELP = "speedTestResultsGetHelp";
    public static final String TAG_NAME_SPEED_TEST_RESULTS_DID_NOT_MEET_MIN_RESTART_NETWORK = "speedTestResultsDidNotMeetMinimumRestartNetwork";
    public static final String TAG_NAME_SPEED_TEST_MET_MIN_LEARN_ABOUT_MY_INTERNET_SPEED = "speedTestResultsMetMinimumLearnAboutMyInternetSpeed";
    public static final String TAG_NAME_SPEED_TEST_MET_MIN_LEARN_HOW_TO_IMPROVE_DEVICE_SPEEDS = "speedTestResultsMetMinimumLearnHowToImproveDeviceSpeeds";
    public static final String TAG_NAME_SPEED_TEST_MET_MIN_LEARN_WHY_DEVICE_SPEEDS_VARY = "speedTestResultsMetMinimumLearnWhyDeviceSpeedsVary";
    public static final String TAG_NAME_SPEED_TEST_RESULTS_DID_NOT_MEET_MIN_LEARN_WHY_DEVICE_SPEEDS_VARY = "speedTestResultsDidNotMeetMinimumLearnWhyDeviceSpeedsVary";
    public static final String TAG_NAME_SPEED_TEST_DID_NOT_MEET_MIN_LEARN_HOW_TO_IMPROVE_DEVICE_SPEEDS = "speedTestResultsDidNotMeetMinimumLearnHowToImproveDeviceSpeeds";

    public static final String TAG_NAME_NETWORK_RESTART_NETWORK = "networkRestartNetwork";
    public static final String TAG_NAME_NETWORK_RESTART_NETWORK_CONFIRM = "networkRestartNetworkConfirm";
    public static final String TAG_NAME_NEXT_NETWORK_HARDWARE_WIFI_EXTENDER_TROUBLESHOOT = "networkHardwareWiFiExtenderTroubleshoot";

    /**
     * Equals TAG_NAME_INSTALL_FAIL + "_Troubleshoot", another member of the _Install_Fail family.
     */
    public static final String TAG_NAME_FAIL_TROUBLESHOOT = "_Install_Fail_Troubleshoot";
    public static final String TAG_NAME_NEXT = "_Next";
    /**
     * Same literal as TAG_NAME_FORYOU_GREEN_LIGHT_DIDNT_BLINK above.
     */
    public static final String TAG_NAME_GREEN_LIGHT_DIDNT_BLINK = "_GreenLightDidntBlink";

    public static final String TAG_NAME_CAMERA = "camera";
    public static final String TAG_NAME_DATA_USAGE_BY_DEVICE_24HRS = "dataUsageByDevice24hrs";
    public static final String TAG_NAME_HOUSEHOLD_DATA_USAGE_24HRS = "householdDataUsage24hrs";
    public static final String TAG_NAME_DATA_USAGE_BY_DEVICE_7DAYS = "dataUsageByDevice7days";
    public static final String TAG_NAME_HOUSEHOLD_DATA_USAGE_7DAYS = "householdDataUsage7days";
    public static final String TAG_NAME_DEVICE_OVERFLOW = "deviceOverflow";
    public static final String TAG_NAME_DEVICE_EDIT = "deviceEdit";
    public static final String TAG_NAME_DEVICE_SAVE = "deviceSave";
    /**
     * TAG_NAME_DEVICE_ADD_PROFILE and TAG_NAME_DEVICE_ADD_TO_PROFILE two lines down hold the same
     * "deviceAddToProfile", so tags sent under either name are identical.
     */
    public static final String TAG_NAME_DEVICE_ADD_PROFILE = "deviceAddToProfile";
    public static final String TAG_NAME_VIEW_DEVICE_USAGE = "viewDeviceUsage";
    public static final String TAG_NAME_DEVICE_ADD_TO_PROFILE = "deviceAddToProfile";
    public static final String TAG_NAME_PROFILE_CREATE = "profileCreate";

    public static final String TAG_NAME_SUSPEND_SERVICE_CHAT = "suspendedServiceChat";
    public static final String TAG_NAME_SUSPEND_SERVICE_CALL = "suspendedServiceCall";

    /**
     * Despite the PROFILE in its name, the value begins with device, not profile, so a check with
     * startsWith("profile") does not match it.
     */
    public static final String TAG_NAME_PROFILE_VIWW = "deviceViewProfile";
    public static final String TAG_NAME_PROFILE_DOWNTIME_TOGGLE = "profileDowntimeToggle";
    public static final String TAG_NAME_PROFILE_SAVE = "profileSave";
    public static final String TAG_NAME_PROFILE_PAUSE = "profilePause";
    public static final String TAG_NAME_PROFILE_RESUME = "profileResume";
    public static final String TAG_NAME_PROFILE_OVERFLOW = "profileOverflow";
    public static final String TAG_NAME_PROFILE_EDIT = "profileEdit";
    public static final String TAG_NAME_PROFILE_MODIFIY_DEVICE = "profileModifyDevice";
    public static final String TAG_NAME_PROFILE_ADD_DWONTIME = "profileAddDowntime";
    public static final String TAG_NAME_PROFILE_CREATE_SAVE = "profileCreateSave";

    public static final String TAG_NAME_NAVIGATION_FOR_YOU = "navigationForYou";
    public static final String TAG_NAME_NAVIGATION_ACCOUNT = "navigationAccount";
    public static final String TAG_NAME_NAVIGATION_CONNECTED_DEVICES = "navigationConnectedDevices";
    public static final String TAG_NAME_NAVIGATION_PREVIOUSLY_CONNECTED = "navigationPreviouslyConnected";
    public static final String TAG_NAME_NAVIGATION_MY_WIFI = "navigationMyWiFi";
    public static final String TAG_NAME_NAVIGATION_WIFI_GATEWAY = "navigationWiFiGateway";
    public static final String TAG_NAME_NAVIGATION_SETTINGS = "navigationSettings";
    public static final String TAG_NAME_NAVIGATION_NETWORK = "navigationNetwork";
    public static final String TAG_NAME_NAVIGATION_PLAN_DETAILS = "navigationPlanDetails";
    public static final String TAG_NAME_NAVIGATION_NETWORK_HARDWARE = "navigationNetworkHardware";
    public static final String TAG_NAME_NAVIGATION_SPEED_UPGRADE = "navigationSpeedUpgrade";
    public static final String TAG_NAME_NAVIGATION_ISP_STATUS = "navigationISPStatus";
    public static final String TAG_NAME_NAVIGATION_PROFILE_DETAILS = "navigationProfileDetails";
    public static final String TAG_NAME_NAVIGATION_WIFI_EXTENDER = "navigationWiFiExtender";
    public static final String TAG_NAME_NAVIGATION_WIFI_EXTENDER_DEVICE_DETAILS = "navigationWiFiExtenderDeviceDetails";
    public static final String TAG_NAME_NAVIGATION_VIEW_CONNECTED_DEVICE = "navigationViewConnectedDevice";
    public static final String TAG_NAME_NAVIGATION_VIEW_PREVIOUSLY_CONNECTED_DEVICE = "navigationViewPreviouslyConnectedDevice";
    public static final String TAG_NAME_NAVIGATION_WIFI_GATEWAY_DEVICE_DETAILS = "navigationWiFiGatewayDeviceDetails";
    public static final String TAG_NAME_NAVIGATION_WIFI_GATEWAY_ADVANCED_SETTINGS = "navigationWiFiGatewayAdvancedSettings";
    public static final String TAG_NAME_NAVIGATION_VIDEO_CONTENT = "navigationVideoContent";
    public static final String TAG_NAME_NAVIGATION_VISIT_MY_ATT = "navigationVisitMyATT";
    public static final String TAG_NAME_NAVIGATION_HELP = "navigationHelp";
    public static final String TAG_NAME_NAVIGATION_PRIVACY_POLICY = "navigationPrivacyPolicy";
    public static final String TAG_NAME_NAVIGATION_EULA = "navigationEndUserLicenseAgreement";
    public static final String TAG_NAME_NAVIGATION_APP_PREFERENCES = "navigationAppPreferences";
    public static final String TAG_NAME_NAVIGATION_LEGAL = "navigationLegal";
    public static final String TAG_NAME_NAVIGATION_DO_NOT_SELL_PERSONAL_INFO = "navigationDoNotSellMyPersonalInformation";
    public static final String TAG_NAME_NAVIGATION_BASIC_TC = "navigationIOTBasicTermsConditions";


    public static final String TAG_NAME_NAVIGATION_MESSAGE_CENTER = "navigationMessageCenter";
    /**
     * The three _CTA, _Bookmarked and _View names below are this value plus that suffix, so they
     * also start with it.
     */
    public static final String TAG_NAME_NAVIGATION_MESSAGE_DETAILS = "navigationMessageDetails";


    public static final String TAG_NAME_NAVIGATION_MESSAGE_DETAILS_CTA = "navigationMessageDetails_CTA";
    public static final String TAG_NAME_NAVIGATION_MESSAGE_DETAILS_BOOKMARK = "navigationMessageDetails_Bookmarked";
    public static final String TAG_NAME_NAVIGATION_MESSAGE_DETAILS_VIEW = "navigationMessageDetails_View";
    public static final String TAG_NAME_NAVIGATION_MESSAGE_VIEW_SECURITY_EXCEPTION = "navigationMessageViewSecurityException";

    public static final String TAG_NAME_NAVIGATION_WIFI_GATEWAY_LOCATION = "navigationWiFiGatewayLocation";


    public static final String TAG_NAME_NAVIGATION_WIFI_EXTENDER_LOCATION = "navigationWiFiExtenderLocation";
    public static final String TAG_NAME_NAVIGATION_NETWORK_HARDWARE_WIFI_GATEWAY_CONNECTED_DEVICES = "navigationNetworkHardwareWiFiGatewayConnectedDevices";
    public static final String TAG_NAME_NAVIGATION_NETWORK_HARDWARE_EXTENDER_CONNECTED_DEVICES = "navigationNetworkHardwareExtenderConnectedDevices";
    public static final String TAG_NAME_NAVIGATION_WIFI_EXTENDER_CONNECTED_DEVICES = "navigationWiFiExtenderConnectedDevices";
    public static final String TAG_NAME_NAVIGATION_WIFI_GATEWAY_CONNECTED_DEVICES = "navigationWiFiGatewayConnectedDevices";
    public static final String TAG_NAME_ASSISTANT_NAVIGATION_MY_WIFI = "assistantNavigationMyWiFi";
    public static final String TAG_NAME_FOR_YOU_WELCOME_VIEW = "foryou_WELCOME_View";
    public static final String TAG_NAME_FOR_YOU_WELCOME_EXPAND = "foryou_WELCOME_Expand";
    /**
     * Written in upper case with underscores, unlike the camelCase assistant names around it.
     * Comparisons are case-sensitive, so the exact spelling matters.
     */
    public static final String TAG_NAME_ASSISTANT_IB_OFFER = "VA_RG_HYBRID_OFFER_Enable";

    /**
     * The settings toggles come in Enable/Disable pairs that differ only in the last word, so one
     * of them can be chosen from the new switch state.
     */
    public static final String TAG_NAME_SETTINGS_LEAVE_US_FEEDBACK = "settingsLeaveUsFeedback";
    public static final String TAG_NAME_SETTINGS_TOUCH_ID_ENABLE = "settingsTouchIDEnable";
    public static final String TAG_NAME_SETTINGS_TOUCH_ID_DISABLE = "settingsTouchIDDisable";
    public static final String TAG_NAME_SETTINGS_SECURITY_ENABLE = "settingsSecurityEnable";
    public static final String TAG_NAME_SETTINGS_SECURITY_DISABLE = "settingsSecurityDisable";
    public static final String TAG_NAME_SETTINGS_NETWORK_ISSUES_ENABLE = "settingsNetworkIssuesEnable";
    public static final String TAG_NAME_SETTINGS_NETWORK_ISSUES_DISABLE = "settingsNetworkIssuesDisable";
    public static final String TAG_NAME_SETTINGS_NEW_DEVICE_ENABLE = "settingsNewDeviceJoinEnable";
    public static final String TAG_NAME_SETTINGS_NEW_DEVICE_DISABLE = "settingsNewDeviceJoinDisable";
    public static final String TAG_NAME_SETTINGS_SECURITY_NOTIFICATION_ENABLE = "settingsSecurityNotificationsEnable";
    public static final String TAG_NAME_SETTINGS_SECURITY_NOTIFICATION_DISABLE = "settingsSecurityNotificationsDisable";
    public static final String TAG_NAME_SETTINGS_UPDATES_REMINDERS_ENABLE = "settingsUpdatesRemindersEnable";
    public static final String TAG_NAME_SETTINGS_UPDATES_REMINDERS_DISABLE = "settingsUpdatesRemindersDisable";
    public static final String TAG_NAME_SETTINGS_LOG_OUT = "settingsLogOut";
    public static final String TAG_NAME_SETTINGS_SWITCH_ACCOUNT = "settingsSwitchAccount";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_EXTENDER_RESTART = "networkHardwareWiFiExtenderRestart";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_GATEWAY_RESTART =  "networkHardwareWiFiGatewayRestart";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_EXTENDER_RESTART_CONFIRM = "networkHardwareWiFiExtenderRestartConfirm";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_GATEWAY_RESTART_CONFIRM =  "networkHardwareWiFiGatewayRestartConfirm";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_EXTENDER_EDIT = "networkHardwareWiFiExtenderEdit";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_EXTENDER_SAVE = "networkHardwareWiFiExtenderSave";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_GATEWAY_EDIT = "networkHardwareWiFiGatewayEdit";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_GATEWAY_SAVE = "networkHardwareWiFiGatewaySave";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_GATEWAY_SHOW_ME_HOW = "networkHardwareWiFiGatewayShowMeHow";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_EXTENDER_SHOW_ME_HOW = "networkHardwareWiFiExtenderShowMeHow";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_GATEWAY_TROUBLESHOOT = "networkHardwareWiFiGatewayTroubleshoot";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_GATEWAY_SELECT_LOCATION = "networkHardwareWiFiGatewaySelectLocation";
    public static final String TAG_NAME_NETWORK_HARDWARE_WIFI_EXTENDER_SELECT_LOCATION = "networkHardwareWiFiExtenderSelectLocation";

    /**
     * The FAQ expand names are numbered 1 to 4 in the value itself; a fifth item needs a new
     * constant.
     */
    public static final String TAG_NAME_INTERNET_OUTAGE_LEARN_MORE = "internetOutageLearnMore";
    public static final String TAG_NAME_INTERNET_SUSPENDED_RESTORE_SERVICE = "internetSuspendedRestoreService";
    public static final String TAG_NAME_INTERNET_MY_PLAN = "internetMyPlan";
    public static final String TAG_NAME_INTERNET_VIEW_HISTORY = "internetViewHistory";
    public static final String TAG_NAME_INTERNET_RUN_SPEED_TEST = "internetRunSpeedTest";
    public static final String TAG_NAME_INTERNET_INFO = "internetInfo";
    public static final String TAG_NAME_INTERNET_LETS_FIX_THAT = "internetLetsFixThat";
    public static final String TAG_NAME_INTERNET_FAQ1_EXPAND = "internetFAQ1Expand";
    public static final String TAG_NAME_INTERNET_FAQ2_EXPAND = "internetFAQ2Expand";
    public static final String TAG_NAME_INTERNET_FAQ3_EXPAND = "internetFAQ3Expand";
    public static final String TAG_NAME_INTERNET_FAQ4_EXPAND = "internetFAQ4Expand";

    public static final String TAG_VIDEO_CONTENT_PERSONALIZATION = "videoContentPersonalization";
    /**
     * Contains a hyphen, which the value rewrite in doInBackground keeps if this string is ever
     * passed as the value.
     */
    public static final String TAG_VIDEO_CONTENT_IMPROVING_YOUR_WIFI = "videoContentImprovingYourWi-FI";
    public static final String TAG_VIDEO_CONTENT_GETTING_STARTED = "videoContentGettingStarted";
    public static final String TAG_VIDEO_CONTENT_VIDEO_VOTE_THUMBS_UP = "videoVoteThumbsUp";
    public static final String TAG_VIDEO_CONTENT_VIDEO_VOTE_THUMBS_DOWN = "videoVoteThumbsDown";
    /**
     * Equals "exception_" + TAG_SKIP_ANIMATION_LAUNCH_FORYOU, so the two differ only by that
     * lead-in.
     */
    public static final String TAG_EXCEPTION_SKIP_ANIMATION_LAUNCH_FORYOU = "exception_skip_animation_launch_foryou";
    public static final String TAG_GENERIC_DENY_LOCATION = "generic_permissions_deny_location";

    /**
     * Green, yellow and red results differ only in the colour word, so one can be chosen from the
     * result colour.
     */
    public static final String TAG_NAME_WIFI_TEST_RUN_AGAIN = "wifiTestRunTestAgain";
    public static final String TAG_NAME_WIFI_TEST_GREEN_RESULT = "wifiTestGreenResult";
    public static final String TAG_NAME_WIFI_TEST_YELLOW_RESULT = "wifiTestYellowResult";
    public static final String TAG_NAME_WIFI_TEST_RED_RESULT = "wifiTestRedResult";

    /**
     * The rgSpeedTest names are separate from the speedTestResults family above. Neither set's
     * values start with the other's.
     */
    public static final String TAG_NAME_RG_SPEED_TEST_FAIL_TRG_AGAIN = "rgSpeedTestFailTryAgain";
    public static final String TAG_NAME_RG_SPEED_TEST_SUCCESS = "rgSpeedTestSuccess";
    public static final String TAG_NAME_RG_SPEED_TEST_FAIL = "rgSpeedTestFail";

    public static final String TAG_NAME_REBOOT_ROUTER = "rebootRouter";
    public static final String TAG_NAME_REBOOT_EXTENDER = "rebootExtender";

    /**
     * The speedTestLearnHowToImproveDeviceSpeeds names differ only in the last word, one per tip
     * topic.
     */
    public static final String TAG_NAME_SPEED_TEST_LEARN_HOW_TO_IMPROVE_DEVICE_SPEEDS_WIFI_BAND = "speedTestLearnHowToImproveDeviceSpeedsWiFiBand";
    public static final String TAG_NAME_SPEED_TEST_LEARN_HOW_TO_IMPROVE_DEVICE_SPEEDS_DATA_HOG = "speedTestLearnHowToImproveDeviceSpeedsDataHog";
    public static final String TAG_NAME_SPEED_TEST_LEARN_HOW_TO_IMPROVE_DEVICE_SPEEDS_VPN = "speedTestLearnHowToImproveDeviceSpeedsVPN";
    public static final String TAG_NAME_SPEED_TEST_LEARN_HOW_TO_IMPROVE_DEVICE_SPEEDS_WIFI = "speedTestLearnHowToImproveDeviceSpeedsWiFi";
    public static final String TAG_NAME_SPEED_TEST_LEARN_HOW_TO_IMPROVE_DEVICE_SPEEDS_CONNECTED_DEVICES = "speedTestLearnHowToImproveDeviceSpeedsConnectedDevices";
    public static final String TAG_NAME_SPEED_TEST_LEARN_HOW_TO_IMPROVE_DEVICE_SPEEDS_RSSI = "speedTestLearnHowToImproveDeviceSpeedsRSSI";

    /**
     * Failure and success names for install3 share the install3 lead-in; note that Failure and
     * Sucess are spelled into each literal.
     */
    public static final String TAG_NAME_INSTALL3_EXTENDERS_FAILURE_1ST_WIFI = "install3Failure1stWiFi";
    public static final String TAG_NAME_INSTALL3_EXTENDERS_FAILURE_2ND_WIFI = "install3Failure2ndWiFi";
    public static final String TAG_NAME_INSTALL3_EXTENDERS_FAILURE_ETHERNET = "install3FailureEthernet";
    public static final String TAG_NAME_INSTALL3_SUCCESS_WIFI_PAIRING = "install3SucessWiFiPairing";
    public static final String TAG_NAME_INSTALL3_SUCCESS_ETHERNET_PAIRING = "install3SucessEthernetPairing";
    public static final String TAG_NAME_INSTALL3_NEXT_STEP_WPS_PAGE = "install3NextStepWPSpage";

    public static final String TAG_NAME_ASSISTANT_EXT_URL = "assistantExternalLink";
    public static final String TAG_NAME_ASSISTANT_MP4_PLAY_BUTTON = "assistantMP4Video";
    public static final String TAG_NAME_ASSISTANT_YOUTUBE_PLAY_BUTTON = "assistantYoutubeVideo";
    public static final String TAG_NAME_ASSISTANT_EXT_URL_VIEW = "assistantExternalLinkView";

    /**
     * These camelCase assistantAppNav names have no underscore after the lead-in, so none of them
     * equals PREFIX_ASSISTANT_APP_NAV + a word.
     */
    public static final String TAG_NAME_ASSISTANT_APP_NAV_MY_ATT_BUTTON = "assistantAppNavMyATTbutton";
    public static final String TAG_NAME_ASSISTANT_APP_NAV_FOR_YOU = "assistantAppNavForYou";
    public static final String TAG_NAME_ASSISTANT_APP_NAV_COMBINE = "assistantAppNavCombine";

    public static final String TAG_NAME_ASSISTANT_APP_NAV_SPEED_TEST = "assistantAppNavSpeedTest";
    public static final String TAG_NAME_ASSISTANT_APP_NAV_WIFI_TEST = "assistantAppNavWiFiTest";
    public static final String TAG_NAME_ASSISTANT_APP_NAV_LIVE_CHAT = "assistantAppNavLiveChat";

    public static final String TAG_NAME_ASSISTANT_APP_NAV_NOTIFICATIONS = "assistantAppNavNetworkNotifications";
    public static final String TAG_NAME_ASSISTANT_APP_NAV_INVITE_GUEST = "assistantAppNavInviteGuest";
    public static final String TAG_NAME_ASSISTANT_APP_NAV_REBOOT = "assistantAppNavReboot";
    public static final String TAG_NAME_ASSISTANT_APP_NAV_REBOOT_EXTENDER = "assistantAppNavRebootExtender";
    public static final String TAG_NAME_ASSISTANT_APP_NAV_ADD_EXTENDER = "assistantAppNavInstallExtender";

    /**
     * Underscore-led suffixes, appended to a name X as X_Upgrade or X_Order.
     */
    public static final String TAG_NAME_ORDER_UPGRADE= "_Upgrade";
    public static final String TAG_NAME_ORDER = "_Order";

    /**
     * The 4971 group consists of suffixes only. Each starts with an underscore and needs a name in
     * front of it.
     */
    public static final String TAG_NAME_4971_ASSIGN_LOCATION = "_AssignLocation_Next";
    public static final String TAG_NAME_4971_PLACE_STEP_INTO_LIGHT = "_TheLightDidntTurnWhite";
    public static final String TAG_NAME_4971_SCAN = "_RunScan";

    public static final String TAG_NAME_4971_SCAN_GOOD = "_GoodLocation";
    public static final String TAG_NAME_4971_SCAN_BVR = "_TooFar";
    public static final String TAG_NAME_4971_SCAN_DANGER_CLOSE = "_TooClose";
    /**
     * Equals TAG_NAME_4971_SCAN_GOOD + "Continue", so startsWith on _GoodLocation also matches
     * this value.
     */
    public static final String TAG_NAME_4971_SCAN_CONTINUE = "_GoodLocationContinue";
    public static final String TAG_NAME_4971_SCAN_SKIP = "_Skip";
    public static final String TAG_NAME_4971_SCAN_REDO = "_ScanAgain";

    public static final String TAG_NAME_4971_TROUBLESHOOTING_TIPS = "_TroubleshootingTips";


    /**
     * Written out in full with an activate_ lead-in; no prefix constant exists for it.
     */
    public static final String TAG_NAME_ACTIVATE_SECURITY_OFFER_MODAL_ACTIVATE = "activate_SECURITY_Offer_Modal_Activate";
    public static final String TAG_NAME_ACTIVATE_SECURITY_OFFER_MODAL_VIEW = "activate_SECURITY_Offer_Modal_View";

    /**
     * Suffix pair for a modal; a name X yields X_MultiGigModal_CTA and X_MultiGigModal_View.
     */
    public static final String TAG_NAME_MULTIGIG_MODAL_CTA = "_MultiGigModal_CTA";
    public static final String TAG_NAME_MULTIGIG_MODAL_VIEW = "_MultiGigModal_View";

    public static final String TAG_NAME_EXTENDER_DETAILS_LOCATION_DONE = "extenderDetailsLocationDone";
    public static final String TAG_NAME_FOR_YOU_WIFI_COVERAGE_VIEW = "foryou_WIFI_COVERAGE_View";
    public static final String TAG_NAME_FOR_YOU_WIFI_COVERAGE_EXPAND = "foryou_WIFI_COVERAGE_Expand";
    public static final String TAG_NAME_FOR_YOU_WIFI_COVERAGE_OK_LETS_BEGIN = "foryou_WIFI_COVERAGE_OkLetsBegin";
    /**
     * Exists only in the _PA41 form, with no counterpart without the suffix.
     */
    public static final String TAG_NAME_FOR_YOU_WIFI_COVERAGE_EWCS = "foryou_WIFI_COVERAGE_BoostYourCoverageNow_PA41";

    public static final String TAG_NAME_FOR_YOU_WIFI_COVERAGE_VIEW_PA41 = "foryou_WIFI_COVERAGE_View_PA41";
    public static final String TAG_NAME_FOR_YOU_WIFI_COVERAGE_EXPAND_PA41 = "foryou_WIFI_COVERAGE_Expand_PA41";
    public static final String TAG_NAME_FOR_YOU_WIFI_COVERAGE_OK_LETS_BEGIN_PA41 = "foryou_WIFI_COVERAGE_OkLetsBegin_PA41";

    /**
     * Accept and decline are written out in full rather than built from PREFIX_FOR_YOU_TAG.
     */
    public static final String TAG_NAME_FORYOU_RG_SECURITY_OFFER_ACCEPT = "foryou_RG_SECURITY_OFFER_Accept";
    public static final String TAG_NAME_FORYOU_RG_SECURITY_OFFER_DECLINE = "foryou_RG_SECURITY_OFFER_Decline";

    public static final String TAG_NAME_FOR_YOU_RG_SECURITY_OFFER_ENABLE_SECURITY = "foryou_RG_SECURITY_OFFER_EnableSecurity";
    public static final String TAG_NAME_FOR_YOU_RG_SECURITY_OFFER_VIEW = "foryou_RG_SECURITY_OFFER_View";
    public static final String TAG_NAME_FOR_YOU_RG_SECURITY_OFFER_EXPAND = "foryou_RG_SECURITY_OFFER_Expand";

    /**
     * The success and failure names below each equal their base name + POSTFIX_FOR_YOU_API_SUCCESS
     * or POSTFIX_FOR_YOU_API_FAILURE.
     */
    public static final String TAG_NAME_FOR_YOU_SPLIT_SSID_COMBINE = "foryou_SPLIT_SSID_Combine";
    public static final String TAG_NAME_FOR_YOU_SPLIT_SSID_COMBINE_SUCCESS = "foryou_SPLIT_SSID_CombineSuccess";
    public static final String TAG_NAME_FOR_YOU_SPLIT_SSID_COMBINE_FAILURE = "foryou_SPLIT_SSID_CombineFailure";
    public static final String TAG_NAME_FOR_YOU_SPLIT_SSID_CONTINUE = "foryou_SPLIT_SSID_Continue";
    public static final String TAG_NAME_FOR_YOU_SPLIT_SSID_CHOOSE_WIFI_NAME_CONTINUE = "foryou_SPLIT_SSID_ChooseWiFiNameContinue";
    public static final String TAG_NAME_FOR_YOU_SPLIT_SSID_TRY_AGAIN = "foryou_SPLIT_SSID_TryAgain";
    public static final String TAG_NAME_FOR_YOU_SPLIT_SSID_TRY_AGAIN_FAILURE = "foryou_SPLIT_SSID_TryAgainFailure";
    public static final String TAG_NAME_FOR_YOU_SPLIT_SSID_TRY_AGAIN_SUCCESS = "foryou_SPLIT_SSID_TryAgainSuccess";


    /**
     * The ViewAppt name equals the MoreInfo name + "_ViewAppt".
     */
    public static final String TAG_NAME_FOR_YOU_ENHANCED_OUTAGE_HOLD_VIEW = "foryou_ENHANCED_OUTAGE_HOLD_View";
    public static final String TAG_NAME_FOR_YOU_ENHANCED_OUTAGE_HOLD_MOREINFO = "foryou_ENHANCED_OUTAGE_HOLD_MoreInfo";
    public static final String TAG_NAME_FOR_YOU_ENHANCED_OUTAGE_HOLD_MOREINFO_VIEWAPT = "foryou_ENHANCED_OUTAGE_HOLD_MoreInfo_ViewAppt";

    /**
     * Literal foryou_4971_ORDER names. The address-edit one equals "foryou_4971_ORDER" +
     * TAG_NAME_ORDER_HERES_WHAT_WE_RECOMMEND_ADDRESS_EDIT.
     */
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_TOS_DECLINE = "foryou_4971_ORDER_TOSDecline";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_TOS_ACCEPT = "foryou_4971_ORDER_TOSAccept";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_TELL_US_ABOUT_YOUR_HOME_NEXT = "foryou_4971_ORDER_TellUsAboutYourHomeNext";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_HERES_WHAT_WE_RECOMMEND_EXTENDER_EDIT = "foryou_4971_ORDER_HeresWhatWeRecommendExtenderEdit";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_HERES_WHAT_WE_RECOMMEND_ADDRESS_EDIT = "foryou_4971_ORDER_HeresWhatWeRecommendAddressEdit";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_HERES_WHAT_WE_RECOMMEND_ADDRESS_EDIT_SAVE = "foryou_4971_ORDER_HeresWhatWeRecommendAddressEditSave";
    /**
     * The three extender edit names are numbered 1 to 3 inside the literal.
     */
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_EXTENDER_EDIT_1 = "foryou_4971_ORDER_ExtenderEdit1";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_EXTENDER_EDIT_2 = "foryou_4971_ORDER_ExtenderEdit2";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_EXTENDER_EDIT_3 = "foryou_4971_ORDER_ExtenderEdit3";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_PLACE_ORDER = "foryou_4971_ORDER_PlaceOrder";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_ORDER_SUCCESS = "foryou_4971_ORDER_OrderSuccess";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_ORDER_FAIL = "foryou_4971_ORDER_OrderFail";

    /**
     * Built from PREFIX_FOR_YOU_TAG, so this value is "foryou_4971_ORDER_ADDITIONAL_PlaceOrder".
     * Like the other five below, it is a compile-time constant.
     */
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_ADDITIONAL_PLACE_ORDER = PREFIX_FOR_YOU_TAG+"4971_ORDER_ADDITIONAL_PlaceOrder";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_ADDITIONAL_ORDER_SUCCESS = PREFIX_FOR_YOU_TAG+"4971_ORDER_ADDITIONAL_OrderSuccess";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_ADDITIONAL_ORDER_FAIL = PREFIX_FOR_YOU_TAG+"4971_ORDER_ADDITIONAL_OrderFail";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_ADDITIONAL_ADD_AN_EXTENDER = PREFIX_FOR_YOU_TAG+"4971_ORDER_ADDITIONAL_AddAnExtender";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_ADDITIONAL_ORDER_DETAILS_EDIT = PREFIX_FOR_YOU_TAG+"4971_ORDER_ADDITIONAL_OrderDetailsEdit";
    public static final String TAG_NAME_FOR_YOU_4971_ORDER_ADDITIONAL_ORDER_DETAILS_SAVE = PREFIX_FOR_YOU_TAG+"4971_ORDER_ADDITIONAL_OrderDetailsSave";

    /**
     * An underscore-led suffix, in contrast to the lowercase category words that follow.
     */
    public static final String TAG_NAME_WHATS_INCLUDED = "_WhatsIncluded";
    /**
     * Lowercase single-word device categories, with no prefix and no suffix.
     */
    public static final String TAG_NAME_COMPUTER = "computer";
    public static final String TAG_NAME_PHONE = "phone";
    public static final String TAG_NAME_TABLET = "tablet";
    public static final String TAG_NAME_GAME = "game";
    public static final String TAG_NAME_TV = "tv";
    public static final String TAG_NAME_EXTENDER = "extender";
    public static final String TAG_NAME_WATCH = "watch";
    public static final String TAG_NAME_ENTERTAINMENT = "entertainment";
    public static final String TAG_NAME_OTHER = "other";
    public static final String TAG_NAME_PRINTER = "printer";
    public static final String TAG_NAME_SMART_HOME_DEVICE = "smartHomeDevice";

    public static final String TAG_NAME_QRSCAN_VIEW = "_QRScan_View";
    public static final String TAG_NAME_QRSCAN_SUCCESS = "_QRScan_Success";
    /**
     * Equals TAG_NAME_4971_TROUBLESHOOTING_TIPS + "WeCanHelp".
     */
    public static final String TAG_NAME_TROUBLESHOOTING_TIPS_WE_CAN_HELP = "_TroubleshootingTipsWeCanHelp";
    public static final String TAG_NAME_BEFORE_WE_START_REG_VIEW = "_BeforeWeStart_RegView";
    public static final String TAG_NAME_BEFORE_WE_START_TOS_VIEW = "_BeforeWeStart_TosView";
    public static final String TAG_NAME_BEFORE_WE_START_GO_TO_TOS = "_BeforeWeStart_GoToTos";
    public static final String TAG_NAME_BEFORE_WE_START_GO_TO_REG = "_BeforeWeStart_GoToReg";
    public static final String TAG_NAME_STILL_HAVE_QUESTIONS = "_StillHaveQuestions";
    public static final String TAG_NAME_YOUR_NETWORK_HAS_BEEN_CREATED = "_YourNetworkHasBeenCreated";
    public static final String TAG_NAME_YOUR_NETWORK__CREATE_FAIL = "_CreateNetwork_Fail";
    public static final String TAG_NAME_CUSTOMIZE_YOUR_WIFI_NAME_NEXT = "_CustomizeYourWiFiName_Next";
    public static final String TAG_NAME_CUSTOMIZE_YOUR_WIFI_FAIL = "_CustomizeYourWiFi_Fail";
    public static final String TAG_NAME_CUSTOMIZE_YOUR_WIFI_NAME_VIEW = "_CustomizeYourWiFiName_View";
    public static final String TAG_NAME_CUSTOMIZE_YOUR_WIFI_PASSWORD_VIEW = "_CustomizeYourWiFiPassword_View";
    public static final String TAG_NAME_CUSTOMIZE_YOUR_WIFI_SUCCESS = "_CustomizeYourWiFi_Success";
    public static final String TAG_NAME_CUSTOMIZE_YOUR_WIFI_PASSWORD_SAVE = "_CustomizeYourWiFiPassword_Save";
    public static final String TAG_NAME_PAIR_EXTENDER = "_Pair_Extender";
    public static final String TAG_NAME_LETS_NAME_YOUR_NETWORK_VIEW = "_LetsNameYourNetwork_View";
    public static final String TAG_NAME_BEFORE_DATE = "_BeforeDueDate";
    public static final String TAG_NAME_HELP_ME_FIND_WEAK_SIGNAL_AREAS = "_HelpMeFindWeakSignalAreas";

    /**
     * Enable and View variants for the parental-controls-disabled screen.
     */
    public static final String TAG_NAME_PARENTAL_CONTROLS_DISABLED_ENABLE = "parentalControlsDisabledEnable";
    public static final String TAG_NAME_PARENTAL_CONTROLS_DISABLED_VIEW = "parentalControlsDisabledView";

    /**
     * A value rather than a name, sent with TAG_NAME_SIGN_IN_FAILURE. It contains only letters, so
     * the value rewrite leaves it as is.
     */
    public static final String TAG_VALUE_SIGN_IN_FAILURE_GENERIC = "generic";

    /**
     * Sign-in success and failure differ only in the last word.
     */
    public static final String TAG_NAME_SIGN_IN_FAILURE = "signInFailure";
    public static final String TAG_NAME_SIGN_IN_SUCCESS = "signInSuccess";

    /**
     * My WiFi edits are split by main versus guest network and by SSID versus password. Each
     * combination has its own constant.
     */
    public static final String TAG_NAME_MY_WIFI_EDIT_MAIN_SSID_SAVE = "myWiFiEditMainSSIDSave";
    public static final String TAG_NAME_MY_WIFI_EDIT_GUEST_SSID_SAVE = "myWiFiEditGuestSSIDSave";
    public static final String TAG_NAME_MY_WIFI_EDIT_MAIN_PASSWORD_SAVE = "myWiFiEditMainPasswordSave";
    public static final String TAG_NAME_MY_WIFI_EDIT_GUEST_PASSWORD_SAVE = "myWiFiEditGuestPasswordSave";
    /**
     * The share names pair _Guest with _Main. The GuestShare and MainShare names add a second step
     * after the network word.
     */
    public static final String TAG_NAME_MY_WIFI_SHARE_GUEST = "myWiFiShareWiFi_Guest";
    public static final String TAG_NAME_MY_WIFI_SHARE_MAIN = "myWiFiShareWiFi_Main";
    public static final String TAG_NAME_MY_WIFI_SHARE_GUEST_SHARE = "myWiFiShareWiFi_GuestShare";
    public static final String TAG_NAME_MY_WIFI_SHARE_MAIN_SHARE = "myWiFiShareWiFi_MainShare";
    public static final String TAG_NAME_MY_WIFI_GUEST_NETWORK_ENABLE = "myWiFiGuestNetworkEnable";
    public static final String TAG_NAME_MY_WIFI_GUEST_NETWORK_DISABLE = "myWiFiGuestNetworkDisable";
    public static final String TAG_NAME_MY_WIFI_CREATE_GUEST_WIFI = "myWiFiCreateGuestWiFi";
    public static final String TAG_NAME_MY_WIFI_SHARE_VIA_APP_GUEST = "myWiFiShareWiFiViaText_Guest";
    public static final String TAG_NAME_MY_WIFI_SHARE_VIA_APP_MAIN = "myWiFiShareWiFiViaText_Main";
    public static final String TAG_NAME_MY_WIFI_SHARE_APP_NAME = "myWiFiShareAppName";

    /**
     * Every push notification name begins with pushNotification. The Click names carry the
     * notification kind at the end.
     */
    public static final String TAG_NAME_PUSH_NOTIFICATION_OPT_IN_ALLOW = "pushNotificationOptInAllow";
    public static final String TAG_NAME_PUSH_NOTIFICATION_OPT_IN_DONT_ALLOW = "pushNotificationOptInDontAllow";
    public static final String TAG_NAME_PUSH_SECURITY_CLICK = "pushNotificationClickSecurity";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_AUTOMATED_SPEED_TEST_RESULT = "pushNotificationClickAutomatedSpeedTestResult";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_WIFI_SETTINGS_RESTORE = "pushNotificationClickWiFiSettingsRestore";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_SERVICE_RESTORED = "pushNotificationClickServiceRestored";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_EXTENDER_OFFLINE = "pushNotificationClickExtenderOffline";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_5BAND_DISABLED = "pushNotificationClick5BandDisabled";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_2BAND_DISABLED = "pushNotificationClick2BandDisabled";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_SPLIT_SSID = "pushNotificationClickSplitSSID";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_WIFI_INTERFERENCE = "pushNotificationClickWiFiInterference";
    public static final String TAG_NAME_PUSH_NOTIFICATION_CLICK_WHERES_MY_TECH = "pushNotificationClickWheresMyTech";

    /**
     * Despite the GUEST_MODE in the names, these two values begin with welcomeScreen.
     */
    public static final String TAG_NAME_GUEST_MODE_SIGN_IN = "welcomeScreenSignIn";
    public static final String TAG_NAME_GUEST_MODE_SET_UP = "welcomeScreenSetUpEquipment";
    /**
     * The Fail, Cancel and Next names below equal this value plus that word. Success is spelled
     * Sucess in its literal, so it does not equal this value + "Success".
     */
    public static final String TAG_NAME_GUEST_MODE_ENTER_SERIAL = "guestModeEnterSerialNumber";
    public static final String TAG_NAME_GUEST_MODE_QR_NEXT = "guestModeFindNext";
    public static final String TAG_NAME_GUEST_MODE_MANUAL_SERIAL_FAIL = "guestModeEnterSerialNumberFail";
    public static final String TAG_NAME_GUEST_MODE_MANUAL_SERIAL_CANCEL = "guestModeEnterSerialNumberCancel";
    public static final String TAG_NAME_GUEST_MODE_MANUAL_SERIAL_NEXT = "guestModeEnterSerialNumberNext";
    public static final String TAG_NAME_GUEST_MODE_MANUAL_SERIAL_SUCCESS = "guestModeEnterSerialNumberSucess";
    public static final String TAG_NAME_GUEST_MODE_QR_SCAN_FAIL = "guestModeScanFail";
    public static final String TAG_NAME_GUEST_MODE_QR_SCAN_SUCCESS = "guestModeScanSuccess";

    /**
     * Scan outcome names sharing the guestModeScan lead-in with the Fail and Success names above.
     */
    public static final String TAG_NAME_GUEST_MODE_SCAN_RG_ALREADY_INSTALLED =  "guestModeScanAlreadyInstalled";
    public static final String TAG_NAME_GUEST_MODE_SCAN_BEFORE_DUE_DATE =  "guestModeScanBeforeDueDate";
    public static final String TAG_NAME_GUEST_MODE_SCAN_INCORRECT_FORMAT =  "guestModeScanIncorrectFormat";
    public static final String TAG_NAME_GUEST_MODE_SCAN_FAIL_MISSING_DATA = "guestModeScanFailMissingData";

    /**
     * Three actions on the activate-your-internet screen, differing only in the last word.
     */
    public static final String TAG_NAME_GUEST_MODE_ACTIVATE_INTERNET_VIEW = "guestModeActivateYourInternetView";
    public static final String TAG_NAME_GUEST_MODE_ACTIVATE_INTERNET_NEXT = "guestModeActivateYourInternetNext";
    public static final String TAG_NAME_GUEST_MODE_ACTIVATE_INTERNET_COPY = "guestModeActivateYourInternetCopy";

    /**
     * Used as a closing piece: TAG_WBB_HIGHEST_FLOOR_TIP_I_NEED_MORE_HELP + _CALL_US equals
     * TAG_WBB_HIGHEST_FLOOR_TIP_I_NEED_MORE_HELP_CALL_US.
     */
    public static final String _CALL_US = "_CallUs";

    public static final String TAG_NAME_CHOOSE_LOCATION_DONE = "_ChooseLocation_Done";

    /**
     * Unlike every other constant here, these four are not final. Any code can reassign them at
     * runtime, the change is seen by all readers, and their text is not copied into other classes
     * at compile time.
     */
    public static String TAG_ON_DISPLAY = "networkHardwareWiFiGatewayAllFiDisplayOn";
    public static String TAG_OFF_DISPLAY = "networkHardwareWiFiGatewayAllFiDisplayOff";
    public static String TAG_ON_DIM = "networkHardwareWiFiGatewayNightDimmingOn";
    public static String TAG_OFF_DIM = "networkHardwareWiFiGatewayNightDimmingOf";


    /**
     * A type string; doInBackground passes the type through without rewriting.
     */
    public static final String TAG_TYPE_ACTIVATE = "Activate";

    /**
     * The three assistant error names are distinct literals rather than one name with an attempt
     * number appended.
     */
    public static final String TAG_NAME_ASSISTANT_ERROR_FIRST_ATTEMPT = "assistantError_TryAgainFirstAttempt";
    public static final String TAG_NAME_ASSISTANT_ERROR_SECOND_ATTEMPT = "assistantError_TryAgainSecondAttempt";
    public static final String TAG_NAME_ASSISTANT_ERROR_THIRD_ATTEMPT = "assistantError_AppRestart";

    public static final String TAG_NAME_ASSISTANT_EXTERNAL_LINK_LOCAL_UI = "assistantExternalLinkLocalUI";

    public static final String TAG_EWCS_PLACE_ORDER = "arEWCS_PlaceOrder";
    public static final String TAG_EWCS_ORDER_FAIL = "arEWCS_OrderFail";
    public static final String TAG_EWCS_ORDER_SUCCESS = "arEWCS_OrderSuccess";
    public static final String TAG_EWCS_TOS_DECLINE = "arEWCS_TOSDecline";

    public static final String TAG_NAME_EWCS_ORDER_PLACE = "_PlaceOrder";
    public static final String TAG_NAME_EWCS_ORDER_FAIL = "_OrderFail";
    public static final String TAG_NAME_EWCS_ORDER_SUCCESS = "_OrderSuccess";

    /**
     * Upper-case values. They pass the value rewrite unchanged because they hold only letters.
     */
    public static final String TAG_VALUE_OUTAGE = "OUTAGE";
    public static final String TAG_VALUE_PROACTIVE = "PROACTIVE";
    public static final String TAG_VALUE_OFFLINE = "OFFLINE";


    /**
     * An underscore-led value; underscores are among the characters the value rewrite keeps.
     */
    public static final String TAG_VALUE_SIGN_UP = "_TC_Signup";

    /**
     * A digit string rather than a number. As a value it passes the rewrite unchanged.
     */
    public static final String TAG_VALUE_LIVE_CHAT_NUANCE_ERROR_HTTP_UNKNOWN = "999";


    /**
     * A suffix that itself holds two parts, _Expand and _ManageNow. It begins with the same text
     * as POSTFIX_FOR_YOU_EXPAND_TAG.
     */
    public static final String TAG_ACTIVE_MANAGE = "_Expand_ManageNow";


    public static final String TAG_VALUE_SAVE_PASSWORD = "savePassword";


    /**
     * Snake_case diagnostic names for app startup and navigation steps, distinct in style from the
     * camelCase UI tags.
     */
    public static final String TAG_FORYOU_ANIMATION_COLLAPSE_SCREEN = "foryou_animation_collapse_screen";

    public static final String TAG_SCAN_TOOL_CONFIG_FROM_MAIN = "scan_tool_config_from_main";
    public static final String TAG_DOMAIN_CONFIG_FROM_MAIN = "domain_config_from_main";
    public static final String TAG_NAVIGATE_TO_FORYOU = "navigate_to_foryou";
    public static final String TAG_LAUNCH_LOGIN_FROM_MAIN = "launch_login_from_main";
    public static final String TAG_FETCH_DOMAIN_CONFIG_DURING_ENV_SETUP = "fetch_domain_config_during_env_setup";

    /**
     * Login and main-activity lifecycle names, also in snake_case.
     */
    public static final String TAG_LOGIN_ACTIVITY_ON_RESUME = "login_activity_on_resume";
    public static final String TAG_LOGIN_ACTIVITY_FETCH_DOMAIN = "login_activity_fetch_domain";
    public static final String TAG_MAIN_ACTIVITY_ON_RESUME = "main_activity_on_resume";
    public static final String TAG_LOGIN_RETRY_AUTH = "login_retry_auth";
    public static final String TAG_LOGIN_BIOMETRICS_PROMPT = "login_biometrics_prompt";
    public static final String TAG_LOGIN_HALOC_SDK = "login_haloc_sdk";

    /**
     * A type string, passed through unchanged like TAG_TYPE_ACTIVATE.
     */
    public static final String TAG_TYPE_AUTH_CHECK = "AuthCheck";

    /**
     * Digit-only values that pass the value rewrite unchanged. TAG_VALUE_PRE_INSTALL_SIGN_IN pairs
     * with TAG_NAME_PRE_INSTALL as value and name.
     */
    public static final String TAG_VALUE_INSTALL_EXTENDERS_AIRTIES_4920 = "4920";
    public static final String TAG_VALUE_INSTALL_EXTENDERS_AIRTIES_4921 = "4921";
    public static final String TAG_NAME_PRE_INSTALL = "preInstall";
    public static final String TAG_VALUE_PRE_INSTALL_SIGN_IN = "signin";

    /**
     * Type strings; case matters in comparisons, as in iONT versus QOS.
     */
    public static final String TAG_TYPE_iONT = "iONT";


    public static final String TAG_TYPE_QOS = "QOS";

    /**
     * A complete name whose text ends in ForFlowtype.
     */
    public static final String TAG_CSI_DATA_ISSUE = "CSIDataIssueForFlowtype";


    /**
     * Snake_case strings that read as keys rather than event names. The timestamp one shares the
     * last_ lead-in with nothing else here.
     */
    public static final String TAG_DO_REAUTH_N_PING = "do_reuth_n_ping";
    public static final String TAG_LAST_AUTH_CALL_TIMESTAMP = "last_auth_call_timestamp";

    public static final String TAG_RESTORE_INSTANCE = "restore_instance";
    /**
     * Equals TAG_RESTORE_INSTANCE + "_timestamp".
     */
    public static final String TAG_SAVED_INSTANCE_TIMESTAMP = "restore_instance_timestamp";


    /**
     * A snake_case name paired with a camelCase type string for the same animation state.
     */
    public static final String TAG_PROGRESS_ANIMATION_IS_RUNNING = "progress_animation_is_running";
    public static final String PROGRESS_ANIMATION_TAG_TYPE = "isProgressAnimation";

    /**
     * Swap type strings. Three of them contain a space, which stays because doInBackground
     * rewrites only the value, never the type.
     */
    public static final String TAG_TYPE_SWAP = "Swap";
    public static final String TAG_TYPE_REFRESH = "Refresh";
    public static final String TAG_TYPE_FTTN_SWAP = "FTTN Swap";
    public static final String TAG_TYPE_iONT_SWAP = "iONT Swap";
    public static final String TAG_TYPE_FTTP_SWAP = "FTTP Swap";



    /**
     * An underscore-led suffix, so a name X becomes X_NotCompatible.
     */
    public static final String TAG_NOT_COMPATIBLE = "_NotCompatible";

    public static final String TAG_NAME_ALLOW_SECURITY_EXCEPTION = "AllowSecurityException";


    public static final String TAG_ACTIVE_ARMOR_SEC_CANCEL = "cancelActiveArmorSecuritySubscription";
    public static final String TAG_ACTIVE_ARMOR_SEC_NAV_CANCEL = "navigationCancelActiveArmorSecuritySubscription";
    public static final String TAG_ACTIVE_ARMOR_VIDEO_PLAY = "activearmorVideo_Play";
    public static final String TAG_ACTIVE_ARMOR_SEC_OFFER_EXPLORE = "activearmorSecurityOffer_Explore";
    public static final String TAG_ACTIVE_ARMOR_SEC_OFFER_Receipt = "activearmorSecurityOffer_Receipt";
    public static final String TAG_ACTIVE_ARMOR_SEC_OFFER_Order = "activearmorSecurityOffer_Order";
    public static final String TAG_ACTIVE_ARMOR_SEC_TC_ACCEPT = "activearmorSecurityTC_Accept";
    public static final String TAG_ACTIVE_ARMOR_SEC_INSTALL_SUCC = "activearmorSecurityInstall_Success";
    public static final String TAG_ACTIVE_ARMOR_SEC_TC_VIEW = "activearmorSecurityTC_View";
    public static final String TAG_ACTIVE_ARMOR_SEC_OFFER_VIEW = "activearmorSecurityOffer_View";
    public static final String TAG_ACTIVE_ARMOR_SEC_INSTALL_FAIL = "activearmorSecurityInstall_Failed";
    public static final String TAG_ACTIVE_ARMOR_SEC_OFFER_DISMISS = "activearmorSecurityOffer_Dismiss";

    /**
     * Shares the generic_permissions_deny_ lead-in with TAG_GENERIC_DENY_LOCATION.
     */
    public static final String TAG_CALL_MANAGEMENT = "generic_permissions_deny_callMgmt";


    /**
     * The success and failed names equal this value + "_success" or "_failed".
     */
    public static final String TAG_PICASSO_FETCH_IMAGE =  "picasso_fetch_image";
    public static final String TAG_PICASSO_FETCH_IMAGE_SUCCESS =  "picasso_fetch_image_success";
    /**
     * Ends with an underscore so an id can be appended directly, for example + "7" gives
     * "picasso_card_id_7".
     */
    public static final String TAG_PICASSO_FORYOU_CARD_ID =  "picasso_card_id_";
    public static final String TAG_PICASSO_FETCH_IMAGE_FAILED =  "picasso_fetch_image_failed";
    public static final String TAG_PICASSO_IMAGE_COUNT =  "picasso_image_count";

    /**
     * The three result names equal "ctn_fetch" + "_success", "_failed" or "_eap_failed".
     */
    public static final String TAG_THIRD_PARTY_CTN_FETCH = "ctn_fetch";
    public static final String TAG_THIRD_PARTY_CTN_FETCH_SUCCESS = "ctn_fetch_success";
    public static final String TAG_THIRD_PARTY_CTN_FETCH_FAILED = "ctn_fetch_failed";
    public static final String TAG_THIRD_PARTY_CTN_FETCH_EAP_FAILED = "ctn_fetch_eap_failed";

    /**
     * Snake_case animation diagnostics. The two progress-animation exception names differ only in
     * start versus init.
     */
    public static final String TAG_START_ANIMATION_MONITOR_THREAD = "start_animation_monitor_thread";
    public static final String TAG_START_GLOBE_ANIMATION = "start_globe_animation";
    public static final String TAG_GLOBE_ANIMATION_ENDED = "globe_animation_ended";
    public static final String TAG_START_PROGRESS_ANIMATION = "start_progress_animation";
    public static final String TAG_START_PROGRESS_ANIMATION_EXCEPTION  = "start_progress_animation_exception";
    public static final String TAG_INIT_PROGRESS_ANIMATION_EXCEPTION  = "init_progress_animation_exception";
    public static final String TAG_ANIMATION_CLOSE_OUT  = "close_in_close_out_animation";

    /**
     * Equals TAG_ANIMATION_CLOSE_OUT + "_exception".
     */
    public static final String TAG_ANIMATION_CLOSE_OUT_EXCEPTION  = "close_in_close_out_animation_exception";

    /**
     * The ended, exception and cancelled names below equal this value + "_ended", "_exception" or
     * "_cancelled".
     */
    public static final String TAG_ANIMATION_CLOSE_OUT_LISTENER  = "close_out_animation_listener";
    public static final String TAG_ANIMATION_CLOSE_OUT_LISTENER_ENDED  = "close_out_animation_listener_ended";
    public static final String TAG_ANIMATION_CLOSE_OUT_LISTENER_EXCEPTION  = "close_out_animation_listener_exception";
    public static final String TAG_ANIMATION_CLOSE_OUT_LISTENER_CANCELLED  = "close_out_animation_listener_cancelled";

    public static final String TAG_SKIP_ANIMATION_LAUNCH_FORYOU  = "skip_animation_launch_foryou";

    /**
     * Main activity back-stack diagnostics, one per step, in snake_case.
     */
    public static final String TAG_MAIN_ACTIVITY_BACKSTACK_RESUME = "main_activity_backstack_resume";

    public static final String TAG_MAIN_ACTIVITY_FRAGMENT_POP_DELAYED = "main_activity_fragmentPopDelayed";

    public static final String TAG_MAIN_ACTIVITY_POP_CURRENT_FRAGMENT = "main_activity_pop_current_fragment";


    /**
     * Move-update names share the broadbandMoveUpdate lead-in and differ in the final action.
     */
    public static final String TAG_MOVERS_NM = "broadbandMoveUpdateCancel";
    public static final String TAG_MOVERS_CARE = "broadbandMoveUpdateCallCare";
    public static final String TAG_MOVERS_WEB = "broadbandMoveUpdateLinkToDigital";

    /**
     * Both begin with _PlugInPower, like TAG_NAME_PLUG_IN_POWER_VIEW. The tips one equals
     * "_PlugInPower" + TAG_NAME_4971_TROUBLESHOOTING_TIPS.
     */
    public static final String TAG_PLUG_IN_POWER_ACTIVATE = "_PlugInPower_ActivateBooster";
    public static final String TAG_PLUG_IN_POWER_TOUBLESHOOTING_TIPS = "_PlugInPower_TroubleshootingTips";

    /**
     * The bookmark pair differs only in Bookmarked versus BookmarkRemoved.
     */
    public static final String MESSAGE_CENTER_BOOKMARKED = "messageCenterBookmarked";
    public static final String MESSAGE_CENTER_BOOKMARK_REMOVED = "messageCenterBookmarkRemoved";

    /**
     * Values that read as the entry point of the 4971 install flow rather than as event names.
     */
    public static final String TAG_4971_INSTALL_FLOW_VIA_ADD_EXTENDER = "AddExtender";
    public static final String TAG_4971_INSTALL_FLOW_VIA_FOR_YOU = "ForYou";

    /**
     * The navigation names here mark opening a screen, and the advancedSecurity names mark an
     * action on it. The VPN state pair differs only in _On versus _Off.
     */
    public static final String TAG_ADV_SEC_CONT_FILTER = "navigationAdvancedSecurityContentFilter";
    public static final String TAG_ADV_SEC_CONT_FILTER_APPLIED = "advancedSecurityContentFilterApplied";
    public static final String TAG_ADV_SEC_DASHBOARD = "navigationAdvancedSecurityThreatActivityDashboard";
    public static final String TAG_ADV_SEC_ID_MONITOR_ADD = "advancedSecurityIDMonitoringData_Add";
    public static final String TAG_ADV_SEC_ID_MONITOR_REMOVE = "advancedSecurityIDMonitoringData_Remove";
    public static final String TAG_ADV_SEC_SETTING = "navigationSecuritySettings";
    public static final String TAG_ADV_SEC_TOO_MANY_VPN_CONNECTIONS_VIEW = "advancedSecurityTooManyVPNConnectionsView";
    public static final String TAG_ADV_SEC_VPN_LOC = "advancedSecurityVPNLocation";
    public static final String TAG_ADV_SEC_VPN_OFF = "advancedSecurityDeviceVPNState_Off";
    public static final String TAG_ADV_SEC_VPN_ON = "advancedSecurityDeviceVPNState_On";
    public static final String TAG_ADV_SEC_WEB_FILTER = "navigationAdvancedSecurityWebsiteFilter";
    public static final String TAG_ADV_SEC_WEB_FILTER_ADD = "advancedSecurityWebsiteFilter_Add";
    public static final String TAG_ADV_SEC_WEB_FILTER_REM = "advancedSecurityWebsiteFilter_Remove";

    /**
     * The cancel-abort and cancel-confirm names equal TAG_APPOINTMENT_CANCEL + "_No" or
     * "_YesCancel". The underscore-led ones are suffixes.
     */
    public static final String TAG_APPOINTMENT_CANCEL = "foryou_APPOINTMENT_CancelAppointment";
    public static final String TAG_APPOINTMENT_CANCEL_ABORT = "foryou_APPOINTMENT_CancelAppointment_No";
    public static final String TAG_APPOINTMENT_CANCEL_CONFIRM = "foryou_APPOINTMENT_CancelAppointment_YesCancel";
    public static final String TAG_APPOINTMENT_CONFIRM = "_ConfirmAppointment";
    public static final String TAG_APPOINTMENT_CONFIRM_RESCHEDULE = "_Reschedule";
    public static final String TAG_APPOINTMENT_DONE = "_AppointmentFlowDone";
    public static final String TAG_APPOINTMENT_FAILURE = "_AppointmentScheduleFailure";
    public static final String TAG_APPOINTMENT_RESCHEDULE_OPEN = "foryou_APPOINTMENT_Reschedule";
    public static final String TAG_APPOINTMENT_SUCCESS = "_AppointmentScheduleSuccess";

    /**
     * Equals "arEWCS" + TAG_NAME_ORDER_HERES_WHAT_WE_RECOMMEND_ADDRESS_EDIT. The next line is the
     * same value + "Save".
     */
    public static final String TAG_AR_EWCS_HERE_WHAT_WE_RECOMMEND_ADDRESS_EDIT = "arEWCS_HeresWhatWeRecommendAddressEdit";
    public static final String TAG_AR_EWCS_HERE_WHAT_WE_RECOMMEND_ADDRESS_EDIT_SAVE = "arEWCS_HeresWhatWeRecommendAddressEditSave";
    public static final String TAG_AR_EWCS_TELL_US_ABOUT_HOME = "arEWCS_TellUsAboutYourHomeNext";
    public static final String TAG_AR_EWCS_TOS_ACCEPT = "arEWCS_TOSAccept";
    public static final String TAG_AR_NEW_WEAK_SIGNAL_RECOMMENDATION_VIEW = "arNewWeakSignalRecommendationsView";
    public static final String TAG_AR_RECOMENDATION_LEARN_MORE_ABOUT_EXTENDERS = "arNewWeakSignRecommendationsLearnMoreAboutExtenders";

    public static final String TAG_INSTALL_SUCCESS = "_Install_Success";

    /**
     * An underscore-led suffix, so a name X becomes X_CheckItsPlacement.
     */
    public static final String TAG_NAME_492X_CHECK = "_CheckItsPlacement";

    public static final String TAG_NAME_ADD_TO_PROFILE_CREATE_NEW_PROFILE = "addToProfileCreateNewProfile";
    public static final String TAG_NAME_ADD_TO_PROFILE_SAVE = "addToProfileSave";

    /**
     * The AR permission names cover camera, location and storage, each with accept or deny and
     * custom or native. That makes four names per permission.
     */
    public static final String TAG_NAME_AR_CAMERA_PERMISSION_ACCEPT_CUSTOM = "arCameraPermissionAcceptCustom";
    public static final String TAG_NAME_AR_CAMERA_PERMISSION_ACCEPT_NATIVE = "arCameraPermissionAcceptNative";
    public static final String TAG_NAME_AR_CAMERA_PERMISSION_DENY_CUSTOM = "arCameraPermissionDenyCustom";
    public static final String TAG_NAME_AR_CAMERA_PERMISSION_DENY_NATIVE = "arCameraPermissionDenyNative";
    public static final String TAG_NAME_AR_FIND_FLOOR_SUCCESS = "arFindFloorSucess";
    public static final String TAG_NAME_AR_LOCATION_PERMISSION_ACCEPT_CUSTOM = "arLocationPermissionAcceptCustom";
    public static final String TAG_NAME_AR_LOCATION_PERMISSION_ACCEPT_NATIVE = "arLocationPermissionAcceptNative";
    public static final String TAG_NAME_AR_LOCATION_PERMISSION_DENY_CUSTOM = "arLocationPermissionDenyCustom";
    public static final String TAG_NAME_AR_LOCATION_PERMISSION_DENY_NATIVE = "arLocationPermissionDenyNative";
    public static final String TAG_NAME_AR_SNAPSHOT = "arSnapshot";
    public static final String TAG_NAME_AR_STORAGE_PERMISSION_ACCEPT_CUSTOM = "arStoragePermissionAcceptCustom";
    public static final String TAG_NAME_AR_STORAGE_PERMISSION_ACCEPT_NATIVE = "arStoragePermissionAcceptNative";
    public static final String TAG_NAME_AR_STORAGE_PERMISSION_DENY_CUSTOM = "arStoragePermissionDenyCustom";
    public static final String TAG_NAME_AR_STORAGE_PERMISSION_DENY_NATIVE = "arStoragePermissionDenyNative";
    public static final String TAG_NAME_AR_TOOL_TIPS = "arToolTips";
    /**
     * The AR usage names end in 12, 24 and FinalDotsCount. The numbers are part of the literal
     * text.
     */
    public static final String TAG_NAME_AR_USAGE12 = "arUsage12";
    public static final String TAG_NAME_AR_USAGE24 = "arUsage24";
    public static final String TAG_NAME_AR_USAGE_FINAL_DOTS_COUNT = "arUsageFinalDotsCount";
    public static final String TAG_NAME_AR_WEAK_SIGNAL_RECOMMENDATIONS_VIEW = "arWeakSignalRecommendationsView";
    public static final String TAG_NAME_AR_WEAK_SIGN_RECOMMENDATIONS_ORDER_EXTENDER = "arWeakSignRecommendationsOrderExtender";

    /**
     * Autopair results and a close suffix, each underscore-led.
     */
    public static final String TAG_NAME_AUTOPAIR_FAIL = "_Autopair_Fail";
    public static final String TAG_NAME_AUTOPAIR_SUCCESS = "_Autopair_Success";
    public static final String TAG_NAME_CLOSE = "_Close";

    /**
     * Contact engine names mix lowercase-first and uppercase-first values. equals() is
     * case-sensitive, so "LaunchUrl" does not match "launchUrl".
     */
    public static final String TAG_NAME_CONTACT_ENGINE_LAUNCH_SN = "launchSN";
    public static final String TAG_NAME_CONTACT_ENGINE_LAUNCH_URL = "LaunchUrl";
    public static final String TAG_NAME_CONTACT_ENGINE_PRE_AUTH_LAUNCH = "preAuthLaunch";
    public static final String TAG_NAME_CONTACT_ENGINE_REGISTER_URL = "RegisterUrl";
    public static final String TAG_NAME_CONTACT_SUPPORT = "_ContactSupport";

    /**
     * Prioritize results end in Success or Fail, while deprioritize results end in Success or
     * Failure. One shared failure suffix therefore cannot build both.
     */
    public static final String TAG_NAME_DEVICE_BLOCK = "deviceBlock";
    public static final String TAG_NAME_DEVICE_DEPRIORITIZE = "deviceDeprioritize";
    public static final String TAG_NAME_DEVICE_DEPRIORITIZE_FAIL = "deviceDeprioritizeFailure";
    public static final String TAG_NAME_DEVICE_DEPRIORITIZE_SUCCESS = "deviceDeprioritizeSuccess";
    public static final String TAG_NAME_DEVICE_PAUSE = "devicePause";
    public static final String TAG_NAME_DEVICE_PRIORITIZE = "devicePrioritize";
    public static final String TAG_NAME_DEVICE_PRIORITIZE_DURATION = "devicePrioritizeDuration";
    public static final String TAG_NAME_DEVICE_PRIORITIZE_DURATION_WARNING = "devicePrioritizeDurationWarning";
    public static final String TAG_NAME_DEVICE_PRIORITIZE_FAIL = "devicePrioritizeFail";
    public static final String TAG_NAME_DEVICE_PRIORITIZE_MAX_LIMIT = "devicePrioritizeMaxLimit";
    public static final String TAG_NAME_DEVICE_PRIORITIZE_SUCCESS = "devicePrioritizeSuccess";
    public static final String TAG_NAME_DEVICE_RESUME = "deviceResume";
    public static final String TAG_NAME_DEVICE_SECURITY_SCAN = "deviceSecurityScan";
    public static final String TAG_NAME_DEVICE_SPEED_TEST_FAIL = "deviceSpeedTestFail";
    public static final String TAG_NAME_DEVICE_SPEED_TEST_NOT_ON_HOME_WIFI = "deviceSpeedTestNotOnHomeWiFi";
    public static final String TAG_NAME_DEVICE_SPEED_TEST_SUCCESS = "deviceSpeedTestSuccess";
    public static final String TAG_NAME_DEVICE_TROUBLESHOOT = "deviceTroubleshoot";
    public static final String TAG_NAME_DEVICE_UNBLOCK = "deviceUnblock";

    /**
     * Short underscore-led suffixes plus two complete feedback names that differ only in No versus
     * Yes.
     */
    public static final String TAG_NAME_EXIT = "_Exit";
    public static final String TAG_NAME_FEEDBACK_ARE_YOU_SATISFIED_NO = "feedbackAreYouSatisfiedNo";
    public static final String TAG_NAME_FEEDBACK_ARE_YOU_SATISFIED_YES = "feedbackAreYouSatisfiedYes";
    public static final String TAG_NAME_GO_BACK = "_GoBack";
    public static final String TAG_NAME_INSERTED_SFP_TRIAL_VIEW = "_InsertedSfpTrialView";

    public static final String TAG_NAME_INSTALL_IOT_SECURITY_FAILURE = "install_IoT_Security_Failure";
    public static final String TAG_NAME_INSTALL_IOT_SECURITY_SUCCESS = "install_IoT_Security_Success";
    /**
     * The two Install_Success names here equal TAG_NAME_INSTALL_SUCCESS + "_CustomizeWiFiInfo" and
     * TAG_NAME_INSTALL_SUCCESS + TAG_NAME_FINISH_SETUP.
     */
    public static final String TAG_NAME_INSTALL_SUCCESS_CUSTOMIZE_WIFI_INFO = "_Install_Success_CustomizeWiFiInfo";
    public static final String TAG_NAME_INSTALL_SUCCESS_FINISH_SETUP = "_Install_Success_FinishSetup";
    public static final String TAG_NAME_INSTALL_SUCCESS_SHARE_WIFI = "_Install_Success_ShareWiFi";
    /**
     * Contains a space. Passed as the value, doInBackground sends "IoT_Security"; passed as the
     * name or type, the space stays.
     */
    public static final String TAG_NAME_IOT_SECURITY = "IoT Security";

    /**
     * The two origination words and requestedFrom read as a value and its key, unlike the liveChat
     * event names around them.
     */
    public static final String TAG_NAME_LIVE_CHAT_IN_SESSION_ERROR = "liveChatInSessionError";
    public static final String TAG_NAME_LIVE_CHAT_MAXED = "liveChatMaximized";
    public static final String TAG_NAME_LIVE_CHAT_MINIMIZED = "liveChatMinimized";
    public static final String TAG_NAME_LIVE_CHAT_NUANCE_ERROR = "liveChatNuanceError";
    public static final String TAG_NAME_LIVE_CHAT_ORIGINATION_APPOINTMENT = "appointment";
    public static final String TAG_NAME_LIVE_CHAT_ORIGINATION_FOR_YOU = "forYou";
    public static final String TAG_NAME_LIVE_CHAT_TYPE = "requestedFrom";
    /**
     * Request status names come in client and VA sets of four: Online, Offline, BusyQueueAvailable
     * and BusyQueueUnAvailable.
     */
    public static final String TAG_NAME_LIVE_CLIENT_CHAT_STATUS_BUSY_QUEUE_AVAILABLE = "liveChatClientRequestStatusBusyQueueAvailable";
    public static final String TAG_NAME_LIVE_CLIENT_CHAT_STATUS_BUSY_QUEUE_UNAVAILABLE = "liveChatClientRequestStatusBusyQueueUnAvailable";
    public static final String TAG_NAME_LIVE_CLIENT_CHAT_STATUS_OFFLINE = "liveChatClientRequestStatusOffline";
    public static final String TAG_NAME_LIVE_CLIENT_CHAT_STATUS_ONLINE = "liveChatClientRequestStatusOnline";
    public static final String TAG_NAME_LIVE_VA_CHAT_STATUS_BUSY_QUEUE_AVAILABLE = "liveChatVARequestStatusBusyQueueAvailable";
    public static final String TAG_NAME_LIVE_VA_CHAT_STATUS_BUSY_QUEUE_UNAVAILABLE = "liveChatVARequestStatusBusyQueueUnAvailable";
    public static final String TAG_NAME_LIVE_VA_CHAT_STATUS_OFFLINE = "liveChatVARequestStatusOffline";
    public static final String TAG_NAME_LIVE_VA_CHAT_STATUS_ONLINE = "liveChatVARequestStatusOnline";

    public static final String TAG_NAME_ORDER_HERES_WHAT_WE_RECOMMEND_ADDRESS_EDIT = "_HeresWhatWeRecommendAddressEdit";
    public static final String TAG_NAME_ORDER_HERES_WHAT_WE_RECOMMEND_ADDRESS_EDIT_SAVE = "_HeresWhatWeRecommendAddressEditSave";
    public static final String TAG_NAME_ORDER_ORDER_FAIL = "_OrderFail";
    public static final String TAG_NAME_ORDER_PLACE_ORDER = "_PlaceOrder";
    public static final String TAG_NAME_ORDER_SUCCESS = "_OrderSuccess";

    /**
     * The confirm name equals this value + "Confirm".
     */
    public static final String TAG_NAME_PROFILE_DELETE_PROFILE = "profileDeleteProfile";
    public static final String TAG_NAME_PROFILE_DELETE_PROFILE_CONFIRM = "profileDeleteProfileConfirm";

    /**
     * The SecurityException names differ only in Expanded, List and Removal.
     */
    public static final String TAG_NAME_SETTINGS_CANCEL_EXTENDER = "settingsCancelExtender";
    public static final String TAG_NAME_SETTINGS_DATA_USAGE_INFO = "settingsDataUsageInfo";
    public static final String TAG_NAME_SETTINGS_EXCEPTION_EXPAND = "settingsSecurityExceptionExpanded";
    public static final String TAG_NAME_SETTINGS_EXCEPTION_LIST = "settingsSecurityExceptionList";
    public static final String TAG_NAME_SETTINGS_EXCEPTION_REMOVE = "settingsSecurityExceptionRemoval";

    /**
     * These equal "_SetupComplete" + TAG_NAME_CLOSE and "_SetupComplete" + TAG_NAME_FINISH_SETUP,
     * plus one extra for setting up another extender.
     */
    public static final String TAG_NAME_SETUP_COMPLTE_CLOSE = "_SetupComplete_Close";
    public static final String TAG_NAME_SETUP_COMPLTE_FINISH_SETUP = "_SetupComplete_FinishSetup";
    public static final String TAG_NAME_SETUP_COMPLTE_SETUP_ANOTHER_EXTENDER = "_SetupComplete_SetUpAnotherExtender";

    /**
     * Used as a closing piece: TAG_NAME_INSTALL_FAIL + this value equals
     * TAG_NAME_INSTALL_FAIL_TRY_AGAIN.
     */
    public static final String TAG_NAME_TRY_AGAIN = "_TryAgain";

    /**
     * TAG_QR_EXTENDER_VIEW is a prefix of the other three, so startsWith on it matches the whole
     * group.
     */
    public static final String TAG_QR_EXTENDER_FAIL = "install3ScanQRCode_QRApiFail";
    public static final String TAG_QR_EXTENDER_SKIP = "install3ScanQRCode_Skip";
    public static final String TAG_QR_EXTENDER_SUCCESS = "install3ScanQRCode_Success";
    public static final String TAG_QR_EXTENDER_VIEW = "install3ScanQRCode";

    /**
     * An underscore-led suffix, so a name X becomes X_urlFail.
     */
    public static final String TAG_TECH_SEE_URL_FAIL = "_urlFail";

    public static final String TAG_VIDEO_CONTENT = "videoContent_";

    /**
     * The WBB suffixes group into tip, result and permission screens, each with _View, _Next or an
     * action word.
     */
    public static final String TAG_WBB_ALIGNMENT_TIP_NEXT = "_AlignmentTip_Next";
    public static final String TAG_WBB_ALIGNMENT_TIP_VIEW = "_AlignmentTip_View";
    public static final String TAG_WBB_CANNOT_CONNECT_VIEW = "_CantConnect_View";
    public static final String TAG_WBB_CONNECT_LETS_GO = "_Connect_LetsGo";
    public static final String TAG_WBB_DIRECTIONAL_TIP_HELP_ME_FIND_CLOSEST_TOWER = "_DirectionalTip_HelpMeFindTheClosestTower";
    public static final String TAG_WBB_DIRECTIONAL_TIP_I_NEED_MORE_HELP = "_DirectionalTip_INeedMoreHelp";
    public static final String TAG_WBB_DIRECTIONAL_TIP_NEXT = "_DirectionalTip_Next";
    public static final String TAG_WBB_DIRECTIONAL_TIP_VIEW = "_DirectionalTip_View";
    public static final String TAG_WBB_HIGHEST_FLOOR_TIP_I_NEED_MORE_HELP = "_HighestFloorTip_INeedMoreHelp";
    /**
     * Equals TAG_WBB_HIGHEST_FLOOR_TIP_I_NEED_MORE_HELP + _CALL_US.
     */
    public static final String TAG_WBB_HIGHEST_FLOOR_TIP_I_NEED_MORE_HELP_CALL_US = "_HighestFloorTip_INeedMoreHelp_CallUs";
    public static final String TAG_WBB_HIGHEST_FLOOR_TIP_NEXT = "_HighestFloorTip_Next";
    public static final String TAG_WBB_HIGHEST_FLOOR_TIP_VIEW = "_HighestFloorTip_View";
    /**
     * Native versus custom permission prompts differ only by a trailing Custom.
     */
    public static final String TAG_WBB_LOCATION_PERMISSION_ALLOW = "_LocationPermission_Allow";
    public static final String TAG_WBB_LOCATION_PERMISSION_ALLOW_CUSTOM = "_LocationPermission_AllowCustom";
    public static final String TAG_WBB_LOCATION_PERMISSION_DONT_ALLOW = "_LocationPermission_DontAllow";
    public static final String TAG_WBB_LOCATION_PERMISSION_DONT_ALLOW_CUSTOM = "_LocationPermission_DontAllowCustom";
    public static final String TAG_WBB_OK_RESULT_CONTINUE = "_OkResult_Continue";
    public static final String TAG_WBB_OK_RESULT_TRY_BETTER_SPOT = "_OkResult_WantToTryForABetterSpot";
    public static final String TAG_WBB_OK_RESULT_VIEW = "_OkResult_View";
    public static final String TAG_WBB_PLUG_POWER_SUPPLY_I_NEED_MORE_HELP = "_PlugThePowerSupply_INeedMoreHelp";
    /**
     * Equals TAG_WBB_PLUG_POWER_SUPPLY_I_NEED_MORE_HELP + _CALL_US.
     */
    public static final String TAG_WBB_PLUG_POWER_SUPPLY_I_NEED_MORE_HELP_CALL_US = "_PlugThePowerSupply_INeedMoreHelp_CallUs";
    public static final String TAG_WBB_PLUG_POWER_SUPPLY_RUN_SIGNAL_CHECK = "_PlugThePowerSupply_RunSignalCheck";
    public static final String TAG_WBB_SETUP_SUCCESSFUL_CUSTOMIZE_WIFI_INFO = "_SetupSuccessful_CustomizeWiFiInfo";
    /**
     * Equals "_SetupSuccessful" + TAG_NAME_FINISH_SETUP, in the same shape as
     * TAG_NAME_SETUP_COMPLTE_FINISH_SETUP.
     */
    public static final String TAG_WBB_SETUP_SUCCESSFUL_FINISH_SETUP = "_SetupSuccessful_FinishSetup";
    public static final String TAG_WBB_SETUP_SUCCESSFUL_NEXT = "_SetupSuccessful_Next";
    public static final String TAG_WBB_SETUP_SUCCESSFUL_SHARE_WIFI = "_SetupSuccessful_ShareWiFi";
    public static final String TAG_WBB_SETUP_SUCCESSFUL_VIEW = "_SetupSuccessful_View";
    public static final String TAG_WBB_SLOW_RESULT_CHECK_NEW_SPOT = "_SlowResult_CheckANewSpot";
    public static final String TAG_WBB_SLOW_RESULT_NEED_HELP_CALL_US = "_SlowResult_NeedHelpCallUs";
    public static final String TAG_WBB_SLOW_RESULT_VIEW = "_SlowResult_View";
    public static final String TAG_WBB_STRONG_RESULT_CONTINUE = "_StrongResult_Continue";
    public static final String TAG_WBB_STRONG_RESULT_VIEW = "_StrongResult_View";
    public static final String TAG_WBB_WINDOWTIP_VIEW = "_WindowTip_View";
    public static final String TAG_WBB_WINDOWTIP_VIEW_I_NEED_MORE_HELP = "_WindowTip_INeedMoreHelp";
    public static final String TAG_WBB_WINDOW_TIP_NEXT = "_WindowTip_Next";

    /**
     * An underscore-led suffix, so a name X becomes X_SeeDevicesInWeakZone.
     */
    public static final String TAG_WEAK_ZONE_CLICK = "_SeeDevicesInWeakZone";

    /**
     * Every personalization name begins with wifipersonalization in lower case, followed by the
     * action.
     */
    public static final String TAG_WIFI_PERSONALIZATION_ERROR = "wifipersonalizationGetsError";
    public static final String TAG_WIFI_PERSONALIZATION_PAUSE = "wifipersonalizationPause";
    public static final String TAG_WIFI_PERSONALIZATION_RESUME = "wifipersonalizationResume";
    public static final String TAG_WIFI_PERSONALIZATION_SAVE_PRIORITY = "wifipersonalizationSavePriority";
    public static final String TAG_WIFI_PERSONALIZATION_SELECT_CARD = "wifipersonalizationSelectCard";
    public static final String TAG_WIFI_PERSONALIZATION_SWITCH_TO_AUTOMATIC = "wifipersonalizationSwitchToAutomatic";
    public static final String TAG_WIFI_PERSONALIZATION_SWITCH_TO_MANUAL = "wifipersonalizationSwitchToManual";

    /**
     * A ready/not-ready suffix pair, each underscore-led, so a name X becomes X_iONTReady or
     * X_iONTNotReady.
     */
    public static final String TAG_iONT_NOTREADY = "_iONTNotReady";
    public static final String TAG_iONT_READY = "_iONTReady";

}
