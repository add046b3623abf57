/*
 * Shows a device's speed test result with tips for improving it. newInstance packs fields parsed
 * from one status string into the arguments, and onCreate copies them into fields. onCreateView
 * binds the views, and onViewCreated then calls initData, which picks a tip set from speedTestUI
 * and shows or hides the average and maximum speed rows. The tip list lives on the fragment
 * instance and is filled only while empty, so rebuilding the view reuses it. The host activity,
 * required in onAttach, receives bar settings on back-stack resume, and each onResume may move
 * accessibility focus to the header.
 */
package com.att.shm.fragments.speedtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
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

public class DeviceSpeedTestFactorsTipsFragment extends BaseFragment {
    private OnFragmentInteractionListener mListener;
    private String speedTestUI;
    private String avgSpeed, maxSpeed, deviceName, dataHogDevice;
    /**
     * Owned by the fragment rather than the view, so it survives view re-creation; initData
     * appends to it only when it is empty, which keeps tips from being added twice.
     */
    private List<DeviceSpeedTestInfoItemPojo> deviceSpeedTestInfoItemsList = new ArrayList<>();

    private TextView tvDeviceSpeedTestInfoHeader;
    private RecyclerView lvDeviceSpeedTestInfoItems;
    private TextView tvAverageSpeedValue, tvMaxSpeedValue, tvTipsHeader;
    private RelativeLayout rlAvgSpeedContainer, rlMaxSpeedContainer;
    private View viewSeparator;

    /**
     * Bundle keys used only between newInstance and onCreate.
     */
    private static final String ARG_SPEED_TEST_UI = "arg_speed_test_ui";
    private static final String ARG_AVG_SPEED = "arg_avg_speed";
    private static final String ARG_MAX_SPEED = "arg_max_speed";
    private static final String ARG_DATA_HOG_DEVICE_NAME = "arg_data_hog_device_name";
    private static final String ARG_DEVICE_NAME = "arg_device_name";


    public DeviceSpeedTestFactorsTipsFragment() {
        // Required empty public constructor
    }

