/*
 * Shows the detail screen for one network device, picked by the MAC address passed to newInstance,
 * and fills it from the device list held in AppSingleton. onCreate reads the MAC from the
 * arguments, onCreateView inflates and wires the views, and every onResume calls
 * refreshUserInterface, which finds the matching pojo and sets texts, visibility and click
 * handlers. Clicks go through onClick to host navigation, audit tags, the location-permission flow
 * or a hide request; the LED switches send attribute changes from onCheckedChanged. isRGDevice and
 * mDeviceSrno are set during a refresh and read by later clicks, so the host must attach and a
 * refresh must run before those clicks behave per device.
 */
package com.att.shm.fragments.network;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuditTagsAsyncTask;
import com.att.shm.asynctasks.ChangeDeviceAttributeAsyncTask;
import com.att.shm.bottomsheets.DynamicAlertInfoBottomDialogFragment;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.dialogs.RestartNetworkDeviceDialog;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * The fragment is its own click and checked-change listener, so onClick and onCheckedChanged tell
 * sources apart only by view id.
 */
public class GenericDeviceFragment extends BaseFragment
        implements IRefreshScreen, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Bundle key for the device MAC; newInstance writes it and onCreate reads it back.
     */
    public static final String ARG_PARAM1 = "param1";
    /**
     * Fragment tag used when showExtenderDialog opens its bottom sheet.
     */
    public String TAG_EXTENDER_DIALOG = "tag_extender_dialog";
    /**
     * Stays null when the fragment has no arguments; refreshUserInterface then matches nothing and
     * the click handlers pass null on.
     */
    private String mDeviceMAC;
    /**
     * Serial number of the matched device, refreshed on each match; the restart dialog receives it
     * only for extender devices.
     */
    private String mDeviceSrno;
    private ImageView ivBack, ivDevice;
    private View vConnected, vLocation, ivEdit, vProblem, vTrouble, vLeds;
    private TextView tvToolBarHeader, tvDeviceName, tvDeviceType, tvDeviceStatus, tvLocation, tvConnectedCount, tvFixIt, tvTrouble, tvHide;
    private HeaderComponent rlCustomBar;
    private ButtonComponent btnRestart;
    /**
     * The three host interfaces below are set in onAttach and cleared in onDetach; the click
     * handlers call them without null checks.
     */
    private OnFragmentInteractionListener mListener;
    private LinearLayout llLocalGui, llRemoveOfflineExtender, genericDeviceLinearLayout, llRestarting, llProTip;
    private IPermissionsListener iPermissionsListener;
    private ISwitchAccount iSwitchAccount;
    private ToggleComponent swDisplay, swDimming;
    /**
     * False until a refresh matches the device; picks the gateway or extender audit tags and the
     * assistant route in onClick.
     */
    private boolean isRGDevice = false;
    /**
     * Set when the gateway's local page is opened from the confirm dialog; the next onResume
     * clears it and asks the host to switch account, exactly once.
     */
    private boolean didGoToAdvancedUI = false;

    public GenericDeviceFragment() {
        // Required empty public constructor
    }

    /**
     * deviceMac is matched ignoring case against getMacId(). If it is null, refreshUserInterface
     * does nothing and the layout keeps its defaults.
     */
    public static GenericDeviceFragment newInstance(String deviceMac) {
        GenericDeviceFragment fragment = new GenericDeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, deviceMac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the public constructor is used directly, leaving mDeviceMAC
        // null.
        if (getArguments() != null) {
            mDeviceMAC = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_generic_device, container, false);

        genericDeviceLinearLayout = view.findViewById(R.id.genericDeviceLinearLayout);
        vConnected = view.findViewById(R.id.llConnectedDevices);
        vLocation = view.findViewById(R.id.llLocation);

        rlCustomBar = view.findViewById(R.id.customBar);
        btnRestart = view.findViewById(R.id.rlRestart);
        vProblem = view.findViewById(R.id.incProblem);
        vTrouble = view.findViewById(R.id.incTroubleShoot);
        vLeds = view.findViewById(R.id.incLeds);
        tvDeviceName = view.findViewById(R.id.tvDeviceName);
        tvDeviceType = view.findViewById(R.id.tvDeviceType);
        tvDeviceStatus = view.findViewById(R.id.tvDeviceStatus);
        tvLocation = view.findViewById(R.id.tvLocationName);
        tvConnectedCount = view.findViewById(R.id.tvCounter);
        // Looked up inside the problem include, so this link's text and handler belong to that
        // card and are rewritten by refreshUserInterface and showExtenderDialog.
        tvFixIt = vProblem.findViewById(R.id.tvFixLink);
        tvTrouble = view.findViewById(R.id.tvTroubleLink);
        ivDevice = view.findViewById(R.id.ivDevice);
        // Tapping the device block opens the detail specs screen through the matching onClick
        // branch.
        genericDeviceLinearLayout.setOnClickListener(this);

        tvToolBarHeader = rlCustomBar.getTitle();
        ivBack = rlCustomBar.getLeftBackCarrot();
        ivBack.setOnClickListener(this);
        // The pencil icon comes from the header component, so onClick matches it by the id of this
        // returned view rather than a layout id.
        ivEdit = rlCustomBar.getIvRightImage(R.drawable.vector_pencil_24);
        ivEdit.setOnClickListener(this);
        tvHide = view.findViewById(R.id.tvHide);
        tvHide.setOnClickListener(this);
        tvTrouble.setOnClickListener(this);
        tvTrouble.setText(getString(R.string.cta_4372));
        llLocalGui = view.findViewById(R.id.llLocalGui);
        llRemoveOfflineExtender = view.findViewById(R.id.llRemoveOfflineExtender);
        llRestarting = view.findViewById(R.id.llRestarting);
        llProTip = view.findViewById(R.id.llProTip);

        // The switches sit inside the LED include; their listeners are attached only during a
        // refresh, for an online device whose model passes the check there.
        swDisplay = vLeds.findViewById(R.id.switchHubDisplay);
        swDimming = vLeds.findViewById(R.id.switchNightDim);
        // The troubleshoot card's message is fixed once here, while the problem card's texts are
        // set per refresh.
        TextView trouble = vTrouble.findViewById(R.id.tvIssueMessage);
        trouble.setText(R.string.message_4630);

        View svGenericDevice = view.findViewById(R.id.svGenericDevice);
        // The toolbar title shows only after scrolling past the top of the device image. For
        // example, with ivDevice.getTop() = 200, scrolling to 201 shows the title and 200 hides it.
        svGenericDevice.setOnScrollChangeListener(((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            tvToolBarHeader.setVisibility(scrollY > ivDevice.getTop() ? View.VISIBLE : View.GONE);
        }));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before switching, so only the first resume after the browser visit triggers
        // switchAccountForDifferentBan.
        if (didGoToAdvancedUI) {
            didGoToAdvancedUI = false;
            iSwitchAccount.switchAccountForDifferentBan();
        }
        // Re-reads the shared device list on every resume, so changes made to that list while
        // other screens were on top appear here.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        ((View) tvDeviceName.getParent()).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is checked in turn and the first one the host lacks throws a
        // RuntimeException, aborting the attach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof IPermissionsListener) {
            iPermissionsListener = (IPermissionsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement IPermissionsListener");
        }
        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the references keeps the detached fragment from holding on to the host.
        mListener = null;
        iPermissionsListener = null;
        iSwitchAccount = null;
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {
        // Bar settings handed to the host when this screen is back on top: no back arrow, light
        // status bar, high-emphasis text color and a fixed tag.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(false)
                .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("NETWORK_FRAGMENT_DEVICE")
                .build();

        // Guarded because this can run while the fragment is not attached.
        if (mListener != null) {
            mListener.onFragmentInteraction(barSettings);
        }
    }

    @Override
    public void refreshUserInterface(Integer stateResponse) {
        if (mDeviceMAC != null) {
            // Iterates a copy of the shared list, so changes made to that list elsewhere during
            // the loop do not disturb iteration; only the first MAC match is handled, ending at
            // the return or the break.
            for (AppRefreshDevicesPojo appDevice : new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices())) {
                String macId = appDevice.getMacId();
                // equalsIgnoreCase returns false for a null macId, so pojos without a MAC are
                // skipped; "AA:BB" and "aa:bb" match.
                if (mDeviceMAC.equalsIgnoreCase(macId)) {
                    tvDeviceName.setText(appDevice.getDisplayName());
                    tvToolBarHeader.setText(appDevice.getDisplayName());
                    tvDeviceType.setText(appDevice.getType());
                    // These two fields are set before the early return, so later clicks see them
                    // for every matched device type.
                    isRGDevice = appDevice.isRG();
                    mDeviceSrno = appDevice.getSerialNo();
                    // Online devices get the online text plus a wired or Wi-Fi icon; offline
                    // devices get the offline text and keep whatever icon was there.
                    if (appDevice.isOnline()) {
                        tvDeviceStatus.setText(getString(R.string.message_290));
                        if (appDevice.getConnectionType().equals("Wired")) {
                            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_network_wired, 0, 0, 0);
                        } else {
                            // The RSSI is turned into a string and graded by computeStrength;
                            // "Weak" and "Strong" (any case) pick their icons and every other
                            // result picks the fair icon.
                            String signalStrength = String.valueOf(appDevice.getRssi());
                            if (signalStrength != null) {
                                if ("Weak".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(signalStrength))) {
                                    tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_network_wifi_weak, 0, 0, 0);
                                } else if ("Strong".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(signalStrength))) {
                                    tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_network_wifi_good, 0, 0, 0);
                                } else {
                                    tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_network_wifi_fair, 0, 0, 0);
                                }
                            }
                        }
                    } else {
                        tvDeviceStatus.setText(getString(R.string.message_291));
                    }

                    // A device that is neither gateway nor extender stops here with only name,
                    // type and status filled; the sections below, including showExtenderDialog,
                    // never run for it.
                    if (!appDevice.isRG() && !appDevice.isAirTiesExtender()) {
                        return;
                    }
                    // Replaces the raw getType() text set above with a fixed gateway or extender
                    // label.
                    tvDeviceType.setText(appDevice.isRG() ? R.string.gateway : R.string.extender);

                    vConnected.setVisibility(View.VISIBLE);
                    // These anonymous listeners capture this refresh's pojo, so their audit tag
                    // choice reflects the device as it was at the last refresh.
                    vConnected.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.navigateTo(1, "FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES", mDeviceMAC, null);
                            if (appDevice.isRG()) {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiGatewayConnectedDevices", "", "", "");
                            } else {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiExtenderConnectedDevices", "", "", "");
                            }
                        }

                    });
                    // Appending "" makes a String; passing the int alone would make setText treat
                    // the count as a resource id.
                    tvConnectedCount.setText(appDevice.getConnectionCount() + "");
                    // Restart is enabled only while both refresh tasks have finished; the same
                    // check is repeated after the LED section.
                    btnRestart.setEnabled(AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished());
                    btnRestart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The serial number goes to the dialog only for extenders and null for
                            // gateways; the dialog is shown on the support fragment manager of
                            // App.activity cast to BaseActivity.
                            RestartNetworkDeviceDialog.newInstance(appDevice.isAirTiesExtender() ? mDeviceSrno : null, 41)
                                    .show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_REBOOT");
                            if (appDevice.isRG()) {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiGatewayRestart", "", "", "");
                            } else {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiExtenderRestart", "", "", "");
                            }
                        }
                    });

                    vLocation.setVisibility(View.VISIBLE);
                    vLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_LOCATION", mDeviceMAC, null);
                            if (appDevice.isRG()) {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiGatewayLocation", "", "", "");
                            } else {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiExtenderLocation", "", "", "");
                            }
                        }
                    });
                    // Location text is touched only once AppSingleton has device locations; an
                    // empty or null location clears the field so a previous name does not remain.
                    if (AppSingleton.getInstance().getDeviceLocations() != null) {
                        if (!StringUtils.isEmpty(appDevice.getLocation())) {
                            tvLocation.setText(appDevice.getLocation());
                        } else {
                            tvLocation.setText("");
                        }
                    }

                    String appModel = appDevice.getModel();
                    // A null model becomes "", so contains here and equalsIgnoreCase in
                    // showExtenderDialog can be called on it.
                    appModel = (appModel != null) ? appModel : "";
                    ivDevice.setImageResource(Utility.Companion.getInstance().getDeviceLargeIconResourceId(appDevice.getType(), appModel));

                    // Only gateways get the local GUI entry, and only gateways whose model
                    // contains "CGW450" get the LED card.
                    if (appDevice.isRG()) {
                        llLocalGui.setVisibility(View.VISIBLE);
                        llLocalGui.setOnClickListener(this);

                        if (appModel.contains("CGW450")) {
                            vLeds.setVisibility(View.VISIBLE);

                            // Offline: the grey overlay covers the LED card and both switches are
                            // disabled, keeping their last checked state.
                            if (!appDevice.isOnline()) {
                                vLeds.findViewById(R.id.vledBottomGrey).setVisibility(View.VISIBLE);
                                swDisplay.setEnabled(false);
                                swDimming.setEnabled(false);
                            } else {
                                vLeds.findViewById(R.id.vledBottomGrey).setVisibility(View.GONE);
                                swDisplay.setEnabled(true);
                                swDimming.setEnabled(true);
                                // Listeners are removed before syncing the switches with the pojo
                                // so setChecked does not fire onCheckedChanged and send a change
                                // request; they are put back right after.
                                swDisplay.setOnCheckedChangeListener(null);
                                swDimming.setOnCheckedChangeListener(null);

                                swDimming.setChecked(appDevice.isLedMatrixAutoDim());
                                swDisplay.setChecked(appDevice.isLedMatrixSuspend());

                                swDimming.setOnCheckedChangeListener(this);
                                swDisplay.setOnCheckedChangeListener(this);
                            }
                        }
                    }
                    btnRestart.setEnabled(AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished());
                    // Resets the restarting layout before one of the three cases below decides
                    // what shows.
                    llRestarting.setVisibility(View.GONE);
                    tvDeviceName.setVisibility(View.VISIBLE);
                    btnRestart.setVisibility(View.GONE);
                    // First case: an extender while the flop task has finished and its Wi-Fi
                    // hardware reports restarting extenders; the restart button shows disabled,
                    // the restarting banner replaces the name, and the troubleshoot card is
                    // hidden.
                    if (appDevice.isAirTiesExtender() && AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getRestartingExtenders()) {
                        btnRestart.setVisibility(View.VISIBLE);
                        btnRestart.setEnabled(false);
                        llRestarting.setVisibility(View.VISIBLE);
                        tvDeviceName.setVisibility(View.GONE);
                        vTrouble.setVisibility(View.GONE);
                    } else if (!AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished() && AppSingleton.getInstance().appRefreshFlopAsyncTask.onlineExtendermacs != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.onlineExtendermacs.contains(mDeviceMAC) || appDevice.isOnline()) {
                        // The spoken description joins three strings, and the troubleshoot card
                        // replaces the problem card and the remove-offline row.
                        btnRestart.setContentDescription(getString(R.string.cta_220) + getString(R.string.cd_infodialog_title_change) + getString(R.string.description_controls_append_button));
                        btnRestart.setVisibility(View.VISIBLE);
                        vTrouble.setVisibility(View.VISIBLE);
                        vProblem.setVisibility(View.GONE);
                        llRemoveOfflineExtender.setVisibility(View.GONE);
                    } else {
                        // Third case, an offline device: the problem card shows with a fix-it
                        // link, and extenders also get the remove-offline row.
                        vTrouble.setVisibility(View.GONE);
                        vProblem.setVisibility(View.VISIBLE);
                        llProTip.setVisibility(View.GONE);
                        ((TextView) vProblem.findViewById(R.id.tvIssueHeader)).setText(getString(R.string.header_277));
                        ((TextView) vProblem.findViewById(R.id.tvIssueMessage)).setText(appDevice.isAirTiesExtender() ? getString(R.string.message_363) : getString(R.string.message_363));
                        tvFixIt.setText(getString(R.string.cta_210));
                        tvFixIt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dialog layout choice: a gateway whose model contains "BGW320"
                                // gets the rg layout, any other gateway (a null model included)
                                // the rg210 layout, and an extender the generic one; the model
                                // goes to the dialog as is.
                                int resourceId;
                                if (appDevice.isRG()) {
                                    if (appDevice.getModel() != null && appDevice.getModel().contains("BGW320")) {
                                        resourceId = R.layout.dialog_generic_info_dialog_rg;
                                    } else {
                                        resourceId = R.layout.dialog_generic_info_dialog_rg210;
                                    }
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiGatewayShowMeHow", "", "", "");
                                } else {
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiExtenderShowMeHow", "", "", "");
                                    resourceId = R.layout.dialog_generic_info_dialog;
                                }
                                InformationalDialogFragment newFragment
                                        = InformationalDialogFragment.newInstance(resourceId, appDevice.getModel());
                                newFragment.setShowsDialog(true);
                                newFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
                            }

                        });
                        if (appDevice.isAirTiesExtender()) {
                            llRemoveOfflineExtender.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs after all three cases and may override what they set; reached only for
                    // gateways and extenders.
                    showExtenderDialog(appModel);
                    // Stops after the first match, so later pojos with the same MAC are ignored.
                    break;
                }
            }
        }
    }

    /**
     * Acts only when checkExtenderOldDeviceAvailability() is true and the model equals "4920" or
     * "4921" ignoring case ("4920A" does not match); it hides restart and reuses the problem card
     * for a notice whose link opens a bottom sheet. model must not be null.
     */
    private void showExtenderDialog(String model) {
        if (Utility.Companion.getInstance().checkExtenderOldDeviceAvailability()) {
            if (model.equalsIgnoreCase("4920") || model.equalsIgnoreCase("4921")) {
                btnRestart.setVisibility(View.GONE);
                vProblem.setVisibility(View.VISIBLE);
                llProTip.setVisibility(View.GONE);
                ((TextView) vProblem.findViewById(R.id.tvIssueHeader)).setText(getString(R.string.header_4685));
                ((TextView) vProblem.findViewById(R.id.tvIssueMessage)).setText(getString(R.string.message_4686));
                tvFixIt.setText(getString(R.string.cta_71));
                // The sheet is shown on the parent fragment manager with TAG_EXTENDER_DIALOG and
                // both arguments null.
                tvFixIt.setOnClickListener(view -> DynamicAlertInfoBottomDialogFragment.newInstance(null, null).show(getParentFragmentManager(), TAG_EXTENDER_DIALOG));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The troubleshoot link does anything only when the auth response has an assistant that is
        // enabled; otherwise the tap is ignored.
        if (v.getId() == R.id.tvTroubleLink) {
            if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                // The audit tag follows the type of the device shown on this screen, and the loop
                // stops there.
                for (AppRefreshDevicesPojo appDevice : new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices())) {
                    if (!StringUtils.equalsIgnoreCase(mDeviceMAC, appDevice.getMacId())) {
                        continue;
                    }
                    // A matching device whose type is neither "RG" nor "WI-FI EXTENDER" sends no
                    // tag and does not end the loop.
                    if (appDevice.getType().equalsIgnoreCase("RG")) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiGatewayTroubleshoot", "", "", "");
                        break;
                    } else if (appDevice.getType().equalsIgnoreCase("WI-FI EXTENDER")) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiExtenderTroubleshoot", "", "", "");
                        break;
                    }
                }
                // The conditional binds looser than +, so a gateway gets "troubleshootGateway"
                // alone while an extender gets "troubleshootExtender&" plus the MAC, e.g.
                // "troubleshootExtender&aa:bb".
                mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", isRGDevice ? "troubleshootGateway" : "troubleshootExtender" + "&" + mDeviceMAC, null);
            }
        } else if (v.getId() == ivBack.getId()) {
            App.activity.onBackPressed();
        } else if (v.getId() == ivEdit.getId()) {
            mListener.navigateTo(1, "NETWORK_FRAGMENT_DEVICE_NAME_SAVE", mDeviceMAC, null);
            if (isRGDevice) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiGatewayEdit", "", "", "");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiExtenderEdit", "", "", "");
            }
        } else if (v.getId() == R.id.genericDeviceLinearLayout) {
            mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_DETAIL_SPECS", mDeviceMAC, null);
            if (isRGDevice) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiGatewayDeviceDetails", "", "", "");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiExtenderDeviceDetails", "", "", "");
            }
        } else if (v.getId() == R.id.llLocalGui) {
            // With permission already granted the flow continues at once; otherwise a LOCAL_GUI
            // listener is registered so goToLocalGui runs after a later grant. The audit tag is
            // sent either way.
            if (iPermissionsListener.requestLocationPermissions()) {
                goToLocalGui();
            } else {
                AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.LOCAL_GUI);
            }
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiGatewayAdvancedSettings", "", "", "");
        } else if (v.getId() == R.id.tvHide) {
            // Asks the service to set "hide" to "true" for this MAC; on status 200 while the
            // screen is visible, the cached pojo is marked hidden and the screen pops. Any other
            // result leaves the cache and screen as they are.
            new ExecutorTask().executeOnExecutor(
                    new ChangeDeviceAttributeAsyncTask(new ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute() {
                        @Override
                        public void onCallbackPostExecute(DevicesAttributeInfo devicesAttributesInfo, String response) {
                            if (isVisible() && devicesAttributesInfo != null && devicesAttributesInfo.getStatus() == 200) {
                                Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), mDeviceMAC).setHide(true);
                                App.activity.onBackPressed();
                            }
                        }
                    }), mDeviceMAC, "hide", "true");
        }
    }

    /**
     * A grant for LOCAL_GUI continues to goToLocalGui; any other status or feature sends a deny
     * tag whose third value is built as "A" plus "ndroid", giving "Android", and whose fourth is
     * the feature name.
     */
    private LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener =
            (LocationPermissionHandler.PermissionStatus status, LocationPermissionHandler.FeatureRequestingPermissionEnum frpe) -> {
                if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED && frpe == LocationPermissionHandler.FeatureRequestingPermissionEnum.LOCAL_GUI) {
                    goToLocalGui();
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "generic_permissions_deny_location", "", "android".substring(0, 1).toUpperCase(Locale.ROOT) + "android".substring(1), frpe.toString());
                }
            };

    private void goToLocalGui() {
        // The confirm modal appears only when checkConnectedToDesiredWifi returns true; otherwise
        // this method does nothing further.
        if (Utility.Companion.getInstance().checkConnectedToDesiredWifi(App.activity, null, null, null)) {
            showAdvancedSettingConfirmModal();
        }
    }

    private void showAdvancedSettingConfirmModal() {
        // requireActivity() throws IllegalStateException if the fragment is not attached to an
        // activity.
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(),
                    getString(R.string.header_2022),
                    getString(R.string.message_2026),
                    getString(R.string.cta_63),
                    getString(R.string.cta_203), false, new OnDialogInteractionListener() {

                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                            // Uses the first pojo whose type is "RG" in any case, not necessarily
                            // this screen's device; the loop stops there even when its local URL
                            // is empty, and the flag is set only when a URL is opened.
                            for (AppRefreshDevicesPojo appDevice : new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices())) {
                                if ("RG"
                                        .equalsIgnoreCase(appDevice.getType())) {
                                    if (!StringUtils.isEmpty(appDevice.getLocalRGUrl())) {
                                        didGoToAdvancedUI = true;
                                        Utility.Companion.getInstance().openInWebBrowser(appDevice.getLocalRGUrl(), App.getAppContext());
                                    }
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onNegativeButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


        // The id is captured before the async call, and the switch stays disabled until the
        // callback so repeated taps cannot queue more requests.
        int id = compoundButton.getId();
        compoundButton.setEnabled(false);
        // The hub display switch maps to "ledMatrixSuspend" and the other switch to
        // "ledMatrixAutoDim", with the new checked state sent as "true" or "false".
        new ExecutorTask().executeOnExecutor(
                new ChangeDeviceAttributeAsyncTask(new ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute() {
                    @Override
                    public void onCallbackPostExecute(DevicesAttributeInfo devicesAttributesInfo, String response) {
                        // A result that arrives after the screen stops being visible changes
                        // nothing, leaving the switch disabled until a later refresh enables it.
                        if (isVisible()) {
                            if (devicesAttributesInfo != null && devicesAttributesInfo.getStatus() == 200) {
                                if (id == R.id.switchHubDisplay) {
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), AuditTagsAsyncTask.TAG_ON_DISPLAY, "", "", "");
                                    // On success the cached pojo takes the switch state, so the
                                    // next refresh shows it without refetching the list.
                                    Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), mDeviceMAC).setLedMatrixSuspend(compoundButton.isChecked());
                                } else {
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), AuditTagsAsyncTask.TAG_ON_DIM, "", "", "");
                                    Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), mDeviceMAC).setLedMatrixAutoDim(compoundButton.isChecked());
                                }
                            } else {
                                // Revert the toggle without re-triggering this listener
                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(!compoundButton.isChecked());
                                compoundButton.setOnCheckedChangeListener(GenericDeviceFragment.this);
                            }
                            // Re-enabled after both success and revert, so the user can toggle
                            // again.
                            compoundButton.setEnabled(true);
                        }
                    }
                }), mDeviceMAC, id == R.id.switchHubDisplay ? "ledMatrixSuspend" : "ledMatrixAutoDim", compoundButton.isChecked() ? "true" : "false");
    }
}
