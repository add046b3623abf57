/*
 * Holds the network layer's shared values: header names, OkHttp media types, HTTP status codes as
 * ints and as text, Wi-Fi network and band keys, server error codes, build type names and many
 * endpoint URL templates. Nothing here has behavior. Every field of an interface is implicitly
 * public, static and final. String and int fields set from literals or from concatenations of them
 * are compile-time constants that javac copies into each class that reads them, so changing one
 * means those classes must be rebuilt. Most templates hold positional slots {0}, {1} and so on. In
 * the /api/, /napi/, /oapi/ and /eapi/ templates, {0} comes before that prefix, {1} comes after
 * it, and higher slots fill the identifiers further along the path.
 */
package com.att.newco.core.networkLayer;

import okhttp3.MediaType;

/**
 * Declares no methods. A class can implement it only to use these names unqualified, and it then
 * inherits every field; a field of that class with the same name hides the inherited one.
 */
public interface AppServiceConstants {

    //MOBILITY REQUEST HEADERS
    String REQUEST_HEADER_AUTHORIZATION = "Authorization";
    /**
     * These are header names, and HTTP matches header names without regard to case, so only the
     * spelling has to agree with the server.
     */
    String REQUEST_HEADER_USER_AGENT = "User-Agent";
    //MOBILITY CONTENT-TYPE/TYPE
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * MediaType.parse returns null for text that is not a valid type/subtype, so editing any of
     * these strings into a malformed form leaves its field null. TEXT and TEXT_PLAIN parse the
     * same text and carry no charset, while JSON and URL_ENCODED_UTF_8 name UTF-8.
     */
    MediaType TEXT = MediaType.parse("text/plain");
    /**
     * When OkHttp builds a body from a String, it encodes the text with the charset of the body's
     * media type, so form text sent with this type goes out as UTF-8 bytes.
     */
    MediaType URL_ENCODED_UTF_8 = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    MediaType TEXT_PLAIN = MediaType.parse("text/plain");

    /**
     * Ints for direct comparison with a numeric response code. The block is not in numeric order,
     * because 429 comes last, so search the whole block before adding a code.
     */
    int HTTP_STATUS_CODE_200 = 200;
    int HTTP_STATUS_CODE_204 = 204;
    int HTTP_STATUS_CODE_302 = 302;
    int HTTP_STATUS_CODE_400 = 400;
    int HTTP_STATUS_CODE_401 = 401;
    int HTTP_STATUS_CODE_403 = 403;
    int HTTP_STATUS_CODE_404 = 404;
    int HTTP_STATUS_CODE_423 = 423;
    int HTTP_STATUS_CODE_500 = 500;
    int HTTP_STATUS_CODE_501 = 501;
    int HTTP_STATUS_CODE_502 = 502;
    int HTTP_STATUS_CODE_507 = 507;
    int HTTP_STATUS_CODE_509 = 509;
    int HTTP_STATUS_CODE_429 = 429;
    /**
     * Network keys are held as text, so String.equals sees only the value: MAIN_NETWORK_5,
     * FREQUENCY_50 and NETWORK_KEY_5 all hold "5" and cannot be told apart.
     */
    String MAIN_NETWORK_1 = "1";
    String MAIN_NETWORK_9 = "9";
    String MAIN_NETWORK_5 = "5";
    String MAIN_NETWORK_6 = "6";

    /**
     * FREQUENCY_24 and FREQUENCY_50 hold single values, "2.4" and "5". The combined values below
     * join single keys with commas and no spaces, so "1,5" is "1" + "," + "5".
     */
    String FREQUENCY_24 = "2.4";
    String FREQUENCY_50 = "5";
    String FREQUENCY_COMBINED15 = "1,5";
    String FREQUENCY_COMBINED156 = "1,5,6";

    //New WIFI network Seperation Values
    String FREQUENCY_COMBINED159 = "1,5,9";
    /**
     * NETWORK_KEY_1_5 and FREQUENCY_COMBINED15 are both "1,5", so they match the same input, and
     * text with a space such as "1, 5" matches neither.
     */
    String NETWORK_KEY_1_5 = "1,5";
    String NETWORK_KEY_1 = "1";
    String NETWORK_KEY_5 = "5";

