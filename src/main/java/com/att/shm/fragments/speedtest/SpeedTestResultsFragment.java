/*
 * Shows the result of a speed test as two cards, one for the home gateway link and one for the
 * phone, filled from two SpeedTestInfo objects passed as fragment arguments. onCreate reads the
 * arguments, onCreateView inflates and binds the views, and onViewCreated then runs initData,
 * initListeners and the timed return, in that order, since all three use fields bound in
 * initViews. The phone's download speed is compared with a historical average looked up by MAC
 * address in the shared AppSingleton store, and the resulting status string is later packed into a
 * navigation argument. Leaving the screen always goes through returnToVA, either from the close
 * icon or from a Handler timer whose callbacks are cleared when the view is destroyed.
 */
package com.att.shm.fragments.speedtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.RgSpeedTestData;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.dialogs.RestartNetworkDeviceDialog;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SpeedTestResultsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SpeedTestResultsFragment extends BaseFragment implements View.OnClickListener, IRefreshScreen{

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back; both sides must use the same key for each value.
     */
    private static final String RG_SPEED_TEST_RESULT_INFO = "param1";
    private static final String DEVICE_SPEED_TEST_RESULT_INFO = "param2";
    private static final String RETURN_TO_VA_DELAY = "param3";

    /**
     * Set by initData to one of four status strings, and left null when no device result was
     * passed; it becomes the first field of the tips navigation argument.
     */
    private String deviceSpeedStatus;
    /**
     * Average and maximum come from the stored per-MAC history and stay 0 when no entry exists; an
     * average of 0 turns off the historical comparison in initData.
     */
    private double deviceAverageSpeed;
    private double deviceMaxSpeed;

    private View incSpeedToHome;
    private ImageView sphIvIcon;
    private TextView sphTvLabel;
    private ImageView sphIvStatusIcon;
    private TextView sphTvDownloadVal;
    private TextView sphTvDownloadValUnit;
    private TextView sphTvUploadVal;
    private TextView sphTvUploadValUnit;
    private TextView sphTvNote;
    private TextView sphTvSubNote;
    private ButtonComponent sphBtnAction;
    private ButtonComponent sphBtnSpeedTestLearnMore;
    private TextView tvDeviceSpeedMessageRG;
    private TextView tvDeviceSpeedMessageDevice;
    private ButtonComponent btnHelp;

    private View incSpeedToDevice;
    private ImageView spdIvIcon;
    private TextView spdTvLabel;
    private ImageView spdIvStatusIcon;
    private TextView spdTvDownloadVal;
    private TextView spdTvDownloadValUnit;
    private TextView spdTvUploadVal;
    private TextView spdTvUploadValUnit;
    private TextView spdTvNote;
    private TextView spdTvSubNote;
    private ButtonComponent spdBtnAction;
    private ButtonComponent spdBtnSpeedTestLearnMore;

    private SpeedTestInfo rgSpeedTestInfo;
    private SpeedTestInfo deviceSpeedTestPojo;
    /**
     * Tier maxima filled by getSpeedTierInfo at the end of initData; showHomeDetails opens the
     * gateway details screen only when both are non-null.
     */
    private String maxDownload;
    private String maxUpload;
    private String deviceName;
    private String deviceMAC;
    /**
     * Number of seconds, as text, before the screen returns on its own; parsed in
     * shouldReturnToAssistant.
     */
    private String delayForVA;

    private OnFragmentInteractionListener mListener;
    private TextView tvTitle;
    /**
     * Kept in a field so that onDestroyView can remove the pending return posted by
     * shouldReturnToAssistant.
     */
    private final Handler returnToVAHandler = new Handler();


    public SpeedTestResultsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SpeedTestResultsFragment.
     */
    public static SpeedTestResultsFragment newInstance() {
        // No arguments are set here, so onCreate leaves all three inputs null and both cards show
        // empty-state values.
        SpeedTestResultsFragment fragment = new SpeedTestResultsFragment();
        return fragment;
    }

    /**
     * Each value may be null; it is stored as is and comes back as null in onCreate.
     */
    public static SpeedTestResultsFragment newInstance(SpeedTestInfo rgSpeedTestInfo, SpeedTestInfo deviceSpeedTestPojo, String returnToVADelay) {
        SpeedTestResultsFragment fragment = new SpeedTestResultsFragment();
        Bundle args = new Bundle();
        args.putSerializable(RG_SPEED_TEST_RESULT_INFO, rgSpeedTestInfo);
        args.putSerializable(DEVICE_SPEED_TEST_RESULT_INFO, deviceSpeedTestPojo);
        args.putSerializable(RETURN_TO_VA_DELAY, returnToVADelay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the no-argument factory was used.
        if (getArguments() != null) {
            rgSpeedTestInfo = (SpeedTestInfo) getArguments().getSerializable(RG_SPEED_TEST_RESULT_INFO);
            deviceSpeedTestPojo = (SpeedTestInfo) getArguments().getSerializable(DEVICE_SPEED_TEST_RESULT_INFO);
            delayForVA = (String) getArguments().getSerializable(RETURN_TO_VA_DELAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_speed_test_results, container, false);
        initViews(view);
        return view;
    }

    /**
     * Both included cards use the same child ids, so each lookup is scoped to its include view to
     * tell the gateway card from the device card.
     */
    private void initViews(View view) {
        incSpeedToHome = view.findViewById(R.id.incSpeedToHome);
        incSpeedToDevice = view.findViewById(R.id.incSpeedToDevice);
        btnHelp = view.findViewById(R.id.btnHelp);
        tvTitle = view.findViewById(R.id.tvTitle);

        final View ivCloseCard = view.findViewById(R.id.ivCardClose);
        ivCloseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audit tag and the feedback flag are set before returnToVA, which removes
                // this screen.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestResultsX", "", "", "");

                AppSingleton.getInstance().feedBackEvent = true;
                returnToVA();
            }
        });

        sphIvIcon = incSpeedToHome.findViewById(R.id.ivIcon);
        sphTvLabel = incSpeedToHome.findViewById(R.id.tvLabel);
        sphIvStatusIcon = incSpeedToHome.findViewById(R.id.ivStatusIcon);
        sphTvDownloadValUnit = incSpeedToHome.findViewById(R.id.tvDownloadValUnit);
        sphTvDownloadVal = incSpeedToHome.findViewById(R.id.tvDownloadVal);
        sphTvUploadValUnit = incSpeedToHome.findViewById(R.id.tvUploadValUnit);
        sphTvUploadVal = incSpeedToHome.findViewById(R.id.tvUploadVal);
        sphTvNote = incSpeedToHome.findViewById(R.id.tvNote);
        sphTvSubNote = incSpeedToHome.findViewById(R.id.tvSubNote);
        sphBtnAction = incSpeedToHome.findViewById(R.id.btnSpeedTestCardAction);
        sphBtnSpeedTestLearnMore = incSpeedToHome.findViewById(R.id.btnSpeedTestLearnMore);
        tvDeviceSpeedMessageRG = incSpeedToHome.findViewById(R.id.tvDeviceSpeedMessage);

        //hiding view for future feature
        tvDeviceSpeedMessageRG.setVisibility(View.GONE);

        spdIvIcon = incSpeedToDevice.findViewById(R.id.ivIcon);
        spdTvLabel = incSpeedToDevice.findViewById(R.id.tvLabel);
        spdIvStatusIcon = incSpeedToDevice.findViewById(R.id.ivStatusIcon);
        spdTvDownloadValUnit = incSpeedToDevice.findViewById(R.id.tvDownloadValUnit);
        spdTvDownloadVal = incSpeedToDevice.findViewById(R.id.tvDownloadVal);
        spdTvUploadValUnit = incSpeedToDevice.findViewById(R.id.tvUploadValUnit);
        spdTvUploadVal = incSpeedToDevice.findViewById(R.id.tvUploadVal);
        spdTvNote = incSpeedToDevice.findViewById(R.id.tvNote);
        spdTvSubNote = incSpeedToDevice.findViewById(R.id.tvSubNote);
        spdBtnAction = incSpeedToDevice.findViewById(R.id.btnSpeedTestCardAction);
        spdBtnSpeedTestLearnMore = incSpeedToDevice.findViewById(R.id.btnSpeedTestLearnMore);
        tvDeviceSpeedMessageDevice = incSpeedToDevice.findViewById(R.id.tvDeviceSpeedMessage);

        tvDeviceSpeedMessageDevice.setVisibility(View.VISIBLE);
    }

    private void returnToVA() {
        // The assistant is reopened only when the flag is set and the auth info holds an enabled
        // assistant; the flag is cleared first, so any later call, such as the timer firing after
        // a manual close, takes the else branch.
        if (AppSingleton.getInstance().shouldReturnToAssistant() && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
            AppSingleton.getInstance().setShouldReturnToAssistant(false);
            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_SPEED_TEST_PROGRESS", 1, "FRAGMENT_TAG_ASSISTANT", null);
        } else {

            // Otherwise the back stack is popped through the tagged fragment: the ISP details
            // screen when the flow began from a shortcut, else the progress screen.
            removeALLFragmentsIncludingFragmentTagged(AppSingleton.getInstance().shouldNavigateFromShortcut() ? "FRAGMENT_TAG_ISP_DETAILS" : "FRAGMENT_TAG_SPEED_TEST_PROGRESS");
        }
    }

    private void initListeners() {

        // These handlers call mListener, which onAttach sets and onDetach clears.
        sphBtnAction.setOnClickListener(v -> {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestResultsDidNotMeetMinimumRestartNetwork", "", "", "");
            restartNetwork();
        });

        sphBtnSpeedTestLearnMore.setOnClickListener(v -> showHomeDetails());

        spdBtnSpeedTestLearnMore.setOnClickListener(v -> {
            // The argument packs five values with fixed separators; for status
            // DEVICE_SPEED_ON_PAR, average 50.0, max 80.0, hog TV and device Phone it reads
            // DEVICE_SPEED_ON_PAR:50.0$80.0|TV/Phone, and with no data hog the part between the
            // bar and slash is empty.
            mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_SPEED_TEST_FACTORS_TIPS", deviceSpeedStatus + ":" + deviceAverageSpeed + "$" + deviceMaxSpeed + "|" + getDataHogDevice() + "/" + deviceName, null);
        });

        btnHelp.setOnClickListener(v -> {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestResultsGetHelp", "", "", "");
            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "deviceSpeedTestLaunch", null);
        });
    }


    /**
     * Returns the display name of the first device flagged as a data hog that has a non-empty
     * name, or an empty string when none matches or the refresh info is absent.
     */
    private String getDataHogDevice() {

        String dataHogDeviceName = "";

        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {
            for (AppRefreshDevicesPojo deviceInfo : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                if (deviceInfo.isDataHog() && !StringUtils.isEmpty(deviceInfo.getDisplayName())) {
                    dataHogDeviceName = deviceInfo.getDisplayName();
                    break;
                }
            }
        }


        return dataHogDeviceName;
    }

    private void restartNetwork() {
        // The dialog is shown through the activity held in App.activity, which must be a
        // BaseActivity for the cast to work.
        RestartNetworkDeviceDialog.newInstance(null, 40)
                .show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_REBOOT");
    }

    private void showHomeDetails() {

        // AIA users get the CG details screen without data; other users get the gateway details
        // screen only when both tier maxima are known, passed as download and upload joined by a
        // colon, such as 95.3:12.1, with 0 in place of a missing result.
        if (BackendDataUtility.isAIAUser()) {
            mListener.navigateTo(1, "FRAGMENT_TAG_CG_SPEED_TEST_DETAILS", null, null);
        } else {
            if (maxDownload != null && maxUpload != null) {
                mListener.navigateTo(1, "FRAGMENT_TAG_RG_SPEED_TEST_DETAILS", (rgSpeedTestInfo != null ? rgSpeedTestInfo.getDownloadSpeedDouble() : 0) + ":" + (rgSpeedTestInfo != null ? rgSpeedTestInfo.getUploadSpeedDouble() : 0), null);
            }
        }
        // The audit tag is sent in every case, even when neither branch navigates.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestResultsMetMinimumLearnAboutMyInternetSpeed", "", "", "");
    }

    private void getSpeedTierInfo() {
        // Tier data is read only when a latest speed test with at least one entry exists and the
        // tier carries a download range.
        if (AppSingleton.getInstance().getLatestSpeedTest() != null && AppSingleton.getInstance().getLatestSpeedTest().getSpeedTestInfoArrayList() != null && AppSingleton.getInstance().getLatestSpeedTest().getSpeedTestInfoArrayList().size() > 0) {
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange() != null) {
                // The upload range is not checked for null here; any exception is printed and
                // leaves maxUpload as it was, while maxDownload may already be assigned.
                try {
                    maxDownload = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange().getMax();
                    maxUpload = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getUploadSpeedRange().getMax();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void checkRgSpeedRating() {
        int showHide;
        // The restart button and warning appear only when isRgSpeedRatingGood returns false, which
        // happens when the stored overall rating is exactly "1", and the gateway model text lacks
        // the given model string; in every other case the learn-more button is shown instead.
        if (!isRgSpeedRatingGood() && (!Utility.Companion.getInstance().getRGDeviceModel().contains("CGW450"))) {
            showHide = View.VISIBLE;

            // need to show restart button
            sphBtnAction.setVisibility(View.VISIBLE);
            sphBtnAction.setText(getString(R.string.header_5980));
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestResultsDidNotMeetMinimum", "", "", "");

        } else {
            showHide = View.GONE;

            sphBtnAction.setVisibility(View.GONE);
            sphBtnSpeedTestLearnMore.setText(getString(R.string.cta_71));
            sphBtnSpeedTestLearnMore.setVisibility(View.VISIBLE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestResultsMetMinimum", "", "", "");

        }


        // The note, sub-note and status icon share one visibility, chosen by the branch above.
        sphTvNote.setVisibility(showHide);
        sphTvSubNote.setVisibility(showHide);
        sphIvStatusIcon.setVisibility(showHide);
    }

    private void handleConnectedToHomeWifi() {

        // The action button is hidden in all cases; the wifi message replaces the learn-more
        // button only when an activity is available and the Wi-Fi check fails.
        spdBtnAction.setVisibility(View.GONE);
        if (App.activity != null) {
            if (!Utility.Companion.getInstance().checkConnectedToDesiredWifiBasicForSpeedTest(App.activity)) {
                spdTvSubNote.setText(R.string.message_3837);
                spdTvSubNote.setVisibility(View.VISIBLE);
                spdBtnSpeedTestLearnMore.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {

        ///// Device
        if (deviceSpeedTestPojo != null) {
            if (deviceSpeedTestPojo.getMacAddress() != null) {
                deviceMAC = deviceSpeedTestPojo.getMacAddress();
            }
            if (deviceSpeedTestPojo.getDeviceName() != null) {
                deviceName = deviceSpeedTestPojo.getDeviceName();
                deviceName = ellipsisDeviceName(deviceName);
            }
        }
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = getString(R.string.label_3848);
        }
        sphIvIcon.setImageResource(R.drawable.vector_home);

        sphTvLabel.setText(R.string.header_5625);

        sphIvStatusIcon.setImageResource(R.drawable.vector_generic_exclamation_circle_32);

        sphTvDownloadValUnit.setText(R.string.isp_display_speed_test_result_units);

        sphTvUploadValUnit.setText(R.string.isp_display_speed_test_result_units);

        sphTvNote.setText(R.string.header_3816);
        sphTvSubNote.setText(R.string.message_3817);

        sphBtnAction.setText(R.string.cta_71);

        //Toggle view status based on state of Speed data for RG
        sphTvNote.setVisibility(View.GONE);
        sphTvSubNote.setVisibility(View.GONE);
        sphIvStatusIcon.setVisibility(View.GONE);

        // Each gateway value is formatted by the shared one-decimal helper, and a missing value or
        // a missing result shows the empty-state placeholder.
        if (rgSpeedTestInfo != null) {
            if (rgSpeedTestInfo.getDownloadSpeed() != null) {
                sphTvDownloadVal.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(rgSpeedTestInfo.getDownloadSpeed()));
            } else {
                sphTvDownloadVal.setText(getString(R.string.speed_test_empty_state_speed_value));
            }

            if (rgSpeedTestInfo.getUploadSpeed() != null) {
                sphTvUploadVal.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(rgSpeedTestInfo.getUploadSpeed()));
            } else {
                sphTvUploadVal.setText(getString(R.string.speed_test_empty_state_speed_value));
            }

        } else {
            sphTvDownloadVal.setText(getString(R.string.speed_test_empty_state_speed_value));
            sphTvUploadVal.setText(getString(R.string.speed_test_empty_state_speed_value));
        }


        spdIvIcon.setImageResource(R.drawable.vector_smartphone);
        spdTvLabel.setText(String.format(getString(R.string.header_5627), deviceName));
        spdTvDownloadValUnit.setText(R.string.isp_display_speed_test_result_units);
        spdTvUploadValUnit.setText(R.string.isp_display_speed_test_result_units);

        //Average Speed
        if (!StringUtils.isEmpty(deviceMAC)) {
            // The key strips colons and lowercases the address, so AA:BB:CC:11:22:33 becomes
            // aabbcc112233, which is the form the stored history map is looked up by.
            String macKey = deviceMAC.replaceAll(":", "").toLowerCase();

            Map<String, RgSpeedTestData> speedTestData = AppSingleton.getInstance().getSpeedTestData();

            // When no entry matches, the average and max keep their previous values, which start
            // at 0.
            if (speedTestData != null && speedTestData.get(macKey) != null) {
                deviceAverageSpeed = speedTestData.get(macKey).getAvgSpeed();
                deviceMaxSpeed = speedTestData.get(macKey).getMaxSpeed();
            }
        }

        //Toggle view status based on state of Speed data for Device
        spdTvNote.setVisibility(View.GONE);
        spdTvSubNote.setVisibility(View.GONE);
        spdIvStatusIcon.setVisibility(View.GONE);

        if (deviceSpeedTestPojo != null) {
            if (deviceSpeedTestPojo.getDownloadSpeed() != null) {
                // The comparison runs only with a positive average and the feature enabled for
                // this account; with an average of 50, a current speed above 55 is greater, below
                // 45 is slower, and anything from 45 to 55 inclusive, such as 52, is on par.
                if (deviceAverageSpeed > 0 && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceHistoricalSpeed")) {
                    tvDeviceSpeedMessageDevice.setVisibility(View.VISIBLE);
                    //Current Speed > 110 % Historical Speed
                    if (deviceSpeedTestPojo.getDownloadSpeedDouble() > (deviceAverageSpeed * 1.1)) {
                        deviceSpeedStatus = "DEVICE_SPEED_GREATER_THAN_PAR";
                        tvDeviceSpeedMessageDevice.setText(getString(R.string.message_5630));

                    }
                    //Current Speed < 90 % Historical Speed
                    else if (deviceSpeedTestPojo.getDownloadSpeedDouble() < (deviceAverageSpeed * .9)) {
                        deviceSpeedStatus = "DEVICE_SPEED_SLOWER_THAN_PAR";
                        tvDeviceSpeedMessageDevice.setText(getString(R.string.message_5629));
                    }
                    //Average: Current Speed with 90-110 % of historical speed
                    else {
                        deviceSpeedStatus = "DEVICE_SPEED_ON_PAR";
                        tvDeviceSpeedMessageDevice.setText(getString(R.string.message_5628));
                    }

                    spdBtnSpeedTestLearnMore.setText(getString(R.string.cta_71));
                } else {
                    // Without usable history the message is hidden, the learn-more button gets the
                    // other label and the status is marked not available.
                    tvDeviceSpeedMessageDevice.setVisibility(View.GONE);
                    spdBtnAction.setVisibility(View.GONE);
                    spdBtnSpeedTestLearnMore.setText(getString(R.string.cta_3814));
                    deviceSpeedStatus = "DEVICE_SPEED_NOT_AVAILABLE";
                }

                spdTvDownloadVal.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(deviceSpeedTestPojo.getDownloadSpeed()));

            } else {
                tvDeviceSpeedMessageDevice.setVisibility(View.GONE);
                spdTvDownloadVal.setText(getString(R.string.speed_test_empty_state_speed_value));
                spdBtnAction.setVisibility(View.GONE);
                spdBtnSpeedTestLearnMore.setText(getString(R.string.cta_3814));
                deviceSpeedStatus = "DEVICE_SPEED_NOT_AVAILABLE";
            }


            // Upload is shown independently of the download branch above.
            if (deviceSpeedTestPojo.getUploadSpeed() != null) {
                spdTvUploadVal.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(deviceSpeedTestPojo.getUploadSpeed()));
            } else {
                spdTvUploadVal.setText(getString(R.string.speed_test_empty_state_speed_value));
            }

        } else {
            spdTvDownloadVal.setText(getString(R.string.speed_test_empty_state_speed_value));
            spdTvUploadVal.setText(getString(R.string.speed_test_empty_state_speed_value));
        }

        // The Wi-Fi check runs only when there is no device result or it holds neither a download
        // nor an upload speed.
        if (deviceSpeedTestPojo == null || (deviceSpeedTestPojo.getDownloadSpeed() == null && deviceSpeedTestPojo.getUploadSpeed() == null)) {
            handleConnectedToHomeWifi();
        }

        // Tier info must be loaded here, before any tap on learn-more, because showHomeDetails
        // gates on maxDownload and maxUpload.
        getSpeedTierInfo();
        checkRgSpeedRating();
    }

    private String ellipsisDeviceName(String deviceName) {
        // A 30-character name becomes its first 24 characters plus three dots, 27 in all; names of
        // 24 characters or fewer are returned unchanged.
        if (deviceName.length() > 24) {
            deviceName = deviceName.substring(0, 24) + "...";
        }

        return deviceName;
    }

    /**
     * Returns true when the results, their upload info, or an overall rating of exactly "1" is
     * missing; the string is compared with equals on the literal, so a null rating also gives
     * true.
     */
    private boolean isRgSpeedRatingGood() {
        boolean isNull = false;

        if (AppSingleton.getInstance().getSpeedTestInfoResults() == null
                || AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestUploadInfo() == null
                || !"1".equals(AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestUploadInfo().getOverallRating())) {
            isNull = true;
        }

        return isNull;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching throws and the
        // fragment cannot be shown.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment does not keep the activity; onBackStackResume checks for null
        // before using it.
        mListener = null;
        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        // The automatic return is posted again when the view is made anew.
        returnToVAHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Data must be shown before listeners and the timer start, since the tips handler reads
        // the status and averages that initData sets.
        initData();
        initListeners();
        shouldReturnToAssistant();

    }

    private void shouldReturnToAssistant() {

        if (AppSingleton.getInstance().shouldReturnToAssistant()) {

            // The delay is in seconds; "5" posts the return after 5000 ms, while an empty,
            // non-numeric, zero or negative value posts nothing and the user must close the screen
            // by hand.
            int delay = 0;
            if (!StringUtils.isEmpty(delayForVA)) {
                try {
                    delay = Integer.parseInt(delayForVA);
                } catch (NumberFormatException exp) {
                    delay = 0;
                }
            }

            if (delay > 0) {

                returnToVAHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        returnToVA();
                    }
                }, delay * 1000);
            }
        }
    }

    @Override
    public void refreshUserInterface(Integer apiStatusCode) {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        readOutForAccessibility();
    }


    private void readOutForAccessibility() {

        // The title is given accessibility focus 200 ms after resume, only when accessibility is
        // on; any exception from the action is ignored.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvTitle != null) {
                        try {
                            tvTitle.performAccessibilityAction(64, null);
                        } catch (Exception e) {
                        }
                    }
                }

            }, 200);

        }

    }

    @Override
    public void onBackStackResume() {
        // Bar settings hide the back arrow, use a light status bar and carry this screen's tag,
        // and are sent only while a listener is attached.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_SPEED_TEST_RESULTS")
                .build();

        if (mListener != null) {
            mListener.onFragmentInteraction(barSettings);
        }
    }

    @Override
    public void onClick(View view) {

    }

}
