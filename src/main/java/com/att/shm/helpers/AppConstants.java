/*
 * Holds the app's fixed values in one place: key names, status and type tokens, numeric request
 * and result codes, layout numbers, date and time patterns, URL and query templates, one regular
 * expression and pieces of punctuation. There are no methods and no mutable state. Every field is
 * a compile-time constant of type String, int or float, so the compiler copies its value into each
 * class that reads it, and a change here reaches only classes recompiled afterward. Many values
 * repeat under different names, and many are prefixes or suffixes of others, so exact comparisons,
 * switch labels and startsWith or endsWith tests built on them need care.
 */
package com.att.shm.helpers;

/**
 * The language makes each field here public, static and final without any modifiers. A class can
 * read a field as AppConstants.NAME, through a static import, or unqualified after implementing
 * the interface. The interface declares no methods, so implementing it adds no obligations.
 */
public interface AppConstants {
    /** UI Hints*/
    float DOTS_HEIGHT= 0.01f;
    /**
     * Both dot sizes are float literals, so each needs the f suffix; a bare 0.09 is a double and
     * would not compile into a float field. The radius is nine times the height.
     */
    float DOTS_RADIUS= 0.09f;
    /**
     * A plain int with no unit attached. If it is read as density-independent pixels, it must be
     * multiplied by the display density to get raw pixels; for example, 56 at density 3.0 becomes
     * 168 pixels.
     */
    int BOTTOM_NAV_TAB_HEIGHT = 56;
    int HELP_CENTER_TOOLTIP_BEAK_OFFSET = 10;
    int TOOLTIP_BEAK_POSITION_FOR_CELLULAR = 750;
    int FIRST_TOOLTIP_Y_POSITION_FOR_CELLULAR = 1350;
    /**
     * The beak position and the two tooltip y values are raw ints with no unit in the code. The
     * second y (1200) is 150 less than the first (1350), so in a coordinate system whose y grows
     * downward the second tooltip sits 150 units higher.
     */
    int SECOND_TOOLTIP_Y_POSITION_FOR_CELLULAR = 1200;
    /**
     * Ethernet is spelled four ways: ETHERNET_ALLCAPS, then ETHERNET and
     * CONNECTION_TYPE_ETHERNET_FIRST_UPPER (both "Ethernet"), then CONNECTION_TYPE_ETHERNET in
     * lower case. String.equals tells the three casings apart, while equalsIgnoreCase matches all
     * of them.
     */
    String ETHERNET_ALLCAPS = "ETHERNET";
    String HYBRID = "hybrid";
    String FREE_CAPS = "FREE";
    /**
     * The status tokens from ACTIVE to FREE are lower case, while FREE_CAPS and FREE_INITCAP hold
     * the same word in other casings. A status read as "Free" therefore equals FREE only under
     * equalsIgnoreCase.
     */
    String ACTIVE = "active";
    String INACTIVE = "inactive";
    String BLOCKED = "blocked";
    String SUSPENDED = "suspended";
    String FREE = "free";
    String INSTALL = "install";
    String REMOVE = "remove";
    String CHECK = "check";
    String ADD = "add";
    /**
     * The restore value (-99) and the two reboot outcomes (49 and 50) do not equal any other int
     * in this interface, so a switch over these ints has no duplicate labels. -99 and
     * FOR_YOU_CARD_IN_GUEST_MODE (-98) are the only negatives in this block.
     */
    int ASSISTANT_RESTORE_SETTINGS_INITIATE = -99;
    int ASSISTANT_REBOOT_SUCCESS = 49;
    int ASSISTANT_REBOOT_FAILED = 50;
    int FOR_YOU_CARD_IN_GUEST_MODE = -98;
    /**
     * The three permission request codes 997, 998 and 999 are consecutive and unique. A permission
     * result callback receives the request code back and identifies the request by comparing it
     * with these values, so two requests sharing a code could not be told apart.
     */
    int REQUEST_CODE_LOCATION_PERMISSIONS = 998;
    int REQUEST_CODE_CAMERA_PERMISSIONS = 999;
    int REQUEST_CODE_WRITE_STORAGE_PERMISSIONS = 997;
    /**
     * If both caps apply together, six profiles of twenty devices each allow at most 120 device
     * slots. A check such as count < MAX_PROFILE_LIMIT admits a sixth profile but not a seventh.
     */
    int MAX_PROFILE_LIMIT = 6;
    int MAX_DEVICES_IN_PROFILE_LIMIT = 20;
    String COMPLETE = "COMPLETE";
    String INSTALLED = "Installed";
    String AM_UPPERCASED = "AM";
    String PM_UPPERCASED = "PM";
    String FREE_INITCAP = "Free";
    String M = "M";
    String W = "W";
    String F = "F";
    String B = "B";
    String ERROR_CODE_403_400_LEARN_MORE_URL = "https://www.carrier.example/esupport/article.html#!/wireless/KM1008925?gsi=YtFfBJK4";
    /**
     * A literal percent sign. Inside a java.util.Formatter pattern it must be written as %% or it
     * starts a conversion, but plain concatenation such as 75 + PERCENTAGE gives "75%".
     */
    String PERCENTAGE = "%";
    /**
     * The unit labels step KB, MB, GB, TB but carry no factor. Any scaling that chooses among them
     * must supply its own divisor at each step, either 1000 or 1024.
     */
    String KB = "KB";
    String MB ="MB";
    String GB = "GB";
    String TB = "TB";
    String UNUSED_MODAL = "unusedModal";
    String SELECTED_TTS_VOICE_ID = "Joanna";
    String MBPS = "mbps";
    String GHZ = "GHz";
    String TODAY = "Today";
    String TODAY_IN_LOWERCASE = "today";
    String YESTERDAY = "Yesterday";
    String FIXING_MAC_ADDRESS_ISSUE = "Fixing_MAC_Address_Issue";
    String FIXING_DEVICE_NAME = "Fixing_Device_Name";
    /**
     * Each device-speed token holds the same text as its constant name, so logging by name and
     * logging by value print the same text.
     */
    String DEVICE_SPEED_SLOWER_THAN_PAR = "DEVICE_SPEED_SLOWER_THAN_PAR";
    String DEVICE_SPEED_ON_PAR = "DEVICE_SPEED_ON_PAR";
    String DEVICE_SPEED_GREATER_THAN_PAR = "DEVICE_SPEED_GREATER_THAN_PAR";
    String DEVICE_SPEED_NOT_AVAILABLE =  "DEVICE_SPEED_NOT_AVAILABLE";
    /**
     * ASSISTANT_FLOW_KEY_TROUBLESHOOT holds "troubleshot", which does not begin with
     * "troubleshoot". That longer text does begin the EXTENDER, DEVICE and GATEWAY keys, and the
     * CVOIP key begins with "cvoip", so no single startsWith test covers all five flow keys.
     */
    String ASSISTANT_FLOW_KEY_TROUBLESHOOT = "troubleshot";
    String ASSISTANT_FLOW_KEY_TROUBLESHOOT_EXTENDER = "troubleshootExtender";
    String ASSISTANT_FLOW_KEY_TROUBLESHOOT_CVOIP = "cvoipTroubleshooting";
    String ASSISTANT_FLOW_KEY_TROUBLESHOOT_DEVICE = "troubleshootDevice";
    String ASSISTANT_FLOW_KEY_TROUBLESHOOT_GATEWAY = "troubleshootGateway";
    /**
     * Some launch keys in this run contain spaces and capitals, such as "Slow Wi-Fi" and "Speed
     * Test Launch". Any exact comparison against them is sensitive to case and spaces, so trimming
     * or lower-casing one side breaks a match.
     */
    String ASSISTANT_EMPTY_STATE_OFFLINE = "RGOfflineLaunch";
    String ASSISTANT_EMPTY_STATE_ECO = "ECOCommFailure";
    String ASSISTANT_I_FLOWKEY_FEEDBACK_LAUNCH = "submitfeedback";
    String ASSISTANT_SPEED_TEST_RG_COMMUNICATION_ERROR_I_FLOWKEY_LAUNCH = "Slow Wi-Fi";
    String ASSISTANT_SPEED_TEST_I_FLOWKEY_LAUNCH = "Speed Test Launch";
    String ASSISTANT_DEVICE_SPEED_TEST_I_FLOWKEY_LAUNCH = "deviceSpeedTestLaunch";
    String ASSISTANT_CSI_ONT_POWER_ORDER_MATERIALS_I_FLOWKEY_LAUNCH = "ordermaterials_CSIInstall_ONTPower";
    /**
     * Each speed-test parameter value is "speedtest" followed by a silent-input token below:
     * "speedtest" + ASSISTANT_SILENT_INPUT_GOOD gives "speedtestgood", and likewise for failed,
     * bad and noop. Fair has no counterpart, so "speedtest" + "fair" matches none of the four.
     */
    String ASSISTANT_SPEED_TEST_PARAM_VALUE_GOOD = "speedtestgood";
    String ASSISTANT_SPEED_TEST_PARAM_VALUE_FAILED = "speedtestfailed";
    String ASSISTANT_SPEED_TEST_PARAM_VALUE_BAD = "speedtestbad";
    String ASSISTANT_SPEED_TEST_PARAM_VALUE_NOOP = "speedtestnoop";
    /**
     * ASSISTANT_SILENT_INPUT_FAILED holds "failed", the same text as CHAT_AUTH_FAILED, so a
     * string-keyed lookup cannot tell those two apart by value.
     */
    String ASSISTANT_SILENT_INPUT_NOOP = "noop";
    String ASSISTANT_SILENT_INPUT_GOOD = "good";
    String ASSISTANT_SILENT_INPUT_FAIR = "fair";
    String ASSISTANT_SILENT_INPUT_FAILED = "failed";
    String ASSISTANT_SILENT_INPUT_BAD = "bad";
    /**
     * The signal-strength labels start with a capital, so "Fair" differs from
     * ASSISTANT_SILENT_INPUT_FAIR ("fair") under equals.
     */
    String SIGNAL_STRENGTH_WEAK = "Weak";
    String SIGNAL_STRENGTH_FAIR = "Fair";
    String SIGNAL_STRENGTH_STRONG = "Strong";

    String SEMI_COLON = ";";
    /**
     * Used as a regular expression, for example by String.split, "." matches any character.
     * Splitting "1.2" on PERIOD makes every character a separator and leaves only trailing empty
     * strings, which are dropped, so the result has length zero. A literal split needs
     * Pattern.quote(PERIOD) or "\\.".
     */
    String PERIOD = ".";
    /**
     * RG_MODEL holds "rgModel", the same text as the RG-model parameter name among the session
     * parameters near the end of the interface, so both constants name one key.
     */
    String RG_SERIAL = "rgSerial";
    String RG_MODEL = "rgModel";
    /**
     * Model strings repeat: RG_MODEL_BGW_210 equals BGW210, RG_MODEL_BGW_320 equals BGW320,
     * RG_MODEL_BGW_530 equals ALLFI_HUB_530, and RG_MODEL_BGW_620 equals BGW620. A switch on
     * strings cannot list both members of a pair as case labels, because duplicate labels do not
     * compile.
     */
    String RG_MODEL_BGW_210 = "BGW210";
    String RG_MODEL_BGW_320 = "BGW320";
    String RG_MODEL_CGW450 = "CGW450";
    String RG_MODEL_BGW_530 = "BGW530";
    String RG_MODEL_BGW_620 = "BGW620";
    String RG_MODEL_BGW_830 = "BGW830";
    String RG_MODEL_CGW450_700 = "CGW450-700";
    /**
     * Some model values are prefixes of others: BGW210 begins "BGW210-700" and BGW320 begins
     * "BGW320-505". startsWith(BGW320) therefore accepts both models, while equals accepts only
     * the exact one.
     */
    String BGW210 = "BGW210";
    String BGW210_700 = "BGW210-700";
    String BGW320 = "BGW320";
    String BGW320_505 = "BGW320-505";
    String BGW620 = "BGW620";
    String ALLFI_HUB_530 = "BGW530";
    /**
     * CGW begins "CGW450", "CGW450-700" and "CGW_ALLFI_HUB", so startsWith(CGW) is true for all
     * three. RG_MODEL_CGW450 is in turn a prefix of RG_MODEL_CGW450_700, so when branches are
     * chosen by prefix the longer value must be tested first.
     */
    String CGW = "CGW";
    String CGW_ALLFI_HUB = "CGW_ALLFI_HUB";
    String RG_5268AC = "5268AC";
    /**
     * Extender numbers appear in several forms. EXTENDER_MODEL_4920,
     * NEED_EXTENDER_MODEL_AIRTIES_4920 and EXTENDER_4920 all hold "4920", and the 4921 constants
     * follow the same pattern, while the two longer EXTENDER_MODEL constants put a word and an
     * underscore in front. contains("4920") matches both forms, but equals matches only the bare
     * number.
     */
    String EXTENDER_MODEL_AIRTIES_4920 = "AIRTIES_4920";
    String EXTENDER_MODEL_AIRTIES_4921 = "AIRTIES_4921";
    String EXTENDER_MODEL_4920 = "4920";
    String EXTENDER_MODEL_4921 = "4921";
    String EXTENDER_MODEL_4971 = "4971";
    String EXTENDER_MODEL_4981 = "4981";
    String EXTENDER_MODEL_4991 = "4991";
    String NEED_EXTENDER_MODEL_AIRTIES_4920 = "4920";
    String NEED_EXTENDER_MODEL_AIRTIES_4921 = "4921";
    /**
     * The setup and pairing times are Strings, not ints, so arithmetic needs Integer.parseInt
     * first. For example, parseInt(BGW210_SETUP_TIME_IN_MINS) gives 30, and adding the parsed
     * EXTENDER_4971_SETUP_TIME_IN_MINS gives 40. Concatenating the two strings instead gives
     * "3010".
     */
    String RG_TOTAL_SETUP_TIME_IN_MINS = "25";
    String BGW210_SETUP_TIME_IN_MINS = "30";
    String BGW320_SETUP_TIME_IN_MINS = "25";
    String BGW320_SETUP_TIME_IN_MINS_NEW = "20";
    String RG_5268AC_SETUP_TIME_IN_MINS = "35";
    String EXTENDER_4971_SETUP_TIME_IN_MINS = "10";
    /**
     * The firmware update minutes are 15, 8 and 5, plus 10 for
     * OTHER_RG_FIRMWARE_UPDATE_TIME_IN_MINS. As text they sort "10", "15", "5", "8", which is not
     * their numeric order, so ordering them needs parsed values.
     */
    String RG_5268AC_FIRMWARE_UPDATE_TIME_IN_MINS = "15";
    String BGW210_FIRMWARE_UPDATE_TIME_IN_MINS = "8";
    String BGW320_FIRMWARE_UPDATE_TIME_IN_MINS = "5";
    String OTHER_RG_FIRMWARE_UPDATE_TIME_IN_MINS = "10";
    String EXTENDER_4971_ETHERNET_PAIRING_TIME_IN_MINS = "2";
    String EXTENDER_4971_AUTO_CONNECT_PAIRING_TIME_IN_MINS = "7";
    String EXTENDER_4971_WPS_PAIRING_TIME_IN_MINS = "3";
    /**
     * The two flow-type tokens differ only in their last letter, so a test on a shared prefix such
     * as "FTT" cannot separate them.
     */
    String BGW210_FLOWTYPE_FTTN = "FTTN";
    String BGW210_FLOWTYPE_FTTP = "FTTP";
    String ETHERNET = "Ethernet";
    String ETHERNET_INSTALL = "ETHERNET_INSTALL";
    String GENESYS = "genesys";
    String NUANCE = "nuance";
    /**
     * Feature keys are case-sensitive exact strings. RG_SUPPORTED_FEATURES_DATA_USAGE and
     * RG_FEATURE_WIFI_USAGE both hold "wifiUsage", so a set or map keyed by text treats them as
     * one entry, and a switch cannot use both as labels.
     */
    String RG_SUPPORTED_FEATURES_MONTHLY_DATA_USAGE = "monthlyDataUsage";
    String RG_SUPPORTED_FEATURES_PROFILES = "deviceProfiles";
    String RG_SUPPORTED_FEATURES_GUEST_NETWORK = "guest";
    String RG_SUPPORTED_FEATURES_NOTIFICATION_CENTER = "notificationCenter";
    String RG_SUPPORTED_FEATURES_DEVICE_PRIORITY = "devicePriority";
    String RG_SUPPORTED_FEATURES_DEVICE_PRIORITY_VARIABLE = "devicePriorityVariable";
    String RG_SUPPORTED_FEATURES_DEVICE_BLOCKING = "deviceBlocking";
    String RG_SUPPORTED_FEATURES_DEVICE_HISTORICAL_SPEED = "deviceHistoricalSpeed";
    String RG_SUPPORTED_FEATURES_SPEED_TEST = "rgSpeedTest";
    String RG_SUPPORTED_FEATURES_CONNECTED_TIME = "lastConnected";
    String RG_SUPPORTED_FEATURES_NEW_DEVICE = "newDeviceAware";
    String RG_SUPPORTED_FEATURES_WIFI_OPTIMIZATION = "wifiOptimization";
    String RG_SUPPORTED_FEATURES_DATA_USAGE = "wifiUsage";
    String RG_SUPPORTED_FEATURES_AR = "arViewer";
    String RG_SUPPORTED_FEATURES_NIGHT_DIMMING = "nightDimming";
    String RG_SUPPORTED_FEATURES_INSTALL_EXTENDERS="installExtenders";
    String RG_SUPPORTED_FEATURES_EASY_MESH = "easyMesh";
    String RG_SUPPORTED_FEATURES_EXTENDER_AUTO_CONNECT = "extenderAutoConnect";
    String RG_SUPPORTED_FEATURES_HIDE_EWCS_CANCEL = "hideEWCSCancel";
    String RG_FEATURE_24_7_USAGE = "247Data";
    String RG_FEATURE_ADVANCE_SECURITY = "ADVANCE_SECURITY";
    String RG_FEATURE_NOW_USAGE = "nowData";
    String RG_FEATURE_WIFI_USAGE = "wifiUsage";
    String SELF_SETUP = "SELF_SETUP";
    String TECH_APPOINTMENT = "TECH_APPOINTMENT";
    /**
     * RG5268AC and EXTENDER__4981 are RG_5268AC and EXTENDER_4981 with a leading underscore. So
     * RG5268AC.substring(1) equals RG_5268AC, and "_" + EXTENDER_4981 rebuilds EXTENDER__4981.
     */
    String RG5268AC = "_5268AC";
    String EXTENDER__4981 = "_4981";
    String NO_VOIP = "NO_VOIP";
    String ORDER_TYPE="orderType";
    String CUSTOMER="customer";
    String MANAGER="Manager";
    /**
     * Build-type tokens are upper case. BUILD_TYPE_BYPASS holds "HYBRID", which differs from
     * HYBRID ("hybrid") under equals but matches it under equalsIgnoreCase.
     */
    String BUILD_TYPE_DEV="DEV";
    String BUILD_TYPE_QA0="QA0";
    String BUILD_TYPE_QA1="QA1";
    String BUILD_TYPE_PRD= "PRD";
    String BUILD_TYPE_FAKE= "FAKE";
    String BUILD_TYPE_BYPASS= "HYBRID";
    String LIGHTNING ="lightning";
    String NETWORK_HEALTH_IMPROVEMENTS="Network_Health_Improvements";
    String PERSONALIZE_YOUR_WIFI_EXPERIENCE="Personalize_Your_Wi-Fi_Experience";
    String SHARE_MY_WIFI="Share_My_Wi-Fi";
    String EXTENDER_LOCATION_CODE_OTHER = "Other";
    /**
     * Both yes/no flag pairs hold the same "Y" and "N", so the value alone cannot tell one kind of
     * flag from the other; only the key it is stored under can.
     */
    String EXTENDER_EXIST_FLAG_Y ="Y";
    String EXTENDER_EXIST_FLAG_N ="N";
    String RG_REG_FLAG_Y ="Y";
    String RG_REG_FLAG_N ="N";