    /**
     * GET_WIFI and ENABLE_WIFI are path fragments that begin with a slash, not full URLs, so they
     * join cleanly only to a base that does not end in a slash.
     */
    String GET_WIFI = "/networks/wifi";
    String LABEL_STATUS = "status";
    //Additional
    String NETWORKS ="NETWORKS";
    String DEVICES ="DEVICES";
    String PROFILE ="profiles";
    String MESSAGES ="messages";
    String TEST ="test";
    String CARDS = "CARDS";
    String DATAUSAGE = "DATAUSAGE";
    String DATAUSAGE_TILE = "DATAUSAGE_TILE";
    String PROFILE_BLOCK_TIMER ="timeOfDay";
    String PROFILE_BLOCK_MANUAL ="manual";
    String PROFILE_BLOCK_USAGE ="usage";
    String DEVICES_LOCATIONS ="locations";
    String DEVICES_PROFILE ="deviceProfiles";
    String PROFILE_DISABLED ="deviceProfilesDisabled";
    /**
     * A template among plain labels. With {0}=b, {1}=v and {2}=g it yields
     * b/api/v/pokerFace/g/profiles/enable.
     */
    String PROFILE_ENABLE ="{0}/api/{1}/pokerFace/{2}/profiles/enable";

    //Other
    String ENABLE_WIFI = "/RadioEnabled";
    /**
     * A whole query string, so it fits only a URL that has no query yet. Appended to a formatted
     * POST_GET_DEVICE_SPEED_TEST_RESULTS it gives .../history?maxCount=1.
     */
    String SPEED_TEST_RESULTS_URL_PARAM_MAX_COUNT_1 = "?maxCount=1";
    /**
     * LABEL_ENABLE, LABEL_SSID and LABEL_PASSPHRASE spell the same text as the last path segments
     * of POST_WIFI_ENABLE, POST_CHANGE_SSID and POST_CHANGE_PASSPHRASE.
     */
    String LABEL_ENABLE = "Enable";
    String ATTRIBUTE_VALUE_ENABLED = "1";
    String LABEL_SSID = "SSID";
    String LABEL_PASSPHRASE = "keyPassPhrase";

    // Mobility Constants
    String CHAT_AGENT_RESPONSE_CODE_204 = "204";

    String API_VERSION = "24192";
    /**
     * A relative path with no server part. The chat constants after the header names append one
     * segment to it, and each result is still a compile-time constant; for example,
     * GET_CHAT_ENGAGEMENT is "/engagementAPI/v2/customer/engagement".
     */
    String BASE_MINOR_CHAT_URL = "/engagementAPI/v2/customer";
    String CHAT_SERVER_URL_PROD = "https://api-att.touchcommerce.com";
    String CHAT_SERVER_URL_QA = "";
    String POST_CHAT_AUTHENTICATION_PROD = "https://auth-att.touchcommerce.com/oauth-server/oauth/token";
    String POST_CHAT_AUTHENTICATION_QA = "";

    /**
     * Differs from GUEST_MODE_AUTH_URL only in the /api/ versus /oapi/ prefix.
     * AUTH_URL_PARAMETER_FIRST_LOGIN can be appended to the formatted result as its query.
     */
    String AUTH_URL ="{0}/api/{1}/account/auth";

    String PROFILE_CODE ="code";
    String RG_RESTORE_EVENT ="rgRestoreEvent";
    String GET_LOCATIONS_END_POINT="{0}/api/{1}/pokerFace/locations";
    String POST_VOIP_LOCATIONS_END_POINT ="{0}/api/{1}/pokerFace/{2}/devices/{3}/location";

    /**
     * Status codes as text, for values held as strings. String.equals is exact, so "200" matches
     * HTTP_STATUS_CODE_200_STRING but " 200" and "200.0" do not.
     */
    String HTTP_STATUS_CODE_400_STRING = "400";
    String HTTP_STATUS_CODE_200_STRING = "200";
    String HTTP_STATUS_CODE_401_STRING = "401";
    String HTTP_STATUS_CODE_404_STRING = "404";
    String HTTP_STATUS_CODE_500_STRING = "500";
    String HTTP_STATUS_CODE_501_STRING = "501";
    String HTTP_STATUS_CODE_502_STRING = "502";
    /**
     * In the bdn templates, {2} is the segment right after /bdn/, so {0}=b, {1}=v and {2}=x give
     * b/api/v/bdn/x, and the exclusions variant adds /exclusions.
     */
    String GET_APP_IOT_STATUS = "{0}/api/{1}/bdn/{2}";
    String GET_APP_IOT_EXCLUSIONS = "{0}/api/{1}/bdn/{2}/exclusions";
    String POST_APP_REFRESH_IOT_ACTIVATE = "{0}/api/{1}/bdn/{2}/account/activate";

