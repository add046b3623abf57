/*
 * Holds the app's shared constants as fields of an interface, which makes each one implicitly
 * public, static and final, read as AppConstants.NAME or unqualified by any implementing class.
 * The timing values come from TimeUnit calls, so they are not compile-time constants: they are
 * computed when the interface initializes, in declaration order, which is why
 * SEARCH_EXTENDER_COUNTDOWN_INTERVAL_MILLIS must stay below SECOND_MILLIS. The remaining groups
 * are preference keys and values, fragment tags, REST field names, regex patterns with a {0} slot,
 * and int codes and indices. No field holds mutable state.
 */
package com.att.homenetworkmanager.helpers;

import java.util.concurrent.TimeUnit;

public interface AppConstants {
    /**
     * TimeUnit keeps the unit conversion explicit; 4 minutes is 240000 ms, and the search wait
     * below is 300000 ms.
     */
    long CONNECT_EXTENDER_WAIT_TIME_MILLIS = TimeUnit.MINUTES.toMillis(4); //4 minutes
    long SEARCH_EXTENDER_WAIT_TIME_MILLIS = TimeUnit.MINUTES.toMillis(5); //5 minutes
    /**
     * Two minutes plus fifteen seconds: 120000 + 15000 = 135000 ms.
     */
    long RESTART_MILLIS = TimeUnit.MINUTES.toMillis(2) + (TimeUnit.SECONDS.toMillis(15));
    long SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    /**
     * One tick per second, so a full 300000 ms extender search counts down over 300 ticks.
     */
    long SEARCH_EXTENDER_COUNTDOWN_INTERVAL_MILLIS = SECOND_MILLIS;

    /**
     * Matching against these is by exact string, so the Wi-Fi type is the literal 802.11 while the
     * others are lower-case words.
     */
    String CONNECTION_TYPE_WIFI = "802.11";
    String CONNECTION_TYPE_ETHERNET = "ethernet";
    String CONNECTION_TYPE_USB = "usb";
    String CONNECTION_TYPE_HPNA = "hpna";
    /**
     * Differs from CONNECTION_TYPE_HPNA only by case, so a case-sensitive equals can test both
     * spellings.
     */
    String CONNECTION_TYPE_HPNA_UPPER = "HPNA";
    String CONNECTION_TYPE_HOMEPNA = "homepna";
    String CONNECTION_TYPE_HOMEPLUG = "homeplug";

    /**
     * Keys and values below are plain strings; changing a value rather than a constant name stops
     * any entry saved under the old key from being found.
     */
    String SP_FILE_NAME = "shm_prefs";
    String SP_KEY_EULA_ACCEPTED = "eula_accepted";
    String SP_VALUE_DEFAULT = "value";
    /**
     * SP_YES and SP_VALUE_GENERIC_YES hold the same "yes", so either matches a value written with
     * the other.
     */
    String SP_YES = "yes";
    String SP_FIRST_OR_UPGRADE = "firsttime";
    String SP_FTUX = "ftux";
    String SP_FTUX_SPLASH_SCREEN_SHOWN = "ftux_splash_screen_shown";
    String SP_LAST_SSID_CONNECTED = "last_ssid_value";
    String SP_KEY_LOGINS = "login_number";
    String SP_KEY_SAVE_PASSWORD_SELECTED = "save_password";
    String SP_KEY_NO_OF_EXTENDERS_SELECTED = "no_of_extenders_selected";
    String SP_KEY_OLD_SELECTION = "old_selection";
    String SP_KEY_WIRED_PLACEMENT = "wired_placement";

    /**
     * The tag values differ from one another; a new tag that reused an existing value would be
     * indistinguishable when looked up by tag.
     */
    String FRAGMENT_TAG_WIFI_USAGE = "WIFI_USAGE";
    String FRAGMENT_TAG_WIFI_USAGE_HOURLY = "WIFI_USAGE_HOURLY";
    String FRAGMENT_TAG_WIFI_USAGE_DAILY = "WIFI_USAGE_DAILY";
    String FRAGMENT_TAG_WIFI_USAGE_HISTORY = "WIFI_USAGE_HISTORY";
    String FRAGMENT_TAG_WIFI_USAGE_INFO = "WIFI_USAGE_INFO";
    String FRAGMENT_TAG_NETWORK_NOTIFICATIONS = "FRAGMENT_NETWORK_NOTIFICATIONS";
    String FRAGMENT_TAG_WIFI_HEALTH_INFO = "WIFI_HEALTH_INFO";
    String FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP = "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP";

