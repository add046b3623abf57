/*
 * Runs the gateway activation screen of the self-install flow. For one model family, picked by a
 * substring test on the model name, it first sends an activate request; for all models it then
 * runs an auth check with retries. After that it polls an activity-status endpoint on a repeating
 * 30-second timer while moving a progress bar, and runs a quality check before opening the success
 * page. Background calls run as AsynCallable tasks through ExecutorTask, and each task's
 * onPostExecute starts the next stage; delayed steps are posted on Handlers. Retry counters, skip
 * flags, continuePollingActivityStatusAPI and allTasksCompleted carry state between poll
 * responses, and two static timestamps limit re-auth frequency and total polling time.
 */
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

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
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
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomLottieProgress;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Fragment for activating the Residential Gateway.
 */
public class RGSelfInstallActivationFragment extends RGSelfInstallBaseFragment implements CustomLoadingSuccessFailureView.ICallBackLoadingScreen, GetAppRefreshActivityStatusAsyncTask.IAppRefreshActivityStatusCallBack {
    /**
     * Bundle key under which newInstance stores the ONT serial that callRGActivate reads back.
     */
    private static final String ARG_ONT_SERIAL = "ARG_ONT_SERIAL";
    /**
     * Delay in milliseconds before each quality-check request: 30000 (30 s) normally, 300 when the
     * credential environment is "FAKE". It is computed once at class load, so AppSingleton's
     * credential must already be set when the class is first used.
     */
    private static final int QC_CHECK_DELAY_MILLIS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 300 : 30000;
    private static final int NAVIGATE_RG_SUCCESS_DELAY_MILLIS = 2000;
    /**
     * Full scale of the feedback progress bar. Step positions are integer fractions of it: 1800 /
     * 8 = 225, 1800 / 9 = 200, 1800 / 11 = 163 (rounded down) and 1800 / 12 = 150.
     */
    private static final int PROGRESSBAR_MAX_VALUE = 1800;
    /**
     * Icon key passed to the loading screen info so that it shows a progress bar.
     */
    private static final String ICON_PROGRESS_BAR = "PROGRESS_BAR";
    /**
     * Quality-check retries allowed after the first failure; with the 30 s delay this adds up to
     * about five minutes before the final error screen.
     */
    private static final int MAX_QC_CHECK_RETRY_ATTEMPTS = 10;
    /**
     * Step and overall status values from the activityStatus response, compared without regard to
     * case.
     */
    private static final String WAITING = "WAITING";
    private static final String IN_PROGRESS = "IN_PROGRESS";
    private static final String COMPLETE = "COMPLETE";
    private static final String NOT_APPLICABLE = "NOT_APPLICABLE";
    private static final String FAILED = "FAILED";
    /**
     * Step names that the swap flow looks for in the steps list; they are matched without regard
     * to case.
     */
    private static final String POLLING_STEP_RESTORE_WI_FI_SETTINGS = "Restore Wi-Fi Settings"; //step name: Restore Wi-Fi Settings
    private static final String POLLING_STEP_RESTORE_PARENTAL_CONTROLS = "Restore Parental Controls"; //step name: Restore Parental Controls
    private static final String POLLING_STEP_RESTORE_FIRMWARE_UPGRADE = "Firmware Upgrade"; //step name: Firmware Upgrade
    private static final String POLLING_STEP_RESTORE_IOT_SECURITY = "Restore IoT Security"; //step name: Restore IoT Security
    /**
     * Number of IN_PROGRESS or WAITING polls of the Wi-Fi restore step allowed before that step is
     * marked failed and skipped.
     */
    private final static int MAX_WIFI_SETTINGS_RESTORE_RETRY_ATTEMPTS = 20;
    /**
     * Delay in milliseconds before each auth-check request: 20000 normally, 200 in the "FAKE"
     * environment. With 30 retries, auth checking can take about ten minutes before it gives up.
     */
    private static final int AUTH_CHECK_DELAY_MILLIS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 200 : 20000;
    /**
     * Step totals used as divisors for progress positions. Which one is used depends on swap or
     * new install and, in the completion helpers, on the model test.
     */
    private static final int TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_NEW_INSTALL = 8;
    private static final int TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_SWAP = 11;
    private static final int ADDITIONAL_TIME_FIRMWARE_UPDATE_TASK = 5;
    /**
     * Auth-check retries after the first failed check; once they are used up, the error UI is
     * shown.
     */
    private static final int MAX_AUTH_CHECK_RETRY_ATTEMPTS = 30;
    /**
     * Firmware polls are compared with "greater than" this value, so a step that stays IN_PROGRESS
     * is polled 31 times and skipped on the 32nd response.
     */
    private static final int MAX_FIRMWARE_UPGRADE_RETRY_ATTEMPTS = 30;
    /**
     * Parental-controls and IoT restore polls allowed while the step is IN_PROGRESS or WAITING
     * before it is skipped.
     */
    private static final int MAX_PC_RESTORE_RETRY_ATTEMPTS = 10;
    private static final int MAX_IOT_RESTORE_RETRY_ATTEMPTS = 10;
    private static final int TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP = 12;
    private static final int TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_NEW_INSTALL = 9;
    /**
     * milliseconds to wait before making another re-auth request
     */
    private static final long REAUTH_REQUEST_INTERVAL_MINS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 1800 : 360000;
    /**
     * maximum milliseconds to keep polling the activityStatus API
     */
    private static final long ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 300 : 600000;
    /**
     * This is tracker variable for the last re-auth request.
     */
    private static long timeOfLastReAuthRequestCall = 0;
    /**
     * This is tracker variable for start of RG setup.
     */
    private static long startTimeOfRGSetup = 0;

    /**
     * Host activity as listener; set in onAttach, cleared in onDetach, and used for bar settings
     * and navigation.
     */
    private OnFragmentInteractionListener mListener;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Loading, success and error view found in onCreateView; nearly every stage updates it.
     */
    private CustomLoadingSuccessFailureView customLoadingScreen;
    /**
     * Request body for the activate call, built once in callRGActivate and reused by
     * retryRgActivate.
     */
    private Map<String, String> mapRGDetails;
    /**
     * Current activate task. The null check in callRGActivate stops a second activation from
     * starting while one is held.
     */
    private RGActivateTask rgActivateTask;
    /**
     * Current auth-check task. callRGAuthCheck only starts one when this is null; retries replace
     * it.
     */
    private RGAuthCheckTask rgAuthCheckTask;