    String POST_APP_GET_4971_RECOMMENDATION = "{0}/api/{1}/diagnostics/extender/recommendation";
    String POST_APP_GET_4971_ORDER = "{0}/api/{1}/ordering/orderExtenders";
    String POST_APP_SWAP_ORDER = "{0}/api/{1}/ordering/swapOrder";
    String POST_APP_GET_4971_ORDER_NEW = "{0}/api/{1}/ordering/orderWifiAndExtenders";
    String POST_APP_IOT_DELETE_EXCLUSIONS = "{0}/api/{1}/bdn/{2}/exclusions/{3}/delete";
    String POST_APP_REFRESH_IOT_ACCEPT_TnC = "{0}/api/{1}/bdn/documents/tandc";
    String POST_ORDER_TC_ACCEPT = "{0}/api/{1}/account/documents/tandc";
    String GET_APP_REFRESH_IOT_TnC = "{0}/api/{1}/bdn/documents/tandc";

    String POST_APPOINTMENT_END_POINT_SLOTS = "{0}/api/{1}/account/inquireAvailableAppointmentSlots";
    String POST_APPOINTMENT_END_POINT_SLOTS_C2F = "{0}/api/{1}/account/getAvailableServiceAppointmentsDates";
    String POST_APPOINTMENT_SLOTS_END_POINT = "{0}/api/{1}/account/inquireAvailableAppointments";
    String POST_UPDATE_APPOINTMENT_END_POINT_SLOT = "{0}/api/{1}/account/updateAppointmentSlot";
    String POST_UPDATE_APPOINTMENT_END_POINT = "{0}/api/{1}/account/updateAppointment";
    String POST_UPDATE_APPOINTMENT_END_POINT_C2F = "{0}/api/{1}/account/reserveFiberServiceAppointment";
    String POST_CANCEL_APPOINTMENT_END_POINT = "{0}/api/{1}/account/cancelWorkOrder";

    //APP refresh IoT
    String POST_APP_REFRESH_IOT_ENABLE = "{0}/api/{1}/bdn/{2}/enabled/{3}";

    /**
     * Get devices descriptions.
     */
    String GET_DEVICES = "{0}/api/{1}/pokerFace/{2}/devices";
    String GET_GOOGLE_ASR_ACCESS_TOKEN_URL = "{0}/api/{1}/bot/asr/accessToken";
    String GET_ADV_SECURITY_DASHBOARD = "{0}/api/{1}/bdn/{2}/advanceSecurity/dashboard";
    String POST_LOOKOUT_KEY = "{0}/api/{1}/bdn/config";
    String POST_DECRYPT_NEW_USER_REGISTRATION_TOKEN = "{0}/napi/{1}/lsReg";
    String GET_PROFILE_CONFIG_URLS = "{0}/napi/{1}/config/profiles";
    /**
     * Five slots. {3} follows /devices/ and {4} is the last path segment, so {3}=d and {4}=on give
     * .../bd/vpn/devices/d/on.
     */
    String POST_VPN_ENABLE = "{0}/api/{1}/pokerFace/{2}/bd/vpn/devices/{3}/{4}";
    /**
     * Get VPN locations.
     */
    String GET_VPNS = "{0}/api/{1}/pokerFace/{2}/bd/vpn/locations";
    String POST_VPN_CHANGE_KEY = "{0}/api/{1}/pokerFace/{2}/bd/vpn/location";

    String GET_SPEED_TEST_DOWNLOAD_DATA = "{0}/api/{1}/speedTest/{2}/downloadSpeed";
    /**
     * {3} becomes the downloadKbps query value exactly as filled, so 95000 gives
     * .../uploadSpeed?downloadKbps=95000.
     */
    String GET_SPEED_TEST_UPLOAD_DATA = "{0}/api/{1}/speedTest/{2}/uploadSpeed?downloadKbps={3}";