    String NOTIFICATIONS_FRAGMENT_ARGUMENT_RR_ID = "RR_ID";
    String NOTIFICATIONS_FRAGMENT_ARGUMENT_RRINFO = "RR_INFO";
    String FRAGMENT_TAG_ENABLE_NETWORK_NOTIFICATION = "FRAGMENT_TAG_ENABLE_NETWORK_NOTIFICATION";

    String REMEMBER_ME_AND_LOGOUT_BOOLEAN = "REMEMBER_ME_AND_LOGOUT_BOOLEAN";
    String EULA_ACTIVITY_PARAMS = "eula_from_login";
    /**
     * Four distinct int codes; GettingStartedStop is the only negative one, so a caller comparing
     * codes can tell it apart by sign as well as value.
     */
    int ActivationCodeGood = 1000;
    int EulaAcceptedGood = 2000;
    int QRCodeCode = 3000;
    int GettingStartedStop = -1000;

    /**
     * Both prefixes end in id=, so appending a package name directly yields a complete store
     * address.
     */
    String PLAY_STORE_URL = "market://details?id=";
    String PLAY_STORE_WEB = "https://play.google.com/store/apps/details?id=";
    String SP_VALUE_GENERIC_NO = "no";
    String SP_VALUE_GENERIC_YES = "yes";
    String SP_VALUE_GENERIC_EMPTY = "";
    /**
     * Attempt counts are kept as strings ("0", and "1" further down), so arithmetic on them needs
     * parsing first.
     */
    String FAILED_ATTEMPTS_DEFAULT = "0";
    String ASSISTANT_SILENT_INPUT_FAILED = "failed";
    String ASSISTANT_SILENT_INPUT_GOOD = "good";
    String ASSISTANT_SILENT_INPUT_BAD = "bad";
    String ASSISTANT_SILENT_INPUT_NOOP = "noop";

    String NETWORK_NOTIFICATIONS_SPLIT = "SHM_SPLIT";
    String NETWORK_NOTIFICATIONS_24_DISABLE = "SHM_24_DISABLE";
    /**
     * The value is SHM_5_DISABLE, not a string containing 50.
     */
    String NETWORK_NOTIFICATIONS_50_DISABLE = "SHM_5_DISABLE";
    String NETWORK_NOTIFICATIONS_LEGACY_DEVICE = "LSBBT_LEGACY_DEVICE";
    String NETWORK_NOTIFICATIONS_DUAL_SSID_MAIN = "SHM_SPLIT_MAIN_SSID";
    String NETWORK_NOTIFICATIONS_DUAL_SSID_GUEST = "SHM_SPLIT_GUEST_SSID";

    /**
     * Sub-menu identifiers are camelCase strings, unlike the upper-case fragment tags.
     */
    String TOOLS_SUB_MENU_CHANNEL_SCAN = "channelScan";
    String TOOLS_SUB_MENU_INSTALL_EXTENDERS = "installExtenders";
    String TOOLS_SUB_MENU_NEED_EXTENDERS = "needExtenders";
    String TOOLS_SUB_MENU_NETWORK_MAP = "networkMap";
    String TOOLS_SUB_MENU_NETWORK_NOTIFICATIONS = "networkNotification";
    String TOOLS_SUB_MENU_INVITE_GUEST = "inviteGuest";
    String TOOLS_SUB_MENU_WIFI_CHECKER = "wifiChecker";
    String TOOLS_SUB_MENU_SPEED_TEST = "speedTest";
    String TOOLS_SUB_MENU_WIFI_USAGE = "wifiUsage";

