/*
 * Backs a list of home-network devices (flow 0, keyed by MAC) or mobile lines (flow 1, keyed by
 * CTN) so the user can choose which ones belong to a profile. The constructor removes this
 * profile's own IDs from the set of IDs held by all profiles, then builds and sorts the rows from
 * AppSingleton data. getView binds each row's icon, texts, status and checkbox. onCheckedChanged
 * enforces a device limit for flow 0 and reports every other toggle to the fragment callback. In
 * read-only mode only the given profile IDs are shown, with no checkboxes.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * One adapter instance is the checked-change listener for every row's checkbox, so all toggles
 * pass through onCheckedChanged.
 */
public class DevicesIncludedProfileAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Built once by sortDataSet in the constructor; getCount, getItem, getView and isEnabled all
     * index this list.
     */
    private ArrayList<AppRefreshDevicesPojo> appRefreshDevicesPojoArrayList;
    /**
     * IDs already in the target profile, matched against either MAC or CTN. In read-only mode this
     * list decides which rows exist, and sortDataSet iterates it directly, so it must be non-null
     * there.
     */
    private ArrayList<String> profileDevices;
    /**
     * Stays null unless the fragment implements the interface; in that case toggles are not
     * reported and targetProfile stays null.
     */
    private IDeviceAddedToProfileCallBack iDeviceAddedToProfileCallBack;
    private boolean readOnly;
    private AppRefreshProfilesPOJO targetProfile;
    /**
     * After the constructor, this holds the IDs that belong to other profiles. Edit mode drops
     * rows whose MAC or CTN is in it, and isEnabled disables rows whose MAC is in it.
     */
    private HashSet allDevicesInAllProfiles;
    /**
     * padY is 16dp converted to pixels and is used as the row padding in edit mode.
     */
    private int flow, padY;

    public DevicesIncludedProfileAdapter(int flow, boolean readOnly, ArrayList<String> profileDevices, Fragment fragment) {
        this.readOnly = readOnly;
        this.profileDevices = profileDevices;

        if (fragment instanceof com.att.shm.adapters.DevicesIncludedProfileAdapter.IDeviceAddedToProfileCallBack) {
            iDeviceAddedToProfileCallBack = (com.att.shm.adapters.DevicesIncludedProfileAdapter.IDeviceAddedToProfileCallBack) fragment;
            // Read once here; later changes to the fragment's target are not seen by the limit
            // check.
            targetProfile = iDeviceAddedToProfileCallBack.getTarget();
        }
        this.flow = flow;
        padY = Utility.Companion.getInstance().getPixelFromDpY(App.activity, 16.0);
        // Flow 0 takes device IDs and any other flow takes cellular IDs. Removals below act on the
        // set object exactly as the singleton returns it.
        allDevicesInAllProfiles = flow == 0 ? AppSingleton.getInstance().getAllDevicesFromAllProfiles() : AppSingleton.getInstance().getAllCellularsFromAllProfiles();
        if (allDevicesInAllProfiles != null && profileDevices != null) {
            for (String deviceID : profileDevices) {
                // IDs are upper-cased before removal, so for example "aa:bb" removes "AA:BB" from
                // the set but not "aa:bb".
                allDevicesInAllProfiles.remove(deviceID.toUpperCase());
            }
        }
        // Must come after the trimming above, because edit-mode filtering reads
        // allDevicesInAllProfiles. The comparator field is already set here because instance field
        // initializers run before the constructor body.
        sortDataSet();
    }

    @Override
    public int getCount() {
        return appRefreshDevicesPojoArrayList.size();
    }

    @Override
    public AppRefreshDevicesPojo getItem(int i) {
        return appRefreshDevicesPojoArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View retView = view;
        DeviceStatusRow deviceStatusRow;
        if (retView == null) {
            // A new row is built only when the list offers no recycled view; its sub-views are
            // cached in a DeviceStatusRow tag.
            CustomOptionsMenuItemComponent customOptionsMenuItemComponent = new CustomOptionsMenuItemComponent(App.activity, true);
            retView = customOptionsMenuItemComponent;
            retView.setBackgroundResource(0);
            deviceStatusRow = new DeviceStatusRow();
            CustomOptionsMenuItemComponent customInfoRow = (CustomOptionsMenuItemComponent) retView;

            deviceStatusRow.ivDeviceIcon = customOptionsMenuItemComponent.getLeftImage();
            customOptionsMenuItemComponent.updateMiddleHeaderTextLimit();
            deviceStatusRow.tvDeviceName = customOptionsMenuItemComponent.getMiddleHeader();
            deviceStatusRow.tvSubHeader = customOptionsMenuItemComponent.getMiddleSubHeader();
            deviceStatusRow.tvSubHeader.setVisibility(View.GONE);
            deviceStatusRow.tvSubSubHeader = customOptionsMenuItemComponent.getMiddleSubSunHeader();
            deviceStatusRow.bBadge = customOptionsMenuItemComponent.getBadge();
            if (!readOnly) {
                // The checkbox is looked up only in edit mode, so in read-only mode
                // cbDeviceSelector stays null and every use of it sits inside a !readOnly block.
                deviceStatusRow.cbDeviceSelector = customOptionsMenuItemComponent.getCheckBox();
                deviceStatusRow.cbDeviceSelector.setBackground(App.getAppContext().getDrawable(R.drawable.selector_check_box));
                deviceStatusRow.cbDeviceSelector.setButtonDrawable(App.getAppContext().getDrawable(R.drawable.selector_check_box_multi));
            }
            retView.setTag(deviceStatusRow);
        } else {
            deviceStatusRow = (DeviceStatusRow) retView.getTag();
        }

        // Recycled rows keep the previous row's visibility, so the badge and both sub-headers are
        // hidden first and re-shown below only when this row needs them.
        deviceStatusRow.bBadge.setVisibility(View.GONE);
        deviceStatusRow.tvSubSubHeader.setVisibility(View.GONE);
        deviceStatusRow.tvSubHeader.setVisibility(View.GONE);

        AppRefreshDevicesPojo appRefreshDevicesPojo = appRefreshDevicesPojoArrayList.get(i);

        if (!readOnly) {

            // The tag carries the MAC for flow 0 or the CTN otherwise; onCheckedChanged forwards
            // it to the callback as the device id.
            deviceStatusRow.cbDeviceSelector.setTag(flow == 0 ? appRefreshDevicesPojo.getMacId() : appRefreshDevicesPojo.getCtn());
            // The listener is detached before setChecked, so binding a recycled row does not fire
            // onCheckedChanged and report a toggle the user never made. It is attached again after
            // the state is set.
            deviceStatusRow.cbDeviceSelector.setOnCheckedChangeListener(null);
            // A row is checked when either its MAC or its CTN is in the profile list.
            if (profileDevices != null && (profileDevices.contains(appRefreshDevicesPojo.getMacId()) || profileDevices.contains(appRefreshDevicesPojo.getCtn()))) {
                deviceStatusRow.cbDeviceSelector.setVisibility(View.VISIBLE);
                deviceStatusRow.cbDeviceSelector.setChecked(true);
                deviceStatusRow.tvSubHeader.setVisibility(View.GONE);
                ((CustomOptionsMenuItemComponent) retView).fakeEnabled(false);
            }
            else if (appRefreshDevicesPojo.isPausedOrSchedulePaused() || (flow == 1 && (appRefreshDevicesPojo.isBlocked() || "suspended".equalsIgnoreCase(appRefreshDevicesPojo.getStatus())))) {
                // Paused devices, and for flow 1 blocked or suspended lines, show unchecked like
                // the default branch; they differ only in passing true to fakeEnabled.
                deviceStatusRow.cbDeviceSelector.setVisibility(View.VISIBLE);
                deviceStatusRow.cbDeviceSelector.setChecked(false);
                ((CustomOptionsMenuItemComponent) retView).fakeEnabled(true);
            }
            else {
                ((CustomOptionsMenuItemComponent) retView).fakeEnabled(false);
                deviceStatusRow.tvSubHeader.setVisibility(View.GONE);
                deviceStatusRow.cbDeviceSelector.setVisibility(View.VISIBLE);
                deviceStatusRow.cbDeviceSelector.setChecked(false);
            }

            // Flow 0 tints the icon grey with SRC_IN when paused. Flow 1 draws a colour over its
            // loaded image with SRC_ATOP when paused, blocked or suspended.
            if (flow == 0) { // Device
                ((CustomOptionsMenuItemComponent) retView).getLeftImage().setColorFilter(App.getAppContext().getColor(appRefreshDevicesPojo.isPausedOrSchedulePaused() ? R.color.colorGray500 : R.color.colorTextHighEmphasis), PorterDuff.Mode.SRC_IN);
            }
            else { // Data
                ((CustomOptionsMenuItemComponent) retView).getLeftImage().setColorFilter(App.getAppContext().getColor((appRefreshDevicesPojo.isPausedOrSchedulePaused() || appRefreshDevicesPojo.isBlocked() || "suspended".equalsIgnoreCase(appRefreshDevicesPojo.getStatus())) ? R.color.colorWhitePass : R.color.colorAlwaysTransp), PorterDuff.Mode.SRC_ATOP);
            }

            deviceStatusRow.cbDeviceSelector.setOnCheckedChangeListener(this);


            // Each bind sets a new listener that captures this row's pojo. A tap toggles the
            // checkbox when it is enabled; otherwise it shows a warning toast, except for
            // suspended lines.
            retView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (deviceStatusRow.cbDeviceSelector.isEnabled())
                    deviceStatusRow.cbDeviceSelector.setChecked(!deviceStatusRow.cbDeviceSelector.isChecked());
                else if (!"suspended".equalsIgnoreCase(appRefreshDevicesPojo.getStatus()))
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow_24), App.activity.getString(R.string.header_6170), App.activity.getString(flow == 0 ? R.string.message_6181 : R.string.message_6318), null, false);

                }
            });

            ((CustomOptionsMenuItemComponent) retView).setPadding(padY, padY);
        }

        // The display name is used unless it is empty or only whitespace; for example, a display
        // name of "  " falls back to the nick name.
        deviceStatusRow.tvDeviceName.setText(StringUtils.isEmpty(appRefreshDevicesPojo.getDisplayName()) || appRefreshDevicesPojo.getDisplayName().trim().length() == 0 ? appRefreshDevicesPojo.getNickName() : appRefreshDevicesPojo.getDisplayName());
        // A null model becomes "" before it is passed to the icon lookup.
        String deviceModel = appRefreshDevicesPojo.getModel() == null ? "" : appRefreshDevicesPojo.getModel();

        // Rows without a CTN get a bundled icon chosen from type and model, plus a grey rounded
        // background.
        if (StringUtils.isEmpty(appRefreshDevicesPojo.getCtn())) {
            // A load still pending for a CTN device this row showed before must not replace the icon.
            Picasso.get().cancelRequest(deviceStatusRow.ivDeviceIcon);
            ((CustomOptionsMenuItemComponent) retView).setLeftImage(Utility.Companion.getInstance().getDeviceSmallIconResourceId(appRefreshDevicesPojo.getType(), deviceModel));
            deviceStatusRow.ivDeviceIcon.setContentDescription(Utility.Companion.getInstance().getDeviceType(appRefreshDevicesPojo.getType()));
            ((CustomOptionsMenuItemComponent) retView).setLeftImageBackground(App.activity.getResources().getDimensionPixelSize(R.dimen.margin_5XL), Utility.Companion.getInstance().getBackgroundWrapper(App.activity, R.drawable.rounded_corner_grey2_xds));
        }
        else {
            // Rows with a CTN load their picture from the image URL through Picasso on a
            // transparent background.
            ImageView imageView = ((CustomOptionsMenuItemComponent) retView).getLeftImage();
            ((CustomOptionsMenuItemComponent) retView).setLeftImageBackground(App.activity.getResources().getDimensionPixelSize(R.dimen.margin_5XL), App.getAppContext().getDrawable(R.drawable.mt_transparent));
            Picasso.get().load(appRefreshDevicesPojo.getImageURL()).into(imageView);
            String formattedCTN = Utility.Companion.getInstance().formatCTN(appRefreshDevicesPojo.getCtn());
            // With a nick name, the title is the nick name and the sub-header is the display name
            // and the formatted CTN on two lines, or the CTN alone. Without a nick name, the title
            // is the display name with the CTN below it, or the CTN alone when there is no display
            // name.
            if (!StringUtils.isEmpty(appRefreshDevicesPojo.getNickName())) {
                deviceStatusRow.tvDeviceName.setText(appRefreshDevicesPojo.getNickName());
                deviceStatusRow.tvSubHeader.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(appRefreshDevicesPojo.getDisplayName())) {
                    deviceStatusRow.tvSubHeader.setText(appRefreshDevicesPojo.getDisplayName() + "\n" + formattedCTN);
                }
                else {
                    deviceStatusRow.tvSubHeader.setText(formattedCTN);
                }
            }
            else {
                if (StringUtils.isEmpty(appRefreshDevicesPojo.getDisplayName())) {
                    deviceStatusRow.tvDeviceName.setText(formattedCTN);
                }
                else {
                    deviceStatusRow.tvSubHeader.setVisibility(View.VISIBLE);
                    deviceStatusRow.tvDeviceName.setText(appRefreshDevicesPojo.getDisplayName());
                    deviceStatusRow.tvSubHeader.setText(formattedCTN);
                }
            }

            // Only CTN rows can carry the suspended badge; it was hidden earlier for every bind.
            if ("suspended".equalsIgnoreCase(appRefreshDevicesPojo.getStatus())) {
                deviceStatusRow.bBadge.setVisibility(View.VISIBLE);
                deviceStatusRow.bBadge.setTvBadge(R.string.label_6222);
            }

        }

        // Read-only rows get a bordered card background and extra container margin in place of the
        // checkbox styling.
        if (readOnly) {
            ((CustomOptionsMenuItemComponent) retView).setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_solid_white_border_12));
            ((CustomOptionsMenuItemComponent) retView).addMarginToContainer();
        }

        // Status checks are tried in order: a blocked mobile line, then a paused device that is
        // not suspended, then a connection icon for online devices, otherwise no end image.
        if (appRefreshDevicesPojo.isBlocked() && !StringUtils.isEmpty(appRefreshDevicesPojo.getCtn())) {
            deviceStatusRow.tvSubSubHeader.setText(R.string.label_6321);
            deviceStatusRow.tvSubSubHeader.setVisibility(View.VISIBLE);
            ((CustomOptionsMenuItemComponent) retView).setHeaderEndImage(R.drawable.vector_block_outline);
        }
        else if (appRefreshDevicesPojo.isPausedOrSchedulePaused() && !"suspended".equalsIgnoreCase(appRefreshDevicesPojo.getStatus())) {
            // CTN rows already use the sub-header for the number, so their paused label goes in
            // the sub-sub-header; other rows use the sub-header.
            if (!StringUtils.isEmpty(appRefreshDevicesPojo.getCtn())) {
                deviceStatusRow.tvSubSubHeader.setText(R.string.label_5682);
                deviceStatusRow.tvSubSubHeader.setVisibility(View.VISIBLE);
            }
            else {
                deviceStatusRow.tvSubHeader.setText(R.string.label_5682);
                deviceStatusRow.tvSubHeader.setVisibility(View.VISIBLE);
            }
            ((CustomOptionsMenuItemComponent) retView).setHeaderEndImage(R.drawable.pause_circle_filled_16);
        }
        else if (!StringUtils.isEmpty(appRefreshDevicesPojo.getConnectionType()) && appRefreshDevicesPojo.isOnline()) {
            ((CustomOptionsMenuItemComponent) retView).setHeaderEndImage(getDeviceConnectionTypeDrawable(appRefreshDevicesPojo.getConnectionType(), appRefreshDevicesPojo.getRssi()));
        }
        else {
            ((CustomOptionsMenuItemComponent) retView).hideHeaderEndImage();
        }

        return retView;
    }

    /**
     * Maps the connection type and RSSI to an icon. Wired gets the wired icon. Otherwise an RSSI
     * of 0 gives the good icon, and a nonzero RSSI uses computeStrength: "Weak" or "Strong" pick
     * those icons and anything else gives the fair icon. Any exception along the way also gives
     * the good icon.
     */
    private Drawable getDeviceConnectionTypeDrawable(String connectionTypeCode, int rssi) {
        String connectionType = Utility.Companion.getInstance().getConnectionType(connectionTypeCode);
        // String.valueOf on an int is never empty and always parses, so the test below amounts to
        // rssi != 0.
        String connectionSignal = String.valueOf(rssi);
        if ("Wired".equalsIgnoreCase(connectionType)) {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_wired);
        }
        else {
            try {
                if (!StringUtils.isEmpty(connectionSignal) && Integer.parseInt(connectionSignal) != 0) {
                    if ("Weak".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(connectionSignal)))
                        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_wifi_weak);
                    else if ("Strong".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(connectionSignal)))
                        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_wifi_good);
                    else
                        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_wifi_fair);
                }
                else {
                    return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_wifi_good);
                }
            }
            catch (Exception e) {
                return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_wifi_good);
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // This is false for every row in read-only mode and when the set is null; otherwise a row
        // is disabled when its MAC is in another profile. CTN matches are not checked here.
        return !readOnly && allDevicesInAllProfiles != null && !allDevicesInAllProfiles.contains(appRefreshDevicesPojoArrayList.get(position).getMacId());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The limit applies only when a flow 0 box is checked. The toast shows the configured
        // maximum, or 20 when there is no config or maximum, and the box is then unchecked.
        if (b && flow == 0 && !Utility.Companion.getInstance().canAddOneMoreDeviceToProfile(targetProfile)) {
            if (AppSingleton.getInstance().getProfileConfigPojo() != null && AppSingleton.getInstance().getProfileConfigPojo().getMaxDevicesInProfile() != null)
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow_24), String.format(App.getAppContext().getString(R.string.message_2104), AppSingleton.getInstance().getProfileConfigPojo().getMaxDevicesInProfile()),null, null, false);
            else
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow_24), String.format(App.getAppContext().getString(R.string.message_2104), 20),null, null, false);
            // The listener is detached around the forced uncheck so it does not re-enter this
            // method and report a removal.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(false);
            compoundButton.setOnCheckedChangeListener(this);
        }
        else {
            // Checks that pass the limit, every uncheck and every flow 1 toggle reach the fragment
            // with the row's MAC or CTN and the new state.
            if (iDeviceAddedToProfileCallBack != null && compoundButton.getTag() != null) {
                iDeviceAddedToProfileCallBack.deviceAddedToProfile((String) compoundButton.getTag(), b);
            }
        }
    }

    /**
     * Implemented by the hosting fragment: it receives each toggle and supplies the profile used
     * for the limit check.
     */
    public interface IDeviceAddedToProfileCallBack {
        void deviceAddedToProfile(String id, boolean added);
        AppRefreshProfilesPOJO getTarget();
    }

    private void sortDataSet() {
        // Each profile ID is resolved to its pojo by MAC for flow 0 or by CTN for flow 1. IDs with
        // no matching device are skipped, and the list order is then replaced by the sort.
        if (readOnly) {
            appRefreshDevicesPojoArrayList = new ArrayList<>();
            for (String s : profileDevices) {
                AppRefreshDevicesPojo appRefreshDevicesPojo = null;
                if (flow == 0 && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null)
                    appRefreshDevicesPojo = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), s);
                else if (flow == 1 && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() != null)
                    appRefreshDevicesPojo = Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile(), s);
                if (appRefreshDevicesPojo != null) {
                    appRefreshDevicesPojoArrayList.add(appRefreshDevicesPojo);
                }
            }
        }
        else {
            // Edit mode starts from a new ArrayList copy of the full devices or mobile list, so
            // the removals below leave the singleton's list untouched.
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null)
                appRefreshDevicesPojoArrayList = new ArrayList<>(flow == 0 ? (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null ? AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : new ArrayList<AppRefreshDevicesPojo>()) : (AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() != null ? AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() : new ArrayList<AppRefreshDevicesPojo>()));
            else
                appRefreshDevicesPojoArrayList = new ArrayList<>();
            // The iterator's remove is used because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            for (Iterator<AppRefreshDevicesPojo> iterator = appRefreshDevicesPojoArrayList.iterator(); iterator.hasNext(); ) {
                AppRefreshDevicesPojo device = iterator.next();
                // Devices flagged by either of these two type checks are always removed.
                if (!device.isRG() && !device.isAirTiesExtender()) {
                    // A device whose MAC or CTN is already in another profile is dropped.
                    if (allDevicesInAllProfiles != null && (allDevicesInAllProfiles.contains(device.getMacId()) || allDevicesInAllProfiles.contains(device.getCtn())))
                        iterator.remove();
                    else if (StringUtils.isEmpty(device.getCtn()) && device.isBlocked() && (profileDevices == null || (!profileDevices.contains(device.getMacId()) && !profileDevices.contains(device.getCtn())))) {
                        // A blocked non-CTN device is dropped unless it is already in this
                        // profile, so an existing member still appears and can be unchecked.
                        iterator.remove();
                    }
                    else if (device.getMacId() != null && !device.isCanBeBlocked()) {
                        // A MAC device that cannot be blocked is dropped.
                        iterator.remove();
                    }
                }
                else {
                    iterator.remove();
                }
            }
        }

        // The same comparator orders both read-only and edit lists.
        Collections.sort(appRefreshDevicesPojoArrayList, deviceRuleComparator);
    }

    // Orders by data usage rank when supported, otherwise by last connection time, otherwise by name; paused devices go last.
    private Comparator<AppRefreshDevicesPojo> deviceRuleComparator = (profile1, profile2) -> {
        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("wifiUsage")) {
            // Sorts by descending rank, with 101 subtracted from a paused device's rank. For
            // example, with profile1 unpaused at rank 5 and profile2 paused at rank 3, the result
            // is (3-101)-5 = -103, so profile1 comes first.
            return (profile2.isPausedOrSchedulePaused() ? (profile2.getDataUsageRank() - 101) : profile2.getDataUsageRank()) - (profile1.isPausedOrSchedulePaused() ? (profile1.getDataUsageRank() - 101) : profile1.getDataUsageRank());
        }
        else if (lastConnectedKey(profile1) == lastConnectedKey(profile2)) {
            // Replacing a paused device's name with a long run of 'z' pushes it after ordinary
            // names in this alphabetical branch. Devices with equal timestamp keys land here,
            // where a null, non-positive or paused time counts as 0.
            String p1ProfileName = (profile1.isPausedOrSchedulePaused() ? "zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz" : StringUtils.defaultString(profile1.getDisplayName())).toLowerCase();
            String p2ProfileName = (!profile2.isPausedOrSchedulePaused() ? StringUtils.defaultString(profile2.getDisplayName()) : "zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz").toLowerCase();
            return p1ProfileName.compareTo(p2ProfileName);
        }
        else {
            // A null, non-positive or paused time counts as 0, so the newest-first order puts
            // such devices after devices with a positive time.
            Long profile1Ts = lastConnectedKey(profile1);
            Long profile2Ts = lastConnectedKey(profile2);
            // Arguments are reversed for newest first; for example, keys 2000 and 1000 put the
            // 2000 device ahead.
            return profile2Ts.compareTo(profile1Ts);
        }
    };

    /**
     * Returns the sort key: 0 for paused devices or a null time, and negatives clamp to 0. For
     * example, -5 gives 0 and 1700 stays 1700.
     */
    private static long lastConnectedKey(AppRefreshDevicesPojo device) {
        Long ts = device.getLastConnectedTime();
        return device.isPausedOrSchedulePaused() || ts == null ? 0 : Math.max(0, ts);
    }

    /**
     * View holder cached in each row's tag; cbDeviceSelector is set only in edit mode.
     */
    static class DeviceStatusRow {
        CheckBox cbDeviceSelector;
        ImageView ivDeviceIcon;
        TextView tvSubHeader, tvDeviceName, tvSubSubHeader;
        Badge bBadge;
    }
}