    String WPS_SWITCH = "{0}/api/{1}/pokerFace/{2}/wps/RemoteButtonPress";
    String POST_ACCESS = "{0}/api/{1}/account/accessCode";
    String POST_COMBINE_WIFI = "{0}/api/{1}/pokerFace/{2}/networks/wifi/combined";
    String POST_CHANGE_SSID = "{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/SSID";
    String POST_WIFI_ENABLE = "{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/Enable";
    /**
     * Ends with an empty alsoEnable value, so the flag is appended after formatting: adding "true"
     * gives .../keyPassPhrase?alsoEnable=true, and adding nothing sends the parameter empty.
     */
    String POST_CHANGE_PASSPHRASE = "{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/keyPassPhrase?alsoEnable=";
    String POST_MOBILITY_BLOCK = "{0}/api/{1}/mobility/{3}/block";
    /**
     * Ends in a slash after the network slot, so appending LABEL_SSID to the formatted result
     * gives the same path as POST_CHANGE_SSID.
     */
    String POST_CHANGE_SSID_AND_PASSWORD = "{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/";
    String POST_CHANGE_DEVICE_ATTRIBUTE1 = "{0}/api/{1}/pokerFace/{2}/devices/{3}/{4}";
    /**
     * The three slots are joined with no separators, so the pieces must carry their own slashes.
     * If {1} is URL_API and {0} has no trailing slash, the result reads base/api/version/cpe/wifi.
     */
    String GET_DEFAULT_SSID_AND_PASSWORD = "{0}{1}{2}/cpe/wifi";
    String GET_BAN_HASH = "{0}/api/{1}/account/accountIdIdentity/accountId";
    String GET_DELETE_PROFILE = "{0}/api/{1}/pokerFace/{2}/profile/{3}/delete";
    String GET_RG_SPEED_TEST = "{0}/api/{1}/pokerFace/{2}/rgSpeedTest";
    String GET_RG_SPEED_TEST_DATA = "{0}/api/{1}/speedTest/{2}/speed";
    String POST_GET_DEVICE_SPEED_TEST_RESULTS = "{0}/api/{1}/speedTest/{2}/history";
    String POST_GET_DEVICE_SCAN_RESULTS = "{0}/api/{1}/pokerFace/{2}/extender/placement";
    String GET_IONT_STATUS = "{0}/api/{1}/pokerFace/checkStatus";
    String GET_PLAN_DETAILS_DOC = "{0}/api/{1}/bdn/documents/planDetails";
    String GET_IONT_STATUS_GUEST = "{0}/oapi/{1}/pokerFace/checkStatus";
    /**
     * The only slot sits after the http scheme and before /topology.txt, so it takes a bare host
     * or address with no scheme and no trailing slash.
     */
    String GET_TOPOLOGY_TXT_FILE_URLS = "http://{0}/topology.txt";
    /**
     * :8080 follows {0} directly, so {0} must end at the host, with no port or slash of its own.
     * The part after # is a fragment, which HTTP clients do not send to the server.
     */
    String GET_HOME_WIFI = "{0}:8080/docs/index.html#!/speed45test45controller/getSpeedTestAsResourceUsingGET";
    String GET_SCAN_TOOL_CONFIG = "{0}/napi/{1}/config/scantool";
    String POST_CHANNEL_SCAN = "{0}/api/{1}/cpe/{2}/channelScan";
    String GET_DIAGNOSTICS_CONFIG = "{0}/api/{1}/diagnostics/config";
    String SCAN_RESULTS = "{0}/api/{1}/diagnostics/{2}/scantool/results";
    String POST_SCAN_RESULTS = "{0}/api/{1}/diagnostics/{2}/scantool/results";
    String GET_PING_SERVER_FOR_CURRENT_EVENTS = "{0}/api/{1}/currentEvents";
    String POST_PING_SERVER = "{0}/api/{1}/ping";
    String DELETE_RGRESTOREEVENT = "{0}/api/{1}/notification/rgRestoreEvent/delete";
    String GET_PROFILE_FILTER = "{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/filters";
    /**
     * {3} is the segment after /profiles/ and {4} becomes the updateOthers query value.
     */
    String POST_SAVE_PROFILE_FILTER = "{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/filters?updateOthers={4}";
    String POST_ADD_WEBSITE = "{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/websiteRestrictions";
    String POST_DELETE_WEBSITE = "{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/websiteRestrictions/delete";

    String GUEST_NETWORK_2 = "2";
    String GET_TOTAL = "{0}/api/{1}/account/internetDataUsage";

    String POST_AUDIT_TAGS = "{0}/napi/{1}/tag/{2}";
    String POST_AUDIT_TAGS_SN = "{0}/napi/{1}/tag/{2}/{3}";

    // guest mode
    String GUEST_MODE_AUTH_URL = "{0}/oapi/{1}/account/auth";

