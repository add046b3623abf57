package com.att.shm.helpers;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.att.astb.lib.login.AuthnContext;
import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.newco.core.pojo.ChatAgentStatusPojo;
import com.att.newco.core.pojo.DeviceSpeedTestInfo;
import com.att.newco.core.pojo.DiagnosticsConfig;
import com.att.newco.core.pojo.DomainConfigPojo;
import com.att.newco.core.pojo.Exclusion;
import com.att.newco.core.pojo.ForYouCardConfigExtrasInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.ProfileConfigPojo;
import com.att.newco.core.pojo.RgSpeedTestData;
import com.att.newco.core.pojo.ScantoolConfigExtenderRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigStepsInfo;
import com.att.newco.core.pojo.ServiceRate;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfoWrapper;
import com.att.newco.core.pojo.TechSeeAPIResponsePojo;
import com.att.newco.core.pojo.VideoLibraryPojo;
import com.att.newco.core.pojo.WbbInstallData;
import com.att.newco.core.pojo.WifiOptimizationPojo;
import com.att.newco.core.pojo.WifiUsageInfo;
import com.att.newco.core.pojo.WifiUsageSummary;
import com.att.shm.adapters.foryou.CardFragmentAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App Singleton to use across the app to store data that needs to live for the duration of app use.
 */
public class AppSingleton {

    /* Single instance of app and a class for performing Singleton management */
    private static volatile AppSingleton appSingleton;

    // launch via assistant nav indicator
    private boolean shouldAutoStartFeature = false;
    // return to assistant nav indicator
    private boolean shouldReturnToAssistant = false;
    // launch via assistant iFlow key indicator
    private boolean isAssistantIFlowKeyLaunch = false;
    // iFlow&App Customize result passed from iFlow.
    private String assistantFlowResult = "";

    private String assistantSilentInputManualAppNav = "";
    //Lookup key used to fetch Locale from locale Lookup table
    private String assistantLookupKey = "";
    /* Store user credentials */
    private Credential credential;

    /* Stores the client service object for the HTTP requests */
    private AppNetworkServiceImpl client;

    /* Stores a list of available locations for devices */
    private LinkedHashMap<String, String> deviceLocations;

    /* Tracks splash screen animation state */
    private boolean isSplashAnimationRunning = false;

    /* tracks if speed test was run during current run of AHS app */
    private boolean isSpeedTestRunThisSession = false;

    // store the config
    private ScantoolConfigStepsInfo scantoolConfigInfo;

    // Store Youtube API Key
    private String YOUTUBE_API_KEY = "";

    // Store SmartStreets API Key
    private String SS_API_KEY = "";

    public BackupPhoneDevice backupPhoneDevice;
    private SpeedTestInfoWrapper speedTestInfoResults;
    private SpeedTestInfoWrapper speedTestInfoWrapperInterimResults;

    /* Store the Firebase registration token */
    private String firebaseRegistrationToken = "";

    /**
     * Starts false and changes only through setCSIFlow.
     */
    public boolean isCSIFlow() {
        return isCSIFlow;
    }

    private boolean isCSIFlow = false;//set true for CSI Flow
    public boolean isAddExtenderInstallFlow() {
        return isAddExtenderInstallFlow;
    }

    // set true for add extender flow
    private boolean isAddExtenderInstallFlow = false;

    public boolean isExtenderInstallFlow() {
        return isExtenderInstallFlow;
    }


    private boolean isIotStatusTaskRunning = false;

    // set true for extender install flow
    private boolean isExtenderInstallFlow = false;
    /**
     * Unlike the other flags in this class, this one starts true.
     */
    private boolean isRefreshSpeedTestLink=true;

    /**
     * 0 means no start time has been recorded. The setters store any value they are given without
     * range checks.
     */
    private long basicSecurityInstallStartTime = 0L;
    private long securityInstallOrCancelStartTime = 0L;

    private boolean isRefreshMessageCenterForSecurityStateChange = false;

    /* Store Scantool Config for RSSI Look up */
    private ScantoolConfigRssiLookupInfo scantoolConfigRssiLookupInfo;

    /* Store Scantool Config  for Extender RSSI Look up */
    private ScantoolConfigExtenderRssiLookupInfo scantoolConfigExtenderRssiLookupInfo;

    /**
     * -1 is both the starting value and the value normalizeInstance writes back before dropping
     * the instance.
     */
    private int lastStateApiStatus = -1;
    private SpeedTestHistoryPojo latestSpeedTest;

    private WbbInstallData wbbInstallData = null;


