/*
 * Runs the broadband gateway self-install signal check and drives one WBBPairingSuccessFailureView
 * through it. In the normal flow, checkWbbInstallState schedules a WbbInstallDataAsyncTask. Its
 * result reaches onWbbInstallDataPostExecute, and processWbbInstallStateData either updates the
 * screen or schedules the next poll, so each response decides whether the chain goes on. In the
 * swap flow, startAuthPolling repeatedly compares the logged-in gateway serial with the shipped
 * serial. On a match, startTurnPolling queries gateway status through GetRgStatusAsyncTask until
 * it reports ONLINE. Shared state includes the static setup start time that bounds polling,
 * installStatePollPending to avoid parallel chains, and isAIAInstalledFailed, which stops onResume
 * from restarting work after a terminal error.
 */
package com.att.shm.fragments.rgselfinstall;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.WbbInstallData;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.activities.GuestModeActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.WbbInstallDataAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.WBBPairingSuccessFailureView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

/**************************************
 *
 *  Class containing UI and supportive code for presenting several screens
 *  in the process of self-installing a WBB RG.
 *
 **************************************/
public class RGSelfInstallSignalCheckWBBFragment extends RGSelfInstallBaseFragment implements  WBBPairingSuccessFailureView.ICallBackLoadingScreen,
        WbbInstallDataAsyncTask.IWbbInstallDataAsyncTaskCallback, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack {


    // Loading screen related UI data
    private WBBPairingSuccessFailureView customLoadingScreen;
    /**
     * Set by setSignalStrengthVideoURIWBB and read by playSignalStrengthVideoWBB; only the
     * ACTIVATED branch sets it, and it does so just before playing.
     */
    private Uri signalStrengthVideoURIWBB;
    /**
     * One VideoView serves both the intro clips and the completion clip; vVideoPlaceHolder covers
     * it while a clip is loading or stopped.
     */
    private VideoView vvInstallStep;
    private View vVideoPlaceHolder;
    private CountDownTimer countDownTimer;

    /*****************************************************************************************
     *   CONSTANTS
     ******************************************************************************************/

    private static final String SIGNAL_STRENGTH_CHECK_LOTTIE_JSON = "signal_graph_loop.json";
    /**
     * These three go with PLACEMENT_RED, PLACEMENT_YELLOW and PLACEMENT_GREEN for any model string
     * that contains neither of the two special model tokens checked in processWbbInstallStateData.
     */
    private static final String SIGNAL_STRENGTH_POOR_LOTTIE_JSON = "signal_graph_poor.json";
    private static final String SIGNAL_STRENGTH_FAIR_LOTTIE_JSON = "signal_graph_ok.json";
    private static final String SIGNAL_STRENGTH_GREAT_LOTTIE_JSON = "signal_graph_great.json";
    /**
     * This set is chosen instead when the model string contains either special token; each use
     * site repeats the same contains check to pick between the two sets.
     */
    private static final String SIGNAL_STRENGTH_CHECK_LOTTIE_JSON_BGW530 = "signal_checking_loop.json";
    private static final String SIGNAL_STRENGTH_POOR_LOTTIE_JSON_BGW530 = "signal_poor.json";
    private static final String SIGNAL_STRENGTH_OK_LOTTIE_JSON_BGW_530 = "signal_ok.json";
    private static final String SIGNAL_STRENGTH_GREAT_LOTTIE_JSON_BGW_530 = "signal_great.json";
    /**
     * Marker names inside the LED matrix animation file; playAnimation and
     * playAnimationFinishingUp limit playback to the frames between a start and end marker pair.
     */
    private static final String SCANNING_MARKER_START = "loading_loop_in";
    private static final String SCANNING_MARKER_END = "loading_loop_out";
    private static final String GREEN_MARKER_START = "sq_07_in";
    private static final String GREEN_MARKER_END = "sq_07_out";
    private static final String LOTTIE_LED_MATRIX = "allfi_led_matrix_v01.json";


    /**
     * Each counter is compared with < before it is incremented, so the first three BOOT_TIMEOUT
     * (or TESTING_FAILURE) results show a retryable error and the fourth shows the final one.
     */
    private static final int MAX_BOOT_TIMEOUT_RETRY_ATTEMPTS = 3;
    private static final int MAX_TESTING_FAILURE_RETRY_ATTEMPTS = 3;
    /**
     * Caps both swap polling chains; every run increments its counter before the check, so the
     * twentieth run shows the error screen instead of rescheduling.
     */
    private static final int MAX_POLLING_COUNT_AUTH_N_TURN = 20;
    /**
     * Static, so one value is shared by every instance of this fragment; set in
     * initAPILoadingScreens and read in checkWbbInstallState, where a value of 0 fails the window
     * check and ends polling with an error.
     */
    private static long startTimeOfRGSetup;
    /**
     * Despite the name, the value is in milliseconds: 1*60*1000 = 60000 in the FAKE environment
     * and 9*60*1000 = 540000 otherwise. It is evaluated once when the class loads, which requires
     * AppSingleton to return a credential with a non-null environment at that time.
     */
    private static final long RG_SETUP_POLLING_WAIT_TIME_INTERVAL_MINS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 1*60*1000 : 9*60*1000;
    // Delay before polling starts, in millis
    private static final long POLLING_START_DEFAULT_MILLS  = 10000 ;
    // Default wait between polls, in seconds
    private static final long POLLING_WAIT_TIME_DEFAULT_MILLS  = 5 ;
    private static final int PROGRESSBAR_MIN_VALUE  = 3000;
    /**
     * The bar runs from 0 to PROGRESSBAR_MAX_VALUE. Fixed stages set 500, 8500, 14500 and 17500,
     * and turn polling advances by PROGRESSBAR_INCREMENT_VALUE per run.
     */
    private static final int PROGRESSBAR_MAX_VALUE  = 18000;
    private static final int PROGRESSBAR_INCREMENT_VALUE  = 900;
    /**
     * Makes the checking-signal header and animation appear once, on the first state past
     * placement and boot; TRY_AGAIN does not reset it.
     */
    private boolean signalQualityHeaderShown  =  false;
    /**
     * Not reset anywhere in this class, so BOOT_TIMEOUT and TESTING_FAILURE counts accumulate
     * across TRY_AGAIN attempts for the life of the instance.
     */
    private int countBootTimoutReTry = 0;
    private int countTestingFailureTimoutReTry = 0;
    /**
     * Gap between swap polling runs: 1000 ms in FAKE, 30000 ms otherwise.
     */
    private static final int AUTH_AND_TURN_CHECK_DELAY_MILLIS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 1000 : 30000;
    /**
     * When either flag is set, ACTIVATED goes straight to success. The PLACEMENT button also reads
     * the yellow flag to pick its audit tag text, and PLACEMENT_RED clears it.
     */
    private boolean isPlacementGreenShown = false;
    private boolean isPlacementYellowShown = false;
    /**
     * Handler and Runnable are kept as pairs so onResume and doCleanupOnExit can remove pending
     * posts; handler/runnableCodeTurn poll gateway status and handlerAuth/runnableCodeAuth poll
     * the serial match.
     */
    private Handler handler;
    private Runnable runnableCodeTurn;
    private Handler handlerAuth;
    private Runnable runnableCodeAuth;
    private int pollingCountTurn = 0;
    private int pollingCountAuth = 0;
    /**
     * shipmentSRNO holds the first shipped serial and authSRNO the logged-in gateway serial. They
     * are compared case-insensitively, and an empty shipmentSRNO never matches.
     */
    private String shipmentSRNO= "";
    private String authSRNO= "";
    /**
     * Set whenever a terminal error screen is shown. While it is set, onResume skips video and
     * polling, so returning to the screen keeps the error; TRY_AGAIN and onDetach clear it.
     */
    private boolean isAIAInstalledFailed = false;
    /**
     * True from the moment a poll is scheduled until its result arrives, which lets onResume skip
     * starting a second parallel chain. It is left false when the delayed step finds the fragment
     * invisible, so the next onResume starts polling again.
     */
    private boolean installStatePollPending = false;

    public static RGSelfInstallSignalCheckWBBFragment newInstance() {
        return new RGSelfInstallSignalCheckWBBFragment();
    }

    public RGSelfInstallSignalCheckWBBFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three views found here are used by every later step, so the layout must provide
        // these ids.
        View view = inflater.inflate(R.layout.fragment_wbb_signal_check, container, false);
        customLoadingScreen = (WBBPairingSuccessFailureView)view.findViewById(R.id.customLoadingScreen);
        vvInstallStep = (VideoView)view.findViewById(R.id.vvInstallStep3);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        return view;

    }

    /*****************************************************************************************
     *	Loading Screen Methods
     *****************************************************************************************/
    private void initAPILoadingScreens(){

        // Starts the polling window: checkWbbInstallState stops polling
        // RG_SETUP_POLLING_WAIT_TIME_INTERVAL_MINS after this moment. TRY_AGAIN calls this method
        // again, so each retry gets a fresh window.
        startTimeOfRGSetup  = System.currentTimeMillis();
        // Initialize loading screen
        customLoadingScreen.setVisibility(View.VISIBLE);
        // Passes this fragment, which implements ICallBackLoadingScreen, to the view so that its
        // back and bottom button events reach the overrides below.
        customLoadingScreen.initData(this);
        customLoadingScreen.showLoadingProgressUIWithFeedback(false);
        customLoadingScreen.setProgressBarMaxValue(PROGRESSBAR_MAX_VALUE);
        // 500 out of 18000 marks the first stage, before any install state has been received.
        customLoadingScreen.updateFeedbackProgressBarValue(500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Must run after onCreateView has bound customLoadingScreen, otherwise the calls inside
        // would hit a null view.
        initAPILoadingScreens();
    }

    /**
     * Schedules one install-state poll after waitTimeBeforeNextPolling seconds; the value is
     * multiplied by 1000, so the default of 5 waits 5000 ms. continueEvent and localSimulation go
     * unchanged into the WbbInstallDataAsyncTask, whose result comes back through
     * onWbbInstallDataPostExecute.
     */
    private void checkWbbInstallState(final String continueEvent, final String localSimulation, final long waitTimeBeforeNextPolling) {
        installStatePollPending = true;
        // The no-argument Handler uses the calling thread's Looper. The post is not stored and
        // cannot be cancelled, so the isVisible check inside the Runnable is the only guard once
        // the fragment is gone.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                installStatePollPending = false;
                if(RGSelfInstallSignalCheckWBBFragment.this.isVisible()) {
                    // With a start time of T and the 540000 ms window, a poll due at T+300000
                    // fires the task, while one due at T+600000 falls to the error branch and ends
                    // the chain.
                    if(startTimeOfRGSetup > 0 && (startTimeOfRGSetup + RG_SETUP_POLLING_WAIT_TIME_INTERVAL_MINS) > System.currentTimeMillis()){
                        installStatePollPending = true;
                        // executeOnExecutor runs the task in parallel, so the same task can be fired from several places at a time
                        new ExecutorTask().executeOnExecutor(new WbbInstallDataAsyncTask(RGSelfInstallSignalCheckWBBFragment.this, false, continueEvent, localSimulation));

                    }else{
                        // Once the window has passed, no further poll is scheduled; the flag set
                        // next keeps onResume from restarting the flow.
                        customLoadingScreen.showErrorUI(getString(R.string.header_232), getString(R.string.message_5846), getString(R.string.cta_218));
                        isAIAInstalledFailed = true;

                    }
                }

            }
        }, waitTimeBeforeNextPolling * 1000);
    }
    /**
     * Asks whichever of the two host activity types is present to re-authenticate its backend
     * session; with any other host, nothing happens.
     */
    private void doReAuthAndPing(){
        if(getActivity() instanceof BaseActivity || getActivity() instanceof GuestModeActivity){
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).reAuthBackendKeepAliveForCSI(true);
            else
                ((GuestModeActivity) getActivity()).reAuthBackendKeepAliveForCSI(true);
        }
    }
    /**
     * Keeps the previous value when the shipment info or its serial list is null or empty;
     * otherwise it takes only the first entry.
     */
    private void getSRNOFromShipment(){
        if(AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList() != null) {
            ArrayList<String> shipmentSRNList = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList();
            if (shipmentSRNList != null && shipmentSRNList.size() > 0) {
                String srno = shipmentSRNList.get(0);
                shipmentSRNO = srno;
            }
        }
    }
    /**
     * Leaves authSRNO unchanged when no logged-in gateway info is available, so a stale value can
     * persist between auth polling runs.
     */
    private void getSRNOFromAuth(){
        if(BackendDataUtility.getLoggedInRGInfo() != null) {

            String srno = BackendDataUtility.getLoggedInRGInfo().getSerialNum();
            authSRNO = srno;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // After a terminal error, the whole resume block is skipped, so the error screen stays up
        // until TRY_AGAIN or detach.
        if(!isAIAInstalledFailed){
            getSRNOFromShipment();

            // The same model check appears in TRY_AGAIN; each special token has its own intro clip
            // and any other model gets the default one.
            if(getRGModel().contains("BGW530")){
                startPlayerWBB(R.raw.allfi_power_to_signalcheck_bgw530);
            }
            else if(getRGModel().contains("BGW830")){
                startPlayerWBB(R.raw.allfi_power_to_signalcheck_bgw830);
            }
            else {
                startPlayerWBB(R.raw.allfi_power_to_signalcheck);
            }
            // Not a swap: use the install-state polling chain. Swap: use serial matching followed
            // by status polling.
            if (!isThisRGSwap()) {
                // Resuming while a poll is still scheduled or running would otherwise start a
                // second chain alongside the first.
                if (installStatePollPending) {
                    // An earlier install-state chain is still pending and keeps polling.
                } else if (AppSingleton.getInstance().isItRedOrYellowSignalStrength()) {
                    AppSingleton.getInstance().setRedOrYellowSignal(false);
                    checkWbbInstallState("NEXT_PLACEMENT", "", POLLING_WAIT_TIME_DEFAULT_MILLS);
                } else {
                    checkWbbInstallState("", "", POLLING_WAIT_TIME_DEFAULT_MILLS);
                }
            }else{
                // Pending auth and turn posts from an earlier resume are removed first, so only
                // one auth chain runs after startAuthPolling.
                if(handlerAuth != null && runnableCodeAuth != null) {
                    handlerAuth.removeCallbacks(runnableCodeAuth);
                }
                if(handler != null && runnableCodeTurn != null) {
                    handler.removeCallbacks(runnableCodeTurn);
                }
                startAuthPolling();
            }
            // Applies the accessibility setup to the loading screen's header view on each resume.
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(),Collections.singletonList(customLoadingScreen.findViewById(R.id.tvHeader)),null,0,true,true,true);
            // Audit tag names differ by mode: guest mode uses the mapped model name, while the
            // other mode uses the install card id.
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_RGActivate_View", "", "", getAuditTagType());
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_RGActivate_View", "", "", getAuditTagType());
            }


        }
    }
    /**
     * Starts playing local video through VideoView
     *
     * @param videoUri Raw video Uri
     */
    private void startPlayerWBB(int videoUri){
        // Builds an android.resource URI from the package name and the raw resource id, which is
        // what VideoView needs to play a bundled clip.
        Uri video = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + videoUri);
        vvInstallStep.setVideoURI(video);
        vvInstallStep.setZOrderOnTop(false);
        vvInstallStep.setOnPreparedListener(new MediaPlayer.OnPreparedListener () {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(false);
                // The placeholder stays over the view until 700 ms after the player is prepared,
                // and then it is hidden.
                vVideoPlaceHolder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vVideoPlaceHolder.setVisibility(View.GONE);
                    }
                }, 700);
            }
        });

        vvInstallStep.start();
        vvInstallStep.requestFocus();
    }
    /**
     * Plays whatever signalStrengthVideoURIWBB holds, so setSignalStrengthVideoURIWBB must be
     * called first, as the ACTIVATED branch does.
     */
    private void playSignalStrengthVideoWBB(){
        vvInstallStep.stopPlayback();
        vvInstallStep.setVideoURI(signalStrengthVideoURIWBB);
        vvInstallStep.requestFocus();
        vvInstallStep.start();
    }
    private void setSignalStrengthVideoURIWBB(Uri signalStrengthVideoURIWBB){
        this.signalStrengthVideoURIWBB = signalStrengthVideoURIWBB;
    }
    @Override
    public void onPause() {
        super.onPause();
        // The placeholder is shown again while playback is stopped; onResume restarts an intro
        // clip unless the flow has failed.
        stopPlayerWBB();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stops playing the video in the VideoView
     */
    private void stopPlayerWBB(){
        if (vvInstallStep != null){
            // Only vvInstallStep is null-checked here, and vVideoPlaceHolder is assumed bound
            // whenever it is.
            vVideoPlaceHolder.setVisibility(View.VISIBLE);
            vvInstallStep.stopPlayback();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleanup any static session info at the transient Activity level
        doCleanupOnExit();
    }

    /**
     *  Cleanup any static or system global session info at the transient Activity level
     */
    private void doCleanupOnExit() {
        // Clearing the failure flag means a later attach starts fresh. Posts are removed only when
        // both the handler and its runnable exist, and install-state posts are not tracked here.
        isAIAInstalledFailed = false;
        if(handlerAuth != null && runnableCodeAuth != null) {
            handlerAuth.removeCallbacks(runnableCodeAuth);
            handlerAuth = null;
            runnableCodeAuth = null;
        }
        if(handler != null && runnableCodeTurn != null) {
            handler.removeCallbacks(runnableCodeTurn);
            handler = null;
            runnableCodeTurn = null;
        }
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
    }
    @Override
    public void onLoadingScreenBackBtnClick() {
        // Hands the back press to the base class's exit handling with false as its argument.
        handleInstallFlowExit(false);
    }

    @Override
    public WBBPairingSuccessFailureView getCustomLoadingView() {
        return customLoadingScreen;
    }

    @Override
    public void onBottomBtnClick(String eventName) {
        // PLACEMENT sends the user back to move the gateway. The audit tag records whether the
        // user left from a yellow or a red result.
        if ("PLACEMENT".equalsIgnoreCase(eventName)){
            String auditTagText;
            if(isPlacementYellowShown){
                auditTagText = "_OkResult_WantToTryForABetterSpot";
            }else{
                auditTagText = "_SlowResult_CheckANewSpot";
            }
            if (AppSingleton.getInstance().isGuestModeOn) {
                //RGActivatePlacement_View : Guest : Want to try for a better spot
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + getRGInstallCardId()+ auditTagText, "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
            } else {
                //RGActivatePlacement_View : foryou : Want to try for a better spot
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId()+ auditTagText, "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
            }
            // These two flags must be set before the back stack is popped; onResume reads the
            // signal flag later to poll with NEXT_PLACEMENT.
            AppSingleton.getInstance().setRedOrYellowSignal(true);
            isTryAnotherLocation = true;
            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
        }else if("PLACEMENT_OVERRIDE".equalsIgnoreCase(eventName)){

            // PLACEMENT_OVERRIDE accepts the current spot: it shows the finishing-up header, moves
            // the bar to 17500 of 18000, loops the scanning animation, and resumes polling with
            // this event.
            customLoadingScreen.hideSubHeaderAndBottomNavs();
            customLoadingScreen.updateHeaderAndProgressTimer(getString(R.string.header_5718),getString(R.string.message_5717));
            customLoadingScreen.updateFeedbackProgressBarValue(17500);
            playAnimationFinishingUp(SCANNING_MARKER_START, SCANNING_MARKER_END);
            checkWbbInstallState("PLACEMENT_OVERRIDE", "", POLLING_WAIT_TIME_DEFAULT_MILLS);
            if (AppSingleton.getInstance().isGuestModeOn) {
                //RGActivatePlacement_View : Guest: Continue.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + getRGInstallCardId() + "_OkResult_Continue", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
            } else {
                //RGActivatePlacement_View : foryou: continue
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_OkResult_Continue", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
            }
        }else if ("CALL_CUSTOMER_SUPPORT".equalsIgnoreCase(eventName)){
            // ACTION_DIAL opens the dialer with the number from the support string resource; it
            // does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(getString(R.string.support_cta_218)));
            startActivity(intent);
            if (AppSingleton.getInstance().isGuestModeOn) {
                //RGActivatePlacement_View : Guest : Need Help? Call Us
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + getRGInstallCardId()+ "_SlowResult_NeedHelpCallUs", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
            }  else {
                //RGActivatePlacement_View : foryou : Need Help? Call Us
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId()+ "_SlowResult_NeedHelpCallUs", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
            }
        }
        else if ("TRY_AGAIN".equalsIgnoreCase(eventName)){

            // TRY_AGAIN resets the result and failure flags and replays the intro clip. It then
            // restarts the loading screen and its polling window before polling with
            // NEXT_PLACEMENT.
            isPlacementGreenShown = false;
            isPlacementYellowShown = false;
            isAIAInstalledFailed = false;
            boolean showInstallFlag = true;
            if(getRGModel().contains("BGW530")){
                startPlayerWBB(R.raw.allfi_power_to_signalcheck_bgw530);
            }else if(getRGModel().contains("BGW830")){
                startPlayerWBB(R.raw.allfi_power_to_signalcheck_bgw830);
            }else {
                startPlayerWBB(R.raw.allfi_power_to_signalcheck);
            }
            customLoadingScreen.hideSubHeaderAndBottomNavs();
            // The install UI flag is forced false for either special model token and is true for
            // all other models.
            customLoadingScreen.showInstallUI(getRGModel().contains("BGW530") || getRGModel().contains("BGW830")?false:showInstallFlag);
            customLoadingScreen.updateHeaderAndProgressTimer(getString(R.string.header_5714),getString(R.string.message_4912));
            initAPILoadingScreens();
            checkWbbInstallState("NEXT_PLACEMENT", "", POLLING_WAIT_TIME_DEFAULT_MILLS);
        }
    }

    /**
     * After WBB self install routine, callback received to process next actions
     *
     * @param wbbInstallData Response data object
     */
    @Override
    public void onWbbInstallDataPostExecute(WbbInstallData wbbInstallData) {
        // The flag is cleared before the visibility check, so an invisible fragment ends the chain
        // and lets onResume start a new one.
        installStatePollPending = false;
        if (isVisible()) {
            processWbbInstallStateData(wbbInstallData);
        }
    }

    /**
     * Process Wbb Install State data and proceed to updating UI or try again for polling
     *
     * @param wbbInstallData response of wbb install data api
     */
    private void processWbbInstallStateData(WbbInstallData wbbInstallData) {

        // Returned data is valid
        if (wbbInstallData !=null && wbbInstallData.getProcessingRules() != null && wbbInstallData.getProcessingRules().getCurrentTask() != null){

            // Current state
            String currentState = wbbInstallData.getProcessingRules().getCurrentTask();

            // Timeout for next api call
            long timeout = wbbInstallData.getProcessingRules().getResponseTimer();
            // A zero or negative response timer falls back to 5 seconds; a value of 12 waits 12000
            // ms before the next poll.
            if (timeout <= 0){
                timeout = 5;
            }
            // Switches to the checking-signal header, the bar at 8500 and the checking animation
            // once, on the first state that is not PLACEMENT, WAITING_FOR_BOOT or BOOT_TIMEOUT.
            if (!signalQualityHeaderShown && !"PLACEMENT".equalsIgnoreCase(currentState) && !"WAITING_FOR_BOOT".equalsIgnoreCase(currentState) && !"BOOT_TIMEOUT".equalsIgnoreCase(currentState)) {
                signalQualityHeaderShown = true;
                customLoadingScreen.updateHeaderAndProgressTimer(getString(R.string.header_5716),String.format(getString(R.string.message_4595),"2"));
                customLoadingScreen.updateFeedbackProgressBarValue(8500);
                hideVideoPlayer();
                customLoadingScreen.showCheckingSignalStrengthUI((!getRGModel().contains("BGW530") && !getRGModel().contains("BGW830"))?SIGNAL_STRENGTH_CHECK_LOTTIE_JSON:SIGNAL_STRENGTH_CHECK_LOTTIE_JSON_BGW530);
            }
            // Polling continues only in the cases that call checkWbbInstallState. Red and yellow
            // results wait for a button press, and the return cases end the chain.
            switch (currentState){

                // PLACEMENT passes WAIT_FOR_BOOT as the continue event of the next poll;
                // WAITING_FOR_BOOT polls again with no event.
                case "PLACEMENT":
                    checkWbbInstallState("WAIT_FOR_BOOT", "", timeout);
                    break;
                case "WAITING_FOR_BOOT":
                    checkWbbInstallState("", "", timeout);
                    break;
                // Both the retryable and the final error stop polling. Only the final one sets the
                // failure flag, and TRY_AGAIN is the way back into polling.
                case "BOOT_TIMEOUT":
                    if(countBootTimoutReTry < MAX_BOOT_TIMEOUT_RETRY_ATTEMPTS){
                        customLoadingScreen.showErrorUI(getString(R.string.wbb_install_error_header), getString(R.string.wbb_install_error_message), getString(R.string.cta_53));
                    }else{
                        customLoadingScreen.showErrorUI(getString(R.string.header_232), getString(R.string.message_5846), getString(R.string.cta_218));
                        isAIAInstalledFailed = true;
                    }
                    countBootTimoutReTry++;
                    return;
                // TESTING polls again after the server's timer, and TESTING_FAILURE follows the
                // same retry counting as BOOT_TIMEOUT.
                case "TESTING":
                    checkWbbInstallState("", "", timeout);
                    break;
                case "TESTING_FAILURE":
                    if(countTestingFailureTimoutReTry < MAX_TESTING_FAILURE_RETRY_ATTEMPTS){
                        customLoadingScreen.showErrorUI(getString(R.string.wbb_install_error_header), getString(R.string.wbb_install_error_message), getString(R.string.cta_53));
                    }else{
                        customLoadingScreen.showErrorUI(getString(R.string.header_232), getString(R.string.message_5846), getString(R.string.cta_218));
                        isAIAInstalledFailed = true;
                    }
                    countTestingFailureTimoutReTry++;
                    return;
                // A red result clears the yellow flag, so a later PLACEMENT press is tagged as the
                // slow result. No further poll is scheduled here.
                case "PLACEMENT_RED":
                    isPlacementYellowShown = false;
                    customLoadingScreen.showBottomNavButtons("PLACEMENT_RED");
                    customLoadingScreen.updateHeaderAndProgressTimer(getString(R.string.header_6503),String.format(getString(R.string.message_4595),"1"));
                    customLoadingScreen.updateFeedbackProgressBarValue(14500);
                    customLoadingScreen.showAndAnimateSubHeader(getString(R.string.header_6504));
                    hideVideoPlayer();
                    customLoadingScreen.showSignalStrengthUI(getRGModel(), R.color.colorRed, (!getRGModel().contains("BGW530") && !getRGModel().contains("BGW830"))?SIGNAL_STRENGTH_POOR_LOTTIE_JSON:SIGNAL_STRENGTH_POOR_LOTTIE_JSON_BGW530);
                    // Speed values are shown only when the response carries test info; otherwise
                    // the view keeps what it had.
                    if (wbbInstallData != null && wbbInstallData.getSignalQualityTestInfo() != null)  {
                        customLoadingScreen.updateSpeedTestValues(wbbInstallData.getSignalQualityTestInfo().getDownloadSpeedDouble(), wbbInstallData.getSignalQualityTestInfo().getUploadSpeedDouble());
                    }

                    if (AppSingleton.getInstance().isGuestModeOn) {
                        //RGActivatePlacement_View : Guest : Slow Result
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + getRGInstallCardId() + "_SlowResult_View", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                    }  else {
                        //RGActivatePlacement_View : foryou: Slow Result
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_SlowResult_View", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                    }
                    customLoadingScreen.showBottomNavButtons();
                    break;
                // A yellow result lets the user continue through PLACEMENT_OVERRIDE or move the
                // gateway; no poll is scheduled until one of those is chosen.
                case "PLACEMENT_YELLOW":
                    isPlacementYellowShown = true;
                    customLoadingScreen.showBottomNavButtons("PLACEMENT_YELLOW");
                    customLoadingScreen.updateHeaderAndProgressTimer(getString(R.string.header_6507),String.format(getString(R.string.message_4595),"1"));
                    customLoadingScreen.updateFeedbackProgressBarValue(14500);
                    customLoadingScreen.showAndAnimateSubHeader(getString(R.string.header_6508));
                    hideVideoPlayer();
                    customLoadingScreen.showSignalStrengthUI(getRGModel(), R.color.colorYellow,(!getRGModel().contains("BGW530") && !getRGModel().contains("BGW830"))? SIGNAL_STRENGTH_FAIR_LOTTIE_JSON:SIGNAL_STRENGTH_OK_LOTTIE_JSON_BGW_530);
                    if (wbbInstallData != null && wbbInstallData.getSignalQualityTestInfo() != null)  {
                        customLoadingScreen.updateSpeedTestValues(wbbInstallData.getSignalQualityTestInfo().getDownloadSpeedDouble(), wbbInstallData.getSignalQualityTestInfo().getUploadSpeedDouble());
                    }

                    if (AppSingleton.getInstance().isGuestModeOn) {
                        //RGActivatePlacement_View : Guest : Okay
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + getRGInstallCardId() + "_OkResult_View", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                    }  else {
                        //RGActivatePlacement_View : foryou: Okay.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_OkResult_View", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                    }
                    customLoadingScreen.showBottomNavButtons();
                    break;
                // A green result keeps polling on its own, waiting for ACTIVATED.
                case "PLACEMENT_GREEN":
                    isPlacementGreenShown = true;
                    customLoadingScreen.updateHeaderAndProgressTimer(getString(R.string.header_5546),String.format(getString(R.string.message_4595),"1"));
                    customLoadingScreen.updateFeedbackProgressBarValue(14500);
                    customLoadingScreen.showAndAnimateSubHeader(getString(R.string.header_6510));
                    hideVideoPlayer();
                    customLoadingScreen.showSignalStrengthUI(getRGModel(), R.color.colorGreen,(!getRGModel().contains("BGW530") && !getRGModel().contains("BGW830"))? SIGNAL_STRENGTH_GREAT_LOTTIE_JSON:SIGNAL_STRENGTH_GREAT_LOTTIE_JSON_BGW_530);
                    if (wbbInstallData != null && wbbInstallData.getSignalQualityTestInfo() != null)  {
                        customLoadingScreen.updateSpeedTestValues(wbbInstallData.getSignalQualityTestInfo().getDownloadSpeedDouble(), wbbInstallData.getSignalQualityTestInfo().getUploadSpeedDouble());
                    }

                    // The wait before the next poll is raised to at least 10 seconds; a server
                    // timer of 3 becomes 10, while 15 stays 15.
                    if (timeout < 10){
                        timeout = 10;
                    }
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        //RGActivatePlacement_View : Guest : Strong Result
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + getRGInstallCardId() + "_StrongResult_View", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                    }  else {
                        //RGActivatePlacement_View : foryou: Strong Result
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_StrongResult_View", "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                    }
                    checkWbbInstallState("", "", timeout);
                    break;
                // If a green or yellow result has already been shown, the flow goes straight to
                // success. Otherwise the completion clip and green LED animation play first, and
                // success follows 10 seconds later.
                case "ACTIVATED":
                    if(isPlacementGreenShown || isPlacementYellowShown) {
                        sendToSuccessUI();
                    } else {
                        isPlacementGreenShown = true;
                        customLoadingScreen.updateHeaderAndProgressTimer(getString(R.string.header_5719),String.format(getString(R.string.message_4595),"1"));
                        customLoadingScreen.updateFeedbackProgressBarValue(14500);
                        customLoadingScreen.showAndAnimateSubHeader(getString(R.string.header_5720));
                        setSignalStrengthVideoURIWBB(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.signal_check_complete_green));
                        playSignalStrengthVideoWBB();
                        playAnimation(GREEN_MARKER_START, GREEN_MARKER_END);
                        if (wbbInstallData != null && wbbInstallData.getSignalQualityTestInfo() != null)  {
                            customLoadingScreen.updateSpeedTestValues(wbbInstallData.getSignalQualityTestInfo().getDownloadSpeedDouble(), wbbInstallData.getSignalQualityTestInfo().getUploadSpeedDouble());
                        }
                        // The success step is skipped if the fragment is not visible after the 10
                        // seconds; in that case nothing else moves the flow forward.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if(RGSelfInstallSignalCheckWBBFragment.this.isVisible()) {
                                    sendToSuccessUI();
                                }
                            }
                        }, 10000);
                    }
                    return;
                // Activation failure is terminal on the first response, with no retry counter.
                case "ACTIVATION_FAILURE":
                    customLoadingScreen.showErrorUI(getString(R.string.header_232), getString(R.string.message_5846), getString(R.string.cta_218));
                    isAIAInstalledFailed = true;
                    return;
                // Unknown states poll again after the 5 second default instead of stopping.
                default:
                    checkWbbInstallState("", "", POLLING_WAIT_TIME_DEFAULT_MILLS);
            }
        } else {
            // A null response or one without processing rules or a current task keeps polling at
            // the 5 second default.
            checkWbbInstallState("", "", POLLING_WAIT_TIME_DEFAULT_MILLS);
        }
    }
    /**
     * Hides both the placeholder and the VideoView, so the animation views inside the loading
     * screen stay visible.
     */
    private void hideVideoPlayer() {
        vVideoPlaceHolder.setVisibility(View.GONE);
        vvInstallStep.setVisibility(View.GONE);
    }

    /**
     * Outside guest mode, gateway status is fetched first so the network list can be saved; guest
     * mode navigates right away with no network data.
     */
    private void sendToSuccessUI() {
        if(!AppSingleton.getInstance().isGuestModeOn) {
            GetRgStatusAsyncTask getRgStatusAsyncTask = new GetRgStatusAsyncTask();
            new ExecutorTask().executeOnExecutor(getRgStatusAsyncTask);
        }else{
            navigateNext(null);
        }
    }


    private void saveNetworkInfoAndSendToSuccessUI(AppRefreshStatusInfo appRefreshStatusInfo) {
        // The networks are saved only when both the response and its network map are non-null.
        // Navigation happens in every case.
        if (appRefreshStatusInfo != null && appRefreshStatusInfo.getNetworks() != null) {
            AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusInfo);
            networkSSIDandPasswordList = (LinkedTreeMap) appRefreshStatusInfo.getNetworks();
        }
        navigateNext(null);
    }

    /**
     * Resets the count and runs the status query first after 10 seconds and then every
     * AUTH_AND_TURN_CHECK_DELAY_MILLIS. GetRgStatusAsyncTask cancels the chain once it sees
     * ONLINE.
     */
    private void startTurnPolling(){
        pollingCountTurn = 0;
        handler = new Handler();
        final int delay = AUTH_AND_TURN_CHECK_DELAY_MILLIS; //milliseconds
        runnableCodeTurn = new Runnable() {
            public void run() {
                if(RGSelfInstallSignalCheckWBBFragment.this.isVisible()) {
                    //Call Turn status API call
                    GetRgStatusAsyncTask getRgStatusAsyncTask = new GetRgStatusAsyncTask();
                    // The query is launched before the count check, so even the twentieth run's
                    // query can still return ONLINE and navigate after the error is shown.
                    new ExecutorTask().executeOnExecutor(getRgStatusAsyncTask);
                    pollingCountTurn++;

                    if (pollingCountTurn < MAX_POLLING_COUNT_AUTH_N_TURN) {
                        handler.postDelayed(runnableCodeTurn, delay);
                        // The bar moves by 900 per run: after 5 runs it is at 4500, and after 19
                        // runs it is at 17100 of 18000.
                        int progessValue = pollingCountTurn * PROGRESSBAR_INCREMENT_VALUE;
                        customLoadingScreen.updateFeedbackProgressBarValue(progessValue);
                    } else {
                        customLoadingScreen.showErrorUI(getString(R.string.header_232), getString(R.string.message_5846), getString(R.string.cta_218));
                        isAIAInstalledFailed = true;
                    }

                }
            }
        };
        handler.postDelayed(runnableCodeTurn, POLLING_START_DEFAULT_MILLS);
    }
    /**
     * Starts after 10 seconds and then runs every AUTH_AND_TURN_CHECK_DELAY_MILLIS. On a serial
     * match it hands over to startTurnPolling without rescheduling itself; on a mismatch it asks
     * for re-authentication and tries again.
     */
    private void startAuthPolling(){
        pollingCountAuth = 0;
        handlerAuth = new Handler();
        final int delay = AUTH_AND_TURN_CHECK_DELAY_MILLIS; //milliseconds
        runnableCodeAuth = new Runnable() {
            public void run() {
                if(RGSelfInstallSignalCheckWBBFragment.this.isVisible()) {
                    getSRNOFromAuth();
                    pollingCountAuth++;
                    if (pollingCountAuth < MAX_POLLING_COUNT_AUTH_N_TURN) {
                        // The match requires a non-empty shipped serial, and comparison ignores
                        // case; because the count is checked first, at most 19 comparisons happen
                        // before the error.
                        if(authSRNO != null && shipmentSRNO != null && !shipmentSRNO.isEmpty() && authSRNO.equalsIgnoreCase(shipmentSRNO)){
                            startTurnPolling();
                        }else{
                            doReAuthAndPing();
                            handlerAuth.postDelayed(runnableCodeAuth, delay);
                        }

                    } else {
                        customLoadingScreen.showErrorUI(getString(R.string.header_232), getString(R.string.message_5846), getString(R.string.cta_218));
                        isAIAInstalledFailed = true;
                    }

                }
            }
        };
        handlerAuth.postDelayed(runnableCodeAuth, POLLING_START_DEFAULT_MILLS);
    }
    /**
     * After a 500 ms delay, plays the LED matrix once between the two markers;
     * playAnimationFinishingUp does the same but loops indefinitely.
     */
    private void playAnimation(final String markerStart, final String markerEnd){
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                if(RGSelfInstallSignalCheckWBBFragment.this.isVisible()) {
                    customLoadingScreen.lavSignalCheckLed.clearAnimation();
                    customLoadingScreen.lavSignalCheckLed.setAnimation(LOTTIE_LED_MATRIX);
                    customLoadingScreen.lavSignalCheckLed.setRepeatCount(0);
                    customLoadingScreen.lavSignalCheckLed.setMinAndMaxFrame(markerStart, markerEnd, false);
                    customLoadingScreen.lavSignalCheckLed.playAnimation();
                }
            }
        }, 500);

    }
    private void playAnimationFinishingUp(final String markerStart, final String markerEnd){
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                if(RGSelfInstallSignalCheckWBBFragment.this.isVisible()) {
                    customLoadingScreen.lavSignalCheckLed.clearAnimation();
                    customLoadingScreen.lavSignalCheckLed.setAnimation(LOTTIE_LED_MATRIX);
                    customLoadingScreen.lavSignalCheckLed.setRepeatCount(ValueAnimator.INFINITE);
                    customLoadingScreen.lavSignalCheckLed.setMinAndMaxFrame(markerStart, markerEnd, false);
                    customLoadingScreen.lavSignalCheckLed.playAnimation();
                }
            }
        }, 500);
    }

    /**
     * Fetches gateway status in the background. The result decides navigation in the normal flow
     * and ends turn polling in the swap flow.
     */
    private class GetRgStatusAsyncTask extends AsynCallable<Void, AppRefreshStatusInfo> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AppRefreshStatusInfo doInBackground(Void... params) {
            Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on doInBackground.");
            // A cancelled task, or any exception from the status call, yields null; onPostExecute
            // must handle that case.
            if (!isCancelled()) {
                try {
                    return AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();
                } catch (NewCoBadResponseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
            super.onPostExecute(appRefreshStatusInfo);
            Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on onPostExecute.");
            // In the swap flow, only an ONLINE status stops turn polling and navigates, and any
            // other result leaves the chain running. In the normal flow, it navigates on every
            // result, including null.
            if(isThisRGSwap()) {
                if (appRefreshStatusInfo != null && "ONLINE".equals(appRefreshStatusInfo.getStatus())) {
                    if (handler != null && runnableCodeTurn != null) {
                        handler.removeCallbacks(runnableCodeTurn);
                    }
                    saveNetworkInfoAndSendToSuccessUI(appRefreshStatusInfo);
                }
            }else{
                saveNetworkInfoAndSendToSuccessUI(appRefreshStatusInfo);

            }
        }
    }
    @Override
    public void onAppRefreshFlopAPIPreExecute() {

    }

    @Override
    public void onAppRefreshFlopAPIPostExecute(ForYouCardsAPIPojo forYouCardsAPIPojo) {

    }


}