    /**
     * Retry counters for the auth and quality checks. Each increments before its retry is posted,
     * and neither is ever reset here.
     */
    private int countAuthCheckTry = 0;
    private int countQCCheckTry = 0;
    /**
     * True after the first activation failure, so a second failure shows the final error screen
     * instead of the retryable one.
     */
    private boolean rgActivationFailed = false;
    /**
     * Name of the stage that failed; getErrorAPI turns it into a label for the contact-support
     * audit tag.
     */
    private String errorAPI = "";
    /**
     * Last progress step reached. Multiplied by PROGRESSBAR_MAX_VALUE / total steps, it gives the
     * bar position.
     */
    private int noOfProgressBarStepsCompleted = 0;
    /**
     * When true, the step checks poll again after handling a response; when false, they go on to
     * the quality check. Only the finished-IoT branch sets it back to false.
     */
    private boolean continuePollingActivityStatusAPI = false;
    /**
     * Once set, the next status response goes straight to the quality check, whatever its status.
     */
    private boolean allTasksCompleted = false;
    /**
     * Sent to the success page as "true" or "false" so it can report a failed Wi-Fi restore.
     */
    private boolean isWifiSettingsRestoredFailed = false;
    private boolean isRestoreWifiSettingsStepCompleted = false;
    /**
     * Set by a successful auth check; until then the polling timer only restarts itself and never
     * calls the status API.
     */
    private boolean isAuthCheckCompleted = false;
    /**
     * Request counter passed to each status task; it starts at 1 and grows by one per call.
     */
    private int version = 1;
    /**
     * Serial used for the auth and quality checks, taken from the shipment list, the caller or the
     * activate response.
     */
    private String rgSerialNumber = "";
    /**
     * Make sure the firmware and restore-settings messages are each shown once per screen.
     */
    private boolean isFirmwareUpdateMessageShown = false;
    private boolean isRestoreSettingsMessageShown = false;
    /**
     * Per-step poll counters and skip flags. Once a skip flag is set, the step loop ignores that
     * step name and reaches the next tracked step.
     */
    private int countWifiSettingsRestoreReTry = 0;
    private boolean skipWifiSettingsRestoreTask = false;
    private int countFirmwareUpgradeReTry = 0;
    private boolean skipFirmwareUpgardeTask = false;
    private int countPCRestoreReTry = 0;
    private boolean skipPCRestoreTask = false;
    private int countIotRestoreReTry = 0;
    private boolean skipIoTRestoreTask = false;

    /**
     * Last status task; callActivityStatusAPI cancels it if unfinished before starting a new one.
     */
    private GetAppRefreshActivityStatusAsyncTask activityStatusAsyncTask;
    /**
     * Only one timer runs at a time: cleanup cancels it and clears it, and getActivityStatus calls
     * cleanup before making a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Quality-check task. The first run starts only when this is null; retries cancel and replace
     * it.
     */
    private RGQualityCheckTask rgQualityCheckTask;
    /**
     * Loading screen info built in initAPILoadingScreens with the polling URL of that moment.
     */
    private APILoadingScreenInfo loadingScreen;

    public RGSelfInstallActivationFragment() {
        // Required empty public constructor
    }

    /**
     * Creates new instance of RG self install activation fragment with one parameter.
     *
     * @param ontSerial ONT serial number
     * @return instance of activation fragment.
     */
    public static RGSelfInstallActivationFragment newInstance(String ontSerial) {
        // The serial goes through the arguments bundle rather than a field so that it is still
        // there if the fragment is recreated from its arguments.
        RGSelfInstallActivationFragment fragment = new RGSelfInstallActivationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ONT_SERIAL, ontSerial);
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

        // Models that fail the substring test skip activation and go straight to the auth check
        // with getRGSrno(); the others activate first, and on success RGActivateTask starts the
        // auth check. Either way the auth request is only sent after AUTH_CHECK_DELAY_MILLIS.
        if (!this.getRGModel().contains("BGW320"))
            callRGAuthCheck(null, getRGSrno());
        else
            callRGActivate();