    /**
     * ZERO is an int, so comparing it with a String such as DEVICE_STATUS_VALUE_OFFLINE ("0")
     * needs a parse or String.valueOf first. "0".equals(ZERO) boxes ZERO to an Integer and returns
     * false.
     */
    int ZERO = 0;
    /**
     * COLONCOLON is COLON doubled. Splitting "a::b" on COLON gives three parts, "a", "" and "b",
     * while splitting on COLONCOLON gives two.
     */
    String COLONCOLON = "::";
    String COLON = ":";
    /**
     * HYPHEN and DASH further down both hold "-", so replacing one with the other changes nothing.
     */
    String HYPHEN = "-";
    /**
     * PLUS is a plain "+" in concatenation. Passed alone to String.split or replaceAll it is a
     * quantifier with nothing to repeat and throws PatternSyntaxException, so literal use there
     * needs Pattern.quote(PLUS) or "\\+".
     */
    String PLUS = "+";
    /** Day of week strings. */
    String SU = "Su";
    String TU = "Tu";
    String TH = "Th";
    String SA = "Sa";
    /**DATE FORMATS*/
    String DATE_FORMAT_E_MM_DD = "E, MM/dd";
    /**
     * In Java date pattern letters, "E" and "EEE" both give the short day name and "EEEE" gives
     * the full one, so DATE_FORMAT_E and DATE_FORMAT_EEE print the same text.
     */
    String DATE_FORMAT_E = "E";
    String DATE_FORMAT_EEE = "EEE";
    /**
     * "MMM dd" pads the day to two digits and "MMM d" does not, so the ninth day prints as 09
     * under DATE_FORMAT_MMM_DD and as 9 under DATE_FORMAT_MMM_D.
     */
    String DATE_FORMAT_MMM_DD = "MMM dd";
    String DATE_FORMAT_MMM_D = "MMM d";
    String DATE_FORMAT_E_MMM_DD = "E, MMM dd";
    String DATE_FORMAT_EEEE_MMM_DD = "EEEE, MMM dd";
    /**
     * Four M letters print the full month name and three print the short one.
     * DATE_FORMAT_E_MMMM_DD_YYYY therefore prints a short day name, the full month, a two-digit
     * day, a comma and a four-digit year.
     */
    String DATE_FORMAT_E_MMMM_DD_YYYY = "E MMMM dd, yyyy";
    String DATE_FORMAT_MM_DD = "MM/dd";
    /**
     * DATE_FORMAT_MMM_YYYY holds four M letters, so it prints the full month name, a comma and the
     * year; DATE_FORMAT_MMMM_D also prints the full month.
     */
    String DATE_FORMAT_MMM_YYYY = "MMMM, yyyy";
    String DATE_FORMAT_MMMM_D = "MMMM d";
    /**
     * Slashes are not pattern letters, so they print as literal text, and "MMM/dd/yyyy" joins the
     * short month, two-digit day and year with slashes.
     */
    String DATE_FORMAT_MMM_DD_YYYY = "MMM/dd/yyyy";
    /**
     * Single quotes mark literal text in Java date patterns, so 'at' prints as the word itself
     * instead of being read as pattern letters. h is the hour from 1 to 12 and a is the marker,
     * printed with no space between them.
     */
    String DATE_FORMAT_MMM_DD_YYYY_AT_H_MMA = "MMM dd, yyyy 'at' h:mma";
    /**
     * The underscore, hyphens and colons in DATE_FORMAT_1 are not pattern letters and print as
     * they are, with the underscore between the date part and the time part; hh is the two-digit
     * hour field of the 12-hour clock.
     */
    String DATE_FORMAT_1 =  "yyyy-MM-dd_hh:mm:ss";
    /**
     * TIME_FORMAT_12a and TIME_STAMP_HOUR_MIN hold the same pattern, with a space before the
     * marker; TIME_FORMAT_12 below differs only by leaving that space out.
     */
    String TIME_FORMAT_12a = "h:mm a";
    String TIME_STAMP_HOUR_MIN = "h:mm a";
    /**
     * HH is the 24-hour field from 00 to 23, so half past one in the afternoon prints as 13:30
     * here but as 1:30 plus a marker under the 12-hour patterns.
     */
    String TIME_FORMAT_24 = "HH:mm";
    String TIME_FORMAT_12 = "h:mma";


    /**
     * Days of the week.
     */
    String SUN = "Sun";
    String MON = "Mon";
    String TUE = "Tue";
    String WED = "Wed";
    String THU = "Thu";
    String FRI = "Fri";
    String SAT = "Sat";
    /**
     * For every pair of full and short day names, the full name starts with the short one
     * ("Sunday".startsWith(SUN) is true), so each short form is the first three letters of its
     * long form.
     */
    String SUNDAY = "Sunday";
    String MONDAY = "Monday";
    String TUESDAY = "Tuesday";
    String WEDNESDAY = "Wednesday";
    String THURSDAY = "Thursday";
    String FRIDAY = "Friday";
    String SATURDAY = "Saturday";
    /**
     * EVERYDAY holds "Daily". It, WEEKDAYS and WEEKENDS are capitalized while EVEN and ODD are
     * lower case, so an equals test must match each casing exactly.
     */
    String EVERYDAY = "Daily";
    String EVEN = "even";
    String ODD = "odd";
    String WEEKDAYS = "Weekdays";
    String WEEKENDS = "Weekends";


    /**STRINGS*/

    String ASSISTANT_RESTART_DEVICE=  "restart_hardware";
    /**APP NAV INTENT STRINGS*/
    String APP_SHORTCUTS_EXTRA_NAME = "shortcutAppNav";
    /**
     * An intent extra name must be the same text when the extra is put and when it is read;
     * otherwise the reader gets the default value passed to the getter.
     */
    String APP_LOGOUT_EXTRA_NAME = "logout";
    String APP_NAV_LAUNCH_VIDEO = "launchVideo";
    /**SHARED PREFERENCE KEYS*/
    String SP_KEY_LOGINS = "login_number";
    String SP_KEY_SHORTCUTS_LOGINS = "shortcuts_login_number";
    /**
     * The generic yes and no values are lower-case words, so "Yes".equals(SP_VALUE_GENERIC_YES) is
     * false.
     */
    String SP_VALUE_GENERIC_YES = "yes";
    String SP_VALUE_GENERIC_EMPTY = "";
    String SP_VALUE_DEFAULT = "value";
    String SP_VALUE_GENERIC_NO = "no";
    /**
     * A value stored under one of these key strings can be found only by that exact text. Changing
     * a key's text leaves entries written under the old text in place but unreachable, and a
     * lookup with the new text finds nothing.
     */
    String SP_FILE_NAME = "shm_prefs";
    String SP_KEY_EULA_ACCEPTED = "eula_accepted";
    String SP_KEY_VIDEO_NAVIGATION_COACHING_TOOL_TIP_SHOWN = "video_navigation_coaching_tool_tip_shown";
    String SP_KEY_WIFI_OPTIMIZATION_COACHING_TOOL_TIP_SHOWN = "wifi_optimization_coaching_tool_tip_shown";
    String SP_KEY_VIDEO_LIBRARY_COACHING_TOOL_TIP_SHOWN = "video_library_coaching_tool_tip_shown";
    String SP_KEY_DATA_UAAGE_TOOL_TIP_SHOWN = "data_usage_tool_tip_shown";
    String SP_KEY_PROFILES_COACHING_TOOL_TIP_SHOWN = "profiles_coaching_tool_tip_shown";
    String SP_KEY_ADDING_CELLULAR_DEVICES_TO_PROFILE_COACHING_TOOL_TIP_SHOWN =
            "adding_cellular_devices_to_profile_tool_tip_shown";
    String SP_KEY_PAUSING_CELLULAR_LINES_COACHING_TOOL_TIP_SHOWN =
            "pausing_cellular_lines_coaching_tool_tip_shown";
    /**
     * The three numbered tool-tip keys differ only by their digit, so "coaching_tool_tip" + n +
     * "_shown" rebuilds each of them for n from 1 to 3.
     */
    String SP_KEY_COACHING_TOOL_TIP_1_SHOWN = "coaching_tool_tip1_shown";
    String SP_KEY_COACHING_TOOL_TIP_2_SHOWN = "coaching_tool_tip2_shown";
    String SP_KEY_COACHING_TOOL_TIP_3_SHOWN = "coaching_tool_tip3_shown";
    String SP_KEY_FINGER_PRINT_ENABLED = "finger_print_enable";
    String SP_KEY_FINGERPRINT_MODAL_SHOWN = "fingerprint_mode_shown";
    String SP_KEY_BASIC_SEC_FAILURE_MODAL_SHOWN = "basic_security_failure_modal_shown";
    String SP_KEY_MAINTENANCE_MODE_SHOWN = "maintenance_mode_shown";
    String SP_KEY_SHOW_SHORTCUTS_ON_APP_LAUNCH = "show_shortcuts_on_app_launch";
    String SP_KEY_HIDE_SHORTCUTS_PREVIEW_CARD = "hide_shortcuts_preview_card";
    String SP_KEY_FIRST_CELLULAR_DDOWNTIME = "first_cellular_downtime";
    String SP_KEY_FIRST_CELLULAR_PROFILE = "first_cellular_profile";
    String SP_KEY_HALOC_BIOMETRIC_ENABLED = "haloc_biometric_enabled";
    String SP_KEY_HALOC_BIOMETRIC_REGISTRATION_NOT_SKIPPED = "haloc_biometric_registration_not_skipped";
    String SP_KEY_HALOC_BIOMETRIC_REGISTRATION_SAVED_PASSWORD = "haloc_biometric_registration_saved_password";
    String SP_KEY_PUSH_NOTIFICATIONS_ADDED = "push_notifications_added";
    String SP_KEY_PUSH_NOTIFICATIONS_BAN_LIST = "push_notifications_ban_list";
    String SP_KEY_PUSH_NOTIFICATIONS_VIEWED = "push_notifications_viewed";
    String SP_KEY_SAVE_PASSWORD_SELECTED = "save_password";
    String SP_KEY_SERVER_ENV = "server_env";
    String SP_KEY_SKIP_WELCOME_SCREEN = "skip_welcome_screen";
    String SP_KEY_SMB_POPUP_VIEWED = "smb_popup_viewed";
    /**
     * The token keys and the user-id keys are separate entries. The plain user-id key ("user_id")
     * is also a prefix of its encrypted twin, so any scan of stored keys by prefix picks up both.
     */
    String SP_KEY_TGUARD_LONG_TOKEN = "tguard_long_token";
    String SP_KEY_TGUARD_TOKEN = "tguard_token";
    String SP_KEY_TGUARD_USERID = "user_id";
    String SP_KEY_TGUARD_USERID_ENCRYPTED = "user_id_encrypted";
    String SP_KEY_TOKEN_ENCRYPTION_IV = "encryption_iv";
    String SP_KEY_WELCOME_CARD_VIEWED = "welcome_card_viewed";


    /** TERMS AND CONDITIONS */

    String TERMS_OF_SERVICE = "https://www.carrier.example/legal/terms.internetTermsOfService.html";

    /** PLAY STORE */
    String PLAY_STORE_MYATT = "com.att.myWireless";
    /**
     * Appending a package name to a store prefix forms a complete listing address. PLAY_STORE_URL
     * followed by PLAY_STORE_SHM gives the market-scheme form with that name as its id parameter,
     * and PLAY_STORE_WEB followed by the same name gives the web form of the same listing.
     */
    String PLAY_STORE_SHM = "com.att.shm";
    String PLAY_STORE_URL = "market://details?id=";
    String PLAY_STORE_WEB = "https://play.google.com/store/apps/details?id=";

    /** PRIVACY POLICY */
    String PRIVACY_POLICY = "https://myhomenetwork.carrier.example/r/privacy.html";

    /** DEEP LINK SCHEMES*/
    String DEEP_LINK_SCHEME = "smarthomemanager";
    String DEEP_LINK_SCHEME_IB = "internetBackup";

    /**
     * This field is declared with the fully qualified java.lang.String, which is the same type as
     * every plain String field here. SCHEME further down is DEEP_LINK_SCHEME followed by "://", so
     * SCHEME + DEEP_LINK_host joins the scheme, the separator and this host into one URI prefix.
     */
    java.lang.String DEEP_LINK_host = "cards";

    String EULA_PROD_URL = "file:///android_asset/html/eula.html";
    String CLOCK = "CLOCK";

    String FIBER_JACK_LOCATION_NOT_AVAILABLE = "NA";

    String EULA_ACTIVITY_PARAMS = "eula_from_login";
    String LOGIN_ACTIVITY_BYPASS_GUEST_MODE_PARAMS = "haloc_from_guest_mode";

    String ATT_PAYMENT_URL = "https://m.carrier.example/account/native/deepLink.html?action=MakePayment&appInstall=N&source=IYPO000000000000U&wtExtndSource=ref-snp_SHM";

    /** Image Formatted */
    String IMAGE_FORMAT = "image/*";


    /**INTENT FILTERS*/
    String INTENT_FILTER_HANDLE_PUSH_MESSAGING = "com.att.shm.FCM.Message";
    /**
     * These action strings use a dotted, package-style prefix. A broadcast reaches a receiver only
     * when the receiver's filter lists identical action text, so sender and receiver must both use
     * the same string.
     */
    String INTENT_FILTER_SAVE_NAME_INSTALL = "com.att.shm.rgInstall.wifiname";
    String INTENT_FILTER_SAVE_PASSWORD_INSTALL = "com.att.shm.rgInstall.wifipassword";
    String INTENT_FILTER_SAVE_LOCATION = "com.att.shm.extender.location";
    String INTENT_FILTER_SCAN_BOTTOM = "com.att.shm.extender.scan.placement";
    String INTENT_ENABLE_SCAN_BUTTON = "enable_scan_button";
    String FREQUENCY_BAND_6 =  "6";
    String FREQUENCY_BAND_5 =  "5";
    /**
     * Band labels are text, so "5" and "5.0" are different strings even though Double.parseDouble
     * gives 5.0 for both. FREQUENCY_BAND_24 and FREQUENCY_BAND_2_4 hold the identical "2.4" and
     * cannot both be switch labels.
     */
    String FREQUENCY_BAND_5_0 =  "5.0";
    String FREQUENCY_BAND_24 =  "2.4";
    String FREQUENCY_BAND_2_4 =  "2.4";

    // Result Code
    int ACTIVITY_RESULT_CODE_NEW_USER_REGISTRATION_TOKEN_0_UID_0 = 11;
    /**
     * RESULT CODE and REQUEST CODE
     */
    int NEW_USER_ACTIVITY_REQUEST_CODE = 12345;
    /**
     * The reboot request codes 40, 41, 42 and 45 share a numeric range with the result codes 43
     * and 44 but never overlap them. The other request codes here (47, 48, 51, 52, 53 and 12345)
     * also avoid every result code, so a handler can read the request code and the result code
     * independently.
     */
    int REBOOT_REQUEST_CODE_NETWORK = 40;
    int PROFILE_PAUSE_DURATION_REQUEST_CODE = 47;
    int REBOOT_REQUEST_CODE_DEVICE = 41;
    int REBOOT_REQUEST_CODE_FOR_YOU = 42;
    int REBOOT_REQUEST_CODE_VA = 45;
    int ACTIVITY_RESULT_CODE_NEW_USER_REGISTRATION_TOKEN_0_UID_1 = 12;
    int REBOOT_RESULT_SUCCESS = 43;
    int REBOOT_RESULT_FAILURE = 44;
    int DEVICE_PRIORITY_DURATION_REQUEST_CODE = 53;
    int DEVICE_PAUSE_DURATION_REQUEST_CODE = 48;
    int DEVICE_SETTING_OPTIONS_REQUEST_CODE = 51;
    int PROFILE_SETTING_OPTIONS_REQUEST_CODE = 52;