    /**
     * Starts as a non-null empty object, but normalizeInstance sets it to null on the instance it
     * drops. Code that holds that old instance must allow for null.
     */
    private AppRefreshStatusInfo lastAppRefreshStatusCall = new AppRefreshStatusInfo();
    private boolean isChatAPIAuthenticated = false;
    private ChatAgentStatusPojo chatAgentStatus;
    private boolean isChatInitiated = false;
    /**
     * Chat starts minimized; the assistant below also starts minimized.
     */
    private boolean isChatMinimized = true;

    private boolean isAssistantMinimized = true;
    // save assistant chat ID if assistant is in State when Extender navigation occurs
    private String assistantChatID = null;
    private boolean isAssistantInitialized = false;
    private long assistantLastResponseTime = 0;
    /**
     * Public flags like this one have no setter and are not reset one by one on logout. They
     * return to false only because normalizeInstance drops the whole instance.
     */
    public boolean isGuestModeOn = false;

    private String LastDeviceFetchedTime = "";


    /* location permission handler that tracks and manages the variuos location services enablings */
    private LocationPermissionHandler locationPermissionHandler = new LocationPermissionHandler();

    private boolean isAssistantPlayingFullScreenYT = false;
    private boolean isLogOut = false;

    //Store latest SpeedTest information
    private DeviceSpeedTestInfo deviceSpeedTestInfo;

    /* tracks if app is navigating from Assistant Launch for WiFi CC */
    private boolean navigateFromControlCenter = false;
    private boolean navigateFromShortcut = false;
    private boolean navigateFromWifiCoverageCard = false;

    /*Store the app refresh devices response*/
    private AppRefreshDevicesWrapper appRefreshDevicesInfo = null;
    public boolean isGuestModeDeepLinkInstall = false;
    private DomainConfigPojo domainConfigPojo = null;
    private ProfileConfigPojo profileConfigPojo = null;
    private DiagnosticsConfig diagnosticsConfig = null;
    private String tempGuestSSID = "";

    /* This AsyncTask performs the calls to retrieve the device list. It is kept so that it can be cancelled when needed */
    public GetAppRefreshDevicesCallAsyncTask appRefreshDevicesCallAsyncTask;

    /* This AsyncTask performs the calls to retrieve the LightFlop. */
    public GetLightFlop lightFlop;

    /* This AsyncTask performs the calls to retrieve the App Refresh FLOP. It is kept so that it can be cancelled when needed */
    public GetAppRefreshFlopAsyncTask appRefreshFlopAsyncTask;

    /* This AsyncTask performs the calls to retrieve the Notifications. It is kept so that it can be cancelled when needed */
    public GetNotificationsListAsyncTask notificationsListAsyncTask;

    /* This AsyncTasks performs the calls to update the security installation status. */
    public PostIotActivateSecurityAsyncTask installSecurityChecker;

    /**
     * A boxed Integer starting at 0 and written directly, since it is public and has no setter.
     */
    public Integer thirdPartyEapFailed = 0;
    public boolean feedBackEvent = false;
    // tracks if app outage modal is already shown during the session
    private boolean outageModalShownOnSameSession=false;


    private ArrayList<Exclusion> alIoTExclusions;

    private Map<String, RgSpeedTestData> rgSpeedTestInfo;

    /**
     * Authentication credential object that stores the authentication information related to users
     */
    public AuthnContext authnContext;

    // define the card adapter
    private CardFragmentAdapter cardFragmentAdapter;

    private ForYouCardConfigExtrasInfo shipmentDeliveryInfo;
    private ForYouCardsAPIPojo forYouCardsAPIPojo;

    // tracks if post-install redirection is ongoing
    private boolean installFlowRedirectFlag = false;

    // tracks if the user registration is happening the first time at the app launch
    private boolean isNewUserRegistration = false;

    // tracks if the user is in LSRG flow
    private boolean isLsRgFlow = false;

    // tracks if refresh of forYou cards is done through shortcuts
    private boolean refreshForYouForShortcuts = false;


    /**Wifi Usage Summary- for smart homes */
    private WifiUsageSummary wifiUsageSummary = null;
    private WifiUsageInfo wifiUsageInfo = null;
    private boolean is24HoursDataUsage = false;

    public ArrayList<ServiceRate> serviceRates;
    private AppRefreshNotificationListWrapperPojo appRefreshNotificationList;

    public boolean canceledExtender;
    private VideoLibraryPojo videoLibraryPojo;

    //tracks if assurion CC stream is ongoing
    public boolean assurionTechMode = false;

    // datamodel for Wifi optimization card
    private WifiOptimizationPojo wifiOptimizationPojo;


    private boolean exit = false;
    private boolean redOrYellowSignal = false;
    private String guestModeSrno = "";
    private TechSeeAPIResponsePojo techSeeAPIResponse;

