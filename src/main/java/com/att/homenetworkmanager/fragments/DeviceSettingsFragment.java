/*
 * Shows the details of one device from a map of attribute names to value objects, and lets the
 * user switch its network access on or off or open screens to rename it or change its type.
 * onCreate unpacks the map from the arguments, and onActivityCreated calls refreshUI, which fills
 * each row from the map, hides rows whose attributes are absent and attaches the click and switch
 * listeners. Moving the switch starts the inner AsyncTask, which posts the new value and, on a
 * 200, writes it back into the map or into the shared device list held by AppSingleton before
 * refreshing. onCallbackPostExecute handles the result of a type change, taking the new type from
 * the AppSingleton placeholder, applying it to the map and the shared list, and then clearing the
 * placeholder. refreshUI reads rootView, so it can only run after onCreateView, and the click
 * handlers need mListener, which onAttach sets.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.ChangeDeviceAttributeAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.BaseActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.DataWatcher;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link DeviceSettingsFragment} provides View related functionality for access to fetch settings pertaining to any device on the customers network.
 * The settings available are listed below:
 * <ul>
 * <li>Device NickName</li>
 * <li>Device Type</li>
 * <li>Device Connectivity status</li>
 * <li>Device Last Connected status</li>
 * <li>Device Manufacturer</li>
 * <li>Device IpAddress</li>
 * <li>Device MacAddress</li>
 * <li>Device RadioBand frequency</li>
 * </ul>
 *
 * in addition to providing the ability to modify the Device NickName and Device Type
 */
public class DeviceSettingsFragment extends BaseFragment implements View.OnClickListener, ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute
{
    /* Constants */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must keep using
     * the same constants.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Key under which each entry of the shared device list keeps its attribute map; the network
     * access task uses it only when this fragment is not visible.
     */
    private static final String LABEL_ATTRIBUTES = "attributes";
    /* Variables */
    private String mParam1;
    /**
     * Device attributes keyed by names such as "name", "type", "status" and "macAddress"; setValue
     * on an entry changes what the next refreshUI shows. refreshUI reads "status", and the switch
     * and the type row read "macAddress", without null checks, so the map passed in is expected to
     * hold them.
     */
    private HashMap<String, NewCoBaseType> mParam2;
    /**
     * Set once in onCreateView; every view lookup in refreshUI and the helpers goes through it.
     */
    private View rootView;
    /**
     * Host activity, set in onAttach and cleared in onDetach; it receives the title path and
     * back-arrow requests.
     */
    private OnFragmentInteractionListener mListener;
    private TextView tvWifiAccessOffDescription;
    /**
     * Tap target for the connection tooltip; it is shown only for a mobile device on a wired
     * connection, and tapping it toggles llConnectionTooltip.
     */
    private TextView ftvToolTip;
    private Switch wifiAccessSwitch;
    /**
     * Shown by the network access task before its request and hidden again in onPostExecute, but
     * only if the fragment is still visible then.
     */
    private CustomProgressBar customProgressBarDeviceWiFiAccess;
    private LinearLayout llConnectionTooltip;
    private TextView connectionValueTextView;

    private String TAG = getClass().getSimpleName();

