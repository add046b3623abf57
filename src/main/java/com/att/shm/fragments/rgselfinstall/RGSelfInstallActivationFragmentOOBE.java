package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.ExtenderPairingInfoPojo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.activities.GuestModeActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetAppRefreshActivityStatusAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLottieProgress;
import com.att.shm.userInterfaceElements.GatewayPairingSuccessFailureView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Serves as the loading view's callback for its CTA and back buttons and as the receiver of
 * activity-status results, so both GatewayPairingSuccessFailureView and
 * GetAppRefreshActivityStatusAsyncTask call back into this fragment.
 */
public class RGSelfInstallActivationFragmentOOBE extends RGSelfInstallBaseFragment implements GatewayPairingSuccessFailureView.ICallBackLoadingScreen, GetAppRefreshActivityStatusAsyncTask.IAppRefreshActivityStatusCallBack {
    /**
     * Icon value handed to the loading-screen pojo in initAPILoadingScreens.
     */
    private static final String ICON_PROGRESS_BAR = "PROGRESS_BAR";
    /**
     * Formatted into message_4595 after a successful auth check; MIN_210_START below is used the
     * same way when the loading screen first appears.
     */
    private static final String MIN_210_AUTH = "11";

    /**
     * Bundle key under which newInstance stores the serial passed to it.
     */
    private static final String ARG_ONT_SERIAL = "ARG_ONT_SERIAL";
    private GatewayPairingSuccessFailureView customLoadingScreen;
    /**
     * Loading-state pojo built in initAPILoadingScreens; its header depends on the install card
     * type and it carries the polling URL.
     */
    private ExtenderPairingInfoPojo loadingScreen;
    private OnFragmentInteractionListener mListener;
    /**
     * Request body for RGActivateTask, kept as a field so retryRgActivate can send the same
     * details again.
     */
    private Map<String, String> mapRGDetails;
    /**
     * Delay before each auth-check attempt: 200 ms in the FAKE environment, otherwise 20000 ms.
     * These static values are computed once, when the class is loaded, so the AppSingleton
     * credential and its environment must already be set at that point, and a later environment
     * change has no effect on them.
     */
    private static final int AUTH_CHECK_DELAY_MILLIS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 200 : 20000;
    /**
     * Delay before each quality-check attempt: 300 ms in FAKE, otherwise 30000 ms.
     */
    private static final int QC_CHECK_DELAY_MILLIS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 300 : 30000;

    /**
     * Length of each polling countdown in getActivityStatus: 10000 ms in FAKE, otherwise 30000 ms.
     * The progress bar gains about one unit per second of it.
     */
    private static final int STATUS_POLL = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 10000 : 30000;

    /**
     * Compared with millisecond timestamps in getActivityStatus, so a re-auth is sent once 1800 ms
     * (FAKE) or 360000 ms, that is 6 minutes, have passed since the last one.
     */
    private static final long REAUTH_REQUEST_INTERVAL_MINS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 1800L : 360000L;
    /**
     * Wait window in milliseconds, 2 minutes in FAKE or 660000 ms (11 minutes) otherwise, after
     * which status polling stops waiting and moves to the quality check. It is measured from
     * startTimeOfRGSetup or from isAuthCheckCompleted, depending on the caller.
     */
    private static final long ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 1000 * 60 * 2 : 660000L;

    private static final String MIN_210_START = "12";

    /**
     * Static, so all instances share it. It is reset in initAPILoadingScreens and used to tell a
     * COMPLETE status of the current setup from one reported before the setup began.
     */
    private static long startTimeOfRGSetup = 0;
    private String TAG = getClass().getSimpleName();

    /**
     * The single polling countdown. getActivityStatus cancels any previous one through cleanup
     * before starting another, so at most one runs at a time.
     */
    private CountDownTimer countDownTimer;

    private LottieAnimationView lavLed;

    /**
     * Counts scheduled auth-check retries. The limit below is not final: retryAuthCheck raises it
     * from 30 to 40 after the first exhaustion so the user gets one more round of retries.
     */
    private int countAuthCheckTry = 0;
    private int MAX_AUTH_CHECK_RETRY_ATTEMPTS = 30;

    /**
     * Quality-check retry counter; retryQCCheck raises its limit from 10 to 14 after the first
     * exhaustion.
     */
    private int countQCCheckTry = 0;
    private int MAX_QC_CHECK_RETRY_ATTEMPTS = 10;

    /**
     * Set on the first activation failure. It is private and never cleared in this class, so any
     * later failure in the same instance goes straight to the final error view and sends the
     * _Install_Fail2 tag.
     */
    private boolean rgActivationFailed = false;
    private RGActivateTask rgActivateTask;
    private RGAuthCheckTask rgAuthCheckTask;
    private RGQualityCheckTask rgQualityCheckTask;
    private GetAppRefreshActivityStatusAsyncTask activityStatusAsyncTask;
    /**
     * Which API failed last, as one of the *_ERROR_PARAM literals; getErrorAPI turns it into the
     * audit-tag suffix.
     */
    private String errorAPI = "";
    /**
     * Progress-bar step index. The bar value is this index times a per-path multiplier of 150,
     * 163, 200 or 225; for example 12 * 150 = 1800 reaches PROGRESSBAR_MAX_VALUE.
     */
    private int noOfProgressBarStepsCompleted = 0;

    /**
     * Set by each step handler and by a successful auth check. After a response has been
     * processed, it decides between another poll and the quality check.
     */
    private boolean continuePollingActivityStatusAPI = false;
    /**
     * Once true, the next status response skips step handling and goes straight to the quality
     * check.
     */
    private boolean allTasksCompleted = false;

    private boolean isRestoreWifiSettingsStepCompleted = false;

    /**
     * Time in ms of the last successful auth check, or 0 while none has succeeded. The countdown
     * calls the status API only when this is above 0, and null responses are tolerated until this
     * value plus the wait window.
     */
    private Long isAuthCheckCompleted = 0L;
    /**
     * Guards the one-time header change on the first IN_PROGRESS response.
     */
    private boolean firstProgress;
    /**
     * Sequence number given to each status request. It is reset to 1 when the flow starts and
     * incremented after every call.
     */
    private int version = 1;

    /**
     * Serial used for the auth, quality and SSID calls. It comes from shipment info, from the
     * activation response or from getRGSrno.
     */
    private String rgSerialNumber = "";

