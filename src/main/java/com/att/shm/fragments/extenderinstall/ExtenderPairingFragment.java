/*
 * Runs the extender pairing wait screen. It sets up a loading view with its success and error
 * screens, then polls a pairing activity-status endpoint after each one-minute countdown, moving a
 * progress bar up once per second. When the status reports complete, it polls the device list
 * every 30 seconds until an online extender appears whose MAC is not yet in the known online list.
 * It then refreshes the card feed, and that callback shows success or a failure screen that
 * depends on the flow. The auto-connect, WPS and Ethernet flags from the base class choose which
 * request runs first, which error screen and audit tag are used, and which flow a retry switches
 * to.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetAppRefreshActivityStatusAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetExtenderAutoConnectStateTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Serves as the callback target for the loading view's CTA and back buttons and for four async
 * tasks. All of these callbacks share the counters and flags below, so the order in which replies
 * arrive decides what the screen shows next.
 */
public class ExtenderPairingFragment extends ExtenderInstallBaseFragment implements View.OnClickListener,
        CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
        GetAppRefreshActivityStatusAsyncTask.IAppRefreshActivityStatusCallBack, GetExtenderAutoConnectStateTask.IGetExtenderAutoConnectState,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack {


    private static final String ARG_ONT_SERIAL = "ARG_ONT_SERIAL";
    private static final String IN_PROGRESS = "IN_PROGRESS";
    private static final String NOT_STARTED = "NOT_STARTED";
    private static final String WAITING = "WAITING";
    private static final String COMPLETE = "COMPLETE";
    private static final String FAILED = "FAILED";
    private static final String ICON_PROGRESS_BAR = "PROGRESS_BAR";
    /**
     * Sets the progress bar maximum. The countdown ticks add about one per second. Completion
     * jumps the bar to 440 and the error or success path jumps it to 475, so both fixed values sit
     * just under this maximum.
     */
    private static final int PROGRESSBAR_MAX_VALUE = 480;

    private String TAG = this.getClass().getSimpleName();

    private OnFragmentInteractionListener mListener;
    private CountDownTimer countDownTimer;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. That
     * thread is where devicePollRunnable later runs.
     */
    private final Handler devicePollHandler = new Handler();
    /**
     * Posted with a delay by getExtenderDevices and removed in onDetach, so no device poll fires
     * after the fragment leaves its activity.
     */
    private final Runnable devicePollRunnable = () -> getExtenderDevicesTask();
    private CustomLoadingSuccessFailureView customLoadingScreen;
    private APILoadingScreenInfo loadingScreen;

    /**
     * Chooses between the two polling URLs. It is reset to true when the screen is set up and
     * cleared by the first status reply that arrives while the fragment is visible.
     */
    private boolean isFirstPoll = true;
    /**
     * Counts device-list polls after the status reports complete. It is reset to 0 on completion
     * and capped at 10 by getExtenderDevices.
     */
    private int countgetExtendersReTry = 0;
    private String pairedExtenderMacAddress = "";
    /**
     * Written by the device-list callback and read by the card-refresh callback, where it alone
     * decides between the success screen and a failure screen.
     */
    private boolean newExtenderPaired = false;

    /**
     * Field initializers run when the fragment is constructed, so the singleton's auth response
     * and gateway info must already be non-null at that point or construction fails with an
     * exception.
     */
    private String pollingUrl_firstCall = "/api/26273/pokerFace/"
            + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum()
            + "/activityStatus/" + "4971_PAIRING" + "?firstPoll=true";

    /**
     * Uses the same path as the first call but without the firstPoll query, and is used for every
     * request after the first visible reply.
     */
    private String pollingUrl_nextCall = "/api/26273/pokerFace/"
            + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum()
            + "/activityStatus/" + "4971_PAIRING";

    /**
     * Counts extra one-minute waits caused by pending or missing status replies. With a limit of
     * 8, at most 9 status requests are made, roughly nine minutes, before the error path runs.
     */
    private int countPollingRetry = 0;
    private static final int MAX_POLLING_RETRY_ATTEMPTS = 8;
    /**
     * Holds the in-flight status task so that a new request can cancel an unfinished earlier one.
     */
    private GetAppRefreshActivityStatusAsyncTask activityStatusAsyncTask;

    public ExtenderPairingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 the ONT serial number.
     * @return A new instance of fragment ExtenderPairingFragment.
     */
    public static ExtenderPairingFragment newInstance(String param1) {
        ExtenderPairingFragment fragment = new ExtenderPairingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ONT_SERIAL, param1);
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
        // onCreateView has already run by this point, so customLoadingScreen is set before
        // initAPILoadingScreens uses it.
        initAPILoadingScreens();
    }

    private void initAPILoadingScreens() {
        customLoadingScreen.setVisibility(View.VISIBLE);
        // Fills the pairing time into the message format. It passes the first-poll URL and the
        // progress-bar icon key to the loading screen.
        loadingScreen = new APILoadingScreenInfo(getString(R.string.header_4148),
                String.format(getString(R.string.message_219), getExtenderPairingTime()), ICON_PROGRESS_BAR, 15, pollingUrl_firstCall);
        APILoadingScreenInfo syncSuccessScreen = new APILoadingScreenInfo(getString(R.string.header_4150), getString(R.string.message_4151), getString(R.string.cta_60),
                "CTA_ACTION_NEXT");
        APILoadingScreenInfo syncErrorScreen = new APILoadingScreenInfo(getString(R.string.header_225), getString(R.string.message_4154), getString(R.string.cta_210),
                "ACTION_RETRY");
        APILoadingScreenInfo syncErrorFinalScreen = new APILoadingScreenInfo(getString(R.string.header_4160), getString(R.string.message_4161), getString(R.string.cta_210),
                "ACTION_RETRY");
        APILoadingScreenInfo syncErrorFinalScreenForWPS = new APILoadingScreenInfo(getString(R.string.header_4165), getString(R.string.message_234), getString(R.string.cta_218),
                "ACTION_CONTACT_SUPPORT");


        // The argument order is fixed: loading, success, retryable error, final error, then the
        // WPS final error screen. The CTA action strings given above are the values that
        // onLoadingScreenCTAClick switches on.
        customLoadingScreen.initData(this, loadingScreen,
                syncSuccessScreen,
                syncErrorScreen,
                syncErrorFinalScreen,
                syncErrorFinalScreenForWPS);

        customLoadingScreen.showLoadingProgressUIWithFeedback(true);
        customLoadingScreen.setProgressBarMaxValue(PROGRESSBAR_MAX_VALUE);

        // Resetting this here makes a re-shown screen start again with the firstPoll query.
        isFirstPoll = true;
        // In the auto-connect flow, polling starts only after the support check answers "true".
        // The WPS request runs alongside polling rather than replacing it.
        if (isThisAutoConnectFlow()) {
            isAutoConnectSupported();
        } else {
            getActivityStatus();
        }
        if (isThisWPSFlow()) {
            triggerWPSCall();
        }

    }

    /**
     * Runs the support check in the background. The answer comes back in
     * onGetExtenderAutoConnectState.
     */
    private void isAutoConnectSupported() {
        GetExtenderAutoConnectStateTask stateTask = new GetExtenderAutoConnectStateTask(this);
        new ExecutorTask().executeOnExecutor(stateTask);
    }

    @Override
    public void onGetExtenderAutoConnectState(String isAutoConnectSupported) {
        // Ignores the answer if the fragment is hidden or detached, so no poll or error refresh
        // starts from a screen the user cannot see.
        if (isVisible() && isAdded()) {
            if ("true".equalsIgnoreCase(isAutoConnectSupported)) {
                getActivityStatus();
            } else {
                showErrorUI();
            }
        }
    }

    /**
     * Starts the gateway WPS request in the background. Its result is not reported back to this
     * screen.
     */
    private void triggerWPSCall() {
        WPSAsyncTask wpsAsyncTask = new WPSAsyncTask();
        new ExecutorTask().executeOnExecutor(wpsAsyncTask);
    }


    /**
     * Cancels any running countdown first so that only one timer drives the bar. It then waits a
     * full 60 seconds before the request, so even the first status request goes out a minute after
     * the screen appears.
     */
    private void getActivityStatus() {
        try {
            cleanup();
            countDownTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Fires every 1000 ms over 60000 ms, so each countdown adds about 60 to the
                    // bar. That is the source of the 480 maximum with eight retries.
                    customLoadingScreen.updateFeedbackProgressBarValue((customLoadingScreen.getFeedbackProgressBarValue() + 1));
                    try {
                        if (requireActivity() instanceof MainActivity && !requireActivity().isFinishing() && !((MainActivity) requireActivity()).isActivityPaused) {
                            //need this to override the timeout pop up
                            requireActivity().onUserInteraction();
                        }
                    } catch (NullPointerException e) {
                        Timber.tag(TAG).e(e.getMessage());
                    }
                }

                public void onFinish() {
                    callActivityStatusAPI();
                }
            }.start();
        } catch (Exception ignore) {
        }
    }

    /**
     * Cancels an unfinished earlier request so that at most one status reply is pending. The reply
     * arrives in onAppRefreshActivityStatusPostExecute.
     */
    private void callActivityStatusAPI() {
        //cancel asynctask
        if (activityStatusAsyncTask != null && activityStatusAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            activityStatusAsyncTask.cancel(true);
        }
        activityStatusAsyncTask = null;
        activityStatusAsyncTask = new GetAppRefreshActivityStatusAsyncTask(this, 1, false);
        // Example: the first request uses pollingUrl_firstCall. Once a visible reply clears
        // isFirstPoll, every later request uses pollingUrl_nextCall.
        new ExecutorTask().executeOnExecutor(activityStatusAsyncTask, (isFirstPoll ? pollingUrl_firstCall : pollingUrl_nextCall));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extender_pairing, container, false);
        // The view must be set here because initAPILoadingScreens and every callback dereference
        // it.
        customLoadingScreen = (CustomLoadingSuccessFailureView) view.findViewById(R.id.customLoadingScreen);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects any host that does not implement the listener, because onBackStackResume calls
        // mListener without a null check.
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
        // Stops the countdown and any pending device poll so that neither fires against a detached
        // fragment.
        cleanup();
        devicePollHandler.removeCallbacks(devicePollRunnable);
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
        // Sets up the pairing screen's bar with no back or help button and a dark status bar.
        BarSettings.Builder builder = new BarSettings.Builder();
        builder.setHasBack(false);
        builder.setHasHelp(false);
        builder.setStatusBarDark(true);
        builder.setTag("FRAGMENT_TAG_EXTENDER_PAIRING");
        mListener.onFragmentInteraction(builder.build());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCardClose) {
            handleInstallFlowExit(false, returnToNetworkHardware());
        }
    }


    /**
     * The action string was set by whichever screen is showing. CTA_ACTION_NEXT moves on to the
     * placement step. ACTION_RETRY moves the flow along auto-connect, then WPS, then Ethernet,
     * then a support call.
     */
    @Override
    public void onLoadingScreenCTAClick() {
        String ctaActionId = customLoadingScreen.getCta_action();
        switch (ctaActionId) {
            case "CTA_ACTION_NEXT":
                setAutoConnectFlow(false);
                setExtenderPlacementFlowState(true);
                setWPSFlowState(false);
                setEthernetFlowState(false);
                navigateToStep0();
                break;

            case "ACTION_RETRY":
                // Example: a failure in the Ethernet flow dials support. A failure in WPS retries
                // as Ethernet. A failure in auto-connect retries as WPS. Every retry restarts at
                // step 0.
                if (isThisEthernetFlow()) {
                    callCustomerSupport();
                } else if (isThisWPSFlow()) {
                    setWPSFlowState(false);
                    setEthernetFlowState(true);
                    navigateToStep0();
                } else {
                    setAutoConnectFlow(false);
                    setWPSFlowState(true);
                    setEthernetFlowState(false);
                    navigateToStep0();
                }
                break;

            case "ACTION_CONTACT_SUPPORT":
                callCustomerSupport();
                // Uses an audit tag built as "foryou_", then the extender card id, then
                // "_ContactSupport".
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), ("foryou_" + getExtenderCardId() + "_ContactSupport"), "", "", "");
                break;

        }
    }

    /**
     * Resets the polling counter and the bar before leaving, so a later pass through this screen
     * starts its count from zero.
     */
    private void navigateToStep0() {
        countPollingRetry = 0;
        customLoadingScreen.updateFeedbackProgressBarValue(0);
        navigateTo("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_0", null);
    }

    private void callCustomerSupport() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Opens the dialer prefilled with the number from the string resource, without placing the
        // call.
        intent.setData(Uri.parse(getString(R.string.support_cta_218)));
        startActivity(intent);
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // Back from the WPS final error screen returns to the install landing fragment. Back from
        // any other screen exits the install flow.
        if ("ACTION_CONTACT_SUPPORT".equals(customLoadingScreen.getCta_action())) {
            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_EXTENDER_INSTALL_LANDING", returnToNetworkHardware());
        } else {
            handleInstallFlowExit(false, returnToNetworkHardware());
        }


    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return this.customLoadingScreen;
    }

    /**
     * A null reply counts against the same retry limit as a pending status. The retry waits out a
     * fresh one-minute countdown.
     */
    @Override
    public void onAppRefreshActivityStatusPostExecute(ActivityStatusAPIResponsePojo activityStatusDetails) {
        if (isVisible()) {
            isFirstPoll = false;
            if (activityStatusDetails != null) {
                checkExtenderPairingStatus(activityStatusDetails);

            } else if (countPollingRetry < MAX_POLLING_RETRY_ATTEMPTS) {
                countPollingRetry++;
                getActivityStatus();
            } else {
                showErrorUI();
            }
        } else if (isAdded()) {
            // A reply that arrives while the fragment is hidden is not processed, but a new
            // countdown is started so that polling continues.
            getActivityStatus();
        }
    }

    /**
     * Pending, not-started and waiting statuses all retry. Completion moves on to device polling,
     * and failure goes to the error path. Any other status value starts no further request.
     */
    private void checkExtenderPairingStatus(ActivityStatusAPIResponsePojo activityStatusDetails) {
        if (IN_PROGRESS.equalsIgnoreCase(activityStatusDetails.getStatus())
                || NOT_STARTED.equalsIgnoreCase(activityStatusDetails.getStatus()) || WAITING.equalsIgnoreCase(activityStatusDetails.getStatus())) {

            if (countPollingRetry < MAX_POLLING_RETRY_ATTEMPTS) {
                countPollingRetry++;
                getActivityStatus();
            } else {
                showErrorUI();
            }
        } else if (COMPLETE.equalsIgnoreCase(activityStatusDetails.getStatus())) {
            if (!isThisWPSFlow() && !isThisEthernetFlow()) {
                // Records auto-connect as working only when neither the WPS nor the Ethernet flag
                // is set.
                setAutoConnectState(true);
            }
            customLoadingScreen.updateFeedbackProgressBarValue(440);
            countgetExtendersReTry = 0;
            getExtenderDevices();
        } else if (FAILED.equalsIgnoreCase(activityStatusDetails.getStatus())) {
            showErrorUI();
        }
    }
    


    /**
     * Polls at most 10 times, 30 seconds apart, which is about five minutes after completion. The
     * eleventh call takes the error path instead.
     */
    private void getExtenderDevices() {
        if (countgetExtendersReTry < 10) {
            countgetExtendersReTry++;
            devicePollHandler.postDelayed(devicePollRunnable, 30000);
        } else {
            showErrorUI();
        }
    }

    /**
     * Does not show an error by itself. It moves the bar near full and refreshes the cards. The
     * card callback then shows the failure screen, because newExtenderPaired is still false on
     * this path.
     */
    private void showErrorUI() {
        customLoadingScreen.updateFeedbackProgressBarValue(475);
        refreshForYouCards();
    }

    /**
     * The task lives in the app-wide singleton, so starting it here also cancels an unfinished
     * device refresh started from any other screen that uses the same field.
     */
    private void getExtenderDevicesTask() {
        if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
        }
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;

        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(ExtenderPairingFragment.this, false);
        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
        //Not implemented
    }

    /**
     * The argument carries only the HTTP status. The device list itself is read from the
     * singleton, which the task fills in.
     */
    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer devicesResponse) {
        if (isVisible()) {
            // A non-200 reply, a missing reply or a missing list each schedule another poll, up to
            // the shared limit of 10.
            if (null != devicesResponse && HttpURLConnection.HTTP_OK == devicesResponse) {
                newExtenderPaired = false;

                if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                    // Iterates over a copy, so changes to the singleton's list during the loop
                    // cannot disturb the iteration.
                    for (AppRefreshDevicesPojo device : new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices())) {
                        if (device.isAirTiesExtender()) {
                            // Overwritten for every extender examined, online or not. When no new
                            // extender is found, it ends up holding the last extender in the list.
                            pairedExtenderMacAddress = device.getMacId();
                            setPairedExtenderMacAddress(pairedExtenderMacAddress);
                            if (!StringUtils.isEmpty(pairedExtenderMacAddress) && device.isOnline()) {
                                // Example: the known list is [A] and the devices are A online and
                                // B online. B is new, so the count rises by one and the list
                                // becomes [A, B]. With an empty known list, the first online
                                // extender counts as new.
                                if (onLineExtendersMacAddresses != null && onLineExtendersMacAddresses.size() > 0) {
                                    if (!onLineExtendersMacAddresses.contains(device.getMacId())) {
                                        newExtenderPaired = true;
                                        installedExtenders++;
                                        onLineExtendersMacAddresses.add(pairedExtenderMacAddress);
                                        break;
                                    } else {
                                        newExtenderPaired = false;
                                    }
                                } else {
                                    newExtenderPaired = true;
                                    installedExtenders++;
                                    onLineExtendersMacAddresses.add(pairedExtenderMacAddress);
                                    break;
                                }
                            }
                        }
                    }
                    // A new online extender triggers the card refresh that shows success.
                    // Otherwise polling continues.
                    if (newExtenderPaired) {
                        customLoadingScreen.updateFeedbackProgressBarValue(475);
                        refreshForYouCards();
                    } else {
                        getExtenderDevices();
                    }
                } else {
                    getExtenderDevices();
                }
            } else {
                getExtenderDevices();
            }
        }
    }

    /**
     * Picks the audit suffix from the flow flags. Auto-connect is checked before WPS, and Ethernet
     * is the fallback.
     */
    private String getPairingSuccessTag() {
        if (isThisAutoConnectFlow()) {
            return "_Autopair_Success";
        } else if (isThisWPSFlow()) {
            return "_WPS_Success";
        } else {
            return "_Ethernet_Success";
        }
    }

    /**
     * Builds an extender record from the attribute map. The connection type is "WiFi" only when
     * interfaceType equals "802.11", ignoring case, and "Wired" otherwise.
     */
    private void addObjectToModel(Map<String, NewCoBaseType> returndDeviceInfo) {
        AppRefreshDevicesPojo deviceObject = new AppRefreshDevicesPojo();
        deviceObject.setMacId(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "macAddress"));
        deviceObject.setDisplayName(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "name"));
        boolean isRG = "true".equalsIgnoreCase(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "isRG"));
        deviceObject.setRG(isRG);

        try {
            // A connectedCount that cannot be parsed leaves the connection count at its default.
            deviceObject.setConnectionCount(Integer.parseInt(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "connectedCount")));
        } catch (NumberFormatException nfe) {
        }
        deviceObject.setAirTiesExtender(true);
        deviceObject.setLocation(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "locationName"));
        deviceObject.setLocationId(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "locationCode"));
        deviceObject.setFirmwareVersion(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "firmware"));
        String connectionType = "802.11".equalsIgnoreCase(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "interfaceType")) ? "WiFi" : "Wired";
        deviceObject.setConnectionType(connectionType);
        deviceObject.setConnectedTo(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "connectedToSsid"));
        deviceObject.setIp(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "ipAddress"));
        // The reported device is always treated as online.
        deviceObject.setOnline(true);
        deviceObject.setSerialNo(Utility.Companion.getInstance().getDeviceAttributeValue(returndDeviceInfo, "serialNo"));
        deviceObject.setType("WI-FI EXTENDER");
        deviceObject.setModel("4971");

        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {
            for (AppRefreshDevicesPojo rdDevice : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                // Matches the MAC ignoring case, so a record that differs only in letter case is
                // replaced rather than duplicated.
                if (deviceObject.getMacId().equalsIgnoreCase(rdDevice.getMacId())) {
                    AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().remove(rdDevice);
                    // The break right after the removal ends the for-each before the iterator
                    // moves on. That avoids a ConcurrentModificationException from changing the
                    // list while looping over it.
                    break;
                }
            }
            // The new record is always appended, whether or not an older one was removed.
            AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().add(deviceObject);

        }
    }

    @Override
    public void onAppRefreshFlopAPIPreExecute() {
        //Not implemented
    }

    /**
     * The card update runs even when the fragment is hidden. Only the result screen depends on
     * visibility.
     */
    @Override
    public void onAppRefreshFlopAPIPostExecute(ForYouCardsAPIPojo flopResponse) {
        Timber.tag(TAG).d("ExtenderPairingFragment:onAppRefreshFlopAPIPostExecute");
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            ArrayList<ForYouCardInfo> forYouCardInfoArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();
            for (int i = 0; i < forYouCardInfoArrayList.size(); i++) {
                // Only the first install or swap card found is examined, because of the break
                // below.
                if ("4971_INSTALL_NEW_BOX".equalsIgnoreCase(forYouCardInfoArrayList.get(i).getCardId()) || "4971_SWAP_NEW_BOX".equalsIgnoreCase(forYouCardInfoArrayList.get(i).getCardId())) {
                    ForYouCardInfo forYouCardInfo = forYouCardInfoArrayList.get(i);
                    if (forYouCardInfo.getConfig() != null && forYouCardInfo.getConfig().getExtras() != null) {
                        String installedExtendersCardSubtext = forYouCardInfo.getConfig().getExtras().getNumOfExtenders();
                        if (!StringUtils.isEmpty(installedExtendersCardSubtext)) {
                            // Example: if the card's extras give "2" and two extenders are now
                            // counted as installed, the card is hidden from the For You list.
                            if (getInstalledExtendersCount() >= Integer.valueOf(installedExtendersCardSubtext) && !forYouCardInfoArrayList.get(i).isHideInForYou()) {
                                AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).setHideInForYou(true);
                            }
                        }
                    }
                    break;
                }
            }
        }
        if (isVisible()) {
            // Resets the bar to empty before the success or failure screen replaces the loading
            // view.
            customLoadingScreen.updateFeedbackProgressBarValue(0);
            if (newExtenderPaired) {
                customLoadingScreen.showLoadingSuccessUI(true);
                // Builds the audit tag from "foryou_", the card id and the flow's success suffix,
                // for example "_WPS_Success".
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), ("foryou_" + getExtenderCardId() + getPairingSuccessTag()), "", "", "");

            } else {
                // The failure screen and audit tag follow the current flow. Ethernet gets the
                // final error screen with a headset icon, WPS gets the WPS error screen, and
                // auto-connect gets the retryable error screen.
                if (isThisEthernetFlow()) {
                    customLoadingScreen.showFinalErrorUI(true, false, R.drawable.vector_headset_pictogram);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), ("foryou_" + getExtenderCardId() + "_Ethernet_Fail"), "", "", "");
                } else if (isThisWPSFlow()) {
                    customLoadingScreen.showLoadingErrorUIForWPS(true);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), ("foryou_" + getExtenderCardId() + "_WPS_Fail"), "", "", "");
                } else {
                    customLoadingScreen.showLoadingErrorUI(true);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), ("foryou_" + getExtenderCardId() + "_Autopair_Fail"), "", "", "");
                }
            }
        }
    }

    /**
     * The card task is shared through the singleton, so an unfinished refresh is cancelled before
     * a new one starts. The result arrives in onAppRefreshFlopAPIPostExecute.
     */
    private void refreshForYouCards() {
       if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
           AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
       }
        AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
       AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
       new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
    }

    /**
     * Asks the gateway to change WPS. After a 200 response it stays busy for 20 seconds before
     * finishing.
     */
    private class WPSAsyncTask extends AuthAsync<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            int response = -1;
            try {
                // Any exception leaves the result at -1 and is logged at debug level.
                response = AppSingleton.getInstance().getNetworkService().changeWPS(null);
                if (response == 200) {
                    try {
                        Thread.sleep(20000);
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                Timber.tag(TAG).d("WPSChange doInBackground call errorMessage %s", errorMessage);
            }
            return response;
        }

        @Override
        protected void onPostExecute(Integer response) {
            // Only calls the superclass, so the WPS result does not change the screen. Pairing
            // success is judged entirely by the status and device polls.
            super.onPostExecute(response);
        }
    }
}