    /**ASSETS*/
    String FEDEX_OFFICE = "fedexOffice";
    /**
     * Each placeholder is its key wrapped in double braces: "{{" + the key above it + "}}" gives
     * the placeholder, and ACCOUNT_NUMBER_PLACEHOLDER follows the same pattern further down.
     * String.replace treats the braces literally, while replaceAll would read them as regex
     * syntax, so a key and its placeholder must change together.
     */
    String FEDEX_OFFICE_PLACEHOLDER = "{{fedexOffice}}";
    String UPS_STORE = "upsStore";
    String UPS_STORE_PLACEHOLDER = "{{upsStore}}";

    /**DASHES, COMMA ADN SLASHES*/
    String DASH = "-";
    /**
     * A comma has no special meaning in a regular expression, so splitting on COMMA needs no
     * escaping.
     */
    String COMMA = ",";
    /**
     * MODULO holds "%20", the percent-encoded form of a space in a URL, and AMP further down is
     * the percent-encoded "&". A % followed by digits is read as a conversion by String.format, so
     * these values belong in plain concatenation, not in a format pattern.
     */
    String MODULO = "%20";
    String SLASH = "/";
    String SPACE = " ";
    /**
     * EXTRA_SPACE is a run of plain spaces, not a tab, so trim() removes all of it and leaves an
     * empty string.
     */
    String EXTRA_SPACE = "       ";
    /**
     * As a regex, "|" is an alternation of two empty patterns that matches between every pair of
     * characters, so "a|b".split(PIPE) gives "a", "|" and "b". A literal split needs
     * Pattern.quote(PIPE) or "\\|".
     */
    String PIPE = "|";
    /**
     * In a replacement string for replaceAll or Matcher.appendReplacement, "$" starts a group
     * reference, so a literal dollar sign there needs Matcher.quoteReplacement(DOLLAR). As a
     * pattern, "$" is the end-of-input anchor.
     */
    String DOLLAR = "$";
    /**
     * ELIPSES is three period characters, not the single ellipsis character, so it adds three to a
     * string's length.
     */
    String ELIPSES = "...";
    /**
     * NEW_LINE is a single line feed, so text split on it keeps any carriage return that came
     * before the line feed.
     */
    String NEW_LINE = "\n";
    String OPEN_PARAM = "(";
    String CLOSE_PARAM = ")";

    /**DIALOG TAGS*/
    String DIALOG_TAG_DATA_USAGE_DATE_RANGE = "DIALOG_TAG_DATA_USAGE_DATE_RANGE";
    /**
     * Every dialog tag holds the same text as its constant name. A fragment manager finds a shown
     * dialog by exact tag text, so two dialogs given the same tag would shadow one another in a
     * lookup.
     */
    String DIALOG_TAG_EWCS_Whats_Included = "DIALOG_TAG_EWCS_Whats_Included";
    String DIALOG_TAG_REBOOT = "DIALOG_TAG_REBOOT";
    String DIALOG_TAG_CONTACT_CHANGE = "DIALOG_TAG_CONTACT_CHANGE";
    String DIALOG_TAG_DEVICE_TYPE_CHANGE = "DIALOG_TAG_DEVICE_TYPE_CHANGE";
    String DIALOG_TAG_SSID_QR_CODE = "DIALOG_TAG_SSID_QR_CODE";
    String DIALOG_TAG_CONTACT_CHANGE_FORCE = "DIALOG_TAG_CONTACT_CHANGE_FORCE";
    String DIALOG_TAG_PROFILE_WEBSITE = "DIALOG_TAG_PROFILE_WEBSITE";
    String DIALOG_TAG_EXTENDER_CHANGE_NUMBER = "DIALOG_TAG_EXTENDER_CHANGE_NUMBER";
    String DIALOG_TAG_PROFILE_PAUSE_DURATION = "DIALOG_TAG_PROFILE_PAUSE_DURATION";
    String DIALOG_TAG_DEVICE_PAUSE_DURATION = "DIALOG_TAG_DEVICE_PAUSE_DURATION";
    String DIALOG_TAG_DEVICE_PRIORITY_DURATION = "DIALOG_TAG_DEVICE_PRIORITY_DURATION";
    String DIALOG_TAG_DEVICE_SETTING_OPTIONS = "DIALOG_TAG_DEVICE_SETTING_OPTIONS";
    String DIALOG_TAG_PROFILE_SETTING_OPTIONS = "DIALOG_TAG_PROFILE_SETTING_OPTIONS";

    /**
     * SHM already ends in an underscore, so SHM + "X" gives "SHM_X" with no extra separator.
     */
    String SHM = "SHM_";

    /**TIME*/
    String AM_LOWERCASED = "am";
    /**
     * The lower-case am and pm differ from AM_UPPERCASED and PM_UPPERCASED under equals. The "a"
     * marker in the time patterns above prints in whatever case the locale supplies, so matching
     * printed text against either pair depends on the locale.
     */
    String PM_LOWERCASED = "pm";

    /**REGEX*/
    String REGEX = "type=sta,.*?mac={0},.*?band=([52]).*?rssi=(-[0-9]+)";
    /**
     * In REGEX above, group 1 captures a single 5 or 2 after "band=", and group 2 captures a minus
     * sign and digits after "rssi=". For text ending "band=5,chan=36,rssi=-61" they yield "5" and
     * "-61"; a positive rssi does not match. REGEX_SPACE is the regex \s+, so "a
     * b".split(REGEX_SPACE) gives "a" and "b".
     */
    String REGEX_SPACE = "\\s+";
    /**
     * REGEX_APOSTROPHE and SINGLE_QUOTE below hold the same apostrophe, which has no regex meaning
     * and is matched literally.
     */
    String REGEX_APOSTROPHE = "'";

    /** Speed Rating */
    String SPEED_RATING_POOR = "1";

    /**APOSTROPHE'S*/
    String SINGLE_QUOTE = "'";

    /** LABELED BY ACCESSIBILITY CONSTANT COMMON! */
    String ACCESSIBILITY_LABEL = "labeled ";
    /**
     * LABELED_1 and LABELED_2 each equal ACCESSIBILITY_LABEL followed by a digit, because that
     * label ends in a space. LABELED_3 uses an underscore instead, so ACCESSIBILITY_LABEL + "3"
     * does not equal it.
     */
    String LABELED_1 = "labeled 1";
    String LABELED_2 = "labeled 2";
    String LABELED_3 = "labeled_3";

    /** DEVICES TYPES TO CHECK CONDITION */
    String DEVICE_TYPE_OTHER = "OTHER";
    /**
     * Device-type values are upper case, and some contain spaces or hyphens, such as "WI-FI
     * EXTENDER" and "GAME CONSOLE". DEVICE_TYPE_OTHER's "OTHER" is also the value of
     * CARD_TYPE_MULTI_STEP.
     */
    String DEVICE_TYPE_CAMERA = "CAMERA";
    String DEVICE_TYPE_COMPUTER = "COMPUTER";
    String DEVICE_TYPE_DESKTOP = "DESKTOP";
    String DEVICE_TYPE_ENTERTAINMENT = "ENTERTAINMENT";
    String DEVICE_TYPE_EXTENDER = "WI-FI EXTENDER";
    String DEVICE_TYPE_GAMING = "GAME CONSOLE";
    String DEVICE_TYPE_MOBILE = "MOBILE";
    String DEVICE_TYPE_PRINTER = "PRINTER";
    String DEVICE_TYPE_TABLET = "TABLET";
    String DEVICE_TYPE_TV = "TV";
    String DEVICE_TYPE_VOIP = "VOIP";
    String DEVICE_TYPE_WEARABLE = "WEARABLE";
    String DEVICE_TYPE_HUB = "HUB";
    String DEVICE_TYPE_RG = "RG";
    String DEVICE_TYPE_SMART_DEVICE = "SMART DEVICE";
    /**
     * Two smart-device spellings exist, "SMART DEVICE" and "SMART HOME DEVICE". The first is not a
     * prefix of the second, so neither startsWith nor equals maps one to the other.
     */
    String DEVICE_TYPE_SMART_DEVICE1 = "SMART HOME DEVICE";
    /**
     * These category names contain spaces and "&". Placed in a URL query they need
     * percent-encoding, where "&" becomes AMP ("%26") and a space becomes MODULO ("%20"); an
     * unencoded "&" would end the parameter.
     */
    String ENTERTAINMENT = "Entertainment & Leisure";
    String HEALTH = "Health & Wellness";
    String LIFESTYLE = "Lifestyle & education";
    String SHOPPING = "Shopping & retail";
    String VICES = "Vices";
    String TECHNOLOGY = "Technology";
    String WEAPON = "Weapons & Crime";
    String SOCIAL = "Social";
    String INTERNET_SECURITY = "Internet Security";
    String SPAM = "Spam";
    String PHISHING = "Phishing";
    String MALWARE = "Malware";
    String FRAUD= "Fraud";
    String ATTACKS = "Attack";
    String CON_FILTER = "ContentFilter";
    String WEB_FILTER = "WebsiteFilter";

    /** Network Tab Device Types */
    String DEVICE_TYPE = "type";
    /**
     * DEVICE_TYPE holds the key name "type" and DEVICE_MAC_ADDRESS holds "macAddress". "type" does
     * not equal any DEVICE_TYPE_ value above, so the key cannot be mistaken for a device type.
     */
    String DEVICE_MAC_ADDRESS = "macAddress";

    /** Network Tab JSON Device Property Keys */
    String DEVICE_STATUS = "status";
    /**
     * The online and offline values are the strings "1" and "0", not ints; Integer.parseInt turns
     * them into 1 and 0. "1" is also the value of SPEED_RATING_POOR, so the two cannot be labels
     * in one switch.
     */
    String DEVICE_STATUS_VALUE_OFFLINE = "0";
    String DEVICE_STATUS_VALUE_ONLINE = "1";
    /**
     * Each key from here to DEVICE_SECURITY_STATUS is case-sensitive text. Mixed forms such as
     * "canbeBlocked", "isRG" and "DeviceSecurityStatus" must match their source letter for letter.
     */
    String DEVICE_FREQUENCY_BAND = "frequencyBand";
    String ATT_INTERNET_SECURITY = "Carrier Internet Security";
    String ATT_ACTIVE_ARMOR = "Carrier ActiveArmor";
    String NONE = "None";

    String DEVICE_NAME = "name";
    String DEVICE_NOT_CONNECTED = "Not Connected";
    String DEVICE_CONNECTED_TO = "connectedToSsid";
    String DEVICE_CONNECTED_COUNT = "connectedCount";
    String DEVICE_SUBSCRIPTION = "serviceMode";
    String DEVICE_RSSI_VALUE = "rssi";
    String DEVICE_LAST_ACTIVE = "lastActive";
    String DEVICE_CONNECTED_VIA = "connectedVia";
    String DEVICE_INTERFACE_TYPE = "interfaceType";
    String DEVICE_LOCATION_ID = "locationId";
    String DEVICE_LOCATION_NAME = "locationName";
    String DEVICE_CAN_BE_BLOCKED = "canbeBlocked";
    String DEVICE_PROFILE_BLOCK = "profileBlock";
    String DEVICE_IS_RG = "isRG";
    String DEVICE_NETWORK_ACCESS = "networkAccess";
    String DEVICE_MODEL = "model";
    String DEVICE_PROFILE_ID = "profileId";
    String DEVICE_GUEST = "guestNetwork";
    String DEVICE_LOCATION_CODE = "locationCode";
    String DEVICE_IP_ADDRESS = "ipAddress";
    String DEVICE_FIRMWARE = "firmware";
    String DEVICE_SERIAL_NUMBER = "serialNo";
    String DEVICE_VENDOR = "vendor";
    String DEVICE_ATTRIBUTE_HIDE = "hide";
    String DEVICE_IS_AIRTIES_EXTENDER = "isAirTiesExtender";
    String DEVICE_SECURITY_STATUS = "DeviceSecurityStatus";
    /**
     * WiFi, Wireless and Wired are three distinct values that all begin with "Wi", so a two-letter
     * prefix test cannot separate them.
     */
    String DEVICE_CONNECTION_TYPE_WIFI = "WiFi";
    String DEVICE_CONNECTION_TYPE_WIRELESS = "Wireless";
    String DEVICE_CONNECTION_TYPE_WIRED  = "Wired";
    String UNKNOWN_MANUFACTURER = "Unknown";
    String DEFAULT_IP = "192.0.0.4";
    String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * Connection-type values are mostly lower case, but HPNA appears as both "hpna" and "HPNA",
     * and Ethernet as both "ethernet" and "Ethernet"; equalsIgnoreCase merges each pair.
     * CONNECTION_TYPE_WIFI holds the IEEE wireless LAN standard number "802.11" as text, and its
     * dot matches any character if the value is used as a regex.
     */
    String CONNECTION_TYPE_ETHERNET = "ethernet";
    String CONNECTION_TYPE_ETHERNET_FIRST_UPPER = "Ethernet";
    String CONNECTION_TYPE_HOMEPLUG = "homeplug";
    String CONNECTION_TYPE_HOMEPNA = "homepna";
    String CONNECTION_TYPE_HPNA = "hpna";
    String CONNECTION_TYPE_HPNA_UPPER = "HPNA";
    String CONNECTION_TYPE_OTHER = "Other";
    String CONNECTION_TYPE_USB = "usb";
    String CONNECTION_TYPE_WIFI = "802.11";

    /**
     * SCHEME is DEEP_LINK_SCHEME followed by "://", but neither is built from the other, so a
     * change to one must be repeated in the other.
     */
    String SCHEME = "smarthomemanager://";

    /** Permissions */
    String PERMISSIONS = "permissions";

    /** Offers Browser */
    String EXTRA_APP_PACKAGE = "app_package";
    String EXTRA_APP_UID = "app_uid";

    /** Prompts for RG Capabilities */
    String PROMO = "promo";

    String RG_AUTH_CHECK_ERROR_PARAM = "RG_AUTH_CHECK_ERROR_PARAM";
    String RG_QUALITY_CHECK_ERROR_PARAM = "RG_QUALITY_CHECK_ERROR_PARAM";
    String RG_ACTIVATION_ERROR_PARAM = "RG_ACTIVATION_ERROR_PARAM";
    String QR_CODE_SCAN_ERROR_PARAM = "QR_CODE_SCAN_ERROR_PARAM";
    String VOIP_CHECK_HELP_PARAM = "VOIP_CHECK_HELP_PARAM";
    String PON_LIGHT_HELP_PARAM = "PON_LIGHT_HELP_PARAM";
    String FIBER_JACK_HELP_PARAM = "FIBER_JACK_HELP_PARAM";
    String SHM_HELP_VIDEOS_URL = "https://www.carrier.example/support/pages/help-videos";
    /**
     * This value and NOTIFICATION_BASIC_SECURITY_INSTALL hold the same "shm.iot.install". That
     * text is also a prefix of BD_SERVICE_STATUS_MESSAGE_ID_FAIL ("shm.iot.install.fail"), so
     * startsWith accepts both messages and only equals separates them.
     */
    String SHM_MESSAGE_ID_IOT_INSTALL = "shm.iot.install";

    /** ETHERNET CARDS*/
    String ETHERNET_INSTALL_320_ONE = "320_1_ETHERNET_INSTALL";
    /**
     * The Ethernet card ids begin with the model digits and a step number, and the last three end
     * in "_SWAP". ETHERNET_INSTALL is a suffix of the first three. ETHERNET_INSTALL_320_ONE and
     * _TWO are also prefixes of longer card ids built from them further down, so endsWith and
     * startsWith tests on these values overlap.
     */
    String ETHERNET_INSTALL_320_TWO = "320_2_ETHERNET_INSTALL";
    String ETHERNET_INSTALL_320_FOUR = "320_4_ETHERNET_INSTALL";
    String ETHERNET_INSTALL_320_FIVE = "320_5_ETHERNET_SWAP";
    String ETHERNET_INSTALL_320_SIX = "320_6_ETHERNET_SWAP";
    String ETHERNET_INSTALL_320_EIGHT = "320_8_ETHERNET_SWAP";

    /**IOT REGISTRATION STATUS*/
    String IOT_BASIC = "https://myhomenetwork.carrier.example/iot/tc.html";
    String IOT_ADVANCE = "https://myhomenetwork.carrier.example/iot/advanceSecuiryt_tc.html";
    String NOTIFICATION_BASIC_SECURITY_INSTALL = "shm.iot.install";
    String NOTIFICATION_IOT_SECURITY_INSTALL_SUCCESS = "shm.iot.security.install.success";
    /**
     * The identity keys here are camel-case words, while the lookout types near the end are upper
     * case. EMAIL, PASSPORT and PHONE therefore match their lookout counterparts only under
     * equalsIgnoreCase. ID holds "IDMonitoring".
     */
    String DRIVER_LICENSE = "driverLicense";
    String PASSPORT = "passport";
    String MEDICALID = "medicalId";
    String EMAIL = "email";
    String PHONE = "phone";
    String ID = "IDMonitoring";


    /**BOOKMARKS*/
    String CATEGORY_INDEX = "categoryIndex";
    String CATEGORY_ITEM_POS = "ITEM_POS";

    /** RG categoryName Values */
    String NOTIFICATION_ADVANCE_SECURITY_INSTALL = "shm.advance.security.install";
    /**
     * The dotted message ids nest. Both success ids start with "shm.iot.", and the generic offer
     * id shares "shm.advance.security." with NOTIFICATION_ADVANCE_SECURITY_INSTALL, so branching
     * by prefix must test the longest prefix first.
     */
    String NOTIFICATION_IOT_ADVANCE_SECURITY_INSTALL_SUCCESS = "shm.iot.advance.security.install.success";

