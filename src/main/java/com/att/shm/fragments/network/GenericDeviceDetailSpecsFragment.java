/*
 * Shows a detail panel of specs for one network device, picked by MAC address. onCreate reads the
 * MAC and a mode flag from the arguments. onCreateView binds each labeled row and its value text,
 * then hides the rows that do not apply to the mode. On each resume, refreshUserInterface finds
 * the device in the shared device list held by AppSingleton and fills in or hides each row. The
 * host must implement OnFragmentInteractionListener, which gets header bar settings when the
 * fragment comes back from the back stack.
 */
package com.att.shm.fragments.network;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class GenericDeviceDetailSpecsFragment extends BaseHeaderAnimateFragment implements IRefreshScreen {

    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * MAC of the device to show. When it is null, refreshUserInterface does nothing and the rows
     * keep their inflated text.
     */
    private String                    mMac;
    private OnFragmentInteractionListener mListener;
    private RelativeLayout rlConnectedTo;
    private RelativeLayout rlConnectionType;
    private TextView  tvMacAddress;
    private TextView  tvManufacturer;
    private TextView  tvModelNumber;
    private TextView  tvSerialNumber;
    private TextView  tvSoftwareVersion;
    private RelativeLayout rlIpAddress;
    private RelativeLayout rlMacAddress;
    private RelativeLayout rlSerialNumber;
    private RelativeLayout rlManufacturer;
    private RelativeLayout rlModelNumber;
    private RelativeLayout rlSoftwareVersion;
    private TextView  tvIpAddress;
    private TextView  tvConnectedTo;
    private TextView  tvConnectionType;
    private RelativeLayout rlLinkSpeed;
    private TextView       tvLinkSpeed;
    /**
     * Chooses which rows updateViewsVisibility hides up front. It stays false when ARG_PARAM2 is
     * absent, as with the one-argument newInstance.
     */
    private boolean        forDeviceSettings;

    public GenericDeviceDetailSpecsFragment() {
        // Required empty public constructor
    }

    /**
     * Leaves ARG_PARAM2 unset, so onCreate falls back to false and the fragment shows the general,
     * non-settings row set.
     */
    public static GenericDeviceDetailSpecsFragment newInstance(String mac) {
        GenericDeviceDetailSpecsFragment fragment = new GenericDeviceDetailSpecsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mac);
        fragment.setArguments(args);
        return fragment;
    }

    public static GenericDeviceDetailSpecsFragment newInstance(String mac, boolean forDeviceSettings) {
        GenericDeviceDetailSpecsFragment fragment = new GenericDeviceDetailSpecsFragment();
        Bundle                           args = new Bundle();
        args.putString(ARG_PARAM1, mac);
        args.putBoolean(ARG_PARAM2, forDeviceSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMac = getArguments().getString(ARG_PARAM1);
            // The explicit false default matters because the one-argument factory never stores
            // this key.
            forDeviceSettings = getArguments().getBoolean(ARG_PARAM2, false);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_generic_device_detail_specs,
                                   container, false);
        rlConnectedTo = v.findViewById(R.id.rlConnectedTo);
        rlConnectionType = v.findViewById(R.id.rlConnectionType);
        rlIpAddress = v.findViewById(R.id.rlIpAddress);
        rlMacAddress = v.findViewById(R.id.rlMacAddress);
        rlSerialNumber = v.findViewById(R.id.rlSerialNumber);
        rlManufacturer = v.findViewById(R.id.rlManufacturer);
        rlModelNumber = v.findViewById(R.id.rlModelNumber);
        rlSoftwareVersion = v.findViewById(R.id.rlSoftwareVersion);
        rlLinkSpeed = v.findViewById(R.id.rlLinkSpeed);
        tvConnectedTo = v.findViewById(R.id.tvConnectedTo);
        tvConnectionType = v.findViewById(R.id.tvConnectionType);
        tvIpAddress = v.findViewById(R.id.tvIpAddress);
        tvMacAddress = v.findViewById(R.id.tvMacAddress);
        tvSerialNumber = v.findViewById(R.id.tvSerialNumber);
        tvManufacturer = v.findViewById(R.id.tvManufacturer);
        tvModelNumber = v.findViewById(R.id.tvModelNumber);
        tvSoftwareVersion = v.findViewById(R.id.tvSoftwareVersion);
        tvLinkSpeed = v.findViewById(R.id.tvLinkSpeed);

        // Runs after every row is bound and before the first onResume refresh, so that refresh
        // starts from the layout already trimmed for the mode.
        updateViewsVisibility();
        return v;
    }

    /**
     * Settings mode hides connection type, serial, model and software version. Otherwise
     * connected-to and link speed are hidden. Refreshes do not re-show most of these rows, except
     * that an offline extender re-shows connection type.
     */
    private void updateViewsVisibility() {
        if (forDeviceSettings) {
            rlConnectionType.setVisibility((View.GONE));
            rlSerialNumber.setVisibility(View.GONE);
            rlModelNumber.setVisibility(View.GONE);
            rlSoftwareVersion.setVisibility(View.GONE);
        } else {
            rlConnectedTo.setVisibility((View.GONE));
            rlLinkSpeed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment resumes. refreshUserInterface does not read the status
        // value passed in, so the displayed data comes only from the cached device list.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail at once, so mListener is
        // never null while the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
        else {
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
        // Header with a back arrow, light status bar and the specs title. The tag lets the host
        // tell this screen's header apart from others.
        final BarSettings settings = new BarSettings.Builder().setHasBack(true)
                .setText(getString(R.string.header_253)).setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_DEVICE_DETAIL_SPECS").build();
        if(mListener != null) {
            mListener.onFragmentInteraction(settings);
        }
    }

    @Override
    public void refreshUserInterface(Integer stateResponse) {

        // When either input is missing, the whole refresh is skipped and the views keep their
        // current state. A device not found by getDeviceWithMAC is treated the same way.
        if (mMac != null && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {
            AppRefreshDevicesPojo item
                    = Utility.Companion.getInstance()
                    .getDeviceWithMAC(AppSingleton.getInstance()
                            .getAppRefreshDevicesInfo().getDevices(), mMac);
            if (item != null)
            {
                String s = Utility.Companion.getInstance()
                        .getConnectionType(item.getConnectionType());
                // An empty type hides connected-to as well, since the SSID row is only shown for a
                // known connection.
                if (StringUtils.isEmpty(s)) {
                    rlConnectionType.setVisibility(View.GONE);
                    rlConnectedTo.setVisibility(View.GONE);
                }else {
                    // Compares against the localized Wi-Fi label, ignoring case. Non-Wi-Fi types
                    // hide the SSID row. For Wi-Fi, a band of "5" turns the label s into s + " (5
                    // GHz)"; an empty band leaves s unchanged.
                    if (!getString(R.string
                            .device_settings_connection_type_wifi).equalsIgnoreCase(s)) {
                        rlConnectedTo.setVisibility(View.GONE);
                        tvConnectionType.setText(s);
                    }
                    else {
                        if (!StringUtils.isEmpty(item.getConnectedToFrequencyBand()))
                            s += " (" + item.getConnectedToFrequencyBand() + " GHz)";
                        tvConnectionType.setText(s);
                    }
                }
                // Being offline overrides the connection-type decisions above: connected-to and
                // link speed are hidden, and connection type is shown only for an AirTies
                // extender. Blocked online devices lose only the SSID row.
                if (!item.isOnline()) {
                    rlConnectedTo.setVisibility(View.GONE);
                    rlConnectionType.setVisibility(item.isAirTiesExtender() ? View.VISIBLE : View.GONE);
                    rlLinkSpeed.setVisibility(View.GONE);
                }else if (item.isBlocked()) {
                    rlConnectedTo.setVisibility(View.GONE);
                }
                // The SSID is written only if the row survived the mode, type, offline and blocked
                // checks. That order means this check must come after them.
                if (rlConnectedTo.getVisibility() == View.VISIBLE) {
                    tvConnectedTo.setText(item.getConnectedSSID());
                }

                s = item.getIp();
                if (StringUtils.isEmpty(s)) {
                    rlIpAddress.setVisibility(View.GONE);
                } else {
                    tvIpAddress.setText(s);
                }
                // Link speed needs both a still-visible row and a non-empty value. Otherwise the
                // row is hidden, so a row hidden by mode or by being offline stays hidden.
                if (rlLinkSpeed.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(item.getLinkSpeed()))
                    tvLinkSpeed.setText(item.getLinkSpeed());
                else
                    rlLinkSpeed.setVisibility(View.GONE);

                s = item.getMacId();
                // An isRG device never shows its MAC row, even when it has a MAC.
                if (item.isRG() || StringUtils.isEmpty(s)) {
                    rlMacAddress.setVisibility(View.GONE);
                } else {
                    tvMacAddress.setText(s);
                }
                s = item.getSerialNo();
                if (StringUtils.isEmpty(s)) {
                    rlSerialNumber.setVisibility(View.GONE);
                } else {
                    tvSerialNumber.setText(s);
                }
                s = item.getVendor();
                // A vendor of "Unknown", in any case, counts as absent. This is the one row set
                // back to VISIBLE, so it can reappear on a later refresh once a real vendor
                // arrives.
                if (StringUtils.isEmpty(s) || "Unknown".equalsIgnoreCase(s)) {
                    rlManufacturer.setVisibility(View.GONE);
                }else {
                    rlManufacturer.setVisibility(View.VISIBLE);
                    tvManufacturer.setText(s);
                }
                s = item.getModel();
                if (StringUtils.isEmpty(s)) {
                    rlModelNumber.setVisibility(View.GONE);
                } else {
                    tvModelNumber.setText(s);
                }
                // Firmware version fills the software version row. An empty value hides it, which
                // stacks with the hiding done in settings mode.
                s = item.getFirmwareVersion();
                if (StringUtils.isEmpty(s)) {
                    rlSoftwareVersion.setVisibility(View.GONE);
                } else {
                    tvSoftwareVersion.setText(s);
                }
            }
        }
    }
}
