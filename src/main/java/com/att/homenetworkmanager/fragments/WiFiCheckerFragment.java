/*
 * Runs a three-step Wi-Fi strength check inside a ViewFlipper: a landing step, a scanning step and
 * a result step. When the user starts a check while on the expected network, it asks every online
 * extender for its topology text, one task after another, and searches each reply for this phone's
 * MAC to read the RSSI and band. If no extender is online, or the last extender reply to finish
 * holds no match, it falls back to a gateway task that returns RSSI records keyed by MAC. A match
 * maps the RSSI to Strong, Fair or Weak on the result step, and a details dialog shows the raw
 * value, band and source. The fields rssiValue, frequencyBand, gatewayName and rsiFound are shared
 * between these task callbacks, the result step and the details dialog.
 */
package com.att.homenetworkmanager.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.GetTopologyExtender;
import com.att.homenetworkmanager.AsyncTasks.GetTopologyRGAsyncTask;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.IInternalBackHandler;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NetworkInfo;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.RssiDevicesInfo;
import com.att.shm.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the click listener for the three step buttons and as an internal back handler, so back
 * presses move within the flipper until the landing step is showing or until Done clears
 * canGoBack.
 */
public class WiFiCheckerFragment extends BaseFragment implements View.OnClickListener, IInternalBackHandler {
    private View rootView;
    private RelativeLayout rlStep1, rlStep2, rlStep3;
    private ViewFlipper viewflip;
    private Animation slide_out_left, slide_in_right;
    private TextView tvScanPercentage, tvStrengthText;
    private int count = 0;
    private OnFragmentInteractionListener mListener;
    private CountDownTimer countDownTimer;
    //Map of all extenders with IP addresses.
    private Map<String, String> mapOfIpAddress;
    //Array list of all the Asynch tasks to execute.
    private ArrayList<GetTopologyTextFileFromExtender> asynchTaskArrayList;
    //Gateway fallback task of the latest run.
    private GetTopologyTextFileFromRG rgTask;
    //Current interface MAC address of this device.
    private String macAddress;
    //RSSI value important for result.
    private String rssiValue;
    //RSSI frequency
    private String frequencyBand;
    //Name of the gaetway or extender to show in details.
    private String gatewayName;
    //Boolean to prevent the Topologytxt file fetch from cloud if RSSI value is sent from Extender Thread while it is waiting for response.
    private volatile boolean rsiFound = false;
    private GifImageView ivStrengthGif;
    /**
     * Cleared by the Done button so canGoBack() reports false; set back to true each time the
     * views are bound in onActivityCreated.
     */
    private boolean canGoBack = true;
    /**
     * Set to false when a count-up starts and to true when its timer finishes.
     */
    private boolean countUpFinised = false;

    public static WiFiCheckerFragment newInstance() {
        WiFiCheckerFragment fragment = new WiFiCheckerFragment();
        return fragment;
    }

    /**
     * Announces this screen to the host again with no top-left icon whenever the fragment returns
     * from the back stack, and reports the resume as handled.
     */
    @Override
    public boolean onBackStackResume() {
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_CHECKER_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showNothing, false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wifi_checker, container, false);
        // Consumes every touch on the root view, so touches do not reach views lying beneath this
        // fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewflip = (ViewFlipper) rootView.findViewById(R.id.viewflip);
        rlStep1 = (RelativeLayout) rootView.findViewById(R.id.rlStep1);
        rlStep2 = (RelativeLayout) rootView.findViewById(R.id.rlStep2);
        rlStep3 = (RelativeLayout) rootView.findViewById(R.id.rlStep3);
        Button btnCheckWifi = (Button) rootView.findViewById(R.id.btnCheckWifi);
        Button btnDetails = (Button) rootView.findViewById(R.id.btnDetails);
        Button btnDone = (Button) rootView.findViewById(R.id.btnDone);

        tvScanPercentage = (TextView) rootView.findViewById(R.id.tvScanPercentage);
        tvStrengthText = (TextView) rootView.findViewById(R.id.tvStrengthText);
        ivStrengthGif = (GifImageView) rootView.findViewById(R.id.ivStrengthGif);