    private boolean isWifiPersonalizationForYou = false;
    private boolean showToolTip = false;


    /**
     * Definition of the constructor as private to prevent other instantiations
     */
    private AppSingleton() {

    }

    /**
     * Returns the single instance of the app
     *
     * @return - App singleton to use in the app
     */
    public static AppSingleton getInstance() {

        // Checks if the app instance has already been resolved
        if (appSingleton == null) {

            /* Creates only one instance in the case of multi-threaded architecture */
            synchronized (AppSingleton.class) {

                // Checked again inside the lock because another thread may have created the
                // instance between the unlocked check and entering the synchronized block. Without
                // this second check two instances could be built, and state written to the first
                // would be lost.
                if (appSingleton == null) {

                    /* creates a new instance */
                    AppSingleton instance = new AppSingleton();
                    // Every new instance, including the one built after normalizeInstance, starts
                    // with a default Credential made from these arguments. So getCredential() is
                    // non-null until a caller sets it otherwise.
                    instance.setCredential(new Credential("PRD", "", "", false));
                    appSingleton = instance;

                }

            }

        }

        // After normalizeInstance, the next call returns a brand-new instance with every field
        // back at its default. A reference held from before logout does not follow the switch.
        return appSingleton;

    }



    public String getTempGuestSSID() {
        return tempGuestSSID;
    }

    public void setTempGuestSSID(String strTemporaryGuestSSID) {
        this.tempGuestSSID = strTemporaryGuestSSID;
    }



    /**
     * @return true if the user registration is happening the first time
     */
    public boolean isNewUserRegistration() {
        return isNewUserRegistration;
    }

    /**
     * @param newUserRegistration sets true if the user registration is happening the first time
     */
    public void setNewUserRegistration(boolean newUserRegistration) {
        isNewUserRegistration = newUserRegistration;
    }


    /**
     * Checks if speed test was run during this session
     *
     * @return - boolean indicator
     */
    public boolean isSpeedTestRunThisSession() {
        return isSpeedTestRunThisSession;
    }

    /**
     * Sets the speed test session trigger indicator
     *
     * @param speedTestRunThisSession - set speed test boolean indicator value
     */
    public void setSpeedTestRunThisSession(boolean speedTestRunThisSession) {
        isSpeedTestRunThisSession = speedTestRunThisSession;
    }

    /**
     * Gets the splash screen animation tracking state
     *
     * @return boolean indicating if splash screen animation is running
     */
    public boolean isSplashAnimationRunning() {
        return isSplashAnimationRunning;
    }

    /**
     * Sets the splash screen animation tracking states
     *
     * @param splashAnimationRunning boolean indicating if splash screen animation is running
     */
    public void setSplashAnimationRunning(boolean splashAnimationRunning) {
        isSplashAnimationRunning = splashAnimationRunning;
    }

    /**
     * Gets the app location permission handler that handles the location permissions from various activities
     *
     * @return - Location permission handler
     */
    public LocationPermissionHandler getLocationPermissionHandler() {
        return locationPermissionHandler;
    }

    /**
     * May be null until set. Unlike the interim results getter below, this one never creates a
     * wrapper.
     */
    public SpeedTestInfoWrapper getSpeedTestInfoResults() {
        return speedTestInfoResults;
    }

    public void setSpeedTestInfoResults(SpeedTestInfoWrapper speedTestInfoResults) {
        this.speedTestInfoResults = speedTestInfoResults;
    }


    public SpeedTestInfoWrapper getSpeedTestInfoWrapperInterimResults() {
        // Created on first access, so callers always get a non-null wrapper. Setting null through
        // the setter makes the next call create a fresh, empty one, which drops any interim values
        // held before.
        if (speedTestInfoWrapperInterimResults == null) {
            speedTestInfoWrapperInterimResults = new SpeedTestInfoWrapper();
        }
        return speedTestInfoWrapperInterimResults;
    }

    public void setSpeedTestInfoWrapperInterimResults(SpeedTestInfoWrapper speedTestInfoWrapperInterimResults) {
        this.speedTestInfoWrapperInterimResults = speedTestInfoWrapperInterimResults;
    }


    public DeviceSpeedTestInfo getDeviceSpeedTestInfo() {
        return deviceSpeedTestInfo;
    }

    public void setDeviceSpeedTestInfo(DeviceSpeedTestInfo deviceSpeedTestInfo) {
        this.deviceSpeedTestInfo = deviceSpeedTestInfo;
    }

    public String getFirebaseRegistrationToken() {
        return firebaseRegistrationToken;
    }