    /**
     * {3} and {4} become the n and isARCompatible query values, joined by &.
     */
    String POST_QUESTION_TO_ASSISTANT_BOT = "{0}/api/{1}/bot/{2}/talkToMe?n={3}&isARCompatible={4}";
    String POST_SEARCH_KEYWORD_TO_ASSISTANT_BOT_SEARCH = "{0}/api/{1}/bot/{2}/help/search";
    String POST_QUESTION_TO_ASSISTANT_BOT_GUEST = "{0}/oapi/{1}/bot/talkToMe?n={3}&isARCompatible={4}";

    String GET_GUEST_MODE_CUSTOMER_ORDERS = "{0}/oapi/{1}/account/customerOrders";
    /**
     * {3} is glued to "usage" with no separator, so any suffix must bring its own slash or
     * question mark; if {3} is filled with nothing, the path ends at /usage.
     */
    String GET_NOW = "{0}/api/{1}/pokerFace/{2}/usage{3}";
    /**
     * A boxed Integer, unlike the int codes. It is not a compile-time constant, and comparing it
     * with an int unboxes it. ERROR_CODE_GENERIC holds the same -1 as text.
     */
    Integer CODE_GENERIC_ERROR = -1;
    String ERROR_CODE_GENERIC = "-1";
    String GET_INTERNET_BACKUP_AGREEMENT = "{0}/api/{1}/account/internetBackupAgreement";
    String POST_INTERNET_BACKUP_AGREEMENT = "{0}/api/{1}/account/acceptInternetBackupAgreement";
    String GET_BACKUP_DEVICES = "{0}/api/{1}/account/hat/settings";

    /**
     * Statuses are compared as exact text, including case, so "active" does not equal
     * PROFILE_STATUS_ACTIVE.
     */
    String PROFILE_STATUS_ACTIVE = "Active";
    String PROFILE_STATUS_BLOCKED = "Blocked";
    String PROFILE_STATUS_PAUSED = "Paused";
    String PROFILE_STATUS_SCHEDULE_PAUSED = "ScheduledPause";

    /**
     * Uses the same {0}{1}{2} joining as GET_DEFAULT_SSID_AND_PASSWORD, so a middle piece such as
     * URL_API supplies the slashes on both sides of the version.
     */
    String POST_RG_ACTIVATE = "{0}{1}{2}/pokerFace/activate";
    String POST_RG_AUTH_CHECK = "{0}{1}{2}/pokerFace/authCheck";
    String POST_RG_QUALITY_OF_SERVICE = "{0}{1}{2}/pokerFace/qos";
    String GET_DOMAIN_CONFIG_FILE = "{0}/napi/{1}/config";

    /**
     * These have slashes on both sides and match the prefixes written into the templates, so base
     * + URL_API + version needs no extra separator.
     */
    String URL_API = "/api/";
    String URL_OAPI = "/oapi/";
    String URL_NAPI = "/napi/";

    String APP_URL_ENCODE = "application/x-www-form-urlencoded";
    /**
     * The trailing space separates the scheme from the credential: "Bearer " + token gives the
     * Authorization value "Bearer token", and trimming this constant would run the two together.
     */
    String REQUEST_HEADER_BEARER = "Bearer ";
    String REQUEST_HEADER_CTN = "ctn";
    String REQUEST_HEADER_BAN = "ban";
    String REQUEST_HEADER_STATE = "state";
    String REQUEST_HEADER_APPKEY = "appKey";
    String REQUEST_HEADER_IV_GUID = "iv-guid";
    String GET_CHAT_AGENT_STATUS = BASE_MINOR_CHAT_URL + "/agentAvailability";
    String GET_CHAT_AGENT_MESSAGES = BASE_MINOR_CHAT_URL + "/message";
    String GET_CHAT_DATA_PASS = BASE_MINOR_CHAT_URL + "/dataPass";
    String GET_CHAT_ENGAGEMENT = BASE_MINOR_CHAT_URL + "/engagement";
    String GET_CHAT_SURVEY_URL = BASE_MINOR_CHAT_URL + "/surveyUrl";
    /**
     * Same path text as GET_CHAT_AGENT_MESSAGES, so the two cannot be told apart by value.
     */
    String POST_CHAT_MESSAGES = BASE_MINOR_CHAT_URL + "/message";
    String POST_CHAT_EMAIL_TRANSCRIPT = BASE_MINOR_CHAT_URL + "/emailTranscript";
    String POST_CUSTOMER_IS_TYPING = BASE_MINOR_CHAT_URL + "/customerIsTyping";
    String COLON = ":";
    String CLIENT_APP = "clientApp";
    String PARAM_TYPE_USER_INPUT = "userinput";
    String CLIENT_TYPE = "Android";