    String FRAGMENT_TAG_CHAT_AGENT = "CHAT_AGENT_FRAGMENT";
    String FRAGMENT_TAG_LOGOUT = "LOGOUT";
    String FRAGMENT_TAG_HOME = "HOME_FRAGMENT";
    String FRAGMENT_TAG_DEVICE_SETTINGS = "DEVICE_SETTINGS_FRAGMENT";
    String FRAGMENT_TAG_APP_SETTINGS = "APP_SETTINGS_FRAGMENT";
    String FRAGMENT_TAG_DEVICES = "DEVICES_FRAGMENT";
    String FRAGMENT_TAG_NETWORK = "NETWORK_FRAGMENT";
    String FRAGMENT_TAG_NETWORK_ADVANCED = "ADVANCED_NETWORK_FRAGMENT";
    String FRAGMENT_TAG_MORE = "MORE_FRAGMENT";
    String FRAGMENT_TAG_HELP = "HELP_FRAGMENT";
    String FRAGMENT_TAG_EXTENDER_SETUP = "EXTENDER_SETUP_FRAGMENT";
    String FRAGMENT_TAG_NETWORK_MAP = "EXTENDER_FRAG_NETWORK_MAP";
    String FRAGMENT_TAG_NETWORK_MAP_DETAIL = "EXTENDER_FRAG_NETWORK_MAP_DETAIL";
    String FRAGMENT_TAG_DEVICE_TYPE = "DEVICE_TYPE_FRAGMENT";
    int NUMBER_OF_EXTENDER_PLACEMENT_TIPS = 4;
    /**
     * Tip indices are zero-based: tip one is 0 and tip four is 3.
     */
    int EXTENDER_PLACEMENT_TIP_NUMBER_ONE = 0;
    int EXTENDER_PLACEMENT_TIP_NUMBER_TWO = 1;
    int EXTENDER_PLACEMENT_TIP_NUMBER_THREE = 2;
    int EXTENDER_PLACEMENT_TIP_NUMBER_FOUR = 3;
    int EXTENDER_PLACEMENT_TIP_NUMBER_FIVE = 4;

    String FRAGMENT_TAG_DEVICE_TYPE_CHANGE_FAILURE =
            "DEVICE_TYPE_CHANGE_FAILURE_FRAGMENT";
    String FRAGMENT_TAG_INVITE = "INVITE_FRAGMENT";
    String FRAGMENT_TAG_CHANGE_SSID = "CHANGE_SSID_FRAGMENT";
    String FRAGMENT_TAG_CHANGE_PASSWORD = "CHANGE_PASSWORD_FRAGMENT";
    String FRAGMENT_TAG_DEVICE_NAME = "DEVICE_NAME_FRAGMENT";
    String FRAGMENT_TAG_TOOLS = "TOOLS_FRAGMENT";
    String FRAGMENT_TAG_WIFI_CHECKER = "WIFI_CHECKER_FRAGMENT";
    String FRAGMENT_TAG_ASSISTANT = "ASSISTANT_FRAGMENT";
    String FRAGMENT_TAG_COMBINE_SSID = "FRAGMENT_TAG_COMBINE_SSID";
    String FRAGMENT_TAG_LEARN_MORE_FAQS = "FAQS";
    String FAQS_TYPE_SPEED_TEST = "faqstypespeedtest";
    String FAQS_TYPE_WIFI_HEALTH_CHECK = "faqstypewifihealthcheck";
    String FAQS_TYPE_WIFI_USAGE = "faqstypewifiusage";
    String FRAGMENT_TAG_TERMS_POLICIES = "TERMS_POLICIES_FRAGMENT";
    String FRAGMENT_TAG_SPEED_TEST_RG_LANDING = "FRAGMENT_TAG_SPEED_TEST_RG_LANDING";
    String FRAGMENT_TAG_SPEED_TEST_RG_INFO = "FRAGMENT_TAG_SPEED_TEST_RG_INFO";
    String FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE = "FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE";
    String FRAGMENT_TAG_DEVICE_SPEED_TEST_INFO = "FRAGMENT_TAG_DEVICE_SPEED_TEST_INFO";
    String FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS = "FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS";
    String FRAGMENT_TAG_DEVICE_SPEED_TEST_PROGRESS = "FRAGMENT_TAG_DEVICE_SPEED_TEST_PROGRESS";
    String FRAGMENT_TAG_CHANNEL_SCAN_RG_LANDING = "FRAGMENT_TAG_CHANNEL_SCAN_RG_LANDING";
    String FRAGMENT_TAG_CHANNEL_SCAN_RG_PROGRESS = "FRAGMENT_TAG_CHANNEL_SCAN_RG_PROGRESS";
    String FRAGMENT_TAG_CHANNEL_SCAN_RG_SUCCESS = "FRAGMENT_TAG_CHANNEL_SCAN_RG_SUCCESS";
    String FRAGMENT_TAG_CHANNEL_SCAN_RG_FAIL = "FRAGMENT_TAG_CHANNEL_SCAN_RG_FAIL";
    String FRAGMENT_TAG_SPEED_TEST_RG_RESULTS = "FRAGMENT_TAG_SPEED_TEST_RG_RESULTS";
    String FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE =
            "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE";
    String FRAGMENT_TAG_SPEED_TEST_DEVICE_LEARN_MORE = "FRAGMENT_TAG_SPEED_TEST_DEVICE_LEARN_MORE";
    String FRAGMENT_TAG_FEEDBACK_STEP1 = "FRAGMENT_TAG_FEEDBACK_STEP1";
    String FRAGMENT_TAG_FEEDBACK_STEP2 = "FRAGMENT_TAG_FEEDBACK_STEP2";
    String FRAGMENT_TAG_FEEDBACK_STEP3 = "FRAGMENT_TAG_FEEDBACK_STEP3";
    String FRAGMENT_TAG_FEEDBACK_STEP4 = "FRAGMENT_TAG_FEEDBACK_STEP4";
    String FRAGMENT_TAG_FEEDBACK_STEP5 = "FRAGMENT_TAG_FEEDBACK_STEP5";
    String FRAGMENT_TAG_SPEED_TEST_RG_HISTORY = "FRAGMENT_TAG_SPEED_TEST_RG_HISTORY";
    String FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_COMBINE = "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_COMBINE";
    String FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_OLDER_DEVICES = "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_OLDER_DEVICES";
    String FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_DISABLED_BANDS = "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_DISABLED_BANDS";
    String FRAGMENT_TAG_HELP_SLOW_WIFI = "FRAGMENT_TAG_HELP_SLOW_WIFI";