    public void setFirebaseRegistrationToken(String firebaseRegistrationToken) {
        this.firebaseRegistrationToken = firebaseRegistrationToken;
    }

    /**
     * Nothing in this class fills this value. It holds only what setYOUTUBE_API_KEY last stored.
     */
    public String getYOUTUBE_API_KEY() {
        return YOUTUBE_API_KEY;
    }

    public void setYOUTUBE_API_KEY(String YOUTUBE_API_KEY) {
        this.YOUTUBE_API_KEY = YOUTUBE_API_KEY;
    }

    /**
     * Returns the value stored through setSmartStreetsAPIKEY. Nothing else in this class writes
     * it.
     */
    public String getSmartStreetsAPIKEY() {
        return SS_API_KEY;
    }

    public void setSmartStreetsAPIKEY(String smartStreetsApiKey) {
        this.SS_API_KEY = smartStreetsApiKey;
    }

    public ScantoolConfigStepsInfo getScantoolConfigStepsInfo() {
        return scantoolConfigInfo;
    }

    public void setScantoolConfigInfo(ScantoolConfigStepsInfo scantoolConfigInfo) {
        this.scantoolConfigInfo = scantoolConfigInfo;
    }

    public ScantoolConfigRssiLookupInfo getScantoolConfigRssiLookupInfo() {
        return scantoolConfigRssiLookupInfo;
    }

    public void setScantoolConfigRssiLookupInfo(ScantoolConfigRssiLookupInfo scantoolConfigRssiLookupInfo) {
        this.scantoolConfigRssiLookupInfo = scantoolConfigRssiLookupInfo;
    }

    public ScantoolConfigExtenderRssiLookupInfo getScantoolConfigExtenderRssiLookupInfo() {
        return scantoolConfigExtenderRssiLookupInfo;
    }

    public void setScantoolConfigExtenderRssiLookupInfo(ScantoolConfigExtenderRssiLookupInfo scantoolConfigExtenderRssiLookupInfo) {
        this.scantoolConfigExtenderRssiLookupInfo = scantoolConfigExtenderRssiLookupInfo;
    }

    /**
     * Null on every new instance, including the one created after normalizeInstance, until
     * setNetworkService is called again. normalizeInstance checks for null before using it.
     */
    public AppNetworkServiceImpl getNetworkService() {
        return client;
    }

    public synchronized void setNetworkService(AppNetworkServiceImpl client) {
        this.client = client;
    }

    public int getLastStateApiStatus() {
        return lastStateApiStatus;
    }

    public void setLastStateApiStatus(int lastStateApiStatus) {
        this.lastStateApiStatus = lastStateApiStatus;
    }

    /**
     * May return null after normalizeInstance, even though a new instance starts with a non-null
     * value.
     */
    public AppRefreshStatusInfo getLastAppRefreshStatusCall() {
        return lastAppRefreshStatusCall;
    }

    public void setLastAppRefreshStatusCall(AppRefreshStatusInfo lastAppRefreshStatusCall) {
        this.lastAppRefreshStatusCall = lastAppRefreshStatusCall;
    }

    public boolean isChatAPIAuthenticated() {
        return isChatAPIAuthenticated;
    }

    public void setChatAPIAuthenticated(boolean chatAPIAuthenticated) {
        isChatAPIAuthenticated = chatAPIAuthenticated;
    }

    public ChatAgentStatusPojo getChatAgentStatus() {
        return chatAgentStatus;
    }

    public void setChatAgentStatus(ChatAgentStatusPojo chatAgentStatus) {
        this.chatAgentStatus = chatAgentStatus;
    }

    public boolean isChatInitiated() {
        return isChatInitiated;
    }

    public void setChatInitiated(boolean chatInitiated) {
        isChatInitiated = chatInitiated;
    }

    public boolean isChatMinimized() {
        return isChatMinimized;
    }

    public void setChatMinimized(boolean chatMinimized) {
        isChatMinimized = chatMinimized;
    }

    public boolean isAssistantMinimized() {
        return isAssistantMinimized;
    }

    public void setAssistantMinimized(boolean assistantMinimized) {
        isAssistantMinimized = assistantMinimized;
    }


    public String getAssistantChatID() {
        return assistantChatID;
    }

    public void setAssistantChatID(String assistantChatID) {
        this.assistantChatID = assistantChatID;
    }

    public boolean isAssistantInitialized() {
        return isAssistantInitialized;
    }

    public void setAssistantInitialized(boolean assistantInitialized) {
        isAssistantInitialized = assistantInitialized;
    }

    public boolean shouldReturnToAssistant() {
        return shouldReturnToAssistant;
    }