    /**
     * Set by refreshUI only when the access row is shown and "networkAccess" is present, so
     * otherwise it keeps its earlier value (false at first). When true it wins over every other
     * connection state.
     */
    private boolean isWifiDisabled = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 A string argument stored by the fragment
     * @param param2 A HashMap of the device Information
     * @return A new instance of fragment DeviceSettingsFragment.
     */
    public static DeviceSettingsFragment newInstance(String param1, HashMap<String, NewCoBaseType> param2)
    {

        DeviceSettingsFragment fragment = new DeviceSettingsFragment();

        // The map goes in as a Serializable, so its values must be serializable whenever the
        // arguments bundle is parceled.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param savedInstanceState the saved state of the fragment, if any
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // If there are no arguments or no map, mParam2 stays null; refreshUI depends on it being
        // set, so this fragment should be built through newInstance.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            if (getArguments().getSerializable(ARG_PARAM2) != null)
            {
                // Unchecked cast; it holds because newInstance stored a HashMap of this type under
                // ARG_PARAM2.
                mParam2 = (HashMap<String, NewCoBaseType>) getArguments().getSerializable(ARG_PARAM2);
                Log.d(TAG, mParam2.keySet().toString());
            }
        }
    }

    /**
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment, such as the layout which has a <merge>
     *                           tag.
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return The inflated resource file to be displayed
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_device_settings, container, false);
        ftvToolTip = (TextView) rootView.findViewById(R.id.ftvToolTip);
        llConnectionTooltip = (LinearLayout) rootView.findViewById(R.id.llConnectionTooltip);
        return rootView;
    }

    /**
     * The first fill of the screen happens here, after the view exists and the activity is
     * attached, so refreshUI can reach the resources and the fragment manager. The tooltip
     * listener is attached once here, while refreshUI attaches the others again on each call.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {

        super.onActivityCreated(savedInstanceState);
        refreshUI();
        ftvToolTip.setOnClickListener(this);
    }

    /**
     * Rebuilds every row from mParam2. It runs on first display, after a successful type change
     * and after each network access request finishes while the fragment is visible, so each branch
     * sets its row's text from scratch.
     */
    public void refreshUI()
    {
        // Null out DeviceTypePlaceHolder (we won't need the value anymore)
        if (AppSingleton.getInstance().getTempDeviceTypePlaceHolder() != null)
        {
            // A non-null placeholder means a type change is pending or has just succeeded. Popping
            // inclusive removes the DEVICE_TYPE_FRAGMENT entry and everything above it, bringing
            // this screen back to the top. Clearing the placeholder afterwards keeps a later
            // refresh from popping again.
            getFragmentManager().popBackStack("DEVICE_TYPE_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            AppSingleton.getInstance().setTempDeviceTypePlaceHolder(null);
        }
        // Set only for the "MOBILE" type; together with an ethernet connection it decides whether
        // the tooltip trigger is shown.
        boolean connectedMobileDevice = false;

        //Set name of the device
        if (mParam2.get("name") != null)
        {
            ((TextView) rootView.findViewById(R.id.deviceNameTextView)).setText(mParam2.get("name").getValue());
        }
        //Set type of Device
        if (mParam2.get("type") != null)
        {
            ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(mParam2.get("type").getValue());
            // Matches the raw type exactly and case-sensitively. A value such as "Tablet" matches
            // no case, so the text keeps the raw value set just above and the icon is left as it
            // was.
            switch (mParam2.get("type").getValue())
            {
                case "MOBILE":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_mobile));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_phone));
                    connectedMobileDevice = true;
                    break;
                case "DESKTOP":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_desktop));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_workstation));
                    break;
                case "ENTERTAINMENT":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_entertainment));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_entertainment));
                    break;
                case "TV":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_tv));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_icon_tv_device));
                    break;
                case "PRINTER":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_printer));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_icon_printer_device));
                    break;
                case "GAME CONSOLE":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_game_console));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_icon_game_device));
                    break;
                case "CAMERA":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_camera));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_icon_camera_device));
                    break;
                case "SMART DEVICE":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_smart_home_device));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_icon_smart_home_device));
                    break;
                case "WI-FI EXTENDER":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_wifi_extender));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_icon_extender_device));
                    break;
                case "OTHER":
                    ((TextView) rootView.findViewById(R.id.deviceTypeTextView)).setText(getResources().getString(R.string.device_type_other));
                    ((TextView) rootView.findViewById(R.id.deviceTypeIcon)).setText(getResources().getString(R.string.font_others));
                    break;
            }
        }

        // These are registered again on each refresh; the listener is this fragment each time, so
        // repeated calls only replace it with itself.
        rootView.findViewById(R.id.deviceTypeRelativeLayout).setOnClickListener(this);
        rootView.findViewById(R.id.deviceNameRelativeLayout).setOnClickListener(this);

        // WiFi Access On/Off
        tvWifiAccessOffDescription = (TextView) rootView.findViewById(R.id.tvWifiAccessOffDescription);
        wifiAccessSwitch = (Switch) rootView.findViewById(R.id.wifiAccessSwitch);
        // When canbeBlocked is "false" in any case, the whole access row is hidden whatever
        // networkAccess says. A missing networkAccess hides it too, in the final else branch.
        if (mParam2.get("canbeBlocked") != null && mParam2.get("canbeBlocked").getValue().equalsIgnoreCase("false"))
        {
            rootView.findViewById(R.id.deviceSettingWifiAccessRadio).setVisibility(View.GONE);
        }
        else if (mParam2.get("networkAccess") != null)
        {
            // Any value other than "true", ignoring case, counts as blocked; for example "no"
            // shows the disabled text and unchecks the switch.
            if (mParam2.get("networkAccess").getValue().equalsIgnoreCase("true"))
            {
                //Network Access is allowed
                ((TextView) rootView.findViewById(R.id.wifiAccessValueTextView)).setText(getResources().getString(R.string.generic_enabled_sentence));
                tvWifiAccessOffDescription.setVisibility(View.GONE);
                wifiAccessSwitch.setChecked(true);
                isWifiDisabled = false;

            }
            else
            {
                ((TextView) rootView.findViewById(R.id.wifiAccessValueTextView)).setText(getResources().getString(R.string.generic_disabled_sentence));
                tvWifiAccessOffDescription.setVisibility(View.VISIBLE);
                wifiAccessSwitch.setChecked(false);
                isWifiDisabled = true;
            }

            // On the first run the switch's state is applied before this listener is attached, so
            // filling in the screen does not send a request. Each toggle updates the text at once,
            // sends an audit tag whatever the later outcome, and then starts the request; the
            // stored value changes only once the task gets a 200.
            wifiAccessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (isChecked)
                    {
                        tvWifiAccessOffDescription.setVisibility(View.GONE);
                        ((TextView) rootView.findViewById(R.id.wifiAccessValueTextView)).setText(getResources().getString(R.string.generic_enabled_sentence));
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NETWORK_ACCESS_TOGGLE, AuditTagsAsyncTask.TAG_SOURCE_DEVICE_SETTINGS, AuditTagsAsyncTask.TAG_VALUE_ENABLE, "");
                        // The arguments are positional: doInBackground reads the MAC address from
                        // params[0] and the new access value, "true" or "false", from params[1].
                        new DeviceSettingsNetworkAccessAsyncTask().execute(mParam2.get("macAddress").getValue(), "true");
                    }
                    else
                    {
                        tvWifiAccessOffDescription.setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.wifiAccessValueTextView)).setText(getResources().getString(R.string.generic_disabled_sentence));
                        // Turning access off shows the disabled connection state right away.
                        // Turning it on leaves that state until the refresh that runs after the
                        // task finishes.
                        showConnectionWIfiDisabled();
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NETWORK_ACCESS_TOGGLE, AuditTagsAsyncTask.TAG_SOURCE_DEVICE_SETTINGS, AuditTagsAsyncTask.TAG_VALUE_DISABLE, "");
                        new DeviceSettingsNetworkAccessAsyncTask().execute(mParam2.get("macAddress").getValue(), "false");
                    }

                }
            });

        }
        else
        {
            rootView.findViewById(R.id.deviceSettingWifiAccessRadio).setVisibility(View.GONE);
        }
        // The progress bar is looked up here, after the listener is set up, but it is first used
        // in the task's onPreExecute, which runs only after a toggle, so it is assigned by then.
        customProgressBarDeviceWiFiAccess = (CustomProgressBar) rootView.findViewById(R.id.customProgressBarDeviceWiFiAccess);
        // Connection
        boolean isWiredConnection = false;
        connectionValueTextView = (TextView) rootView.findViewById(R.id.connectionValueTextView);
        // Order of precedence: blocked access, then status "0" (offline), then the interface type.
        // If none applies because interfaceType is missing, no branch writes the connection row.
        if (isWifiDisabled)
        {
            showConnectionWIfiDisabled();
        }
        else if (mParam2.get("status").getValue().equalsIgnoreCase("0"))
        {
            showNotConnected();
        }
        else if (mParam2.get("interfaceType") != null)
        {
            // Lower-casing lets "Ethernet" and "ETHERNET" both match "ethernet"; "802.11" is the
            // wireless case and carries no letters.
            switch (mParam2.get("interfaceType").getValue().toLowerCase())
            {
                case "802.11":
                    // Wireless Connection
                    if (mParam2.get("connectedToSsid") != null)
                    {
                        // The SSID is appended after a dash when known, for example "Wi-Fi -
                        // HomeNet", where the first part comes from the string resource.
                        connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_wifi) + " - " + mParam2.get("connectedToSsid").getValue());
                        ((TextView) rootView.findViewById(R.id.connectionTypeImage)).setText(getResources().getString(R.string.font_hnm_wifi_solid));
                    }
                    else
                    {
                        connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_wifi));
                        ((TextView) rootView.findViewById(R.id.connectionTypeImage)).setText(getResources().getString(R.string.font_hnm_wifi_solid));
                    }
                    if (mParam2.get("status").getValue().equalsIgnoreCase("0"))
                    {
                        connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_not_connected));
                        ((TextView) rootView.findViewById(R.id.connectionTypeImage)).setText(getResources().getString(R.string.hnm_circle_offline_alert_unicode));
                    }
                    else
                    {
                        // This matters when the access row was hidden because canbeBlocked is
                        // "false": isWifiDisabled is then not set from networkAccess, so a
                        // connected wireless device whose networkAccess is "false" gets the
                        // disabled state here.
                        if (mParam2.get("networkAccess") != null && mParam2.get("networkAccess").getValue().equalsIgnoreCase("false")
                                && mParam2.get("status").getValue().equalsIgnoreCase("1"))
                            showConnectionWIfiDisabled();
                    }

                    break;
                case "hpna":
                    connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_hpna));
                    // Interface types with no icon glyph hide the icon view instead of leaving an
                    // old glyph in it.
                    rootView.findViewById(R.id.connectionTypeImage).setVisibility(View.GONE);
                    break;
                case "usb":
                    connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_usb));
                    rootView.findViewById(R.id.connectionTypeImage).setVisibility(View.GONE);
                    break;
                case "homepna":
                    connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_home_pna));
                    rootView.findViewById(R.id.connectionTypeImage).setVisibility(View.GONE);
                    break;
                case "ethernet":
                    //Wired Connection
                    isWiredConnection = true;
                    connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_wired));
                    ((TextView) rootView.findViewById(R.id.connectionTypeImage)).setText(getResources().getString(R.string.font_hnm_ethernet_solid));
                    break;
                case "homeplug":
                    connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_home_plug));
                    rootView.findViewById(R.id.connectionTypeImage).setVisibility(View.GONE);
                    break;
                // Any unlisted interface type falls here; for example "moca" shows the "other"
                // text with no icon.
                default:
                    connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_other));
                    rootView.findViewById(R.id.connectionTypeImage).setVisibility(View.GONE);

            }
        }

        // Last Active
        if (mParam2.get("lastActive") != null)
        {
            // lastActive is parsed as an epoch number and turned into relative text. If parsing or
            // converting throws, for example on "yesterday", the raw string is shown instead.
            try
            {
                Long epochLastActive = Long.parseLong(mParam2.get("lastActive").getValue());
                ((TextView) rootView.findViewById(R.id.lastConnectedTextView)).setText(Utility.getInstance().convertEpochToRelativeDate(epochLastActive));
            }
            catch (Exception e)
            {
                ((TextView) rootView.findViewById(R.id.lastConnectedTextView)).setText(mParam2.get("lastActive").getValue());
            }
        }
        else
        {
            // Rows for absent attributes are hidden rather than left empty; the manufacturer row
            // is the exception and shows the "unknown" text.
            rootView.findViewById(R.id.deviceSettingLastActive).setVisibility(View.GONE);
        }

        // Manufacturer
        if (mParam2.get("vendor") != null)
        {
            ((TextView) rootView.findViewById(R.id.manufacturerTextView)).setText(mParam2.get("vendor").getValue());
        }
        else
        {
            ((TextView) rootView.findViewById(R.id.manufacturerTextView)).setText(getResources().getString(R.string.device_settings_manufacturer_unknown));
        }

        // Ip Address
        if (mParam2.get("ipAddress") != null)
        {
            ((TextView) rootView.findViewById(R.id.ipAddressValueTextView)).setText(mParam2.get("ipAddress").getValue());
        }
        else
        {
            rootView.findViewById(R.id.deviceSettingIPAddress).setVisibility(View.GONE);
        }

        // Mac Address
        if (mParam2.get("macAddress") != null)
        {
            ((TextView) rootView.findViewById(R.id.macAddressValueTextView)).setText(mParam2.get("macAddress").getValue());
        }
        else
        {
            rootView.findViewById(R.id.deviceSettingMACAddress).setVisibility(View.GONE);
        }

        // Radio Band
        if (mParam2.get("status").getValue().equalsIgnoreCase("1") && mParam2.get("frequencyBand") != null)
        {
            ((TextView) rootView.findViewById(R.id.radioBandTextView)).setText(String.format(getContext().getString(R.string.device_settings_radio_band_value), mParam2.get("frequencyBand").getValue()));
        }
        else
        {
            // The band row is shown only when status is exactly "1" (connected) and frequencyBand
            // is present; the band value is the single argument to the format string resource.
            rootView.findViewById(R.id.deviceSettingRadioBand).setVisibility(View.GONE);
        }

        //set visibility to gone connection tooltip
        llConnectionTooltip.setVisibility(View.GONE);

        // The tooltip panel is collapsed on every refresh, so an open tooltip closes. The trigger
        // uses INVISIBLE rather than GONE, so it keeps its space in the layout when hidden.
        if (connectedMobileDevice && isWiredConnection)
            ftvToolTip.setVisibility(View.VISIBLE);
        else
            ftvToolTip.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the text, glyph and color together so the disabled state fully replaces any earlier
     * connection state. It is called from refreshUI and straight from the switch listener when
     * access is turned off.
     */
    private void showConnectionWIfiDisabled()
    {
        connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_wifi_disabled));
        ((TextView) rootView.findViewById(R.id.connectionTypeImage)).setText(getResources().getString(R.string.hnm_circle_disabled_alert_unicode));
        ((TextView) rootView.findViewById(R.id.connectionTypeImage)).setTextColor(getResources().getColor(R.color.state_disabled));
    }

    /**
     * Same pattern as the disabled state but with the offline glyph and color; refreshUI calls it
     * when status is "0".
     */
    private void showNotConnected()
    {
        connectionValueTextView.setText(getResources().getString(R.string.device_settings_connection_type_not_connected));
        ((TextView) rootView.findViewById(R.id.connectionTypeImage)).setText(getResources().getString(R.string.hnm_circle_offline_alert_unicode));
        ((TextView) rootView.findViewById(R.id.connectionTypeImage)).setTextColor(getResources().getColor(R.color.state_offline));
    }

    /**
     * Sends the device name as the path with a back arrow so the host can update its header, using
     * an empty path when there is no name, and then re-applies the name from mParam2 to the name
     * row.
     */
    @Override
    public boolean onBackStackResume()
    {
        //notify the listener with the device name and the back arrow
        mListener.onFragmentInteraction(new Uri.Builder().path(mParam2.get("name") != null ? mParam2.get("name").getValue() : "").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        if (mParam2.get("name") != null)
            ((TextView) rootView.findViewById(R.id.deviceNameTextView)).setText(mParam2.get("name").getValue());
        return true;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement the listener; otherwise the fragment fails as soon as it is
        // attached rather than later on the first interaction.
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropped so the detached fragment no longer holds a reference to the activity.
        mListener = null;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.deviceTypeRelativeLayout:
                //open DeviceChangeTypeFragment fragment
                String DeviceMacAddress = mParam2.get("macAddress").getValue();
                // The MAC address is stored in the singleton before the type screen opens; this
                // branch also reads "type" without a null check, so the map is expected to hold
                // it.
                AppSingleton.getInstance().setDeviceMacAddress(DeviceMacAddress);
                DeviceChangeTypeFragment deviceChangeTypeFragment = DeviceChangeTypeFragment.newInstance(mParam2.get("macAddress").getValue(), mParam2.get("type").getValue());

                // The path, the fragment tag and the back stack name all use
                // "DEVICE_TYPE_FRAGMENT"; refreshUI pops the back stack by that name, so the
                // strings must stay the same.
                mListener.onFragmentInteraction(new Uri.Builder().path("DEVICE_TYPE_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                if (deviceChangeTypeFragment != null)
                {
                    /**Hide this view and its descendants from accessibility ---> setImportantForAccessibility(4)*/
                    getView().setImportantForAccessibility(4);
                    //switch Fragment
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // add, not replace, keeps this fragment and its view in the container
                    // underneath the new screen, which is why its view is hidden from
                    // accessibility just above.
                    ft.add(R.id.containerLeftFrameLayout, deviceChangeTypeFragment, "DEVICE_TYPE_FRAGMENT");

                    ft.addToBackStack("DEVICE_TYPE_FRAGMENT");
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.commit();
                }
                break;
            case R.id.deviceNameRelativeLayout:
                //open DeviceChangeNameFragment fragment
                DeviceChangeNameFragment deviceChangeNameFragment = DeviceChangeNameFragment.newInstance(mParam2.get("macAddress").getValue(), mParam2.get("name") != null ? mParam2.get("name").getValue() : "");
                // A missing name is passed to the rename screen as an empty string; the MAC
                // address is required.
                mListener.onFragmentInteraction(new Uri.Builder().path("DEVICE_NAME_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                if (deviceChangeNameFragment != null)
                {
                    /**Hide this view and its descendants from accessibility ---> setImportantForAccessibility(4)*/
                    getView().setImportantForAccessibility(4);
                    //switch Fragment
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, deviceChangeNameFragment, "DEVICE_NAME_FRAGMENT");
                    ft.addToBackStack("DEVICE_NAME_FRAGMENT");
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.commit();
                }
                break;
            case R.id.ftvToolTip:
                // Switches the panel between VISIBLE and GONE only; a panel in any other state is
                // made visible.
                if (llConnectionTooltip.getVisibility() == View.VISIBLE)
                    llConnectionTooltip.setVisibility(View.GONE);
                else
                    llConnectionTooltip.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * This method is for callback that is triggered after Executing the Asynctask to change the type of a device
     */
    @Override
    public void onCallbackPostExecute(Integer responseCode)
    {
        // Results that arrive while the fragment is hidden or removed are ignored, including the
        // placeholder reset. The placeholder then stays set, and the next refreshUI pops the type
        // screen and clears it.
        if (isVisible())
        {
            rootView.findViewById(R.id.customProgressBarDeviceType).setVisibility(View.GONE);
            // Only 200 applies the change: the new type goes into the local map and, through
            // updateDeviceListData, into the shared device list for this MAC address under "type".
            // Any other code shows the generic message with the code appended, for example the
            // message followed by "404".
            if (responseCode == 200)
            {
                /**sync local deviceList*/
                if (AppSingleton.getInstance().getTempDeviceTypePlaceHolder() != null)
                {
                    //Set local variable
                    mParam2.get("type").setValue(AppSingleton.getInstance().getTempDeviceTypePlaceHolder());
                    //Sync new type to global Singleton
                    AppSingleton.getInstance().setDevicesInfo(AppSingleton.getInstance().getDevicesInfo().updateDeviceListData(AppSingleton.getInstance().getDevicesInfo().getDeviceList(),
                            mParam2.get("macAddress").getValue(),
                            "type",
                            AppSingleton.getInstance().getTempDeviceTypePlaceHolder()));
                }
                //Refresh UI
                refreshUI();
            }
            else
            {
                //Display the generic error
                Snackbar.make(getActivity().findViewById(android.R.id.content),
                        getResources().getString(R.string.generic_network_500_error) + responseCode, Snackbar.LENGTH_SHORT).show();
            }
            // Cleared whatever the result, so a failed change cannot be applied by a later
            // refresh; on success refreshUI has already cleared it.
            AppSingleton.getInstance().setTempDeviceTypePlaceHolder(null);
        }
    }


    /******************************************AsyncTasks******************************************************/

    /**
     * AsyncTask for Network Access - Enable/Disable Network Access to the Device on the NewCo Network
     */
    private class DeviceSettingsNetworkAccessAsyncTask extends AsyncTask<String, Integer, Integer>
    {
        /**
         * The activity is captured in onPreExecute so onPostExecute can still reach it to check
         * the left container when the fragment is no longer visible.
         */
        BaseActivity main;
        /**
         * newNetworkAccess and macAddress are written in doInBackground and read in onPostExecute;
         * AsyncTask makes those writes visible to onPostExecute.
         */
        String newNetworkAccess = "false";
        String macAddress = "";

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            main = ((BaseActivity) getActivity());
            // Shown on the UI thread before the background request starts.
            customProgressBarDeviceWiFiAccess.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... params)
        {
            // params comes from the execute() call: params[0] is the macAddress, params[1] is the new network access value.
            int responseCode;
            macAddress = params[0];
            newNetworkAccess = params[1];
            try
            {
                // Returns the service's response code. Any exception becomes null, which
                // onPostExecute treats, like -1, as no result, so nothing stored changes.
                responseCode = AppSingleton.getInstance().getNetworkService().postDeviceSettingsNetworkAccess(params[0], params[1]);
                Log.d(TAG, "NetworkAccessAsyncTask - response " + responseCode);
                return responseCode;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return null;
            }
            catch (NewCoBadResponseException e)
            {
                e.printStackTrace();
                return null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode)
        {
            super.onPostExecute(responseCode);
            if (responseCode != null && responseCode != -1)
            {

                // Only 200 updates the stored value. A 500 shows the generic error while this
                // screen is still added, and any other code only refreshes the view.
                if (responseCode == 200)
                {
                    // When visible, only the local map is updated, and the refresh at the end
                    // reads it. When not visible, the matching entry in the shared device list is
                    // updated instead, through its attributes map.
                    if (isVisible())
                    {//we will update our locally stored list

                        mParam2.get("networkAccess").setValue(newNetworkAccess);
                    }
                    else
                    {//did not update ui, need to force an update
                        // The casts follow the list's layout: entries keyed by MAC address, each a
                        // map whose "attributes" value maps attribute names to value objects. A
                        // missing networkAccess attribute is skipped by the null check below.
                        NewCoBaseType tempBaseType = ((NewCoBaseType) (((Map<String, NewCoBaseType>) (((Map<String, Object>) AppSingleton.getInstance().getDevicesInfo().
                                getDeviceList().get(macAddress)).get(LABEL_ATTRIBUTES))).get("networkAccess")));
                        if (tempBaseType != null)
                        {
                            tempBaseType.setValue(newNetworkAccess);

                        }
                        //now check whether we have an error state in the UI, and needs to be refreshed
                        if (main != null)
                        {//if we have access to the Activity
                            // If the left container shows an UnableToLoadBaseFragment, it is told
                            // that data is available so it sets itself up again with the updated
                            // list.
                            if (main.getSupportFragmentManager().findFragmentById(R.id.containerLeftFrameLayout) instanceof UnableToLoadBaseFragment)
                            {//if we are in the error state, we will need to update UI, since data is no longer stale
                                UnableToLoadBaseFragment fragment = (UnableToLoadBaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.containerLeftFrameLayout);
                                fragment.dataStateChangeAndInit(DataWatcher.DataStatus.DATA_AVAILABLE);

                            }
                        }

                    }
                }
                else if (responseCode == 500 && isAdded())
                {
                    //display the generic error
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            getResources().getString(R.string.generic_network_500_error), Snackbar.LENGTH_SHORT).show();
                }
            }
            //Resets the UI if it is visible and hides the spinner
            if (isVisible())
            {
                // Hiding the spinner and refreshing are skipped when the fragment is not visible,
                // because refreshUI works on this fragment's views and resources.
                customProgressBarDeviceWiFiAccess.setVisibility(View.GONE);
                refreshUI();
            }
        }
    }
}
