package com.att.shm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

/**
 * Lists gateways first, then AirTies extenders. The key order of originalDeviceList gives the row
 * order, and mKeys maps a row position to its key.
 */
public class NetworkHardwareListAdapter extends BaseAdapter {

    private Map<String, AppRefreshDevicesPojo> originalDeviceList = new LinkedHashMap<String, AppRefreshDevicesPojo>();
    private String[] mKeys;
    private OnFragmentInteractionListener mContext;
    private boolean isExtenderAvailable = false;

    /**
     * This method is a constructor for NetworkHardwareListAdapter
     * It provides the list of Network Hardwares to inflate in NetworkHardwareFragment
     *
     * @param onFragmentInteractionListener is used for navigating to respective Fragments based on the selected Network Hardware
     */
    public NetworkHardwareListAdapter(OnFragmentInteractionListener onFragmentInteractionListener) {
        mContext = onFragmentInteractionListener;
        // Read once here; a later change needs a new adapter.
        isExtenderAvailable = Utility.Companion.getInstance().checkExtenderOldDeviceAvailability();
        ArrayList<AppRefreshDevicesPojo> devices = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
        // The TreeMap sorts extenders by key before they join the gateways.
        Map<String, AppRefreshDevicesPojo> tempList = new TreeMap<>();
        for (AppRefreshDevicesPojo device : devices) {
            if (device.isRG()) {
                // Gateways are keyed by display name, so a later gateway with the same name
                // replaces the earlier entry.
                originalDeviceList.put(device.getDisplayName(), device);
            }
            // An extender is listed if it is online, or offline but not hidden. Its key is the
            // display name, plus a random int only when the plain name is already a key, so
            // TreeMap order follows the name and then the suffix text.
            if (device.isAirTiesExtender() && (device.isOnline() || !device.isHide())) {
                tempList.put(tempList.containsKey(device.getDisplayName()) ? device.getDisplayName() + new Random().nextInt() : device.getDisplayName(), device);
            }
        }

        // Added after the gateways so that, with LinkedHashMap insertion order, every gateway row
        // comes before every extender row. An extender key equal to a gateway name gets a random
        // suffix, so it does not replace that gateway's row.
        for (Map.Entry<String, AppRefreshDevicesPojo> entry : tempList.entrySet()) {
            originalDeviceList.put(originalDeviceList.containsKey(entry.getKey()) ? entry.getKey() + new Random().nextInt() : entry.getKey(), entry.getValue());
        }
        // A snapshot of keys in display order, which getItem and getView index by position. The
        // map does not change after this, so the two stay in step.
        mKeys = originalDeviceList.keySet().toArray(new String[originalDeviceList.size()]);

    }

    @Override
    public int getCount() {
        return originalDeviceList.size();
    }