    /**
     * Step names as the status API reports them, compared case-insensitively with each StepsBean
     * name.
     */
    private static final String POLLING_STEP_RESTORE_FIRMWARE_UPGRADE = "Firmware Upgrade";
    private static final String POLLING_STEP_RESTORE_WI_FI_SETTINGS = "Restore Wi-Fi Settings";
    private static final String POLLING_STEP_RESTORE_PARENTAL_CONTROLS = "Restore Parental Controls";
    private static final String POLLING_STEP_RESTORE_IOT_SECURITY = "Restore IoT Security";
    /**
     * Status values of the overall response and of each step, compared case-insensitively.
     */
    private static final String COMPLETE = "COMPLETE";
    private static final String IN_PROGRESS = "IN_PROGRESS";
    private static final String WAITING = "WAITING";
    private static final String FAILED = "FAILED";
    private static final String NOT_APPLICABLE = "NOT_APPLICABLE";
    /**
     * For reference, 9 * 200, 12 * 150 and 8 * 225 each equal PROGRESSBAR_MAX_VALUE, and 11 * 163
     * = 1793, using the multipliers found elsewhere in this class.
     */
    private static final int TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_NEW_INSTALL = 9;
    private static final int TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP = 12;
    private static final int TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_NEW_INSTALL = 8;
    private static final int TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_SWAP = 11;
    /**
     * Make the firmware header and the restore header appear only once, however many polls report
     * those steps.
     */
    private boolean isFirmwareUpdateMessageShown = false;
    private boolean isRestoreSettingsMessageShown = false;
    /**
     * Each restore step has a poll counter and a skip flag. Once a step completes, or its counter
     * reaches its limit, the flag is set and later responses ignore that step, so the next
     * matching step can be handled.
     */
    private int countWifiSettingsRestoreReTry = 0;
    private boolean skipWifiSettingsRestoreTask = false;
    private int countFirmwareUpgradeReTry = 0;
    private boolean skipFirmwareUpgardeTask = false;
    private int countPCRestoreReTry = 0;
    private boolean skipPCRestoreTask = false;
    private int countIotRestoreReTry = 0;
    private boolean skipIoTRestoreTask = false;

    private static final int ADDITIONAL_TIME_FIRMWARE_UPDATE_TASK = 5;
    private static final int MAX_WIFI_SETTINGS_RESTORE_RETRY_ATTEMPTS = 20;// (Checking backend status every 30 seconds) 20 * 30 sec = 10 mins
    private static final int MAX_IOT_RESTORE_RETRY_ATTEMPTS = 10;// (Checking backend status every 30 seconds) 10 * 30 sec = 5 mins
    private static final int MAX_PC_RESTORE_RETRY_ATTEMPTS = 10;// (Checking backend status every 30 seconds) 10 * 30 sec = 5 mins
    private static final int MAX_FIRMWARE_UPGRADE_RETRY_ATTEMPTS = 30;// (Checking backend status every 30 seconds) 30 * 30 sec = 15 mins
    /**
     * Progress-bar maximum, set in initAPILoadingScreens; a quality-check success jumps straight
     * to it.
     */
    private static final int PROGRESSBAR_MAX_VALUE = 1800;
    /**
     * Delay before the SSID fetch after the bar completes, and the delay used in
     * delayAndMakeTurnCall.
     */
    private static final int NAVIGATE_RG_SUCCESS_DELAY_MILLIS = 2000;

    /**
     * Stores the serial in the arguments bundle, which Android keeps when the fragment is
     * re-created.
     */
    public static RGSelfInstallActivationFragmentOOBE newInstance(String ontSerial) {
        RGSelfInstallActivationFragmentOOBE fragment = new RGSelfInstallActivationFragmentOOBE();
        Bundle args = new Bundle();
        args.putString(ARG_ONT_SERIAL, ontSerial);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Prepares the four states of the loading view (loading, success, retryable failure and final
     * error) and starts the first polling countdown. It stamps timeOfLastReAuthRequestCallOOBE,
     * which onResume checks so that this setup does not run twice, and startTimeOfRGSetup, which
     * is later used to reject stale COMPLETE statuses.
     */
    public void initAPILoadingScreens() {
        customLoadingScreen.setVisibility(View.VISIBLE);
        // The loading header and message differ for the card type returned by getRGInstallCardId.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            loadingScreen = new ExtenderPairingInfoPojo(getString(R.string.header_5714), getString(R.string.message_6010), ICON_PROGRESS_BAR, 15, getPollingURL());
        } else
            loadingScreen = new ExtenderPairingInfoPojo(getString(R.string.message_4544), "", ICON_PROGRESS_BAR, 15, getPollingURL());
        // The success header depends on whether VoIP is included.
        ExtenderPairingInfoPojo successPojo = new ExtenderPairingInfoPojo(getString(isVoipIncluded() ? R.string.header_5223 : R.string.header_5225), "", "", "");

        // The failure CTA is ACTION_RETRY for guest users and CTA_ACTION_VA for everyone else,
        // which leads to navigateToVa; the final error always offers ACTION_CONTACT_SUPPORT.
        ExtenderPairingInfoPojo failurePojo = (AppSingleton.getInstance().isGuestModeOn ? new ExtenderPairingInfoPojo(getString(R.string.header_5170), getString(R.string.message_5024), getString(R.string.cta_5171), "ACTION_RETRY") : new ExtenderPairingInfoPojo(getString(R.string.header_5835), "", getString(R.string.cta_5836), "CTA_ACTION_VA"));
        ExtenderPairingInfoPojo finalErrorPojo = new ExtenderPairingInfoPojo(getString(R.string.header_232), getString(R.string.message_234), getString(R.string.cta_218), "ACTION_CONTACT_SUPPORT");
        // Passing this fragment makes it the receiver of the view's CTA and back-button callbacks.
        customLoadingScreen.initData(this, loadingScreen, successPojo, failurePojo, finalErrorPojo);
        customLoadingScreen.showLoadingProgressUIWithFeedback(false);
        customLoadingScreen.setProgressBarMaxValue(PROGRESSBAR_MAX_VALUE);
        // Marks the flow as started for onResume and restarts the re-auth interval from now.
        timeOfLastReAuthRequestCallOOBE = System.currentTimeMillis();
        startTimeOfRGSetup = System.currentTimeMillis();

        // The initial timer message with MIN_210_START is shown only when the model is not the
        // matched model and the card is not the swap card.
        if (!getRGModel().contains("BGW320") && !Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            updateProgressBarUIForCurrentRunningStep(getString(R.string.message_4544), String.format(getString(R.string.message_4595), MIN_210_START));
        }

        // Starts the countdown right away. It keeps restarting without calling the API until the
        // auth check succeeds.
        getActivityStatus();
    }

