/*
 * Runs a Wi-Fi signal test and shows its result. Each view creation checks that the phone is on
 * the expected Wi-Fi, shows a spinner, reads the RSSI in a background task and maps the rating
 * ("Strong", "Fair" or "Weak") to a result slide with icon, text and tips. When the phone is off
 * that network, a dialog offers a retry or leaving. A second path takes a device list from a cloud
 * refresh task shared through AppSingleton, finds this phone by MAC and rates its RSSI; it is
 * entered through onAppRefreshDevicesAPIPostExecute. Results can be posted to the assistant, with
 * control handed back after a delay that the isExited flag can cancel.
 */
package com.att.shm.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.ReadRSSIDirectlyAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import timber.log.Timber;

public class WiFiTestFragment extends BaseFragment implements View.OnClickListener, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack {
    /**
     * Both listeners come from the host context in onAttach and are cleared in onDetach, so code
     * that may run after detach checks them for null.
     */
    private OnFragmentInteractionListener mListener;
    private OnChatFragmentInteractions mChatListener;

    private LinearLayout llSpeedTestInProgressSpinner;
    private LinearLayout llSignalStrengthContainer;
    private LinearLayout llLayoutLinear;
    private LinearLayout llTipsMessage1;
    private TextView tvMessage1;
    private TextView tvSignalStrengthMessage;
    private TextView tvSignalStrengthAdditionalMessage;
    private LinearLayout incWifiQuickTips;
    private ImageView ivSignalStrength;
    private ButtonComponent btnRunTestAgain;
    private View rootView;
    /**
     * Set once parseRgReturnedResponse has removed a matching device entry from the cloud list.
     */
    private volatile boolean rsiFound = false;
    /**
     * True while the not-on-network dialog is up; it stops a second dialog stacking, and while set
     * the cloud callback ignores results.
     */
    private boolean isNotOnNetworkShowing = false;
    /**
     * Set when the close button starts its own delayed handoff, so the 2-second handoff from
     * delayAndSendToVA does not run as well; onDetach resets it.
     */
    private boolean isExited = false;
    /**
     * Both are written inside the removeIf lambda in parseRgReturnedResponse; rssiValue keeps the
     * RSSI of the last entry whose MAC matched, whether or not it was removed.
     */
    private String macAddress;
    private int rssiValue;

    public static WiFiTestFragment newInstance() {
        return new WiFiTestFragment();
    }

