/*
 * Runs the wait screen shown while a newly installed extender pairs with the gateway, and picks
 * its success or failure state. Once the view exists, the fragment sets up four screen states on
 * the shared loading view and starts a polling loop. Each round waits a fixed delay, runs the
 * pairing-status task and moves the progress bar, and the status callback either stops on a device
 * whose serial number matches or schedules the next round. Success, a FAKE-environment timeout or
 * a real timeout all refresh the For You cards and the device list through task slots kept on
 * AppSingleton. The device-list callback then uses newExtenderPaired to show either success or an
 * error.
 */
package com.att.shm.fragments.extendersetup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DevicesInfo;
import com.att.newco.core.pojo.ExtenderDevices;
import com.att.newco.core.pojo.ExtenderPairingInfoPojo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetExtenderPairingStatusAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLottieProgress;
import com.att.shm.userInterfaceElements.ExtenderPairingSuccessFailureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Extender Setup Pairing Fragment.
 */
public class ExtenderPairingFragment extends ExtenderBaseFragment implements View.OnClickListener, ExtenderPairingSuccessFailureView.ICallBackLoadingScreen,
		GetExtenderPairingStatusAsyncTask.IExtenderPairingStatusCallBack,
		GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
		GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack{

	/**
	 * Bundle key under which newInstance stores its single argument.
	 */
	private static final String ARG_ONT_SERIAL = "ARG_ONT_SERIAL";
	/**
	 * Icon identifier handed to the loading-state pojo so that state shows a progress bar.
	 */
	private final static String ICON_PROGRESS_BAR = "PROGRESS_BAR";
	private OnFragmentInteractionListener mListener;

	private ExtenderPairingSuccessFailureView customLoadingScreen;
	private CountDownTimer countDownTimer;
	private ExtenderPairingInfoPojo loadingScreen;
	private String TAG = getClass().getSimpleName();

	private static final int PROGRESSBAR_MIN_VALUE = 3000;
	/**
	 * Evaluated once, when the class loads: 90000 for a non-AIA user whose BAN supports easyMesh,
	 * otherwise 60000. It is the bar's maximum, and the success paths push the bar to this value
	 * minus 1000 and then to the full value.
	 */
	private static final int PROGRESSBAR_MAX_VALUE = (!BackendDataUtility.isAIAUser() && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("easyMesh")) ? 90 * 1000 : 60 * 1000;
	/**
	 * Starting number for the countdown text, 15 or 10 under the same condition as the progress
	 * maximum. The text drops by one every second poll, so with 30-second delays it falls by one
	 * per minute.
	 */
	private int extenderPairingTimerValue =  !BackendDataUtility.isAIAUser() && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("easyMesh") ? 15 : 10;
	/**
	 * Number of polls scheduled so far. It caps the loop at 26 and drives the progress arithmetic,
	 * and the navigation and failure paths reset it to 0.
	 */
	private int countgetExtendersReTry = 0;
	/**
	 * Overwritten for every device entry examined, so after a loop with no match they hold the
	 * last entry's values rather than empty strings.
	 */
	private String pairedExtenderMacAddress = "", pairedExtenderSrno = "";


	/**
	 * 75 ms in the FAKE environment so its polling finishes quickly. Otherwise it is 30 seconds,
	 * so 26 polls add up to about 13 minutes of waiting plus request time.
	 */
	private final int GET_EXTENDERS_API_DELAY_MILLIS = (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 75 : 30 * 1000);
	/**
	 * Read by onAppRefreshDevicesAPIPostExecute to choose the success or failure screen. It is set
	 * true only by a serial and status match or by the FAKE timeout.
	 */
	private boolean newExtenderPaired = false;

	public ExtenderPairingFragment() {
		// No-arg constructor required.
	}

	/**
	 * Get a new instance of this fragment.
	 *
	 * @return A new instance of this fragment.
	 */
	public static ExtenderPairingFragment newInstance( String mParam1) {
		ExtenderPairingFragment fragment = new ExtenderPairingFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ONT_SERIAL, mParam1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initAPILoadingScreens();

	}


	/**
	 * Must run after onCreateView has found customLoadingScreen. It builds the loading, error,
	 * retry and last-attempt states, resets the bar to 0 of PROGRESSBAR_MAX_VALUE and schedules
	 * the first poll.
	 */
	private void initAPILoadingScreens() {
		customLoadingScreen.setVisibility(View.VISIBLE);
		String header = "4981_INSTALL".equalsIgnoreCase(extenderCardId) ?  getString(R.string.header_5800) : getString(R.string.header_4910);
		loadingScreen = new ExtenderPairingInfoPojo(header, "", ICON_PROGRESS_BAR, 15, "");
		// The last argument of each error state becomes the view's CTA action, which is the string
		// onLoadingScreenCTAClick switches on. Changing one here without changing the matching
		// case leaves that button doing nothing.
		ExtenderPairingInfoPojo errorInfo = new ExtenderPairingInfoPojo(getString(R.string.header_4868),
				"4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ?  getString(R.string.message_5803) : getString(R.string.header_4883),
				getString(R.string.cta_4869), "CTA_ACTION_NEXT");
		ExtenderPairingInfoPojo errorRetryInfo = new ExtenderPairingInfoPojo("4981_INSTALL".equalsIgnoreCase(extenderCardId) ? getString(R.string.header_5729) :  getString(R.string.header_5170), "",
				getString(R.string.message_5024), getString(R.string.cta_5171), "ACTION_RETRY");
		ExtenderPairingInfoPojo errorRetryLastAttemptInfo = new ExtenderPairingInfoPojo(getString(R.string.header_4165),
				getString(R.string.message_3512),
				getString(R.string.header_5806), "ACTION_CONTACT_SUPPORT");

		// Cards whose id contains 4991 also pass that model's device drawable to the view.
		if(getExtenderCardId().contains("4991")){
			customLoadingScreen.initData(this, loadingScreen, errorInfo, errorRetryInfo, errorRetryLastAttemptInfo, R.drawable.device_extender_4991);
		}else {
			customLoadingScreen.initData(this, loadingScreen, errorInfo, errorRetryInfo, errorRetryLastAttemptInfo);
		}
		customLoadingScreen.showLoadingProgressUIWithFeedback(false);
		customLoadingScreen.setProgressBarMaxValue(PROGRESSBAR_MAX_VALUE );
		customLoadingScreen.updateFeedbackProgressBarValue(0);
		getExtenderPairingStatus();
	}

	private void updateHeaderAndProgressTimerMessage(String header, String message){
		customLoadingScreen.updateHeaderAndProgressTimer(header, message);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View fragmentView = inflater.inflate(R.layout.fragment_extender_setup_pairing, container, false);
		customLoadingScreen = fragmentView.findViewById(R.id.customLoadingScreen);
		ImageView icon = customLoadingScreen.findViewById(R.id.ivCheckMark);
		View extenderLedLoader = customLoadingScreen.findViewById(R.id.lavExtenderLed);
		// For the 4981_INSTALL card the check-mark image becomes the booster drawable and the LED
		// animation is made fully transparent.
		if("4981_INSTALL".equalsIgnoreCase(getExtenderCardId())){
			icon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.device_booster));
			extenderLedLoader.setAlpha(0);
		}
		return fragmentView;
	}



	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement the listener, because onBackStackResume calls it
		// without a null check. Any other host fails fast with a RuntimeException.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
		cleanup();
	}

	private void cleanup() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onBackStackResume() {
		super.onBackStackResume();
		// Hides the back and help buttons while pairing is in progress.
		BarSettings barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_EXTENDER_PAIRING").build();
		mListener.onFragmentInteraction(barSettings);
	}
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.ivCardClose){
			handleInstallFlowExit(false, returnToNetworkHardware(), retryAttempted);
		}
	}

	/**
	 * Triggered from the Bottom CTA onClick.
	 */
	public void onLoadingScreenCTAClick() {
		// The action is the CTA string of whichever error state the view is showing, as set in
		// initAPILoadingScreens.
		switch (customLoadingScreen.getCta_action()) {
			case "CTA_ACTION_NEXT":
				customLoadingScreen.animateExit(200);
				// The 200 ms delay matches the exit animation length, so navigation happens after
				// the view has animated out.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setExtenderPlacementFlowState(0);
						navigateToExtenderPlacementFlow();
					}
				}, 200L);
				break;
			case "ACTION_RETRY":
				// These flags are read elsewhere in the flow, so the setup landing knows this is a
				// repeat attempt. After it, a second failure shows the final error with the
				// support action instead of retry.
				retryAttempted = true;
				isRevisitFromPairingFailed1stAttempt = true;
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_"+ getExtenderCardId() + "_TryAgain", "", extenderSrno, getRGModel() + "_" + (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
				setCurrentStep("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_EXTENDER_STEP");
				navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_LANDING", null);
				break;
			case "ACTION_CONTACT_SUPPORT":
				callCustomerSupport();
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+ getExtenderCardId()+ "_ContactSupport", "", extenderSrno, getRGModel() + "_" + (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
				break;
		}

	}

	private void navigateToExtenderPlacementFlow() {
		Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_Ethernet_Success_LetsGo", "", extenderSrno, getRGModel() + "_" + (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
		// Clears the poll count and bar so a later return to this screen starts from zero.
		countgetExtendersReTry = 0;
		customLoadingScreen.updateFeedbackProgressBarValue(0);
		navigateTo("EXTENDER_PLACEMENT_LANDING_STEP", null);
	}

	private void callCustomerSupport(){
		Intent dialerIntent = new Intent(android.content.Intent.ACTION_DIAL);
		// ACTION_DIAL only opens the dialer with the support number filled in; the user still has
		// to place the call.
		dialerIntent.setData(Uri.parse(getString(R.string.support_cta_218)));
		startActivity(dialerIntent);
	}
	/**
	 * Triggered from the Top Back Btn onClick.
	 */
	public void onLoadingScreenBackBtnClick() {
		handleInstallFlowExit(false, returnToNetworkHardware(), retryAttempted);
	}

	/**
	 * Triggered from the Bottom Back Btn onClick.
	 */
	public void onLoadingBottomBackBtnClick() {
		// Resets polling state and marks the revisit before going back to the setup landing.
		countgetExtendersReTry = 0;
		customLoadingScreen.updateFeedbackProgressBarValue(0);
		isRevisitFromPairingFailedState = true;
		navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_LANDING", null);
	}

	@Override
	public ExtenderPairingSuccessFailureView getCustomLoadingView() {
		return customLoadingScreen;
	}

	/**
	 * Polls the pairing status up to 26 times, then falls back to the fake-success or error path.
	 */
	private void getExtenderPairingStatus(){
		// Counts 1 through 26 each schedule one delayed status request, and the callback calls
		// back here until a match appears. On the 27th call no request is scheduled and the
		// timeout branch runs instead.
		if(countgetExtendersReTry < 26) {
			countgetExtendersReTry += 1;
			new Handler().postDelayed(() -> {
				// The delayed runnable can fire after the fragment is removed, so the request is
				// skipped when it is no longer added.
				if(isAdded()){
					getExtenderPairingStatusTask();
				}
			}, GET_EXTENDERS_API_DELAY_MILLIS);
		}else{
			// In the FAKE environment a timeout is treated as a successful pairing, following the
			// same steps as a real match.
			if(AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")) {
				newExtenderPaired = true;
				customLoadingScreen.updateFeedbackProgressBarValue(PROGRESSBAR_MAX_VALUE - 1000);
				updateHeaderAndProgressTimerMessage(getString(R.string.header_4911), "");
				refreshForYouCards();
				callRiveAPI();

			} else {
				showErrorUI();
			}
		}
	}
	/**
	 * newExtenderPaired is still false here, so the device-list refresh started below ends in the
	 * failure branch of onAppRefreshDevicesAPIPostExecute.
	 */
	private void showErrorUI(){
		customLoadingScreen.updateFeedbackProgressBarValue(PROGRESSBAR_MAX_VALUE - 1000);
		refreshForYouCards();
		callRiveAPI();

	}
	private void callRiveAPI() {
		// Only one device-list refresh lives in the shared AppSingleton slot. An unfinished one is
		// cancelled before this fragment's task replaces it, so its result reaches this callback.
		if(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED){
			AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
		}
		AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
		AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
		new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
	}

	private void getExtenderPairingStatusTask(){
		GetExtenderPairingStatusAsyncTask extenderPairingStatusCallAsyncTask = new GetExtenderPairingStatusAsyncTask(this, extenderSrno);
		new ExecutorTask().executeOnExecutor(extenderPairingStatusCallAsyncTask);
		// For counts 1 to 19 the bar is set to count × 3000; for example, count 5 gives 15000 and
		// count 19 gives 57000. Counts 20 to 26 leave it where it is.
		if(countgetExtendersReTry <= 19) { //Advance the progress bar by 3000 per attempt for the first attempts.
			customLoadingScreen.updateFeedbackProgressBarValue((countgetExtendersReTry * 3000));
			if(countgetExtendersReTry % 2 == 0){
				// Only on even counts. With a starting value of 15, count 2 shows 14 and count 18
				// shows 6.
				customLoadingScreen.updateProgressTimer(String.format(getString(R.string.message_4595), extenderPairingTimerValue - (countgetExtendersReTry/2) + ""));
			}
		}
	}
	private String getPairingSuccessTag() {
		return "_Ethernet_Success";
	}

	@Override
	public void onAppRefreshDevicesAPIPreExecute() {

	}

	private void addObjectToModel(Map<String, NewCoBaseType> map) {
		AppRefreshDevicesPojo tempDevicePojo = new AppRefreshDevicesPojo();
		// An empty MAC is not stored, and the duplicate removal below is then skipped as well.
		if(!StringUtils.isEmpty(pairedExtenderMacAddress)) {
			tempDevicePojo.setMacId(pairedExtenderMacAddress);
		}
		tempDevicePojo.setDisplayName(Utility.Companion.getInstance().getDeviceAttributeValue(map, "name"));
		tempDevicePojo.setRG("true".equalsIgnoreCase(Utility.Companion.getInstance().getDeviceAttributeValue(map, "isRG")));
		try {
			// A missing or non-numeric count leaves the pojo's connection count unchanged instead
			// of failing the whole entry.
			tempDevicePojo.setConnectionCount(Integer.parseInt(Utility.Companion.getInstance().getDeviceAttributeValue(map, "connectedCount")));
		}catch (NumberFormatException ex) {
			//NO HANDLING
		}
		tempDevicePojo.setAirTiesExtender(true);
		tempDevicePojo.setLocation(Utility.Companion.getInstance().getDeviceAttributeValue(map, "locationName"));
		tempDevicePojo.setLocationId(Utility.Companion.getInstance().getDeviceAttributeValue(map, "locationCode"));
		tempDevicePojo.setFirmwareVersion(Utility.Companion.getInstance().getDeviceAttributeValue(map, "firmware"));
		// Only an interface type of 802.11 counts as WiFi; any other value, including none, is
		// recorded as Wired.
		tempDevicePojo.setConnectionType("802.11".equalsIgnoreCase(Utility.Companion.getInstance().getDeviceAttributeValue(map, "interfaceType")) ? "WiFi" : "Wired");
		tempDevicePojo.setConnectedTo(Utility.Companion.getInstance().getDeviceAttributeValue(map, "connectedToSsid"));
		tempDevicePojo.setIp(Utility.Companion.getInstance().getDeviceAttributeValue(map, "ipAddress"));
		tempDevicePojo.setOnline(true);
		tempDevicePojo.setSerialNo(Utility.Companion.getInstance().getDeviceAttributeValue(map, "serialNo"));
		tempDevicePojo.setType("WI-FI EXTENDER");
		tempDevicePojo.setModel("4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ? "4981" : "4971");

		// Nothing is added when the device list has not been loaded yet.
		if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {
			//Replace any existing entry with the same MAC address.
			for (AppRefreshDevicesPojo app : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
				// A for-each loop cannot continue after removing from the list it walks, so the
				// break right after the removal is required. Only the first entry with the same
				// MAC is replaced.
				if(!StringUtils.isEmpty(pairedExtenderMacAddress) && pairedExtenderMacAddress.equalsIgnoreCase(app.getMacId())) {
					AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().remove(app);
					break;
				}
			}
			AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().add(tempDevicePojo);
		}
	}

	@Override
	public void onAppRefreshDevicesAPIPostExecute(Integer status) {
		Timber.tag(TAG).d( "ExtenderPairingFragment:onAppRefreshDevicesAPIPostExecute");
		// True after a serial match or the FAKE timeout; false after a real timeout.
		if(newExtenderPaired) {
			// The completion callback is registered first, then the bar is pushed to its maximum,
			// so the success screen follows the bar filling up. startTimeOfExtenderPairing is
			// cleared at the same time.
			customLoadingScreen.progressCompleteCallBack(new CustomLottieProgress.ICompleteCallback() {
				@Override
				public void onProgressComplete() {
					customLoadingScreen.showLoadingSuccessUI(false);
				}
			});
			customLoadingScreen.updateFeedbackProgressBarValue(PROGRESSBAR_MAX_VALUE);
			startTimeOfExtenderPairing = 0;

			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_"+ getExtenderCardId() + getPairingSuccessTag(), "", extenderSrno, getRGModel() + "_" + (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
		} else{
			// The failure path resets polling state so that a retry starts from zero.
			countgetExtendersReTry = 0;
			customLoadingScreen.updateFeedbackProgressBarValue(0);
			// After a retry has been used, the final error screen with the headset image and
			// contact-support action is shown instead of the retry screen.
			if(retryAttempted)
				customLoadingScreen.showFinalErrorUI(true, R.drawable.vector_headset_pictogram);
			else {
				customLoadingScreen.showLoadingErrorUI(true);
			}
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_Ethernet_Fail", "", extenderSrno, getRGModel() + "_" + (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
		}
	}


	@Override
	public void onAppRefreshFlopAPIPreExecute() {}

	@Override
	public void onAppRefreshFlopAPIPostExecute(ForYouCardsAPIPojo status) {
		Timber.tag(TAG).d( "ExtenderPairingFragment:onAppRefreshFlopAPIPostExecute");
		// The task's result argument is not read; the cached For You cards on AppSingleton are
		// used instead.
		if(AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
			ArrayList<ForYouCardInfo> forYouCardInfoArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();
			for (int i = 0; i < forYouCardInfoArrayList.size(); i++) {
				// Only the first card with one of these install or swap ids is considered, because
				// every path inside the match ends in a break.
				if ("4981_INSTALL".equalsIgnoreCase(forYouCardInfoArrayList.get(i).getCardId())
						|| "4971_INSTALL_NEW_BOX".equalsIgnoreCase(forYouCardInfoArrayList.get(i).getCardId())
						|| "4971_INSTALL_NEW_BOX".equalsIgnoreCase(forYouCardInfoArrayList.get(i).getCardId())
						|| "4971_SWAP_NEW_BOX".equalsIgnoreCase(forYouCardInfoArrayList.get(i).getCardId())
						|| "4971_SWAP_NEW_BOX".equalsIgnoreCase(forYouCardInfoArrayList.get(i).getCardId())) {
					ForYouCardInfo forYouCardInfo = forYouCardInfoArrayList.get(i);
					if (forYouCardInfo.getConfig() != null && forYouCardInfo.getConfig().getExtras() != null) {
						String numOfExtenders = forYouCardInfo.getConfig().getExtras().getNumOfExtenders();
						// The card is hidden once the installed count reaches the card's extender
						// count; for example, numOfExtenders "2" and two installed extenders hide
						// it. A card that is already hidden is left as it is.
						if (!StringUtils.isEmpty(numOfExtenders) && getInstalledExtendersCount() >= Integer.valueOf(numOfExtenders)) {
							if (!forYouCardInfoArrayList.get(i).isHideInForYou()) {
								AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).setHideInForYou(true);
								break;
							}
						}
					}
					break;
				}
			}
		}
	}

	private void refreshForYouCards() {
		// Same single-slot pattern as callRiveAPI: any unfinished shared card refresh is cancelled
		// and replaced by one that reports to this fragment.
		if(AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED){
			AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
		}
		AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
		AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
		new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
	}

	@Override
	public void onCallbackExtenderPairingStatusPostExecute(ExtenderDevices extenderDevices) {
		// When the fragment is not visible the result is dropped and no further poll is scheduled,
		// so polling stops.
		if(isVisible()) {
			if (extenderDevices != null) {
				DevicesInfo devicesInfo = extenderDevices.getDevicesInfo();
				Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList = new HashMap<>();
				if (devicesInfo != null && devicesInfo.getDeviceList() != null) {
					deviceList = devicesInfo.getDeviceList();
				}
				newExtenderPaired = false;
				// Iterates over a copy of the device map, so changes made to the original during
				// the loop do not affect the iteration.
				Iterator it = (new HashMap<>(deviceList)).entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry mapElement = (Map.Entry) it.next();
					Map<String, NewCoBaseType> map = (Map<String, NewCoBaseType>) ((Map<String, NewCoBaseType>) mapElement.getValue()).get("attributes");

					// Each entry's MAC is passed to setPairedExtenderMacAddress, not just the
					// matching one. A null value becomes an empty string.
					pairedExtenderMacAddress = Utility.Companion.getInstance().getDeviceAttributeValue(map, "macAddress");
					if(pairedExtenderMacAddress != null)
						setPairedExtenderMacAddress(pairedExtenderMacAddress);
					else
						pairedExtenderMacAddress = "";
					pairedExtenderSrno = Utility.Companion.getInstance().getDeviceAttributeValue(map, "serialNo");
					// A match needs a non-empty expected serial, equal to the entry's serial
					// ignoring case, and a status of "1". Only the first match updates the
					// counters and the device model.
					if (!StringUtils.isEmpty(extenderSrno) && extenderSrno.equalsIgnoreCase(pairedExtenderSrno) && "1".equalsIgnoreCase(Utility.Companion.getInstance().getDeviceAttributeValue(map, "status"))) {
						newExtenderPaired = true;
						installedExtenders++;
						if(!StringUtils.isEmpty(pairedExtenderMacAddress))
							onLineExtendersMacAddresses.add(pairedExtenderMacAddress);
						addObjectToModel(map);
						break;
					}
				}
				// Success jumps the bar to max − 1000, for example 59000 of 60000, and starts both
				// refreshes. The device-list callback then shows the success screen.
				if (newExtenderPaired) {
					customLoadingScreen.updateFeedbackProgressBarValue(PROGRESSBAR_MAX_VALUE - 1000);
					updateHeaderAndProgressTimerMessage(getString(R.string.header_4911), "");
					refreshForYouCards();
					callRiveAPI();
				} else {
					// No match yet, so another delayed poll runs; this ends in the timeout branch
					// once 26 polls have been used.
					getExtenderPairingStatus();
				}

			} else {
				// A null result counts as one poll with no match.
				getExtenderPairingStatus();
			}
		}
	}


}