    /** SMB Notification */
    String NOTIFICATION_ADVANCE_SECURITY_INSTALL_GENERIC = "shm.advance.security.offer";

    /** Generic Errors */
    String OPERATION_FAILURE = "OPERATION_FAILURE";

    /** ICons for Notification Center */
    String ICON_GREEN_CHECKMARK = "GREEN_CHECKMARK";
    /**
     * Icon ids come in families. A summary icon's value is "SUMMARY_" plus a suffix, and its
     * drill-in twin uses "DRILL_IN_" instead, as with SUMMARY_DEVICE_BLOCKED and
     * DRILL_IN_DEVICE_BLOCKED. ICON_GREEN_CHECKMARK, ICON_CHECKMARK and ICON_INFO have no prefix,
     * and ICON_INFO equals CARD_TYPE_INFO.
     */
    String ICON_CHECKMARK = "CHECKMARK";
    String ICON_INFO = "INFO";
    String ICON_SHIELD = "SHIELD";
    String ICON_PROFILE = "PROFILE";
    String ICON_SUMMARY_ALERT = "SUMMARY_ALERT";
    String ICON_SUMMARY_ARRIVED = "SUMMARY_ARRIVED";
    String ICON_SUMMARY_CHECKMARK = "SUMMARY_CHECKMARK";
    String ICON_SUMMARY_DEVICES = "SUMMARY_DEVICES";
    /**
     * Several values end differently from their constant names. The DEVICE_BLOCK icons hold
     * "…_BLOCKED", the GUEST_SSID icons hold "GUEST_NETWORK_…", including the DISENABLED ones
     * ending "_DISABLED", and the WIFI_CHANGE icons hold "WIFI_PASSWORD_CHANGED". Text matching
     * must use the values.
     */
    String ICON_SUMMARY_DEVICE_BLOCK = "SUMMARY_DEVICE_BLOCKED";
    String ICON_SUMMARY_DEVICE_UNBLOCK = "SUMMARY_DEVICE_UNBLOCKED";
    String ICON_SUMMARY_DEVICE_PAUSED = "SUMMARY_DEVICE_PAUSED";
    String ICON_SUMMARY_DEVICE_UNPAUSED = "SUMMARY_DEVICE_UNPAUSED";
    String ICON_SUMMARY_GLOBE_CONNECTED = "SUMMARY_GLOBE_CONNECTED";
    String ICON_SUMMARY_GLOBE_DISCONNECTED = "SUMMARY_GLOBE_DISCONNECTED";
    String ICON_SUMMARY_PRIVACY_EYE = "SUMMARY_PRIVACY_EYE";
    String ICON_SUMMARY_PROFILE = "SUMMARY_PROFILE";
    String ICON_SUMMARY_PROFILE_CREATED = "SUMMARY_PROFILE_CREATED";
    String ICON_SUMMARY_PROFILE_UPDATED = "SUMMARY_PROFILE_UPDATED";
    String ICON_SUMMARY_PROFILE_PAUSED = "SUMMARY_PROFILE_PAUSED";
    String ICON_SUMMARY_PROFILE_RESUMED = "SUMMARY_PROFILE_RESUMED";
    String ICON_SUMMARY_SCHEDULED = "SUMMARY_SCHEDULED";
    String ICON_SUMMARY_SETTINGS = "SUMMARY_SETTINGS";
    String ICON_SUMMARY_SHIELD_ALERT = "SUMMARY_SHIELD_ALERT";
    String ICON_SUMMARY_SHIELD_CHECKMARK = "SUMMARY_SHIELD_CHECKMARK";
    String ICON_SUMMARY_SHIELD_GLOBE = "SUMMARY_SHIELD_GLOBE";
    String ICON_SUMMARY_SHIPPED = "SUMMARY_SHIPPED";
    String ICON_SUMMARY_SYNC = "SUMMARY_SYNC";
    String ICON_SUMMARY_WEBSITE = "SUMMARY_WEBSITE";
    String ICON_SUMMARY_WIFI = "SUMMARY_WIFI";
    String ICON_SUMMARY_WIFI_MANUAL_SCAN = "SUMMARY_WIFI_MANUALLY_SCAN_NOW";
    String ICON_SUMMARY_WIFI_CHANGE_SSID = "SUMMARY_WIFI_SSID_CHANGED";
    String ICON_SUMMARY_WIFI_CHANGE = "SUMMARY_WIFI_PASSWORD_CHANGED";
    String ICON_SUMMARY_WIRELESS_OFFERS = "SUMMARY_WIRELESS_OFFERS";
    String ICON_SUMMARY_ACTIVE_ARMOR = "SUMMARY_ACTIVE_ARMOR";
    String ICON_SUMMARY_GUEST_SSID_ENABLED = "SUMMARY_GUEST_NETWORK_ENABLED";
    String ICON_SUMMARY_GUEST_SSID_DISENABLED = "SUMMARY_GUEST_NETWORK_DISABLED";

    /** ICons for Drill in views */
    String ICON_DRILL_IN_ALERT = "DRILL_IN_ALERT";
    /**
     * The drill-in family mirrors the summary one, so replace("SUMMARY_", "DRILL_IN_") maps a
     * value across wherever both sides exist; for example, SUMMARY_WIFI_SSID_CHANGED becomes
     * DRILL_IN_WIFI_SSID_CHANGED. Summary values such as SUMMARY_WIRELESS_OFFERS have no drill-in
     * twin.
     */
    String ICON_DRILL_IN_ARRIVED = "DRILL_IN_ARRIVED";
    String ICON_DRILL_IN_DEVICES = "DRILL_IN_DEVICES";
    String ICON_DRILL_IN_DEVICE_BLOCK = "DRILL_IN_DEVICE_BLOCKED";
    String ICON_DRILL_IN_DEVICE_UNBLOCK = "DRILL_IN_DEVICE_UNBLOCKED";
    String ICON_DRILL_IN_DEVICE_PAUSED = "DRILL_IN_DEVICE_PAUSED";
    String ICON_DRILL_IN_DEVICE_UNPAUSED = "DRILL_IN_DEVICE_UNPAUSED";
    String ICON_DRILL_IN_GLOBE_CONNECTED = "DRILL_IN_GLOBE_CONNECTED";
    String ICON_DRILL_IN_GLOBE_DISCONNECTED = "DRILL_IN_GLOBE_DISCONNECTED";
    String ICON_DRILL_IN_PRIVACY_EYE = "DRILL_IN_PRIVACY_EYE";
    String ICON_DRILL_IN_PROFILE = "DRILL_IN_PROFILE";
    String ICON_DRILL_IN_PROFILE_CREATED = "DRILL_IN_PROFILE_CREATED";
    String ICON_DRILL_IN_PROFILE_UPDATED = "DRILL_IN_PROFILE_UPDATED";
    String ICON_DRILL_IN_PROFILE_PAUSED = "DRILL_IN_PROFILE_PAUSED";
    String ICON_DRILL_IN_PROFILE_RESUMED = "DRILL_IN_PROFILE_RESUMED";
    String ICON_DRILL_IN_SCHEDULED = "DRILL_IN_SCHEDULED";
    String ICON_DRILL_IN_SETTINGS = "DRILL_IN_SETTINGS";
    String ICON_DRILL_IN_SHIELD_ALERT = "DRILL_IN_SHIELD_ALERT";
    String ICON_DRILL_IN_SHIELD_GLOBE = "DRILL_IN_SHIELD_GLOBE";
    String ICON_DRILL_IN_SHIPPED = "DRILL_IN_SHIPPED";
    String ICON_DRILL_IN_SYNC = "DRILL_IN_SYNC";
    String ICON_DRILL_IN_WEBSITE = "DRILL_IN_WEBSITE";
    String ICON_DRILL_IN_WIFI = "DRILL_IN_WIFI";
    String ICON_DRILL_IN_WIFI_MANUAL_SCAN = "DRILL_IN_WIFI_MANUALLY_SCAN_NOW";
    String ICON_DRILL_IN_WIFI_CHANGE_SSID = "DRILL_IN_WIFI_SSID_CHANGED";
    String ICON_DRILL_IN_WIFI_CHANGE = "DRILL_IN_WIFI_PASSWORD_CHANGED";
    String ICON_DRILL_IN_CHECKMARK = "DRILL_IN_CHECKMARK";
    String ICON_DRILL_IN_GUEST_SSID_ENABLED = "DRILL_IN_GUEST_NETWORK_ENABLED";
    String ICON_DRILL_IN_GUEST_SSID_DISENABLED = "DRILL_IN_GUEST_NETWORK_DISABLED";
    String ICON_DRILL_IN_GLOBE_LOCK = "DRILL_IN_GLOBE_LOCK";
    String ICON_DRILL_IN_STATUS_WRENCH = "DRILL_IN_STATUS_WRENCH";
    String ICON_DRILL_IN_STATUS_CLOCK = "DRILL_IN_STATUS_CLOCK";
    String ICON_DRILL_IN_STATUS_ALERT = "DRILL_IN_STATUS_ALERT";
    String ICON_DRILL_IN_STATUS_GENERIC = "DRILL_IN_STATUS_GENERIC";
    /**
     * DRILL_IN_STATUS values insert "STATUS_" after the drill-in prefix, so
     * DRILL_IN_STATUS_DEVICE_BLOCKED differs from DRILL_IN_DEVICE_BLOCKED, yet a prefix test for
     * "DRILL_IN_" matches both sets.
     */
    String ICON_DRILL_IN_STATUS_DEVICE_BLOCK = "DRILL_IN_STATUS_DEVICE_BLOCKED";
    String ICON_DRILL_IN_STATUS_DEVICE_UNBLOCK = "DRILL_IN_STATUS_DEVICE_UNBLOCKED";
    String ICON_DRILL_IN_STATUS_DEVICE_PAUSED = "DRILL_IN_STATUS_DEVICE_PAUSED";
    String ICON_DRILL_IN_STATUS_DEVICE_UNPAUSED = "DRILL_IN_STATUS_DEVICE_UNPAUSED";
    String ICON_DRILL_IN_STATUS_WARNING = "DRILL_IN_STATUS_WARNING";
    String ICON_DRILL_IN_STATUS_WIFI_CHANGE= "DRILL_IN_STATUS_WIFI_PASSWORD_CHANGED";
    String ICON_DRILL_IN_STATUS_GUEST_SSID_ENABLED = "DRILL_IN_STATUS_GUEST_NETWORK_ENABLED";
    String ICON_DRILL_IN_STATUS_GUEST_SSID_DISENABLED = "DRILL_IN_STATUS_GUEST_NETWORK_DISABLED";
    /**
     * The three extender summary icons spell their number as a word ("ONE", "TWO", "THREE")
     * although the constant names end in digits, so a value cannot be built by appending an int.
     */
    String ICON_DRILL_IN_SUMMARY_EXTENDER_1 = "DRILL_IN_SUMMARY_EXTENDER_ONE";
    String ICON_DRILL_IN_SUMMARY_EXTENDER_2 = "DRILL_IN_SUMMARY_EXTENDER_TWO";
    String ICON_DRILL_IN_SUMMARY_EXTENDER_3 = "DRILL_IN_SUMMARY_EXTENDER_THREE";
    String ICON_DRILL_IN_STATUS_GREEN_CHECKMARK = "DRILL_IN_STATUS_GREEN_CHECKMARK";

    /** Guest Mode Web View */
    String LEGAL_PAGE = "LegalPage";
    String ACCOUNT_NUMBER = "AccountNumber";
    String ACCOUNT_NUMBER_PLACEHOLDER = "{{AccountNumber}}";

    /**Advance Security*/
    String EQUIPMENT_INFO = "EQUIPMENT_INFO";
    String HARDWARE_INFO = "HARDWARE_INFO";
    String SERVICE_PACKAGE = "SERVICE_PACKAGE";
    /**
     * "destroying" and "destroyed" both start with "destroy", so only equals tells the in-progress
     * state from the finished one.
     */
    String ADVANCE_SERVICE_STATUS_MELTING = "destroying";
    String ADVANCE_SERVICE_STATUS_UNINSTALLED = "destroyed";

    /** OOBE */
    String OOBE_210 = "210_NEW_BOX_INSTALL";
    /**
     * OOBE_320 is a prefix of a longer For You card id built on it. INSTALL_210, INSTALL_5268_AC
     * and C2F_INSTALL hold the same text as FOR_YOU_CARD_ID_210_INSTALL,
     * FOR_YOU_CARD_ID_5268AC_INSTALL and FOR_YOU_CARD_ID_C2F_INSTALL, so each pair is one value
     * under two names.
     */
    String OOBE_320 = "320_NEW_BOX_INSTALL";
    String INSTALL_210 = "210_INSTALL";
    String INSTALL_5268_AC = "5268AC_INSTALL";
    String INSTALL_VERIFICATION = "installVerification";
    String C2F_INSTALL = "C2F_INSTALL";

    /** EXTENDER MODELS */
    String EXTENDER_4920 = "4920";
    /**
     * These extender constants repeat earlier values: EXTENDER_4920, 4921, 4971 and 4981 equal the
     * EXTENDER_MODEL_ constants with the same number. EXTENDER_4981_ORDER is EXTENDER_4981 +
     * "_ORDER".
     */
    String EXTENDER_4921 = "4921";
    String EXTENDER_4971 = "4971";
    String EXTENDER_4981 = "4981";
    String EXTENDER_4981_ORDER = "4981_ORDER";

    /** BGW 320 Swap Types */
    String BGW320_ONE = "BGW320_ONE";
    /**
     * BGW320_WITH_FIBER_JACK_LOCATION is a prefix of every value below it in this block, and the
     * _NEW_BOX value is a prefix of the numbered ones. A startsWith chain must test the numbered
     * values first, then _NEW_BOX, then the bare value; otherwise the shortest matches every time.
     */
    String SINGLE_BOX_INSTALL_320 = "320_SINGLE_BOX_INSTALL";
    String BGW320_WITH_FIBER_JACK_LOCATION = "BGW320_WITH_FIBER_JACK_LOCATION";
    String BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX = "BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX";
    String BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1= "BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1";
    String BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2 = "BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2";
    String BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4 ="BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4";
    String BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5 ="BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5";
    String BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6 ="BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6";
    String BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8 ="BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8";

    /** New Fragment titles */
    String DRILL_IN_SUMMARY = "DRILL_IN_SUMMARY";
    /**
     * DRILL_IN_SUMMARY is a prefix of the gateway and extender-service titles, and of the
     * ICON_DRILL_IN_SUMMARY_EXTENDER_ values.
     */
    String DRILL_IN_SUMMARY_GATEWAY = "DRILL_IN_SUMMARY_GATEWAY";
    String DRILL_IN_SUMMARY_EXTENDER_SERVICE = "DRILL_IN_SUMMARY_EXTENDER_SERVICE";

    /** Network Home Coverage Rating */
    String COVERAGE = "coverage";
    String HOME_COVERAGE = "HOME_COVERAGE";

    /** Amp Symbol Override */
    String AMP = "%26";
    /**
     * AMP is the percent-encoded "&", and AMP_SPACE is a plain ampersand with a space on each
     * side. Replacing " & " with "%26" turns "Shopping & retail" into "Shopping%26retail" and
     * drops both spaces, whereas replacing only "&" keeps them.
     */
    String AMP_SPACE = " & ";
    String UNDERSCORE = "_";

    String AIRTIES = "AirTies";

    /** Status Device */
    String DEVICE = "DEVICE";

    String ATTRIBUTES = "attributes";

    String SPEEDOMETER = "speedometer";

    String SETTINGS = "Settings";

    /** Get Connected Button */
    String GET_CONNECTED = "GET_CONNECTED";

    /**
     * DATA_USAGE_UNLIMITED and UNLIMITED differ only in the case of the first letter.
     */
    String DATA_USAGE_UNLIMITED = "Unlimited";
    String UNLIMITED = "unlimited";

    /** IS DIRTY STATUS */
    String IS_DIRTY_RESPONSE_PASS = "false";
    /**
     * The three check values are "false", "dirty" and "char". IS_DIRTY_RESPONSE_PASS holds the
     * same text as STRING_FALSE, so Boolean.parseBoolean(IS_DIRTY_RESPONSE_PASS) gives false.
     */
    String IS_DIRTY_RESPONSE_BAD_WORD  = "dirty";
    String IS_DIRTY_RESPONSE_BAD_CHAR  = "char";

    String MYATT = "_myATT";


    // URLS
    String PLAY_BACK_URL = "https://%1$s/#/users/search?autoreplay=true&qmsessioncookie=%2$s&ts=30days";
    /**
     * TEL is the tel: URI scheme prefix. "tel:" followed by a number forms a dialable URI, and any
     * spaces inside the number would need encoding.
     */
    String TEL = "tel:";
    String URL = "url";
    String QUANTUM_DOMAIN = ".lanvotro.com";
    String QUANTUM_METRICS_SUBSCRIPTION_NAME = "YOUR_QUANTUM_METRICS_SUBSCRIPTION";
    String WBB_EWCS_ORDER_URL = "https://www.carrier.example/acctmgmt/wbb";
    /**
     * ANDROID_RESOURCE is the scheme prefix for app resources. Followed by a package name and then
     * a resource id or a type/name path, it forms a Uri that the platform resolves to that
     * resource.
     */
    String ANDROID_RESOURCE = "android.resource://";

    /** Shopping Cart Urls */
    String HOME_PHONE = "https://www.carrier.example/home-phone/";
    /**
     * The price keys are camel-case words, not URLs, even though they sit under the shopping-cart
     * heading.
     */
    String PRICE_ADVSEC = "advancedSecurity";
    String PRICE_BSCSEC = "basicSecurity";
    String PRICE_EXTENDERS = "extenderCoverageService";