    // Status format: "<ui>:<avgSpeed>$<maxSpeed>|<dataHogDevice>/<deviceName>"
    public static DeviceSpeedTestFactorsTipsFragment newInstance(String deviceSpeedTestStatus) {
        DeviceSpeedTestFactorsTipsFragment fragment = new DeviceSpeedTestFactorsTipsFragment();
        Bundle args = new Bundle();
        // Each piece is cut at the first occurrence of its delimiter, so they must appear in the
        // order ':', '$', '|', '/'. For "DEVICE_SPEED_SLOWER_THAN_PAR:45.7$120.3|Laptop/Phone"
        // this gives ui "DEVICE_SPEED_SLOWER_THAN_PAR", avg "45.7", max "120.3", data hog "Laptop"
        // and device "Phone". A missing delimiter makes indexOf return -1 and substring throw. A
        // '/' inside the data hog name would end that piece early, while the device name takes
        // everything after the first '/'.
        args.putString(ARG_SPEED_TEST_UI, deviceSpeedTestStatus.substring(0, deviceSpeedTestStatus.indexOf(":")));
        args.putString(ARG_AVG_SPEED, deviceSpeedTestStatus.substring(deviceSpeedTestStatus.indexOf(":") + 1, deviceSpeedTestStatus.indexOf("$")));
        args.putString(ARG_MAX_SPEED, deviceSpeedTestStatus.substring(deviceSpeedTestStatus.indexOf("$") + 1,
                deviceSpeedTestStatus.indexOf("|")));
        args.putString(ARG_DATA_HOG_DEVICE_NAME, deviceSpeedTestStatus.substring(deviceSpeedTestStatus.indexOf("|") + 1, deviceSpeedTestStatus.indexOf("/")));
        args.putString(ARG_DEVICE_NAME, deviceSpeedTestStatus.substring(deviceSpeedTestStatus.indexOf("/") + 1));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null. initData tolerates that: a null speedTestUI
        // selects the on-par tips, and null speeds become empty text.
        if (getArguments() != null) {
            speedTestUI = getArguments().getString(ARG_SPEED_TEST_UI);
            avgSpeed = getArguments().getString(ARG_AVG_SPEED);
            maxSpeed = getArguments().getString(ARG_MAX_SPEED);
            deviceName = getArguments().getString(ARG_DEVICE_NAME);
            dataHogDevice = getArguments().getString(ARG_DATA_HOG_DEVICE_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_device_speed_test_factors_tips, container, false);
        rlAvgSpeedContainer = view.findViewById(R.id.rlAvgSpeedContainer);
        rlMaxSpeedContainer = view.findViewById(R.id.rlMaxSpeedContainer);
        viewSeparator = view.findViewById(R.id.viewSeparator);
        tvAverageSpeedValue = (TextView) view.findViewById(R.id.tvAverageSpeedValue);
        tvMaxSpeedValue = (TextView) view.findViewById(R.id.tvMaxSpeedValue);
        tvDeviceSpeedTestInfoHeader = (TextView) view.findViewById(R.id.tvHeader);
        // The header string is formatted with the device name parsed from the status string.
        tvDeviceSpeedTestInfoHeader.setText(String.format(getString(R.string.header_5631), deviceName));
        tvTipsHeader = (TextView) view.findViewById(R.id.tvTipsHeader);
        lvDeviceSpeedTestInfoItems = (RecyclerView) view.findViewById(R.id.lvDeviceSpeedTestInfoItems);
        lvDeviceSpeedTestInfoItems.setVisibility(View.VISIBLE);

        // The close button goes through the activity's own back handling rather than popping the
        // fragment directly.
        view.findViewById(R.id.deviceSpeedClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.activity.onBackPressed();
            }
        });

