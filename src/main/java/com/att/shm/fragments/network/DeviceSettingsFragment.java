/*
 * Shows one device's details and the actions that can be taken on it. The device is a network
 * device matched by MAC, or a cellular device matched by CTN, using the single identifier passed
 * in the arguments. onResume finds the device in the shared AppSingleton device cache, and
 * refreshUserInterface redraws the header, connection info, profile membership, VPN toggle and a
 * paged control center of action widgets. Widget taps, banner buttons and bottom-sheet callbacks
 * lead to pause, block, prioritize, security-scan and VPN requests, each run as an inner
 * AsynCallable through ExecutorTask. When a request finishes, the task updates the cached device
 * objects and then either redraws this fragment or, if it is off screen, asks the host activity to
 * refresh. One CustomLoadingSuccessFailureView shows progress, success and retry screens, and its
 * CTA action string tells onLoadingScreenCTAClick which request to repeat.
 */
package com.att.shm.fragments.network;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.DeviceControlCenterPojo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.PrioritizedPojo;
import com.att.newco.core.pojo.RgSpeedTestData;
import com.att.newco.core.pojo.RgSpeedTestInfo;
import com.att.newco.core.pojo.VPNDetail;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.DeviceControlCenterAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetProfileConfigAsyncTask;
import com.att.shm.bottomsheets.AddToProfileBottomDialogFragment;
import com.att.shm.bottomsheets.PausePriorityDurationChangeBottomDialogFragment;
import com.att.shm.bottomsheets.VPNSelectionBottomDialogFragment;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnDeviceSecurityScanListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements every callback that the loading view, the device-refresh task, the duration and VPN
 * bottom sheets, the control-center adapter and the VPN switch call into, so all of them report
 * back to this one instance and share its fields.
 */