    /**Advance Security  VIDEOS */
    String ADV_SEC_INFO_VIDEO_URL_PARAM = "advanceSecurityInfoVideoUrl";
    String ADV_SECURITY_INFO_VIDEO_URL = "https://media.carrier.example/videos/ADV_SECURITY/How_To_Use_Internet_Security_Advanced.mp4";
    /**
     * Each video URL has a companion key. The first pair's keys have no suffix and the second
     * pair's keys end in "Smb", so the two sets never collide.
     */
    String ADV_SEC_PROMO_VIDEO_URL_PARAM = "advanceSecurityPromoVideoUrl";
    String ADV_SECURITY_PROMO_VIDEO_URL = "https://media.carrier.example/videos/ADV_SECURITY/Internet_Security_Advanced_Value_And_Features.mp4";

    /** Advance Security SMB VIDEOS */
    String SMB_ADV_SEC_INFO_VIDEO_URL_PARAM = "advanceSecurityInfoVideoUrlSmb";
    String SMB_ADV_SECURITY_INFO_VIDEO_URL = "https://media.carrier.example/videos/ADV_SECURITY/Active_Armor_Security_SMB_Quick_Start.mp4";
    String SMB_ADV_SEC_PROMO_VIDEO_URL_PARAM = "advanceSecurityPromoVideoUrlSmb";
    String SMB_ADV_SECURITY_PROMO_VIDEO_URL = "https://media.carrier.example/videos/ADV_SECURITY/Active_Armor_Security_SMB_Promo.mp4";
    String ATT = "Carrier";
    String FIBER_NETWORK_PROVIDER_ATT = "ATT";

    String DD = "DD";
    String PostDD = "PostDD";
    String PreDD = "PreDD";
    /**
     * RG status words are upper case. RG_STATUS_OFFLINE equals FOR_YOU_CARD_ID_OFFLINE, while
     * CHAT_OFFLINE and CHAT_ONLINE are lower case and differ from these under equals.
     */
    String RG_STATUS_ECO = "ECO";
    String RG_STATUS_OFFLINE = "OFFLINE";
    String RG_STATUS_ONLINE = "ONLINE";

    /** Video Library */
    String YOUTUBE_VIDEO_ID_DEFAULT = "zYys_Jg9xz4";
    String VIDEO_LIBRARY_DATA_URL = "https://content.carrier.example/video_library/json/video_library.json";
    String VIDEO_CATEGORY_GETTING_STARTED = "GETTING_STARTED";
    String VIDEO_CATEGORY_IMPROVING_YOUR_WIFI = "IMPROVING_YOUR_WIFI";
    String VIDEO_CATEGORY_PERSONALIZATION = "PERSONALIZATION";
    String VIDEO_REQUEST_FROM_VA = "VIDEO_REQUEST_FROM_VA";
    String VIDEO_TITLE_FROM_VA = "VIDEO_TITLE_FROM_VA";
    String VIDEO_URL_FROM_VA = "VIDEO_URL_FROM_VA";
    /**
     * Each status string carries its own label and a colon and space. CURRENT_VIDEO ends in a
     * space, so CURRENT_VIDEO + title needs no extra separator.
     */
    String VIDEO_STATUS_PAUSED = "Status: Paused";
    String VIDEO_STATUS_PLAYING = "Status: Playing";
    String CURRENT_VIDEO = "Current Video: ";
    /**
     * MP4 and PNG include the leading dot, so name.endsWith(MP4) tests an extension directly and
     * name + PNG adds one without PERIOD. endsWith is case-sensitive, so ".MP4" does not match.
     */
    String MP4 = ".mp4";
    String PNG = ".png";

    /** Account FRAGMENT TAGS */
    String FRAGMENT_TAG_ACCOUNT_SETTINGS = "ACCOUNT_SETTINGS";
    /**
     * Most fragment tag values repeat their constant names, but some do not.
     * FRAGMENT_TAG_ACCOUNT_SETTINGS is "ACCOUNT_SETTINGS", FRAGMENT_TAG_SETTINGS_EXCEPTIONS is
     * "FRAGMENT_TAG_EXCLUSIONS", and FRAGMENT_TAG_ADVANCE_SECURITY_VIDEO holds a binding class
     * name. A fragment manager finds fragments by this text, so any search must use the values.
     */
    String FRAGMENT_TAG_DEVICE_DETAIL_SPECS = "FRAGMENT_TAG_DEVICE_DETAIL_SPECS";
    String FRAGMENT_TAG_ISP_DETAILS = "FRAGMENT_TAG_ISP_DETAILS";
    String FRAGMENT_TAG_SSID_NETWORK_INFORMATION = "FRAGMENT_TAG_SSID_NETWORK_INFORMATION";
    String FRAGMENT_TAG_DEVICE_SETTINGS = "FRAGMENT_TAG_DEVICE_SETTINGS";
    String FRAGMENT_TAG_HARDWARE_DETAILS = "FRAGMENT_TAG_HARDWARE_DETAILS";
    String FRAGMENT_TAG_DATA_USAGE = "DATA_USAGE_FRAGMENT";
    String FRAGMENT_TAG_CGW450_GUEST_MODE_ENCOURAGE_SIGN_IN = "FRAGMENT_TAG_CGW450_GUEST_MODE_ENCOURAGE_SIGN_IN";
    String FRAGMENT_TAG_DEVICE_LOCATION = "FRAGMENT_TAG_DEVICE_LOCATION";
    String FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES = "FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES";
    String FRAGMENT_TAG_EDIT_SSID = "FRAGMENT_TAG_EDIT_SSID";
    /**
     * Each edit screen has a plain tag and a _BOTTOM_SHEET tag, and the plain tag is a prefix of
     * its twin, so only an exact match tells which one is shown.
     */
    String FRAGMENT_TAG_EDIT_SSID_BOTTOM_SHEET = "FRAGMENT_TAG_EDIT_SSID_BOTTOM_SHEET";
    String FRAGMENT_TAG_SAVE_DEVICE_NAME = "NETWORK_FRAGMENT_DEVICE_NAME_SAVE";
    String FRAGMENT_TAG_DEVICE_STATUS = "FRAGMENT_TAG_DEVICE_STATUS";
    String FRAGMENT_TAG_EDIT_PASSWORD = "FRAGMENT_TAG_EDIT_PASSWORD";
    String FRAGMENT_TAG_EDIT_PASSWORD_BOTTOM_SHEET = "FRAGMENT_TAG_EDIT_PASSWORD_BOTTOM_SHEET";
    String FRAGMENT_TAG_INTERNET_SECURITY = "FRAGMENT_TAG_INTERNET_SECURITY";
    String FRAGMENT_TAG_APP_PREFERENCES = "APP_PREFERENCES";
    String FRAGMENT_TAG_APP_INFO = "APP_INFO";
    String FRAGMENT_TAG_APP_SECURITY = "APP_SECURITY";
    String FRAGMENT_TAG_SETTINGS_EXCEPTIONS = "FRAGMENT_TAG_EXCLUSIONS";
    String FRAGMENT_TAG_EWCS_CARD = "FRAGMENT_TAG_EWCS_CARD";
    String FRAGMENT_TAG_HYBRID = "FRAGMENT_TAG_HYBRID";
    String FRAGMENT_TAG_INTERNET_PLAN = "FRAGMENT_TAG_INTERNET_PLAN";
    String FRAGMENT_TAG_WIFI_USAGE = "WIFI_USAGE";
    /**
     * "WIFI_USAGE" is a prefix of the daily, history, hourly and info tags.
     */
    String FRAGMENT_TAG_WIFI_USAGE_DAILY = "WIFI_USAGE_DAILY";
    String FRAGMENT_TAG_WIFI_USAGE_HISTORY = "WIFI_USAGE_HISTORY";
    String FRAGMENT_TAG_WIFI_USAGE_HOURLY = "WIFI_USAGE_HOURLY";
    String FRAGMENT_TAG_WIFI_USAGE_INFO = "WIFI_USAGE_INFO";
    String FRAGMENT_TAG_NOTIFICATION_CENTER = "FRAGMENT_TAG_NOTIFICATION_CENTER";
    String FRAGMENT_TAG_NOTIFICATION_DETAILS = "FRAGMENT_TAG_NOTIFICATION_DETAILS";
    String FRAGMENT_TAG_PROFILES_MANAGEMENT = "FRAGMENT_TAG_PROFILES_MANAGEMENT";
    String FRAGMENT_TAG_PROFILES_CREATE_EDIT = "FRAGMENT_TAG_PROFILES_CREATE_EDIT";
    String FRAGMENT_TAG_PROFILES_FILTER = "FRAGMENT_TAG_PROFILES_FILTER";




    /**
     * The durations step by 100 from XS (100) to XL (500), then 4XL jumps to 1000, double XL. No
     * unit is stated here.
     */
    int DURATION_XS = 100;
    int DURATION_S = 200;
    int DURATION_M = 300;
    int DURATION_L = 400;
    int DURATION_XL = 500;
    int DURATION_4XL = 1000;
    /**
     * TRANSLATIONX matches the spelling of the View translationX property. A property named by
     * text must match exactly, so "translationx" would not find it.
     */
    String TRANSLATIONX = "translationX";
    String FRAGMENT_TAG_NETWORK = "NETWORK_FRAGMENT";
    String FRAGMENT_TAG_NETWORK_DEVICE = "NETWORK_FRAGMENT_DEVICE";
    String FRAGMENT_TAG_SHORTCUTS = "FRAGMENT_TAG_SHORTCUTS";
    String FRAGMENT_TAG_CHAT_AGENT ="CHAT_AGENT_FRAGMENT";
    String FRAGMENT_TAG_VOIP = "FRAGMENT_TAG_VOIP";
    String FRAGMENT_TAG_ATT_PHONE = "FRAGMENT_TAG_ATT_PHONE";
    String FRAGMENT_TAG_ADVANCE_SECURITY_VIDEO = "AdvanceSecurityVideoContainerBinding";
    /**
     * The chat status words are lower case and overlap other constants: CHAT_AUTH_FAILED equals
     * ASSISTANT_SILENT_INPUT_FAILED, and CHAT_STATUS equals DEVICE_STATUS ("status").
     */
    String CHAT_OFFLINE = "offline";
    String CHAT_AUTH_FAILED = "failed";
    String CHAT_BUSY = "busy";
    String CHAT_STATUS = "status";
    String CHAT_ONLINE = "online";
    String CHAT_AGENT_GROUP_ID = "YOUR_CHAT_AGENT_GROUP_ID";
    String CHAT_BUSINESS_UNIT_ID = "YOUR_CHAT_BUSINESS_UNIT_ID";
    String CHAT_SITE_ID = "YOUR_CHAT_SITE_ID";
    String CHAT_CLIENT_ID_PROD = "YOUR_CHAT_CLIENT_ID_PROD";
    String CHAT_CLIENT_ID_QA = "YOUR_CHAT_CLIENT_ID_QA";
    /**
     * This template starts with "?", so it is appended directly to a base URL that has no query
     * yet. {0}, {1} and {2} are indexed placeholders for siteID, businessUnitID and agentGroupID
     * in that order, as java.text.MessageFormat.format fills them. Only the filled values may be
     * percent-encoded; the "&" separators must stay raw.
     */
    String CHAT_URL_PARAMETERS = "?output=JSON&siteID={0}&businessUnitID={1}&agentGroupID={2}";
    /**
     * DATAPASS_INSTRUCTIONS contains spaces and a comma. As the {5} value of the template below,
     * it needs URL encoding, where each space becomes %20 or +.
     */
    String DATAPASS_INSTRUCTIONS = "Smart Home Manager chat initiated, see Web Tools for detail";
    /**
     * Six placeholders, {0} to {5}, take engagementID, agentID, customerName, ban, lookupKey and
     * instructions in that order. Under MessageFormat an extra argument is ignored, and a missing
     * one leaves its braces in the output.
     */
    String DATAPASS_URL_PARAMETERS = "?engagementID={0}&agentID={1}&customerName={2}&ban={3}&lookupKey={4}&instructions={5}";