    /**
     * Re-sends the bar settings (no back, no help, dark status bar) each time the fragment returns
     * to the top of the back stack; showResultSlide sends the same settings.
     */
    @Override
    public void onBackStackResume(){
        BarSettings barSettings=new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_WIFI_TEST")
                .build();
        if(mListener!=null) {
            mListener.onFragmentInteraction(barSettings);
        }
    }

    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wifi_test, container, false);
        // Consumes every touch on the root so touches do not fall through to views stacked beneath
        // this fragment.
        rootView.setOnTouchListener((v, event) -> true);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llSpeedTestInProgressSpinner=rootView.findViewById(R.id.llSpeedTestInProgressSpinner);
        llSignalStrengthContainer=rootView.findViewById(R.id.llSignalStrengthContainer);
        llLayoutLinear=rootView.findViewById(R.id.llLayoutLinear);
        tvMessage1=rootView.findViewById(R.id.tvMessage1);
        ivSignalStrength=rootView.findViewById(R.id.ivSignalStrength);
        tvSignalStrengthMessage=rootView.findViewById(R.id.tvSignalStrengthMessage);
        tvSignalStrengthAdditionalMessage=rootView.findViewById(R.id.tvSignalStrengthAdditionalMessage);
        incWifiQuickTips=rootView.findViewById(R.id.incWifiQuickTips);
        llTipsMessage1=rootView.findViewById(R.id.llTipsMessage1);
        btnRunTestAgain =rootView.findViewById(R.id.btnRunTestAgain);
        btnRunTestAgain.setOnClickListener(this);
        rootView.findViewById(R.id.ivWifiTestCloseButton).setOnClickListener(this);
        // The test starts on every view creation, so a recreated view runs it again; false keeps
        // the "run again" audit tag from being sent.
        startWifiTest(false);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement both interfaces; if it does not, attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        mChatListener=null;
        // Cancels the shared cloud refresh task, so its post-execute callback sees isCancelled()
        // and does not touch this fragment.
        stopAllTask();
        isExited=false;
        super.onDetach();
    }

    /**
     * Only one refresh task lives in AppSingleton: an unfinished one is cancelled before it is
     * replaced, and the new one reports back to this fragment through
     * onAppRefreshDevicesAPIPostExecute.
     */
    private void fetchTopologyFromCloud() {
        if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
        }
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
    }

    private void stopAllTask() {
        if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
        }
    }

    /**
     * Visibility table: (true,false) shows only the spinner; (false,false) shows the results and
     * the retry button; any call with showRefresh true hides all three.
     */
    private void resetUI(boolean showSpinner, boolean showRefresh){
        llSpeedTestInProgressSpinner.setVisibility(showSpinner&&!showRefresh?View.VISIBLE:View.GONE);
        llSignalStrengthContainer.setVisibility(!showSpinner&&!showRefresh?View.VISIBLE:View.GONE);
        btnRunTestAgain.setVisibility(showSpinner||showRefresh?View.GONE:View.VISIBLE);
    }


    private void showResultSlide(String result){
        resetUI(false,false);
        BarSettings barSettings=new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_WIFI_TEST")
                .build();
        if(mListener!=null) {
            mListener.onFragmentInteraction(barSettings);
        }

        // Stays "bad" when the rating matches none of the three cases, so the assistant still gets
        // a value and the slide keeps its layout defaults.
        String flowKeyVA="bad";
        if ("Strong".equalsIgnoreCase(result)) {
            flowKeyVA="good";
            llSignalStrengthContainer.setContentDescription(getString(R.string.header_3333));
            ivSignalStrength.setImageResource(R.drawable.vector_network_wifi_good_circle);
            tvSignalStrengthMessage.setText(getString(R.string.header_3333));
            tvSignalStrengthAdditionalMessage.setVisibility(View.VISIBLE);
            tvSignalStrengthAdditionalMessage.setText(getString(R.string.message_3334));
            incWifiQuickTips.setVisibility(View.GONE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "wifiTestGreenResult", "", "", "");
        }else if ("Fair".equalsIgnoreCase(result)) {
            flowKeyVA="fair";
            llSignalStrengthContainer.setContentDescription(getString(R.string.header_3332));
            ivSignalStrength.setImageResource(R.drawable.vector_network_wifi_fair_circle);
            tvSignalStrengthMessage.setText(getString(R.string.header_3332));
            tvSignalStrengthAdditionalMessage.setVisibility(View.GONE);
            incWifiQuickTips.setVisibility(View.VISIBLE);
            // The extender tip row is hidden when the "installExtenders" feature is not supported
            // for the logged-in account.
            if(!Utility.Companion.getInstance().isFeatureSupportedOnThisBan("installExtenders")){
                llTipsMessage1.setVisibility(View.GONE);
            }
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "wifiTestYellowResult", "", "", "");
        }else if ("Weak".equalsIgnoreCase(result)) {
            flowKeyVA="bad";
            llSignalStrengthContainer.setContentDescription(getString(R.string.header_3325));
            ivSignalStrength.setImageResource(R.drawable.vector_network_wifi_weak_circle);
            tvSignalStrengthMessage.setText(getString(R.string.header_3325));
            tvSignalStrengthAdditionalMessage.setVisibility(View.GONE);
            incWifiQuickTips.setVisibility(View.VISIBLE);
            if(Utility.Companion.getInstance().isFeatureSupportedOnThisBan("installExtenders")){
                // The extender card is shown and made clickable only when the feature is supported
                // and the MRC status is neither "pending" nor "active"; this chain of calls
                // expects each object on the way to be non-null.
                if(!"pending".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus())&&
                        !"active".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus())) {
                    //Show extender.
                    llLayoutLinear.setVisibility(View.VISIBLE);
                    tvMessage1.setText(R.string.message_3326);
                    llLayoutLinear.setOnClickListener(this);
                }
            }
            // With zero online extenders the same message is set even when the card stays hidden.
            if(Utility.Companion.getInstance().getOnlineExtendersCount()==0) {
                tvMessage1.setText(R.string.message_3326);
            }
            if(!Utility.Companion.getInstance().isFeatureSupportedOnThisBan("installExtenders")){
                llTipsMessage1.setVisibility(View.GONE);
            }
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "wifiTestRedResult", "", "", "");
        }

        // Runs for every outcome, including the default "bad" one.
        postResultAndReturnToVA(flowKeyVA);
    }

    /**
     * Posts only when a return to the assistant is wanted and an enabled assistant config exists;
     * otherwise the user stays on the result slide.
     */
    private void postResultAndReturnToVA(String value){
        if (((AppSingleton.getInstance().shouldReturnToAssistant()&&
                (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant()!=null&&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled())))){
            Utility.Companion.getInstance().postResultsToAssistant(mChatListener, value);
            delayAndSendToVA();
        }
    }

    /**
     * Waits 1 second; the isVisible() check skips the handoff if the fragment has left the screen
     * by then. The no-argument Handler uses the looper of the calling thread, here the main thread
     * from onClick.
     */
    private void delayAndSendToVAOnExit(){
        //Hand control back to the assistant after a short delay, if still visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                        Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "", "FRAGMENT_TAG_WIFI_TEST");
                }
            }
        }, 1000);
    }


    /**
     * Waits 2 seconds, then hands off only if the fragment is still visible and the close button
     * has not already scheduled its own handoff.
     */
    private void delayAndSendToVA(){
        //Hand control back to the assistant after a short delay, unless the user has exited.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    if(!isExited){
                        Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "", "FRAGMENT_TAG_WIFI_TEST");
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id == R.id.ivWifiTestCloseButton) {
            // Uses the same assistant condition as postResultAndReturnToVA: with the assistant,
            // closing hands off after 1 second; without it, the fragments up to and including the
            // tagged one are removed.
            if (((AppSingleton.getInstance().shouldReturnToAssistant()&&
                    (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant()!=null&&
                            AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled())))){
                isExited=true;
                delayAndSendToVAOnExit();
            } else {
                removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
            }
        }else if (id == R.id.btnRunTestAgain) {
            startWifiTest(true);
        }else if(id==R.id.llLayoutLinear){
            // The extender card gets this listener only in the Weak case, after the account checks
            // pass.
            mListener.navigateTo(0, "FRAGMENT_TAG_EWCS_CARD", null, null);
        }
    }

    /**
     * The RSSI is turned into text and rated by computeStrengthOfExtender; the cloud path instead
     * rates with computeStrength.
     */
    private final ReadRSSIDirectlyAsyncTask.IReadRSSIDirectlyCallback rssiCallback = accessPointInfo -> showResultSlide(Utility.Companion.getInstance().computeStrengthOfExtender(String.valueOf(accessPointInfo.getRssi())));

    private void startWifiTest(boolean isWifiRetest){
        // If the phone is not on the desired Wi-Fi, the not-on-network dialog is shown in place of
        // the spinner.
        if(Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(App.activity)){
            resetUI(true,false);
            // RSSI is read off the main thread. The callback (a field, as the task holds it only
            // weakly) passes it as text to computeStrengthOfExtender, and its rating chooses the
            // result slide.
            ReadRSSIDirectlyAsyncTask asyncTask = new ReadRSSIDirectlyAsyncTask(requireContext(), rssiCallback);
            new ExecutorTask().executeOnExecutor(asyncTask);
        }else{
            //dialog action.
            networkStateChanged();
        }
        // The audit tag is sent for every retest, including one that ends in the dialog.
        if(isWifiRetest){
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "wifiTestRunTestAgain", "", "", "");
        }
    }



    /**
     * In the "FAKE" environment a fixed MAC is used; otherwise the phone's MAC is found with the
     * cached device list. removeIf drops entries whose MAC matches and whose RSSI is at most 0,
     * and returns true only if it dropped at least one. Example: a matching entry with RSSI -62 is
     * removed and rated as computeStrength("-62"); a lone matching entry with RSSI 5 is kept, so
     * nothing follows, with no slide and no modal.
     */
    private void parseRgReturnedResponse(ArrayList<AppRefreshDevicesPojo> rssiInfos) {
        if (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")) {
            macAddress = "02:00:00:00:00:00";
        } else {
            macAddress = Utility.Companion.getInstance().getMacAddress(App.getAppContext(), AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ? (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) : null);
        }
        if (null != rssiInfos && rssiInfos.removeIf(rssiInfo -> {
                if (rssiInfo.getMacId().equalsIgnoreCase(macAddress)) {
                    rssiValue = rssiInfo.getRssi();
                    return rssiValue <= 0;
                }
                return false;
            })) {
            rsiFound = true;

            // Only go on if the main network list has a single entry, or in the fake environment
            if ((AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1) || AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")) {
                // Cancels any running refresh task before the slide is shown.
                stopAllTask();
                showResultSlide(Utility.Companion.getInstance().computeStrength("" + rssiValue));
            }else{
                if ((AppSingleton.getInstance().shouldReturnToAssistant()&&
                        (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant()!=null&&
                                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()))){
                    Utility.Companion.getInstance().checkIfReturnToAssistant(mListener,"failed", "FRAGMENT_TAG_WIFI_TEST");
                }else{
                    showErrorModal();
                }
            }
        }
    }

    /**
     * Returns with no dialog when there is no current activity. The positive button retries
     * through the direct RSSI path, and the negative one leaves the flow.
     */
    private void showErrorModal(){
        if (App.activity == null) {
            return;
        }
        DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString(R.string.header_3341), getString(R.string.message_3331), getString(R.string.cta_53), getString(R.string.cta_65), false, new OnDialogInteractionListener() {
            @Override
            public void onPositiveButtonClicked(Dialog alertDialog) {
                alertDialog.dismiss();
                startWifiTest(true);
            }

            @Override
            public void onNegativeButtonClicked(Dialog alertDialog) {
                alertDialog.dismiss();
                removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
            }
        });
    }



    /**
     * Public, so callers outside this class can run it. It first hides the spinner, results and
     * retry button, and so leaves the screen blank when no dialog follows.
     */
    public void networkStateChanged() {
        if (App.activity == null) {
            return;
        }
        Timber.tag(TAG).d("networkStateChanged() called.");
        //hide spinner, results and retry button first
        resetUI(false, true);

        // In the "FAKE" environment the dialog appears even when the phone is connected; the flag
        // stops a second copy while one is open, and both buttons clear it.
        if (!isNotOnNetworkShowing && (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") || !Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(App.activity))) {
            isNotOnNetworkShowing = true;
            Timber.tag(TAG).d("networkStateChanged(), show dialog");
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString(R.string.header_3339), getString(R.string.message_3340), getString(R.string.cta_53), getString(R.string.cta_65), false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    isNotOnNetworkShowing = false;
                    alertDialog.dismiss();
                    startWifiTest(true);
                }

                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    isNotOnNetworkShowing = false;
                    alertDialog.dismiss();
                    removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
                }
            });

        }
    }

    /**
     * Nothing needs to change before the request, since startWifiTest already shows the spinner.
     */
    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
    }

    /**
     * Results are used only while the current shared task is not cancelled, the fragment is
     * visible and no network dialog is open. Status 200 is parsed; any other status shows the
     * error modal, and a cancelled or hidden case is dropped with no feedback.
     */
    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer statusCode) {

        if (HttpURLConnection.HTTP_OK == statusCode && !AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isCancelled() && isVisible() && (isNotOnNetworkShowing == false)) {
            // The cast is needed because clone() returns Object. The shallow copy lets removeIf in
            // parseRgReturnedResponse drop entries without shrinking the cached device list.
            parseRgReturnedResponse((ArrayList<AppRefreshDevicesPojo>) AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().clone());
        } else if(!AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isCancelled() && isVisible() && (isNotOnNetworkShowing == false)){

            showErrorModal();
        }
    }
}