public class DeviceSettingsFragment extends BaseFragment implements IRefreshScreen, View.OnClickListener,
        CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        PausePriorityDurationChangeBottomDialogFragment.ICallBackDurationSelected,
        IOTSecurityStatusListener, CompoundButton.OnCheckedChangeListener, VPNSelectionBottomDialogFragment.ICallBackVPNSelected, DeviceControlCenterAdapter.ICallBackOnControlCenterAction {

    /**
     * Bundle key under which newInstance stores the device identifier; onCreate reads it back into
     * mDeviceMAC.
     */
    private static final String ARG_PARAM1 = "param1";
    // 7 minutes
    private static final long BASIC_SECURITY_ACTIVATE_TIMOUT = 1000 * 60 * 7;
    /**
     * Marker written into selectedDevice's security status while a scan is pending. onResume
     * compares it ignoring case to bring the scan spinner back; invokeDeviceSecurityScanAPI
     * compares it exactly and refuses to start another scan.
     */
    private final String SCANNING_DEVICE = "Scanning Device";
    /**
     * Preference key prefix; EnableVpn appends ":" and the ban value to remember, per account,
     * that the VPN notice dialog was acknowledged.
     */
    private final String VPN_CHECK = "DEVICE_VPN_CHECK";
    /**
     * Attribute name read from the JSON returned by the VPN enable/disable call, at
     * attributes.<name>.value, to get the new VPN id.
     */
    private final String VPN_ID = "vpn_profile_id";
    /**
     * Attribute name for the VPN location in the same JSON response; its value becomes the
     * device's VPN location text.
     */
    private final String VPN_NAME = "vpn_location";
    /**
     * The literal text "null". JSON values equal to it (ignoring case) are treated as absent
     * rather than stored.
     */
    private final String NULL = "null";
    /**
     * The device's security status from before the latest scan started, handed to the scan
     * listener together with the device.
     */
    private String lastSecurityScanApiStatus;
    private OnFragmentInteractionListener mListener;
    /**
     * Identifier from the arguments. onResume and refreshUserInterface match it against device
     * MACs first and against cellular CTNs second; the request tasks send it as the device key.
     */
    private String mDeviceMAC;
    /**
     * Pause duration chosen in the pause bottom sheet. processPauseDeviceAPI sends it only for
     * devices with an empty CTN and sends an empty string otherwise.
     */
    private String mSelectedDuration = "";
    /**
     * Id of the profile that lists this device. It is set while redrawing or when the profile row
     * is tapped, and passed to the profile management screen. It keeps its previous value,
     * possibly null, when no profile matches.
     */
    private String mAttachedProfileID;
    private ImageView ivEditButton;
    private ScrollView svDeviceSettingsLayout;
    private HeaderComponent headerComponent;
    private TextView tvDeviceName;
    private RelativeLayout rlNoLoad;
    private LinkButton tvLink;
    private TextView tvTitle;
    private TextView tvMessage;
    /**
     * List of VPN locations. FetchVPNAsyncTask empties it before each fetch and replaces it with
     * the result, which is null when the fetch fails, so every reader checks for null.
     */
    private ArrayList<VPNDetail> vpnList = new ArrayList<>();
    private CustomLoadingSuccessFailureView customLoadingScreen;
    /**
     * Set to true on each redraw, and set back to false when the profile feature is off or the
     * device already belongs to a profile.
     */
    private boolean isAddToProfileEnabled = false;
    private boolean isSecurityScanEnabled = false;
    /**
     * Mirrors the "deviceBlocking" feature on each redraw; it is cleared for devices in a profile
     * and set again after a successful block or unblock.
     */
    private boolean isBlockFromNetworkEnabled = false;

    private TextView tvDeviceSettingsName;
    private TextView tvDeviceSettingsType;
    private RelativeLayout rlNetworkHeaderContainer;
    private RelativeLayout rlDeviceProfile;
    private ImageView ivBackButton;
    private ImageView ivWifiSignalStrength;
    private ImageView ivDeviceSettingsDeviceImage;
    private TextView tvDeviceDetailConnectionPoint;
    private TextView tvDeviceDetailConnectionType;
    private ImageView tvDeviceDetailConnectionTypeVal;
    private TextView tvDeviceCtnDetail;
    private TextView tvMore;
    /**
     * Read from the "devicePriorityVariable" feature on each redraw. When true, prioritizeDevice
     * warns once two or more devices are already prioritized, and PrioritizeDeviceAsyncTask skips
     * the remaining-slots success screen.
     */
    private boolean isDevicePriorityVariable = false;
    /**
     * Duration of the latest prioritize request, kept so the "CTA_ACTION_PRIORITIZE" retry repeats
     * it. A null duration is sent to the server unchanged.
     */
    private String selectedPrioritizeDuration = null;
    private ButtonComponent btnBlockedBannerUnblockDevice;
    private VPNSelectionBottomDialogFragment vpnSelectionDialogFragment;
    private LinearLayout llControlCenterContainer;
    private ViewPager2 vpAppShortcutsContainer;
    private TabLayout tabLayout;
    private ButtonComponent btnSuspended;
    private ToggleComponent swEnableVPN;
    private TextView tvVPNMessage;
    private View vProgress;
    private View cvSuspended;
    /**
     * The single VPN-list fetch. A new one starts only when this is null or FINISHED, so taps and
     * redraws never run two fetches at the same time.
     */
    private FetchVPNAsyncTask task;
    private LottieAnimationView lavSpinnerSpeedTestRefresh;
    private TextView tvRefreshLink;
    private TextView tvSpeedAvgMaxValue;
    private RelativeLayout rlSpeedTestInfoContainer;
    private LinearLayout llDeviceInfoContainer;
    /**
     * Child fragment with the device specs. loadGenericDeviceDetailSpecsFragment creates it once
     * and afterwards only asks it to refresh.
     */
    private GenericDeviceDetailSpecsFragment genericDeviceDetailSpecsFragment = null;
    private View cvTroubleshootDeviceContainer;
    /**
     * Reset to false on each redraw and set only when a profile lists the device's MAC or CTN.
     * getControlCenterList reads it, so refreshUserInterface must finish the profile search before
     * it calls initControlCenter.
     */
    private boolean isDeviceAttachedToAProfile = false;
    /**
     * Adapter of the control-center pager, replaced each time initControlCenter finds at least one
     * widget. It stays null until then, which is why the spinner calls check it for null.
     */
    private DeviceControlCenterAdapter deviceControlCenterAdapter;
    /**
     * Links the dot tabs to the pager; it is detached and dropped before each rebuild so an old
     * adapter is never still linked to the tabs.
     */
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Device found in the shared cache by onResume or refreshUserInterface. The request tasks
     * change its status, priority and VPN fields directly, and the next redraw reads those values
     * back.
     */
    private AppRefreshDevicesPojo selectedDevice;

    private OnDeviceSecurityScanListener onDeviceSecurityScanListener;

    private OnActivateSecurityListener onActivateSecurityListener;
    private PausePriorityDurationChangeBottomDialogFragment pausePriorityDurationChangeBottomDialogFragment;
    private LinearLayout llBlockedBannerUnblockDevice;
    private View vDeviceInAProfile, incDeviceVPN;
    private View vNewCell;
    /**
     * Number of cached devices whose isVpn is true. It is counted in onViewCreated and again after
     * each successful VPN change, and compared with the profile config's VPN maximum in
     * onCheckedChanged.
     */
    private int vpnDevices;
    private TextView tvProfileName, tvProfileInitial;
    private RelativeLayout rlProfileCreate;
    private ImageView ivAdd;
    private RelativeLayout rlProfileContainer;
    private RelativeLayout rlTroubleLink;

    public DeviceSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DeviceSettingsFragment.
     */
    public static DeviceSettingsFragment newInstance(String deviceMac) {
        DeviceSettingsFragment fragment = new DeviceSettingsFragment();
        Bundle args = new Bundle();
        // Putting the identifier in the argument Bundle instead of a field means the framework
        // hands it back when it recreates the fragment, so onCreate can always read it.
        args.putString(ARG_PARAM1, deviceMac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mDeviceMAC stays null; every lookup then finds nothing and onResume
        // leaves the screen.
        if (getArguments() != null) {
            mDeviceMAC = getArguments().getString(ARG_PARAM1);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_details, container, false);

        vpAppShortcutsContainer = view.findViewById(R.id.vpAppShortcutsContainer);
        tabLayout = view.findViewById(R.id.tabLayout);

        // initViews must run first because initListeners uses svDeviceSettingsLayout, tvDeviceName
        // and tvDeviceSettingsName, which initViews assigns.
        initViews(view);

        initListeners();

        return view;
    }

    /**
     * Binds the views and click handlers, fills in the fixed texts of the no-load panel and
     * applies the feature checks that decide which sections exist. It runs on every onCreateView,
     * so all view fields point at the latest inflated layout.
     */
    private void initViews(View view) {
        headerComponent = view.findViewById(R.id.rlTopNavSection);

        llBlockedBannerUnblockDevice = view.findViewById(R.id.llBlockedBannerUnblockDevice);
        llBlockedBannerUnblockDevice.setOnClickListener(this);
        vDeviceInAProfile = view.findViewById(R.id.vStubDeviceInAProfile);
        tvProfileName = view.findViewById(R.id.tvProfileName);
        tvProfileInitial = view.findViewById(R.id.tvProfileInitial);
        llControlCenterContainer = view.findViewById(R.id.llControlCenterContainer);
        llDeviceInfoContainer = view.findViewById(R.id.llDeviceInfoContainer);
        incDeviceVPN = view.findViewById(R.id.incDeviceVPN);
        // The VPN section and the profile row below start hidden; refreshUserInterface shows them
        // only for an online device with advanced security up, or for a device found in a profile.
        incDeviceVPN.setVisibility(View.GONE);
        rlProfileContainer = view.findViewById(R.id.rlProfileContainer);
        rlProfileCreate = view.findViewById(R.id.rlProfileCreate);
        rlProfileCreate.setOnClickListener(this);
        ivAdd = view.findViewById(R.id.ivAdd);
        rlDeviceProfile = view.findViewById(R.id.rlDeviceProfile);
        rlDeviceProfile.setOnClickListener(this);
        rlDeviceProfile.setVisibility(View.GONE);
        btnBlockedBannerUnblockDevice = view.findViewById(R.id.btnBlockedBannerUnblockDevice);
        btnBlockedBannerUnblockDevice.setOnClickListener(this);
        btnSuspended = view.findViewById(R.id.btnSuspended);
        btnSuspended.setOnClickListener(this);
        tvDeviceSettingsName = view.findViewById(R.id.tvDeviceSettingsName);
        tvDeviceSettingsType = view.findViewById(R.id.tvDeviceSettingsType);
        ivDeviceSettingsDeviceImage = view.findViewById(R.id.ivDeviceSettingsDeviceImage);
        tvDeviceDetailConnectionPoint = view.findViewById(R.id.tvDeviceDetailConnectionPoint);
        tvDeviceDetailConnectionType = view.findViewById(R.id.tvDeviceDetailConnectionType);
        tvDeviceDetailConnectionTypeVal = view.findViewById(R.id.tvDeviceDetailConnectionTypeVal);
        tvDeviceCtnDetail = view.findViewById(R.id.tvDeviceCtnDetail);
        tvMore = view.findViewById(R.id.tvMore);
        cvTroubleshootDeviceContainer = view.findViewById(R.id.cvTroubleshootDeviceContainer);
        cvSuspended = view.findViewById(R.id.cvSuspended);
        // The header title is the small name that fades in over the scroll view; initListeners
        // drives its visibility and alpha.
        tvDeviceName = headerComponent.getTitle();
        vProgress = view.findViewById(R.id.pbProgress);
        tvVPNMessage = view.findViewById(R.id.tvVPNMessage);
        swEnableVPN = view.findViewById(R.id.swEnableVPN);
        rlNoLoad = view.findViewById(R.id.rlNoLoad);
        vNewCell = view.findViewById(R.id.vNewCellular);

        // Dismisses the cellular-profile notice. refreshUserInterface shows it at most once per
        // default ban, using a preference flag.
        vNewCell.findViewById(R.id.btnGotIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vNewCell.setVisibility(View.GONE);
            }
        });

        // The edit button comes from the header component, so onClick compares its runtime id
        // rather than a layout id.
        ivEditButton = headerComponent.getIvRightImage(R.drawable.vector_pencil_24);
        ivEditButton.setContentDescription(getString(R.string.cta_3973));
        ivEditButton.setOnClickListener(this);
        rlTroubleLink = view.findViewById(R.id.rlTroubleLink);
        rlTroubleLink.setOnClickListener(this);

        rlNetworkHeaderContainer = view.findViewById(R.id.rlNetworkHeaderContainer);

        ivBackButton = headerComponent.getLeftBackCarrot();
        ivBackButton.setOnClickListener(this);
        ivWifiSignalStrength = (ImageView) view.findViewById(R.id.ivWifiSignalStrength);
        customLoadingScreen = view.findViewById(R.id.customLoadingScreen);
        svDeviceSettingsLayout = view.findViewById(R.id.svDeviceSettingsLayout);

        tvTitle = rlNoLoad.findViewById(R.id.tvTitle);
        tvMessage = rlNoLoad.findViewById(R.id.tvMessage);
        tvLink = rlNoLoad.findViewById(R.id.tvLink);

        // The no-load panel's texts are set once here; refreshUserInterface only toggles its
        // visibility.
        tvTitle.setText(R.string.header_3511);
        tvMessage.setText(R.string.message_220);
        tvLink.setVisibility(View.VISIBLE);
        tvLink.setText(R.string.cta_53);
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the no-load panel: starts a fresh device refresh with no callback,
                // then calls onResume directly. onResume either redraws from whatever the cache
                // already holds or, if the last status is not 200 or 429, shows the loading view
                // while this task is still unfinished.
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(null, false);
                ExecutorTask task = new ExecutorTask();
                task.executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
                onResume();
            }
        });

        // First pass at the pause button, based only on the feature. refreshUserInterface applies
        // it again and also requires an empty CTN.
        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceBlocking")) {
            showPauseButton();
        } else {
            hidePauseButton();
        }
        rlSpeedTestInfoContainer = view.findViewById(R.id.rlSpeedTestInfoContainer);
        // The speed-test views are looked up only when "deviceHistoricalSpeed" is supported, so
        // tvRefreshLink, tvSpeedAvgMaxValue and the spinner stay null otherwise;
        // setDeviceSpeedAvgMaxData and GetRgSpeedTestData are only reached from inside this
        // branch.
        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceHistoricalSpeed")) {
            rlSpeedTestInfoContainer.setVisibility(View.VISIBLE);
            tvSpeedAvgMaxValue = view.findViewById(R.id.tvSpeedAvgMaxValue);
            tvRefreshLink = view.findViewById(R.id.tvRefreshLink);
            lavSpinnerSpeedTestRefresh = view.findViewById(R.id.lavSpinnerSpeedTestRefresh);
            tvRefreshLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the gateway speed-test fetch, then swaps the link for the spinner and
                    // a placeholder text until GetRgSpeedTestData.onPostExecute shows the result
                    // or brings the link back.
                    GetRgSpeedTestData getRgSpeedTestData = new GetRgSpeedTestData();
                    ExecutorTask task = new ExecutorTask();
                    task.executeOnExecutor(getRgSpeedTestData);
                    lavSpinnerSpeedTestRefresh.setVisibility(View.VISIBLE);
                    tvRefreshLink.setVisibility(View.GONE);
                    tvSpeedAvgMaxValue.setText(R.string.message_5621);
                }
            });
            setDeviceSpeedAvgMaxData();
            // The shared flag is cleared after a successful fetch, so the refresh link stays
            // hidden on later visits until something sets it again.
            if (AppSingleton.getInstance().isRefreshSpeedTestLink()) {
                tvRefreshLink.setVisibility(View.VISIBLE);
            } else {
                tvRefreshLink.setVisibility(View.GONE);
            }
        } else {
            rlSpeedTestInfoContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true only when a status is cached, the account is eligible for combo or advanced
     * security, security is not installed, the install start date is positive, and more than
     * BASIC_SECURITY_ACTIVATE_TIMOUT has passed. With a start of 1,000,000 ms, a current time of
     * 1,420,001 gives true and 1,420,000 gives false, because the comparison is strict.
     */
    private boolean didBasicFailed() {
        IoTSecurityStatus iotSecurityStatus = null;
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
            iotSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
        }

        if (iotSecurityStatus != null) {
            if (iotSecurityStatus.isEligibleForCombo() || iotSecurityStatus.isEligibleForAdvance()) {
                if (!iotSecurityStatus.isInstalled()) {
                    long oldTime = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getInstallStartDate();
                    if (oldTime > 0) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime > (oldTime + BASIC_SECURITY_ACTIVATE_TIMOUT))
                            return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * ACTION_DIAL opens the dialer with the number from the resource already entered but places no
     * call, so no call permission is needed.
     */
    private void callCustomerSupport() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String dialUri = getString(R.string.support_cta_218);
        intent.setData(Uri.parse(dialUri));
        startActivity(intent);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches the profile config once if it is missing. The block-limit and VPN-limit checks
        // treat a missing config as having no limit, and getTotalPrioritizedDevices returns 0
        // without it.
        if (AppSingleton.getInstance().getProfileConfigPojo() == null) {
            GetProfileConfigAsyncTask task = new GetProfileConfigAsyncTask(null);
            ExecutorTask executorTask = new ExecutorTask();
            executorTask.executeOnExecutor(task);
        }
        // Recounts the VPN-enabled devices from the cache each time the view is created, so the
        // limit check in onCheckedChanged starts from current data.
        vpnDevices = 0;
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
                && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
            for (int i = 0; i < AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().size(); i++) {
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(i).isVpn())
                    vpnDevices++;
            }
        }
    }

    /**
     * Fills the connection point and connection type, then creates or refreshes the specs child
     * fragment; refreshUserInterface calls it for every device it finds.
     */
    private void initData(AppRefreshDevicesPojo selectedDevice) {

        setConnectionPoint(selectedDevice);

        setConnectionType(selectedDevice);

        loadGenericDeviceDetailSpecsFragment();

    }

    private void initListeners() {
        //Show device name on header when scrolled to device details title.
        svDeviceSettingsLayout.post(new Runnable() {
            @Override
            public void run() {
                svDeviceSettingsLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        // The header title appears once the scroll passes the top of the in-page
                        // name, and its alpha grows over the name's height. For example, with top
                        // 100, bottom 140 and scrollY 120, the header alpha is (120-100)/40 = 0.5
                        // and the in-page name alpha below is (140-120)/40 = 0.5, so one fades in
                        // as the other fades out.
                        tvDeviceName.setVisibility(scrollY > tvDeviceSettingsName.getTop() ? View.VISIBLE : View.GONE);
                        tvDeviceName.setAlpha((scrollY - (0f + tvDeviceSettingsName.getTop()))
                                / (tvDeviceSettingsName.getBottom() - tvDeviceSettingsName.getTop()));
                        //If we're showing the header text then we're in the middle of the transition.
                        //Let's set the alpha on the header so that it gradually goes from fully
                        //visible to fully hidden during the transition.
                        if (tvDeviceName.getVisibility() == View.VISIBLE
                                && scrollY <= tvDeviceSettingsName.getBottom()) {
                            tvDeviceSettingsName.setAlpha((0f + tvDeviceSettingsName.getBottom() - scrollY)
                                    / (tvDeviceSettingsName.getBottom() - tvDeviceSettingsName.getTop()));
                        } else if (tvDeviceName.getVisibility() != View.VISIBLE) {
                            //We're in the final state. Reset the alpha back to full visible in
                            //case we previously appeared in a transition state. We reach this
                            //part of the code if you scroll down, up, then down again
                            tvDeviceSettingsName.setAlpha(1f);
                        }


                        // The header scrim shows as soon as the content has scrolled at all and
                        // disappears again at the very top.
                        headerComponent.getScrim().setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Shows the display name of the device whose MAC equals this device's connectedTo, compared
     * case-insensitively. With no match, or with no cached device list, the text keeps its
     * previous value.
     */
    private void setConnectionPoint(AppRefreshDevicesPojo selectedDevice) {
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() == null)
            return;
        for (AppRefreshDevicesPojo device : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
            // The first device whose MAC equals connectedTo, ignoring case, supplies the text;
            // null entries, a null MAC and a null connectedTo are all skipped without a match.
            if (device != null && selectedDevice.getConnectedTo() != null && device.getMacId() != null && selectedDevice.getConnectedTo().equalsIgnoreCase(device.getMacId())) {
                tvDeviceDetailConnectionPoint.setText(device.getDisplayName());

                break;
            }
        }
    }

    /**
     * Maps the raw connection type through Utility. A label other than the Wi-Fi string gets the
     * wired icon. For Wi-Fi, the band value picks the icon by exact text ("5", "2.4" or "6", with
     * any other value falling back to the wired icon), and a non-null band is formatted into the
     * label. For example, band "2.4" gives the 2.4 icon and message_6632 filled with "2.4". A null
     * mapped label leaves both views unchanged.
     */
    private void setConnectionType(AppRefreshDevicesPojo selectedDevice) {
        if (selectedDevice != null) {
            String connectionType = Utility.Companion.getInstance().getConnectionType(selectedDevice.getConnectionType());
            if (connectionType != null) {
                if (!getString(R.string.device_settings_connection_type_wifi).equalsIgnoreCase(connectionType)) {
                    tvDeviceDetailConnectionType.setText(connectionType);
                    tvDeviceDetailConnectionTypeVal.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_speedtest_wired));
                } else {
                    tvDeviceDetailConnectionTypeVal.setVisibility(View.VISIBLE);
                    if (selectedDevice.getConnectedToFrequencyBand() != null && "5".equalsIgnoreCase(selectedDevice.getConnectedToFrequencyBand())) {
                        tvDeviceDetailConnectionTypeVal.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_speedtest_5g));
                    } else if (selectedDevice.getConnectedToFrequencyBand() != null && "2.4".equalsIgnoreCase(selectedDevice.getConnectedToFrequencyBand())) {
                        tvDeviceDetailConnectionTypeVal.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_speedtest_2_4g));
                    } else if (selectedDevice.getConnectedToFrequencyBand() != null && "6".equalsIgnoreCase(selectedDevice.getConnectedToFrequencyBand())) {
                        tvDeviceDetailConnectionTypeVal.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_custom_6ghz_24));
                    } else {
                        tvDeviceDetailConnectionTypeVal.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_speedtest_wired));
                    }

                    if (selectedDevice.getConnectedToFrequencyBand() != null) {
                        connectionType = String.format(getString(R.string.message_6632), selectedDevice.getConnectedToFrequencyBand());
                    }
                    tvDeviceDetailConnectionType.setText(connectionType);
                }
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Draws only when hardware can be loaded and the last state call returned 200 or 429;
        // otherwise the else branch shows the bare loading view.
        if (Utility.Companion.getInstance().canLoadHardware()
                && (AppSingleton.getInstance().getLastStateApiStatus() == 200
                || AppSingleton.getInstance().getLastStateApiStatus() == 429)) {

            //Look up the selected device by its MAC address, or by its CTN for cellular devices.
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null&&
                    (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null ||
                    AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() != null)) {
                // The MAC lookup runs first and the CTN lookup only if it found nothing. When the
                // device list is null the MAC lookup is skipped, and a device found on an earlier
                // resume is kept as is.
                if (!StringUtils.isEmpty(mDeviceMAC) && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null)
                    selectedDevice = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), mDeviceMAC);
                if(selectedDevice == null){
                    if (!StringUtils.isEmpty(mDeviceMAC) && AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() != null)
                    {
                        selectedDevice = Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton
                                .getInstance().getAppRefreshDevicesInfo().getMobile(),mDeviceMAC);
                    }
                }

            }
                // A found device is redrawn with the last state status. refreshUserInterface draws
                // details only for 200, so a 429 status reaches the no-load panel there.
                if (selectedDevice != null) {

                    refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                    // refreshUserInterface has just built a new control-center adapter without a
                    // spinner, so a scan still marked in progress gets its spinner back here.
                    if (deviceControlCenterAdapter != null && SCANNING_DEVICE.equalsIgnoreCase(selectedDevice.getSecurityStatus())) {
                        deviceControlCenterAdapter.showProgressSpinner(true, R.string.cta_3929);
                    }

                } else {
                    // No matching device means the device is gone, so the screen leaves. Posting
                    // to a Handler moves the navigation out of onResume; mListener is checked
                    // again inside because onDetach may clear it before the runnable runs. Without
                    // a listener the fragment goes straight home.
                    if (mListener != null) {
                        android.os.Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null)
                                    mListener.onFragmentInteraction(new BarSettings.Builder().setText(" ").setStatusBarDark(false).setTextAlpha(0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setIndex(1).build());
                                removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_DEVICE_SETTINGS", 2, "FRAGMENT_TAG_DEVICE_STATUS", null);
                            }
                        });

                    } else
                        removeALLFragmentAndGoToHome();
                }
        } else {
            customLoadingScreen.initData(this, new APILoadingScreenInfo("",
                            "", "", ""),
                    null, null);

            // The loading view is shown only while the shared device refresh is still running, and
            // edit and back are hidden so nothing can act on a device that has not been loaded.
            customLoadingScreen.setVisibility(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && !AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished() ? View.VISIBLE : View.GONE);
            customLoadingScreen.showLoadingProgressUI(false);
            ivEditButton.setVisibility(View.GONE);
            ivBackButton.setVisibility(View.GONE);

        }

    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // All three listener interfaces must be implemented by the hosting context; any other host
        // throws a RuntimeException as soon as it attaches.
        if (context instanceof OnFragmentInteractionListener &&
                context instanceof OnDeviceSecurityScanListener &&
                context instanceof OnActivateSecurityListener) {

            mListener = (OnFragmentInteractionListener) context;
            onDeviceSecurityScanListener = (OnDeviceSecurityScanListener) context;
            onActivateSecurityListener = (OnActivateSecurityListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only mListener is cleared. The deferred navigation in onResume and the null checks on
        // mListener rely on this to notice that the fragment has been detached.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // Gives the host bar settings tagged for this screen whenever it comes back from the back
        // stack.
        if (mListener != null)
            mListener.onFragmentInteraction(new BarSettings.Builder().setHasBack(false).setText(null).setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_DEVICE_SETTINGS").build());
    }

    /**
     * Sends the unblock request; the audit tag counts "802.11", "Wireless" and "WiFi" (ignoring
     * case) as WiFi and every other type as Wired.
     */
    private void unBlockDevice() {
        invokeBlockDeviceAPI(false);
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceUnblock", "", "", (("802.11".equalsIgnoreCase(selectedDevice.getConnectionType()) ||
                "Wireless".equalsIgnoreCase(selectedDevice.getConnectionType())  || "WiFi".equalsIgnoreCase(selectedDevice.getConnectionType()))? "WiFi" : "Wired"));
    }

    /**
     * Prioritizing is refused with the limit dialog when the total has already reached the domain
     * limit. Deprioritizing always passes. With variable durations, a third prioritized device
     * first needs confirmation: for example, two already prioritized shows the warning, and its
     * positive button sends the request. With no device selected, nothing happens.
     */
    private void prioritizeDevice(String duration) {
        if (selectedDevice != null) {
            boolean enabled = true;
            if (selectedDevice.isPriority()) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceDeprioritize", "", "", "");
            } else {
                enabled = !isMaxPrioritizedDeviceReached();
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "devicePrioritize", "", "", Utility.Companion.getInstance().getDeviceTypeForAuditTags((selectedDevice.getType())));
            }
            if (enabled) {
                if (getTotalPrioritizedDevices() >= 2 && isDevicePriorityVariable && !selectedDevice.isPriority()) {
                    showPriorityWarningDialog(duration);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "devicePrioritizeDurationWarning", "", "", Utility.Companion.getInstance().getDeviceTypeForAuditTags((selectedDevice.getType())));

                } else {
                    invokePrioritizeDeviceAPI(duration);
                }
            } else {
                showMaxPriorityReachedDialog();
            }
        }
    }

    /**
     * Stores the duration first so a retry from the loading screen uses the same value.
     */
    private void initPrioritizeDevice(String duration) {
        selectedPrioritizeDuration = duration;
        prioritizeDevice(duration);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.rlProfileCreate) {
            isDeviceEligibleForProfile();
        } else if (id == R.id.rlTroubleLink) {
            // Troubleshooting opens only when the assistant is enabled; the device MAC is passed
            // after "troubleshootDevice&" as the assistant's argument.
            if (selectedDevice!=null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceTroubleshoot", "", "", "");
                mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "troubleshootDevice&" + selectedDevice.getMacId(), null);
            }

        } else if (id == ivBackButton.getId())
            App.activity.onBackPressed();
        else if (id == R.id.btnBlockedBannerUnblockDevice) {
            if (selectedDevice != null) {
                unBlockDevice();
            }
        } else if (id == R.id.llBlockedBannerUnblockDevice) {
            if (selectedDevice != null) {
                // The banner blocks the device only when it can be blocked and its MAC differs
                // from this phone's own MAC found among the cached devices; otherwise the same
                // dialog used for blocking yourself is shown.
                if (selectedDevice.isCanBeBlocked() && !Utility.Companion.getInstance().getMacAddress(App.getAppContext(), (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ? AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null)).equalsIgnoreCase(selectedDevice.getMacId())) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceBlock", "", "", (("802.11".equalsIgnoreCase(selectedDevice.getConnectionType()) ||
                            "Wireless".equalsIgnoreCase(selectedDevice.getConnectionType()) || "WiFi".equalsIgnoreCase(selectedDevice.getConnectionType()))? "WiFi" : "Wired"));
                    invokeBlockDeviceAPI(true);
                } else {
                    Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getResources().getString(R.string.dl_devices_action_dialog_header), getResources().getString(R.string.dl_devices_pause_block_self_action_dialog_body), getResources().getString(R.string.dl_devices_action_dialog_action), false);
                }
            }

        } else if (id == R.id.rlDeviceProfile) {
            // Searches each profile's MAC list, then its CTN list, stopping at the first profile
            // that lists the device. The id changes only when that profile differs from the stored
            // one, and it keeps its previous value when no profile matches, before the profile
            // management screen opens with it.
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
                boolean isDeviceAssigned = false;
                for (AppRefreshProfilesPOJO profile : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                    if (isDeviceAssigned)
                        break;
                    if (profile.getDevices() != null)
                        for (String device : profile.getDevices()) {
                            if (device.equalsIgnoreCase(selectedDevice.getMacId()) && !profile.getId().equalsIgnoreCase(mAttachedProfileID)) {
                                mAttachedProfileID = profile.getId();
                                isDeviceAssigned = true;
                                break;
                            } else if (device.equalsIgnoreCase(selectedDevice.getMacId())) {
                                isDeviceAssigned = true;
                                break;
                            }
                        }
                    if (!isDeviceAssigned) {
                        if (profile.getCellularDevices() != null) {
                            for (String ctn : profile.getCellularDevices()) {
                                if (ctn.equalsIgnoreCase(selectedDevice.getCtn()) && !profile.getId().equalsIgnoreCase(mAttachedProfileID)) {
                                    mAttachedProfileID = profile.getId();
                                    isDeviceAssigned = true;
                                    break;
                                } else if (ctn.equalsIgnoreCase(selectedDevice.getCtn())) {
                                    isDeviceAssigned = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            mListener.navigateTo(1, "FRAGMENT_TAG_PROFILES_MANAGEMENT", mAttachedProfileID, null);

        } else if (id == ivEditButton.getId()) {
            if (selectedDevice != null) {
                mListener.navigateTo(1, "NETWORK_FRAGMENT_DEVICE_NAME_SAVE", mDeviceMAC, null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceEdit", "", "", "");
            }
        } else if (id == R.id.tvVPNMessage) {
            // With locations already loaded, the picker opens at once with request code 52.
            // Otherwise the "ADVANCE_SECURITY" tag asks FetchVPNAsyncTask to open the picker when
            // the list arrives, and a new fetch starts only if none is running.
            if (vpnList != null && vpnList.size() > 0) {
                vpnSelectionDialogFragment = VPNSelectionBottomDialogFragment.newInstance();
                vpnSelectionDialogFragment.setList(vpnList);
                vpnSelectionDialogFragment.setTargetFragment(this, 52);
                vpnSelectionDialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
            } else {
                tvVPNMessage.setTag("ADVANCE_SECURITY");
                if (task == null || task.getStatus() == AsynCallable.Status.FINISHED) {
                    task = new FetchVPNAsyncTask();
                    ExecutorTask executorTask = new ExecutorTask();
                    executorTask.executeOnExecutor(task);
                }
            }
        } else if (id == btnSuspended.getId()) {
            // A suspended wireless account dials support. Otherwise the companion app opens if it
            // is installed, and if not, a web page opens in a browser; ActivityNotFoundException
            // from that last step is ignored, so nothing happens when no browser exists.
            if ("suspended".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getWirelessAccountStatus())) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String dialUri = App.getAppContext().getString(R.string.support_cta_wireless);
                intent.setData(Uri.parse(dialUri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getAppContext().startActivity(intent);
            } else {
                PackageManager pm = App.getAppContext().getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage("com.att.myWireless");
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                } else {
                    try {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        marketIntent.setData(Uri.parse("http://www.provider.example/account"));
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException anfe) {
                    }
                }

            }
        }
    }

    /**
     * The child specs fragment is created only once, while this fragment is added; later calls
     * pass it the latest state status. commitAllowingStateLoss lets the commit go ahead even after
     * the state has been saved.
     */
    private void loadGenericDeviceDetailSpecsFragment() {
        if (isAdded() && genericDeviceDetailSpecsFragment == null) {
            genericDeviceDetailSpecsFragment = GenericDeviceDetailSpecsFragment.newInstance(mDeviceMAC, true);
            getChildFragmentManager().beginTransaction().replace(R.id.genericDeviceDetailSpecs, genericDeviceDetailSpecsFragment)
                    .commitAllowingStateLoss();
        }else if (genericDeviceDetailSpecsFragment != null && genericDeviceDetailSpecsFragment.isAdded()) {
            genericDeviceDetailSpecsFragment.refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        }
    }

    /**
     * True only when advanced security reports the status "up", ignoring case; any missing level
     * of the cached status gives false.
     */
    private boolean isAdvSecActive() {
        AdvancedSecurity advancedSecurity = null;

        if ((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null)
                && (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null)) {
            advancedSecurity = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity();
        }
        return advancedSecurity != null && "up".equalsIgnoreCase(advancedSecurity.getStatus());
    }

    /**
     * Advanced security "up" wins. Otherwise the result is the basic status's isEnabled, and false
     * when no status is cached.
     */
    private boolean isBasicOrAdvSecActive() {
        AdvancedSecurity advancedSecurity = null;
        IoTSecurityStatus iotSecurityStatus = null;

        if ((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null)
                && (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null)) {
            advancedSecurity = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity();
        }

        if ((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null)
                && (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null)) {
            iotSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
        }

        if (advancedSecurity != null && "up".equalsIgnoreCase(advancedSecurity.getStatus())) {
            return true;
        } else if (iotSecurityStatus != null) {
            return iotSecurityStatus.isEnabled();
        }
        return false;
    }

    private void navigateToAddToProfile() {
        if (selectedDevice != null) {
            // The audit type is "cellular" for any device with a CTN, otherwise WiFi or Wired
            // using the same three connection-type strings as elsewhere.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceAddToProfile", "", "", !StringUtils.isEmpty(selectedDevice.getCtn()) ? "cellular" : (("802.11".equalsIgnoreCase(selectedDevice.getConnectionType())  ||
                    "Wireless".equalsIgnoreCase(selectedDevice.getConnectionType()) || "WiFi".equalsIgnoreCase(selectedDevice.getConnectionType()))? "WiFi" : "Wired"));
        }
        // While advanced security is "destroying" or "initializing", profiles cannot be changed
        // and a toast explains which of the two states applies. Otherwise the picker opens when
        // profiles exist, and the create/edit screen opens when there are none.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus() != null
                && ("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())
                || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
            Utility.Companion.getInstance().showToastComponent(null, getString("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? R.string.header_5589 : R.string.header_3685), getString(R.string.message_4085),null, false);

        } else if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
                && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null
                && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().size() > 0) {
            AddToProfileBottomDialogFragment.newInstance(mDeviceMAC).show(((BaseActivity) App.activity).getSupportFragmentManager(), null);
        } else {
            // No profiles, go straight to profile create edit
            mListener.navigateTo(1, "FRAGMENT_TAG_PROFILES_CREATE_EDIT", mDeviceMAC, null);
        }
    }

    /**
     * Checks run in this order: a non-blockable Wi-Fi device gets a dialog, a paused device or a
     * blocked cellular device gets a toast, an active "PARENTAL_CONTROLS_DISABLED" alert asks to
     * enable profiles, and only then does add-to-profile open.
     */
    private void isDeviceEligibleForProfile() {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceAddToProfile", "", "", "");
        if (selectedDevice != null && StringUtils.isEmpty(selectedDevice.getCtn()) && !selectedDevice.isCanBeBlocked())
            Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getResources().getString(R.string.dl_devices_action_dialog_header), getResources().getString(R.string.dl_devices_action_dialog_body), getResources().getString(R.string.dl_devices_action_dialog_action), false);
        else if (selectedDevice != null && (selectedDevice.isPausedOrSchedulePaused() || (!StringUtils.isEmpty(selectedDevice.getCtn()) && selectedDevice.isBlocked())))
            showConfirmationDialogAddingPausedDeviceToProfile();
        else if (Utility.Companion.getInstance().isRiverReturningAlert("PARENTAL_CONTROLS_DISABLED"))
            showEnableProfilesConfirmationTwoCTADialog();
        else navigateToAddToProfile();
    }

    /**
     * Builds the widgets from the device state, and the first matching branch wins. A blocked
     * Wi-Fi device gets only the scan widget, when it is online and security is active. Paused or
     * active Wi-Fi gets resume or pause (unless it is in a profile) plus prioritize and scan. A
     * cellular device outside a profile gets reconnect when blocked and block when active.
     * Suspended devices get nothing. For example, an active, online Wi-Fi device outside any
     * profile, with priority on and security active, gets [pause, prioritize, scan].
     */
    private List<DeviceControlCenterPojo> getControlCenterList(AppRefreshDevicesPojo selectedDevice) {
        List<DeviceControlCenterPojo> list = new ArrayList<>();
        if (selectedDevice.isBlocked() && StringUtils.isEmpty(selectedDevice.getCtn())) { // Blocked wifi pojo
            if (selectedDevice.isOnline() && isBasicOrAdvSecActive()) {
                list.add(new DeviceControlCenterPojo(R.string.cta_3929, R.string.message_6249, R.drawable.vector_control_center_security_scan_icon));
            }
            return list;
        } else if (selectedDevice.isPausedOrSchedulePaused() && !"suspended".equalsIgnoreCase(selectedDevice.getStatus()) && StringUtils.isEmpty(selectedDevice.getCtn())) { // Paused wifi pojo
            if (!isDeviceAttachedToAProfile) { // Add Resume widget
                list.add(new DeviceControlCenterPojo(!StringUtils.isEmpty(selectedDevice.getCtn()) ? R.string.header_6227 : R.string.header_6229, R.string.label_5682, R.drawable.vector_control_center_resume_icon));
            }
            addPrioritizeAndSecurityScanWidgets(selectedDevice, list);
            return list;
        } else if (!"suspended".equalsIgnoreCase(selectedDevice.getStatus()) && StringUtils.isEmpty(selectedDevice.getCtn())) { // Active Wifi Pojo
            if (!isDeviceAttachedToAProfile) { // Add pause widget
                list.add(new DeviceControlCenterPojo(!StringUtils.isEmpty(selectedDevice.getCtn()) ? R.string.header_6225 : R.string.header_6271, R.string.message_6272, R.drawable.vector_control_center_pause_icon));
            }
            addPrioritizeAndSecurityScanWidgets(selectedDevice, list);
            return list;
        } else if (!isDeviceAttachedToAProfile && !StringUtils.isEmpty(selectedDevice.getCtn()) && selectedDevice.isBlocked()  && !"suspended".equalsIgnoreCase(selectedDevice.getStatus())) { // Blocked device pojo
            list.add(new DeviceControlCenterPojo(R.string.header_6317, R.string.message_6228, R.drawable.vector_cell_reconnect));
            return list;
        } else if (!isDeviceAttachedToAProfile && !StringUtils.isEmpty(selectedDevice.getCtn()) && !selectedDevice.isBlocked() && !"suspended".equalsIgnoreCase(selectedDevice.getStatus())) { // Active device pojo
            list.add(new DeviceControlCenterPojo(R.string.header_6316, R.string.message_6315, R.drawable.vector_cell_block));
        }
        return list;
    }

    /**
     * The prioritize widget needs an empty CTN and either priority feature; a device already
     * prioritized gets the filled variant, whose tap starts deprioritizing.
     */
    private void addPrioritizeAndSecurityScanWidgets(AppRefreshDevicesPojo selectedDevice, List<DeviceControlCenterPojo> list) {
        if (StringUtils.isEmpty(selectedDevice.getCtn()) && showPrioritize()) { // Only show prioritize for wifi
            if (selectedDevice.isPriority()) {
                list.add(new DeviceControlCenterPojo(R.string.header_6274, R.string.message_6275, R.drawable.vector_control_center_prioritize_fill_icon));
            } else {
                list.add(new DeviceControlCenterPojo(R.string.header_6273, R.string.message_6087, R.drawable.vector_control_center_prioritize_empty_icon));
            }
        }
        if (selectedDevice.isOnline() && isBasicOrAdvSecActive() && StringUtils.isEmpty(selectedDevice.getCtn())) {
            list.add(new DeviceControlCenterPojo(R.string.cta_3929, R.string.message_6249, R.drawable.vector_control_center_security_scan_icon));
        }
    }

    /**
     * Detaches any previous mediator before swapping the adapter, so the old tab link does not
     * follow the new list. An empty list hides the whole container.
     */
    private void initControlCenter(AppRefreshDevicesPojo selectedDevice) {
        List<DeviceControlCenterPojo> controlCenterList = getControlCenterList(selectedDevice);
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        if (controlCenterList != null && controlCenterList.size() > 0) {
            llControlCenterContainer.setVisibility(View.VISIBLE);
            deviceControlCenterAdapter = new DeviceControlCenterAdapter(this, controlCenterList);
            vpAppShortcutsContainer.setAdapter(deviceControlCenterAdapter);
            
            // Dot tabs appear only for three or more widgets; with one or two, the tab strip is
            // hidden.
            if (controlCenterList.size() > 2) {
                tabLayout.setVisibility(View.VISIBLE);
                // autoRefresh true keeps the tabs in step with adapter changes; the empty callback
                // leaves each tab without text or icon.
                tabLayoutMediator = new TabLayoutMediator(tabLayout, vpAppShortcutsContainer, true, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                    }
                });
                tabLayoutMediator.attach();
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        } else {
            llControlCenterContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Prioritizing is offered when either the fixed or the variable priority feature is supported
     * on the account.
     */
    private boolean showPrioritize() {
        return Utility.Companion.getInstance().isFeatureSupportedOnThisBan("devicePriority") || Utility.Companion.getInstance().isFeatureSupportedOnThisBan("devicePriorityVariable");
    }



    @Override
    public void refreshUserInterface(Integer response) {

        // Does nothing when the fragment is not added. Any status other than 200, including 429
        // and null, only shows the no-load panel.
        if (isAdded()) {
            if (response != null && response == 200) {

                // A device found earlier is kept and not looked up again; otherwise the MAC lookup
                // runs first and the CTN lookup second, as in onResume.
                if (selectedDevice == null && mDeviceMAC != null &&
                        AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
                        AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null)
                    selectedDevice = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), mDeviceMAC);

                if (selectedDevice == null && mDeviceMAC != null && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null&&
                        AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() != null)
                    selectedDevice = Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton
                            .getInstance().getAppRefreshDevicesInfo().getMobile(),mDeviceMAC);


                customLoadingScreen.setVisibility(View.GONE);
                rlNoLoad.setVisibility(selectedDevice == null ? View.VISIBLE : View.GONE);
                // If the cache holds neither a device list nor a mobile list, nothing below runs
                // and only the panel visibility above changes.
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null ||
                        AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile()!= null)) {
                    if (selectedDevice == null) {
                        mListener.onFragmentInteraction(new BarSettings.Builder().setText(" ").setStatusBarDark(false).setTextAlpha(0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setIndex(1).build());
                        //device is possibly deleted.
                        removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_DEVICE_SETTINGS", 2, "FRAGMENT_TAG_DEVICE_STATUS", null);
                    } else {
                        svDeviceSettingsLayout.setVisibility(View.VISIBLE);
                        ivEditButton.setVisibility(View.VISIBLE);
                        ivBackButton.setVisibility(View.VISIBLE);
                        //Load the device details to UI.

                        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceHistoricalSpeed") && "WiFi".equalsIgnoreCase(selectedDevice.getConnectionType())) {
                            rlSpeedTestInfoContainer.setVisibility(View.VISIBLE);
                        } else {
                            rlSpeedTestInfoContainer.setVisibility(View.GONE);
                        }

                        // Cleared before the profile search below sets it again, so a device
                        // removed from its profile gets its controls back.
                        isDeviceAttachedToAProfile = false;
                        tvDeviceSettingsName.setText(selectedDevice.getDisplayName());
                        tvDeviceName.setText(selectedDevice.getDisplayName());
                        tvDeviceName.setVisibility(View.GONE);
                        // Cellular devices load their picture from the device image URL when one
                        // is set; other devices use a local icon chosen by type.
                        if (!StringUtils.isEmpty(selectedDevice.getCtn())) {
                            if (!StringUtils.isEmpty(selectedDevice.getImageURL())) {
                                Picasso.get().load(selectedDevice.getImageURL()).into(ivDeviceSettingsDeviceImage);
                            }
                        } else {
                            ivDeviceSettingsDeviceImage.setImageResource(Utility.Companion.getInstance().getDeviceLargeIconResourceId(selectedDevice.getType(), ""));
                        }

                        // content description update for accessibility
                        ivDeviceSettingsDeviceImage.setContentDescription(Utility.Companion.getInstance().getDeviceType(selectedDevice.getType()));
                        hideDeviceInAProfileView();
                        isAddToProfileEnabled = true;
                        isBlockFromNetworkEnabled = Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceBlocking");
                        // The pause button needs both the blocking feature and an empty CTN, so
                        // cellular devices never show it.
                        if (isBlockFromNetworkEnabled && StringUtils.isEmpty(selectedDevice.getCtn()))
                            showPauseButton();
                        else
                            hidePauseButton();
                        initData(selectedDevice);
                        // A cellular device hides every Wi-Fi-only section. The name texts depend
                        // on what is set: with a nickname, the title is the nickname and the
                        // detail is the display name, a line break and the formatted CTN; with
                        // only a display name, the detail is the CTN; with neither, the formatted
                        // CTN becomes the title.
                        if (!StringUtils.isEmpty(selectedDevice.getCtn())) {
                            ivEditButton.setVisibility(View.GONE);
                            llDeviceInfoContainer.setVisibility(View.GONE);
                            ivWifiSignalStrength.setVisibility(View.GONE);
                            incDeviceVPN.setVisibility(View.GONE);
                            ((View)llBlockedBannerUnblockDevice.getParent()).setVisibility(View.GONE);
                            tvMore.setVisibility(View.GONE);
                            cvTroubleshootDeviceContainer.setVisibility(View.GONE);
                            String ctnFormatted = Utility.Companion.getInstance().formatCTN(selectedDevice.getCtn());
                            if (!StringUtils.isEmpty(selectedDevice.getNickName())) {
                                tvDeviceSettingsName.setText(selectedDevice.getNickName());
                                tvDeviceCtnDetail.setVisibility(View.VISIBLE);
                                if (!StringUtils.isEmpty(selectedDevice.getDisplayName())) {
                                    tvDeviceCtnDetail.setText(selectedDevice.getDisplayName() + "\n" + ctnFormatted);
                                } else {
                                    tvDeviceCtnDetail.setText(ctnFormatted);
                                }

                            } else if (!StringUtils.isEmpty(selectedDevice.getDisplayName())) {
                                tvDeviceCtnDetail.setVisibility(View.VISIBLE);
                                tvDeviceCtnDetail.setText(ctnFormatted);
                            } else {
                                tvDeviceSettingsName.setText(ctnFormatted);
                            }

                            // Header styling for a cellular device: suspended is orange with a 30
                            // dp bottom margin, blocked is gray and visible, and active is
                            // invisible with no margin. A paused cellular device matches none of
                            // these and is styled in the paused block below.
                            if ("suspended".equalsIgnoreCase(selectedDevice.getStatus())) {
                                tvDeviceSettingsType.setText(R.string.label_6222);
                                tvDeviceSettingsType.setTextColor(App.activity.getColor(R.color.colorWhite));
                                rlNetworkHeaderContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_orange_16);
                                ((LinearLayout.LayoutParams) rlNetworkHeaderContainer.getLayoutParams()).bottomMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 30);
                            } else if (selectedDevice.isBlocked()) {
                                rlNetworkHeaderContainer.setBackgroundResource(R.drawable.rounded_corner_gray300_16);
                                rlNetworkHeaderContainer.setVisibility(View.VISIBLE);
                                ((LinearLayout.LayoutParams) rlNetworkHeaderContainer.getLayoutParams()).bottomMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 30);
                            } else if (!selectedDevice.isPausedOrSchedulePaused()) {
                                rlNetworkHeaderContainer.setVisibility(View.INVISIBLE);
                                ((LinearLayout.LayoutParams) rlNetworkHeaderContainer.getLayoutParams()).bottomMargin = 0;
                            }
                        } else {
                            // An online Wi-Fi device shows its info, the block banner and the
                            // signal icon, plus the VPN section when advanced security is up. An
                            // offline one hides them all and gets the gray header.
                            if (selectedDevice.isOnline()) {
                                llDeviceInfoContainer.setVisibility(View.VISIBLE);
                                llBlockedBannerUnblockDevice.setVisibility(View.VISIBLE);

                                boolean advSecActive = isAdvSecActive();
                                if (advSecActive) {
                                    incDeviceVPN.setVisibility(View.VISIBLE);
                                    updateVPNLocation();
                                } else {
                                    incDeviceVPN.setVisibility(View.GONE);
                                }
                                tvDeviceSettingsType.setText(R.string.generic_online);
                                // The signal icon is chosen from the connection type and the RSSI
                                // passed as text.
                                int drawable = Utility.Companion.getInstance().getSignalDrawableForDevice(requireContext(), selectedDevice != null ? selectedDevice.getConnectionType() : "", String.valueOf(selectedDevice.getRssi()));
                                ivWifiSignalStrength.setVisibility(View.VISIBLE);
                                ivWifiSignalStrength.setImageResource(drawable);

                                tvDeviceSettingsType.setTextColor(App.activity.getColor(R.color.colorWhite));
                                rlNetworkHeaderContainer.setBackgroundResource(R.drawable.rounded_corner_blue_16);
                            } else {
                                incDeviceVPN.setVisibility(View.GONE);
                                tvDeviceSettingsType.setText(R.string.message_291);
                                tvDeviceSettingsType.setTextColor(App.activity.getColor(R.color.colorTextDisabled));
                                ivWifiSignalStrength.setVisibility(View.GONE);
                                rlNetworkHeaderContainer.setBackgroundResource(R.drawable.rounded_corner_gray300_16);
                                llDeviceInfoContainer.setVisibility(View.GONE);
                            }
                        }

                        // Paused overrides the online or offline styling above: the label reads
                        // paused when the device is online or cellular and uses message_291
                        // otherwise, and the background is gray for Wi-Fi and outlined for
                        // cellular.
                        if (selectedDevice.isPausedOrSchedulePaused()) {
                            tvDeviceSettingsType.setText((selectedDevice.isOnline() || !StringUtils.isEmpty(selectedDevice.getCtn())) ? R.string.generic_paused : R.string.message_291);
                            tvDeviceSettingsType.setTextColor(App.activity.getColor(R.color.colorTextDisabled));
                            ivWifiSignalStrength.setVisibility(View.GONE);
                            if (StringUtils.isEmpty(selectedDevice.getCtn())) {
                                rlNetworkHeaderContainer.setBackgroundResource(R.drawable.rounded_corner_gray300_16);
                            }
                            else {
                                rlNetworkHeaderContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_grey_outline_16);
                            }

                            ((LinearLayout.LayoutParams) rlNetworkHeaderContainer.getLayoutParams()).bottomMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 30);
                        }

                        // Each profile's MAC list is searched, then its CTN list, and the outer
                        // loop stops at the first profile that lists the device, taking its name
                        // and id from it.
                        if (!"suspended".equalsIgnoreCase(selectedDevice.getStatus()) && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceProfiles")) {
                            isAddToProfileEnabled = true;
                            rlProfileContainer.setVisibility(View.VISIBLE);
                            String profileName = "";
                            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null)
                                for (AppRefreshProfilesPOJO prof : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                                    if (prof.getDevices() != null)
                                        for (String device : prof.getDevices())
                                            if (device.equalsIgnoreCase(selectedDevice.getMacId())) {
                                                profileName = prof.getName();
                                                mAttachedProfileID = prof.getId();
                                                isDeviceAttachedToAProfile = true;
                                                break;
                                            }
                                    if (prof.getCellularDevices() != null) {
                                        for (String ctn : prof.getCellularDevices()) {
                                            if (ctn.equalsIgnoreCase(selectedDevice.getCtn())) {
                                                profileName = prof.getName();
                                                mAttachedProfileID = prof.getId();
                                                isDeviceAttachedToAProfile = true;
                                                break;
                                            }

                                        }
                                    }
                                    if(isDeviceAttachedToAProfile)
                                        break;
                                }


                            // A device in a profile loses its control center, block banner and
                            // add/block actions here; the profile row shows the profile name
                            // instead.
                            if (isDeviceAttachedToAProfile) {
                                llControlCenterContainer.setVisibility(View.GONE);

                                showDeviceInAProfileView(profileName);
                                isAddToProfileEnabled = false;
                                isBlockFromNetworkEnabled = false;

                                llBlockedBannerUnblockDevice.setVisibility(View.GONE);

                            }

                            // && binds tighter than ||, so this reads as paused OR (cellular AND
                            // blocked). For example, a blocked Wi-Fi device that is not paused
                            // keeps the enabled add button.
                            if ((selectedDevice.isPausedOrSchedulePaused()|| (!StringUtils.isEmpty(selectedDevice.getCtn())) && selectedDevice.isBlocked())) {
                                rlProfileCreate.setBackgroundResource(R.drawable.shape_rectangle_border_blue_disabled);
                                ivAdd.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_person_plus_16_disabled));
                            } else {
                                rlProfileCreate.setBackgroundResource(R.drawable.shape_rectangle_border_blue);
                                ivAdd.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_person_plus_16));
                            }
                        } else {
                            isAddToProfileEnabled = false;
                            rlProfileContainer.setVisibility(View.GONE);
                        }

                        // Runs after the styling above so the blocked label and the blocked view
                        // take the final word.
                        if (selectedDevice.isBlocked()) {
                            handleBlockUIState();
                        }

                        // Must come after the profile search because the widget list depends on
                        // isDeviceAttachedToAProfile.
                        initControlCenter(selectedDevice);

                        isDevicePriorityVariable = Utility.Companion.getInstance().isFeatureSupportedOnThisBan("devicePriorityVariable");

                        // Update the switch without triggering its listener
                        swEnableVPN.setOnCheckedChangeListener(null);
                        // The switch tag carries the device MAC that the VPN request sends.
                        swEnableVPN.setChecked(selectedDevice.isVpn());
                        swEnableVPN.setTag(selectedDevice.getMacId());
                        swEnableVPN.setOnCheckedChangeListener(this);

                        // An empty VPN location leaves the previous message text in place.
                        if (selectedDevice != null && !StringUtils.isEmpty(selectedDevice.getVpnLocation())) {
                            tvVPNMessage.setText(selectedDevice.getVpnLocation());
                        }

                        // Shown once per default ban: the first cellular device seen inside a
                        // profile shows the notice and stores "yes" under "first_cellular_profile"
                        // plus the ban value, so it is not shown again.
                        if (isDeviceAttachedToAProfile && !StringUtils.isEmpty(selectedDevice.getCtn()) && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("first_cellular_profile" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getDefaultBan(), App.getAppContext()))) {
                            vNewCell.setVisibility(View.VISIBLE);
                            Utility.Companion.getInstance().writePreferences("first_cellular_profile" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getDefaultBan(), "yes", App.getAppContext());
                        }
                        // The suspended card follows the device status on every redraw.
                        cvSuspended.setVisibility("suspended".equalsIgnoreCase(selectedDevice.getStatus()) ? View.VISIBLE : View.GONE);
                    }
                }

            } else {
                //API status is not success.
                rlNoLoad.setVisibility(View.VISIBLE);
                customLoadingScreen.setVisibility(View.GONE);
            }

        }

    }

    /**
     * The location text is clickable only while advanced security is "up", and a list fetch starts
     * then unless one is already running. refreshUserInterface calls this only after
     * isAdvSecActive was true, so the check here normally passes.
     */
    private void updateVPNLocation() {
        tvVPNMessage.setOnClickListener(AppSingleton.getInstance().getLastAppRefreshStatusCall()!=null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() !=null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() !=null && "up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? this : null);

        if (AppSingleton.getInstance().getLastAppRefreshStatusCall()!=null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() !=null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() !=null &&
                "up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
            if (task == null || task.getStatus() == AsynCallable.Status.FINISHED) {
                task = new FetchVPNAsyncTask();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(task);
            }
        }
    }

    /**
     * The blocked label applies to cellular or online devices; offline Wi-Fi keeps the offline
     * text. Only devices with an empty CTN switch to the blocked layout.
     */
    private void handleBlockUIState() {
        tvDeviceSettingsType.setText((
                selectedDevice!=null && (!StringUtils.isEmpty(selectedDevice.getCtn()) || selectedDevice.isOnline()) ? R.string.label_2101 : R.string.message_291));
        tvDeviceSettingsType.setTextColor(App.activity.getColor(R.color.colorTextDisabled));

        if (StringUtils.isEmpty(selectedDevice.getCtn())) {
            showDeviceBlockedView();
        }
    }

    /**
     * The action string was stored by the last initData call that set a retry CTA, so the retry
     * repeats that request. Both pause actions go through invokePauseDeviceAPI, which takes the
     * direction from the current paused state. Deprioritize clears the stored duration first.
     * "CLOSE" just dismisses, and unknown actions are ignored.
     */
    @Override
    public void onLoadingScreenCTAClick() {
        switch (customLoadingScreen.getCta_action()) {
            case "CTA_ACTION_BLOCK":
                invokeBlockDeviceAPI(true);
                break;
            case "CTA_ACTION_UNBLOCK":
                invokeBlockDeviceAPI(false);
                break;
            case "CTA_ACTION_PAUSE_DIRECT":
            case "CTA_ACTION_UNPAUSE_DIRECT":
                invokePauseDeviceAPI(true);
                break;
            case "CTA_ACTION_UNPAUSE_INDIRECT":
                invokePauseDeviceAPI(false);
                break;
            case "CTA_ACTION_PRIORITIZE":
                prioritizeDevice(selectedPrioritizeDuration);
                break;
            case "CTA_ACTION_DEPRIORITIZE":
                selectedPrioritizeDuration = null;
                invokePrioritizeDeviceAPI(selectedPrioritizeDuration);
                break;
            case "CTA_ACTION_ENABLEPROFILES":
                invokeEnableProfilesAPI();
                break;
            case "CLOSE":
                hideLoading();
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        hideLoading();
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customLoadingScreen;
    }

    /**
     * Redraws first, then forces the main layout and header buttons visible and both overlays
     * hidden, whatever the redraw decided.
     */
    private void hideLoading() {

        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        customLoadingScreen.setVisibility(View.GONE);
        rlNoLoad.setVisibility(View.GONE);

        svDeviceSettingsLayout.setVisibility(View.VISIBLE);
        ivEditButton.setVisibility(View.VISIBLE);
        ivBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * The toast body differs for Wi-Fi and cellular devices; the paused or blocked device is not
     * added.
     */
    private void showConfirmationDialogAddingPausedDeviceToProfile() {
        Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow_24), App.activity.getString(R.string.header_6170),
                App.activity.getString((StringUtils.isEmpty(selectedDevice.getCtn()) ? R.string.message_6181 : R.string.message_6318)), null, false);
    }

    /**
     * Currently not in use.
     */
    private void showBlockedDeviceConfirmationTwoCTADialog() {
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(),
                    getString(R.string.header_1806),
                    getString(R.string.message_3139),
                    getString(R.string.cta_1966),
                    getString(R.string.cta_54),
                    false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                            invokeBlockDeviceAPI(true);
                        }

                        @Override
                        public void onNegativeButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Confirming records an audit tag and enables profiles; cancel only closes the dialog.
     */
    private void showEnableProfilesConfirmationTwoCTADialog() {
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(),
                    getString(R.string.header_3140),
                    getString(R.string.message_3142),
                    getString(R.string.cta_3143),
                    getString(R.string.cta_54),
                    false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "parentalControlsDisabledEnable", "", "", "");
                            alertDialog.dismiss();
                            invokeEnableProfilesAPI();
                        }

                        @Override
                        public void onNegativeButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * A null status, or one exactly equal to the scanning marker, gets the already-scanning
     * snackbar. Otherwise the previous status is saved, the device is marked as scanning so repeat
     * taps are refused, and the host listener runs the scan. For example, a status of "Secure" is
     * saved and becomes "Scanning Device".
     */
    private void invokeDeviceSecurityScanAPI() {
        if (selectedDevice.getSecurityStatus() != null && !selectedDevice.getSecurityStatus().equals(SCANNING_DEVICE)) {
            lastSecurityScanApiStatus = selectedDevice.getSecurityStatus();
            selectedDevice.setSecurityStatus(SCANNING_DEVICE);
            onDeviceSecurityScanListener.startDeviceSecurityScan(selectedDevice, lastSecurityScanApiStatus, "");
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceSecurityScan", "", "", "");
        } else
            onDeviceSecurityScanListener.showSnackBar(R.drawable.vector_alert_circle_filled_orange, selectedDevice.getDisplayName(),
                    getString(R.string.message_4111), null, null);
    }

    /**
     * The first info is the progress screen and the last is the failure screen, whose
     * "CTA_ACTION_ENABLEPROFILES" makes the retry button repeat this call.
     */
    private void invokeEnableProfilesAPI() {
        customLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_3144),
                        "", "", ""),
                null,
                new APILoadingScreenInfo(getString(R.string.header_3145),
                        getString(R.string.message_220), getString(R.string.cta_53), "CTA_ACTION_ENABLEPROFILES"));

        showLoadingScreen();
        EnableProfilesAsyncTask enableProfilesAsyncTask = new EnableProfilesAsyncTask();
        ExecutorTask task = new ExecutorTask();
        task.executeOnExecutor(enableProfilesAsyncTask);
    }

    /**
     * Counts cached devices that are blocked or have status "Paused" (ignoring case), and reports
     * reached when the count is at least the configured maximum. For example, a maximum of 5 with
     * 3 blocked and 2 paused gives true. With no devices or no profile config it returns false.
     */
    private boolean isMaxBlockedOrPausedDeviceReached() {
        if (AppSingleton.getInstance() != null &&
                AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
                AppSingleton.getInstance().getProfileConfigPojo() != null &&
                AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
            int count = 0;
            for (int i = 0; i < AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().size(); i++) {
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(i).isBlocked() ||
                        "Paused".equalsIgnoreCase(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(i).getStatus()))
                    count++;

            }
            if (count >= AppSingleton.getInstance().getProfileConfigPojo().getMaxIndividualDeviceBlocks())
                return true;
        }

        return false;
    }

    private boolean isMaxPrioritizedDeviceReached() {

        // Without a domain config there is no limit and the result is false; otherwise the limit
        // is reached when the prioritized count is at least the configured value.
        return AppSingleton.getInstance().getDomainConfigPojo() != null && getTotalPrioritizedDevices() >= AppSingleton.getInstance().getDomainConfigPojo().getDevicePriorityLimit();
    }

    /**
     * Counts cached devices with isPriority set. It returns 0 when the device list or the profile
     * config is missing.
     */
    private int getTotalPrioritizedDevices() {
        if (AppSingleton.getInstance() != null &&
                AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
                AppSingleton.getInstance().getProfileConfigPojo() != null &&
                AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
            int count = 0;
            for (int i = 0; i < AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().size(); i++) {
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(i).isPriority())
                    count++;

            }
            return count;
        }

        return 0;
    }

    /**
     * isBLock picks the block or pause wording; both are formatted with the configured maximum.
     */
    private void showMaxReachedDialog(boolean isBLock) {
        if (App.activity != null) {
            DialogSingleton.getInstance().showOneButtonDialog(requireActivity(),
                    getString(R.string.header_3075),
                    String.format(getString(isBLock ? R.string.message_6343 : R.string.message_6342), "" + AppSingleton.getInstance().getProfileConfigPojo().getMaxIndividualDeviceBlocks()),
                    getString(R.string.cta_64),
                    false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            super.onPositiveButtonClicked(alertDialog);
                            alertDialog.dismiss();
                        }
                    });
        }
    }

    private void showMaxPriorityReachedDialog() {
        if (App.activity != null) {
            DialogSingleton.getInstance().showOneButtonDialog(requireActivity(),
                    getString(R.string.header_3075),
                    getString(R.string.message_3076),
                    getString(R.string.cta_64),
                    false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            super.onPositiveButtonClicked(alertDialog);
                            alertDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * The duration is captured so the positive button sends the same request that triggered the
     * warning.
     */
    private void showPriorityWarningDialog(final String duration) {
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(),
                    getString(R.string.header_3844),
                    getString(R.string.message_4292),
                    getString(R.string.cta_63),
                    getString(R.string.cta_54),
                    false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            super.onPositiveButtonClicked(alertDialog);
                            invokePrioritizeDeviceAPI(duration);
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onNegativeButtonClicked(Dialog alertDialog) {
                            super.onNegativeButtonClicked(alertDialog);
                            alertDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Blocking first checks the shared block/pause limit and shows the limit dialog instead of
     * calling when it is reached; unblocking never checks. Each path sets its own progress and
     * retry screens before starting the task with the MAC and "true" or "false".
     */
    private void invokeBlockDeviceAPI(boolean toBlock) {

        if (toBlock) {
            if (!isMaxBlockedOrPausedDeviceReached()) {
                customLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_2084),
                                "", "", ""),
                        null,
                        new APILoadingScreenInfo(getString(R.string.header_2085),
                                getString(R.string.message_220), getString(R.string.cta_53), "CTA_ACTION_BLOCK"));
                BlockDeviceAsyncTask blockDeviceAsyncTask = new BlockDeviceAsyncTask();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(blockDeviceAsyncTask, mDeviceMAC, String.valueOf(true));
                showLoadingScreen();
            } else {
                showMaxReachedDialog(true);
            }
        } else {
            customLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_3104),
                            "", "", ""),
                    null,
                    new APILoadingScreenInfo(getString(R.string.header_3111),
                            getString(R.string.message_220), getString(R.string.cta_53), "CTA_ACTION_UNBLOCK"));
            BlockDeviceAsyncTask blockDeviceAsyncTask = new BlockDeviceAsyncTask();
            ExecutorTask executorTask = new ExecutorTask();
            executorTask.executeOnExecutor(blockDeviceAsyncTask, mDeviceMAC, String.valueOf(false));
            showLoadingScreen();
        }

    }

    /**
     * Swaps the details for the progress overlay and hides edit and back, so the screen cannot be
     * changed or left while a request runs.
     */
    private void showLoadingScreen() {
        customLoadingScreen.showLoadingProgressUI(true);
        customLoadingScreen.setVisibility(View.VISIBLE);
        svDeviceSettingsLayout.setVisibility(View.GONE);
        ivEditButton.setVisibility(View.GONE);
        ivBackButton.setVisibility(View.GONE);
    }




    /**
     * The direction comes from the cached state: a paused device is sent "false" (resume), and any
     * other device is sent "true".
     */
    private void invokePauseDeviceAPI(boolean direct) {
        String pauseFlag = "";

        if (selectedDevice.isPausedOrSchedulePaused()) {
            pauseFlag = "false";
            processPauseDeviceAPI(pauseFlag);
        } else {
            pauseFlag = "true";
            processPauseDeviceAPI(pauseFlag);
        }
    }

    /**
     * Passes three values in a fixed order: MAC, flag, and the chosen duration for Wi-Fi or an
     * empty string for cellular. PauseOrBlockDeviceAsyncTask needs exactly these three.
     */
    private void processPauseDeviceAPI(String pauseFlag) {
        String[] params = { mDeviceMAC, pauseFlag, StringUtils.isEmpty(selectedDevice.getCtn()) ?  mSelectedDuration : ""};
        PauseOrBlockDeviceAsyncTask asyncTask = new PauseOrBlockDeviceAsyncTask();
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(asyncTask, params);
    }

    /**
     * The progress title depends on whether the device is being prioritized or deprioritized, and
     * the failure screen retries with "CTA_ACTION_PRIORITIZE".
     */
    private void invokePrioritizeDeviceAPI(String duration) {

        customLoadingScreen.initData(this, new APILoadingScreenInfo(getString(selectedDevice.isPriority() ? R.string.header_3643 : R.string.header_2079),
                        getString(R.string.message_3518), "", ""),
                null,
                new APILoadingScreenInfo(getString(R.string.header_2081),
                        getString(R.string.message_220), getString(R.string.cta_53), "CTA_ACTION_PRIORITIZE"));

        final String[] paramProfile = {mDeviceMAC, duration};

        // Flags the first cached device with this MAC as in progress;
        // PrioritizeDeviceAsyncTask.onPostExecute clears the flag whatever the result.
        if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
            for(AppRefreshDevicesPojo deviceItem : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                if(mDeviceMAC.equalsIgnoreCase(deviceItem.getMacId())) {
                    deviceItem.setIsDevicePriorityInProgress(true);
                    break;
                }

            }
        }

        PrioritizeDeviceAsyncTask prioritizeDeviceAsyncTask = new PrioritizeDeviceAsyncTask();

        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(prioritizeDeviceAsyncTask, paramProfile);
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
        Timber.tag(TAG).d("onAppRefreshDevicesAPIPreExecute");
    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer response) {
        Timber.tag(TAG).d("onAppRefreshDevicesAPIPreExecute");
        // Reached after the device refresh that EnableProfilesAsyncTask starts with this fragment
        // as callback, so enabling profiles goes on to add-to-profile.
        navigateToAddToProfile();

    }

    @Override
    public void onDurationCanceled() {

    }

    @Override
    public void onDurationSelected(int type, String duration) {
        // The sheet is closed with state loss allowed because the callback may arrive after the
        // activity saved its state.
        if (pausePriorityDurationChangeBottomDialogFragment != null)
            pausePriorityDurationChangeBottomDialogFragment.dismissAllowingStateLoss();
        if(deviceControlCenterAdapter != null) {
            deviceControlCenterAdapter.showProgressSpinner(true, R.string.header_6271);
        }
        // 48: pause duration dialog, 53: priority duration dialog
        if (type == 48) {
            // A pause with an empty or null duration sends nothing.
            if (duration != null && duration.length() > 0) {
                mSelectedDuration = duration;
                invokePauseDeviceAPI(true);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "devicePause" + duration, "", "", (("802.11".equalsIgnoreCase(selectedDevice.getConnectionType()) ||
                        "Wireless".equalsIgnoreCase(selectedDevice.getConnectionType()) || "WiFi".equalsIgnoreCase(selectedDevice.getConnectionType())) ? "WiFi" : "Wired" ));
            }
        } else if (type == 53 && duration != null && duration.length() > 0) {
            // Sheet values such as "2h" are turned into minutes before the request, and that
            // minute value is also what the audit tag carries.
            final String priorityDuration = getPriorityDuration(duration);
            selectedPrioritizeDuration = priorityDuration;
            prioritizeDevice(priorityDuration);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "devicePrioritizeDuration" + priorityDuration, "", "", "");
        }
    }

    /**
     * Keeps only the digits and scales hours. For example, "2h" gives "120" and "45m" gives "45";
     * a value ending in neither letter is returned trimmed. A value with no digits, such as "h",
     * makes parseInt throw NumberFormatException.
     */
    private String getPriorityDuration(String duration) {
        if (duration.trim().endsWith("h")) {
            Integer integer = Integer.parseInt(duration.replaceAll("[^0-9]", ""));
            if (integer != null)
                return String.valueOf(integer * 60);
            return integer.toString();
        } else if (duration.trim().endsWith("m")) {
            Integer integer = Integer.parseInt(duration.replaceAll("[^0-9]", ""));
            if (integer != null)
                return String.valueOf(integer);
        }
        return duration.trim();
    }

    private void showSecurityErrorDialog() {
        if (App.activity != null) {
            DialogSingleton.getInstance().showOneButtonDialog(requireActivity(),
                    getString(R.string.header_3932),
                    getString(R.string.message_3933),
                    getString(R.string.cta_50),
                    false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
        }
    }

    private void hidePauseButton() {
        btnBlockedBannerUnblockDevice.setVisibility(View.GONE);
    }

    private void showPauseButton() {
        btnBlockedBannerUnblockDevice.setVisibility(View.VISIBLE);
    }

    /**
     * The initial is the first character of the profile name; an empty name leaves the previous
     * initial.
     */
    private void showDeviceInAProfileView(String profileName) {
        rlDeviceProfile.setVisibility(View.VISIBLE);
        rlProfileCreate.setVisibility(View.GONE);
        tvProfileName.setText(profileName);
        if (!StringUtils.isEmpty(profileName)) {
            tvProfileInitial.setText(profileName.substring(0, 1));
        }
    }

    /**
     * Blocked Wi-Fi layout: shows the stub view and hides the profile, signal, info, VPN and
     * banner sections.
     */
    private void showDeviceBlockedView() {
        vDeviceInAProfile.setVisibility(View.VISIBLE);
        rlProfileContainer.setVisibility(View.GONE);
        ivWifiSignalStrength.setVisibility(View.GONE);
        rlNetworkHeaderContainer.setBackgroundResource(R.drawable.rounded_corner_gray300_16);
        llDeviceInfoContainer.setVisibility(View.GONE);
        incDeviceVPN.setVisibility(View.GONE);
        llBlockedBannerUnblockDevice.setVisibility(View.GONE);
    }

    private void hideDeviceInAProfileView() {
        vDeviceInAProfile.setVisibility(View.GONE);
    }

    public class PauseOrBlockDeviceAsyncTask extends AsynCallable<String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Returns the HTTP result of the pause call, 0 when not given exactly three parameters,
         * the response code for NewCoBadResponseException, and null for any other exception.
         */
        @Override
        protected Integer doInBackground(String... params) {
            try {

                if (params != null && params.length == 3) {
                    return AppSingleton.getInstance().getNetworkService()
                            .postAppRefreshDevicePause(params[0], Boolean.parseBoolean(params[1]), params[2]);
                }
                return 0;

            } catch (Exception e) {

                e.printStackTrace();
                if (e instanceof NewCoBadResponseException) {
                    return ((NewCoBadResponseException) e).getHttpResponseCode();
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Status toggles from the cached state. Wi-Fi becomes "Paused", or "Active" if it was
            // paused. Cellular becomes "Blocked", or "Active" if it was blocked. After the
            // indirect-unpause retry it goes on to add-to-profile; otherwise it redraws. A new
            // "Paused" status also sets the shared feedback flag.
            if (isVisible()) {
                if (result != null && result == 200) {
                    String status = "Blocked";
                    if(StringUtils.isEmpty(selectedDevice.getCtn())){
                        status = "Paused";
                    }
                    if((StringUtils.isEmpty(selectedDevice.getCtn()) && selectedDevice.isPausedOrSchedulePaused()) || (!StringUtils.isEmpty(selectedDevice.getCtn()) && selectedDevice.isBlocked())) {
                        status = "Active"; // Resume Device
                    }
                    selectedDevice.setStatus(status);

                    if(customLoadingScreen.getCta_action().equalsIgnoreCase("CTA_ACTION_UNPAUSE_INDIRECT")) {
                        navigateToAddToProfile ();
                    } else {
                        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                    }

                    if (status.equals("Paused")) {
                        AppSingleton.getInstance().feedBackEvent = true;
                    }

                }  else {
                    // On failure it redraws from the unchanged status. A 507 shows the limit
                    // message with the configured maximum, and any other result, including null,
                    // shows a general error.
                    refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow),
                            (result != null && result == 507 ? String.format(getString(R.string.message_6342), "" + AppSingleton.getInstance().getProfileConfigPojo().getMaxIndividualDeviceBlocks()) : getString(R.string.message_5748)), null, null, false);
                }
            } else {
                // Off screen, the status is updated here on success and the host activity is asked
                // to redraw with 200.
                if (result != null) {
                    // Off screen, the status changes only on 200, but the host refresh and, on
                    // failure, the toast happen for any non-null result; a null result does
                    // nothing here.
                    String status = StringUtils.isEmpty(selectedDevice.getCtn()) ? "Paused" : "Blocked";
                    if((StringUtils.isEmpty(selectedDevice.getCtn()) && selectedDevice.isPausedOrSchedulePaused()) || (!StringUtils.isEmpty(selectedDevice.getCtn()) && selectedDevice.isBlocked())) {
                        status = "Active"; // Resume Device
                    }
                    if (result == 200) {
                        selectedDevice.setStatus(status);
                    }
                    if(App.activity instanceof IRefreshScreen) {
                        ((IRefreshScreen) App.activity).refreshUserInterface(200);
                    }
                    if(result != 200 && App.activity != null) {
                        Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow),
                                (result == 507 ? String.format(App.activity.getString(R.string.message_6342), "" + AppSingleton.getInstance().getProfileConfigPojo().getMaxIndividualDeviceBlocks()) : App.activity.getString(R.string.message_5748)), null, null, false);
                    }


                }
            }

                // For cellular devices, the audit tag is chosen from the status after the request,
                // so it records the resulting state even when the request failed.
                if(selectedDevice != null && !StringUtils.isEmpty(selectedDevice.getCtn())) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "Active".equalsIgnoreCase(selectedDevice.getStatus()) ? "deviceUnblock" : "deviceBlock", "", "", "cellular");
                }
        }
    }

    /**
     * Holds the request values so onPostExecute can tell whether prioritizing (mPriority true) or
     * deprioritizing was asked for.
     */
    public class PrioritizeDeviceAsyncTask extends AsynCallable<String, PrioritizedPojo> {
        private String mMac, duration;
        private boolean mPriority;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected PrioritizedPojo doInBackground(String... params) {
            // Requires exactly MAC and duration. The direction is the opposite of the cached
            // priority, and any exception gives null.
            if (params != null && params.length == 2) {
                mMac = params[0];
                mPriority = !selectedDevice.isPriority();
                duration = params[1];
                try {
                    return AppSingleton.getInstance().getNetworkService().changePriority(mMac, mPriority, duration);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(PrioritizedPojo result) {
            super.onPostExecute(result);

            // Clears the in-progress flag before anything else, so it is reset whether the
            // fragment is visible or not and whether the call failed.
            if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                for(AppRefreshDevicesPojo deviceItem : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                    if(mDeviceMAC.equalsIgnoreCase(deviceItem.getMacId())) {
                        deviceItem.setIsDevicePriorityInProgress(false);
                        break;
                    }
                }
            }


            // The server's prioritized list is the source of truth: every cached device is set
            // prioritized exactly when its MAC is in it.
            if (result != null) {
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null)
                    for (AppRefreshDevicesPojo device : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                        device.setPriority(result.getPrioritized().contains(device.getMacId()));
                    }
            }
            if (isVisible()) {
                if (result != null) {
                    // A prioritize request whose device is missing from the returned list hit the
                    // server limit; the limit dialog is shown and the loading view's back button
                    // is unblocked.
                    if (mPriority && !result.getPrioritized().contains(selectedDevice.getMacId())) {
                        customLoadingScreen.overrideBackButtonBlocking();
                        Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getResources().getString(R.string.header_3623), getResources().getString(R.string.message_3624), getResources().getString(R.string.cta_64), true);
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "devicePrioritizeMaxLimit", "", "", "");
                    } else if (mPriority) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "devicePrioritizeSuccess", "", "", "");
                        // With a fixed limit, the success screen shows the remaining slots. For
                        // example, limit 3 with 1 prioritized gives remain 2 and adds the plural
                        // suffix, 2 prioritized gives remain 1 without it, and 3 prioritized gives
                        // message_3622. With variable durations or no domain config it just
                        // returns to the details.
                        if (!isDevicePriorityVariable && AppSingleton.getInstance().getDomainConfigPojo() != null) {
                            int limit = AppSingleton.getInstance().getDomainConfigPojo().getDevicePriorityLimit();

                            int remain = (limit - result.getPrioritized().size());
                            String limitMessage= result.getPrioritized().size() >= limit ?
                                    getString(R.string.message_3622) :
                                    String.format(getString(R.string.message_3621) + (remain > 1 ? getString(R.string.generic_plural) : ""), ""+ remain);
                            customLoadingScreen.initData(DeviceSettingsFragment.this, null,
                                    new APILoadingScreenInfo(getString(R.string.header_3618),
                                            getString(R.string.message_3619), limitMessage, getString(R.string.cta_64), "CLOSE"), null);
                            customLoadingScreen.showLoadingSuccessUI(false);
                            customLoadingScreen.setVisibility(View.VISIBLE);
                        } else {
                            hideLoading();
                        }
                    } else {
                        customLoadingScreen.initData(DeviceSettingsFragment.this, null,
                                new APILoadingScreenInfo(getString(R.string.header_3644),
                                        getString(R.string.message_3645), getString(R.string.cta_64), "CLOSE"), null);

                        customLoadingScreen.showLoadingSuccessUI(false);
                        customLoadingScreen.setVisibility(View.VISIBLE);
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceDeprioritizeSuccess", "", "", "");
                    }
                } else {
                    // The failure audit tag uses the cached priority, which is still unchanged;
                    // the retry screen repeats through prioritizeDevice.
                    if (selectedDevice.isPriority()) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceDeprioritizeFailure", "", "", "");
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "devicePrioritizeFail", "", "", "");
                    }
                    customLoadingScreen.initData(DeviceSettingsFragment.this, null,
                            null,
                            new APILoadingScreenInfo(mPriority ? getString(R.string.header_2081) : getString(R.string.header_225),
                                    getString(R.string.message_220), getString(R.string.cta_53), "CTA_ACTION_PRIORITIZE"));
                    customLoadingScreen.showLoadingErrorUI(false);
                    customLoadingScreen.setVisibility(View.VISIBLE);
                }
            } else {
                // Off screen, the host is asked to redraw only after a successful response.
                if (result != null && App.activity instanceof IRefreshScreen) {
                    ((IRefreshScreen) App.activity).refreshUserInterface(200);
                }
            }
        }
    }

    public class BlockDeviceAsyncTask extends AsynCallable<String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Keeps focus off the unblock button while the request runs.
            btnBlockedBannerUnblockDevice.setFocusable(false);
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // Any non-null parameter array is read as MAC and flag, so it must have at least
                // two entries. A bad response gives its HTTP code and other exceptions give null.
                if (params != null) {
                    return AppSingleton.getInstance().getNetworkService()
                            .postAppRefreshDeviceBlock(params[0], Boolean.parseBoolean(params[1]));
                }
                return 0;

            } catch (Exception e) {

                e.printStackTrace();
                if (e instanceof NewCoBadResponseException) {
                    return ((NewCoBadResponseException) e).getHttpResponseCode();
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (isVisible()) {
                // On 200, the cached status flips between "Blocked" and "Active". Any scan on this
                // device is cancelled and its spinner hidden, since the device's state has
                // changed, and the block action is allowed again.
                if (result != null && result == 200) {
                    String status = "Active";
                    if (!selectedDevice.isBlocked())
                        status = "Blocked";
                    selectedDevice.setStatus(status);

                    refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                    if (status.equals("Blocked")) {
                        AppSingleton.getInstance().feedBackEvent = true;
                    }
                    showHideSecurityScanProgressBar(false);
                    onDeviceSecurityScanListener.cancelDeviceSecurityScan(mDeviceMAC);
                    isBlockFromNetworkEnabled = true;
                } else  {
                    // A 507 is the block limit: the details come back and the limit toast shows
                    // the configured maximum. Any other failure keeps the overlay and shows its
                    // retry screen.
                    if (result != null && result == 507) {
                        customLoadingScreen.setVisibility(View.GONE);
                        svDeviceSettingsLayout.setVisibility(View.VISIBLE);
                        ivEditButton.setVisibility(View.VISIBLE);
                        ivBackButton.setVisibility(View.VISIBLE);

                        Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), String.format(getString(R.string.message_6343), "" + AppSingleton.getInstance().getProfileConfigPojo().getMaxIndividualDeviceBlocks()), null, null, false);
                    } else {
                        customLoadingScreen.showLoadingErrorUI(true);
                    }
                }
            } else {
                // Off screen only the 507 limit toast appears; other outcomes are silent here.
                if (result != null && result == 507 && App.activity != null) {
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), String.format(App.activity.getString(R.string.message_6342), "" + AppSingleton.getInstance().getProfileConfigPojo().getMaxIndividualDeviceBlocks()), null, null, false);
                }
            }
        }
    }

    public class EnableProfilesAsyncTask extends AsynCallable<String, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            try {
                return AppSingleton.getInstance().getNetworkService()
                        .getAppRefreshEnableProfiles();
            } catch (Exception e) {

                e.printStackTrace();

            }

            return null;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (isVisible()) {
                if (result != null && result == 200) {
                    // Starts a device refresh with this fragment as callback unless one is already
                    // running. If one is running, onAppRefreshDevicesAPIPostExecute is not called
                    // for this enable.
                    if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask == null || AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()) {
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(DeviceSettingsFragment.this, false);
                        ExecutorTask task = new ExecutorTask();
                        task.executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
                    }
                } else {
                    customLoadingScreen.showLoadingErrorUI(true);
                }
            }
        }
    }

    /**
     * Toggles the spinner on the scan widget; does nothing before a control center has been built.
     */
    public void showHideSecurityScanProgressBar(boolean visible) {
        if(deviceControlCenterAdapter != null) {
            deviceControlCenterAdapter.showProgressSpinner(visible, R.string.cta_3929);
        }
    }

    public void setSecurityStatusText(String security) {
        // When the device is blocked, re-applies the blocked header text; otherwise nothing
        // changes.
        if (selectedDevice != null && selectedDevice.isBlocked()) {
            handleBlockUIState();
        }
    }

    public String getDeviceMac() {
        return mDeviceMAC;
    }

    /**
     * True while the loading overlay is on screen, whether it shows progress, success or an error.
     */
    public boolean isLoading() {
        return customLoadingScreen.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onIOTSecurityStatusReceived(boolean isEnabled) {
        // New security status changes which widgets and VPN section appear, so a visible fragment
        // redraws.
        if(isVisible()) {
            refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning VPN on is refused when the config sets a non-negative maximum and the count
        // already reaches it. For example, a maximum of 2 with 2 VPN devices flips the switch back
        // without firing this listener again and shows the limit dialog. Turning off is never
        // limited.
        if (AppSingleton.getInstance().getProfileConfigPojo() != null && isChecked &&
                AppSingleton.getInstance().getProfileConfigPojo().getMaxVpn() >= 0
                && vpnDevices >= AppSingleton.getInstance().getProfileConfigPojo().getMaxVpn()) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "advancedSecurityTooManyVPNConnectionsView", "", "", "");
            swEnableVPN.setOnCheckedChangeListener(null);
            this.swEnableVPN.setChecked(!this.swEnableVPN.isChecked());
            swEnableVPN.setOnCheckedChangeListener(this);

            Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, App.activity.getString(R.string.header_5699),
                    App.activity.getString(R.string.message_5700), App.activity.getString(R.string.cta_64), false);

            return;
        }
        // The MAC comes from the tag of the toggled button's grandparent view, and the action is
        // "enable" or "disable" based on the new state.
        String[] param = {(String) ((View) (((View) compoundButton.getParent()).getParent())).getTag(), isChecked ? "enable" : "disable"};
        new ExecutorTask().executeOnExecutor(new EnableVpn(), param);
    }

    @Override
    public void onWidgetClick(int title) {
        // Widgets are identified by the title resource they were built with in
        // getControlCenterList, so a new widget needs the same title id added here.
        if(title == R.string.header_6229 || title == R.string.header_6271
                || title == R.string.header_6225 || title == R.string.header_6227) {
            onDeviceWifiPauseOrResume();
        } else if(title == R.string.header_6273 || title == R.string.header_6274) {
            initPrioritizeDevice(null);
        } else if(title == R.string.cta_3929) {
            runSecurityScan();
        }  else if(title == R.string.header_6317 || title == R.string.header_6316) {
            blockUnblockCellular();
        }
    }

    /**
     * Checks run in this order: a non-blockable Wi-Fi device gets a dialog, this phone itself
     * (unless paused) gets the block-self dialog, a paused device resumes at once, a cellular
     * device pauses at once, and a Wi-Fi device first opens the duration sheet with type 48, which
     * returns through onDurationSelected.
     */
    private void onDeviceWifiPauseOrResume() {
        if(selectedDevice != null) {
            if (StringUtils.isEmpty(selectedDevice.getCtn()) && !selectedDevice.isCanBeBlocked()) {
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getResources().getString(R.string.dl_devices_action_dialog_header),
                        getResources().getString(R.string.dl_devices_action_dialog_body),
                        getResources().getString(R.string.dl_devices_action_dialog_action), false);
            // block self (get MAC address of this device)
            } else if (Utility.Companion.getInstance().getMacAddress(App.getAppContext(), (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ? AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null)).equalsIgnoreCase(selectedDevice.getMacId()) && !selectedDevice.isPausedOrSchedulePaused()) {
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getResources().getString(R.string.dl_devices_action_dialog_header),
                        getResources().getString(R.string.dl_devices_pause_block_self_action_dialog_body),
                        getResources().getString(R.string.dl_devices_action_dialog_action), false);
            } else if (selectedDevice.isPausedOrSchedulePaused()
                    ) {
                invokePauseDeviceAPI(true);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceResume", "", "", (("802.11".equalsIgnoreCase(selectedDevice.getConnectionType()) ||
                        "Wireless".equalsIgnoreCase(selectedDevice.getConnectionType()) || "WiFi".equalsIgnoreCase(selectedDevice.getConnectionType())) ? "WiFi" : "Wired" ));
            } else {
                if (!StringUtils.isEmpty(selectedDevice.getCtn())) {
                    invokePauseDeviceAPI(true);
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "devicePause", "", "", "");
                    pausePriorityDurationChangeBottomDialogFragment = PausePriorityDurationChangeBottomDialogFragment.newInstance(48, DeviceSettingsFragment.this);
                    pausePriorityDurationChangeBottomDialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_DEVICE_PAUSE_DURATION");
                }
            }
        }
    }

    /**
     * Sends "false" to reconnect a blocked cellular device and "true" to block an active one. Each
     * path first sets a retry action that onLoadingScreenCTAClick maps back to a pause call.
     */
    private void blockUnblockCellular() {
        if(selectedDevice != null) {
            if (selectedDevice.isBlocked()) {
                customLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_2015),
                                "", "", ""),
                        null,
                        new APILoadingScreenInfo(getString(R.string.header_2106),
                                getString(R.string.message_220), getString(R.string.cta_53), "CTA_ACTION_UNPAUSE_DIRECT"));

                processPauseDeviceAPI("false");
            } else {

                customLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_2086),
                                "", "", ""),
                        null,
                        new APILoadingScreenInfo(getString(R.string.header_2087),
                                getString(R.string.message_220), getString(R.string.cta_53), "CTA_ACTION_PAUSE_DIRECT"));

                processPauseDeviceAPI("true"); // Pause button in Device details screen is for blocking cellular
            }
        }
    }

    @Override
    public void onVPNSelected(VPNDetail vpnDetail) {
        // The label changes only while visible, but the sheet is always dismissed and the choice
        // audited.
        if (isVisible()) {
            tvVPNMessage.setText(vpnDetail.getName());
        }
        vpnSelectionDialogFragment.dismissAllowingStateLoss();
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "advancedSecurityVPNLocation", "", vpnDetail.getName(), "");
    }

    /**
     * Scans only online devices; an offline or missing device gets the security error dialog.
     */
    private void runSecurityScan() {
        if (selectedDevice != null && selectedDevice.isOnline()) {
            invokeDeviceSecurityScanAPI();
        } else {
            showSecurityErrorDialog();
        }
    }

    /**
     * Any exception gives null. On success the data is stored in the shared cache and the refresh
     * link is disabled for later visits; on failure the link comes back with an error toast.
     */
    private class GetRgSpeedTestData extends AsynCallable<Void, RgSpeedTestInfo> {

        @Override
        protected RgSpeedTestInfo doInBackground(Void... params) {
            try {
                return AppSingleton.getInstance().getNetworkService().getRgSpeedTest();
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(RgSpeedTestInfo result) {
            super.onPostExecute(result);
            lavSpinnerSpeedTestRefresh.setVisibility(View.GONE);
            if (result != null) {
                AppSingleton.getInstance().setSpeedTestData(result.getRgSpeedTestData());
                setDeviceSpeedAvgMaxData();
                tvRefreshLink.setVisibility(View.GONE);
                AppSingleton.getInstance().setRefreshSpeedTestLink(false);
            } else {
                tvRefreshLink.setVisibility(View.VISIBLE);
                Utility.Companion.getInstance().showToastComponent(null, getString(R.string.header_5640), getString(R.string.message_5639),null, false);
            }
        }
    }

    /**
     * Looks up the cached result by MAC without colons in lower case, so "AA:BB:CC:DD:EE:FF"
     * becomes "aabbccddeeff". Both speeds must be positive to be shown; "0.#" keeps one decimal,
     * so 93.47 shows as "93.5" and 100.0 as "100". Otherwise the no-data message appears.
     */
    private void setDeviceSpeedAvgMaxData() {
        if (!StringUtils.isEmpty(mDeviceMAC)) {
            DecimalFormat df = new DecimalFormat("0.#");
            String macId = mDeviceMAC.replaceAll(":", "").toLowerCase();
            Map<String, RgSpeedTestData> speedTestDataMap = AppSingleton.getInstance().getSpeedTestData();
            if (speedTestDataMap != null) {
                if (speedTestDataMap.get(macId) != null) {
                    double avg = speedTestDataMap.get(macId).getAvgSpeed();
                    double max = speedTestDataMap.get(macId).getMaxSpeed();
                    if (avg > 0 && max > 0) {
                        tvSpeedAvgMaxValue.setText(String.format(getString(R.string.message_5619), df.format(avg)+" mbps ", df.format(max)+" mbps"));
                    } else {
                        tvSpeedAvgMaxValue.setText(getString(R.string.message_5620));
                    }
                } else {
                    tvSpeedAvgMaxValue.setText(getString(R.string.message_5620));
                }
            } else {
                tvSpeedAvgMaxValue.setText(getString(R.string.message_5620));
            }
        }
    }


    private class EnableVpn extends AsynCallable<String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Swaps the switch for a spinner and disables the location text. The message follows
            // the switch state, which already holds the new value.
            if (isVisible()) {
                swEnableVPN.setVisibility(View.GONE);
                vProgress.setVisibility(View.VISIBLE);
                tvVPNMessage.setOnClickListener(null);
                tvVPNMessage.setTextColor(App.getAppContext().getColor(R.color.colorTextMediumEmphasis));
                tvVPNMessage.setText(!swEnableVPN.isChecked() ? getString(R.string.message_5610) : getString(R.string.message_5609));
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // Needs exactly MAC and action; any exception, or a different parameter count,
                // gives null.
                if (params != null && params.length == 2) {
                    return AppSingleton.getInstance().getNetworkService().enableDisableDeviceVpn(params[0], params[1]);
                }

            } catch (Exception e) {
            }

            return null;
        }


        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result != null) {

                try {
                    // A VPN id of "null" or "value" (ignoring case) is stored as null; otherwise
                    // the id is stored. The location is stored only when it is not "null". A JSON
                    // error keeps whatever was stored before it.
                    selectedDevice.setVpn(NULL.equalsIgnoreCase(result.getJSONObject("attributes").getJSONObject(VPN_ID).getString("value")) || "value".equalsIgnoreCase(result.getJSONObject("attributes").getJSONObject(VPN_ID).getString("value")) ? null : result.getJSONObject("attributes").getJSONObject(VPN_ID).getString("value"));
                    if (!NULL.equalsIgnoreCase(result.getJSONObject("attributes").getJSONObject(VPN_NAME).getString("value")))
                        selectedDevice.setVpnLocation(result.getJSONObject("attributes").getJSONObject(VPN_NAME).getString("value"));
                } catch (Exception e) {
                }
            }
            if (isVisible()) {
                tvVPNMessage.setOnClickListener(DeviceSettingsFragment.this);
                tvVPNMessage.setTextColor(App.getAppContext().getColor(R.color.colorBlue));
                // On failure, the switch flips back without firing the listener and an error toast
                // shows. On success, the switch follows the cached device and the VPN count is
                // rebuilt for the next limit check.
                if (result == null) {
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_red), getString(R.string.push_accept_failure_title), getString(R.string.message_3331),null, false);
                    swEnableVPN.setOnCheckedChangeListener(null);
                    swEnableVPN.setChecked(!swEnableVPN.isChecked());
                    swEnableVPN.setOnCheckedChangeListener(DeviceSettingsFragment.this);
                } else {
                    swEnableVPN.setOnCheckedChangeListener(null);
                    swEnableVPN.setChecked(selectedDevice.isVpn());
                    swEnableVPN.setOnCheckedChangeListener(DeviceSettingsFragment.this);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), swEnableVPN.isChecked() ? "advancedSecurityDeviceVPNState_On" : "advancedSecurityDeviceVPNState_Off", "", Utility.Companion.getInstance().getDeviceType(selectedDevice.getType()), "");
                    vpnDevices = 0;
                    if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null)
                        for (int i = 0; i < AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().size(); i++) {
                            if (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(i).isVpn())
                                vpnDevices++;
                        }
                }
                tvVPNMessage.setText(selectedDevice.getVpnLocation());
                swEnableVPN.setVisibility(View.VISIBLE);
                vProgress.setVisibility(View.GONE);
                // The first time VPN is on for a ban, a one-time notice shows, and confirming
                // stores "yes" under VPN_CHECK, ":" and the ban value. Without a ban value no
                // notice shows.
                if (swEnableVPN.isChecked()) {

                    String ban = null;
                    if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan()!= null) {
                        ban = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan();
                    }
                    if (ban != null) {
                        if (!"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences(VPN_CHECK + ":" + ban, App.getAppContext()))) {
                            String currentBan = ban;
                            DialogSingleton.getInstance().showOneButtonDialog(getActivity(), getString(R.string.header_4672), getString(R.string.message_5608), getString(R.string.cta_64), false,
                                    new OnDialogInteractionListener() {
                                        @Override
                                        public void onPositiveButtonClicked(Dialog alertDialog) {
                                            super.onPositiveButtonClicked(alertDialog);
                                            Utility.Companion.getInstance().writePreferences(VPN_CHECK + ":" + currentBan, "yes", App.getAppContext());
                                            alertDialog.dismiss();
                                        }
                                    });
                        }
                    }
                }

            } else {
                // Off screen, the host redraws with the last state status so other screens pick up
                // the VPN change.
                if (App.activity instanceof IRefreshScreen) {
                    ((IRefreshScreen) App.activity).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                }
            }

        }
    }


    private class FetchVPNAsyncTask extends AsynCallable<Void, ArrayList<VPNDetail>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties the list before fetching, so during the fetch a tap on the location text
            // sees no list and waits for this task.
            vpnList = new ArrayList<>();
        }

        @Override
        protected ArrayList<VPNDetail> doInBackground(Void... params) {
            try {
                // Any exception gives null, which onPostExecute treats the same as an empty list.
                return AppSingleton.getInstance().getNetworkService().getVPNList();
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<VPNDetail> result) {
            super.onPostExecute(result);
            vpnList = result;
            if (isVisible()) {
                if (vpnList != null && !vpnList.isEmpty()) {
                    // Opens the picker only when a tap asked for it through the "ADVANCE_SECURITY"
                    // tag; the tag is cleared so a later redraw fetch does not open it again.
                    if (tvVPNMessage.getTag() != null && "ADVANCE_SECURITY".equalsIgnoreCase(tvVPNMessage.getTag().toString())) {
                        vpnSelectionDialogFragment = VPNSelectionBottomDialogFragment.newInstance();
                        tvVPNMessage.setTag(null);
                        vpnSelectionDialogFragment.setList(vpnList);
                        vpnSelectionDialogFragment.setTargetFragment(DeviceSettingsFragment.this, 52);
                        vpnSelectionDialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
                    }
                }

                // An empty or failed result shows an error toast and a fallback label, but only
                // while the activity is still alive.
                if((vpnList == null || vpnList.isEmpty()) && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_red), getString(R.string.header_5641), getString(R.string.message_5642),null, false);
                    tvVPNMessage.setText(R.string.message_5679);
                }
            }

            if (vpnList != null) {
                for (VPNDetail vpnDetail : vpnList) {
                    // The first location with status true is the active one. Its name becomes the
                    // label and the VPN location of every cached device, not just this one, and
                    // later entries are ignored.
                    if (vpnDetail.getStatus()) {
                        if (isVisible()) {
                            tvVPNMessage.setText(vpnDetail.getName());
                        }
                        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                            for (AppRefreshDevicesPojo device : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                                device.setVpnLocation(vpnDetail.getName());
                            }
                        }
                        break;
                    }
                }
            }


        }
    }
}
