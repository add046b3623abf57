package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Adapter showing the devices included in a profile (read only or editable depending on caller).
 */
public class DevicesIncludedProfileMgmtAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Interface used to take action when the device is selected either in a new profile or editing/viewing
     * a specific profile (eg: update the device count at the callee, modifying the profile object etc)
     */
    public interface IDeviceAddedToProfileCallBack {
        /**
         * Method invoked when devices are added to newly created profile or existing profile when
         * device checkbox is clicked.
         *
         * @param deviceIdAdded MAC address of device added to profile.
         * @param isAdded       True when device added, false when device removed from profile.
         */
        void deviceAddedToProfile(String deviceIdAdded, boolean isAdded);
    }

    private ArrayList<AppRefreshDevicesPojo> appRefreshDevicesPojoArrayList;
    private OnFragmentInteractionListener onFragmentInteractionListener;
    private boolean readOnly;
    private ArrayList<String> profileDevices;
    private HashSet allDevicesInAllProfiles;
    private IDeviceAddedToProfileCallBack iDeviceAddedToProfileCallBack;
    private AppRefreshProfilesPOJO targetProfile;

    /**
     * Constructor for Adapter.
     *
     * @param onFragmentInteractionListener {@link OnFragmentInteractionListener} reference.
     * @param readOnly                      Flag set determining whether adapter contents are "read only" or not.
     * @param profileDevices                List of MAC addresses of the devices already in the profile.
     * @param iDeviceAddedToProfileCallBack Callback reference invoked interacting with list of devices (eg: device added or removed).
     * @param targetProfile                 A specific profile to which selected devices have to be added.
     */
    public DevicesIncludedProfileMgmtAdapter(OnFragmentInteractionListener onFragmentInteractionListener,
                                             boolean readOnly,
                                             ArrayList<String> profileDevices,
                                             IDeviceAddedToProfileCallBack iDeviceAddedToProfileCallBack,
                                             AppRefreshProfilesPOJO targetProfile) {
        this.onFragmentInteractionListener = onFragmentInteractionListener;
        this.readOnly = readOnly;
        this.profileDevices = profileDevices;
        this.iDeviceAddedToProfileCallBack = iDeviceAddedToProfileCallBack;
        // Every field must be set before sortDataSet() runs, because it reads readOnly and
        // profileDevices, and its comparator reads allDevicesInAllProfiles. The comparator is a
        // field initializer, so it already exists at this point.
        this.targetProfile = targetProfile;

        // Remove our devices from all "other" profiles - this is because our list of devices should
        // not mark "our" or "selected" devices as unselectable IF they are already in another profile
        allDevicesInAllProfiles = AppSingleton.getInstance().getAllDevicesFromAllProfiles();
        // If either set is null, nothing is removed. Entries are removed by their upper-cased MAC,
        // so only entries stored in that form leave the set.
        if (allDevicesInAllProfiles != null && profileDevices != null) {
            for (String macId : profileDevices) {
                allDevicesInAllProfiles.remove(macId.toUpperCase());
            }
        }

        // We sort our data set
        sortDataSet();
    }

    @Override
    public int getCount() {
        return appRefreshDevicesPojoArrayList.size();
    }

    @Override
    public AppRefreshDevicesPojo getItem(int position) {
        return appRefreshDevicesPojoArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the sorted list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DeviceStatusRow deviceStatusRow;

        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) App.getAppContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.layout_profile_mgmt_included_devices_row, parent, false);

            deviceStatusRow = new DeviceStatusRow();

            deviceStatusRow.ivDeviceIcon = convertView.findViewById(R.id.ivDeviceStatusIcon);
            deviceStatusRow.tvDeviceName = convertView.findViewById(R.id.tvDeviceStatusDeviceName);
            deviceStatusRow.tvAlreadyInUse = convertView.findViewById(R.id.tvAlreadyInUse);
            deviceStatusRow.cbDeviceSelector = convertView.findViewById(R.id.cbDeviceSelector);

            // We maintain a reference to our row at the convert view level
            convertView.setTag(deviceStatusRow);

        } else {
            deviceStatusRow = (DeviceStatusRow) convertView.getTag();
        }

        AppRefreshDevicesPojo appRefreshDevicesPojo = appRefreshDevicesPojoArrayList.get(position);

        if (readOnly) {
            deviceStatusRow.tvAlreadyInUse.setVisibility(View.GONE);
            deviceStatusRow.cbDeviceSelector.setVisibility(View.GONE);
        } else {
            // Render row checkbox
            deviceStatusRow.cbDeviceSelector.setOnCheckedChangeListener(null);

            // Listener was detached above, so these setChecked calls on a recycled row do not
            // reach onCheckedChanged and report an add or remove the user never made. Membership
            // in this profile is checked first, so it wins over being in another profile or
            // paused.
            if (profileDevices != null && profileDevices.contains(appRefreshDevicesPojo.getMacId())) {
                deviceStatusRow.cbDeviceSelector.setVisibility(View.VISIBLE);
                deviceStatusRow.cbDeviceSelector.setChecked(true);
                deviceStatusRow.tvAlreadyInUse.setVisibility(View.GONE);
            } else if (allDevicesInAllProfiles != null && allDevicesInAllProfiles.contains(appRefreshDevicesPojo.getMacId())) {
                // A device already in another profile cannot be selected here. Its checkbox is
                // hidden and the "in use" label takes its place.
                deviceStatusRow.cbDeviceSelector.setVisibility(View.GONE);
                deviceStatusRow.cbDeviceSelector.setChecked(false);
                deviceStatusRow.tvAlreadyInUse.setText(R.string.label_1800);
                deviceStatusRow.tvAlreadyInUse.setVisibility(View.VISIBLE);
            } else if (appRefreshDevicesPojo.isPausedOrSchedulePaused()) {
                // A paused or schedule-paused device that is in no profile is also unselectable,
                // with a different label.
                deviceStatusRow.cbDeviceSelector.setVisibility(View.GONE);
                deviceStatusRow.cbDeviceSelector.setChecked(false);
                deviceStatusRow.tvAlreadyInUse.setText(R.string.label_2102);
                deviceStatusRow.tvAlreadyInUse.setVisibility(View.VISIBLE);
            } else {
                deviceStatusRow.cbDeviceSelector.setVisibility(View.VISIBLE);
                deviceStatusRow.cbDeviceSelector.setChecked(false);
                deviceStatusRow.tvAlreadyInUse.setVisibility(View.GONE);
            }

            // Tag carries the MAC that onCheckedChanged hands to the callback.
            deviceStatusRow.cbDeviceSelector.setTag(appRefreshDevicesPojo.getMacId());
            // Reattached only after the checked state is final for this row.
            deviceStatusRow.cbDeviceSelector.setOnCheckedChangeListener(this);

            // Tapping anywhere on the row toggles the checkbox, which goes through
            // onCheckedChanged like a direct tap.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deviceStatusRow.cbDeviceSelector.getVisibility() == View.VISIBLE) {
                        deviceStatusRow.cbDeviceSelector.setChecked(!deviceStatusRow.cbDeviceSelector.isChecked());
                    }
                }
            });
        }

        deviceStatusRow.tvDeviceName.setText(appRefreshDevicesPojo.getDisplayName());

        String deviceModel = appRefreshDevicesPojo.getModel();

        // Null model becomes an empty string before the icon lookup.
        if (deviceModel == null) {
            deviceModel = "";
        }

        deviceStatusRow.ivDeviceIcon.setImageResource(Utility.Companion.getInstance().getDeviceSmallIconResourceId(appRefreshDevicesPojo.getType(), deviceModel));

        return convertView;
    }

    /**
     * Invoked when a device is selected or unselected from the UI.
     *
     * @param compoundButton Device compound button (checkbox and device name) reference.
     * @param isChecked      True when selected, false otherwise.
     */
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
        // The limit is checked only when adding. Unchecking is always allowed and always reported.
        // The dialog shows the configured maximum device count.
        if (isChecked && !Utility.Companion.getInstance().canAddOneMoreDeviceToProfile(targetProfile)) {
            // We exceed the allowed devices count for the profile

            Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity,
                    App.activity.getString(R.string.header_2090),
                    String.format(App.activity.getString(R.string.message_2091),
                            AppSingleton.getInstance().getProfileConfigPojo().getMaxDevicesInProfile()),
                    App.activity.getString(R.string.cta_64),
                    false);

            // User cannot add any more devices to this profile, so clear the check without notifying
            compoundButton.setOnCheckedChangeListener(null);
            // Listener is detached while reverting, so the callback never hears a removal for a
            // device that was never added.
            compoundButton.setChecked(false);
            compoundButton.setOnCheckedChangeListener(this);
        } else if (iDeviceAddedToProfileCallBack != null && compoundButton.getTag() != null) {
            // Inform our parent that device was either added or removed from profile (on per device basis).

            iDeviceAddedToProfileCallBack.deviceAddedToProfile((String) compoundButton.getTag(), isChecked);
        }
    }

    /**
     * Builds the device data set (filtering out devices that cannot be added) and sorts it.
     */
    private void sortDataSet() {
        // Read-only mode lists only this profile's devices, in profileDevices order.
        // profileDevices must be non-null here. MACs with no matching device are dropped.
        if (readOnly) {
            appRefreshDevicesPojoArrayList = new ArrayList<>();

            for (String deviceMAC : profileDevices) {
                AppRefreshDevicesPojo appRefreshDevicesPojo = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), deviceMAC);

                if (appRefreshDevicesPojo != null) {
                    appRefreshDevicesPojoArrayList.add(appRefreshDevicesPojo);
                }
            }
        } else {
            // Editable mode starts from a copy of all devices, so it.remove() only touches this
            // adapter's list.
            appRefreshDevicesPojoArrayList = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());

            for (Iterator<AppRefreshDevicesPojo> it = appRefreshDevicesPojoArrayList.iterator(); it.hasNext(); ) {
                AppRefreshDevicesPojo appRefreshDevicesPojo = it.next();

                // A blocked device stays only if it already belongs to this profile.
                if (appRefreshDevicesPojo.isRG() ||
                        appRefreshDevicesPojo.isAirTiesExtender() ||
                        (appRefreshDevicesPojo.isBlocked() && (profileDevices == null || !profileDevices.contains(appRefreshDevicesPojo.getMacId()))) ||
                        !appRefreshDevicesPojo.isCanBeBlocked()) {
                    // This kicks out any device that is:

                    // - RG;
                    // - An Airties extender;
                    // - Currently blocked and not the one in use by "this" profile;
                    // - A device that cannot be blocked;

                    it.remove();
                }
            }
        }

        // This is done so that we can sort devices depending on whether a device is "in use" by
        // another profile or is paused.
        Collections.sort(appRefreshDevicesPojoArrayList, deviceRuleComparator);
    }

    /**
     * Comparator used to sort the remaining devices data set depending on whether
     * any device in the list is already in use.
     */
    private Comparator<AppRefreshDevicesPojo> deviceRuleComparator = (deviceRule1, deviceRule2) -> {
        // Case-insensitive name order; a null display name sorts as "". Collections.sort
        // uses only the sign, so 3 and 2 act as "after" and -2 and -3 as "before". The result
        // groups rows as free devices first, then paused ones, then those in another profile, each
        // group by name. Example: paused "alpha" vs free "Zed" gives 2, so "alpha" sorts after
        // "Zed". When allDevicesInAllProfiles is null, only name order applies.
        String name1 = deviceRule1.getDisplayName() == null ? "" : deviceRule1.getDisplayName();
        String name2 = deviceRule2.getDisplayName() == null ? "" : deviceRule2.getDisplayName();
        int res = name1.toLowerCase().compareTo(name2.toLowerCase());

        if (allDevicesInAllProfiles != null &&
                (!allDevicesInAllProfiles.contains(deviceRule1.getMacId()) ||
                        !allDevicesInAllProfiles.contains(deviceRule2.getMacId())) &&
                (!deviceRule1.isPausedOrSchedulePaused() || !deviceRule2.isPausedOrSchedulePaused() || allDevicesInAllProfiles.contains(deviceRule1.getMacId()) || allDevicesInAllProfiles.contains(deviceRule2.getMacId()))) {
            // This does not happen when BOTH devices are in use OUTSIDE of our target profile "OR"
            // when they are both paused and neither is in use by another profile

            // We sort our way down the comparator result
            if (allDevicesInAllProfiles != null && allDevicesInAllProfiles.contains(deviceRule1.getMacId())) {
                // Our device from rule 1 needs "3" as sort order

                res = 3;
            } else if (allDevicesInAllProfiles != null && allDevicesInAllProfiles.contains(deviceRule2.getMacId())) {
                // Our device from rule 2 needs "-2" as sort order so that we send rule 2 device to "below" rule 1 device

                res = -2;
            } else if (deviceRule1.isPausedOrSchedulePaused()) {
                // Our device from rule 1 needs "2" as sort order

                res = 2;
            } else if (deviceRule2.isPausedOrSchedulePaused()) {
                // Our device from rule 2 needs "-3" as sort order so that we send rule 2 device to "below" rule 1 device

                res = -3;
            }
        } else {
            // Fall back to name order

            if (res > 0) {
                // Name order is reduced to its sign; equal names stay 0.
                res = 1;
            } else if (res < 0) {
                res = -1;
            }
        }

        return res;
    };

    /**
     * Holder item for device row.
     */
    static class DeviceStatusRow {
        ImageView ivDeviceIcon;
        TextView tvDeviceName, tvAlreadyInUse;
        CheckBox cbDeviceSelector;
    }
}
