/*
 * Builds a fixed, ordered list of network hardware rows from the device snapshot held in
 * AppSingleton at construction time: gateway (RG) devices first in their original order, then
 * extenders sorted by display name. Positions map to devices through mKeys, taken once from that
 * ordered map, so a new device snapshot needs a new adapter. Each row shows name, model, online
 * badge and icon, and a tap opens hardware details for the device's MAC.
 */
package com.att.shm.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class HardwareListAdapter extends BaseAdapter {

    static class WiFiViewHolderItem {
        ImageView ivDevice;
        TextView tvDevice, tvType;
        Badge lavSpinner;
    }

    /**
     * Counts the extenders that passed the online-or-not-hidden filter, including those whose name
     * needed a suffix.
     */
    private int extenderNumber;
    private String[] mKeys;
    private OnFragmentInteractionListener mContext;

    public HardwareListAdapter(OnFragmentInteractionListener context) {
        this.mContext = context;
        LinkedHashMap<String, AppRefreshDevicesPojo> mPriorityMap = new LinkedHashMap<>();
        Map<String, AppRefreshDevicesPojo> mPriorityOtherMap = new TreeMap<>();
        ArrayList<AppRefreshDevicesPojo> originalDeviceListSorted = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
        for (AppRefreshDevicesPojo appRefreshDevicesPojo : originalDeviceListSorted) {
            // RG rows are keyed by display name, so a later RG with the same name takes the
            // earlier one's place instead of adding a row.
            if (appRefreshDevicesPojo.isRG()) {
                mPriorityMap.put(appRefreshDevicesPojo.getDisplayName(), appRefreshDevicesPojo);
            }

            // An extender is listed when it is online or not marked hidden. The TreeMap keeps
            // extenders sorted by key. A name already present gets a random int appended, so two
            // extenders named "Office" give "Office" and something like "Office-123456789" instead
            // of one overwriting the other.
            if (appRefreshDevicesPojo.isAirTiesExtender() && (appRefreshDevicesPojo.isOnline() || !appRefreshDevicesPojo.isHide())) {
                this.extenderNumber++;
                mPriorityOtherMap.put(mPriorityOtherMap.containsKey(appRefreshDevicesPojo.getDisplayName()) ? appRefreshDevicesPojo.getDisplayName() + new Random().nextInt() : appRefreshDevicesPojo.getDisplayName(), appRefreshDevicesPojo);
            }
        }
        // An extender named like an RG gets a random suffix, so it does not replace the RG's row.
        for (Map.Entry<String, AppRefreshDevicesPojo> entry : mPriorityOtherMap.entrySet()) {
            mPriorityMap.put(mPriorityMap.containsKey(entry.getKey()) ? entry.getKey() + new Random().nextInt() : entry.getKey(), entry.getValue());
        }
        originalDeviceList = mPriorityMap;
        // Index i of this array is list position i: RGs first, then extenders.
        mKeys = originalDeviceList.keySet().toArray(new String[originalDeviceList.size()]);
    }

    public int getExtenderNumber() {
        return extenderNumber;
    }

    /**
     * Field initializers run before the constructor body wherever they sit in the class, so this
     * empty map is always replaced by the one built in the constructor.
     */
    private Map<String, AppRefreshDevicesPojo> originalDeviceList = new LinkedHashMap<>();

    @Override
    public int getCount() {
        return originalDeviceList.size();
    }

    @Override
    public Object getItem(int i) {
        return originalDeviceList.get(mKeys[i]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WiFiViewHolderItem holder = null;
        if (convertView == null) {
            // Rows are built in code as the custom menu component rather than inflated, and its
            // left image, headers and badge are cached in the holder for reuse.
            CustomOptionsMenuItemComponent optionsMenuItemComponent = new CustomOptionsMenuItemComponent(App.activity, true);
            convertView = optionsMenuItemComponent;
            convertView.setBackgroundResource(R.drawable.rounded_corner_foreground_white_8);
            holder = new WiFiViewHolderItem();
            CustomOptionsMenuItemComponent menuComponent = (CustomOptionsMenuItemComponent) convertView;
            holder.ivDevice = optionsMenuItemComponent.getLeftImage();
            optionsMenuItemComponent.updateMiddleHeaderTextLimit();
            holder.tvDevice = optionsMenuItemComponent.getMiddleHeader();
            holder.tvType = optionsMenuItemComponent.getMiddleSubHeader();
            holder.lavSpinner = optionsMenuItemComponent.getBadge();
            convertView.setTag(holder);
        } else {
            holder = (WiFiViewHolderItem) convertView.getTag();

        }

        holder.tvDevice.setText(originalDeviceList.get(mKeys[position]).getDisplayName());
        String model = originalDeviceList.get(mKeys[position]).getModel();
        // A missing model becomes an empty string, so the sub-header is blank and the icon lookup
        // gets a non-null model.
        if (model == null) {
            model = "";
        }
        holder.tvType.setText(model);
        holder.lavSpinner.setTvBadge(originalDeviceList.get(mKeys[position]).isOnline() ?
                App.activity.getString(R.string.message_290) : App.activity.getString(R.string.message_291));
        // The badge is masked only for extenders while the refresh task reports extenders
        // restarting. Each link in the chain is null-checked first, so a missing task or missing
        // hardware data means no mask.
        holder.lavSpinner.mask(originalDeviceList.get(mKeys[position]).isAirTiesExtender() && AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getRestartingExtenders());

        holder.ivDevice.setImageResource(
                Utility.Companion.getInstance().getHardwareIconResourceId(originalDeviceList.get(mKeys[position]).getType(), model)
        );

        // The listener is set again on every bind because a recycled row may now stand for another
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the network tab's swipe-down loading is in progress.
                if (AnimationUtility.INSTANCE.isNetworkTabSwipeDownLoadingInProgress())
                    return;
                mContext.navigateTo(1, "FRAGMENT_TAG_HARDWARE_DETAILS", originalDeviceList.get(mKeys[position]).getMacId(), null);
                if (originalDeviceList.get(mKeys[position]).isRG()) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiGateway", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiExtender", "", "", "");
                }
            }
        });

        return convertView;
    }

    /**
     * Matches case-insensitively when the given MAC starts with a device's MAC, so "AA:BB:CC:DD"
     * matches a device whose MAC is "aa:bb:cc". The first match navigates with the MAC passed in
     * and stops; no match does nothing.
     */
    public void goToHardware(String mac) {
        for (AppRefreshDevicesPojo device : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
            if (mac.toLowerCase().startsWith(device.getMacId().toLowerCase())) {
                mContext.navigateTo(1, "NETWORK_FRAGMENT_DEVICE", mac, null);
                return;
            }
        }
    }
}