    /** Fragment tags */
    String FRAGMENT_TAG_FOR_YOU = "FOR_YOU_FRAGMENT";
    /**
     * The For You tags after FRAGMENT_TAG_FOR_YOU share the prefix "FRAGMENT_TAG_FOR_YOU_". The
     * IOT_ACTIVATION tag is a prefix of its _FROM_BOTTOM_SHEET twin.
     */
    String FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION = "FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION";
    String FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION_FROM_BOTTOM_SHEET = "FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION_FROM_BOTTOM_SHEET";
    String FRAGMENT_TAG_FOR_YOU_UPGRADE_EXTENDER = "FRAGMENT_TAG_FOR_YOU_UPGRADE_EXTENDER";
    String FRAGMENT_TAG_FOR_YOU_APPOINTMENT = "FRAGMENT_TAG_FOR_YOU_APPOINTMENT";
    String FRAGMENT_TAG_FOR_YOU_APPOINTMENT_CONFIRMATION = "FRAGMENT_TAG_FOR_YOU_APPOINTMENT_CONFIRMATION";
    String FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE = "FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE";
    String FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD = "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD";
    String FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA = "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA";
    String FRAGMENT_TAG_FOR_YOU_RESTORE_SETTING_CARD = "FRAGMENT_TAG_FOR_YOU_RESTORE_SETTING_CARD";
    String FRAGMENT_TAG_FOR_YOU_RETURN_EQUIPMENTS_CARD = "FRAGMENT_TAG_FOR_YOU_RETURN_EQUIPMENTS_CARD";
    String FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING = "FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING";
    String FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE = "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE";
    String FRAGMENT_TAG_SETTINGS = "SETTINGS_FRAGMENT";
    /**
     * FRAGMENT_TAG_EXTENDER holds just "EXTENDER", which appears inside many other tag values, so
     * contains() on it matches far more than one screen. The setup, install and placement steps
     * are told apart by their numbered suffixes.
     */
    String FRAGMENT_TAG_EXTENDER = "EXTENDER";
    String FRAGMENT_TAG_EXTENDER_SETUP = "EXTENDER_SETUP_FRAGMENT";
    String FRAGMENT_TAG_EXTENDER_SETUP_LANDING = "FRAGMENT_TAG_EXTENDER_SETUP_LANDING";
    String FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE = "FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE";
    String FRAGMENT_TAG_EXTENDER_SETUP_QRCODE_SCAN = "FRAGMENT_TAG_EXTENDER_SETUP_QRCODE_SCAN";
    String FRAGMENT_TAG_EXTENDER_SETUP_STEP_0 = "FRAGMENT_TAG_EXTENDER_SETUP_STEP_0";
    String FRAGMENT_TAG_EXTENDER_SETUP_STEP_1 = "FRAGMENT_TAG_EXTENDER_SETUP_STEP_1";
    String FRAGMENT_TAG_EXTENDER_SETUP_STEP_2 = "FRAGMENT_TAG_EXTENDER_SETUP_STEP_2";
    String FRAGMENT_TAG_EXTENDER_SETUP_STEP_3 = "FRAGMENT_TAG_EXTENDER_SETUP_STEP_3";
    String FRAGMENT_TAG_EXTENDER_SETUP_STEP_4 = "FRAGMENT_TAG_EXTENDER_SETUP_STEP_4";
    String FRAGMENT_TAG_EXTENDER_INSTALL_LANDING = "FRAGMENT_TAG_EXTENDER_INSTALL_LANDING";
    String FRAGMENT_TAG_EXTENDER_INSTALL_STEP_0 = "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_0";
    String FRAGMENT_TAG_EXTENDER_INSTALL_STEP_1 = "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_1";
    String FRAGMENT_TAG_EXTENDER_INSTALL_STEP_2 = "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_2";
    String FRAGMENT_TAG_EXTENDER_INSTALL_STEP_3 = "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_3";
    String FRAGMENT_TAG_EXTENDER_INSTALL_STEP_4 = "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_4";
    String FRAGMENT_TAG_EXTENDER_FINAL_1 = "FRAGMENT_TAG_EXTENDER_FINAL1";
    String FRAGMENT_TAG_EXTENDER_FINAL_2 = "FRAGMENT_TAG_EXTENDER_FINAL2";
    String FRAGMENT_TAG_EXTENDER_FINAL_3 = "FRAGMENT_TAG_EXTENDER_FINAL3";
    String FRAGMENT_TAG_EXTENDER_LOCATION = "FRAGMENT_TAG_EXTENDER_LOCATION";
    String FRAGMENT_TAG_EXTENDER_PAIRING = "FRAGMENT_TAG_EXTENDER_PAIRING";
    String FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION = "FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION";
    String FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION1 = "FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION1";
    String FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION2 = "FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION2";
    String FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION6 = "FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION6";
    String FRAGMENT_TAG_EXTENDER_PLACE_LANDING = "FRAGMENT_TAG_EXTENDER_PLACE_LANDING";
    String FRAGMENT_TAG_EXTENDER_PLACE_STEP_1 = "FRAGMENT_TAG_EXTENDER_PLACE_STEP_1";
    String FRAGMENT_TAG_EXTENDER_PLACE_STEP_2 = "FRAGMENT_TAG_EXTENDER_PLACE_STEP_2";
    String FRAGMENT_TAG_EXTENDER_PLACE_STEP_3 = "FRAGMENT_TAG_EXTENDER_PLACE_STEP_3";
    String FRAGMENT_TAG_EXTENDER_RETURN_RECEIPT = "FRAGMENT_TAG_RECEIPT_RETURN_EXTENDER";
    /**
     * FRAGMENT_TAG_CANCEL_EXTENDER holds "FRAGMENT_TAG_CANCEL_4971" and
     * FRAGMENT_TAG_EXTENDER_RETURN_RECEIPT holds "FRAGMENT_TAG_RECEIPT_RETURN_EXTENDER"; in both,
     * the words in the value differ from the name.
     */
    String FRAGMENT_TAG_CANCEL_EXTENDER = "FRAGMENT_TAG_CANCEL_4971";
    String FRAGMENT_TAG_UPGRADE_EXTENDER = "FRAGMENT_TAG_UPGRADE_EXTENDER";
    String FRAGMENT_TAG_UPGRADE_EXTENDER1 = "FRAGMENT_TAG_UPGRADE_EXTENDER1";
    String FRAGMENT_TAG_GUEST_MODE_QR_SCAN = "FRAGMENT_TAG_GUEST_MODE_QR_SCAN";
    String FRAGMENT_TAG_GUEST_MODE_WBB_GETTING_STARTED = "FRAGMENT_TAG_GUEST_MODE_WBB_GETTING_STARTED";
    /**
     * The prepairing and placement step ids lack the FRAGMENT_TAG_ prefix.
     * EXTENDER_INSTALL_BEGIN_SETUP ends in the mixed-case "BeginSetup", and
     * EXTENDER_PREPAIRING_SERIAL_NO_STEP's value ends "_PAGE", not "_STEP".
     */
    String EXTENDER_INSTALL_BEGIN_SETUP = "EXTENDER_INSTALL_BeginSetup";
    String EXTENDER_PREPAIRING_LANDING_STEP = "EXTENDER_PREPAIRING_LANDING_STEP";
    String EXTENDER_PREPAIRING_SERIAL_NO_STEP = "EXTENDER_PREPAIRING_SERIAL_NO_PAGE";
    String EXTENDER_PREPAIRING_UNPLUG_EXISTING_EXTENDERS_STEP = "EXTENDER_PREPAIRING_UNPLUG_EXISTING_EXTENDERS_STEP";
    String EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDES_RG_STEP = "EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDES_RG_STEP";
    String EXTENDER_PREPAIRING_PLUG_EXTENDER_INTO_POWER_STEP = "EXTENDER_PREPAIRING_PLUG_EXTENDER_INTO_POWER_STEP";
    String EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_RG_STEP ="EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_RG_STEP";
    String EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_EXTENDER_STEP = "EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_EXTENDER_STEP";
    String EXTENDER_PREPAIRING_EXTENDER_PAIR_NOW_STEP = "EXTENDER_PREPAIRING_EXTENDER_PAIR_NOW_STEP";
    String EXTENDER_PLACEMENT_LANDING_STEP = "EXTENDER_PLACEMENT_LANDING_STEP";
    String EXTENDER_PAIRING_STEP = "EXTENDER_PAIRING_STEP";
    String FRAGMENT_TAG_GUEST_MODE_LANDING = "FRAGMENT_TAG_GUEST_MODE_LANDING";
    String FRAGMENT_TAG_GUEST_MODE_QR_INFO = "FRAGMENT_TAG_GUEST_MODE_QR_INFO";
    String FRAGMENT_TAG_GUEST_MODE_SERIAL_ENTRY = "FRAGMENT_TAG_GUEST_MODE_SERIAL_ENTRY";
    String FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET = "FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET";
    String FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0 = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0";
    String FRAGMENT_TAG_RG_SELF_INSTALL_HDW_SIDE_BY_SIDE = "FRAGMENT_TAG_RG_SELF_INSTALL_HDW_SIDE_BY_SIDE";
    String FRAGMENT_TAG_RG_SELF_INSTALL_ROUTER_CONNECTION_FRAGMENT = "FRAGMENT_TAG_RG_SELF_INSTALL_ROUTER_CONNECTION_FRAGMENT";
    String FRAGMENT_TAG_RG_SELF_INSTALL_PHONE_CONNECTION_FRAGMENT = "FRAGMENT_TAG_RG_SELF_INSTALL_PHONE_CONNECTION_FRAGMENT";
    String FRAGMENT_TAG_RG_SELF_INSTALL_SUCCESS_FRAGMENT = "FRAGMENT_TAG_RG_SELF_INSTALL_SUCCESS_FRAGMENT";
    String FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT = "FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT";
    String FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1 = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1";
    String FRAGMENT_TAG_RG_SELF_INSTALL_STEP_2 = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_2";
    String FRAGMENT_TAG_RG_SELF_INSTALL_STEP_3 = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_3";
    String FRAGMENT_TAG_RG_SELF_INSTALL_STEP_4 = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_4";
    String FRAGMENT_TAG_RG_SELF_INSTALL_STEP_6 = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_6";
    String FRAGMENT_TAG_RG_SELF_INSTALL_ERROR = "FRAGMENT_TAG_RG_SELF_INSTALL_ERROR";
    String FRAGMENT_TAG_RG_SELF_INSTALL_OUTAGE_FRAGMENT = "FRAGMENT_TAG_RG_SELF_INSTALL_OUTAGE_FRAGMENT";
    String FRAGMENT_TAG_RG_SELF_INSTALL_HELP = "FRAGMENT_TAG_RG_SELF_INSTALL_HELP";
    String FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_NAME = "FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_NAME";
    String FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_PASSWORD = "FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_PASSWORD";
    String FRAGMENT_TAG_RG_SELF_INSTALL_LANDING = "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING";
    String FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE = "FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE";
    String FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE_OOBE = "FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE_OOBE";
    String FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS = "FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS";
    String FRAGMENT_TAG_RG_SELF_INSTALL_QRCODE_SCAN_FRAGMENT = "FRAGMENT_TAG_RG_SELF_INSTALL_QRCODE_SCAN_FRAGMENT";
    String FRAGMENT_TAG_RG_SELF_INSTALL_ACTIVATION_FRAGMENT = "FRAGMENT_TAG_RG_SELF_INSTALL_ACTIVATION_FRAGMENT";
    String FRAGMENT_TAG_RG_SELF_INSTALL_NEW_BOX = "FRAGMENT_TAG_RG_SELF_INSTALL_NEW_BOX";
    String FRAGMENT_TAG_RG_INSTALL_TECH_SEE_FLOW = "FRAGMENT_TAG_RG_INSTALL_TECH_SEE_FLOW";
    String FRAGMENT_TAG_C2F_UNPLUG_OLD_EQUIPMENT = "FRAGMENT_TAG_C2F_UNPLUG_OLD_EQUIPMENT";
    String FRAGMENT_TAG_ACTIVITY_DASHBOARD = "FRAGMENT_TAG_ACTIVITY_DASHBOARD";
    String FRAGMENT_TAG_ASSISTANT = "FRAGMENT_TAG_ASSISTANT";
    String FRAGMENT_TAG_DEVICES_PREVIOUSLY_CONNECTED = "FRAGMENT_TAG_DEVICES_PREVIOUSLY_CONNECTED";
    String FRAGMENT_TAG_VIDEO_CATEGORY = "VIDEO_CATEGORY_FRAGMENT";
    String FRAGMENT_TAG_VIDEO_CONTENT = "VIDEO_CONTENT_FRAGMENT";
    String FRAGMENT_TAG_WEBSITE_FILTER = "FRAGMENT_TAG_WEBSITE_FILTER";
    String FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE = "FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE";
    String FRAGMENT_TAG_WIFI_DETAILS = "FRAGMENT_TAG_WIFI_DETAILS";
    String FRAGMENT_TAG_WIFI_PERSONALIZATION = "WIFI_PERSONALIZATION";
    String FRAGMENT_TAG_WIFI_TEST = "FRAGMENT_TAG_WIFI_TEST";
    String FRAGMENT_DIALOG_FINGER_PRINT = "FRAGMENT_DIALOG_FINGER_PRINT";
    String FRAGMENT_DIALOG_WELCOME_CARD = "FRAGMENT_DIALOG_WELCOME_CARD";
    String FRAGMENT_IB_TERMS_SHEET = "IB_TERMS_SHEET";
    /**
     * NUMBER_1 to NUMBER_4 hold their own names as text, not digits, so Integer.parseInt(NUMBER_1)
     * throws NumberFormatException.
     */
    String NUMBER_1 = "NUMBER_1";
    String NUMBER_2 = "NUMBER_2";
    String NUMBER_3 = "NUMBER_3";
    String NUMBER_4 = "NUMBER_4";

    /** For Advance Security Receipt */
    String FRAGMENT_TAG_ADVANCE_RECEIPT = "ADVANCE_RECEIPT";
    String FRAGMENT_TAG_BACKUP_RECEIPT = "BACKUP_RECEIPT";
    /**
     * The two internet-security receipt tags differ only by "_REACTIVATE". The activation tags are
     * camel case, and "InternetSecurityActivation" is a prefix of
     * "InternetSecurityActivationSuccessful".
     */
    String FRAGMENT_TAG_INTERNET_SECURITY_RECIEPT = "FRAGMENT_TAG_INTERNET_SECURITY_RECIEPT";
    String FRAGMENT_TAG_INTERNET_SECURITY_REACTIVATE_RECIEPT = "FRAGMENT_TAG_INTERNET_SECURITY_REACTIVATE_RECIEPT";
    String FRAGMENT_TAG_INTERNET_SECURITY_ACTIVATION = "InternetSecurityActivation";
    String FRAGMENT_TAG_INTERNET_SECURITY_ACTIVATION_SUCCESSFUL = "InternetSecurityActivationSuccessful";
    String FRAGMENT_TAG_INTERNET_BACKUP = "FRAGMENT_TAG_INTERNET_BACKUP";
    String FRAGMENT_TAG_HELP_VA = "FRAGMENT_TAG_HELP_VA";
    String FRAGMENT_TAG_TECH_TRACKER = "FRAGMENT_TAG_TECH_TRACKER";
    String FRAGMENT_TAG_COMPASS_POC = "FRAGMENT_TAG_COMPASS_POC";
    /**
     * The VOIP change-name and location tag values keep mixed case, such as "Voip_Change_Name",
     * unlike the upper-case constant names.
     */
    String FRAGMENT_TAG_VOIP_CHANGE_NAME = "FRAGMENT_TAG_Voip_Change_Name";
    String FRAGMENT_TAG_VOIP_LOCATION = "FRAGMENT_TAG_Voip_Location";
    String FRAGMENT_TAG_ETHERNET_EXTENDER_SETUP_STEP_1 = "FRAGMENT_TAG_ETHERNET_EXTENDER_SETUP_STEP_1";
    String FRAGMENT_TAG_EWCS_ORDER_GET_STARTED = "EWCSOrderGetStartedFragment";
    String FRAGMENT_TAG_EWCS_ThankYou_For_Order = "EWCSThankYouForOrderFragment";
    String FRAGMENT_TAG_EXTENDED_WIFI_SERVICE_DETAILS = "FRAGMENT_TAG_EXTENDED_WIFI_SERVICE_DETAILS";
    String FRAGMENT_TAG_RG_SPEED_TEST_DETAILS = "FRAGMENT_TAG_RG_SPEED_TEST_DETAILS";
    String FRAGMENT_TAG_CG_SPEED_TEST_DETAILS = "FRAGMENT_TAG_CG_SPEED_TEST_DETAILS";
    String FRAGMENT_TAG_DEVICE_SPEED_TEST_DETAILS = "FRAGMENT_TAG_DEVICE_SPEED_TEST_DETAILS";
    String FRAGMENT_TAG_DEVICE_SPEED_TEST_FACTORS_TIPS = "FRAGMENT_TAG_DEVICE_SPEED_TEST_FACTORS_TIPS";
    String FRAGMENT_TAG_SPEED_TEST_HISTORY = "FRAGMENT_TAG_SPEED_TEST_HISTORY";
    String FRAGMENT_TAG_SPEED_TEST_PROGRESS = "FRAGMENT_TAG_SPEED_TEST_PROGRESS";
    String FRAGMENT_TAG_SPEED_TEST_RESULTS = "FRAGMENT_TAG_SPEED_TEST_RESULTS";
    /**
     * Network notification ids overlap card ids: "WIFI_INTERFERENCE" and "WIFI_GATEWAY_ERROR" are
     * also For You card ids, while RG_GATEWAY_ERROR holds the different
     * "GATEWAY_COMMUNICATION_ERROR". The split, disable and extender-offline ids begin with SHM,
     * so SHM + "SPLIT_MAIN_SSID" equals NETWORK_NOTIFICATIONS_SPLIT_MAIN_SSID.
     */
    String NETWORK_NOTIFICATIONS_WIFI_INTERFERENCE = "WIFI_INTERFERENCE";
    String NETWORK_NOTIFICATIONS_WIFI_GATEWAY_ERROR = "WIFI_GATEWAY_ERROR";
    String DEVICE_SPEED_TEST_DATA_DRIVEN = "device_speed_test_data_driven";
    String DEVICE_SPEED_TEST_GENERIC = "device_speed_test_generic";
    String NETWORK_NOTIFICATIONS_WHERES_MY_TECH = "appointmentDetails";
    String NETWORK_NOTIFICATIONS_OUTAGE_NOTIFICATION = "OUTAGE_NOTIFICATION";
    String NETWORK_NOTIFICATIONS_SPLIT_MAIN_SSID = "SHM_SPLIT_MAIN_SSID";
    String NETWORK_NOTIFICATIONS_SPLIT_GUEST_SSID = "SHM_SPLIT_GUEST_SSID";
    String NETWORK_NOTIFICATIONS_24_DISABLE = "SHM_24_DISABLE";
    String NETWORK_NOTIFICATIONS_5_DISABLE = "SHM_5_DISABLE";
    String NETWORK_NOTIFICATIONS_POOR_WIFI_COVERAGE = "POOR_WIFI_COVERAGE";
    String NETWORK_NOTIFICATIONS_NIGHTLY_RG_SPEEDTEST = "NIGHTLY_RG_SPEEDTEST";
    String NETWORK_NOTIFICATIONS_EXTENDER_OFFLINE = "SHM_EXTENDER_OFFLINE";
    String RIVER_ALERTS_PARENTAL_CONTROLS_DISABLED = "PARENTAL_CONTROLS_DISABLED";
    String MOBILE_DATA = "mobileData";
    /**
     * The service status words are short and lower case, and "up" and "down" occur inside the
     * dotted message ids below, so only equals gives an exact match.
     */
    String BD_SERVICE_STATUS_DOWN = "down";
    String BD_SERVICE_STATUS_UP = "up";
    String BD_SERVICE_STATUS_INITIALIZING = "initializing";
    /**
     * These dotted ids nest: the DOWN id is a prefix of both "guster" ids, and "…down.guster" is
     * itself a prefix of "…down.gustercxn". Testing startsWith in the order DOWN, DOWN_GUS, CXN
     * would send all three to the first branch, so the longest must be tested first.
     */
    String BD_SERVICE_STATUS_MESSAGE_ID_UP = "boxse.services.up";
    /**
     * BD_SERVICE_STATUS_MESSAGE_ID_FAIL extends "shm.iot.install" rather than the
     * "boxse.services." family of its neighbours.
     */
    String BD_SERVICE_STATUS_MESSAGE_ID_FAIL = "shm.iot.install.fail";
    String BD_SERVICE_STATUS_MESSAGE_ID_DOWN = "boxse.services.down";
    String BD_SERVICE_STATUS_MESSAGE_ID_CXN = "boxse.services.down.gustercxn";
    String BD_SERVICE_STATUS_MESSAGE_ID_DOWN_GUS = "boxse.services.down.guster";
    String IS_PREVENT_CSI = "isPreventCsi";
    String BD_MESSAGE_PROFILE_CTA_URL = "profile";
    String WEBSITE_BLOCKED = "boxse.dangerous.url";
    String FRAGMENT_TAG_EXTENDER_PAIRING_ISSUE = "FRAGMENT_TAG_EXTENDER_PAIRING_ISSUE";
    /**
     * The upgrade ids are "EXTENDER_UPGRADE_" plus a mixed-case word, except
     * EXTENDER_UPGRADE_ORDER_EXTENDER, which is just "OrderExtender". TOSDecline and TOSAccept
     * share the prefix "EXTENDER_UPGRADE_TOS".
     */
    String EXTENDER_UPGRADE_TOSDECLINE = "EXTENDER_UPGRADE_TOSDecline";
    String EXTENDER_UPGRADE_TOSACCEPT = "EXTENDER_UPGRADE_TOSAccept";
    String EXTENDER_UPGRADE_ORDER_SUCCESS = "EXTENDER_UPGRADE_OrderSuccess";
    String EXTENDER_UPGRADE_ORDER_FAIL = "EXTENDER_UPGRADE_OrderFail";
    String EXTENDER_UPGRADE_ORDER_EXTENDER = "OrderExtender";
    String EXTENDER_UPGRADE_PLACE_ORDER = "EXTENDER_UPGRADE_PlaceOrder";
    String EXTENDER_FIRMWARE_NOT_COMPATIBLE = "EXTENDER_FIRMWARE_NOT_COMPATIBLE";
    String CANCEL_EXTENDER = "cancel_extender";

