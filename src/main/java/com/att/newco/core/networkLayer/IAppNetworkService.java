package com.att.newco.core.networkLayer;

import android.os.Bundle;

import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppRefreshProfilesStatusUpdateResponsePojo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AppointmentInquireC2FPojo;
import com.att.newco.core.pojo.AppointmentInquirePojo;
import com.att.newco.core.pojo.AppointmentScheduleC2FInfo;
import com.att.newco.core.pojo.AppointmentScheduleInfo;
import com.att.newco.core.pojo.AppointmentUpdatePojo;
import com.att.newco.core.pojo.AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AssistantBotSearchResponse;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthPostPreferredBanInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.newco.core.pojo.BreachDetailRequestBody;
import com.att.newco.core.pojo.C2FAppointmentDetails;
import com.att.newco.core.pojo.ChatAgentDataPassBody;
import com.att.newco.core.pojo.ChatAgentStatusPojo;
import com.att.newco.core.pojo.ChatAgentSurveyResponsePojo;
import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.newco.core.pojo.CurrentEventsInfo;
import com.att.newco.core.pojo.DeviceScanPlacementResult;
import com.att.newco.core.pojo.Exclusion;
import com.att.newco.core.pojo.ExtenderDevices;
import com.att.newco.core.pojo.ExtenderRecommendation;
import com.att.newco.core.pojo.ExtenderSerialReturnList;
import com.att.newco.core.pojo.FaqCollection;
import com.att.newco.core.pojo.ForYouCardConfigExtrasInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.HashedBan;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.LocationInfo;
import com.att.newco.core.pojo.NetworkSSIDandPasswordPojo;
import com.att.newco.core.pojo.PrioritizedPojo;
import com.att.newco.core.pojo.ProfileFilterPojo;
import com.att.newco.core.pojo.ProfilesUpdatePOJO;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.newco.core.pojo.RgSpeedTestInfo;
import com.att.newco.core.pojo.ScanRequest;
import com.att.newco.core.pojo.ScanResult;
import com.att.newco.core.pojo.ScanTool;
import com.att.newco.core.pojo.ServiceRate;
import com.att.newco.core.pojo.SpeedTestDownloadInfo;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.newco.core.pojo.SpeedTestUploadInfo;
import com.att.newco.core.pojo.SubmitFeedbackPojo;
import com.att.newco.core.pojo.TechSeeAPIKeysPojo;
import com.att.newco.core.pojo.TechSeeAPIResponsePojo;
import com.att.newco.core.pojo.VPNDetail;
import com.att.newco.core.pojo.ValidAddress;
import com.att.newco.core.pojo.WBBInstallStateValues;
import com.att.newco.core.pojo.WbbInstallData;
import com.att.newco.core.pojo.WebsiteFilterPojo;
import com.att.newco.core.pojo.WifiOptimizationPojo;
import com.att.newco.core.pojo.WifiUsageInfo;
import com.att.newco.core.pojo.WifiUsageSummary;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Contract for every backend call the app makes. Most methods declare throws Exception, so callers
 * must catch any checked exception. The auth calls that return AsyncTaskResult declare no checked
 * exceptions, so they hand their failures back inside the result instead.
 */
public interface IAppNetworkService {

	/**
	 * Interface fields are implicitly public static final, so every implementer shares this one
	 * constant. The value has a slash at both ends, so joining it to a piece that already ends or
	 * starts with "/" gives a double slash.
	 */
	String POKER_FACE = "/pokerFace/";

	/**
	 * This method is to get the Hashed BAN
	 * 
	 * @return
	 * @throws Exception
	 */
	public HashedBan getHashedBan() throws Exception;

	/**
	 * This method is to get the Devices connected to Router
	 * 
	 * @param hashedBan
	 * @return
	 * @throws Exception
	 */
	public String getDevices(String hashedBan) throws Exception;

	/**
	 * This method is to get the backup phone devices
	 * 
	 * @param hashedBan
	 * @return
	 * @throws Exception
	 */
	public BackupPhoneDevice getBackupDevices(String hashedBan) throws Exception;