    public void setShouldReturnToAssistant(boolean shouldReturnToAssistant) {
        this.shouldReturnToAssistant = shouldReturnToAssistant;
    }

    public boolean shouldNavigateFromControlCenter() {
        return navigateFromControlCenter;
    }

    public void setNavigateFromControlCenter(boolean navigateFromControlCenter) {
        this.navigateFromControlCenter = navigateFromControlCenter;
    }

    public boolean shouldNavigateFromShortcut() {
        return navigateFromShortcut;
    }

    public void setNavigateFromShortcut(boolean navigateFromShortcut) {
        this.navigateFromShortcut = navigateFromShortcut;
    }


    public boolean shouldNavigateFromWifiCoverageCard() {
        return navigateFromWifiCoverageCard;
    }

    public void setNavigateFromWifiCoverageCard(boolean navigateFromWifiCoverageCard) {
        this.navigateFromWifiCoverageCard = navigateFromWifiCoverageCard;
    }

    public boolean shouldAutoStartFeature() {
        return shouldAutoStartFeature;
    }

    public void setShouldAutoStartFeature(boolean shouldAutoStartFeature) {
        this.shouldAutoStartFeature = shouldAutoStartFeature;
    }

    public String getAssistantFlowResult() {
        return assistantFlowResult;
    }

    public void setAssistantFlowResult(String assistantFlowResult) {
        this.assistantFlowResult = assistantFlowResult;
    }

    public String getAssistantSilentInputManualAppNav() {
        return assistantSilentInputManualAppNav;
    }

    public void setAssistantSilentInputManualAppNav(String assistantSilentInputManualAppNav) {
        this.assistantSilentInputManualAppNav = assistantSilentInputManualAppNav;
    }


    public boolean isAssistantIFlowKeyLaunch() {
        return isAssistantIFlowKeyLaunch;
    }

    public void setAssistantIFlowKeyLaunch(boolean assistantIFlowKeyLaunch) {
        isAssistantIFlowKeyLaunch = assistantIFlowKeyLaunch;
    }

    public String getAssistantLookupKey() {
        return assistantLookupKey;
    }

    public void setAssistantLookupKey(String assistantLookupKey) {
        this.assistantLookupKey = assistantLookupKey;
    }


    public long getAssistantLastResponseTime() {
        return assistantLastResponseTime;
    }

    public void setAssistantLastResponseTime(long assistantLastResponseTime) {
        this.assistantLastResponseTime = assistantLastResponseTime;
    }


    public boolean isAssistantPlayingFullScreenYT() {
        return isAssistantPlayingFullScreenYT;
    }

    public void setAssistantPlayingFullScreenYT(boolean assistantPlayingFullScreenYT) {
        isAssistantPlayingFullScreenYT = assistantPlayingFullScreenYT;
    }


    /**
     * Holds whatever text the caller last set, starting as an empty string; it is not parsed here.
     */
    public String getLastDeviceFetchedTime() {
        return LastDeviceFetchedTime;
    }

    public void setLastDeviceFetchedTime(String lastDeviceFetchedTime) {
        LastDeviceFetchedTime = lastDeviceFetchedTime;
    }

    public SpeedTestHistoryPojo getLatestSpeedTest() {
        return latestSpeedTest;
    }

    public void setLatestSpeedTest(SpeedTestHistoryPojo latestSpeedTest) {
        this.latestSpeedTest = latestSpeedTest;
    }