    /** For You cards */
    int FOR_YOU_4971_FROM_AR = -80;
    /**
     * These two negatives (-80 and -88), together with -98 and -99 above, are the only negative
     * ints in the interface. All four are distinct, so they can be case labels in one switch.
     */
    int FOR_YOU_CARD_4971_ORDER = -88;
    String FOR_YOU_C2F = "UPGRADE_TO_ATT_FIBER_FOR_FREE";
    /**
     * FOR_YOU_CARD_CATEGRY_APPOINTMENT equals FOR_YOU_CARD_ID_APPOINTMENT ("APPOINTMENT"), so the
     * value alone does not tell whether it is a category or an id.
     */
    String FOR_YOU_CARD_CATEGRY_APPOINTMENT = "APPOINTMENT";
    String FOR_YOU_CARD_CATEGRY_ENGAGEMENT = "ENGAGEMENT";
    String FOR_YOU_CARD_CATEGRY_FILLER = "FILLER";
    String FOR_YOU_CARD_CATEGRY_INSTALL = "INSTALL";
    String FOR_YOU_CARD_CATEGRY_ISSUES = "ISSUES";
    String FOR_YOU_CARD_CATEGRY_NEW_USER = "NEW_USER";
    String FOR_YOU_CARD_CATEGRY_OFFERS = "OFFERS";
    String FOR_YOU_CARD_CATEGRY_OPTIMIZE = "OPTIMIZE";
    String FOR_YOU_CARD_CGW_RETURN_EQUIPMENT = "CGW_RETURN_EQUIPMENT";
    String FOR_YOU_CARD_EWCS_OFFER = "EWCS_ORDER";
    String FOR_YOU_CARD_EWCS_OFFER_ADDITIONAL = "EWCS_ORDER_ADDITIONAL";
    String FOR_YOU_CARD_EXTENDER_UPGRADE = "EXTENDER_UPGRADE";
    /**
     * Some card ids repeat earlier values: FOR_YOU_CARD_ID_210_INSTALL equals INSTALL_210, and
     * FOR_YOU_CARD_ID_5268AC_INSTALL equals INSTALL_5268_AC. A switch on strings can list only one
     * name for each value.
     */
    String FOR_YOU_CARD_ID_210_INSTALL = "210_INSTALL";
    String FOR_YOU_CARD_ID_320_9_ETHERNET_INSTALL = "320_9_ETHERNET_INSTALL";
    /**
     * These two ids extend ETHERNET_INSTALL_320_ONE and ETHERNET_INSTALL_320_TWO with a suffix, so
     * startsWith on the shorter ids also accepts these.
     */
    String FOR_YOU_CARD_ID_320_ETHER_1_INSTALL_TECHSEE = "320_1_ETHERNET_INSTALL_TECHSEE";
    String FOR_YOU_CARD_ID_320_ETHER_2_INSTALL_TECHSEE = "320_2_ETHERNET_INSTALL_TECHSEE";
    String FOR_YOU_CARD_ID_320_INSTALL = "320_INSTALL";
    String FOR_YOU_CARD_ID_320_NEW_BOX_INSTALL_TECHSEE = "320_NEW_BOX_INSTALL_TECHSEE";
    String FOR_YOU_CARD_ID_4971_INSTALL_NEW_BOX = "4971_INSTALL_NEW_BOX";
    String FOR_YOU_CARD_ID_4971_SWAP_NEW_BOX = "4971_SWAP_NEW_BOX";
    String FOR_YOU_CARD_ID_4981_INSTALL = "4981_INSTALL";
    String FOR_YOU_CARD_ID_4991_INSTALL = "4991_INSTALL";
    String FOR_YOU_CARD_ID_5268AC_INSTALL = "5268AC_INSTALL";
    String FOR_YOU_CARD_ID_620_FIBER_SWAP = "620_2_FIBER_CABLE_SWAP";
    String FOR_YOU_CARD_ID_620_SFP_SWAP = "620_1_SFP_SWAP";
    String FOR_YOU_CARD_ID_620_iONT_SWAP = "620_3_ETHERNET_SWAP";
    String FOR_YOU_CARD_ID_ACCOUNT_SUSPENDED = "ACCOUNT_SUSPENDED";
    String FOR_YOU_CARD_ID_AIA_4971_INSTALL = "BSSE_4971_INSTALL";
    /**
     * FOR_YOU_CARD_ID_APPOINTMENT_BDR puts "BDR_" first, so the value ends with "APPOINTMENT" but
     * does not start with it.
     */
    String FOR_YOU_CARD_ID_APPOINTMENT = "APPOINTMENT";
    String FOR_YOU_CARD_ID_APPOINTMENT_BDR = "BDR_APPOINTMENT";
    String FOR_YOU_CARD_ID_AUTH_MISMATCH = "AUTH_MISMATCH";
    String FOR_YOU_CARD_ID_BGW530_INSTALL = "530_INSTALL";
    String FOR_YOU_CARD_ID_BGW830_INSTALL = "830_INSTALL";
    String FOR_YOU_CARD_ID_C2F_INSTALL = "C2F_INSTALL";
    String FOR_YOU_CARD_ID_CELLULAR_OUTAGE = "AIA_OUTAGE";
    String FOR_YOU_CARD_ID_CGW450_WBB_INSTALL = "CGW450_WBB_INSTALL";
    String FOR_YOU_CARD_ID_ENHANCED_OUTAGE = "ENHANCED_OUTAGE";
    String FOR_YOU_CARD_ID_ETHERNET_ISSUE_PA18 = "ETHERNET_ISSUE_PA18";
    String FOR_YOU_CARD_ID_FIBER_GUARANTEE = "FIBERFAST_GUARANTEE";
    String FOR_YOU_CARD_ID_IB_ACTIVE = "INTERNET_BACKUP_ACTIVE";
    String FOR_YOU_CARD_ID_NO_ISSUE_DETECTED = "NO_ISSUE_DETECTED";
    /**
     * FOR_YOU_CARD_ID_OFFLINE equals RG_STATUS_OFFLINE. "OUTAGE" ends "ENHANCED_OUTAGE" and
     * "AIA_OUTAGE" and begins "OUTAGE_NOTIFICATION", so endsWith, startsWith or contains on it
     * matches more than one id.
     */
    String FOR_YOU_CARD_ID_OFFLINE = "OFFLINE";
    String FOR_YOU_CARD_ID_OUTAGE = "OUTAGE";
    String FOR_YOU_CARD_ID_PLACEMENT_492X = "EXTENDER_PLACEMENT_492X";
    String FOR_YOU_CARD_ID_PLACEMENT_4971 = "EXTENDER_PLACEMENT_4971";
    String FOR_YOU_CARD_ID_PLACEMENT_4981 = "EXTENDER_PLACEMENT_4981";
    String FOR_YOU_CARD_ID_RADIO_DISABLED = "RADIO_DISABLED";
    String FOR_YOU_CARD_ID_REPORT_CARD = "REPORT_CARD";
    String FOR_YOU_CARD_ID_RESTORE_SETTINGS = "RESTORE_SETTINGS";
    String FOR_YOU_CARD_ID_RETURN_EQUIPMENT = "RETURN_EQUIPMENT";
    String FOR_YOU_CARD_ID_RETURN_EQUIPMENT_INSTRUCTIONS = "RETURN_EQUIPMENT_INSTRUCTIONS";
    String FOR_YOU_CARD_ID_RETURN_EQUIPMENT_RMA = "RETURN_EQUIPMENT_RMA";
    String FOR_YOU_CARD_ID_RETURN_EXTENDER = "RETURN_EXTENDER";
    String FOR_YOU_CARD_ID_RG_HYBRID_OFFER = "RG_HYBRID_OFFER";
    String FOR_YOU_CARD_ID_RG_SECURITY_OFFER = "RG_SECURITY_OFFER";
    String FOR_YOU_CARD_ID_SHIPMENT = "SHIPMENT";
    String FOR_YOU_CARD_ID_SHORTCUT = "SHORTCUT";
    String FOR_YOU_CARD_ID_SPEED_UPGRADE = "SPEED_UPGRADE";
    String FOR_YOU_CARD_ID_SPLIT_SSID = "SPLIT_SSID";
    String FOR_YOU_CARD_ID_WELCOME = "WELCOME";
    String FOR_YOU_CARD_ID_WIFI_COVERAGE = "WIFI_COVERAGE";
    String FOR_YOU_CARD_ID_WIFI_GATEWAY_ERROR = "WIFI_GATEWAY_ERROR";
    String FOR_YOU_CARD_ID_WIFI_INTERFERENCE = "WIFI_INTERFERENCE";
    String FOR_YOU_CARD_ID_WIFI_INTERFERENCE_FILLER = "WIFI_INTERFERENCE_FILLER";
    String FOR_YOU_CARD_ID_WIFI_TEST = "WIFI_TEST";
    /**
     * FOR_YOU_CARD_RETURN_EQUIPMENT_INSTRUCTIONS and FOR_YOU_CARD_ID_RETURN_EQUIPMENT_INSTRUCTIONS
     * hold the same text. "RETURN_EQUIPMENT" is a prefix of those values, of
     * "RETURN_EQUIPMENT_RMA" and of "RETURN_EQUIPMENT_SELECTION". FOR_YOU_CARD_RETURN_EXTENDER
     * holds "4971_RETURN", not "RETURN_EXTENDER".
     */
    String FOR_YOU_CARD_RETURN_EQUIPMENT_INSTRUCTIONS = "RETURN_EQUIPMENT_INSTRUCTIONS";
    String FOR_YOU_CARD_RETURN_EQUIPMENT_SELECTION = "RETURN_EQUIPMENT_SELECTION";
    String FOR_YOU_CARD_RETURN_EXTENDER = "4971_RETURN";
    String FOR_YOU_CARD_UPGRADE_WIFI_GATEWAY = "UPGRADE_WIFI_GATEWAY";
    /**
     * CTA action values overlap other sets: the APPNAV action, LINK_TYPE_APPNAV and
     * MESSAGE_TYPE_APPNAV all hold "APPNAV", and the LIVE_AGENT, TRY_AGAIN and VA actions equal
     * the constants of those names further down. EXTERNAL_URL is a prefix of its _WEBVIEW twin.
     */
    String FOR_YOU_CTA_ACTION_API = "API";
    String FOR_YOU_CTA_ACTION_APPNAV = "APPNAV";
    String FOR_YOU_CTA_ACTION_AUTHENTICATED_URL = "AUTHENTICATED_URL";
    String FOR_YOU_CTA_ACTION_CLOSE = "CLOSE";
    String FOR_YOU_CTA_ACTION_EXTERNAL_URL = "EXTERNAL_URL";
    String FOR_YOU_CTA_ACTION_EXTERNAL_URL_WEBVIEW = "EXTERNAL_URL_WEBVIEW";
    String FOR_YOU_CTA_ACTION_LIVE_AGENT = "LIVE_AGENT";
    String FOR_YOU_CTA_ACTION_LIVE_CHAT = "LIVE_CHAT";
    String FOR_YOU_CTA_ACTION_RESTART = "RESTART";
    String FOR_YOU_CTA_ACTION_SHORTCUTS = "SHORTCUTS";
    String FOR_YOU_CTA_ACTION_TRY_AGAIN = "TRY_AGAIN";
    String FOR_YOU_CTA_ACTION_VA = "VA";
    /**
     * The three CTA types, DISABLED, FIXIT and TRANSPORT, share no value with any CTA action
     * above.
     */
    String FOR_YOU_CTA_TYPE_DISABLED = "DISABLED";
    String FOR_YOU_CTA_TYPE_FIXIT = "FIXIT";
    String FOR_YOU_CTA_TYPE_TRANSPORT = "TRANSPORT";
    String FOR_YOU_EXTENDER_INSTALL = "EXTENDER_INSTALL";
    String FOR_YOU_EXTENDER_SWAP = "EXTENDER_SWAP";
    /**
     * CARD_TYPE_CTA_PLACEMENT_BOTTOM is the lower-case "bottom", while the card types are upper
     * case. CARD_TYPE_MULTI_STEP holds "OTHER", like DEVICE_TYPE_OTHER, and CARD_TYPE_INFO equals
     * ICON_INFO.
     */
    String CARD_TYPE_CTA_PLACEMENT_BOTTOM = "bottom";
    String CARD_TYPE_INFO = "INFO";
    String CARD_TYPE_MULTI_OFFER = "MULTI_OFFER";
    String CARD_TYPE_MULTI_STEP = "OTHER";
    String CARD_TYPE_SINGLE_CTA = "SINGLE_CTA";
    String CARD_TYPE_SINGLE_OFFER = "SINGLE_OFFER";
    String DETAIL_CTAS = "DETAIL_CTAS";
    String DIAGNOSTICS_CARD = "DiagnosticsCard";
    String OFFER_CARD = "OfferCard";
    String ORDER_CARD = "OrderCard";
    String EWCS_ORDER_CANCEL = "EWCSOrderCancel";
    /**
     * "%link1" is replaced literally by String.replace. Because it begins with "%", it must not
     * reach String.format, where "%l" is not a valid conversion and throws.
     */
    String EXPANDED_CARD_MESSAGE_LINK_PLACEHOLDER = "%link1";
    String RR51_5_EXTENDERS = "RR51_5_EXTENDERS";
    String RR74_FIBER_LINE_ISSUE = "RR74_FIBER_LINE_ISSUE";
    String RG_GATEWAY_ERROR = "GATEWAY_COMMUNICATION_ERROR";
    String RG_HIGH_DEVICE_USAGE = "HIGH_DATA_USAGE";

    /** CTA actions */
    String CTA_ACTION_BLOCK = "CTA_ACTION_BLOCK";
    /**
     * Most CTA action ids begin "CTA_ACTION_", but CTA_ACTION_CONTACT_SUPPORT and CTA_ACTION_RETRY
     * hold "ACTION_CONTACT_SUPPORT" and "ACTION_RETRY", so startsWith("CTA_ACTION_") misses those
     * two. The ENABLE_OOBE_NEXT value joins ENABLE and OOBE without an underscore.
     */
    String CTA_ACTION_CONTACT_SUPPORT = "ACTION_CONTACT_SUPPORT";
    String CTA_ACTION_DEPRIORITIZE = "CTA_ACTION_DEPRIORITIZE";
    String CTA_ACTION_ENABLEPROFILES = "CTA_ACTION_ENABLEPROFILES";
    String CTA_ACTION_ENABLE_OOBE_NEXT = "CTA_ACTION_ENABLEOOBE_NEXT";
    String CTA_ACTION_NEXT = "CTA_ACTION_NEXT";
    String CTA_ACTION_PAUSE_DIRECT = "CTA_ACTION_PAUSE_DIRECT";
    String CTA_ACTION_PRIORITIZE = "CTA_ACTION_PRIORITIZE";
    String CTA_ACTION_REMOVEBUTTON = "CTA_ACTION_REMOVEBUTTON";
    String CTA_ACTION_RETRY = "ACTION_RETRY";
    String CTA_ACTION_UNBLOCK = "CTA_ACTION_UNBLOCK";
    /**
     * Both unpause values contain "DIRECT", so contains("DIRECT") cannot tell the direct form from
     * the indirect one.
     */
    String CTA_ACTION_UNPAUSE_DIRECT = "CTA_ACTION_UNPAUSE_DIRECT";
    String CTA_ACTION_UNPAUSE_INDIRECT = "CTA_ACTION_UNPAUSE_INDIRECT";
    String CTA_ACTION_VA = "CTA_ACTION_VA";

    /** Adaptive cards */
    String ADAPTIVE_ACTION_CHAT = "Action.Chat";
    /**
     * The action names contain a dot, which matches any character if the value is used as a regex.
     * ADAPTIVE_BODY_TYPE_IMAGE is the lower-case "image" while the other body types start with a
     * capital, so a case-sensitive type check must use each value as written.
     */
    String ADAPTIVE_ACTION_SHOW_CARD = "Action.ShowCard";
    String ADAPTIVE_ACTION_SUBMIT = "Action.Submit";
    String ADAPTIVE_BODY_TYPE_ACTION_SET = "ActionSet";
    String ADAPTIVE_BODY_TYPE_IMAGE = "image";
    String ADAPTIVE_BODY_TYPE_INPUTBLOCK = "Input.Text";
    String ADAPTIVE_BODY_TYPE_MEDIA = "Media";
    String ADAPTIVE_BODY_TYPE_TEXTBLOCK = "TextBlock";
    String ADAPTIVE_CONTAINER = "Container";

    /** Links and full screen media */
    String LINK_RICH_PREVIEW = "linkPreview";
    /**
     * The link types are upper-case tokens, except LINK_RICH_PREVIEW ("linkPreview") and
     * LINK_TYPE_VIDEO_MP4, which is the MIME type "video/mp4". LINK_TYPE_APPNAV shares "APPNAV"
     * with the CTA action and the message type.
     */
    String LINK_TYPE_APPNAV = "APPNAV";
    String LINK_TYPE_DEEPLINK = "DEEPLINK";
    String LINK_TYPE_EXTERNAL = "EXTERNAL";
    String LINK_TYPE_EXTERNAL_AUTHENTICATED = "AUTHENTICATED_LINK";
    String LINK_TYPE_IMAGE_GIF = "GIF";
    String LINK_TYPE_IMAGE_JPG = "JPG";
    String LINK_TYPE_IMAGE_PNG = "PNG";
    String LINK_TYPE_IMAGE_SVG = "SVG";
    String LINK_TYPE_LAUNCH_APP_COMPONENT = "LAUNCH_APP_COMPONENT";
    String LINK_TYPE_VIDEO_MP4 = "video/mp4";
    String LINK_TYPE_VIDEO_YOUTUBE = "YOUTUBEVIDEO";
    String LIST_ITEM_TYPE_ICON = "ICON";
    String FULL_SCREEN_GIF = "gifDraw";
    String FULL_SCREEN_GIF_MAP = "gifMap";
    String FULL_SCREEN_IMAGE_URL = "imageURL";
    String FULL_SCREEN_SVG_URL = "svgURL";
    String FULL_SCREEN_VIDEO_URL = "videoURL";
    /**
     * These two constants hold the HTML bold tags <b> and </b>, not a line break, so text wrapped
     * between them is bold when the string is rendered as HTML.
     */
    String HTML_BREAK_START = "<b>";
    String HTML_BREAK_END = "</b>";