	/**
	 * This method is to get the plan details of the particualr Ban
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getPlanDetails() throws Exception;

	
	/**
	 * This method is to get the diagnostics configuration.
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getDiagnosticsConfig() throws Exception;

	/**
	 * This method is used to get the domain config file
	 * @return
	 * @throws Exception
	 */
	public String getDomainConfigFile() throws Exception;

	/**
	 * This method is to get the session Auth Response
	 * 
	 * @param username
	 * @param password
	 * @param checkStaySignedIn
	 * @return
	 */
	public AsyncTaskResult<AuthResponseInfo> requestSessionGen(String username, String password, boolean checkStaySignedIn);

	/**
	 * This method is to resetOk HTTPClient
	 */
	public void resetOkHTTPClient();
	
	/**
	 * This method is used to get ping server status.
	 * @return
	 * @throws Exception
	 */
	public int getPingServer() throws Exception;
	
	/**
	 * This method is used to get the authentication response details from the response.
	 * @return
	 * 
	 */
	
	public AuthResponseInfo getAuthResponseInfo();
	
	/**
	 * This method is used to set the authentication response details from the response.
	 * @param respInfo
	 */
	public void setAuthResponseInfo(AuthResponseInfo respInfo);

	/**
	 * This is a User Side Call to get the location Information
	 * 
	 * @return
	 * @throws Exception
	 */
	public LocationInfo getLocations() throws Exception;
	
	/**
	 * This is a User Side Call to get the SHM Auth Response and Authenticate
	 * @param haloCToken
	 * @param userAgent
	 * @param firstTimeLogin
	 * 
	 * @return
	 */
	public AsyncTaskResult<AuthResponseInfo> postSHMAuth(String haloCToken, String userAgent, boolean firstTimeLogin);
	
	/**
	 * Post request for Auth with the contact engine token
	 */
	public AuthResponseInfo postAuthTokenContactEngine(String body);
	
	/**
	 * Post request for Auth when token
	 */
	public AsyncTaskResult<AuthResponseInfo> postAuthTGuard(String userIdOrUUID, String pin,
			boolean checkStaySignedIn, String customerType);

	/**
	 * This takes a boxed Boolean, unlike the primitive boolean in the other auth calls, so the
	 * type lets null through. Any code that unboxes it must expect that.
	 */
	public AsyncTaskResult<AuthResponseInfo> postReAuthKeepAlive(Boolean checkStaySignedIn);
	/**
	 * Like the other AsyncTaskResult auth calls, this declares no checked exception, so the result
	 * is the only channel for failure.
	 */
	public AsyncTaskResult<AuthResponseInfo> postAuthByPassTG(String token);

	/**
	 * This method is to Change the VPN Detail
	 * 
	 * @param vpnDetail
	 * @return
	 * @throws Exception
	 */
	public VPNDetail changeVPN(VPNDetail vpnDetail) throws Exception;
	/**
	 * This method is to get the VPN List
	 * 
	 * @return
	 * @throws Exception
	 */
	public ArrayList<VPNDetail> getVPNList() throws Exception;


	/**
	 * This method is to prioritize the device using RG
	 * 
	 * @param deviceID
	 * @param priority
	 * @param macAddress
	 * @return
	 * @throws Exception
	 */
	public PrioritizedPojo changePriority(String deviceID, boolean priority, String macAddress) throws Exception;

	/**
	 * These calls both wrap errors in AsyncTaskResult and declare throws Exception. A caller has
	 * to handle a failure arriving either way.
	 */
	public AsyncTaskResult<AuthErrorsBodyInfo> postChangeSSID(String ban, String ssidName) throws Exception;

	public AsyncTaskResult<AuthErrorsBodyInfo> postChangePassphrase(String ban, String passphrase, boolean wpa) throws Exception;

	public AsyncTaskResult<AuthErrorsBodyInfo> postChangeSSIDandPassword(String ban, NetworkSSIDandPasswordPojo ssidAndPassword) throws Exception;
	