    /**
     * Non-null on a fresh instance because getInstance installs a default credential. It becomes
     * null only if a caller passes null to setCredential.
     */
    public Credential getCredential() {
        return credential;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    /**
     * Normalization of the single instance on log out.
     */
    public void normalizeInstance(boolean shallClearCookies) {

        // Each tracked task is cancelled only if it exists and has not reached FINISHED. Tasks
        // that are null or already done are skipped. cancel(true) passes true so a running call
        // may be interrupted.
        if (appRefreshDevicesCallAsyncTask != null && appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED)
            appRefreshDevicesCallAsyncTask.cancel(true);


        if (appRefreshFlopAsyncTask != null && appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED)
            appRefreshFlopAsyncTask.cancel(true);


        if (notificationsListAsyncTask != null && notificationsListAsyncTask.getStatus() != AsynCallable.Status.FINISHED)
            notificationsListAsyncTask.cancel(true);

        // Cookies are removed only when the caller asks for it and both the network service and
        // its cookie store exist. In every other case the stored cookies are left untouched.
        if (shallClearCookies && getNetworkService() != null && getNetworkService().getPersistentCookieStore() != null)
            getNetworkService().getPersistentCookieStore().removeAll();

        // These resets apply to the instance being dropped. Code that kept a reference to it
        // across logout still sees that object, now with lastAppRefreshStatusCall set to null. A
        // new instance starts with a non-null default instead.
        this.lastStateApiStatus = -1;
        this.lastAppRefreshStatusCall = null;
        /* Clears the instance so the next getInstance() call creates a new one */
        appSingleton = null;


    }

    public LinkedHashMap<String, String> getDeviceLocations() {
        // May be null until setDeviceLocations is called. The map is kept by reference, and its
        // insertion order is preserved because it is a LinkedHashMap.
        return deviceLocations;
    }

    public void setDeviceLocations(LinkedHashMap<String, String> deviceLocations) {
        this.deviceLocations = deviceLocations;
    }

    public DiagnosticsConfig getDiagnosticsConfig() {
        return diagnosticsConfig;
    }

    public void setDiagnosticsConfig(DiagnosticsConfig diagnosticsConfig) {
        this.diagnosticsConfig = diagnosticsConfig;
    }


    public DomainConfigPojo getDomainConfigPojo() {
        return domainConfigPojo;
    }

    /**
     * Copies the "url" and "phone" entries of the extender ordering map into their own fields
     * before storing, so readers can use the getters instead of searching the map. Keys must match
     * exactly, including case, and any other keys are ignored. If a key is absent, its field keeps
     * whatever value the object already had. A null config, or one with a null map, is stored as
     * given.
     */
    public void setDomainConfigPojo(DomainConfigPojo domainConfigPojo) {
        if (domainConfigPojo != null && domainConfigPojo.getExtenderOrdering() != null) {
            for (Map.Entry<String, String> entry : domainConfigPojo.getExtenderOrdering().entrySet()) {
                if (entry.getKey().equals("url")) {
                    domainConfigPojo.setExtenderOrderingUrl(entry.getValue());
                }
                if (entry.getKey().equals("phone")) {
                    domainConfigPojo.setExtenderOrderingPhoneNo(entry.getValue());
                }
            }
        }
        this.domainConfigPojo = domainConfigPojo;
    }


    public ProfileConfigPojo getProfileConfigPojo() {
        return profileConfigPojo;
    }

    public void setProfileConfigPojo(ProfileConfigPojo profileConfigPojo) {
        this.profileConfigPojo = profileConfigPojo;
    }

    public boolean isAccessibilityEnabled(Context context) {
        // Reports only whether touch exploration is on, not whether any accessibility service is
        // running. The context must be able to supply the accessibility system service.
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am.isTouchExplorationEnabled();
    }

    public ForYouCardConfigExtrasInfo getShipmentDeliveryInfo() {
        return shipmentDeliveryInfo;
    }

    public void setShipmentDeliveryInfo(ForYouCardConfigExtrasInfo shipmentDeliveryInfo) {
        // A null flow type is replaced with "" so later readers can compare it without a null
        // check. This changes the object the caller passed in, not a copy.
        if (shipmentDeliveryInfo != null && shipmentDeliveryInfo.getFlowType() == null) {
            shipmentDeliveryInfo.setFlowType("");
        }
        this.shipmentDeliveryInfo = shipmentDeliveryInfo;
        // Runs only while the current activity exists and is neither finishing nor destroyed,
        // because that activity is passed into the call. A null info value is passed on as well.
        // With no live activity the value is only stored.
        if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
            Utility.Companion.getInstance().swapHybridSerial(shipmentDeliveryInfo, App.activity);
        }
    }


    public ForYouCardsAPIPojo getForYouCardsAPIPojo() {
        return forYouCardsAPIPojo;
    }

    public void setForYouCardsAPIPojo(ForYouCardsAPIPojo forYouCardsAPIPojo) {
        this.forYouCardsAPIPojo = forYouCardsAPIPojo;
    }


    /**
     * Keeps the adapter object itself for the life of this instance. It is replaced only through
     * the setter or by dropping the instance.
     */
    public CardFragmentAdapter getCardFragmentAdapter() {
        return cardFragmentAdapter;
    }

    public void setCardFragmentAdapter(CardFragmentAdapter cardFragmentAdapter) {
        this.cardFragmentAdapter = cardFragmentAdapter;
    }


    public AppRefreshDevicesWrapper getAppRefreshDevicesInfo() {
        return appRefreshDevicesInfo;
    }


    /**
     * Both getAllDevicesFromAllProfiles and getAllCellularsFromAllProfiles read this object on
     * every call, with no cached copy. A new value here changes their next result, and null makes
     * them return empty sets.
     */
    public void setAppRefreshDevicesInfo(AppRefreshDevicesWrapper appRefreshDevicesInfo) {
        this.appRefreshDevicesInfo = appRefreshDevicesInfo;
    }