    String FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO = "FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO";
    String FRAGMENT_TAG_DO_I_NEED_EXTENDER_RECOMMENDATION =
            "FRAGMENT_TAG_DO_I_NEED_EXTENDER_RECOMMENDATION";
    String FRAGMENT_TAG_DO_I_NEED_EXTENDER_HOME_DIMENSION =
            "FRAGMENT_TAG_DO_I_NEED_EXTENDER_HOME_DIMENSION";
    String FRAGMENT_TAG_DO_I_NEED_EXTENDER_GETTING_STARTED =
            "FRAGMENT_TAG_DO_I_NEED_EXTENDER_GETTING_STARTED";
    String FRAGMENT_TAG_DO_I_NEED_EXTENDER_ZERO_RECOMMENDATION =
            "FRAGMENT_TAG_DO_I_NEED_EXTENDER_ZERO_RECOMMENDATION";

    /**
     * Evaluates to 60, cast from long to int.
     */
    int MINUTE_IN_SECONDS = (int) TimeUnit.MINUTES.toSeconds(1);
    String FRAGMENT_TAG_HELP_SEARCH = "FRAGMENT_TAG_HELP_SEARCH";
    String HELP_FRAGMENT_ARGUMENT_BADGE_COUNT = "count";

    // Chat
    String CHAT_SITE_ID = "10004119";
    String CHAT_BUSINESS_UNIT_ID = "19000956";
    String CHAT_AGENT_GROUP_ID = "10004228";
    /**
     * Brace indices in java.text.MessageFormat form take the site, business unit and agent group
     * ids in that order; because those ids are strings, they are inserted verbatim with no digit
     * grouping.
     */
    String CHAT_URL_PARAMETERS =
            "?output=JSON&siteID={0}&businessUnitID={1}&agentGroupID={2}";
    String CHAT_AUTH_USERNAME = "CHAT_AUTH_USERNAME_PLACEHOLDER";
    String CHAT_AUTH_PASSWORD = "CHAT_AUTH_PASSWORD_PLACEHOLDER";
    /**
     * Status words are lower-case, so a case-sensitive comparison against a differently cased
     * status fails.
     */
    String CHAT_ONLINE = "online";
    String CHAT_OFFLINE = "offline";
    String CHAT_BUSY = "busy";

