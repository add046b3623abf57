package com.att.homenetworkmanager.helpers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.accessibility.AccessibilityManager;

import com.att.homenetworkmanager.AsyncTasks.GetStateCallAsyncTask;
import com.att.newco.core.networkLayer.IAppNetworkService;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.DevicesInfo;
import com.att.newco.core.pojo.DomainConfigPojo;
import com.att.newco.core.pojo.FaqCollection;
import com.att.newco.core.pojo.NetworkInfo;
import com.att.newco.core.pojo.RGInfo;
import com.att.newco.core.pojo.RRInfo;
import com.att.newco.core.pojo.ScantoolConfigExtenderRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigStepsInfo;
import com.att.newco.core.pojo.WifiUsageInfo;

import java.util.ArrayList;

import org.evvizo.controller.cling.Factory;
import org.evvizo.controller.upnp.IUpnpServiceController;
import org.evvizo.model.upnp.IFactory;

/**
 * Purpose: The singleton class.
 *
 */
public class AppSingleton {
	/**
	 * Volatile so a change made on one thread is seen by the others without locking. It is the
	 * only field here marked that way.
	 */
	public volatile boolean stateApiRunning = false;
	private static AppSingleton appSingleton = null;
	private IAppNetworkService client;
	private AuthResponseInfo authResponseInfo;
	/**
	 * Decrements keep this at zero or above, though the setter accepts any value, negatives
	 * included.
	 */
	private int notificationBadgeCount = 0;
	private String LastDeviceFetchedTime = "";
	private int default_sort_selection = 0;
	private int default_filter_selection = 1;
	private Credential credential;
	private String tempDeviceTypePlaceHolder;
	private String deviceMacAddress;
	private Long LastDeviceFetchedTimeLong;
	/**
	 * Static, so it outlives normalizeInstance: a reset drops the instance but keeps this factory
	 * and the UPnP controller.
	 */
	public static IFactory factory;
    public static IUpnpServiceController upnpServiceController;
	
	/**
	 * -1 means no status has been stored yet. normalizeInstance sets both back to -1 before
	 * dropping the instance.
	 */
	private int lastNetworkStateStatus = -1;
	private int lastStateApiStatus = -1;
	
	private boolean isChatAPIAuthenticated = false;
	private String chatAgentStatus = "";
	private boolean isChatInitiated = false;
	private boolean isChatMinimized = true;
	private boolean isAssistantMinimized = true;
	private String assistantChatID = null;
	private boolean isAssistantInitialized = false;
	private boolean shouldReturnToAssistant = false;
	private String assistantFlowResult = "";
	/**
	 * Both watchers start as unavailable and belong to this instance. After normalizeInstance the
	 * next instance gets fresh watchers with no listeners, so listeners must register again.
	 */
	private DataWatcher mNetworkStateDataWatcher = new DataWatcher();
	private DataWatcher mStateAPIDataWatcher = new DataWatcher();

	private FaqCollection faqs;

	private String lastSearchKeyword = "";

	private ScantoolConfigStepsInfo scantoolConfigInfo;
	private ScantoolConfigRssiLookupInfo scantoolConfigRssiLookupInfo;
	private ScantoolConfigExtenderRssiLookupInfo scantoolConfigExtenderRssiLookupInfo;

	// Save the state data variables
	private ArrayList<RRInfo> rrInfoArrayList = null;
	private RGInfo rgInfoResult = null;
	private NetworkInfo networkInfo = null;
	private DevicesInfo devicesInfo = null;
	private WifiUsageInfo wifiUsageInfo = null;
	private DomainConfigPojo domainConfigPojo = null;
	
	private boolean allowBackStackResume = true;
	private boolean retainHomeDimensionState = false;

	private boolean stateApiFailedInChildFragment = false;
	
	private AppSingleton(){
		
	}

	public String getLastSearchKeyword() {
		return lastSearchKeyword;
	}

	public void setLastSearchKeyword(String lastSearchKeyword) {
		this.lastSearchKeyword = lastSearchKeyword;
	}
	