    /**
     * A path and query with no base. {0} fills appID and {1} fills atsToken, so a value containing
     * & or = would split into extra parameters unless it is URL-encoded first.
     */
    String POST_TGUARD_N2W_TOKEN_URL = "/commonLogin/nxsATS/WebTokenGen?TG_OP=WebTokenGen&appID={0}&respType=json&atsToken={1}";

    /**
     * Codes with a dot suffix are kept as text, so "400.1" and "400.10" stay distinct, whereas
     * parsing them as numbers would make them equal.
     */
    String CHAR_ERROR_CODE_400_1 = "400.1";
    String CHAR_ERROR_CODE_400_502 = "400.502";
    String CHAR_ERROR_CODE_400_505 = "400.505";
    /**
     * A charset name in the form accepted by Charset.forName and URLEncoder.encode.
     */
    String CHAR_ENCODING_UNICODE_UTF8 = "UTF-8";

    //Tech Tracker
    String POST_TECH_TRACKER_HTML = "{0}/eapi/{1}/account/html/techTracker";

    String Y_LOWERCASE = "y";
    String STRING_TRUE = "true";
    String STRING_FALSE = "false";
    /**
     * Java date pattern letters: MMMM is the full month name in the formatter's locale and dd is a
     * two-digit day. The second pattern adds a comma and a four-digit year.
     */
    String DATE_FORMAT_MMMM_DD = "MMMM dd";
    String DATE_FORMAT_MMMM_DD_YYYY = "MMMM dd, yyyy";

    String GET_REBOOT = "{0}/api/{1}/pokerFace/{2}/reboot";
    String GET_REBOOT_EDT = "{0}/api/{1}/pokerFace/{2}/devices/{3}/reboot";

    String GET_EXTENDER_PAIRING_STATUS = "{0}/api/{1}/pokerFace/{2}/extender/pairing?extenderSerial={3}";

    String GET_VALID = "{0}/api/{1}/account/address";
    String GET_FOR_YOU_CARDS_END_POINT = "{0}/api/{1}/pokerFace/{2}/theFlop";
    String POST_CHECK_IS_WORD_DIRTY = "{0}/api/{1}/pokerFace/isDirty";
    String POST_SHORTCUTS_DATA = "{0}/api/{1}/pokerFace/{2}/dashboard";

