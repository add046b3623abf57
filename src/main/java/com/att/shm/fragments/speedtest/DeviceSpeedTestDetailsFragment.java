/*
 * Builds a screen of speed-test recommendations for the current device. newInstance packs a
 * "ui:deviceName" string into two arguments, onCreate reads them back, onCreateView inflates the
 * layout and wires the assistant link, and onViewCreated calls initData. initData fills one shared
 * list, either with generic items or with items chosen from the stored device record, the Wi-Fi
 * usage summary and the VPN state, then gives it to a RecyclerView adapter. Flags set during those
 * checks are read later by genericRecommendationList to drop generic items that overlap. onResume
 * moves screen-reader focus to the header after a short delay.
 */
package com.att.shm.fragments.speedtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.DeviceSpeedTestInfoItemPojo;
import com.att.newco.core.pojo.WifiUsageSummary;
import com.att.shm.R;
import com.att.shm.adapters.DeviceSpeedTestListItemAdapter;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DeviceSpeedTestDetailsFragment extends BaseFragment {

    private TextView tvDeviceSpeedTestInfoHeader;
    private TextView tvDeviceSpeedTestInfoMessage;
    private LinearLayout llSlowSpeedIssueMessageContainer;
    private RecyclerView lvDeviceSpeedTestInfoItems;
    /**
     * Items appear in the order they are added here: data-driven items first, then generic ones.
     */
    private List<DeviceSpeedTestInfoItemPojo> deviceSpeedTestInfoItemsList = new ArrayList<>();
    private boolean isDataDrivenRecommendationAvailable = false;
    /**
     * These flags are only ever set to true, in initData, and genericRecommendationList reads them
     * to leave out generic items that repeat a data-driven one.
     */
    private boolean isWifiCasePresent = false;
    private boolean isPoorRSSICasePresent = false;
    private boolean isWifiBandCasePresent = false;
    private OnFragmentInteractionListener mListener;
    private String speedTestUI, dataHogDevice;


    private static final String ARG_SPEED_TEST_UI = "arg_speed_test_ui";
    private static final String ARG_DATA_HOG_DEVICE_NAME = "arg_data_hog_device_name";

    /**
     * The input is split at its first colon, so it must contain one, or substring(0, -1) throws.
     * For example, "device_speed_test_generic:" gives the generic UI and an empty device name, and
     * any later colons stay in the device name.
     */
    public static DeviceSpeedTestDetailsFragment newInstance(String speedTestUI) {
        DeviceSpeedTestDetailsFragment deviceSpeedTestDetailsFragment = new DeviceSpeedTestDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SPEED_TEST_UI,speedTestUI.substring(0,speedTestUI.indexOf(":")));
        args.putString(ARG_DATA_HOG_DEVICE_NAME,speedTestUI.substring(speedTestUI.indexOf(":")+1));
        deviceSpeedTestDetailsFragment.setArguments(args);
        return deviceSpeedTestDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay null, so initData takes the data-driven branch and
        // adds no item for a busy device.
        if (getArguments() != null) {
            speedTestUI = getArguments().getString(ARG_SPEED_TEST_UI);
            dataHogDevice = getArguments().getString(ARG_DATA_HOG_DEVICE_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View deviceSpeedTestDetailsView = inflater.inflate(R.layout.fragment_device_speed_test_details, container, false);

        tvDeviceSpeedTestInfoHeader = deviceSpeedTestDetailsView.findViewById(R.id.tvDeviceSpeedTestInfoHeader);
        tvDeviceSpeedTestInfoMessage = deviceSpeedTestDetailsView.findViewById(R.id.tvDeviceSpeedTestInfoMessage);
        lvDeviceSpeedTestInfoItems = deviceSpeedTestDetailsView.findViewById(R.id.lvDeviceSpeedTestInfoItems);
        lvDeviceSpeedTestInfoItems.setVisibility(View.VISIBLE);

        llSlowSpeedIssueMessageContainer = deviceSpeedTestDetailsView.findViewById(R.id.llSlowSpeedIssueMessageContainer);
        // mListener is set in onAttach, which runs before this view exists, and is cleared in
        // onDetach.
        llSlowSpeedIssueMessageContainer.setOnClickListener(v -> {
            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "deviceSpeedTestLaunch", null);  //it will navigate to the assistant
        });

        // findViewById on the container returns the container itself, so the spoken description
        // joins four strings with spaces on that same view.
        llSlowSpeedIssueMessageContainer.findViewById(R.id.llSlowSpeedIssueMessageContainer).setContentDescription(
                getString(R.string.message_362)+ " " +
                        getString(R.string.cta_1825) + " "+getString(R.string.cd_button)+" "+getString(R.string.cd_link_activate));
        return deviceSpeedTestDetailsView;
    }

    /**
     * Runs the checks in a fixed order, and each match adds one item and sends one audit tag. The
     * generic items are appended last, so they always follow the data-driven ones.
     */
    private void initData() {
        AppRefreshDevicesPojo deviceForMac = null;
        isDataDrivenRecommendationAvailable = false;
        // deviceForMac stays null when no refresh info is stored, and then every device-based
        // check is skipped. The inner null test always passes here because the outer check already
        // holds.
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null)
            deviceForMac = Utility.Companion.getInstance()
                    .getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(),
                            Utility.Companion.getInstance().getMacAddress(App.getAppContext(), AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ?
                                    AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null));
        // The match ignores case, and a null speedTestUI falls through to the data-driven branch.
        if ("device_speed_test_generic".equalsIgnoreCase(speedTestUI)) {
            showGenericRecommendations();
        } else {
            tvDeviceSpeedTestInfoHeader.setText(R.string.header_3939);
            tvDeviceSpeedTestInfoMessage.setText(R.string.message_3940);

            if(deviceForMac!=null){
                // A wired-connection tip is offered only for Wi-Fi devices that are not phones or
                // tablets, and it sets isWifiCasePresent.
                if ("WiFi".equalsIgnoreCase(deviceForMac.getConnectionType())
                        && isDeviceTypeSupported(deviceForMac)) {
                    DeviceSpeedTestInfoItemPojo recommendationItem = new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3948), R.string.message_3949, R.drawable.vector_speedtest_wired);
                    deviceSpeedTestInfoItemsList.add(recommendationItem);
                    isDataDrivenRecommendationAvailable = true;
                    isWifiCasePresent = true;
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"speedTestLearnHowToImproveDeviceSpeedsWiFi","","", "");
                }
                // The band is compared as text, so only the exact string "2.4", ignoring case,
                // triggers the 5 GHz tip.
                if ("2.4".equalsIgnoreCase(deviceForMac.getConnectedToFrequencyBand())) {
                    DeviceSpeedTestInfoItemPojo recommendationItem = new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3953), R.string.message_3954, R.drawable.vector_speedtest_5g);
                    deviceSpeedTestInfoItemsList.add(recommendationItem);
                    isDataDrivenRecommendationAvailable = true;
                    isWifiBandCasePresent = true;
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"speedTestLearnHowToImproveDeviceSpeedsWiFiBand","","", "");
                }
                // isPoorRSSI repeats the Wi-Fi test itself, so a weak phone or tablet still gets
                // this item even though it was skipped above.
                if (isPoorRSSI(deviceForMac)) {
                    DeviceSpeedTestInfoItemPojo recommendationItem = new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3950), R.string.message_3952, R.drawable.vector_speedtest_signalstrength);
                    deviceSpeedTestInfoItemsList.add(recommendationItem);
                    isDataDrivenRecommendationAvailable = true;
                    isPoorRSSICasePresent = true;
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"speedTestLearnHowToImproveDeviceSpeedsRSSI","","", "");
                }
            }
            // The device name from the arguments is put into the header through String.format, and
            // an empty or null name adds nothing.
            if (!StringUtils.isEmpty(dataHogDevice)) {
                DeviceSpeedTestInfoItemPojo recommendationItem = new DeviceSpeedTestInfoItemPojo(String.format(getString(R.string.header_3955), dataHogDevice),
                        R.string.message_3956, R.drawable.vector_speedtest_pause_circle);
                deviceSpeedTestInfoItemsList.add(recommendationItem);
                isDataDrivenRecommendationAvailable = true;
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"speedTestLearnHowToImproveDeviceSpeedsDataHog","","", "");
            }
            WifiUsageSummary wifiUsageSummary = AppSingleton.getInstance().getWifiUsageSummary();
            // The cut-off includes 90 itself: a usage percentage of 90 adds the item, and 89 does
            // not.
            if (wifiUsageSummary != null && wifiUsageSummary.getUsagePercentage() >= 90) {
                DeviceSpeedTestInfoItemPojo recommendationItem = new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3969), R.string.message_3970, R.drawable.vector_star_outlined_blue);
                deviceSpeedTestInfoItemsList.add(recommendationItem);
                isDataDrivenRecommendationAvailable = true;
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"speedTestLearnHowToImproveDeviceSpeedsConnectedDevices","","", "");
            }
            if (Utility.Companion.getInstance().isVPNOn(App.getAppContext())) {
                DeviceSpeedTestInfoItemPojo recommendationItem = new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3961), R.string.message_3962, R.drawable.vector_speedtest_padlock);
                deviceSpeedTestInfoItemsList.add(recommendationItem);
                isDataDrivenRecommendationAvailable = true;
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"speedTestLearnHowToImproveDeviceSpeedsVPN","","", "");
            }
            // This tag is sent only when none of the checks above added an item.
            if (!isDataDrivenRecommendationAvailable)
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"speedTestResultsDidNotMeetMinimumLearnWhyDeviceSpeedsVary","","", "");

            // Passing true switches the generic list to its data-driven headers and lets the flags
            // prune it.
            genericRecommendationList(true);
        }
        // The adapter gets the list only after every item has been added.
        DeviceSpeedTestListItemAdapter deviceSpeedTestListItemAdapter = new DeviceSpeedTestListItemAdapter(deviceSpeedTestInfoItemsList);
        lvDeviceSpeedTestInfoItems.setLayoutManager(new LinearLayoutManager(getContext()));
        lvDeviceSpeedTestInfoItems.setAdapter(deviceSpeedTestListItemAdapter);
        // Turning nested scrolling off lets the list scroll with its parent layout instead of on
        // its own.
        lvDeviceSpeedTestInfoItems.setNestedScrollingEnabled(false);
    }

    private void showGenericRecommendations() {
        tvDeviceSpeedTestInfoHeader.setText(R.string.header_3823);
        tvDeviceSpeedTestInfoMessage.setText(R.string.message_3824);
        genericRecommendationList(false);
    }

    /**
     * With false, three items are added, with headers 3825, 3827 and 3829. With true, the timer
     * item is skipped if the Wi-Fi case matched, the devices item is always added, and the Wi-Fi
     * item is skipped if the band or RSSI case matched. For example, a Wi-Fi laptop on 2.4 GHz
     * with a good signal ends up with only the devices item from this method.
     */
    private void genericRecommendationList(boolean isDataDriven) {
        if (!isDataDriven || !isWifiCasePresent){
            DeviceSpeedTestInfoItemPojo recommendationItem = new DeviceSpeedTestInfoItemPojo(getString(isDataDriven ? R.string.header_4062 : R.string.header_3825),
                    R.string.message_3826, R.drawable.vector_timer);
            deviceSpeedTestInfoItemsList.add(recommendationItem);
        }
        DeviceSpeedTestInfoItemPojo recommendationItem = new DeviceSpeedTestInfoItemPojo(getString(isDataDriven ? R.string.header_4090 : R.string.header_3827),
                R.string.message_3828, R.drawable.vector_speedtest_devices);
        deviceSpeedTestInfoItemsList.add(recommendationItem);

        if (isDataDriven && (isWifiBandCasePresent || isPoorRSSICasePresent)){
            return;
        }
        else {
            recommendationItem = new DeviceSpeedTestInfoItemPojo(getString(isDataDriven ? R.string.header_4065 : R.string.header_3829),
                    R.string.message_3830, R.drawable.vector_wifi);
            deviceSpeedTestInfoItemsList.add(recommendationItem);
        }

    }

    /**
     * Any other type counts as supported, including null, because equalsIgnoreCase(null) returns
     * false.
     */
    private boolean isDeviceTypeSupported(AppRefreshDevicesPojo deviceInfo) {
        return !"MOBILE".equalsIgnoreCase(deviceInfo.getType()) &&
                !"TABLET".equalsIgnoreCase(deviceInfo.getType());
    }

    /**
     * The RSSI is turned into a string for computeStrength, and only the result "Weak" counts as
     * poor.
     */
    private boolean isPoorRSSI(AppRefreshDevicesPojo deviceInfo) {
        return ("WiFi".equalsIgnoreCase(deviceInfo.getConnectionType()) &&
                "Weak".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(String.valueOf(deviceInfo.getRssi()))));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData writes to the views found in onCreateView, so it has to run after the view
        // exists.
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {

        // Sets up a back button, a light status bar and the high-emphasis text color under this
        // fragment's tag, and sends them only while the fragment is attached.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_DEVICE_SPEED_TEST_DETAILS").build();
        if (mListener != null) {
            mListener.onFragmentInteraction(barSettings);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        readOutForAccessibility();
    }

    /**
     * Runs only when accessibility is enabled. The 200 ms delay gives the view time to settle
     * after resume before the header takes screen-reader focus, and any exception from the focus
     * call is swallowed so that focus problems cannot crash the screen.
     */
    private void readOutForAccessibility() {
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvDeviceSpeedTestInfoHeader != null) {
                        try {
                            tvDeviceSpeedTestInfoHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        } catch (Exception ex) {
                            //ignore if anything goes wrong
                        }
                    }
                }
            }, 200);
        }
    }
}