	/**
	 * The request list and the response list have the same element type. The shown signature
	 * doesn't say whether the returned list is the one passed in.
	 */
	public ArrayList<BreachDetailRequestBody> postBreachDetail(ArrayList<BreachDetailRequestBody> breachdetailRequest) throws Exception;
	/**
	 * This method is to change an attribute of a device
	 * 
	 * @param deviceId
	 * @param attribute
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public Map<Integer,String> postChangeDeviceAttribute(String deviceId, String attribute, String value) throws Exception;

	/**
	 * 
	 * @param ban
	 * @param val
	 * @return
	 * @throws Exception
	 */

	public int postEnableGuestWifi(String ban, String val) throws Exception;



	/**
	 * This is a User Side Call to get the scan tool configuration
	 * 
	 * @return
	 * @throws Exception
	 */

	public ArrayList<Object> getScanToolConfig() throws Exception;

	/**
	 * This and postScanResults declare no checked exceptions, unlike the scan calls around them,
	 * so callers need no try block.
	 */
	public ScanTool getScanResults();

	public String postScanResults(ScanResult scanResults);

	/**
	 * The scan request and the measurement id are passed separately, so both must be supplied for
	 * a single lookup.
	 */
	public DeviceScanPlacementResult getScanResult(ScanRequest scanRequest,String measurementId) throws Exception;

	public ValidAddress getValidAddress() throws Exception;

	public ArrayList<ServiceRate> getServiceRates() throws Exception;
	
	/**
	 * The install state arrives as a map keyed by String. An empty map is still a valid argument
	 * as far as the type goes.
	 */
	public WbbInstallData getWbbInstallData(String deeplinkJson,Map<String,WBBInstallStateValues> wBBInstallStateInfoJson,boolean isWBBEligible,String extnsnMacId,boolean isCustomerOderRqrd) throws Exception;
	


	/**
	 * This method is to get Speed Test Data
	 * 
	 * @return
	 * @throws Exception
	 */
	public SpeedTestInfo getRGSpeedTestData() throws Exception;

	public SpeedTestDownloadInfo getSpeedTestDownloadData() throws Exception;

	public SpeedTestUploadInfo getSpeedTestUploadData(String serviceAccount) throws Exception;

	public SpeedTestHistoryPojo getSpeedTestHistory(boolean upload) throws Exception;

	/**
	 * This returns a boxed Integer, so null is allowed by the type. Assigning it straight to an
	 * int throws NullPointerException when it is null.
	 */
	public Integer enableProfiles() throws Exception;

	public int getDeleteProfile(ProfilesUpdatePOJO updatePojo) throws Exception;
	public ArrayList<AppRefreshProfilesPOJO> getAllProfiles() throws Exception;
	
	/**
	 * Returns nothing, so success is shown only by the call ending without an exception.
	 */
	public void acceptAdvancedTerms(String ban) throws Exception;
	
	public ArrayList<WebsiteFilterPojo> addWebsiteDetails(String ban, String deviceId, boolean isFilter) throws Exception;
	

	public ArrayList<WebsiteFilterPojo> deleteWebsite(String ban, String deviceId, boolean isExclusion) throws Exception;

	/**
	 * @param cookieBundle
	 * @param isNetWorkHandlingRequired
	 * @return
	 * @throws Exception
	 */
	public Boolean getIOntStatus(Bundle cookieBundle, boolean isNetWorkHandlingRequired) throws Exception;

	/**
	 * This differs from getIOntStatus above, which returns a Boolean and takes a cookie Bundle.
	 */
	public IoTSecurityStatus getIoTStatus() throws Exception;
	
	/**
	 * @param isDeActivate
	 * @return
	 * @throws Exception
	 */
	public IoTSecurityStatus reOrDeActivateAdvanceSecurity(Boolean isDeActivate)throws Exception;
	

	/**
	 * @param baseURL
	 * @param isEncrypted
	 * @return
	 * @throws Exception
	 */
	public Boolean activateAdvanced(String baseURL, boolean isEncrypted) throws Exception;