	/**
	 * Returns singleton instance of AppSingleton
	 * @return
	 */
	public	static AppSingleton getInstance() {
	    	// Built lazily on first use and rebuilt after normalizeInstance nulls it. Every new
	    	// instance starts with a PRD credential that has an empty user name and password and
	    	// bypass off. Until setCredential replaces it, getBaseAPIURL resolves to the PROD
	    	// string.
	    	if(appSingleton == null){
	    		appSingleton = new AppSingleton();
				appSingleton.setCredential(new Credential("PRD", "", "", false));

                // Only built when absent, so a factory set earlier or left from a previous
                // instance is kept.
                if (factory == null){
                    factory = new Factory();
                }
	    	}
	    return appSingleton;
	}
	
	
	/**
	 * Get the notificationBadgeCount
	 * @return notificationBadgeCount
	 */
	public int getNotificationBadgeCount() {
		return notificationBadgeCount;
	}
	
	/**
	 * Set the notificationBadgeCount
	 * @param notificationBadgeCount
	 */
	public void setNotificationBadgeCount(int notificationBadgeCount) {
		this.notificationBadgeCount = notificationBadgeCount;
	}
	
	/**
	 * Decrements the notificationBadgeCount
	 */
	public void decrementNotificationBadgeCount(){
		// A decrement at zero does nothing, so the count never drops below zero here.
		if(notificationBadgeCount>0){
			notificationBadgeCount--;
		}
	}

	public FaqCollection getFaqs() {
		return faqs;
	}