    /**
     * Builds the activation request and starts RGActivateTask once. Nothing is sent when shipment
     * delivery info is null. The map always holds rgModel, plus either ontSerial from installData
     * or an rgSerial taken from the first shipment serial, from installData, or empty; only the
     * shipment-list path also stores the serial in rgSerialNumber for later calls.
     */
    private void callRGActivate() {
        if (getArguments() != null)
            getArguments().getString(ARG_ONT_SERIAL);

        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
            String rgModel = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel();
            mapRGDetails = new HashMap<>();

            mapRGDetails.put("rgModel", rgModel);

            // An ONT serial in installData takes priority; the shipment serial list is used only
            // when it is absent.
            if (installData.containsKey("ontSerial")) {
                rgOntSerialNo = installData.getString("ontSerial");
                mapRGDetails.put("ontSerial", rgOntSerialNo);
            } else {
                ArrayList<String> rgSerialList = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList();
                if (rgSerialList != null && rgSerialList.size() > 0) {
                    rgSerialNumber = rgSerialList.get(0);
                    mapRGDetails.put("rgSerial", rgSerialNumber);
                } else {
                    mapRGDetails.put("rgSerial", installData.containsKey("rgSerial") ? installData.getString("rgSerial") : "");
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:onCreate::RG Serial List is EMPTY: ");
                }
            }

            // The null check stops repeated calls from starting a second activation;
            // retryRgActivate is the path that replaces the task.
            if (rgActivateTask == null) {
                rgActivateTask = new RGActivateTask();
                new ExecutorTask().executeOnExecutor(rgActivateTask, mapRGDetails);
            }
        }
    }

    /**
     * Only inflates the layout and keeps a reference to the loading view; the flow itself starts
     * in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rg_self_install_activation_oobe, container, false);
        customLoadingScreen = view.findViewById(R.id.customLoadingScreen);
        return view;
    }

    /**
     * Starts the flow on the first resume only. timeOfLastReAuthRequestCallOOBE is 0 until
     * initAPILoadingScreens stamps it, and the guest back actions reset it to 0. Returning to this
     * screen otherwise does not restart activation or reset the counters. A view audit tag is sent
     * whenever the flow starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        // During an outage the user is sent to the outage screen and nothing else starts.
        if (isOutage()) {
            navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_OUTAGE_FRAGMENT", null);
        } else {
            if (timeOfLastReAuthRequestCallOOBE == 0) {
                version = 1;
                initAPILoadingScreens();
                // isiONTActivationRequired chooses the first call: activation followed by the auth
                // check, or the auth check alone on getRGSrno.
                if (isiONTActivationRequired) {
                    callRGActivate();
                } else {
                    callRGAuthCheck(null, getRGSrno());
                }

                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                                    + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())
                                    + "_RGActivate_View", "",
                            AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                            getAuditTagType());
                } else
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"
                                    + getRGInstallCardId()
                                    + "_RGActivate_View", "",
                            AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                            getAuditTagType());
            }

        }
    }

    /**
     * The host must implement OnFragmentInteractionListener, or attaching fails with a
     * RuntimeException, so mListener is non-null while the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener)
            mListener = (OnFragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    /**
     * Clears the listener and cancels the countdown. The result handlers of the activation, auth,
     * quality and SSID tasks check isVisible and isAdded before they touch the UI.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        cleanup();
    }

    /**
     * Cancels and drops the polling countdown. It is called before every new countdown and on
     * every terminal failure, so the cancelled timer schedules no further status calls.
     */
    private void cleanup() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Hides back and help in the top bar while this screen is on top; it relies on mListener
     * having been set by onAttach.
     */
    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_ACTIVATION_FRAGMENT").build();
        mListener.onFragmentInteraction(barSettings);
    }

    /**
     * While retries remain, schedules another auth check after AUTH_CHECK_DELAY_MILLIS. When
     * retries run out, a user for whom isFiberCoUser is false and whose count is exactly 30 gets
     * the retryable view, and the limit grows to 40; when isFiberCoUser is true, or the count
     * reaches 40, the final error shows. Example: counts 0 to 29 retry and the call at 30 shows
     * the retry view; after ACTION_RETRY the count resumes at 30, and the call at 40 shows the
     * final error.
     */
    private void retryAuthCheck(final String rgSrno) {
        if (countAuthCheckTry < MAX_AUTH_CHECK_RETRY_ATTEMPTS) {
            Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGAuthCheckTask::retry: " + countAuthCheckTry);
            countAuthCheckTry++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cancels a still-running attempt before the replacement starts.
                    if (rgAuthCheckTask != null && rgAuthCheckTask.getStatus() != AsynCallable.Status.FINISHED)
                        rgAuthCheckTask.cancel(true);
                    rgAuthCheckTask = null;
                    rgAuthCheckTask = new RGAuthCheckTask();
                    new ExecutorTask().executeOnExecutor(rgAuthCheckTask, rgSrno);
                }
            }, AUTH_CHECK_DELAY_MILLIS);
        } else {
            errorAPI = "RG_AUTH_CHECK_ERROR_PARAM";
            if ((!isFiberCoUser()) && (countAuthCheckTry == 30)) {
                MAX_AUTH_CHECK_RETRY_ATTEMPTS = 40;
                customLoadingScreen.showLoadingErrorUI(false);
            } else {
                if (isFiberCoUser() || countAuthCheckTry == MAX_AUTH_CHECK_RETRY_ATTEMPTS) {
                    showFinalErrorUI();
                }
            }
            // The tag suffix 2 marks an exhaustion after the limit was raised, meaning more than
            // 30 attempts.
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                                + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())
                                + "_Install_Fail" + (countAuthCheckTry <= 30 ? "" : "2"), "",
                        "", getAuditTagType() + " AuthCheck");
            } else
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"
                                + getRGInstallCardId()
                                + "_Install_Fail" + (countAuthCheckTry <= 30 ? "" : "2"), "",
                        "", getAuditTagType() + " AuthCheck");
            // Stops the polling countdown so no status calls follow the error view.
            cleanup();
        }
    }

    /**
     * Starts the first auth check after AUTH_CHECK_DELAY_MILLIS. The null check inside the
     * runnable means only the first of several quick calls starts a task; later attempts go
     * through retryAuthCheck. The serial chosen here, rgSerialNo if given and otherwise rgSrno,
     * becomes rgSerialNumber and is reused by the quality and SSID calls.
     */
    private void callRGAuthCheck(final String rgSerialNo, final String rgSrno) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rgAuthCheckTask == null) {
                    rgAuthCheckTask = new RGAuthCheckTask();
                    rgSerialNumber = (rgSerialNo == null ? rgSrno : rgSerialNo);
                    new ExecutorTask().executeOnExecutor(rgAuthCheckTask, rgSerialNumber);
                }
            }
        }, AUTH_CHECK_DELAY_MILLIS);
    }

    /**
     * Records the time and asks the host activity to re-authenticate and keep the backend alive.
     * Under any other kind of host it does nothing and leaves the timestamp unchanged, so
     * getActivityStatus tries again on its next run.
     */
    private void doReAuthAndPing() {
        if (getActivity() instanceof BaseActivity || getActivity() instanceof GuestModeActivity) {
            timeOfLastReAuthRequestCallOOBE = System.currentTimeMillis();
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).reAuthBackendKeepAliveForCSI(true);
            } else {
                ((GuestModeActivity) getActivity()).reAuthBackendKeepAliveForCSI(true);
            }
        }
    }

    /**
     * Starts the quality-check phase and is reached from several status paths. It
     * re-authenticates, shows the quality-check header and sets the bar to 10 * 163 = 1630, or 11
     * * 150 = 1650 for the matched model, without the forward-only guard that the step helpers
     * use. The first call schedules the quality check after QC_CHECK_DELAY_MILLIS; any later call,
     * such as one after ACTION_RETRY, counts as a retry through retryQCCheck.
     */
    private void updateProgressBarUIForQCTask() {
        doReAuthAndPing();
        updateProgressBarUIForCurrentRunningStep(getString(R.string.header_4084), getString(R.string.message_4085));

        if (!getRGModel().contains("BGW320")) {
            noOfProgressBarStepsCompleted = 10;
            customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 163);
        } else {
            noOfProgressBarStepsCompleted = 11;
            customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 150);
        }
        if (rgQualityCheckTask == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the delay ends, so two calls within the same delay start
                    // only one task.
                    if (rgQualityCheckTask == null) {
                        rgQualityCheckTask = new RGQualityCheckTask();
                        new ExecutorTask().executeOnExecutor(rgQualityCheckTask, rgSerialNumber);
                    }
                }
            }, QC_CHECK_DELAY_MILLIS);
        } else {
            retryQCCheck(rgSerialNumber);
        }
    }

    private void updateProgressBarUIForCurrentRunningStep(String header, String subHeader) {
        customLoadingScreen.updateHeaderAndProgressTimer(header, subHeader);
    }

    /**
     * Works like retryAuthCheck for the quality check: up to 10 delayed retries come first. Then,
     * if isFiberCoUser is false, a retryable view appears and the limit rises to 14; if
     * isFiberCoUser is true, or 14 is reached, the final error shows. The tag gets suffix 2 after
     * more than 10 tries, and the countdown is cancelled whenever retries are exhausted.
     */
    private void retryQCCheck(final String rgSrno) {
        if (countQCCheckTry < MAX_QC_CHECK_RETRY_ATTEMPTS) {
            Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGQCCheck::retry: " + countQCCheckTry);
            countQCCheckTry++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rgQualityCheckTask != null && rgQualityCheckTask.getStatus() != AsynCallable.Status.FINISHED)
                        rgQualityCheckTask.cancel(true);
                    rgQualityCheckTask = null;
                    rgQualityCheckTask = new RGQualityCheckTask();
                    new ExecutorTask().executeOnExecutor(rgQualityCheckTask, rgSrno);
                }
            }, QC_CHECK_DELAY_MILLIS);
        } else {
            errorAPI = "RG_QUALITY_CHECK_ERROR_PARAM";
            if ((!isFiberCoUser()) && (countQCCheckTry == 10)) {
                MAX_QC_CHECK_RETRY_ATTEMPTS = 14;
                customLoadingScreen.showLoadingErrorUI(false);
            } else {
                if (isFiberCoUser() || countQCCheckTry == MAX_QC_CHECK_RETRY_ATTEMPTS) {
                    showFinalErrorUI();
                }
            }
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                                + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())
                                + "_Install_Fail" + (countQCCheckTry <= 10 ? "" : "2"),
                        "", "", getAuditTagType() + " QOS");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"
                                + getRGInstallCardId()
                                + "_Install_Fail" + (countQCCheckTry <= 10 ? "" : "2"), "",
                        "", getAuditTagType() + " QOS");
            }
            cleanup();
            Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGQualityCheckTask::QC Retry check failed: Sending to error page ");
        }
    }

    /**
     * Cancels polling before switching the view to its final error state with the alert icon.
     */
    public void showFinalErrorUI() {
        cleanup();
        customLoadingScreen.showFinalErrorUI(false, R.drawable.vector_alert_circle_filled_orange);
    }

    /**
     * Reached from the failure CTA shown to non-guest users. It sends a troubleshoot tag, always
     * labelled AuthCheck, and then opens the assistant on installVerification.
     */
    private void navigateToVa() {
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                            + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())
                            + "_Install_Fail_Troubleshoot", "",
                    "", getAuditTagType() + " AuthCheck");
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"
                            + getRGInstallCardId()
                            + "_Install_Fail_Troubleshoot", "",
                    "", getAuditTagType() + " AuthCheck");
        }
        mListener.navigateTo(4, "FRAGMENT_TAG_ASSISTANT", "installVerification", null);
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // Dispatches on the action string that the showing pojo stored in the view.
        switch (customLoadingScreen.getCta_action()) {
            case "CTA_ACTION_NEXT":
                navigateNext(null);
                break;
            case "ACTION_RETRY":
                // A retry restarts the bar at step 1, worth 150 for a swap and 163 otherwise.
                noOfProgressBarStepsCompleted = 1;

                if (isThisRGSwap()) {
                    customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 150);
                } else {
                    customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 163);
                }
                // The matched model with ONT activation repeats activation; every other case
                // resumes from the auth check.
                if (getRGModel().contains("BGW320") && isiONTActivationRequired) {
                    retryRgActivate();
                } else {
                    // If auth has already succeeded, stamping isAuthCheckCompleted again gives
                    // null status responses a fresh wait window; otherwise the auth retries
                    // continue from the current counter.
                    if (isAuthCheckCompleted == 0) {
                        retryAuthCheck(getRGSrno());
                    } else {
                        isAuthCheckCompleted = System.currentTimeMillis();
                    }
                    // Restarts the countdown that cleanup cancelled on failure.
                    getActivityStatus();
                    customLoadingScreen.showLoadingProgressUIWithFeedback(true);
                }
                break;
            case "CTA_ACTION_VA":
                navigateToVa();
                break;
            case "ACTION_CONTACT_SUPPORT":
                // Tags which API failed, through getErrorAPI, before opening the dialer.
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                                    + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())
                                    + "_Install_Fail_ContactSupport", "",
                            "", getAuditTagType() + " " + getErrorAPI());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"
                                    + getRGInstallCardId()
                                    + "_Install_Fail_ContactSupport", "",
                            "", getAuditTagType() + " " + getErrorAPI());
                }
                callCustomerSupport();
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number from resources filled in; it does not place the
     * call.
     */
    private void callCustomerSupport() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(getString(R.string.support_cta_218)));
        startActivity(intent);
    }

    /**
     * Tags the retry, replaces any unfinished activation task with a new one built from the stored
     * mapRGDetails, switches the view back to loading and restarts polling. It depends on
     * callRGActivate having built mapRGDetails.
     */
    private void retryRgActivate() {
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                            + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())
                            + "_Install_Fail_TryAgain", "",
                    "", getAuditTagType() + " Activate");
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"
                            + getRGInstallCardId()
                            + "_Install_Fail_TryAgain", "",
                    "", getAuditTagType() + " Activate");
        }
        if (rgActivateTask != null && rgActivateTask.getStatus() != AsynCallable.Status.FINISHED)
            rgActivateTask.cancel(true);

        rgActivateTask = null;
        rgActivateTask = new RGActivateTask();
        new ExecutorTask().executeOnExecutor(rgActivateTask, mapRGDetails);
        customLoadingScreen.showLoadingProgressUIWithFeedback(true);
        getActivityStatus();
    }

    /**
     * Any value other than the activation and auth literals, including the initial empty string,
     * maps to QOS.
     */
    private String getErrorAPI() {
        if ("RG_ACTIVATION_ERROR_PARAM".equalsIgnoreCase(errorAPI)) {
            return "Activate";
        } else if ("RG_AUTH_CHECK_ERROR_PARAM".equalsIgnoreCase(errorAPI)) {
            return "AuthCheck";
        } else {
            return "QOS";
        }
    }

    /**
     * A guest user on the final error screen returns to the step 0 fragment with the flow marker
     * reset, so onResume starts afresh on the next entry; every other case goes through
     * handleInstallFlowExit.
     */
    @Override
    public void onLoadingScreenBackBtnClick() {
        if (AppSingleton.getInstance().isGuestModeOn) {
            if ("ACTION_CONTACT_SUPPORT".equals(customLoadingScreen.getCta_action())) {
                timeOfLastReAuthRequestCallOOBE = 0L;
                removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
            } else {
                handleInstallFlowExit(false);
            }
        } else {
            handleInstallFlowExit(false);
        }
    }

    /**
     * Same as onLoadingScreenBackBtnClick, except that the guest final-error case returns to the
     * landing fragment.
     */
    @Override
    public void onLoadingBottomBackBtnClick() {
        if (AppSingleton.getInstance().isGuestModeOn) {
            if ("ACTION_CONTACT_SUPPORT".equals(customLoadingScreen.getCta_action())) {
                timeOfLastReAuthRequestCallOOBE = 0L;
                removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");
            } else {
                handleInstallFlowExit(false);
            }
        } else {
            handleInstallFlowExit(false);
        }
    }

    @Override
    public GatewayPairingSuccessFailureView getCustomLoadingView() {
        return customLoadingScreen;
    }

    /**
     * After 1000 ms, and only if the fragment is still visible, shows the bottom area of the step
     * 0 fragment and moves on. The step 0 fragment must be registered under its tag in the
     * activity's fragment manager, because the result is cast and used directly.
     */
    private  void delayAndSendToSuccessPage(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    RGSelfInstallStep0Fragment rgSelfInstallStep0Fragment = (RGSelfInstallStep0Fragment) requireActivity().getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
                    rgSelfInstallStep0Fragment.showBottom(true);
                    navigateNext(null);
                }
            }
        }, 1000);
    }

    /**
     * After NAVIGATE_RG_SUCCESS_DELAY_MILLIS, if the fragment is still visible and guest mode is
     * off, refreshes the stored app status through GetRgStatusAsyncTask.
     */
    private void delayAndMakeTurnCall(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    if ((!AppSingleton.getInstance().isGuestModeOn)) {
                        GetRgStatusAsyncTask task = new GetRgStatusAsyncTask();
                        new ExecutorTask().executeOnExecutor(task);
                    }
                }
            }
        }, NAVIGATE_RG_SUCCESS_DELAY_MILLIS);
    }
    /**
     * A response that arrives while the fragment is not visible is not processed, but a new
     * countdown is started so that polling continues.
     */
    @Override
    public void onAppRefreshActivityStatusPostExecute(ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo) {
        if (!isVisible()) {
            if (isAdded()) {
                getActivityStatus();
            }
            return;
        }

        // A null response keeps polling until isAuthCheckCompleted plus
        // ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS. For example, if auth succeeded at time
        // A, null results are retried until A + 660000 ms, after which the flow moves to the
        // quality check anyway.
        if (activityStatusAPIResponsePojo != null) {
            updateProgressBarUI(activityStatusAPIResponsePojo);
        } else {
            if (isAuthCheckCompleted + ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS > System.currentTimeMillis()) {
                getActivityStatus();
            } else {
                updateProgressBarUIForQCTask();
            }
        }
    }

    /**
     * Routes one status response. IN_PROGRESS passes the steps to the swap or new-install handler.
     * COMPLETE or FAILED ends polling once the result is fresh, so an overall FAILED also leads to
     * the quality check. Any other status keeps polling until the wait window since setup start
     * runs out, then proceeds to the quality check.
     */
    private void updateProgressBarUI(ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo) {
        if (allTasksCompleted) {
            updateProgressBarUIForQCTask();
            return;
        }
        if (IN_PROGRESS.equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus())) {
            // On the first IN_PROGRESS response, replaces the initial header and hides the
            // sub-header.
            if (!firstProgress) {
                firstProgress = true;
                updateProgressBarUIForCurrentRunningStep(getString(R.string.message_4548), "");
                customLoadingScreen.hideSubHeader();
            }
            if (isThisRGSwap()) {
                checkCurrentRunningActivityTaskForSwap(activityStatusAPIResponsePojo);
            } else {
                checkCurrentRunningActivityTaskForNewInstall(activityStatusAPIResponsePojo);
            }
        } else if (COMPLETE.equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus()) || FAILED.equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus())) {
            // It is Possible to return last status as COMPLETE in the current api call, to avoid that check and self-reCall once
            if (activityStatusAPIResponsePojo.getLastUpdateTs() > startTimeOfRGSetup || startTimeOfRGSetup + ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS < System.currentTimeMillis()) {
                allTasksCompleted = true;
                updateProgressBarUIForQCTask();
            } else {
                getActivityStatus();
            }
        } else {
            if (startTimeOfRGSetup + ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS > System.currentTimeMillis()) {
                getActivityStatus();
            } else {
                updateProgressBarUIForQCTask();
            }
        }
    }

    /**
     * Handles at most one step per response. It scans the steps in the order the API lists them
     * and stops at the first name that matches a step not yet skipped, so each step is handled
     * only after the steps listed before it are skipped. A step past its retry limit is marked
     * skipped and its progress value applied. After the scan, the continue flag decides between
     * another poll and the quality check; the handlers set it, or it keeps an earlier value.
     */
    private void checkCurrentRunningActivityTaskForSwap(ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo) {
        for (int i = 0; i < activityStatusAPIResponsePojo.getSteps().size(); i++) {
            ActivityStatusAPIResponsePojo.StepsBean stepsBean = activityStatusAPIResponsePojo.getSteps().get(i);
            if (!skipWifiSettingsRestoreTask && POLLING_STEP_RESTORE_WI_FI_SETTINGS.equalsIgnoreCase(stepsBean.getName())) {
                if (countWifiSettingsRestoreReTry < MAX_WIFI_SETTINGS_RESTORE_RETRY_ATTEMPTS) {
                    handleWifiSettingsRestore(stepsBean);
                } else {
                    skipWifiSettingsRestoreTask = true;
                    // A timeout is recorded in the shared base-class flag as a failed Wi-Fi
                    // restore.
                    RGSelfInstallBaseFragment.isWifiSettingsRestoredFailed = true;
                    updateProgressBarForRestoreWifiSettingsCompletion();
                }
                break;
            } else if (!skipFirmwareUpgardeTask && POLLING_STEP_RESTORE_FIRMWARE_UPGRADE.equalsIgnoreCase(stepsBean.getName())) {
                // The check uses <=, so the handler runs for counts 0 through 30, allowing up to
                // 31 in-progress polls. A NOT_APPLICABLE or COMPLETE step skips straight to the
                // firmware progress value.
                if (!NOT_APPLICABLE.equalsIgnoreCase(stepsBean.getStatus()) && !COMPLETE.equalsIgnoreCase(stepsBean.getStatus()) && countFirmwareUpgradeReTry <= MAX_FIRMWARE_UPGRADE_RETRY_ATTEMPTS) {
                    handleFirmwareUpgrade(stepsBean);
                } else {
                    skipFirmwareUpgardeTask = true;
                    updateProgressBarWhenFirmWareUpgradeTaskIsCompleted();
                }
                break;
            } else if (!skipPCRestoreTask && POLLING_STEP_RESTORE_PARENTAL_CONTROLS.equalsIgnoreCase(stepsBean.getName())) {
                if (countPCRestoreReTry < MAX_PC_RESTORE_RETRY_ATTEMPTS) {
                    handleParentalControlsRestore(stepsBean);
                } else {
                    skipPCRestoreTask = true;
                    updateProgressBarWhenPCRestoreTaskIsCompleted();
                }
                break;
            } else if (!skipIoTRestoreTask && POLLING_STEP_RESTORE_IOT_SECURITY.equalsIgnoreCase(stepsBean.getName())) {
                if (countIotRestoreReTry < MAX_IOT_RESTORE_RETRY_ATTEMPTS) {
                    handleIoTSecurityRestore(stepsBean);
                } else {
                    skipIoTRestoreTask = true;
                    // A timeout leaves continuePollingActivityStatusAPI true, so one more poll
                    // follows, and allTasksCompleted then sends that response straight to the
                    // quality check.
                    allTasksCompleted = true;
                    updateProgressBarWhenIoTRestoreTaskIsCompleted();
                }
                break;
            }
        }
        if (continuePollingActivityStatusAPI) {
            getActivityStatus();
        } else {
            updateProgressBarUIForQCTask();
        }
    }

    /**
     * New installs track only the firmware step. Once it is done, not applicable or past its
     * limit, allTasksCompleted makes the next response go to the quality check. When a response
     * has no firmware step, the earlier value of the continue flag decides.
     */
    private void checkCurrentRunningActivityTaskForNewInstall(ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo) {
        for (int i = 0; i < activityStatusAPIResponsePojo.getSteps().size(); i++) {
            ActivityStatusAPIResponsePojo.StepsBean stepsBean = activityStatusAPIResponsePojo.getSteps().get(i);
            if (!skipFirmwareUpgardeTask && POLLING_STEP_RESTORE_FIRMWARE_UPGRADE.equalsIgnoreCase(stepsBean.getName())) {
                if (!NOT_APPLICABLE.equalsIgnoreCase(stepsBean.getStatus()) && !COMPLETE.equalsIgnoreCase(stepsBean.getStatus()) && countFirmwareUpgradeReTry <= MAX_FIRMWARE_UPGRADE_RETRY_ATTEMPTS) {
                    handleFirmwareUpgrade(stepsBean);
                } else {
                    skipFirmwareUpgardeTask = true;
                    allTasksCompleted = true;
                    updateProgressBarWhenFirmWareUpgradeTaskIsCompleted();
                }
                break;
            }
        }
        if (continuePollingActivityStatusAPI) {
            getActivityStatus();
        } else {
            updateProgressBarUIForQCTask();
        }
    }

    /**
     * IN_PROGRESS or WAITING counts one poll; any other status ends the step, and FAILED is
     * recorded in the shared failure flag. The flag is cleared while the step is still running, so
     * only a final FAILED or a timeout leaves it set. Polling continues in every case so that
     * later steps are read.
     */
    private void handleWifiSettingsRestore(ActivityStatusAPIResponsePojo.StepsBean stepsBean) {
        if (!isRestoreWifiSettingsStepCompleted) {
            if (IN_PROGRESS.equalsIgnoreCase(stepsBean.getStatus()) || WAITING.equalsIgnoreCase(stepsBean.getStatus())) {
                countWifiSettingsRestoreReTry++;
                isWifiSettingsRestoredFailed = false;
            } else {
                isRestoreWifiSettingsStepCompleted = true;
                isWifiSettingsRestoredFailed = FAILED.equalsIgnoreCase(stepsBean.getStatus());
                skipWifiSettingsRestoreTask = true;
                updateProgressBarForRestoreWifiSettingsCompletion();
            }
        }
        continuePollingActivityStatusAPI = true;
    }

    /**
     * Raises the bar to 2 * 163 = 326, or 3 * 150 = 450 for the matched model, but never lowers
     * it, since countdown ticks may already have moved it further.
     */
    private void updateProgressBarForRestoreWifiSettingsCompletion() {
        if (!getRGModel().contains("BGW320")) {
            noOfProgressBarStepsCompleted = 2;
            if (noOfProgressBarStepsCompleted * 163 > customLoadingScreen.getFeedbackProgressBarValue())
                customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 163);
        } else {
            noOfProgressBarStepsCompleted = 3;
            if (noOfProgressBarStepsCompleted * 150 > customLoadingScreen.getFeedbackProgressBarValue())
                customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 150);
        }
    }

    /**
     * Shows the firmware header once, with the time from getFirmwareUpdateTime. The callers pass
     * only statuses other than NOT_APPLICABLE and COMPLETE, so the else branch covers FAILED or
     * any unlisted status.
     */
    private void handleFirmwareUpgrade(ActivityStatusAPIResponsePojo.StepsBean stepsBean) {
        if (!isFirmwareUpdateMessageShown) {
            updateProgressBarUIForCurrentRunningStep(getString(R.string.header_4074), String.format(getString(R.string.message_4075), getFirmwareUpdateTime()));
            isFirmwareUpdateMessageShown = true;
        }
        if (IN_PROGRESS.equalsIgnoreCase(stepsBean.getStatus()) || WAITING.equalsIgnoreCase(stepsBean.getStatus())) {
            countFirmwareUpgradeReTry++;
        } else {
            skipFirmwareUpgardeTask = true;
            updateProgressBarWhenFirmWareUpgradeTaskIsCompleted();
        }
        continuePollingActivityStatusAPI = true;
    }

    /**
     * Forward-only bar update. A swap gives 8 * 163 = 1304, or 9 * 150 = 1350 for the matched
     * model; a new install gives 7 * 225 = 1575, or 8 * 200 = 1600 for the matched model.
     */
    private void updateProgressBarWhenFirmWareUpgradeTaskIsCompleted() {
        if (isThisRGSwap()) {
            if (!getRGModel().contains("BGW320")) {
                noOfProgressBarStepsCompleted = 8;
                if (noOfProgressBarStepsCompleted * 163 > customLoadingScreen.getFeedbackProgressBarValue())
                    customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 163);
            } else {
                noOfProgressBarStepsCompleted = 9;
                if (noOfProgressBarStepsCompleted * 150 > customLoadingScreen.getFeedbackProgressBarValue())
                    customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 150);
            }
        } else {
            if (!getRGModel().contains("BGW320")) {
                noOfProgressBarStepsCompleted = 7;
                if (noOfProgressBarStepsCompleted * 225 > customLoadingScreen.getFeedbackProgressBarValue())
                    customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 225);
            } else {
                noOfProgressBarStepsCompleted = 8;
                if (noOfProgressBarStepsCompleted * 200 > customLoadingScreen.getFeedbackProgressBarValue())
                    customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 200);
            }
        }
    }

    /**
     * Counts IN_PROGRESS or WAITING polls and shows the shared restore header once; any other
     * status finishes the step. Polling always continues afterwards so the IoT step can be read.
     */
    private void handleParentalControlsRestore(ActivityStatusAPIResponsePojo.StepsBean stepsBean) {
        if (IN_PROGRESS.equalsIgnoreCase(stepsBean.getStatus()) || WAITING.equalsIgnoreCase(stepsBean.getStatus())) {
            if (!isRestoreSettingsMessageShown) {
                updateProgressBarUIForCurrentRunningStep(getString(R.string.header_3410), getString(R.string.message_4085));
                isRestoreSettingsMessageShown = true;
            }
            countPCRestoreReTry++;
        } else {
            skipPCRestoreTask = true;
            updateProgressBarWhenPCRestoreTaskIsCompleted();
        }
        continuePollingActivityStatusAPI = true;
    }

    /**
     * Gives 9 * 163 = 1467, or 10 * 150 = 1500 for BGW320.
     */
    private void updateProgressBarWhenPCRestoreTaskIsCompleted() {
        if (!getRGModel().contains("BGW320")) {
            noOfProgressBarStepsCompleted = 9;
            if (noOfProgressBarStepsCompleted * 163 > customLoadingScreen.getFeedbackProgressBarValue())
                customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 163);
        } else {
            noOfProgressBarStepsCompleted = 10;
            if (noOfProgressBarStepsCompleted * 150 > customLoadingScreen.getFeedbackProgressBarValue())
                customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 150);
        }
    }

    /**
     * The only handler that can stop polling. A finished IoT step clears the continue flag and
     * marks all tasks done, so checkCurrentRunningActivityTaskForSwap goes straight to the quality
     * check.
     */
    private void handleIoTSecurityRestore(ActivityStatusAPIResponsePojo.StepsBean stepsBean) {
        if (IN_PROGRESS.equalsIgnoreCase(stepsBean.getStatus()) || WAITING.equalsIgnoreCase(stepsBean.getStatus())) {
            if (!isRestoreSettingsMessageShown) {
                updateProgressBarUIForCurrentRunningStep(getString(R.string.header_3410), getString(R.string.message_4085));
                isRestoreSettingsMessageShown = true;
            }
            continuePollingActivityStatusAPI = true;
            countIotRestoreReTry++;
        } else {
            continuePollingActivityStatusAPI = false;
            skipIoTRestoreTask = true;
            allTasksCompleted = true;
            updateProgressBarWhenIoTRestoreTaskIsCompleted();
        }
    }

    /**
     * Gives 10 * 163 = 1630, or 11 * 150 = 1650 for BGW320.
     */
    private void updateProgressBarWhenIoTRestoreTaskIsCompleted() {
        if (!getRGModel().contains("BGW320")) {
            noOfProgressBarStepsCompleted = 10;
            if (noOfProgressBarStepsCompleted * 163 > customLoadingScreen.getFeedbackProgressBarValue())
                customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 163);
        } else {
            noOfProgressBarStepsCompleted = 11;
            if (noOfProgressBarStepsCompleted * 150 > customLoadingScreen.getFeedbackProgressBarValue())
                customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 150);
        }
    }


    /**
     * Posts the auth check for the serial given to execute; any exception becomes a null result,
     * which onPostExecute treats as a failure.
     */
    private class RGAuthCheckTask extends AsynCallable<String, String>  {
        /**
         * Kept from doInBackground so that a failure retries with the same serial.
         */
        String rgSerialNo = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                rgSerialNo = strings[0];
                 return AppSingleton.getInstance().getNetworkService().postRGAuthCheck(rgSerialNo, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String rgAuthCheckStatus) {
            // A result that arrives while the fragment is hidden or detached is dropped without a
            // retry.
            if (isVisible() && isAdded()) {
                // Any response text containing true counts as success.
                if (rgAuthCheckStatus != null && rgAuthCheckStatus.contains("true")) {
                    // Unlocks status polling: the countdown's onFinish calls the API only once
                    // this is above 0.
                    isAuthCheckCompleted = System.currentTimeMillis();
                    doReAuthAndPing();
                    RGSelfInstallBaseFragment.timeOfLastReAuthRequestCallOOBE = System.currentTimeMillis();
                    // Step 1 for other models and step 2 for the matched model, at 150 per step
                    // for swaps and 200 otherwise. For example, a new install of another model
                    // shows 200 of 1800.
                    if (!getRGModel().contains("BGW320")) {
                        noOfProgressBarStepsCompleted = 1;
                    } else {
                        noOfProgressBarStepsCompleted = 2;
                    }
                    if (!getRGModel().contains("BGW320")) {
                        updateProgressBarUIForCurrentRunningStep(null, String.format(getString(R.string.message_4595), MIN_210_AUTH));
                    }

                    if (isThisRGSwap()) {
                        // Update only if current progressbar value is not more than the updating stepcount value.
                        if (customLoadingScreen.getFeedbackProgressBarValue() < (noOfProgressBarStepsCompleted * 150))
                            customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 150);
                        else
                            customLoadingScreen.updateFeedbackProgressBarValue(customLoadingScreen.getFeedbackProgressBarValue() + 1);
                    } else {
                        // Update only if current progressbar value is not more than the updating stepcount value.
                        if (customLoadingScreen.getFeedbackProgressBarValue() < (noOfProgressBarStepsCompleted * 200))
                            customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 200);
                        else
                            customLoadingScreen.updateFeedbackProgressBarValue(customLoadingScreen.getFeedbackProgressBarValue() + 1);
                    }
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGAuthCheckTask::Good Message: " + rgAuthCheckStatus);
                    // Set so that a response whose steps match nothing still leads to another poll
                    // rather than to the quality check.
                    continuePollingActivityStatusAPI = true;
                } else {
                    // A failure clears the timestamp, so polling stays paused until a later
                    // attempt succeeds.
                    isAuthCheckCompleted = 0L;
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGAuthCheckTask::Error Message: " + rgAuthCheckStatus);
                    retryAuthCheck(rgSerialNo);
                }
            }
            super.onPostExecute(rgAuthCheckStatus);
        }
    }

    /**
     * Posts the quality-of-service check; an exception becomes null, which counts as a failure.
     */
    private class RGQualityCheckTask extends AsynCallable<String, String>  {
        String rgSerialNo = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                rgSerialNo = strings[0];
                return AppSingleton.getInstance().getNetworkService().postRGQualityOfService(rgSerialNo, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String qcCheckMessage) {
            if (isVisible() && isAdded()) {
                // Unlike the auth check, success needs the whole response to equal true, ignoring
                // case.
                if ("true".equalsIgnoreCase(qcCheckMessage)) {
                    // The callback is registered before the bar is set to PROGRESSBAR_MAX_VALUE.
                    // When the view reports completion, the SSID fetch starts after
                    // NAVIGATE_RG_SUCCESS_DELAY_MILLIS.
                    customLoadingScreen.progressCompleteCallBack(new CustomLottieProgress.ICompleteCallback() {
                        @Override
                        public void onProgressComplete() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    GetDefaultNetworkSSIDandPassword task = new GetDefaultNetworkSSIDandPassword();
                                    new ExecutorTask().executeOnExecutor(task, rgSerialNo);
                                }
                            }, NAVIGATE_RG_SUCCESS_DELAY_MILLIS);
                        }
                    });
                    customLoadingScreen.updateFeedbackProgressBarValue(PROGRESSBAR_MAX_VALUE);
                } else {
                    retryQCCheck(rgSerialNo);
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGQualityCheckTask:QC check failed :: Error Message: " + qcCheckMessage);
                }
            }
            super.onPostExecute(qcCheckMessage);
        }
    }

    /**
     * Posts the activation request map; an exception becomes null, which is treated as a failure.
     */
    private class RGActivateTask extends AsynCallable<Map<String, String> , String> {

        @Override
        protected String doInBackground(Map<String, String>... maps) {
            try {
                Map<String, String> rgDetailsMap = maps[0];

                return AppSingleton.getInstance().getNetworkService().postRGActivate(rgDetailsMap, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String rgActivateMessage) {
            if (isVisible() && isAdded()) {
                // Any response text containing 200 counts as success.
                if (rgActivateMessage != null && rgActivateMessage.contains("200")) {
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGActivateTask:: " + rgActivateMessage);
                    noOfProgressBarStepsCompleted = 1;
                    String rgSerialComingFromResponse = "";
                    // A missing or unreadable rgSerial only logs an error and leaves the serial
                    // empty.
                    try {
                        JSONObject jsonObject = new JSONObject(rgActivateMessage);
                        rgSerialComingFromResponse = jsonObject.getString("rgSerial");

                        if (rgSerialComingFromResponse == null) {
                            rgSerialComingFromResponse = "";
                        }
                    } catch (Exception ex) {
                        Timber.tag(TAG).e("Error occurred while reading JSON response: ErrorMessage " + ex.getMessage());
                    }
                    // A serial already known to this fragment wins over the one in the response.
                    // If no auth task exists yet, a delayed first auth check is scheduled. If one
                    // already exists, as after a retried activation, the call goes through
                    // retryAuthCheck and counts as a retry.
                    if (rgAuthCheckTask == null) {
                        callRGAuthCheck(!StringUtils.isEmpty(rgSerialNumber) ? rgSerialNumber : rgSerialComingFromResponse, null);
                    } else {
                        retryAuthCheck(!StringUtils.isEmpty(rgSerialNumber) ? rgSerialNumber : rgSerialComingFromResponse);
                    }
                    // Activation shows step 1, worth 150 for a swap and 200 otherwise.
                    if (isThisRGSwap()) {
                        customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 150);
                    } else {
                        customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * 200);
                    }
                } else {
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGActivateTask::Error Message: " + rgActivateMessage);
                    // A failure stops polling. The first one offers a retry, or the final error
                    // when isFiberCoUser is true; the second always ends in the final error.
                    errorAPI = "RG_ACTIVATION_ERROR_PARAM";
                    cleanup();
                    if (!rgActivationFailed) {
                        rgActivationFailed = true;
                        if (AppSingleton.getInstance().isGuestModeOn) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                                            + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())
                                            + "_Install_Fail", "",
                                    "", getAuditTagType() + " Activate");
                        } else {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"
                                            + getRGInstallCardId()
                                            + "_Install_Fail", "",
                                    "", getAuditTagType() + " Activate");
                        }
                        if (isFiberCoUser()) {
                            showFinalErrorUI();
                        } else {
                            customLoadingScreen.showLoadingErrorUI(false);
                        }
                    } else {
                        if (AppSingleton.getInstance().isGuestModeOn) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                                            + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())
                                            + "_Install_Fail2", "",
                                    "", getAuditTagType() + " Activate");
                        } else {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"
                                            + getRGInstallCardId()
                                            + "_Install_Fail2", "",
                                    "", getAuditTagType() + " Activate");
                        }
                        showFinalErrorUI();
                    }
                }
            }
            super.onPostExecute(rgActivateMessage);
        }
    }

    /**
     * Fetches the app refresh status in the background and stores the result in AppSingleton,
     * including null when the call fails. It touches no UI, so it needs no visibility check.
     */
    private class GetRgStatusAsyncTask extends AsynCallable<Void, AppRefreshStatusInfo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AppRefreshStatusInfo doInBackground(Void... params) {
            Timber.tag(this.getClass().getSimpleName()).d("GetRgStatusAsyncTask() on doInBackground.");
            // A task cancelled before it runs returns null without making a network call.
            if (!isCancelled()) {
                try {
                    return AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();
                } catch (NewCoBadResponseException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
            super.onPostExecute(appRefreshStatusInfo);
            Timber.tag(this.getClass().getSimpleName()).d("GetRgStatusAsyncTask() on onPostExecute.");

            AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusInfo);
        }
    }

    /**
     * Starts one polling cycle. It re-authenticates when the last re-auth is older than
     * REAUTH_REQUEST_INTERVAL_MINS, then replaces any running countdown with a new STATUS_POLL
     * one. When the countdown finishes, it calls the status API if auth has succeeded and the
     * session is ready; otherwise it starts another cycle, so polling waits for the auth check
     * without calling the API.
     */
    private void getActivityStatus() {
        if (timeOfLastReAuthRequestCallOOBE + REAUTH_REQUEST_INTERVAL_MINS < System.currentTimeMillis()) {
            doReAuthAndPing();
        }
        try {
            long millisInFuture = STATUS_POLL;
            cleanup();
            // Ticks every 1000 ms, so a 30000 ms cycle adds about 30 to the bar while it waits.
            countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                public void onTick(long millisUntilFinished) {
                    customLoadingScreen.updateFeedbackProgressBarValue(customLoadingScreen.getFeedbackProgressBarValue() + 1);
                    try {
                        // Calls onUserInteraction on the host only when the host is a MainActivity
                        // that is not finishing or paused, auth has succeeded, and a BaseActivity
                        // host reports the CSI re-auth as done.
                        if (requireActivity() instanceof MainActivity && !requireActivity().isFinishing() && !((MainActivity) requireActivity()).isActivityPaused && isAuthCheckCompleted > 0 && getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isCSIReAuthDone) {
                            requireActivity().onUserInteraction();
                        }
                    } catch (NullPointerException ex) {
                        Timber.tag(TAG).e(ex.getMessage());
                    }
                }

                public void onFinish() {
                    // Guest mode needs only the auth check; other users also need isCSIReAuthDone
                    // on a BaseActivity host.
                    if (isAuthCheckCompleted > 0 && (AppSingleton.getInstance().isGuestModeOn || (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isCSIReAuthDone))) {
                        callActivityStatusAPI();
                    } else {
                        Timber.tag(TAG).d("no auth. retry status");
                        getActivityStatus();
                    }
                }
            }.start();
        } catch (Exception ex) {
            //NoOp
        }
    }

    /**
     * Replaces any unfinished status request, sends a new one with the current version to the
     * polling URL and then increments version. Results arrive in
     * onAppRefreshActivityStatusPostExecute.
     */
    private void callActivityStatusAPI() {
        Timber.tag(TAG).e("Call RG status " + version);
        if (activityStatusAsyncTask != null && activityStatusAsyncTask.getStatus() != AsynCallable.Status.FINISHED)
            activityStatusAsyncTask.cancel(true);
        activityStatusAsyncTask = null;
        activityStatusAsyncTask = new GetAppRefreshActivityStatusAsyncTask(this, version, AppSingleton.getInstance().isGuestModeOn);
        new ExecutorTask().executeOnExecutor(activityStatusAsyncTask, getPollingURL());
        version = version + 1;
    }

    /**
     * Builds the relative status path: /oapi/ in guest mode or /api/ otherwise, followed by the
     * swap or new-install path. It returns an empty string when the network service or its auth
     * response is missing.
     */
    private String getPollingURL() {
        String pollingURL = AppSingleton.getInstance().isGuestModeOn ? "/oapi/" : "/api/";
        if (AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null) {
            return "";
        }
        if (isThisRGSwap()) {
            pollingURL = pollingURL
                    .concat("26273/pokerFace/activityStatus/RG_SWAP");
            return pollingURL;
        } else {
            pollingURL = pollingURL
                    .concat("26273/pokerFace/activityStatus/NEW_INSTALL");
            return pollingURL;
        }
    }

    /**
     * Fetches the gateway's default network names and passwords after the quality check. A
     * non-null result is stored in AppSingleton and in networkSSIDandPasswordList, and navigation
     * to the success page happens even when the fetch fails.
     */
    private class GetDefaultNetworkSSIDandPassword extends AuthAsync<String, Void, AppRefreshStatusInfo> {
        String rgSerialNo = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AppRefreshStatusInfo doInBackground(String... params) {
            Timber.tag(TAG).d("Inside doInBackground");
            try {
                rgSerialNo = params[0];
                return AppSingleton.getInstance().getNetworkService().
                        getDefaultSSIDandPassword(rgSerialNo, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
            Timber.tag(TAG).d("Inside onPostExecute");
            if (isVisible() && isAdded()) {
                if (appRefreshStatusInfo != null) {
                    AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusInfo);
                    // The cast expects getNetworks to hold a Gson LinkedTreeMap; any other type
                    // throws ClassCastException.
                    networkSSIDandPasswordList = (LinkedTreeMap) appRefreshStatusInfo.getNetworks();
                }
                delayAndSendToSuccessPage();
            }
            super.onPostExecute(appRefreshStatusInfo);
        }

        /**
         * Overrides the base onCancelled with an empty body, so a cancelled fetch does not
         * navigate.
         */
        @Override
        protected void onCancelled() {
        }
    }
}