    /** Push notifications */
    String PUSH_NOTIFICATIONS_BAN_CAT_DELIMITER = "_";
    /**
     * Joining category codes with PUSH_NOTIFICATIONS_CAT_DELIMITER gives text such as "PNC1&PNC3",
     * and split("&") recovers the codes because "&" has no regex meaning. The ban-category
     * delimiter "_" needs no escaping either and equals UNDERSCORE.
     */
    String PUSH_NOTIFICATIONS_CAT1 = "PNC1";
    String PUSH_NOTIFICATIONS_CAT2 = "PNC2";
    String PUSH_NOTIFICATIONS_CAT3 = "PNC3";
    String PUSH_NOTIFICATIONS_CAT4 = "PNC4";
    String PUSH_NOTIFICATIONS_CAT_DELIMITER = "&";
    /**
     * Payload keys are case-sensitive. "title" also equals MAINTENANCE_MODE_TITLE, and "msgId" is
     * distinct from "messageCenterMsgId", because a lookup matches whole keys, not endings.
     */
    String PUSH_NOTIFICATIONS_DATA_KEY_APPNAV = "appNav";
    String PUSH_NOTIFICATIONS_DATA_KEY_BAN = "ban";
    String PUSH_NOTIFICATIONS_DATA_KEY_BODY = "body";
    String PUSH_NOTIFICATIONS_DATA_KEY_MACID = "mac";
    String PUSH_NOTIFICATIONS_DATA_KEY_MESSAGE_CENTER_MSGID = "messageCenterMsgId";
    String PUSH_NOTIFICATIONS_DATA_KEY_MSGID = "msgId";
    String PUSH_NOTIFICATIONS_DATA_KEY_TITLE = "title";
    String PUSH_NOTIFICATIONS_DATA_KEY_VA_FLOW_KEY = "vaFlowKey";
    String PUSH_NOTIFICATION_CHANNEL_DESC = "com.att.shm.android.desc";
    /**
     * If this string is used as a notification channel id, the channel's user settings stay tied
     * to that exact text. A new id creates a separate channel on the device, and the old one
     * remains until it is deleted.
     */
    String PUSH_NOTIFICATION_CHANNEL_ID = "com.att.shm.android";
    String PUSH_NOTIFICATION_CHANNEL_NAME = "com.att.shm.android.name";
    String PUSH_NOTIFICATION_RECEIVED = "push_notification_received";
    /**
     * NEW and READ are upper-case state words. MESSAGE ("MessageCenter") equals
     * TAG_IOT_ACTIVATE_MESSAGE_CENTER.
     */
    String NOTIFICATION_NEW = "NEW";
    String NOTIFICATION_READ = "READ";
    String MESSAGE = "MessageCenter";
    /**
     * MESSAGE_TYPE_RG_SECURITY_OFFER equals FOR_YOU_CARD_ID_RG_SECURITY_OFFER, and
     * MESSAGE_TYPE_APPNAV equals the CTA and link "APPNAV" values.
     */
    String MESSAGE_TYPE_APPNAV = "APPNAV";
    String MESSAGE_TYPE_FORYOU = "FORYOU";
    String MESSAGE_TYPE_RG_SECURITY_OFFER = "RG_SECURITY_OFFER";
    String DELETEMESSAGEID = "messageId";
    String DELETEMESSAGEREQUESTKEY = "deleteMessageRequestKey";

    /** Maintenance mode */
    String MAINTENANCE_MODE_ACTION = "action";
    /**
     * MAINTENANCE_MODE_ENABLED_TRUE is the text "true", equal to STRING_TRUE. equals against it is
     * case-sensitive, so "True" fails, whereas Boolean.parseBoolean("True") returns true.
     */
    String MAINTENANCE_MODE_ENABLED = "enabled";
    String MAINTENANCE_MODE_ENABLED_TRUE = "true";
    String MAINTENANCE_MODE_MESSAGE = "msg";
    String MAINTENANCE_MODE_TITLE = "title";

    /** Shortcuts */
    String SHORTCUT_APP_PREFERENCES = "App preferences";
    /**
     * Shortcut actions and sections are camel-case or lower-case words.
     * SHORTCUT_LAUNCH_SECTION_SETTINGS ("settings") differs from SETTINGS ("Settings") under
     * equals.
     */
    String SHORTCUT_LAUNCH_INSIDE_APP_ACTION = "insideApp";
    String SHORTCUT_LAUNCH_LONG_PRESS_APP_ACTION = "appIconLongPress";
    String SHORTCUT_LAUNCH_SECTION_FOR_YOU = "forYou";
    String SHORTCUT_LAUNCH_SECTION_NETWORK = "network";
    String SHORTCUT_LAUNCH_SECTION_PROFILES = "profiles";
    String SHORTCUT_LAUNCH_SECTION_SETTINGS = "settings";
    String SHORTCUT_LAUNCH_SECTION_VIDEO_CONTENT = "videoContent";
    String SHORTCUT_MANAGE_DEVICES = "Manage devices";
    String SHORTCUT_MANAGE_WIFI = "Manage Wi-Fi";
    String SHORTCUT_PROFILES = "Profiles";
    String SHORTCUT_RESTART_WIFI = "Restart Wi-Fi";
    String SHORTCUT_SECURITY_DASHBOARD = "Security dashboard";
    String SHORTCUT_SECURITY_EXCEPTIONS = "Security exceptions";
    String SHORTCUT_SIGNAL_STRENGTH = "Signal strength";
    /**
     * SHORTCUT_SPEED_TEST and SHORTCUT_SPEED_TEST1 differ only in letter case, as do the two
     * channel-scan labels and the two signal-strength labels. equals keeps each pair apart, and
     * equalsIgnoreCase merges it. SHORTCUT_VPN equals VPN.
     */
    String SHORTCUT_SPEED_TEST = "Speed test";
    String SHORTCUT_SPEED_TEST1 = "Speed Test";
    String SHORTCUT_VIRTUAL_ASSISTANT = "Virtual Assistant";
    String SHORTCUT_VPN = "VPN";
    String SHORTCUT_WIFI_CHANNEL_SCAN = "Wi-Fi channel scan";
    String SHORTCUT_WIFI_CHANNEL_SCAN1 = "Wi-fi Channel Scan";
    String SHORTCUT_WIFI_SIGNAL_STRENGTH = "Wi-Fi signal strength";
    String SHORTCUT_WIFI_SIGNAL_STRENGTH1 = "Wi-Fi Signal Strength";

    /** TechSee */
    String TECHSEE = "TECHSEE";
    /**
     * The parameter names mix styles, such as "account_accountid", "customerID",
     * "order_orderinfo_minorderid" and "ontFjLocation". Each is a distinct case-sensitive key, and
     * the RG-model name equals RG_MODEL.
     */
    String TECH_SEE_PARAM_NAME_ACCOUNT_ID = "account_accountid";
    String TECH_SEE_PARAM_NAME_ADDITIONAL_DATA = "additionalData";
    String TECH_SEE_PARAM_NAME_ALIAS = "alias";
    String TECH_SEE_PARAM_NAME_BAN_LAST_DIGIT = "banLast";
    String TECH_SEE_PARAM_NAME_BAN_TYPE = "banType";
    String TECH_SEE_PARAM_NAME_CUSTOMER_ID = "customerID";
    String TECH_SEE_PARAM_NAME_DUE_DATE_FLAG = "ddFlag";
    String TECH_SEE_PARAM_NAME_EXTENDER_FLAG = "extenderFlag";
    String TECH_SEE_PARAM_NAME_GET_URL = "getUrl";
    String TECH_SEE_PARAM_NAME_INPUT_PARAMS_DATA = "inputParametersData";
    String TECH_SEE_PARAM_NAME_ONT_LOCATION = "ontFjLocation";
    String TECH_SEE_PARAM_NAME_ONT_MODEL = "ontModel";
    String TECH_SEE_PARAM_NAME_ORDER_DUE_DATE = "orderDueDate";
    String TECH_SEE_PARAM_NAME_ORDER_ID = "order_orderinfo_minorderid";
    String TECH_SEE_PARAM_NAME_RG_MODEL = "rgModel";
    String TECH_SEE_PARAM_NAME_RG_REG_FLAG = "regFlag";
    String TECH_SEE_PARAM_NAME_RG_SRNO = "rgSerialNumber";
    String TECH_SEE_PARAM_NAME_SWAP_ORDER = "swapOrder";
    String TECH_SEE_PARAM_NAME_USER_NAME = "userName";
    String TECH_SEE_PARAM_NAME_USER_SESSION_TYPE = "userSessionType";
    String TECH_SEE_PARAM_NAME_VOIP_FLAG = "voipFlag";
    /**
     * The two alias values share the "-shm" ending and differ only in the first word. The
     * session-type values "AM" and "GM" are two upper-case letters, and "AM" equals AM_UPPERCASED.
     */
    String TECH_SEE_PARAM_VALUE_ALIAS = "ethernet-shm";
    String TECH_SEE_PARAM_VALUE_IONT_ALIAS = "iont-shm";
    String TECH_SEE_PARAM_VALUE_ONT_MODEL = "G-010G-A";
    String TECH_SEE_PARAM_VALUE_USER_NAME = "YOUR_TECHSEE_USER_NAME";
    String TECH_SEE_PARAM_VALUE_USER_SESSION_TYPE_AM = "AM";
    String TECH_SEE_PARAM_VALUE_USER_SESSION_TYPE_GM = "GM";
    String ONT_SERIAL = "ontSerial";

    /** Identity monitoring lookout types */
    String LOOKOUT_TYPE_BANK = "BANK";
    /**
     * Lookout types are upper-case single words. EMAIL, PASSPORT and PHONE match the earlier
     * lower-case identity keys only under equalsIgnoreCase, and LOOKOUT_TYPE_ID holds "ID", not
     * "IDMonitoring".
     */
    String LOOKOUT_TYPE_CREDIT = "CREDIT";
    String LOOKOUT_TYPE_DRIVING = "DRIVING";
    String LOOKOUT_TYPE_EMAIL = "EMAIL";
    String LOOKOUT_TYPE_ID = "ID";
    String LOOKOUT_TYPE_MEDICAL = "MEDICAL";
    String LOOKOUT_TYPE_PASSPORT = "PASSPORT";
    String LOOKOUT_TYPE_PHONE = "PHONE";
    String LOOKOUT_TYPE_SOCIAL = "SOCIAL";
    String LOOKOUT_TYPE_USER = "USER";

    /** Screen resolutions */
    String SCREEN_RESOLUTION_HDPI = "hdpi";
    /**
     * These are the Android density qualifier names, listed from ldpi to xxxhdpi in increasing
     * density. They are lower case, as resource qualifiers are written.
     */
    String SCREEN_RESOLUTION_LDPI = "ldpi";
    String SCREEN_RESOLUTION_MDPI = "mdpi";
    String SCREEN_RESOLUTION_XHDPI = "xhdpi";
    String SCREEN_RESOLUTION_XXHDPI = "xxhdpi";
    String SCREEN_RESOLUTION_XXXHDPI = "xxxhdpi";

    /** Extender placement */
    String PLACEMENT = "PLACEMENT";
    /**
     * Each placement value begins with "PLACEMENT", so startsWith(PLACEMENT) also accepts the
     * colour and override values. NEXT_PLACEMENT ends with that word instead.
     */
    String PLACEMENT_GREEN = "PLACEMENT_GREEN";
    String PLACEMENT_OVERRIDE = "PLACEMENT_OVERRIDE";
    String PLACEMENT_RED = "PLACEMENT_RED";
    String PLACEMENT_YELLOW = "PLACEMENT_YELLOW";
    String NEXT_PLACEMENT = "NEXT_PLACEMENT";

    /** Install and activation states */
    String ACTIVATED = "ACTIVATED";
    /**
     * The states are upper case except PENDING and CONNECTING. WAITING_FOR_BOOT and WAIT_FOR_BOOT
     * are different strings. "FAILED".startsWith(API_FAIL) is true, and both FAILURE states end
     * with "FAILURE", so prefix and suffix tests here overlap.
     */
    String ACTIVATION_FAILURE = "ACTIVATION_FAILURE";
    String BOOT_TIMEOUT = "BOOT_TIMEOUT";
    String FAILED = "FAILED";
    String IN_PROGRESS = "IN_PROGRESS";
    String TESTING = "TESTING";
    String TESTING_FAILURE = "TESTING_FAILURE";
    String WAITING_FOR_BOOT = "WAITING_FOR_BOOT";
    String WAIT_FOR_BOOT = "WAIT_FOR_BOOT";
    String PENDING = "pending";
    String CONNECTING = "connecting";
    String API_FAIL = "FAIL";
    String RETURN_REVIEW_MODAL = "returnReviewModal";
    String RETURN_STARTED = "return_started";
    String RETURN_SUBMITTED = "return_submitted";
    String SUSPENDED_REASON_CODE_NON_PAYMENT = "NP";

    /** IoT activation tags */
    String TAG_IOT_ACTIVATE_DEVICE_DETAILS = "DeviceSecurityStatus";
    /**
     * These tags reuse other values: the device-details tag equals DEVICE_SECURITY_STATUS, the
     * message-center tag equals MESSAGE, and the glance tag equals DIAGNOSTICS_CARD.
     * TAG_IOT_ACTIVATE_PREFIX ends in an underscore, so prefix + "X" gives "activate_SECURITY_X",
     * and substring(prefix.length()) recovers "X".
     */
    String TAG_IOT_ACTIVATE_MESSAGE_CENTER = "MessageCenter";
    String TAG_IOT_ACTIVATE_NETWORK_AT_A_GLANCE = "DiagnosticsCard";
    String TAG_IOT_ACTIVATE_PREFIX = "activate_SECURITY_";

    /** Profile types and groups */
    String ADULT = "Adult";
    /**
     * The profile type words are capitalized, while the group ids are snake case ending in
     * "_group". DOWN_TIME_EDIT has no separators at all.
     */
    String KID = "Kid";
    String TEEN = "Teen";
    String EMPLOYEE = "Employee";
    String GAME_GROUP = "game_group";
    String STREAM_GROUP = "stream_group";
    String WORK_GROUP = "work_group";
    String DOWN_TIME_EDIT = "DOWNTIMEEDIT";

    /** Miscellaneous */
    String ACCOUNT = "MyAccount";
    /**
     * ADVANCED, BASIC and COMBO are capitalized, while MODERATE and AUTO are lower case. ANDROID
     * and ANDROID_CAP differ only in letter case.
     */
    String ADVANCED = "Advanced";
    String BASIC = "Basic";
    String COMBO = "Combo";
    String MODERATE = "moderate";
    String AUTO = "auto";
    String ANDROID = "android";
    String ANDROID_CAP = "Android";
    /**
     * Bundle keys can contain spaces, so both of these work as keys exactly as written. The flag
     * and key values differ only in their last word.
     */
    String BUNDLE_BOOLEAN_FLAG = "Bundle boolean flag";
    String BUNDLE_BOOLEAN_KEY = "Bundle boolean key";
    String CALL_CUSTOMER_SUPPORT = "CALL_CUSTOMER_SUPPORT";
    /**
     * String.replace is literal and case-sensitive, so replace(CATO_HOT_WORD_FAQS,
     * CATO_HOT_WORD_FAQS_REPLACEMENT) turns "see faqs" into "see frequently asked questions" but
     * leaves "FAQs" unchanged.
     */
    String CATO_HOT_WORD_FAQS = "faqs";
    String CATO_HOT_WORD_FAQS_REPLACEMENT = "frequently asked questions";
    String CELLULAR = "cellular";
    /**
     * "UTF-8" is a canonical charset name, accepted by Charset.forName and by the charset-name
     * overloads of URLEncoder.encode and String.getBytes. A misspelt name would throw
     * UnsupportedEncodingException or UnsupportedCharsetException.
     */
    String CHAR_SET_UTF_8 = "UTF-8";
    String CSI = "CSI";
    String CUSTOM_TRANSITION = "customTransition";
    String SLIDE_TRANSITION = "slideTransition";
    /**
     * END_ALPHA_SORT is a long run of "z". Under String.compareTo it sorts after any string whose
     * first differing character is below 'z', including every upper-case word. Characters above
     * 'z', such as accented letters, and longer all-z strings still sort after it.
     */
    String END_ALPHA_SORT = "zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz";
    String FROM_ACCOUNT_SETTINGS = "fromAccountSettings";
    String HYBRID_LAST = "hybrid_last";
    String HYBRID_ON = "hybrid_on";
    String HYBRID_SEEN = "seen";
    String LIVE_AGENT = "LIVE_AGENT";
    String LIVE_CHAT = "LIVE_CHAT";
    String LOGIN = "LoginInitial";
    String MPROGRESS = "mProgress";
    String NA = "NA";
    /**
     * NULL is the four-letter text "null". It equals String.valueOf applied to a null object and
     * the result of concatenating null into a string, so it is a value to compare against, not a
     * null reference.
     */
    String NULL = "null";
    String QUICK_START = "quickstart";
    String REMEMBER_ME_AND_LOGOUT_BOOLEAN = "REMEMBER_ME_AND_LOGOUT_BOOLEAN";
    String REPAIR = "Repair";
    String SEAMLESS_CONNECTIVITY = "SEAMLESS_CONNECTIVITY";
    String SECURITY = "SECURITY";
    String SHIPMENT = "SHIPMENT";
    String SMB_PHONE = "smbPhone";
    String STAY_INFORMED = "STAY_INFORMED";
    /**
     * Both values are lower case. Boolean.parseBoolean ignores case and returns false for anything
     * other than "true", including null.
     */
    String STRING_FALSE = "false";
    String STRING_TRUE = "true";
    String THUMBS_UP = "thumbs_up";
    String TOKEN = "token";
    String TRY_AGAIN = "TRY_AGAIN";
    /**
     * USERID holds "uid" and TOKEN holds "token". Both are short key names that differ from the
     * "user_id" preference key.
     */
    String USERID = "uid";
    String VA = "VA";
    /**
     * VA_DEVICE_DELIMITER and PUSH_NOTIFICATIONS_CAT_DELIMITER are both "&", so text joined with
     * one can be split with the other, and any item that itself contains "&" would be cut at that
     * point.
     */
    String VA_DEVICE_DELIMITER = "&";
    String VA_FORM = "VA_FORM";
    String VPN = "VPN";
    String WBB = "WBB";
    /**
     * WIFI_PERFORMANCE, STAY_INFORMED and SEAMLESS_CONNECTIVITY hold their own names as text.
     * SECURITY's value also appears inside TAG_IOT_ACTIVATE_PREFIX, so contains(SECURITY) matches
     * that prefix too.
     */
    String WIFI_PERFORMANCE = "WIFI_PERFORMANCE";
}