	public ArrayList<Exclusion> getIotSecurityExclusions() throws Exception;

	public String getIotSecurityTAndC() throws Exception;

	public IoTSecurityStatus cancelAdvanceSecurity() throws Exception;

	/**
	 * @param maskedId
	 * @return
	 * @throws Exception
	 */
	public int blockExclusion(String maskedId) throws Exception;
	
	/**
	 * Declares no checked exception, unlike the other internet backup call below.
	 */
	public String getIntenetBackupTerms();
	
	/**
	 * @param wifiOptimizationData
	 * @return
	 * @throws Exception
	 */
	public int postWifiOptimizationData(WifiOptimizationPojo wifiOptimizationData) throws Exception;
	
	public WifiOptimizationPojo getWifiOptimizationStatus() throws Exception;
	
	/**
	 * The interval is a boxed Integer, so the type permits null.
	 */
	public WifiUsageInfo getUsageData(Integer interval);
	
	public WifiUsageSummary getSummaryData();

	public String getLookOutApiKey() throws Exception;

	/**
	 * Returns a boxed Integer, with the same null-unboxing risk as enableProfiles.
	 */
	public Integer postIntenetBackupAccept() throws Exception;

	/**
	 * This method is to get the reboot status of the Extender
	 * 
	 * @param groupGuid
	 * @return
	 * @throws Exception
	 */
	public String getExtenderRebootStatus(String groupGuid) throws Exception;
	
	/**
	 * This method is to reboot Extender
	 * 
	 * @param extenderId
	 * @return
	 * @throws Exception
	 */
	public int getRebootExtender(String extenderId) throws Exception;

	/**
	 * This method is to reboot RG
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getRebootRg() throws Exception;

	/**
	 * @param label
	 * @return
	 * @throws Exception
	 */
	public ArrayList<ProfileFilterPojo> getProfileFilterDetails(String label) throws Exception;

	/**
	 * @param profileName
	 * @param redirectPage
	 * @param devices
	 * @param isPauseProfile
	 * @param isPauseNotification
	 * @return
	 * @throws Exception
	 */
	public ArrayList<ProfileFilterPojo> saveProfileFilter(String profileName, String redirectPage,
			ArrayList<String> devices, boolean isPauseProfile, boolean isPauseNotification) throws Exception;

	public int postOrderTCAccept() throws Exception;

	public String getProfileConfig() throws Exception;
	
	public CurrentEventsInfo getCurrentEvents() throws Exception;

	public int runDeviceSecurityScan(String macID) throws Exception;

	public RgSpeedTestInfo getRgSpeedTest() throws Exception;

	/**
	 * @param wpsFlag
	 * @return
	 * @throws Exception
	 */
	public int changeWPS(String wpsFlag) throws Exception;

	/**
	 * Interface methods are implicitly public, so leaving out the modifier here doesn't change
	 * visibility.
	 */
	JSONObject getOrders() throws Exception;

	/**
	 * @param baseURL
	 * @param needNetworkInterceptor
	 * @return
	 * @throws Exception
	 */
	public String postRGQualityOfService(String baseURL, boolean needNetworkInterceptor) throws Exception;
	
	public String getExtenderAutoConnectState() throws Exception;
	
	public int postExtenderAutoConnect(String accountNumber) throws Exception;

	public int pushNotificationsRegistrationRequest(PushNotificationsRegistrationPojo pushNotificationsRegistrationPojo) throws Exception;

	/**
	 * Implicitly public, the same as the methods that spell it out.
	 */
	int checkHomeWiFi() throws Exception;

	public int getAppRefreshDevicePrioritize(String macAddress) throws Exception;
    
	public int deleteRGRestoreEvent() throws Exception;

	public AppRefreshStatusInfo getAppRefreshStatusCall() throws Exception;

	public AssistantBotResponsePojo postQuestionToAssistantBot(
            AssistantBotRequestPojo assistantBotRequestPojo, String sessionID, boolean isAPIAICallback, boolean isSearch) throws Exception;
	