    /**
     * 999 lies outside the HTTP status range of 100 to 599, so it cannot match a real response
     * code.
     */
    int HTTP_UNKNWN_CODE = 999;
    /**
     * The pause templates put a duration in query slot {4}. Among the prioritize templates, only
     * the first has /pc/ in its path, and only the last takes a duration.
     */
    String POST_APP_REFRESH_DEVICE_PAUSE = "{0}/api/{1}/pokerFace/{2}/pc/devices/{3}/pause?duration={4}";
    String POST_APP_REFRESH_DEVICE_BLOCK = "{0}/api/{1}/pokerFace/{2}/pc/devices/{3}/block";
    String POST_APP_REFRESH_DEVICE_PRIORITIZE = "{0}/api/{1}/pokerFace/{2}/pc/devices/{3}/prioritize";
    String POST_APP_REFRESH_DEVICE_PRIORITIZE2 = "{0}/api/{1}/pokerFace/{2}/devices/{3}/prioritize";
    String POST_APP_REFRESH_DEVICE_PRIORITIZE2_WITH_DURATION = "{0}/api/{1}/pokerFace/{2}/devices/{3}/prioritize?duration={4}";
    String GET_APP_REFRESH_ALL_PROFILE = "{0}/api/{1}/pokerFace/{2}/pc/profiles";
    String GET_APP_REFRESH_ENABLE_PROFILES = "{0}/api/{1}/pokerFace/{2}/pc/enable";
    String GET_APP_REFRESH_PROFILE_DELETE = "{0}/api/{1}/pokerFace/{2}/pc/profile/{3}/delete";
    String POST_APP_REFRESH_PROFILE_CREATE = "{0}/api/{1}/pokerFace/{2}/pc/profile";
    String POST_APP_REFRESH_PROFILE_EDIT = "{0}/api/{1}/pokerFace/{2}/pc/profile/{3}";
    String POST_APP_REFRESH_PROFILE_PAUSE = "{0}/api/{1}/pokerFace/{2}/pc/profile/{3}/pause?duration={4}";
    String GET_APP_REFRESH_DEVICES_END_POINT = "{0}/api/{1}/pokerFace/{2}/river";
    String GET_APP_REFRESH_NOTIFICATIONS_LIST = "{0}/api/{1}/bdn/{2}/notifications";
    String POST_APP_REFRESH_NOTIFICATION_MARK_VISITED = "{0}/api/{1}/account/preferences/lastMessageCenterAccess";
    String POST_SWITCH_DEAFULT_BAN_ACCOUNT = "{0}/api/{1}/account/preferences";
    String POST_PUSH_NOTIFICATION_PREFERENCES = "{0}/api/{1}/notification/preferences";
    String POST_APP_REFRESH_NOTIFICATION_REMOVE_BOOKMARK = "{0}/api/{1}/bdn/{2}/notifications/{3}/unbookmark";
    String POST_APP_REFRESH_NOTIFICATION_ADD_BOOKMARK = "{0}/api/{1}/bdn/{2}/notifications/{3}/bookmark";
    String POST_APP_REFRESH_NOTIFICATION_MARK_INDIVIDUAL_READ = "{0}/api/{1}/bdn/{2}/notifications/{3}/read";
    String POST_APP_REFRESH_IOT = "{0}/api/{1}/bdn/account/activate";
    String POST_DELETE_MESSAGE = "{0}/api/{1}/bdn/{2}/notifications/{3}/delete";
    String POST_APP_REFRESH_NOTIFICATION_ADD_EXCLUSION = "{0}/api/{1}/bdn/{2}/exclusions/{3}";
    /**
     * Same text as POST_COMBINE_WIFI, so both produce the same URL for the same arguments.
     */
    String POST_APP_REFRESH_COMBINE_SSID = "{0}/api/{1}/pokerFace/{2}/networks/wifi/combined";
    String GET_APP_REFRESH_STATUS_END_POINT = "{0}/api/{1}/pokerFace/{2}/turn";
    String POST_RESTORE_CUSTOM_SETTINGS = "{0}/api/{1}/cpe/{2}/restore";
    String POST_RESTORE_CUSTOM_RESET_ISRESTORE = "{0}/api/{1}/cpe/{2}/restoreEvent";
    String POST_PROFILE_INTERNET_ACCESS = "{0}/api/{1}/cpe/{2}/profile/enable";
    String POST_APP_REFRESH_FOR_YOU_FIX_IT = "{0}/api/{1}/pokerFace/{2}/forYouCard/{3}";
    String POST_ADVANCE_SECURITY_DEACTIVATE = "{0}/api/{1}/pokerFace/{2}/iotSecurity/enabled/{3}";
    String POST_ADVANCE_SECURITY_CANCEL = "{0}/api/{1}/bdn/{2}/account/advanceSecurity/remove";
    String POST_DEVICE_SETTINGS_NETWORK_ACCESS = "{0}/api/{1}/cpe/{2}/devices/{3}/networkAccess";
    String POST_BREACH_DETAILS = "{0}/api/{1}/bdn/identityManagementEvents";
    String GET_EXTENDER_AUTO_CONNECT_STATE = "{0}/api/{1}/pokerFace/devices/pairPreCheck";
    String PUT_EXTENDER_AUTO_CONNECT = "{0}/api/{1}/pokerFace/{2}/devices/extender";
    String GET_EXTENDER_REBOOT_STATUS = "{0}/api/{1}/pokerFace/{2}/devices/{3}/status";
    String POST_DEVICE_SECURITY_SCAN = "{0}/api/{1}/bdn/{2}/devices/{3}/scan";
    String POST_ADVANCE_TC_ACCEPT = "{0}/api/{1}/bdn/{2}/documents/advanceSecurityTandC";
    String POST_ADVANCE_ACTIVATE = "{0}/api/{1}/bdn/{2}/account/advanceSecurity/activate";
    String POST_ADVANCE_ACTIVATE_COMBO = "{0}/api/{1}/bdn/{2}/account/iotAndAdvanceSecurity/activate";

    String POST_CANCEL_EXTENDERS = "{0}/api/{1}/ordering/removeWifiAndExtenders";
    String POST_SCHEDULE_PROFILE = "{0}/api/{1}/cpe/{2}/profiles/{3}/schedule";
    String POST_CONTENT_RESTRICTION_PROFILE = "{0}/api/{1}/cpe/{2}/profiles/{3}/categories";
    String POST_CREATE_PROFILE = "{0}/api/{1}/cpe/{2}/profile/";
    String POST_SUBMIT_FEEDBACK = "{0}/api/{1}/diagnostics/feedback";