    @Override
    public Object getItem(int i) {
        return originalDeviceList.get(mKeys[i]);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class WiFiViewHolderItem {
        TextView tvType;
        TextView tvDevice;

        ImageView ivDevice;
        ImageView ivSignal;

        TextView tvConnected;

        LottieAnimationView lavSpinner;
    }

    /**
     * This method inflates the Network Hardwares both Gateway and Extender data in a single view of ListView
     *
     * @param listIndex is the Parent ListView element index of Gateway / Extender
     * @param view is the view for that particular index of the listview element
     * @param viewGroup is the ListView collection of the Network Hardwares list
     * @return view is the final adapter list view with data set from the Gateway and Extender Data
     */
    @Override
    public View getView(final int listIndex, View view, ViewGroup viewGroup) {
        WiFiViewHolderItem wiFiViewHolderItem;

        if (view == null) {
            view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.hardware_list_row, viewGroup, false);
            wiFiViewHolderItem = new WiFiViewHolderItem();

            wiFiViewHolderItem.tvType = view.findViewById(R.id.tvType);
            wiFiViewHolderItem.tvDevice = view.findViewById(R.id.tvDevice);
            wiFiViewHolderItem.ivDevice = view.findViewById(R.id.ivDevice);
            wiFiViewHolderItem.ivSignal = view.findViewById(R.id.ivSignal);
            wiFiViewHolderItem.tvConnected = view.findViewById(R.id.tvConnected);
            wiFiViewHolderItem.lavSpinner = (LottieAnimationView) view.findViewById(R.id.lavSpinner);
            view.setTag(wiFiViewHolderItem);
        } else {
            wiFiViewHolderItem = (WiFiViewHolderItem) view.getTag();
        }
        wiFiViewHolderItem.tvDevice.setText(originalDeviceList.get(mKeys[listIndex]).getDisplayName());

        wiFiViewHolderItem.tvType.setText(originalDeviceList.get(mKeys[listIndex]).isRG() ? App.getAppContext().getString(R.string.gateway) : App.getAppContext().getString(R.string.extender));

        String model = originalDeviceList.get(mKeys[listIndex]).getModel();
        if (model == null) {
            model = "";
        }

        // Reset on every bind because a recycled row may still show the spinner.
        wiFiViewHolderItem.ivSignal.setVisibility(View.VISIBLE);
        wiFiViewHolderItem.lavSpinner.setVisibility(View.GONE);
        // For extenders, the spinner replaces the signal icon while the refresh task reports
        // restarting extenders. Each link in the chain is null-checked because the task or its
        // hardware may be absent.
        if (originalDeviceList.get(mKeys[listIndex]).isAirTiesExtender() && AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getRestartingExtenders()) {
            wiFiViewHolderItem.ivSignal.setVisibility(View.GONE);
            wiFiViewHolderItem.lavSpinner.setVisibility(View.VISIBLE);
        }

        String rssi = String.valueOf(originalDeviceList.get(mKeys[listIndex]).getRssi());

        wiFiViewHolderItem.ivDevice.setImageResource(Utility.Companion.getInstance().getDeviceSmallIconResourceId(originalDeviceList.get(mKeys[listIndex]).getType(), model));

        // Tells gateway from extender by the tvType text set above, so this check must stay after
        // that setText.
        if (App.getAppContext().getString(R.string.gateway).equalsIgnoreCase(wiFiViewHolderItem.tvType.getText().toString())) {
            if ("Wired".equalsIgnoreCase(originalDeviceList.get(mKeys[listIndex]).getConnectionType())) {
                wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_network_wired);
                wiFiViewHolderItem.ivSignal.setContentDescription(App.activity.getString(R.string.cd_ethernet_connection));
            } else {
                try {
                    // For a gateway, an RSSI of 0, or text that fails to parse, shows the strong
                    // icon. The catch covers the NumberFormatException from parseInt.
                    if (!StringUtils.isEmpty(rssi) && Integer.parseInt(rssi) != 0) {
                        displayWifiSignalStrengthIcon(wiFiViewHolderItem, rssi);
                    } else {
                        wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_network_wifi_good);
                        wiFiViewHolderItem.ivSignal.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_strong));
                    }
                } catch (Exception e) {
                    wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_network_wifi_good);
                    wiFiViewHolderItem.ivSignal.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_strong));
                }
            }
        } else {
            // Offline extenders show the offline badge instead of a signal icon.
            if (originalDeviceList.get(mKeys[listIndex]).isOnline()) {
                if ("Wired".equalsIgnoreCase(originalDeviceList.get(mKeys[listIndex]).getConnectionType())) {
                    wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_network_wired);
                    wiFiViewHolderItem.ivSignal.setContentDescription(App.activity.getString(R.string.cd_ethernet_connection));
                } else {
                    displayWifiSignalStrengthIcon(wiFiViewHolderItem, rssi);
                }
            } else {
                wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_badge_offline_outline);
                wiFiViewHolderItem.ivSignal.setContentDescription(App.activity.getString(R.string.label_1827));
            }
            // Overrides whatever icon was set above, for models "4920" and "4921", when
            // checkExtenderOldDeviceAvailability was true at construction.
            if (isExtenderAvailable && (model.equalsIgnoreCase("4920") || model.equalsIgnoreCase("4921"))) {
                wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_alert_circle_filled_orange);
                wiFiViewHolderItem.ivSignal.setContentDescription("");
            }
        }

        int connectedDevicesCount = originalDeviceList.get(mKeys[listIndex]).getConnectionCount();
        // A count of exactly 1, or any negative count, uses cta_3615; 0 and counts above 1 use
        // cta_3614. For example, 0 gives cta_3614, 1 gives cta_3615 and 3 gives cta_3614.
        if (connectedDevicesCount == 0 || connectedDevicesCount > 1) {
            wiFiViewHolderItem.tvConnected.setText(String.format(App.activity.getString(R.string.cta_3614), connectedDevicesCount + ""));
        } else {
            wiFiViewHolderItem.tvConnected.setText(String.format(App.activity.getString(R.string.cta_3615), connectedDevicesCount + ""));
        }

        // Listeners are set again on every bind so a recycled row acts on the device now at
        // listIndex.
        wiFiViewHolderItem.tvConnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.navigateTo(1, "FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES", originalDeviceList.get(mKeys[listIndex]).getMacId(), null);
                if (originalDeviceList.get(mKeys[listIndex]).isRG()) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationNetworkHardwareWiFiGatewayConnectedDevices", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationNetworkHardwareExtenderConnectedDevices", "", "", "");
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.navigateTo(1, "NETWORK_FRAGMENT_DEVICE", originalDeviceList.get(mKeys[listIndex]).getMacId(), null);
                if (originalDeviceList.get(mKeys[listIndex]).isRG()) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiGateway", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationWiFiExtender", "", "", "");
                }
            }
        });

        return view;
    }

    /**
     * Any computeStrength result other than "Weak" or "Fair" shows the strong icon. In
     * NetworkHardwareDevicesListAdapter, an unknown result shows the fair icon instead.
     */
    private void displayWifiSignalStrengthIcon(WiFiViewHolderItem wiFiViewHolderItem, String rssi) {
        if ("Weak".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(rssi))) {
            wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_network_wifi_weak);
            wiFiViewHolderItem.ivSignal.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_weak));
        } else if ("Fair".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(rssi))) {
            wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_network_wifi_fair);
            wiFiViewHolderItem.ivSignal.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_moderae));
        } else {
            wiFiViewHolderItem.ivSignal.setImageResource(R.drawable.vector_network_wifi_good);
            wiFiViewHolderItem.ivSignal.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_strong));
        }
    }

    /**
     * This method will identify if the hardware is gateway or extender based on MAC address and replace fragment dynamically on device list screen from push
     * @param mac is the gateway or extender MAC address
     * */
    public void goToHardware(String mac) {
        for (AppRefreshDevicesPojo appRefreshDevicesPojo : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
            // Matches by prefix, ignoring case: a mac argument that starts with a device's MAC id
            // counts as a match. Navigation uses the passed mac, not the device's id, and stops at
            // the first match. mac must not be null.
            if (mac.toLowerCase().startsWith(appRefreshDevicesPojo.getMacId().toLowerCase())) {
                changeReferralFragment();
                mContext.navigateTo(1, "NETWORK_FRAGMENT_DEVICE", mac, null);
                return;
            }
        }
        // With no match the back stack is still popped, but nothing is navigated to.
        changeReferralFragment();
    }

    /**
     * This method pops the top back stack entry of the main activity, if there is one
     */
    private void changeReferralFragment() {
        if (App.activity instanceof MainActivity) {
            FragmentManager fm = ((MainActivity) App.activity).getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            }
        }
    }
}