    public WifiUsageInfo getWifiUsageInfo() {
        return wifiUsageInfo;
    }

    public void setWifiUsageInfo(WifiUsageInfo wifiUsageInfo) {
        this.wifiUsageInfo = wifiUsageInfo;
    }

    public boolean has24HoursDataUsage() {
        return is24HoursDataUsage;
    }

    public void set24HoursDataUsage(boolean is24HoursDataUsage) {
        // Stores the flag read back by has24HoursDataUsage. It starts false.
        this.is24HoursDataUsage = is24HoursDataUsage;
    }


    /**
     * IDs are upper-cased before insertion, so a device listed in several profiles or in differing
     * case counts once; for example "ab12" and "AB12" give a single entry. A new set is built on
     * every call. When there is no device data or no profiles, the result is empty, never null.
     * Profiles whose device list is null are skipped.
     */
    public HashSet<String> getAllDevicesFromAllProfiles() {
        HashSet<String> allDevices = new HashSet<>();

        if (appRefreshDevicesInfo != null && appRefreshDevicesInfo.getProfiles() != null) {
            for (AppRefreshProfilesPOJO profilesPOJO : appRefreshDevicesInfo.getProfiles()) {
                if (profilesPOJO.getDevices() != null) {
                    for (String validIotDeviceId : profilesPOJO.getDevices()) {
                        allDevices.add(validIotDeviceId.toUpperCase());
                    }
                }
            }
        }
        return allDevices;
    }
    /**
     * Same rules as getAllDevicesFromAllProfiles, applied to each profile's cellular device list:
     * IDs are upper-cased and duplicates collapse. The result is empty, never null, when there is
     * nothing to read.
     */
    public HashSet<String> getAllCellularsFromAllProfiles() {
        HashSet<String> allCellulars = new HashSet<>();

        if (appRefreshDevicesInfo != null && appRefreshDevicesInfo.getProfiles() != null) {
            for (AppRefreshProfilesPOJO profilesPOJO : appRefreshDevicesInfo.getProfiles()) {
                if (profilesPOJO.getCellularDevices() != null) {
                    for (String volteDeviceId : profilesPOJO.getCellularDevices()) {
                        allCellulars.add(volteDeviceId.toUpperCase());
                    }
                }
            }
        }
        return allCellulars;
    }


   public boolean getInstallFlowRedirectFlag() {
        return installFlowRedirectFlag;
    }

    public void setInstallFlowRedirectFlag(boolean installFlowRedirectFlag) {
        this.installFlowRedirectFlag = installFlowRedirectFlag;
    }

    public WifiUsageSummary getWifiUsageSummary() {
        return wifiUsageSummary;
    }

    public void setWifiUsageSummary(WifiUsageSummary wifiUsageSummary) {
        this.wifiUsageSummary = wifiUsageSummary;
    }
    public boolean isOutageModalShownOnSameSession() {
        return outageModalShownOnSameSession;
    }

    public void setOutageModalShownOnSameSession(boolean outageModalShownOnSameSession) {
        this.outageModalShownOnSameSession = outageModalShownOnSameSession;
    }



    public AppRefreshNotificationListWrapperPojo getAppRefreshNotificationList() {
        return appRefreshNotificationList;
    }

    public void setAppRefreshNotificationList(AppRefreshNotificationListWrapperPojo appRefreshNotificationList) {
        this.appRefreshNotificationList = appRefreshNotificationList;
    }

    /**
     * Reads the same list that setAlIoTExclusions stores, despite the different names. The list is
     * kept by reference, so changes the caller makes to it later are visible here.
     */
    public ArrayList<Exclusion> getIotExclusions() {
        return alIoTExclusions;
    }


    public void setAlIoTExclusions(ArrayList<Exclusion> alIoTExclusions) {
        this.alIoTExclusions = alIoTExclusions;
    }

    public void setCSIFlow(boolean CSIFlow) {
        isCSIFlow = CSIFlow;
    }

    public void setExtenderInstallFlow(boolean extenderInstallFlow) {
        isExtenderInstallFlow = extenderInstallFlow;

    }

    public void setAddExtenderInstallFlow(boolean addExtenderInstallFlow) {
        isAddExtenderInstallFlow = addExtenderInstallFlow;

    }

    /**
     * Backed by rgSpeedTestInfo. The map is kept by reference, so entries other code adds to or
     * removes from it later appear here.
     */
    public Map<String,RgSpeedTestData> getSpeedTestData() {
        return rgSpeedTestInfo;
    }


    public void setSpeedTestData(Map<String,RgSpeedTestData> rgSpeedTestInfo) {
        this.rgSpeedTestInfo = rgSpeedTestInfo;
    }