        return view;
    }

    /**
     * Must run after onCreateView, because it writes to the bound views; onViewCreated guarantees
     * that order.
     */
    private void initData() {
        // Only this value, compared ignoring case, selects the slower-speed tips. Any other value,
        // including null and "DEVICE_SPEED_NOT_AVAILABLE", shows the three on-par tips.
        if ("DEVICE_SPEED_SLOWER_THAN_PAR".equalsIgnoreCase(speedTestUI)) {
            tvTipsHeader.setText(R.string.header_3939);
            if (deviceSpeedTestInfoItemsList.isEmpty()) {
                showTipsForWhenSpeedIsSlower();
            }
        } else {
            tvTipsHeader.setText(R.string.header_3823);
            if (deviceSpeedTestInfoItemsList.isEmpty()) {
                showTipsForWhenSpeedIsOnPar();
            }
        }

        // The speed rows and header show only when a speed is available and the
        // "deviceHistoricalSpeed" feature flag is on; otherwise all four views are hidden.
        if (!"DEVICE_SPEED_NOT_AVAILABLE".equalsIgnoreCase(speedTestUI) &&
                Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceHistoricalSpeed")) {
            if (!StringUtils.isEmpty(avgSpeed)) {
                // The fraction is cut off, not rounded: "45.7" becomes "45" and "120.99" becomes
                // "120". Null or empty input becomes "", so the TextView is cleared.
                if (avgSpeed.contains(".")) {
                    avgSpeed = avgSpeed.substring(0, avgSpeed.indexOf("."));
                }
            } else {
                avgSpeed = "";
            }
            if (!StringUtils.isEmpty(maxSpeed)) {
                if (maxSpeed.contains(".")) {
                    maxSpeed = maxSpeed.substring(0, maxSpeed.indexOf("."));
                }
            } else {
                maxSpeed = "";
            }
            tvDeviceSpeedTestInfoHeader.setVisibility(View.VISIBLE);
            rlAvgSpeedContainer.setVisibility(View.VISIBLE);
            rlMaxSpeedContainer.setVisibility(View.VISIBLE);
            viewSeparator.setVisibility(View.VISIBLE);
            tvAverageSpeedValue.setText(avgSpeed);
            tvMaxSpeedValue.setText(maxSpeed);
        } else {
            tvDeviceSpeedTestInfoHeader.setVisibility(View.GONE);
            rlAvgSpeedContainer.setVisibility(View.GONE);
            rlMaxSpeedContainer.setVisibility(View.GONE);
            viewSeparator.setVisibility(View.GONE);
        }

        // A new adapter is made on each view build, but it always wraps the same instance list.
        DeviceSpeedTestListItemAdapter adapter = new DeviceSpeedTestListItemAdapter(deviceSpeedTestInfoItemsList);
        lvDeviceSpeedTestInfoItems.setLayoutManager(new LinearLayoutManager(getContext()));
        lvDeviceSpeedTestInfoItems.setAdapter(adapter);
        // Nested scrolling is turned off, so the RecyclerView does not take part in nested scroll
        // dispatch with a scrolling parent.
        lvDeviceSpeedTestInfoItems.setNestedScrollingEnabled(false);
    }

    /**
     * Adds three fixed tips, each built from a title string, a message resource and an icon; the
     * order of adds is the display order.
     */
    private void showTipsForWhenSpeedIsOnPar() {
        DeviceSpeedTestInfoItemPojo deviceSpeedTestInfoItem =
                new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3825), R.string.message_3826, R.drawable.vector_timer);

        deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);

        deviceSpeedTestInfoItem =
                new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3827), R.string.message_3828, R.drawable.vector_speedtest_devices);
        deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);

        deviceSpeedTestInfoItem =
                new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3131), R.string.message_3830, R.drawable.vector_wifi);
        deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);
    }

    /**
     * Adds tips one by one for each condition that holds. The display order is wired connection,
     * 2.4 band, weak signal, data hog, high usage, then VPN. If no condition holds, the list stays
     * empty.
     */
    private void showTipsForWhenSpeedIsSlower() {
        AppRefreshDevicesPojo appRefreshDevicesPojo = null;
        // Finds this phone among the refreshed device list by its MAC address. Without refreshed
        // device info, every device-specific tip is skipped.
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {
            appRefreshDevicesPojo = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo()
                    .getDevices(), Utility.Companion.getInstance().getMacAddress(App.getAppContext(), AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ? AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null));
        }
        /*Connection type - Wifi AND Mobile device, Tablet are not*/
        if (null != appRefreshDevicesPojo) {
            // The wired-connection tip needs both a WiFi connection and a device type other than
            // mobile or tablet. An audit tag is sent only when the tip is added.
            if ("WiFi".equalsIgnoreCase(appRefreshDevicesPojo.getConnectionType()) && isDeviceTypeSupported(appRefreshDevicesPojo)) {
                DeviceSpeedTestInfoItemPojo deviceSpeedTestInfoItem =
                        new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3948), R.string.message_3949, R.drawable.vector_speedtest_ethernet);
                deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);
                //push audit
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestLearnHowToImproveDeviceSpeedsWiFi", "", "", "");
            }

            /*Band - 2.4*/
            if ("2.4".equalsIgnoreCase(appRefreshDevicesPojo.getConnectedToFrequencyBand())) {
                // Reached only when the band equals "2.4" ignoring case; a value such as "2.4GHz"
                // would not match.
                DeviceSpeedTestInfoItemPojo deviceSpeedTestInfoItem =
                        new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3953), R.string.message_3954, R.drawable.vector_wifi);
                deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);
                //push audit
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestLearnHowToImproveDeviceSpeedsWiFiBand", "", "", "");
            }

            /*sig - Weak*/
            if (isPoorRSSI(appRefreshDevicesPojo)) {
                // isPoorRSSI does not check the device type, so unlike the wired tip, this tip can
                // appear for mobile and tablet devices on WiFi.
                DeviceSpeedTestInfoItemPojo deviceSpeedTestInfoItem =
                        new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3950), R.string.message_3952, R.drawable.vector_speedtest_signalstrength);
                deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);
                //push audit
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestLearnHowToImproveDeviceSpeedsRSSI", "", "", "");
            }
        }

        // An empty or null name adds nothing; otherwise the name is formatted into the tip's
        // title.
        if (!StringUtils.isEmpty(dataHogDevice)) {
            DeviceSpeedTestInfoItemPojo deviceSpeedTestInfoItem =
                    new DeviceSpeedTestInfoItemPojo(String.format(getString(R.string.header_3955), dataHogDevice), R.string.message_3956, R.drawable.vector_speedtest_pause_circle);
            deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);
        }

        WifiUsageSummary wifiUsageSummary = AppSingleton.getInstance().getWifiUsageSummary();
        // The threshold is inclusive: usage of 90 adds the tip, 89 does not.
        if (wifiUsageSummary != null && wifiUsageSummary.getUsagePercentage() >= 90) {
            DeviceSpeedTestInfoItemPojo deviceSpeedTestInfoItem =
                    new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3969), R.string.message_3970, R.drawable.vector_speedtest_devices);
            deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);
        }

        // Checked on the app's own device whether or not a matching device record was found.
        if (Utility.Companion.getInstance().isVPNOn(App.getAppContext())) {
            DeviceSpeedTestInfoItemPojo deviceSpeedTestInfoItem =
                    new DeviceSpeedTestInfoItemPojo(getString(R.string.header_3961), R.string.message_3962, R.drawable.vector_speedtest_padlock);
            deviceSpeedTestInfoItemsList.add(deviceSpeedTestInfoItem);
            //push audit
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "speedTestLearnHowToImproveDeviceSpeedsVPN", "", "", "");
        }
    }

    /**
     * The literal is the receiver of equalsIgnoreCase, so a null type counts as supported.
     */
    private boolean isDeviceTypeSupported(AppRefreshDevicesPojo appRefreshDevicesPojo) {
        return !"MOBILE".equalsIgnoreCase(appRefreshDevicesPojo.getType()) && !"TABLET".equalsIgnoreCase(appRefreshDevicesPojo.getType());
    }

    /**
     * The RSSI is turned into a string and rated by computeStrength; only the rating "Weak" on a
     * WiFi connection counts as poor.
     */
    private boolean isPoorRSSI(AppRefreshDevicesPojo appRefreshDevicesPojo) {
        return "WiFi".equalsIgnoreCase(appRefreshDevicesPojo.getConnectionType()) &&
                "Weak".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(String.valueOf(appRefreshDevicesPojo.getRssi())));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData is called here rather than in onCreateView, so every view field is assigned
        // before it runs.
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once, instead of
        // failing later when bar settings are sent.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // The listener is cleared so the detached activity is not kept; onBackStackResume checks
        // for null before using it.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {
        // Asks the host for a back button, a light status bar and high-emphasis text, tagged with
        // this fragment's name.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).
                        setTag("FRAGMENT_TAG_DEVICE_SPEED_TEST_FACTORS_TIPS").build();
        if (mListener != null) {
            mListener.onFragmentInteraction(barSettings);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the back stack, so focus is set again each
        // time.
        readOutForAccessibility();
    }


    private void readOutForAccessibility() {
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            // The 200 ms delay posts the focus request to the current thread's looper. The
            // Runnable checks the field because the view may no longer exist, and any exception
            // from the accessibility action is ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvDeviceSpeedTestInfoHeader != null) {
                        try {
                            tvDeviceSpeedTestInfoHeader.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
                        } catch (Exception e) {

                        }
                    }
                }
            }, 200);
        }
    }

}