    /**
     * COOKIE is the header name. Its value is READ_ONLY_TOKEN followed by the token, and that
     * prefix already carries the equals sign.
     */
    String COOKIE = "Cookie";
    String READ_ONLY_TOKEN = "readOnlyToken=";

    String GET_WBB_BEGIN_INSTALL = "{0}/api/{1}/wbb/gateway/installation/beginInstall";
    String GET_WBB_CONTINUE_INSTALL = "{0}/api/{1}/wbb/gateway/installation/continueInstall";

    String LABEL_ATTRIBUTES = "attributes";

    /**
     * Build type names compared as exact uppercase text.
     */
    String BUILD_TYPE_PRD = "PRD";
    String BUILD_TYPE_PRD_BETA = "PRD_BETA";
    String BUILD_TYPE_QA0 = "QA0";
    String BUILD_TYPE_DEV = "DEV";
    String BUILD_TYPE_EMPTY = "EMPTY";
    String BUILD_TYPE_FAKE = "FAKE";


    String TGUARD_APPID_STAGE = "YOUR_TGUARD_APPID_STAGE";
    String TGUARD_APPID_PRD = "YOUR_TGUARD_APPID_PRD";

    /**
     * Only the string value takes part in comparisons, and it does not always match the name
     * suffix: _203_200 holds "203.2", and _403_250 holds "403.25", which is not equal to
     * AUTH_ERROR_CODE_403_250's "403.250".
     */
    String TGUARD_ERROR_CODE_201_000 					= "201";
    String TGUARD_ERROR_CODE_201_100 					= "201.1";
    String TGUARD_ERROR_CODE_202_000 					= "202";
    String TGUARD_ERROR_CODE_203_200 					= "203.2";
    String TGUARD_ERROR_CODE_203_300 					= "203.3";
    String TGUARD_ERROR_CODE_205_100 					= "205.1";
    String TGUARD_ERROR_CODE_205_200 					= "205.2";
    String TGUARD_ERROR_CODE_205_400 					= "205.4";
    String TGUARD_ERROR_CODE_300_000 					= "300";
    String TGUARD_ERROR_CODE_403_250 					= "403.25";
    String TGUARD_ERROR_CODE_900_000 					= "900";
    String TGUARD_ERROR_CODE_905_000 					= "905";
    String TGUARD_ERROR_CODE_GENERIC 					= "";



    /**
     * Auth codes keep three digits after the dot, so "403.100" and "403.1" are different strings.
     */
    String AUTH_ERROR_CODE_403_100 						= "403.100";
    String AUTH_ERROR_CODE_403_101 						= "403.101";
    String AUTH_ERROR_CODE_403_250 						= "403.250";
    String AUTH_ERROR_CODE_403_303 						= "403.303";
    String AUTH_ERROR_CODE_403_304 						= "403.304";
    String AUTH_ERROR_CODE_403_305 						= "403.305";
    String AUTH_ERROR_CODE_403_400 						= "403.400";
    String AUTH_ERROR_CODE_403_401 						= "403.401";
    String AUTH_ERROR_CODE_403_402 						= "403.402";
    String AUTH_ERROR_CODE_403_547 						= "403.547";
    String AUTH_ERROR_CODE_403_548 						= "403.548";
    String AUTH_ERROR_CODE_403_800 						= "403.800";
    String AUTH_ERROR_CODE_403_801 						= "403.801";
    String AUTH_ERROR_CODE_403_802 						= "403.802";
    String AUTH_ERROR_CODE_403_804 						= "403.804";

    String BAN = "BAN";
    /**
     * Begins with ?, so it fits only a URL with no query yet, such as a formatted AUTH_URL.
     */
    String AUTH_URL_PARAMETER_FIRST_LOGIN = "?ftl=true";
    String ACTIVATED = "ACTIVATED";
    String MOBILE_STATUS_SUSPENDED = "Suspended";

    String CGW = "CGW";
    String SHM = "SHM";
    String RRS = "rrs";

    String TESTING = "TESTING";
    /**
     * Lowercase status values matched as exact text, so "Up" does not equal BD_SERVICE_STATUS_UP.
     */
    String BD_SERVICE_STATUS_INITIALIZING = "initializing";
    String BD_SERVICE_STATUS_UP = "up";

}