        // Both slide animations are loaded once here and reused by resetLayout for every forward
        // step.
        slide_out_left = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
        slide_in_right = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);

        btnCheckWifi.setOnClickListener(this);
        btnDetails.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        // Set again on each view creation, because Done may have cleared it earlier.
        canGoBack = true;

        //Show the landing slide.
        showLandingSlide();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails with a
        // RuntimeException here, before the screen ever calls back into it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped and running extender tasks are cancelled, so their callbacks no
        // longer drive this fragment once it is detached.
        mListener = null;
        stopAllTask();
    }

    @Override
    public void goBack() {
        //Stop the extender and gateway tasks of the current scan.
        stopAllTask();
        // The gateway task is cancelled separately because stopAllTask only walks the extender
        // task list; a cancelled task's reply is then ignored by its onPostExecute check.
        if (rgTask != null) {
            rgTask.cancel(true);
        }
        //Go back to the landing slide.
        if (viewflip.getDisplayedChild() == 2) {
            resetLayout(rlStep1, false);
        } else {
            viewflip.setDisplayedChild(viewflip.getDisplayedChild() - 1);
            resetLayout(rlStep1, false);
        }
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_CHECKER_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showNothing, false);

    }

    @Override
    public boolean canGoBack() {
        // A cleared flag overrides the child index, so after Done this returns false whichever
        // step is showing.
        if (!canGoBack) return canGoBack;
        //Allow going to back only if the child is greater than 0
        return (viewflip.getDisplayedChild() > 0);
    }


    /**
     * Gateway fallback task; its reply is applied only if the task was not cancelled and the
     * fragment is still visible, so a late reply after leaving the screen does nothing.
     */
    private class GetTopologyTextFileFromRG extends GetTopologyRGAsyncTask {

        @Override
        protected void onPostExecute(RssiDevicesInfo rssiDevicesInfo) {
            Log.d(TAG, "Inside GetTopologyTextFileFromRG onPostExecute.");
            if (!this.isCancelled() && WiFiCheckerFragment.this.isVisible()) {
                //If there is no response, show the error modal.
                if (rssiDevicesInfo != null) {
                    parseRgReturnedResponse(rssiDevicesInfo);
                } else {
                    // A null reply means the gateway returned no RSSI data, so the user is offered
                    // a retry or an exit.
                    ShowErrorModal();
                }
            }

        }

    }

    /**
     * Stores the new task in rgTask, replacing any earlier one, so goBack cancels the latest run;
     * it runs on the thread pool rather than the serial executor the extender tasks share.
     */
    private void fetchTopologyFromCloud() {
        rgTask = new GetTopologyTextFileFromRG();
        rgTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Cancels, with interruption, every extender task still RUNNING; null or finished entries are
     * skipped, and a null list, before any check has run, makes this a no-op. The gateway task is
     * not touched here.
     */
    private void stopAllTask() {
        if (null != asynchTaskArrayList) {
            for (GetTopologyTextFileFromExtender getTopologyTextFileFromExtender : asynchTaskArrayList) {
                if (getTopologyTextFileFromExtender != null && getTopologyTextFileFromExtender.getStatus() == AsyncTask.Status.RUNNING) {
                    getTopologyTextFileFromExtender.cancel(true);
                }
            }
        }
    }

    /**
     * One task per extender IP; the base class supplies the ipAddress it fetched from, which
     * parseTopology uses to name the source extender.
     */
    private class GetTopologyTextFileFromExtender extends GetTopologyExtender {
        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "Inside onPostExecute");
            // Cancelled tasks skip both parsing and the fallback count.
            if (!this.isCancelled()) {
                if (!StringUtils.isEmpty(result)) {
                    parseTopology(result, ipAddress);
                }
                // The fallback is decided by whichever task finishes last without a match.
                // AsyncTask marks a task FINISHED only after onPostExecute returns, so the current
                // task still counts as pending and a count of 1 means every other task is done.
                // With three extenders, the replies see counts of 3, 2 and 1, and only the third
                // starts the gateway fetch.
                if (!rsiFound) {
                    int pendingTaskCount = 0;
                    for (GetTopologyTextFileFromExtender getTopologyTextFileFromExtender : asynchTaskArrayList) {
                        if (getTopologyTextFileFromExtender.getStatus() != AsyncTask.Status.FINISHED) {
                            pendingTaskCount++;
                        }
                    }

                    //Only this task is left, fall back to the gateway.
                    if (pendingTaskCount == 1) {
                        fetchTopologyFromCloud();
                    }
                }
            }
        }
    }

    private Map<String, String> extractAllExtendersIP() {
        Map<String, String> listOfExtenderIPAddress = new HashMap<>();

        Map<String, Map<String, Map<String, NewCoBaseType>>> mapOfAllDevicesInfo = AppSingleton.getInstance().getDevicesInfo().getDeviceList();
        //Loop through each device.
        for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> currentDeviceInfo : mapOfAllDevicesInfo.entrySet()) {

            Map<String, NewCoBaseType> currentDeviceAttributes = currentDeviceInfo.getValue().get("attributes");

            String isAirTiesExtender = Utility.getInstance().getDeviceAttributeValue(currentDeviceAttributes, "isAirTiesExtender");
            String deviceStatus = Utility.getInstance().getDeviceAttributeValue(currentDeviceAttributes, "status");
            String deviceKeyValue = Utility.getInstance().getDeviceAttributeValue(currentDeviceAttributes, "name");

            if (deviceStatus != null && "1".equalsIgnoreCase(deviceStatus) && "true".equalsIgnoreCase(isAirTiesExtender)) {
                String currentDeviceIPAddress = Utility.getInstance().getDeviceAttributeValue(currentDeviceAttributes, "ipAddress");
                if (!StringUtils.isEmpty(currentDeviceIPAddress) && currentDeviceIPAddress.length() > 5)
                    listOfExtenderIPAddress.put(deviceKeyValue, currentDeviceIPAddress);
            }
        }

        return listOfExtenderIPAddress;
    }

    /**
     * Starts one scan run; rsiFound is reset first so that the fallback check in each extender
     * callback starts from no match.
     */
    private void runTaskToExtractTopology() {
        rsiFound = false;
        //Extract the IP address of each Extender.
        mapOfIpAddress = extractAllExtendersIP();
        //If there is not extender, then fetch the topology from cloud.
        if (null != mapOfIpAddress && mapOfIpAddress.size() > 0) {
            // Rebuilt on every run; the pending-count check in each extender callback and
            // stopAllTask both walk this list.
            asynchTaskArrayList = new ArrayList<>(mapOfIpAddress.size());
            for (final Map.Entry<String, String> iPAddressString : mapOfIpAddress.entrySet()) {
                GetTopologyTextFileFromExtender taskToCall = new GetTopologyTextFileFromExtender();
                asynchTaskArrayList.add(taskToCall);
                // SERIAL_EXECUTOR runs the extender requests one at a time in map iteration order,
                // so a match in an early reply lets stopAllTask cancel the requests still queued
                // behind it.
                taskToCall.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, String.valueOf(iPAddressString.getValue()));
            }
        } else {
            fetchTopologyFromCloud();
        }
    }

    /**
     * Makes the given step visible and shows it by its child index. Forward moves slide in from
     * the right, while backward or initial moves switch with no animation; clearAnimation first
     * drops any animation set on the flipper view.
     */
    private void resetLayout(View step, Boolean forward) {
        step.setVisibility(View.VISIBLE);
        viewflip.clearAnimation();
        if (forward) {
            viewflip.setInAnimation(slide_in_right);
            viewflip.setOutAnimation(slide_out_left);
        } else {
            viewflip.setOutAnimation(null);
            viewflip.setInAnimation(null);
        }
        viewflip.setDisplayedChild(viewflip.indexOfChild(step));
    }

    /**
     * Counts a percentage label up from 0 over 60 seconds: a 600 ms interval gives 60000 / 600 =
     * 100 ticks, one percent each, and any tick past 100 leaves the label alone. Ticks and the
     * finish do nothing once the fragment is no longer added, because getString needs an attached
     * context.
     */
    private void animateCountUpPercentage() {
        count = 0;
        tvScanPercentage.setText(String.valueOf(count) + " " + getString(R.string.feature_wifi_checker_checking_strength_progress_percentage));
        countUpFinised = false;
        try {
            countDownTimer = new CountDownTimer(60000, 600) {

                public void onTick(long millisUntilFinished) {
                    if (WiFiCheckerFragment.this.isAdded()) {
                        count++;
                        if (count <= 100) {
                            tvScanPercentage.setText(String.valueOf(count) + " " + getString(R.string.feature_wifi_checker_checking_strength_progress_percentage));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (WiFiCheckerFragment.this.isAdded()) {
                        count = 100;
                        tvScanPercentage.setText(String.valueOf(count) + " " + getString(R.string.feature_wifi_checker_checking_strength_progress_percentage));
                        // At the end the label is forced to 100, and the result step is shown only
                        // if an RSSI was already found; parseTopology cancels this timer when it
                        // finds one first.
                        if (rsiFound) {
                            showResultSlide(Utility.getInstance().computeStrength(rssiValue));
                        }
                        countUpFinised = true;
                    }
                }
            }.start();
        } catch (Exception exception) {
            // If the timer cannot be built or started, the label jumps to 100 and a Strong result
            // is shown without any RSSI.
            if (WiFiCheckerFragment.this.isAdded()) {
                count = 100;
                tvScanPercentage.setText(String.valueOf(count) + " " + getString(R.string.feature_wifi_checker_checking_strength_progress_percentage));
                showResultSlide("Strong");
            }
        }
    }

    private void showLandingSlide() {
        // Shows the landing step without animation and announces the screen to the host again.
        resetLayout(rlStep1, false);
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_CHECKER_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showNothing, false);
    }

    private void showScanningSlide() {
        // Slides in the scanning step; the callers show it before each run's tasks are started.
        resetLayout(rlStep2, true);
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_CHECKER_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showNothing, false);
    }

    /**
     * Matches the rating case-insensitively against Strong, Fair and Weak, each setting its own
     * text, colour, GIF and audit tag. Only Strong reports "good" to checkIfReturnToAssistant;
     * Fair, Weak and any other string report "bad", and an unknown string leaves the result views
     * as they were.
     */
    private void showResultSlide(String s) {
        resetLayout(rlStep3, true);
        String returnStatus = "bad";
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_CHECKER_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showNothing, false);

        if ("Strong".equalsIgnoreCase(s)) {
            tvStrengthText.setText(getString(R.string.feature_wifi_checker_result_started_strong));
            tvStrengthText.setTextColor(Utility.getInstance().getColorWrapper(getActivity(), R.color.colorGreen));
            ivStrengthGif.setImageResource(R.drawable.wifi_checker_result_green);
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_WIFI_STRENGTH_GREEN, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY);
            returnStatus = "good";
        } else if ("Fair".equalsIgnoreCase(s)) {
            tvStrengthText.setText(getString(R.string.feature_wifi_checker_result_started_average));
            tvStrengthText.setTextColor(Utility.getInstance().getColorWrapper(getActivity(), R.color.colorDarkGray));
            ivStrengthGif.setImageResource(R.drawable.wifi_checker_result_yellow);
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_WIFI_STRENGTH_YELLOW, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY);
            returnStatus = "bad";
        } else if ("Weak".equalsIgnoreCase(s)) {
            tvStrengthText.setText(getString(R.string.feature_wifi_checker_result_started_weak));
            tvStrengthText.setTextColor(Utility.getInstance().getColorWrapper(getActivity(), R.color.warning_color));
            ivStrengthGif.setImageResource(R.drawable.wifi_checker_result_red);
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_WIFI_STRENGTH_RED, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY);
            returnStatus = "bad";
        }

        Utility.getInstance().checkIfReturnToAssistant(this.getContext(), returnStatus);
    }

    /**
     * Returns the header for the displayed flipper child (0 landing, 1 scanning, 2 result); any
     * other index falls back to the landing header.
     */
    public String getCurrentStep() {
        String currentStepHeader;

        switch (viewflip.getDisplayedChild()) {
            case 0:
                currentStepHeader = getString(R.string.fragment_wifi_checker_getting_started_header);
                break;
            case 1:
                currentStepHeader = getString(R.string.fragment_wifi_checker_scanning_header);
                break;
            case 2:
                currentStepHeader = getString(R.string.fragment_wifi_checker_result_header);
                break;
            default:
                currentStepHeader = getString(R.string.fragment_wifi_checker_getting_started_header);
        }
        return currentStepHeader;
    }

    /**
     * Shows a non-cancelable dialog with the band, RSSI and source name from the last successful
     * match, so rssiValue and frequencyBand must already be set.
     */
    private void showDetails() {
        {
            Utility.getInstance().sendAuditTags(this.getContext(), AuditTagsAsyncTask.TAG_NAME_WIFI_RESULTS_DETAILS, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY);
            LayoutInflater li = getActivity().getLayoutInflater();
            final View dialogDetail = li.inflate(R.layout.dialog_wifi_checker_details, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

            TextView signalStrengthLabelTextView = (TextView) dialogDetail.findViewById(R.id.signalStrengthLabelTextView);
            TextView signalStrengthValueTextView = (TextView) dialogDetail.findViewById(R.id.signalStrengthValueTextView);
            TextView signalGateway = (TextView) dialogDetail.findViewById(R.id.tvSignalGateway);

            // The literal is the receiver, so a short band value matches: the extender pattern
            // captures "5" or "2", and "5.0".contains("5") picks the 5 label while
            // "2.4".contains("2") picks the 2.4 label. A value matching neither leaves the
            // layout's own label text.
            if ("5.0".contains(frequencyBand)) {
                signalStrengthLabelTextView.setText(String.format(getString(R.string.feature_wifi_checker_result_details_modal_signal_strength), "5"));
            } else if ("2.4".contains(frequencyBand)) {
                signalStrengthLabelTextView.setText(String.format(getString(R.string.feature_wifi_checker_result_details_modal_signal_strength), "2.4"));
            }

            final int rssi = Integer.parseInt(rssiValue);

            // Readings below -99 are divided by 10 using integer division, so -615 is shown as
            // -61, while -70 is shown unchanged.
            signalStrengthValueTextView.setText(((rssi < -99 ? rssi / 10 : rssi) + " " + getResources().getString(R.string.generic_wifi_strength_unit)));
            signalGateway.setText(gatewayName);

            Button btnDialogPositive = (Button) dialogDetail.findViewById(R.id.btnDialogPositive);
            btnDialogPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setView(dialogDetail, 0, 0, 0, 0);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // When accessibility is on, a 600 ms timer ticking every 300 ms moves accessibility
            // focus to the dialog title on its first tick only. When the timer finishes, it sets
            // the title's content description to another string resource.
            if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
                new CountDownTimer(600, 300) {
                    TextView dialog = (TextView) dialogDetail.findViewById(R.id.tvTitle);
                    private int count = 0;

                    public void onTick(long millisUntilFinished) {
                        count++;
                        if (count == 1 && dialog != null) {
                            dialog.setFocusable(true);
                            dialog.setFocusableInTouchMode(true);
                            dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                            dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (dialog != null) {
                            dialog.setContentDescription(getString(R.string.logout_header));
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCheckWifi:
                //Check for WIFO before proceeding.
                if (!Utility.getInstance().checkConnectedToDesiredWifi(getActivity())) {
                    // Not on the expected network: a non-cancelable dialog offers either to
                    // dismiss or to dismiss and open the system Wi-Fi settings, and no scan
                    // starts.
                    LayoutInflater li = getActivity().getLayoutInflater();
                    View notConnectedView = li.inflate(R.layout.dialog_not_connected_to_gateway_wifi, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                    Button btnNotConnectedNo = (Button) notConnectedView.findViewById(R.id.btnNotConnectedNo);
                    btnNotConnectedNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    Button btnNotConnectedSettings = (Button) notConnectedView.findViewById(R.id.btnNotConnectedSettings);
                    btnNotConnectedSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });

                    alertDialog.setView(notConnectedView, 0, 0, 0, 0);
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } else {
                    //Show the scanning slide.
                    showScanningSlide();
                    //Fetch the topology from the extenders or the gateway.
                    runTaskToExtractTopology();
                }
                break;

            case R.id.btnDetails:
                showDetails();
                break;

            case R.id.btnDone:
                // Clearing the flag first makes canGoBack() return false, so the back press that
                // follows is not turned into an in-fragment step.
                canGoBack = false;
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Searches an extender's topology text for a station entry with this device's MAC, capturing
     * the band digit and a negative RSSI. For
     * type=sta,id=1,mac=aa:bb:cc:dd:ee:ff,x=y,band=5,z,rssi=-61 with that MAC, group 1 is "5" and
     * group 2 is "-61". The MAC is lowercased, and without DOTALL the fields must sit on one line.
     */
    private void parseTopology(String topologyScript, final String ipAddress) {
        String MAC_PATTERN;
        // The MAC is read once and kept in the field; if the value read here is 02:00:00:00:00:00,
        // the error modal is shown and parsing stops.
        if (macAddress == null) {
            macAddress = Utility.getInstance().getMacAddress();
            if (!"02:00:00:00:00:00".equalsIgnoreCase(macAddress)) {
                MAC_PATTERN = MessageFormat.format("type=sta,.*?mac={0},.*?band=([52]).*?rssi=(-[0-9]+)", macAddress.toLowerCase());
            } else {
                ShowErrorModal();
                return;
            }
        } else
            MAC_PATTERN = MessageFormat.format("type=sta,.*?mac={0},.*?band=([52]).*?rssi=(-[0-9]+)", macAddress.toLowerCase());

        Pattern pattern = Pattern.compile(MAC_PATTERN);
        Matcher matcher = pattern.matcher(topologyScript);

        if (matcher.find()) {
            rssiValue = matcher.group(2);
            rsiFound = true;
            frequencyBand = matcher.group(1);
            // The source name is found by looking up the reply's IP among the map's values; if no
            // IP matches, gatewayName keeps its previous value.
            for (final Map.Entry<String, String> iPAddressString : mapOfIpAddress.entrySet()) {
                if (ipAddress.equals(iPAddressString.getValue())) {
                    gatewayName = iPAddressString.getKey();
                    break;
                }
            }
        }

        // On a match the remaining extender tasks are cancelled, so none of them can start the
        // gateway fallback. The count-up timer is stopped, and the result is rated by
        // computeStrengthOfExtender, while gateway readings use computeStrength.
        if (rsiFound) {
            //Stop all the running extender tasks.
            stopAllTask();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showResultSlide(Utility.getInstance().computeStrengthOfExtender(rssiValue));
        }
    }

    /**
     * Reads the RSSI record keyed by this device's MAC from the gateway reply; the entry's
     * "attributes" map supplies rssi and frequencyBand. A reply without an entry for the MAC shows
     * the error modal.
     */
    private void parseRgReturnedResponse(RssiDevicesInfo rssiDevicesInfo) {
        macAddress = Utility.getInstance().getMacAddress();
        if (rssiDevicesInfo != null && rssiDevicesInfo.getRssiDeviceList().get(macAddress) != null) {
            final Map<String, NewCoBaseType> macInfo = (Map<String, NewCoBaseType>) ((Map) rssiDevicesInfo.getRssiDeviceList().get(macAddress)).get("attributes");
            rssiValue = Utility.getInstance().getDeviceAttributeValue(macInfo, "rssi");
            rsiFound = true;
            frequencyBand = Utility.getInstance().getDeviceAttributeValue(macInfo, "frequencyBand");

            final NetworkInfo networkInfo = AppSingleton.getInstance().getNetworkInfo();
            if (networkInfo.mainNetworksArrayList.get(0) != null)
                gatewayName = networkInfo.mainNetworksArrayList.get(0).toString().split("\\|")[0];
            else
                gatewayName = networkInfo.mainNetworksArrayList.get(1).toString().split("\\|")[0];

            // The source name shown in the details dialog for a gateway reading is this fixed
            // resource string.
            gatewayName = getResources().getString(R.string.feature_wifi_checker_result_details_modal_received_from_RG);
            showResultSlide(Utility.getInstance().computeStrength(rssiValue));
        } else {
            ShowErrorModal();
        }
    }

    /**
     * Non-cancelable error dialog with two exits. The negative button dismisses the dialog, issues
     * two back presses and reports "noop" to checkIfReturnToAssistant; the positive button starts
     * a fresh run on the scanning step.
     */
    private void ShowErrorModal() {
        LayoutInflater li = getActivity().getLayoutInflater();
        View dialogDetail = li.inflate(R.layout.dialog_wifi_checker_error_modal, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        Button btnDialogPositive = (Button) dialogDetail.findViewById(R.id.wifi_checker_negative_button);
        btnDialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                getActivity().onBackPressed();
                getActivity().onBackPressed();
                Utility.getInstance().checkIfReturnToAssistant(getContext(), "noop");
            }
        });

        Button btnWiFiErrorPositiveButton = (Button) dialogDetail.findViewById(R.id.wifi_checker_positive_button);
        btnWiFiErrorPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                showScanningSlide();
                runTaskToExtractTopology();
            }
        });

        alertDialog.setView(dialogDetail, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Sends the loading-quit audit tag each time the fragment stops, whichever step is showing.
     */
    @Override
    public void onStop() {
        super.onStop();
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_WIFI_LOADING_QUIT, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY);
    }
}