	public void setFaqs(FaqCollection faqs) {
		this.faqs = faqs;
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
	 * Whether the last open fragment may be resumed from the back stack.
	 * @return
	 */
	public boolean isAllowBackStackResume() {
		return allowBackStackResume;
	}
	public void setAllowBackStackResume(boolean allowBackStackResume) {
		this.allowBackStackResume = allowBackStackResume;
	}

	/**
	 * Retain user state across orientations.
	 * @return
	 */
	public boolean isRetainHomeDimensionState() {
		return retainHomeDimensionState;
	}

	public void setRetainHomeDimensionState(boolean retainHomeDimensionState) {
		this.retainHomeDimensionState = retainHomeDimensionState;
	}

	/**
	 * Whether the state api failed in a child fragment and has to run again.
	 * @return
	 */
	public boolean isStateApiFailedInChildFragment() {
		return stateApiFailedInChildFragment;
	}

	public void setStateApiFailedInChildFragment(boolean stateApiFailedInChildFragment) {
		this.stateApiFailedInChildFragment = stateApiFailedInChildFragment;
	}

	public AuthResponseInfo getAuthResponseInfo() {
		return authResponseInfo;
	}
	
	public void setAuthResponseInfo(AuthResponseInfo authResponseInfo) {
		this.authResponseInfo = authResponseInfo;
	}
	
	public IAppNetworkService getNetworkService() {
		return client;
	}
	public void setNetworkService(IAppNetworkService client) {
		this.client = client;
	}

	public int getLastStateApiStatus() {
		return lastStateApiStatus;
	}

	/**
	 * Stores the state API http status. A 200 marks both state API and network state data as
	 * available; any other status marks the state API data as unavailable.
	 * @param lastStateApiStatus
	 */
	public void setLastStateApiStatus(int lastStateApiStatus) {
		this.lastStateApiStatus = lastStateApiStatus;
		this.lastStateApiStatus = lastStateApiStatus;

		// Only exactly 200 counts as success; 201 or 204 mark the data unavailable. On 200 the
		// network state watcher also turns available, yet lastNetworkStateStatus keeps its old
		// value, so its getter can still return -1 or an earlier failure code.
		if (lastStateApiStatus == 200) {
			mStateAPIDataWatcher.updateStatus(DataWatcher.DataStatus.DATA_AVAILABLE);
			mNetworkStateDataWatcher.updateStatus(DataWatcher.DataStatus.DATA_AVAILABLE);
		} else {
			mStateAPIDataWatcher.updateStatus(DataWatcher.DataStatus.DATA_UNAVAILABLE);
		}

	}

	public int  getLastNetworkStateStatus() {
		return lastNetworkStateStatus;
	}

	/**
	 * Stores the network state http status and marks the network state data as available
	 * only on 200.
	 * @param lastNetworkStateStatus
	 */
	public void setLastNetworkStateStatus(int lastNetworkStateStatus) {
		this.lastNetworkStateStatus = lastNetworkStateStatus;

		if (lastNetworkStateStatus == 200) {
			mNetworkStateDataWatcher.updateStatus(DataWatcher.DataStatus.DATA_AVAILABLE);
		} else {
			mNetworkStateDataWatcher.updateStatus(DataWatcher.DataStatus.DATA_UNAVAILABLE);
		}

	}

	public boolean isChatAPIAuthenticated() {
		return isChatAPIAuthenticated;
	}
	public void setChatAPIAuthenticated(boolean isChatAPIAuthenticated) {
		this.isChatAPIAuthenticated = isChatAPIAuthenticated;
	}
	
	public String getChatAgentStatus() {
		return chatAgentStatus;
	}
	public void setChatAgentStatus(String chatAgentStatus) {
		this.chatAgentStatus = chatAgentStatus;
	}

	public boolean isChatInitiated() {
		return isChatInitiated;
	}

	public void setChatInitiated(boolean isChatInitiated) {
		this.isChatInitiated = isChatInitiated;
	}

	public boolean isChatMinimized() {
		return isChatMinimized;
	}

	public void setChatMinimized(boolean isChatMinimized) {
		this.isChatMinimized = isChatMinimized;
	}

	public boolean isAssistantMinimized() {
		return isAssistantMinimized;
	}

	public void setAssistantMinimized(boolean isAssistantMinimized) {
		this.isAssistantMinimized = isAssistantMinimized;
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

	public void setAssistantInitialized(boolean isAssistantInitialized) {
		this.isAssistantInitialized = isAssistantInitialized;
	}

	public boolean shouldReturnToAssistant() {
		return shouldReturnToAssistant;
	}

	public void setShouldReturnToAssistant(boolean shouldReturnToAssistant) {
		this.shouldReturnToAssistant = shouldReturnToAssistant;
	}

	public String getAssistantFlowResult() {
		return assistantFlowResult;
	}

	public void setAssistantFlowResult(String assistantFlowResult) {
		this.assistantFlowResult = assistantFlowResult;
	}
	
	/**
	 * Get the Time of the last Device fetched
	 * @return time of last Device Fetched
	 */
	public String getLastDeviceFetchedTime() {
		return LastDeviceFetchedTime;
	}
	
	/**
	 * Set the Time of the last Device fetched
	 * @param lastDeviceFetchedTime Time of last Device Fetched
	 */
	public void setLastDeviceFetchedTime(String lastDeviceFetchedTime) {
		LastDeviceFetchedTime = lastDeviceFetchedTime;
	}
	
	/**
	 * Get the Time of the last Device fetched in Long
	 * @return time of last Device Fetched
	 */
	public Long getLastDeviceFetchedTimeLong() {
		return LastDeviceFetchedTimeLong;
	}
	
	/**
	 * Set the Time of the last Device fetched in Long
	 * @param lastDeviceFetchedTime Time of last Device Fetched
	 */
	public void setLastDeviceFetchedTimeLong(Long lastDeviceFetchedTime) {
		LastDeviceFetchedTimeLong = lastDeviceFetchedTime;
	}
	
	
	/**
	 * Get the default_sort_selection
	 * @return default_sort_selection
	 */
	public int getDefault_sort_selection() {
		return default_sort_selection;
	}
	
	/**
	 * Set the default_sort_selection
	 * @param default_sort_selection
	 */
	public void setDefault_sort_selection(int default_sort_selection) {
		this.default_sort_selection = default_sort_selection;
	}
	
	/**
	 * Get the default_filter_selection
	 * @return default_filter_selection
	 */
	public int getDefault_filter_selection() {
		return default_filter_selection;
	}
	
	/**
	 * Set the default_filter_selection
	 * @param default_filter_selection
	 */
	public void setDefault_filter_selection(int default_filter_selection) {
		this.default_filter_selection = default_filter_selection;
	}
	
	/**
	 * Public and set from outside this class. normalizeInstance is the only place here that reads
	 * it.
	 */
	public GetStateCallAsyncTask task;
	
	/**
	 * Get the Credential
	 * @return Credential
	 */
	public Credential getCredential() {
		return credential;
	}
	
	/**
	 * Set the credential 
	 * @param credential
	 */
	public void setCredential(Credential credential) {
		this.credential = credential;
	}
	
	/**
	 * Get the tempDeviceTypePlaceHolder
	 * @return tempDeviceTypePlaceHolder
	 */
	public String getTempDeviceTypePlaceHolder() {
		return tempDeviceTypePlaceHolder;
	}
	
	/**
	 * Set the tempDeviceTypePlaceHolder
	 * @param tempDeviceTypePlaceHolder
	 */
	public void setTempDeviceTypePlaceHolder(String tempDeviceTypePlaceHolder) {
		this.tempDeviceTypePlaceHolder = tempDeviceTypePlaceHolder;
	}
	
	/**
	 * Get the device Mac Address
	 * @return deviceMacAddress
	 */
	public String getDeviceMacAddress() {
		return deviceMacAddress;
	}
	
	/**
	 * Set the device Mac Address
	 * @param deviceMacAddress
	 */
	public void setDeviceMacAddress(String deviceMacAddress) {
		this.deviceMacAddress = deviceMacAddress;
	}
	
	/**
	 * Purpose : Cancels a running state task, resets the last api statuses
	 * 			 and drops the singleton instance.
	 */
	public void normalizeInstance(){
		// A finished task is left alone. Any other state is cancelled with interruption allowed,
		// so a running worker thread gets interrupted. The task reference itself is kept.
		if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
		lastStateApiStatus = -1;
		lastNetworkStateStatus = -1;
		
		// Callers still holding this object keep its data and watchers and see the -1 statuses set
		// above. The next getInstance call returns a new instance with the default credential and
		// empty state.
		appSingleton = null;
	}
	
	/**
	 * Get the network state
	 * @return RGInfo result
	 */
	public RGInfo getRgInfoResult() {
		return rgInfoResult;
	}

	/**
	 * Set the network state
	 * @param rgInfoResult
	 */
	public void setRgInfoResult(RGInfo rgInfoResult) {
		this.rgInfoResult = rgInfoResult;
	}

	/**
	 * Get the dml device info
	 * @return DevicesInfo
	 */
	public DevicesInfo getDevicesInfo() {
		return devicesInfo;
	}

	/**
	 * Set the dml device info
	 * @param devicesInfo
	 */	
	public void setDevicesInfo(DevicesInfo devicesInfo) {
		this.devicesInfo = devicesInfo;
	}

	/**
	 * Get the range and rate information
	 * @return ArrayList<RRInfo>
	 */
	public ArrayList<RRInfo> getRrInfoArrayList() {
		return rrInfoArrayList;
	}

	/**
	 * Set the arraylist for range and rate info
	 * @param rrInfoArrayList
	 */
	public void setRrInfoArrayList(ArrayList<RRInfo> rrInfoArrayList) {
		
		// A non-null list is stored as a shallow copy, so later adds or removes on the caller's
		// list do not reach it. The RRInfo elements stay shared.
		if(rrInfoArrayList != null) {
			this.rrInfoArrayList =  (ArrayList<RRInfo>) rrInfoArrayList.clone();
		}
		
		else if(this.rrInfoArrayList != null) {
			this.rrInfoArrayList.clear();
		}
	}

	/**
	 * Get the NetworkInfo
	 * @return NetworkInfo
	 */
	public NetworkInfo getNetworkInfo() {
		return networkInfo;
	}

	/**
	 * Set the networkInfo
	 * @param networkInfo
	 */
	public void setNetworkInfo(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}

	/**
	 * Get the WifiUsageInfo
	 * @return WifiUsageInfo
	 */
	public WifiUsageInfo getWifiUsageInfo() {
		return wifiUsageInfo;
	}

	/**
	 * Set the WifiUsageInfo
	 * @param wifiUsageInfo
	 */
	public void setWifiUsageInfo(WifiUsageInfo wifiUsageInfo) {
		this.wifiUsageInfo = wifiUsageInfo;
	}

	/**
	 * Get the DomainConfigPojo
	 * @return DomainConfigPojo
	 */	
	public DomainConfigPojo getDomainConfigPojo() {
		return domainConfigPojo;
	}

	/**
	 * Set the DomainConfigPojo
	 * @param domainConfigPojo
	 */
	public void setDomainConfigPojo(DomainConfigPojo domainConfigPojo) {
		this.domainConfigPojo = domainConfigPojo;
	}

	/**
	 * Both getters hand out the live watchers, so listeners added through them hear every status
	 * set in the two status setters.
	 */
	public DataWatcher getmNetworkStateDataWatcher() {
		return mNetworkStateDataWatcher;
	}

	public DataWatcher getmStateAPIDataWatcher() {
		return mStateAPIDataWatcher;
	}

	public boolean isAccessibilityEnabled(Context context) {
		// isEnabled is true when any accessibility service is turned on, not only a screen reader.
		final AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		return am.isEnabled();
	}
}