	public AssistantBotSearchResponse postSearchKeywordToAssistantBot(String keyword) throws Exception;
	
	public AppointmentScheduleInfo getAppointmentSlots(AppointmentInquirePojo appointmentRequest) throws Exception;
	public AppointmentScheduleC2FInfo getAppointmentSlotsC2F(AppointmentInquireC2FPojo appointmentRequest) throws Exception;
	public int updateAppointment(AppointmentUpdatePojo appointmentRequest) throws Exception;
	public int updateC2FAppointment(C2FAppointmentDetails appointmentRequest) throws Exception;
	public int cancelAppointment() throws Exception;

	/**
	 * The post data is a String-to-String map, so every value has to be turned into a String
	 * before the call.
	 */
	public String postRGActivate(Map<String ,String> postData, boolean needNetworkInterceptor) throws Exception;


	public AppRefreshProfilesPOJO postAppRefreshEditProfile(AppRefreshProfilesPOJO appRefreshProfilesPOJO)
			throws Exception;

	public AppRefreshProfilesStatusUpdateResponsePojo postAppRefreshProfilePause(
			String profileId, boolean isPause, String pauseTime) throws Exception;

	public int postAppRefreshNotificationIndividualRead(String post_body) throws Exception;

	public int getAppRefreshEnableProfiles() throws Exception;

	public AppRefreshProfilesPOJO postAppRefreshCreateProfile(AppRefreshProfilesPOJO appRefreshProfilesPOJO) throws Exception;

	public int getAppRefreshProfileDelete(String profileId) throws Exception;

	public int postAppRefreshDeviceBlock(String macAddress, boolean isBlock) throws Exception;

	public int postAppRefreshDevicePause(String macAddress, boolean isPause, String pauseTime) throws Exception;

	public int postAppRefreshNotificationBookmark(String notificationId, boolean isBookmark) throws Exception;

	public int postAppRefreshNotificationsVisited() throws Exception;

	public AppRefreshDevicesWrapper getAppRefreshDevices() throws Exception;

	public int postAppRefreshNotificationAddExclusion(String exclusionBody) throws Exception;
    /**
     * Quantity and extender type are plain ints, so the signature doesn't check their range.
     */
    public int postExtenderOrder(int quantity, int extenderType, ValidAddress customerShipToAddr) throws Exception;
	public String postRGAuthCheck(String accountNumber, boolean needNetworkInterceptor) throws Exception;
	public int postCustomerIsTyping(String engagementId) throws Exception;
	public ExtenderRecommendation getExtenderOrderRecommendation(String baseUrl, String accountNumber) throws Exception;

	public SpeedTestInfo postDeviceSpeedResult(SpeedTestInfo speedData) throws Exception;
	
	public int postAppRefreshIotEnable(boolean shouldTurnOn) throws Exception;

	public int postAppRefreshIotActivate() throws Exception;

	public AppRefreshNotificationListWrapperPojo getGetAppRefreshNotificationsList() throws Exception;

	public int postReturnExtenders(ExtenderSerialReturnList appRefreshReturnExtenderPojo) throws Exception;

	public AppRefreshStatusInfo postAppRefreshCombineSSID(String otherFrequency, String smallestSpeed, String longestSpeed)throws Exception;


	/**
	 * The enable flag is passed as a String, not a boolean, so its text form is what gets sent.
	 */
	public JSONObject enableDisableDeviceVpn(String vpnMacId, String isEnableVPN) throws Exception;
	
	public AdvanceSecurityDashboardResponse getSecurityDashboard(String isIOTAndHATEnabled) throws Exception;
	
	public String postTechTracker(String body) throws Exception;

	/**
	 * Needs the keys object, which getTechSeeKeys returns.
	 */
	public TechSeeAPIResponsePojo getTechSeeURLForRGInstall(JSONObject bodyJson, TechSeeAPIKeysPojo techSeeAPIKeysPojo) throws Exception;
	
