/*
 * Public string constants naming the app's navigation points, referenced by name instead of
 * repeating the literals. The class has no methods or instance state. Each value is a compile-time
 * constant that is inlined into the code reading it, so changing a value means recompiling every
 * user.
 */
package com.att.shm.helpers;

/**
 * This Class Contains Static values for all the Platform Navigation Points of Application
 */
public class GlobalNavigationHelper {
    /**
     * No two of these 51 constants share a value, so each value identifies exactly one navigation
     * point.
     */
    public static final String APPNAV_HOME = "home";
    public static final String APPNAV_VA = "va";
    /**
     * The FAQ keys carry an "about" prefix, and their casing is not uniform: "aboutWiFiUsage" has
     * a capital F while the others do not.
     */
    public static final String APPNAV_FAQ_WIFI_HEALTH = "aboutNetworkHealthCheck";
    public static final String APPNAV_FAQ_WIFI_COVERAGE_AR = "aboutWifiCoverageTest";
    public static final String APPNAV_FAQ_WIFI_USAGE = "aboutWiFiUsage";
    public static final String APPNAV_NETWORK_MAP_HEALTH_CHECK = "networkMap";
    public static final String APPNAV_WIFI_COVERAGE_AR = "wifiCoverageTest";
    public static final String APPNAV_AUGMENTED_REALITY = "augmentedReality";
    public static final String APPNAV_CHANNEL_SCAN = "channelScan";
    public static final String APPNAV_DEVICES = "devices";
    public static final String APPNAV_DEVICE_DETAILS = "deviceDetails";
    public static final String APPNAV_DEVICE_BLOCK_FAQ = "blockDeviceFaq";
    /**
     * Constant name and value differ here: APPNAV_PROFILES is "deviceProfiles", and
     * APPNAV_CELLULAR_TAB further down is "mobilityDeviceList".
     */
    public static final String APPNAV_PROFILES = "deviceProfiles";
    public static final String APPNAV_PROFILES_CREATE = "createDeviceProfile";
    /**
     * Stored all lower-case, like "appsettings", "networkhardware", "foryou" and "ispstatus".
     * Casing is part of each value, so it must be kept exactly.
     */
    public static final String APPNAV_WIFI_PERSONALIZATION = "wifipersonalization";
    public static final String APPNAV_COMBINE_SSID = "combineSSID";
    public static final String APPNAV_ACCOUNT = "account";
    public static final String APPNAV_ASSISTANT = "assistant";
    public static final String APPNAV_APP_SETTINGS = "appsettings";
    public static final String APPNAV_DEVICE_LOCATION_UPDATE = "updateLocation";
    public static final String APPNAV_SSID_NETWORK = "network";
    public static final String APPNAV_SSID_INVITE = "invite";
    public static final String APPNAV_MANAGE_EXTENDERS = "manageExtenders";
    public static final String APPNAV_NEED_EXTENDERS = "needExtenders";
    public static final String APPNAV_NETWORK_HARDWARE = "networkhardware";
    public static final String APPNAV_INSTALL_EXTENDERS = "installExtenders";
    /**
     * "restoreSettings" here and "settingsRestore" under APPNAV_SETTINGS_RESTORE are two different
     * values.
     */
    public static final String APPNAV_RESTORE_SETTINGS = "restoreSettings";
    public static final String APPNAV_RESTART_EXTENDER = "restartExtender";
    public static final String APPNAV_REBOOT = "reboot";
    public static final String APPNAV_CANCEL_ADVANCE_SECURITY = "cancelAdvancedSecurity";
    public static final String APPNAV_ENABLE_INTERNET_BACKUP = "enableIB";
    public static final String APPNAV_TOGGLE_INTERNET_BACKUP = "toggleIB";
    public static final String APPNAV_DEVICE_USAGE = "deviceUsage";
    public static final String APPNAV_CELLULAR_TAB = "mobilityDeviceList";
    public static final String APPNAV_WIFI_TEST = "wifiTest";
    public static final String APPNAV_FOR_YOU = "foryou";
    public static final String APPNAV_BUY_ADVANCE_SECURITY = "buyAdvancedSecurity";
    public static final String APPNAV_SETTINGS_RESTORE = "settingsRestore";
    public static final String APPNAV_MESSAGE_CENTER = "messageCenter";
    public static final String APPNAV_NETWORK_NOTIFICATION = "notifications";
    public static final String APPNAV_SPEED_TEST = "speedTest";
    public static final String APPNAV_HELP_CENTER = "helpCenter";
    public static final String APPNAV_VA_DEVICE_SPEED_TEST = "deviceSpeedTest";
    /**
     * The only constant without the APPNAV_ prefix, and the only value written in snake case.
     */
    public static final String EXTENDER_SCAN = "extender_scan";
    public static final String APPNAV_RESTART_ROUTER = "restartRouter";
    public static final String APPNAV_WIFI_USAGE = "wifiUsage";
    public static final String APPNAV_ISP = "ispstatus";
    public static final String APPNAV_LIVE_CHAT = "liveChat";
    public static final String APPNAV_SUBMIT_FEEDBACK = "submitFeedback";
    public static final String APPNAV_MONTHLY_USAGE = "monthlyUsage";
    /**
     * The only value that starts with a capital letter.
     */
    public static final String APPNAV_MY_WIFI = "MyWifi";

}