    public void setRefreshSpeedTestLink(boolean refreshSpeedTestLink) {
        isRefreshSpeedTestLink = refreshSpeedTestLink;
    }

    /**
     * Starts true on every new instance, so code that reads it before any setter call sees true.
     */
    public boolean isRefreshSpeedTestLink() {
        return isRefreshSpeedTestLink;
    }


    public void setBasicSecurityInstallStartTime(long basicSecurityInstallStartTime) {
        this.basicSecurityInstallStartTime = basicSecurityInstallStartTime;
    }

    public long getBasicSecurityInstallStartTime() {
        return basicSecurityInstallStartTime;
    }

    public void setSecurityInstallOrCancelStartTime(long securityInstallOrCancelStartTime) {
        this.securityInstallOrCancelStartTime = securityInstallOrCancelStartTime;
    }

    public long getSecurityInstallOrCancelStartTime() {
        return securityInstallOrCancelStartTime;
    }

    public WbbInstallData getWbbInstallData() {
        return wbbInstallData;
    }

    public void setWbbInstallData(WbbInstallData wbbInstallData) {
        this.wbbInstallData = wbbInstallData;
    }


    public void setExitVideoPlayer(boolean exit) {
        this.exit = exit;
    }

    /**
     * Returns the field named exit, which is set only through setExitVideoPlayer.
     */
    public boolean getExitVideoPlayer() {
        return exit;
    }
    public boolean isItRedOrYellowSignalStrength() {
        return redOrYellowSignal;
    }

    public void setRedOrYellowSignal(boolean redOrYellowSignal)
    {this.redOrYellowSignal = redOrYellowSignal;}
    public String getGuestModeSrno() {
        return guestModeSrno;
    }

    public void setGuestModeSrno(String guestModeSrno) {
        this.guestModeSrno = guestModeSrno;
    }


    public boolean isLsRgFlow() {
        return isLsRgFlow;
    }

    public void setLsRgFlow(boolean isLsRgFlow) {
        this.isLsRgFlow = isLsRgFlow;
    }

    /**
     * @return true if action from shortcuts has already refreshed forYou cards
     */
    public boolean forYouRefreshDoneForShortcuts() {
        return refreshForYouForShortcuts;
    }

    /**
     * @param refreshForYouForShortcuts sets true if action from shortcuts has refreshed forYou cards
     */
    public void setForYouRefreshForShortcuts(boolean refreshForYouForShortcuts) {
        this.refreshForYouForShortcuts = refreshForYouForShortcuts;
    }
    public boolean isLogOut() {
        // Starts false on every new instance. normalizeInstance does not set it; a new instance
        // simply begins with false.
        return isLogOut;
    }

    public void setLogOut(boolean isLogOut) {
        this.isLogOut = isLogOut;
    }

    public void setVideoLibraryPojo(VideoLibraryPojo videoLibraryPojo) {
        this.videoLibraryPojo = videoLibraryPojo;
    }

    public VideoLibraryPojo getVideoLibraryPojo(){
        return videoLibraryPojo;
    }
    public TechSeeAPIResponsePojo geTechSeeAPIResponse() {
        return techSeeAPIResponse;
    }

    public void setTechSeeAPIResponse(TechSeeAPIResponsePojo techSeeAPIResponse) {
        this.techSeeAPIResponse = techSeeAPIResponse;
    }


    public WifiOptimizationPojo getWifiOptimizationPojo() {
        return wifiOptimizationPojo;
    }

    public void setWifiOptimizationPojo(WifiOptimizationPojo wifiOptimizationPojo) {
        this.wifiOptimizationPojo = wifiOptimizationPojo;
    }


    /**
     * @return true if wifi personalization is launched via forYou card action
     */
    public boolean isWifiPersonalizationLaunchedViaForYou() {
        return isWifiPersonalizationForYou;
    }

    /**
     * @param isWifiPersonalizationForYou sets true if wifi personalization is launched via forYou card action
     */
    public void setWifiPersonalizationLaunchedViaForYou(boolean isWifiPersonalizationForYou) {
        this.isWifiPersonalizationForYou = isWifiPersonalizationForYou;
    }

    /**
     * @return true if wifi personalization tool tip needs to be shown
     */
    public boolean showWifiPersonalizationToolTip() {
        return showToolTip;
    }

    /**
     * @param showToolTip sets true if wifi personalization tool tip needs to be shown
     */
    public void setWifiPersonalizationToolTip(boolean showToolTip) {
        // Read back through showWifiPersonalizationToolTip. It starts false.
        this.showToolTip = showToolTip;
    }
}