    // Device List constants
    String HTTP = "http://";
    String DEFAULT_MAC = "02:00:00:00:00:00";
    /**
     * The {0} slot follows mac= and must be filled before compiling. Lazy .*? lets other fields
     * sit between the keys. For "type=sta,x=1,mac=M,band=5,rssi=-61" with M filled in, group 1 is
     * "5" and group 2 is "-61"; only bands 5 and 2 and negative rssi match.
     */
    String REGEX = "type=sta,.*?mac={0},.*?band=([52]).*?rssi=(-[0-9]+)";
    /**
     * mrxpr needs at least two digits ({2,}? is lazy but still requires two) followed by a comma;
     * group 1 captures the negative rssi after it.
     */
    String REGEX_MESH1 = "type=mesh,.*?mrxpr=[0-9]{2,}?,.*?rssi=(-[0-9]+)";
    /**
     * Same {0} slot pattern, keyed on clientmac, capturing the negative rssi that follows.
     */
    String REGEX_MESH2 = "clientmac={0},.*?rssi=(-[0-9]+)";
    /**
     * The negative lookahead makes the whole line match only when 88:41:fc appears nowhere in it;
     * the check is case-sensitive, so an upper-case form is not excluded.
     */
    String REGEX_MESH = "^(?!.*?88:41:fc).*";
    /**
     * Captures a single 0 or 1 after gw=.
     */
    String REGEX_GW = "gw=([0-1])";
    String SPACE = " ";
    String SOFTWAREVERSION = "softwareVersion";
    String MODELNAME = "modelName";
    String MANUFACTURER = "manufacturer";
    String SERIALNO = "serialNumber";
    String PLACED = "placed";
    String PAIRED = "paired";
    String WIRED = "wired";

    /**
     * The value is the URL percent-encoding of one space.
     */
    String MODULO = "%20";
    int REBOOT_DIALOG = 40;
    int START_FEEDBACK = 42;
    /**
     * Booleans kept as text, compared as strings rather than parsed.
     */
    String STRING_TRUE = "true";
    String STRING_FALSE = "false";

    String ATTRIBUTES = "attributes";

    String URL = "url";

    String SLASH = "/";
    String DASH = "-";
    String PIPE = "|";
    String COMMA = ",";
    /**
     * Capitalized labels; exact-match comparison depends on that casing.
     */
    String SIGNAL_STRENGTH_STRONG = "Strong";
    String SIGNAL_STRENGTH_FAIR = "Fair";
    String SIGNAL_STRENGTH_WEAK = "Weak";

    // REST - Devices List
    String DEVICE_IS_AIRTIES_EXTENDER = "isAirTiesExtender";
    String DEVICE_SORT_NAME = "allDevicesByName";
    /**
     * Online state is the text "0" or "1", not an int or boolean.
     */
    String DEVICE_STATUS_VALUE_OFFLINE = "0";
    String DEVICE_STATUS_VALUE_ONLINE = "1";
    String DEVICE_RSSI_VALUE = "rssi";
    String DEVICE_LAST_ACTIVE = "lastActive";
    String DEVICE_CONNECTED_TO = "connectedToSsid";
    String DEVICE_LEGACY_VALUE = "isLegacyDevice";
    String DEVICE_NOT_CONNECTED = "Not Connected";
    String DEVICE_FREQUENCY_BAND = "frequencyBand";
    String COLON = ":";
    /**
     * Three names share "2.4", so any of them matches the same band string.
     */
    String FREQUENCY_BAND_24 = "2.4";
    String FREQUENCY_BAND_2_4 = "2.4";
    String CONNECTION_2G = "2.4";
    String FREQUENCY_BAND_5 = "5";
    String CONNECTION_5g = "5";
    /**
     * "5.0" and "5" are different strings, so a band check must use the constant that matches the
     * exact form received.
     */
    String CONNECTION_5G = "5.0";
    String FREQUENCY_BAND_5_0 = "5.0";
    String DEVICE_CAN_BE_BLOCKED = "canbeBlocked";
    String DEVICE_NETWORK_ACCESS = "networkAccess";
    String DEVICE_VENDOR = "vendor";
    String DEVICE_MAC_ADDRESS = "macAddress";
    String DEVICE_NAME = "name";
    String DEVICE_IP_ADDRESS = "ipAddress";
    /**
     * Device category values are upper-case; several contain a space or hyphen, such as "GAME
     * CONSOLE" and "WI-FI EXTENDER", which must match exactly.
     */
    String DEVICE_TYPE_OTHER = "OTHER";
    String DEVICE_INTERFACE_TYPE = "interfaceType";
    String DEVICE_STATUS = "status";
    String DEVICE_TYPE = "type";
    /**
     * The attribute name here is "installation", separate from the PLACED value "placed" above.
     */
    String DEVICE_ATTRIBUTE_PLACED = "installation";
    String DEVICE_ATTRIBUTE_EXPECTED_DOWNLOAD_MIN = "expectedDownloadSpeedMin";
    String DEVICE_ATTRIBUTE_EXPECTED_DOWNLOAD_MAX = "expectedDownloadSpeedMax";
    String DEVICE_ATTRIBUTE_EXPECTED_UPLOAD_MIN = "expectedUploadSpeedMin";
    String DEVICE_ATTRIBUTE_EXPECTED_UPLOAD_MAX = "expectedUploadSpeedMax";
    /**
     * Lower-case suffix words, separate from the camelCase speed attribute names above.
     */
    String GENERIC_LOWER_MIN = "min";
    String GENERIC_LOWER_MAX = "max";
    // device category
    String DEVICE_TYPE_MOBILE = "MOBILE";
    String DEVICE_TYPE_DESKTOP = "DESKTOP";
    String DEVICE_TYPE_GAMING = "GAME CONSOLE";
    String DEVICE_TYPE_EXTENDER = "WI-FI EXTENDER";
    String DEVICE_TYPE_TV = "TV";
    String DEVICE_TYPE_CAMERA = "CAMERA";
    String DEVICE_TYPE_ENTERTAINMENT = "ENTERTAINMENT";
    String DEVICE_TYPE_PRINTER = "PRINTER";
    String DEVICE_TYPE_SMART_DEVICE = "SMART DEVICE";