        // The view audit tag has a guest-mode prefix with the mapped model, or a prefix with the
        // install card id; the order action type is sent when known, otherwise an empty string.
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_RGActivate_View", ""
                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_RGActivate_View", ""
                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        }

        // The polling timer is started here, in parallel with the auth check; until the auth check
        // succeeds, each timer cycle only restarts itself.
        initAPILoadingScreens();
    }

    public void initAPILoadingScreens() {
        // Builds the loading, failure, success and final-error screen infos, hands them to the
        // view, and starts the progress animation at full scale with one-second ticks.
        customLoadingScreen.setVisibility(View.VISIBLE);
        loadingScreen = new APILoadingScreenInfo(getString(R.string.header_223), String.format(getString(R.string.message_219), "25"), ICON_PROGRESS_BAR, 15, getPollingURL());
        APILoadingScreenInfo failureScreen = new APILoadingScreenInfo();
        // The success screen's button carries CTA_ACTION_VA, which onLoadingScreenCTAClick sends
        // to the assistant; the final-error button carries ACTION_CONTACT_SUPPORT, which opens the
        // dialer.
        APILoadingScreenInfo successScreen = new APILoadingScreenInfo(getString(R.string.header_5835), "", getString(R.string.cta_5836), "CTA_ACTION_VA");
        APILoadingScreenInfo finalErrorScreen = new APILoadingScreenInfo(getString(R.string.header_232), getString(R.string.message_234), getString(R.string.cta_218), "ACTION_CONTACT_SUPPORT");

        customLoadingScreen.initData(this, loadingScreen, failureScreen, successScreen, finalErrorScreen);
        customLoadingScreen.showLoadingProgressUIWithFeedback(true);
        customLoadingScreen.setProgressBarMaxValue(PROGRESSBAR_MAX_VALUE);
        customLoadingScreen.setProgressDuration(990L);
        // Both static timestamps start now. A successful auth check resets them, so the polling
        // window is measured from auth success.
        timeOfLastReAuthRequestCall = startTimeOfRGSetup = System.currentTimeMillis();
        getActivityStatus();
    }


    private void callRGActivate() {
        // Serial choice: a non-empty ONT serial argument is sent as "ontSerial"; otherwise the
        // first shipment RG serial is sent as "rgSerial", or an empty "rgSerial" when the list is
        // null or empty. Only the shipment path fills rgSerialNumber.
        String rg_OntSerialNo = "";
        if (getArguments() != null) {
            rg_OntSerialNo = getArguments().getString(ARG_ONT_SERIAL);
        }

        // With no shipment info, no request body is built and no activation starts, so no auth
        // check follows.
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
            String rg_model = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel();
            mapRGDetails = new HashMap<String, String>();
            mapRGDetails.put("rgModel", rg_model);
            //add RG Serial or Ont Serial parameter to mapRGDetails
            if (!StringUtils.isEmpty(rg_OntSerialNo)) {
                this.rgOntSerialNo = rg_OntSerialNo;
                mapRGDetails.put("ontSerial", this.rgOntSerialNo);
            } else {
                ArrayList<String> rgs = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList();
                if (rgs != null && rgs.size() > 0) {
                    this.rgSerialNumber = rgs.get(0);
                    mapRGDetails.put("rgSerial", this.rgSerialNumber);
                } else {
                    mapRGDetails.put("rgSerial", "");
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:onCreate::RG Serial List is EMPTY: ");
                }
            }

            // The request runs off the main thread. Its onPostExecute starts the auth check on
            // success or shows an error screen on failure.
            if (rgActivateTask == null) {
                rgActivateTask = new RGActivateTask();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(rgActivateTask, mapRGDetails);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rg_self_install_activation, container, false);
        customLoadingScreen = view.findViewById(R.id.customLoadingScreen);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other host fails fast here.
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
        // Cancels the polling timer so it stops ticking against a detached view.
        cleanup();
    }

    /**
     * Cancels and clears the polling timer. It is called before every new timer and on each path
     * to an error screen.
     */
    private void cleanup() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Hides the back and help buttons while activation runs; the tag identifies this screen to
        // the host.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_ACTIVATION_FRAGMENT")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }


    /**
     * Retries are paced by AUTH_CHECK_DELAY_MILLIS. After 30 retries, for example about 600 s at
     * 20 s each in the normal environment, the stage is recorded as failed, an audit tag is sent,
     * the timer stops and an error screen is shown.
     */
    private void retryAuthCheck(String rgSerialNumber) {
        if (countAuthCheckTry < MAX_AUTH_CHECK_RETRY_ATTEMPTS) {
            countAuthCheckTry++;
            Handler authCheckHandler = new Handler();
            authCheckHandler.postDelayed(() -> {
                // A task that has not finished yet is cancelled before being replaced, so two auth
                // checks do not report back at once.
                if (rgAuthCheckTask != null && rgAuthCheckTask.getStatus() != AsynCallable.Status.FINISHED) {
                    rgAuthCheckTask.cancel(true);
                }
                rgAuthCheckTask = null;
                rgAuthCheckTask = new RGAuthCheckTask();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(rgAuthCheckTask, rgSerialNumber);
            }, AUTH_CHECK_DELAY_MILLIS);
        } else {
            errorAPI = "RG_AUTH_CHECK_ERROR_PARAM";
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail", ""
                        , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " AuthCheck");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Fail", ""
                        , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " AuthCheck");
            }

            cleanup();
            // Fiber users get the final error screen at once; others get the retryable error
            // screen.
            if (isFiberCoUser()) {
                showFinalErrorUI();
            } else {
                customLoadingScreen.showLoadingErrorUI(true);
            }
        }
    }


    /**
     * rgSerialNo wins when it is non-null, otherwise rgSrNo is used: onViewCreated passes (null,
     * getRGSrno()) and activation passes (serial, null). The delayed start is skipped if an auth
     * task already exists.
     */
    private void callRGAuthCheck(String rgSerialNo, final String rgSrNo) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (rgAuthCheckTask == null) {
                rgAuthCheckTask = new RGAuthCheckTask();
                rgSerialNumber = rgSerialNo == null ? rgSrNo : rgSerialNo;
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(rgAuthCheckTask, rgSerialNumber);
            }
        }, AUTH_CHECK_DELAY_MILLIS);
    }


    /**
     * Sends the auth-check request in the background; any exception becomes a null response, which
     * counts as a failure.
     */
    private class RGAuthCheckTask extends AsynCallable<String, String> {
        String rgSrNo = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                rgSrNo = params[0];
                return AppSingleton.getInstance().getNetworkService().postRGAuthCheck(rgSrNo, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            // A response that arrives while the fragment is hidden or detached is dropped, and no
            // retry is scheduled.
            if (isVisible() && isAdded()) {
                // Success is any response text containing "true"; null or any other text starts a
                // retry.
                if (response != null && response.contains("true")) {
                    isAuthCheckCompleted = true;
                    doReAuthAndPing();
                    // Resets both timestamps, so the re-auth interval and the polling window count
                    // from auth success.
                    timeOfLastReAuthRequestCall = startTimeOfRGSetup = System.currentTimeMillis();
                    // Progress after auth: a swap gives 1 * 150 = 150 or 2 * 150 = 300, and a new
                    // install gives 1 * 200 = 200 or 2 * 200 = 400, depending on the model test.
                    if (!getRGModel().contains("BGW320"))
                        noOfProgressBarStepsCompleted = 1;
                    else
                        noOfProgressBarStepsCompleted = 2;
                    if (isThisRGSwap()) {
                        customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP));
                    } else {
                        customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_NEW_INSTALL));
                    }
                    // Lets the step checks keep polling until a step handler decides otherwise.
                    continuePollingActivityStatusAPI = true;
                } else {
                    isAuthCheckCompleted = false;
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGAuthCheckTask::Error Message: " + response);
                    retryAuthCheck(rgSrNo);
                }
            }
            super.onPostExecute(response);
        }
    }

    /**
     * Asks a BaseActivity host to re-authenticate the backend session; with any other host it does
     * nothing.
     */
    private void doReAuthAndPing() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).reAuthBackendKeepAliveForCSI(true);
        }
    }


    /**
     * Ends status polling and moves to the quality check. It re-auths, resets the re-auth clock,
     * shows the check message, and sets the bar to 10 * 163 = 1630 or 11 * 150 = 1650 depending on
     * the model test.
     */
    private void updateProgressBarUIForQCTask() {
        doReAuthAndPing();
        timeOfLastReAuthRequestCall = System.currentTimeMillis();
        updateProgressBarUIForCurrentRunningStep(getString(R.string.header_4084), getString(R.string.message_4085));
        if (!getRGModel().contains("BGW320")) {
            noOfProgressBarStepsCompleted = 10;
            customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_SWAP));
        } else {
            noOfProgressBarStepsCompleted = 11;
            customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP));
        }
        Handler qcCheckHandler = new Handler();
        qcCheckHandler.postDelayed(() -> {
            // Only the first call starts a quality-check task; later calls while one exists do
            // nothing, and retries go through retryQCCheck.
            if (rgQualityCheckTask == null) {
                rgQualityCheckTask = new RGQualityCheckTask();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(rgQualityCheckTask, rgSerialNumber);
            }
        }, QC_CHECK_DELAY_MILLIS);
    }

    private void updateProgressBarUIForCurrentRunningStep(String header, String message) {
        customLoadingScreen.updateHeaderAndMessage(header, message);
    }


    /**
     * Sends the quality-check request in the background; an exception gives a null response, which
     * triggers a retry.
     */
    private class RGQualityCheckTask extends AsynCallable<String, String> {
        String rgSerialNo = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                rgSerialNo = params[0];
                return AppSingleton.getInstance().getNetworkService().postRGQualityOfService(rgSerialNo, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            if (isVisible() && isAdded()) {
                // Only the exact text "true", in any case, counts as a pass.
                if ("true".equalsIgnoreCase(response)) {
                    // The completion callback is attached first, then the bar is filled to 1800.
                    // When the callback runs, guest mode fetches the default network credentials
                    // before the success page; otherwise the status is refreshed and the success
                    // page opens after the delays.
                    customLoadingScreen.progressCompleteCallBack(new CustomLottieProgress.ICompleteCallback() {
                        @Override
                        public void onProgressComplete() {
                            if (AppSingleton.getInstance().isGuestModeOn) {
                                GetDefaultNetworkSSIDandPassword getDefaultNetworkSSIDandPassword = new GetDefaultNetworkSSIDandPassword();
                                ExecutorTask downloadTask = new ExecutorTask();
                                downloadTask.executeOnExecutor(getDefaultNetworkSSIDandPassword, rgSerialNo);
                            } else {
                                delayAndMakeTurnCall();
                            }
                        }
                    });
                    customLoadingScreen.updateFeedbackProgressBarValue(PROGRESSBAR_MAX_VALUE);
                } else {
                    retryQCCheck(rgSerialNo);
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGQualityCheckTask:QC check failed :: " + "Error Message: " + response);
                }
            }

            super.onPostExecute(response);
        }
    }

    /**
     * Each retry waits QC_CHECK_DELAY_MILLIS and cancels a task that has not finished before
     * replacing it. After 10 retries the stage is recorded as failed, an audit tag is sent, the
     * timer stops, and the final error screen is shown.
     */
    private void retryQCCheck(String rgSerialNumber) {
        if (countQCCheckTry < MAX_QC_CHECK_RETRY_ATTEMPTS) {
            Handler qcCheckHandler = new Handler();
            countQCCheckTry++;
            qcCheckHandler.postDelayed(() -> {
                if (rgQualityCheckTask != null && rgQualityCheckTask.getStatus() != AsynCallable.Status.FINISHED) {
                    rgQualityCheckTask.cancel(true);
                }
                rgQualityCheckTask = null;
                rgQualityCheckTask = new RGQualityCheckTask();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(rgQualityCheckTask, rgSerialNumber);
            }, QC_CHECK_DELAY_MILLIS);
        } else {
            errorAPI = "RG_QUALITY_CHECK_ERROR_PARAM";
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail", ""
                        , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " QOS");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Fail", ""
                        , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " QOS");
            }
            cleanup();
            customLoadingScreen.showLoadingFinalErrorUI(true, false);
            Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGQualityCheckTask::QC Retry check failed: Sending to error page ");
        }
    }

    /**
     * Stops polling and shows the final error screen; the auth and activation failure paths use it
     * for fiber users.
     */
    public void showFinalErrorUI() {
        cleanup();
        customLoadingScreen.showLoadingFinalErrorUI(true, false);
    }

    /**
     * Sends a troubleshoot audit tag, then asks the host to open the assistant fragment with the
     * installVerification argument.
     */
    private void navigateToVa() {
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail_Troubleshoot", ""
                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " AuthCheck");
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Fail_Troubleshoot", ""
                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " AuthCheck");
        }
        mListener.navigateTo(4, "FRAGMENT_TAG_ASSISTANT", "installVerification", null);
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // Dispatches on the action stored for the current screen; other action values do nothing.
        switch (customLoadingScreen.getCta_action()) {
            case "CTA_ACTION_VA":
                navigateToVa();
                break;
            case "ACTION_CONTACT_SUPPORT":
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail_ContactSupport", ""
                            , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " " + getErrorAPI());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Fail_ContactSupport", ""
                            , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " " + getErrorAPI());
                }
                callCustomerSupport();
                break;
        }
    }

    private void callCustomerSupport() {
        // ACTION_DIAL opens the dialer with the number from the string resource filled in; the
        // user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(getString(R.string.support_cta_218)));
        startActivity(intent);
    }

    /**
     * Retries activation with the same request body, cancelling an unfinished task first, then
     * shows the progress view again and restarts the polling timer.
     */
    private void retryRgActivate() {
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail_TryAgain", ""
                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " Activate");
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Fail_TryAgain", ""
                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " Activate");
        }
        if (rgActivateTask != null && rgActivateTask.getStatus() != AsynCallable.Status.FINISHED) {
            rgActivateTask.cancel(true);
        }
        rgActivateTask = null;
        rgActivateTask = new RGActivateTask();
        ExecutorTask downloadTask = new ExecutorTask();
        downloadTask.executeOnExecutor(rgActivateTask, mapRGDetails);

        customLoadingScreen.showLoadingProgressUIWithFeedback(true);
        getActivityStatus();
    }

    private String getErrorAPI() {
        // Maps the failed stage to a short audit label. For example, "RG_AUTH_CHECK_ERROR_PARAM"
        // gives "AuthCheck", and any unmatched value, including the empty default, gives "QOS".
        return "RG_ACTIVATION_ERROR_PARAM".equalsIgnoreCase(errorAPI) ? "Activate"
                : ("RG_AUTH_CHECK_ERROR_PARAM".equalsIgnoreCase(errorAPI) ? "AuthCheck" : "QOS");
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // In guest mode, back from the contact-support screen returns to the landing fragment;
        // every other case leaves the install flow through handleInstallFlowExit(false).
        if (AppSingleton.getInstance().isGuestModeOn) {
            if ("ACTION_CONTACT_SUPPORT".equals(customLoadingScreen.getCta_action())) {
                removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");
            } else {
                handleInstallFlowExit(false);
            }
        } else {
            handleInstallFlowExit(false);
        }
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customLoadingScreen;
    }

    private void delayAndSendToSuccessPage() {
        // Navigates after 2 s, passing whether the Wi-Fi restore failed; if the fragment is no
        // longer visible by then, nothing happens.
        Handler navigationHandler = new Handler();
        navigationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_SUCCESS_FRAGMENT", isWifiSettingsRestoredFailed ? "true" : "false");
                }
            }
        }, NAVIGATE_RG_SUCCESS_DELAY_MILLIS);
    }

    /**
     * Waits for NAVIGATE_RG_SUCCESS_DELAY_MILLIS, refreshes the RG status and sends user to success page
     */
    private void delayAndMakeTurnCall() {
        // The success page opens about 4 s after the progress completes: 2 s here, then 2 s in
        // delayAndSendToSuccessPage. The status refresh runs during the second wait.
        Handler navigationHandler = new Handler();
        navigationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    delayAndSendToSuccessPage();
                    GetRgStatusAsyncTask asyncTask = new GetRgStatusAsyncTask();
                    ExecutorTask executorTask = new ExecutorTask();
                    executorTask.executeOnExecutor(asyncTask);
                }
            }
        }, NAVIGATE_RG_SUCCESS_DELAY_MILLIS);
    }

    /**
     * Get Activity Status async task callback function
     *
     * @param activityStatusAPIResponse response received from activityStatus api
     */
    @Override
    public void onAppRefreshActivityStatusPostExecute(ActivityStatusAPIResponsePojo activityStatusAPIResponse) {
        // A response that arrives while the fragment is hidden is not processed, but a new
        // cycle is started so that polling continues.
        if (!isVisible()) {
            if (isAdded()) {
                getActivityStatus();
            }
            return;
        }

        // A null response, such as a failed request, is treated like a step that has not finished:
        // polling goes on inside the window, then the flow moves to the quality check.
        if (activityStatusAPIResponse != null) {
            updateProgressBarUI(activityStatusAPIResponse);
        } else {
            /** continue polling until the maximum wait time has passed.
             *  Else stop status call and get QC check. */
            if (startTimeOfRGSetup + ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS > System.currentTimeMillis()) {
                getActivityStatus();
            } else {
                updateProgressBarUIForQCTask();
            }
        }
    }

    /**
     * This function updates progressbar UI based on each activity step status received from activityStatus polling
     *
     * @param activityStatusAPIResponse response received from activityStatus api
     */
    private void updateProgressBarUI(ActivityStatusAPIResponsePojo activityStatusAPIResponse) {
        // The check order matters: allTasksCompleted is tested first, so once a step handler sets
        // it, the next response of any status ends polling.
        if (allTasksCompleted) {
            updateProgressBarUIForQCTask();
        } else if (IN_PROGRESS.equalsIgnoreCase(activityStatusAPIResponse.getStatus())) {
            if (isThisRGSwap()) {
                checkCurrentRunningActivityTaskForSwap(activityStatusAPIResponse);
            } else {
                checkCurrentRunningActivityTaskForNewInstall(activityStatusAPIResponse);
            }
        } else if (COMPLETE.equalsIgnoreCase(activityStatusAPIResponse.getStatus()) || FAILED.equalsIgnoreCase(activityStatusAPIResponse.getStatus())) {
            // A COMPLETE or FAILED result only counts if its last update is newer than the setup
            // start, or once the polling window has passed; otherwise the flow keeps polling.
            if (activityStatusAPIResponse.getLastUpdateTs() > startTimeOfRGSetup || (startTimeOfRGSetup + ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS < System.currentTimeMillis())) {
                allTasksCompleted = true;
                updateProgressBarUIForQCTask();
            } else {
                getActivityStatus();
            }
        } else {
            /** continue polling until the maximum wait time has passed.
             *  Else stop status call and get QC check. */
            if (startTimeOfRGSetup + ACTIVITY_STATUS_POLLING_WAIT_TIME_INTERVAL_MINS > System.currentTimeMillis()) {
                getActivityStatus();
            } else {
                updateProgressBarUIForQCTask();
            }
        }
    }

    /**
     * Checks for current running task for RG Swap
     *
     * @param activityStatusAPIResponse response received from activityStatus api
     */
    private void checkCurrentRunningActivityTaskForSwap(ActivityStatusAPIResponsePojo activityStatusAPIResponse) {
        // Steps are scanned in list order, and the loop handles at most one tracked step per
        // response. A step whose skip flag is set is passed over, so later responses reach the
        // next tracked step. Untracked step names are ignored.
        for (int i = 0; i < activityStatusAPIResponse.getSteps().size(); i++) {
            ActivityStatusAPIResponsePojo.StepsBean currentRunningStep = activityStatusAPIResponse.getSteps().get(i);

            //Restore WiFi setting task polling logic
            if (!skipWifiSettingsRestoreTask && POLLING_STEP_RESTORE_WI_FI_SETTINGS.equalsIgnoreCase(currentRunningStep.getName())) {
                // Each IN_PROGRESS or WAITING poll counts toward the limit of 20; after that the
                // step is marked failed and the bar moves to its Wi-Fi position.
                if (countWifiSettingsRestoreReTry < MAX_WIFI_SETTINGS_RESTORE_RETRY_ATTEMPTS) {
                    handleWifiSettingsRestore(currentRunningStep);
                } else {
                    skipWifiSettingsRestoreTask = true;
                    isWifiSettingsRestoredFailed = true;
                    updateProgressBarForRestoreWifiSettingsCompletion();
                }
                /** Stop current loop when restore wifi settings task is current running task,
                 *  to avoid processing of other tasks */
                break;
            }
            // Firmware Update task polling logic
            if (!skipFirmwareUpgardeTask && POLLING_STEP_RESTORE_FIRMWARE_UPGRADE.equalsIgnoreCase(currentRunningStep.getName())) {
                // NOT_APPLICABLE or COMPLETE finishes the step at once; any other status except
                // IN_PROGRESS or WAITING finishes it inside handleFirmwareUpgrade.
                if (NOT_APPLICABLE.equalsIgnoreCase(currentRunningStep.getStatus()) || COMPLETE.equalsIgnoreCase(currentRunningStep.getStatus()) || countFirmwareUpgradeReTry > MAX_FIRMWARE_UPGRADE_RETRY_ATTEMPTS) {
                    skipFirmwareUpgardeTask = true;
                    updateProgressBarWhenFirmWareUpgradeTaskIsCompleted();
                } else {
                    handleFirmwareUpgrade(currentRunningStep);
                }
                /** Stop current loop when restore firmware  upgrade task is current running task,
                 *  to avoid processing of other tasks */
                break;
            }
            // PC Restore Task polling logic
            if (!skipPCRestoreTask && POLLING_STEP_RESTORE_PARENTAL_CONTROLS.equalsIgnoreCase(currentRunningStep.getName())) {
                if (countPCRestoreReTry < MAX_PC_RESTORE_RETRY_ATTEMPTS) {
                    handleParentalControlsRestore(currentRunningStep);
                } else {
                    skipPCRestoreTask = true;
                    updateProgressBarWhenPCRestoreTaskIsCompleted();
                }
                /** Stop current loop when restore parental controls task is current running task,
                 *  to avoid processing of other tasks */
                break;
            }
            //IoT restore task polling logic
            if (!skipIoTRestoreTask && POLLING_STEP_RESTORE_IOT_SECURITY.equalsIgnoreCase(currentRunningStep.getName())) {
                // When the IoT poll limit is reached, allTasksCompleted is set but
                // continuePollingActivityStatusAPI stays true, so one more poll runs and that
                // response leads to the quality check.
                if (countIotRestoreReTry < MAX_IOT_RESTORE_RETRY_ATTEMPTS) {
                    handleIoTSecurityRestore(currentRunningStep);
                } else {
                    skipIoTRestoreTask = true;
                    allTasksCompleted = true;
                    updateProgressBarWhenIoTRestoreTaskIsCompleted();
                }
                /** Stop current loop when restore iot security task is current running task,
                 *  to avoid processing of other tasks */
                break;
            }
        }
        // Polling continues when a handler, or the earlier auth success, left the flag true. Only
        // a finished IoT step sets it false, which sends this response straight to the quality
        // check.
        if (continuePollingActivityStatusAPI) {
            getActivityStatus();
        } else {
            updateProgressBarUIForQCTask();
        }
    }

    /**
     * This function checks for current running task for New Install
     *
     * @param activityStatusAPIResponse response received from activityStatus api
     */
    private void checkCurrentRunningActivityTaskForNewInstall(ActivityStatusAPIResponsePojo activityStatusAPIResponse) {
        // New installs track only the firmware step. Finishing or skipping it sets
        // allTasksCompleted, so the next poll leads to the quality check.
        for (int i = 0; i < activityStatusAPIResponse.getSteps().size(); i++) {
            ActivityStatusAPIResponsePojo.StepsBean currentRunningStep = activityStatusAPIResponse.getSteps().get(i);
            // Firmware Update task polling logic
            if (!skipFirmwareUpgardeTask && POLLING_STEP_RESTORE_FIRMWARE_UPGRADE.equalsIgnoreCase(currentRunningStep.getName())) {
                if (NOT_APPLICABLE.equalsIgnoreCase(currentRunningStep.getStatus()) || COMPLETE.equalsIgnoreCase(currentRunningStep.getStatus()) || countFirmwareUpgradeReTry > MAX_FIRMWARE_UPGRADE_RETRY_ATTEMPTS) {
                    skipFirmwareUpgardeTask = true;
                    allTasksCompleted = true;
                    updateProgressBarWhenFirmWareUpgradeTaskIsCompleted();
                } else {
                    handleFirmwareUpgrade(currentRunningStep);
                }
                /** Stop current loop of firmware upgrade task to avoid processing of other tasks */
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
     * Handles wifi settings restore
     *
     * @param currentRunningStep current running step
     */
    private void handleWifiSettingsRestore(ActivityStatusAPIResponsePojo.StepsBean currentRunningStep) {
        // Once the step is recorded as done, later calls only keep polling. Any status other than
        // IN_PROGRESS or WAITING counts as done, and only FAILED marks the restore as failed.
        if (!isRestoreWifiSettingsStepCompleted) {
            if (IN_PROGRESS.equalsIgnoreCase(currentRunningStep.getStatus()) || WAITING.equalsIgnoreCase(currentRunningStep.getStatus())) {
                countWifiSettingsRestoreReTry++;
                isWifiSettingsRestoredFailed = false;
            } else {
                isRestoreWifiSettingsStepCompleted = true;
                isWifiSettingsRestoredFailed = FAILED.equalsIgnoreCase(currentRunningStep.getStatus());
                skipWifiSettingsRestoreTask = true;
                updateProgressBarForRestoreWifiSettingsCompletion();

            }
        }
        continuePollingActivityStatusAPI = true;
    }

    /**
     * This function updates progress for WiFi Settings Restore
     */
    private void updateProgressBarForRestoreWifiSettingsCompletion() {
        // Moves the bar to the Wi-Fi step, only forward, because timer ticks may already have
        // passed it: 2 * 163 = 326, or 3 * 150 = 450 when the model test matches.
        if (!getRGModel().contains("BGW320")) {
            noOfProgressBarStepsCompleted = 2;
            int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_SWAP);
            if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
            }
        } else {
            noOfProgressBarStepsCompleted = 3;
            int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP);
            if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
            }
        }
    }

    /**
     * Handles the Firmware upgrade step
     *
     * @param currentRunningStep current running step
     */
    private void handleFirmwareUpgrade(ActivityStatusAPIResponsePojo.StepsBean currentRunningStep) {
        // The message shows an estimated time from getFirmwareUpdateTime and is set once, so
        // repeated polls do not redraw it.
        if (!isFirmwareUpdateMessageShown) {
            updateProgressBarUIForCurrentRunningStep(getString(R.string.header_4074), String.format(getString(R.string.message_4075), getFirmwareUpdateTime()));
            isFirmwareUpdateMessageShown = true;
        }
        if (IN_PROGRESS.equalsIgnoreCase(currentRunningStep.getStatus()) || WAITING.equalsIgnoreCase(currentRunningStep.getStatus())) {
            countFirmwareUpgradeReTry++;
        } else {
            skipFirmwareUpgardeTask = true;
            updateProgressBarWhenFirmWareUpgradeTaskIsCompleted();
        }
        continuePollingActivityStatusAPI = true;
    }

    /**
     * This function is called when Firmware update task is completed
     * It updates progress bar value to the value that corresponds to it
     */
    private void updateProgressBarWhenFirmWareUpgradeTaskIsCompleted() {
        // Firmware step position, moved only forward: swap gives 8 * 163 = 1304 or 9 * 150 = 1350,
        // and new install gives 7 * 225 = 1575 or 8 * 200 = 1600, depending on the model test.
        if (isThisRGSwap()) {
            if (!getRGModel().contains("BGW320")) {
                noOfProgressBarStepsCompleted = 8;
                int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_SWAP);
                if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                    customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
                }
            } else {
                noOfProgressBarStepsCompleted = 9;
                int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP);
                if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                    customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
                }
            }
        } else {
            if (!getRGModel().contains("BGW320")) {
                noOfProgressBarStepsCompleted = 7;
                int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_NEW_INSTALL);
                if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                    customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
                }
            } else {
                noOfProgressBarStepsCompleted = 8;
                int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_NEW_INSTALL);
                if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                    customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
                }
            }
        }
    }

    /**
     * Handles Restore Parental controls task
     *
     * @param currentRunningStep current running step
     */
    private void handleParentalControlsRestore(ActivityStatusAPIResponsePojo.StepsBean currentRunningStep) {
        // The parental-controls and IoT handlers share one restore-settings message flag, so
        // whichever runs first shows the message and the other does not repeat it.
        if (IN_PROGRESS.equalsIgnoreCase(currentRunningStep.getStatus()) || WAITING.equalsIgnoreCase(currentRunningStep.getStatus())) {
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
     * This function is called when  PC Restore task gets completed
     * It updates progress bar value to the value that corresponds to it
     */
    private void updateProgressBarWhenPCRestoreTaskIsCompleted() {
        // Moves the bar only forward, so timer ticks that already went past this step are not
        // undone.
        if (!getRGModel().contains("BGW320")) {
            // Sets 9 * 163 = 1467, or 10 * 150 = 1500 in the other branch.
            noOfProgressBarStepsCompleted = 9;
            int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_SWAP);
            if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
            }

        } else {
            noOfProgressBarStepsCompleted = 10;
            int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP);
            if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
            }
        }
    }

    /**
     * Handles IoT security restore task
     *
     * @param currentRunningStep current running step
     */
    private void handleIoTSecurityRestore(ActivityStatusAPIResponsePojo.StepsBean currentRunningStep) {
        // IN_PROGRESS or WAITING keeps polling and counts a try. Any other status finishes the
        // swap sequence, turns polling off and leads to the quality check.
        if (IN_PROGRESS.equalsIgnoreCase(currentRunningStep.getStatus()) || WAITING.equalsIgnoreCase(currentRunningStep.getStatus())) {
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
     * This function is called when  IoT Restore task gets completed
     * It updates progress bar value to the value that corresponds to it
     */
    private void updateProgressBarWhenIoTRestoreTaskIsCompleted() {
        // Matches the position that updateProgressBarUIForQCTask sets next, so the bar does not
        // jump when the quality check starts.
        if (!getRGModel().contains("BGW320")) {
            // Sets 10 * 163 = 1630, or 11 * 150 = 1650 in the other branch.
            noOfProgressBarStepsCompleted = 10;
            int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_NON_ONT_SWAP);
            if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
            }

        } else {
            noOfProgressBarStepsCompleted = 11;
            int progressIncrementValue = noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP);
            if (progressIncrementValue > customLoadingScreen.getFeedbackProgressBarValue()) {
                customLoadingScreen.updateFeedbackProgressBarValue(progressIncrementValue);
            }
        }
    }

    /**
     * This function starts a 30 second timer that advances the progress bar.
     * When it finishes, the activityStatus api is called once the auth check and re-auth are done,
     * otherwise the timer is started again.
     */
    private void getActivityStatus() {

        // Re-auths at most once per interval, for example every 360000 ms (6 min) normally,
        // measured from the last re-auth or auth success.
        if (timeOfLastReAuthRequestCall + REAUTH_REQUEST_INTERVAL_MINS < System.currentTimeMillis()) {
            timeOfLastReAuthRequestCall = System.currentTimeMillis();
            doReAuthAndPing();
        }
        try {
            // Cancels any running timer first, so each call leaves exactly one 30 s cycle running.
            cleanup();
            countDownTimer = new CountDownTimer(30 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Each tick moves the bar forward by 1, about 30 units per cycle, so the bar
                    // keeps moving between status responses.
                    customLoadingScreen.updateFeedbackProgressBarValue(customLoadingScreen.getFeedbackProgressBarValue() + 1);
                    try {
                        // Only while a MainActivity host is active and not paused, and auth and
                        // re-auth are both done, each tick reports a user interaction to the
                        // activity.
                        if (requireActivity() instanceof MainActivity && !requireActivity().isFinishing() && !((MainActivity) requireActivity()).isActivityPaused) {
                            if (isAuthCheckCompleted && (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isCSIReAuthDone)) {
                                requireActivity().onUserInteraction();
                            }
                        }
                    } catch (NullPointerException e) {
                        Timber.tag(TAG).e(e.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    // The status API is only called when the auth check has passed and either
                    // guest mode is on or the host's re-auth is done; otherwise the 30 s cycle
                    // starts again. The next cycle is started by the status callback, not here.
                    if (isAuthCheckCompleted) {
                        if (AppSingleton.getInstance().isGuestModeOn || (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isCSIReAuthDone)) {
                            callActivityStatusAPI();
                        } else {
                            getActivityStatus();
                        }
                    } else {
                        getActivityStatus();
                    }
                }
            };
            countDownTimer.start();
        } catch (Exception e) {

        }
    }

    /**
     * This function calls activity status api
     */
    private void callActivityStatusAPI() {
        // An unfinished status request is cancelled before the new one starts, so only the latest
        // response drives the flow.
        if (activityStatusAsyncTask != null && activityStatusAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            activityStatusAsyncTask.cancel(true);
        }
        activityStatusAsyncTask = null;
        activityStatusAsyncTask = new GetAppRefreshActivityStatusAsyncTask(this, version, AppSingleton.getInstance().isGuestModeOn);
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(activityStatusAsyncTask, getPollingURL());
        // Incremented after each request: the first request goes out with version 1, the next with
        // 2, and so on.
        version++;
    }

    /**
     * This function returns polling URL for activity status
     */
    private String getPollingURL() {
        // Guest mode uses the "/oapi/" prefix and signed-in mode "/api/"; the path suffix picks
        // swap or new install.
        String url = AppSingleton.getInstance().isGuestModeOn ? "/oapi/" : "/api/";
        // Without a network service or its auth response info, the URL is the empty string.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            return isThisRGSwap() ? url.concat("26273/pokerFace/activityStatus/RG_SWAP") : url.concat("26273/pokerFace/activityStatus/NEW_INSTALL");
        }
        return "";
    }

    /**
     * Fetches the app refresh status and stores it as the last app refresh status call.
     */
    private class GetRgStatusAsyncTask extends AsynCallable<Void, AppRefreshStatusInfo> {
        /**
         * Fetches the app refresh status on a background thread.
         *
         * @param params The parameters of the task.
         * @return the app refresh status, or null on error or when cancelled.
         */
        @Override
        protected AppRefreshStatusInfo doInBackground(Void... params) {
            // Both catch branches print the stack trace and return null, and a task cancelled
            // before it starts also returns null.
            Timber.tag(this.getClass().getSimpleName()).d("GetRgStatusAsyncTask() on doInBackground.");
            if (!isCancelled()) {
                try {
                    return AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();
                } catch (NewCoBadResponseException e) {
                    e.printStackTrace();
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }

        /**
         * Stores the result of {@link #doInBackground}.
         *
         * @param appRefreshStatusInfo The result of the operation computed by {@link #doInBackground}.
         */
        @Override
        protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
            super.onPostExecute(appRefreshStatusInfo);
            Timber.tag(this.getClass().getSimpleName()).d("GetRgStatusAsyncTask() on onPostExecute.");
            // The result is stored even when it is null, replacing the previous status.
            AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusInfo);
        }
    }


    /**
     * Inner class GetDefaultNetworkSSIDandPassword to fetch the RG SSID and Password.
     */
    private class GetDefaultNetworkSSIDandPassword extends AuthAsync<String, Void, AppRefreshStatusInfo> {

        /**
         * Kept on the task so that it can be read back after the request.
         */
        String rgSerialNo = "";

        @Override
        protected AppRefreshStatusInfo doInBackground(String... params) {
            Timber.tag(TAG).d("Inside doInBackground");
            try {
                rgSerialNo = params[0];
                return AppSingleton.getInstance().getNetworkService().getDefaultSSIDandPassword(rgSerialNo, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo response) {
            Timber.tag(TAG).d("Inside onPostExecute");
            // A null response leaves the stored status and network list unchanged, but the success
            // page still opens after the delay.
            if (isVisible() && isAdded()) {
                if (response != null) {
                    AppSingleton.getInstance().setLastAppRefreshStatusCall(response);
                    // The networks object is cast to the Gson map type and kept in
                    // networkSSIDandPasswordList.
                    networkSSIDandPasswordList = (LinkedTreeMap) response.getNetworks();
                }
                delayAndSendToSuccessPage();
            }
            super.onPostExecute(response);
        }

        @Override
        protected void onCancelled() { }
    }


    /**
     * Sends the activate request with the rgModel and serial map; an exception gives a null
     * response, which counts as a failure.
     */
    private class RGActivateTask extends AsynCallable<Map<String, String>, String> {
        @Override
        protected String doInBackground(Map<String, String>... params) {
            try {
                Map<String, String> rgDetailMap = params[0];
                return AppSingleton.getInstance().getNetworkService().postRGActivate(rgDetailMap, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            if (isVisible() && isAdded()) {
                // Success is any response containing "200". The serial is then read from its
                // "rgSerial" field; a parse error or missing field leaves it empty.
                if (response != null && response.contains("200")) {
                    noOfProgressBarStepsCompleted = 1;
                    String rg_serial_no = "";
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        String rgSerialNo = jsonResponse.getString("rgSerial");
                        rg_serial_no = rgSerialNo != null ? rgSerialNo : "";
                    } catch (Exception e) {
                        Timber.tag(TAG).e("Error occurred while reading JSON response: " + "ErrorMessage " + e.getMessage());
                    }
                    // A shipment-list serial stored by callRGActivate wins over the one in the
                    // response. With the ONT path rgSerialNumber is empty, so the response serial
                    // is used.
                    callRGAuthCheck(!StringUtils.isEmpty(rgSerialNumber) ? rgSerialNumber : rg_serial_no, null);
                    // Step 1 of the total: 150 for a swap or 200 for a new install.
                    if (isThisRGSwap()) {
                        customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_SWAP));
                    } else {
                        customLoadingScreen.updateFeedbackProgressBarValue(noOfProgressBarStepsCompleted * (PROGRESSBAR_MAX_VALUE / TOTAL_STEPS_FOR_PROGRESS_BAR_ONT_NEW_INSTALL));
                    }
                } else {
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:RGActivateTask::Error Message: " + response);
                    errorAPI = "RG_ACTIVATION_ERROR_PARAM";
                    // Stops the timer. The first failure shows the retryable error screen, or the
                    // final error screen for fiber users; a later failure always shows the final
                    // error screen.
                    cleanup();
                    if (!rgActivationFailed) {
                        rgActivationFailed = true;
                        if (AppSingleton.getInstance().isGuestModeOn) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail", ""
                                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " Activate");
                        } else {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Fail", ""
                                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " Activate");
                        }
                        if (isFiberCoUser()) {
                            showFinalErrorUI();
                        } else {
                            customLoadingScreen.showLoadingErrorUI(true);
                        }
                    } else {
                        if (AppSingleton.getInstance().isGuestModeOn) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail2", ""
                                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " Activate");
                        } else {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Fail2", ""
                                    , (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType() + " Activate");
                        }
                        customLoadingScreen.showLoadingFinalErrorUI(true, false);
                    }
                }
            }
            super.onPostExecute(response);
        }
    }
}