	public int toggleHatService(String ban, String toggleString)throws Exception;
	
	public int postPreferredBANForAccount(AuthPostPreferredBanInfo authPostPreferredBanInfo) throws Exception;
	
	public ExtenderDevices getExtenderPairingStatus(String ban) throws Exception;
	
	public AppRefreshStatusInfo postAppRefreshForYouFixIt(String timestamp) throws Exception;
	
	public String postDecryptNewUserRegistrationToken(String sToken) throws Exception;

	public String getTopologyTxtFromRG() throws Exception;

	public String getTopologyTxtFileFromExtender(String groupGuid) throws Exception;
	
	public AppRefreshStatusInfo getDefaultSSIDandPassword(String bandValues, boolean isnetworkHandle) throws Exception;
	
	public ForYouCardsAPIPojo getForYouCards() throws Exception;

	public ForYouCardConfigExtrasInfo getGuestModeCustomerOrders(String ban) throws Exception;

	public TechSeeAPIKeysPojo getTechSeeKeys(boolean techSeeAPIKeys) throws Exception;
	
	public int combineWifi(String customerMsisdn, String originalAddress, String newAddress) throws Exception;

	public int postAppRefreshIotAcceptTAndC() throws Exception;

	public String postAppRefreshCheckDirtyWord(String dirtyString) throws Exception;
	
	public int postChatTranscriptRequest(String body) throws Exception;
	public int postChatMessage(String body, String engagementId) throws Exception;
	public String getChatAgentMessages(String engagementId) throws Exception;
	public ChatAuthoResponse postChatAuthenticate(String body, String screen,String appName) throws Exception;
	public ChatAgentStatusPojo getChatAgentAvailability(String url) throws Exception;
	public String getChatAgentEngagement(String groupId) throws Exception;
	public int postChatTermination(String engagementId) throws Exception;
	public ChatAgentSurveyResponsePojo getChatSurveyUrl(String engagementId) throws Exception;
	public int updateVoipLocation(String locationData, String version) throws Exception;
	public AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo getGoogleASRaccessToken() throws Exception;
	public String postDeleteMessage(String engagementId) throws Exception;

	/**
	 * Implicitly public even without the modifier.
	 */
	String chatAgentDataPass(ChatAgentDataPassBody chatAgentDataPassBody) throws Exception;

	public int cancelExtenders() throws Exception;

	/**
	 * The page is a plain int, so the type doesn't stop negative values.
	 */
	public ActivityStatusAPIResponsePojo getAppRefreshActivityStatus(String macAddress, int page, boolean isNetworkHandlingRequired) throws Exception;

	/**
	 * This and the accessors below declare no checked exceptions. They can be called without a try
	 * block.
	 */
	public String getBaseURL();

	public FaqCollection getFaqsCollections(String category) throws Exception;

	/**
	 * Getter that pairs with setIVGuid.
	 */
	public String getIVGuid();

	public void setIVGuid(String ivGuid);

	/**
	 * Exposes the cookie store through the interface, so callers can reach cookies outside the
	 * request methods.
	 */
	public PersistentCookieStore getPersistentCookieStore();

	/**
	 * Takes exactly six tag strings in a fixed order, so callers with fewer tags must still pass
	 * something for each slot.
	 */
	public String postAuditTags(String tag1, String tag2, String tag3, String tag4, String tag5, String tag6);

	/**
	 * Wraps errors in AsyncTaskResult with no checked exception, like the other auth calls.
	 */
	public AsyncTaskResult<AuthResponseInfo> postAuthGuestMode(String token);

	public int postShortcutsData(ArrayList<String> shortcuts) throws Exception;

	public int postSubmitFeedback(SubmitFeedbackPojo submitFeedbackPojo) throws Exception;

	public int postSwapOrder(ValidAddress customerShipToAddr, String dueDate, String materialCode, String ban, String rgSerialNum) throws Exception;

	/**
	 * Declares no checked exception and takes no arguments.
	 */
	public String postTGuardTokenToFetchN2WToken();
}