    String DISABLE = "DISABLE";
    /**
     * Error and state identifiers are upper-case with underscores, compared as whole strings.
     */
    String DEVICE_SPEED_TEST_TIMED_OUT = "DEVICE_SPEED_TEST_TIMED_OUT";
    String DEVICE_SPEED_TEST_NOT_AVAILABLE = "DEVICE_SPEED_TEST_NOT_AVAILABLE";
    String SPEED_TEST_TIMED_OUT = "SPEED_TEST_TIMED_OUT";
    String SPEED_TEST_MAXED_OUT = "SPEED_TEST_MAXED_OUT";
    String SPEED_TEST_SERVER_LOAD = "SPEED_TEST_SERVER_LOAD";
    String SPEED_TEST_IN_PROGRESS = "SPEED_TEST_IN_PROGRESS";

    /**
     * Ratings are numeric strings, yellow "1" and green "2".
     */
    String SPEED_TEST_RATING_YELLOW = "1";
    String SPEED_TEST_RATING_GREEN = "2";
    String UNDERSCORE = "_";

    /**
     * Floor 0 is the word "Basement" while the others are digits, so a floor value cannot be
     * parsed as an integer in every case.
     */
    String FLOOR_0 = "Basement";
    String FLOOR_1 = "1";
    String FLOOR_2 = "2";
    String FLOOR_3 = "3";
    String FLOOR_4 = "4";
    String FLOOR_5 = "5";

    /**
     * Build type names in upper case, PRD_BETA included.
     */
    String BUILD_TYPE_FAKE = "FAKE";
    String BUILD_TYPE_DEV = "DEV";
    String BUILD_TYPE_QA0 = "QA0";
    String BUILD_TYPE_QA1 = "QA1";
    String BUILD_TYPE_PRD = "PRD";
    String BUILD_TYPE_PRD_BETA = "PRD_BETA";
    /**
     * Pairs with FAILED_ATTEMPTS_DEFAULT "0" and FAILED_ATTEMPTS_ONE "1" as the stored count's
     * string values.
     */
    String SP_KEY_NO_OF_FAILED_ATTEMPTS = "no_of_failed_attempts";
    String FAILED_ATTEMPTS_ONE = "1";
    String SP_KEY_TGUARD_USERID = "user_id";
    String SP_KEY_TGUARD_TOKEN = "tguard_token";
    /**
     * A SimpleDateFormat-style pattern for a 12-hour clock without a leading hour zero: 14:05
     * formats as "2:05 PM" in an English locale.
     */
    String TIME_STAMP_HOUR_MIN = "h:mm a";
}
