/*
 * Shows, for one network hardware unit identified by a MAC address, a read-only list of the online
 * devices attached to it, excluding extenders. The constructor does all the work: it copies the
 * shared device list from AppSingleton, filters it, sorts it by name and then by signal strength,
 * and moves WiFi devices ahead of the others into finalDeviceList. getView then only reads that
 * list by position. It fills recycled rows through a view holder with a name, an icon and either a
 * blocked label or a connection-type signal icon.
 */
package com.att.shm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class NetworkHardwareDevicesListAdapter extends BaseAdapter {

    /**
     * Filled only in the constructor and not changed afterwards in this class, so the list
     * reflects the device data as it was when the adapter was created.
     */
    private ArrayList<AppRefreshDevicesPojo> finalDeviceList = new ArrayList<>();
    private OnFragmentInteractionListener onFragmentInteractionListener;
    /**
     * Read by filterOnlineConnectedDevices, which is why the constructor assigns it before calling
     * that filter; it must be non-null because it is dereferenced there.
     */
    private String mMac;

    /**
     * This method is a constructor for NetworkHardwareDevicesListAdapter
     * It provides the devices list for a particular Network Hardware sorting by Connection type and then it's signal status.
     * @param macAddress are the MAC address of that particular Network Hardware
     */
    public NetworkHardwareDevicesListAdapter(String macAddress, OnFragmentInteractionListener fragmentInteractionListener) {
        onFragmentInteractionListener = fragmentInteractionListener;
        mMac = macAddress;

        // Copies the singleton's list into a new ArrayList so the removals and sorts below change
        // only this adapter's list.
        ArrayList<AppRefreshDevicesPojo> devices = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
        devices = filterOnlineConnectedDevices(devices);
        // The name sort runs before the RSSI sort because Collections.sort is stable: devices with
        // equal RSSI keep their alphabetical order, so the name acts as a tie-breaker. Swapping
        // these two calls would leave the list ordered only by name.
        devices = sortDevicesByName(devices);
        devices = sortWifiConnectedDevices(devices);
        // Splits the RSSI-ordered list while keeping relative order: WiFi devices go straight into
        // finalDeviceList, and the rest are appended after them at the end.
        ArrayList<AppRefreshDevicesPojo> tempNonWiFiDevices = new ArrayList<>();
        for (AppRefreshDevicesPojo device : devices) {
            if ("WiFi".equalsIgnoreCase(device.getConnectionType())) {
                finalDeviceList.add(device);
            } else {
                tempNonWiFiDevices.add(device);
            }
        }

        finalDeviceList.addAll(tempNonWiFiDevices);
    }

    /**
     * This method provides the WiFi devices list sorted by it's RSSI(Received Signal Strength Indication),
     * in descending order
     *
     * @param devices are the connected devices based on sorting
     * @return devices list sorted by WiFi signal strength
     */
    private ArrayList<AppRefreshDevicesPojo> sortWifiConnectedDevices(ArrayList<AppRefreshDevicesPojo> devices) {
        Collections.sort(devices, new Comparator<AppRefreshDevicesPojo>() {
            @Override
            public int compare(AppRefreshDevicesPojo appRefreshDevicesPojo, AppRefreshDevicesPojo t1) {
                // Returns 1 when the first device is weaker, so stronger signals sort first; for
                // example, -40 comes before -70.
                if (appRefreshDevicesPojo.getRssi() < t1.getRssi()) {
                    return 1;
                } else if (appRefreshDevicesPojo.getRssi() == t1.getRssi()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return devices;
    }

    /**
     * This method removes the devices that are offline, not connected to the particular hardware MAC,
     * or are extenders themselves
     * @param devices are the all the list of devices
     * @return devices list actually connected to particular hardware MAC and online
     */
    private ArrayList<AppRefreshDevicesPojo> filterOnlineConnectedDevices(ArrayList<AppRefreshDevicesPojo> devices) {
        Iterator<AppRefreshDevicesPojo> iterator = devices.iterator();
        while(iterator.hasNext()){
            AppRefreshDevicesPojo appRefreshDevicesPojo = iterator.next();
            // Keeps a device only if it reports this MAC as its connection point
            // (case-insensitively) and is online, and it is not an extender. An offline device on
            // this MAC is removed, and so is an online extender on this MAC.
            if (!(mMac.equalsIgnoreCase(appRefreshDevicesPojo.getConnectedTo()) && appRefreshDevicesPojo.isOnline()) || appRefreshDevicesPojo.isAirTiesExtender()) {
                iterator.remove();
            }
        }
        return devices;
    }

    /**
     * This method provides the WiFi devices list sorted by it's DisplayName, in ascending order
     *
     * @param devices are the connected devices based on sorting
     * @return devices list sorted by Alphabet
     */
    private ArrayList<AppRefreshDevicesPojo> sortDevicesByName(ArrayList<AppRefreshDevicesPojo> devices) {
        Collections.sort(devices, new Comparator<AppRefreshDevicesPojo>() {
            @Override
            public int compare(AppRefreshDevicesPojo devices1, AppRefreshDevicesPojo devices2) {
                // A null display name is treated as "", which sorts ahead of every non-empty name.
                String name1 = devices1.getDisplayName() == null ? "" : devices1.getDisplayName();
                String name2 = devices2.getDisplayName() == null ? "" : devices2.getDisplayName();
                // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zeta"
                // sorts before "alpha".
                return name1.compareTo(name2);
            }
        });
        return devices;
    }

    @Override
    public int getCount() {
        return finalDeviceList.size();
    }

    @Override
    public Object getItem(int i) {
        return finalDeviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    static class DeviceViewHolderItem {
        TextView tvDeviceName;

        ImageView ivDeviceIcon;
        ImageView ivSignalStrength;

        TextView tvDeviceStatusIndicator;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself as disabled, so the ListView does not treat rows as clickable
        // or selectable.
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeviceViewHolderItem deviceViewHolderItem;
        // A recycled row already carries its holder in its tag, so views are looked up only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.network_hardware_devices_list_row, viewGroup, false);
            deviceViewHolderItem = new DeviceViewHolderItem();
            deviceViewHolderItem.tvDeviceName = view.findViewById(R.id.tvDeviceName);
            deviceViewHolderItem.ivDeviceIcon = view.findViewById(R.id.ivDeviceIcon);
            deviceViewHolderItem.ivSignalStrength = view.findViewById(R.id.ivSignalStrength);
            deviceViewHolderItem.tvDeviceStatusIndicator = view.findViewById(R.id.tvDeviceStatusIndicator);
            view.setTag(deviceViewHolderItem);
        } else {
            deviceViewHolderItem = (DeviceViewHolderItem) view.getTag();
        }

        String displayName = finalDeviceList.get(i).getDisplayName();
        if (displayName == null) {
            displayName = "";
        }
        // Names longer than 20 characters are cut. For example, a 25-character name shows its
        // first 20 characters plus "...", and the full name goes into the content description for
        // accessibility.
        if (displayName.length() > 20) {
            deviceViewHolderItem.tvDeviceName.setText(displayName.substring(0, 20) + "...");
            deviceViewHolderItem.tvDeviceName.setContentDescription(displayName);
        } else {
            deviceViewHolderItem.tvDeviceName.setText(displayName);
            // Clears any full-name description left on a recycled row by a longer name.
            deviceViewHolderItem.tvDeviceName.setContentDescription(null);
        }

        String rssi = String.valueOf(finalDeviceList.get(i).getRssi());

        String connectionTo = finalDeviceList.get(i).getConnectionType();

        String model = finalDeviceList.get(i).getModel();
        if (model == null) {
            model = "";
        }
        // A null model is passed as "", and the icon is chosen from the device type and the model.
        deviceViewHolderItem.ivDeviceIcon.setImageResource(Utility.Companion.getInstance().getDeviceSmallIconResourceId(finalDeviceList.get(i).getType(), model));
        deviceViewHolderItem.ivDeviceIcon.setContentDescription(Utility.Companion.getInstance().getDeviceType(finalDeviceList.get(i).getType()));

        // Blocked devices show the blocked text in place of a signal icon, whatever their
        // connection type.
        if (finalDeviceList.get(i).isBlocked()) {
            deviceViewHolderItem.ivSignalStrength.setVisibility(View.GONE);
            deviceViewHolderItem.tvDeviceStatusIndicator.setVisibility(View.VISIBLE);
            deviceViewHolderItem.tvDeviceStatusIndicator.setText(R.string.generic_blocked_sentence);
        } else {
            // Both visibilities are set again on every bind because a recycled row may still hold
            // a blocked row's state.
            deviceViewHolderItem.ivSignalStrength.setVisibility(View.VISIBLE);
            deviceViewHolderItem.tvDeviceStatusIndicator.setVisibility(View.GONE);

            if ("WiFi".equalsIgnoreCase(connectionTo) && rssi != null) {
                // computeStrength turns the RSSI text into a label. "Weak" and "Strong" get their
                // own icons, and any other result gets the fair icon.
                if ("Weak".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(rssi))) {
                    deviceViewHolderItem.ivSignalStrength.setImageResource(R.drawable.vector_network_wifi_weak);
                    deviceViewHolderItem.ivSignalStrength.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_weak));
                } else if ("Strong".equalsIgnoreCase(Utility.Companion.getInstance().computeStrength(rssi))) {
                    deviceViewHolderItem.ivSignalStrength.setImageResource(R.drawable.vector_network_wifi_good);
                    deviceViewHolderItem.ivSignalStrength.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_strong));
                } else {
                    deviceViewHolderItem.ivSignalStrength.setImageResource(R.drawable.vector_network_wifi_fair);
                    deviceViewHolderItem.ivSignalStrength.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_moderae));
                }
            } else if ("Wired".equalsIgnoreCase(connectionTo)) {
                deviceViewHolderItem.ivSignalStrength.setImageResource(R.drawable.vector_network_wired);
                deviceViewHolderItem.ivSignalStrength.setContentDescription(App.activity.getString(R.string.cd_ethernet_connection));
            } else {
                // A connection type that is neither WiFi nor Wired shows no signal icon.
                deviceViewHolderItem.ivSignalStrength.setVisibility(View.GONE);
            }
        }
        return view;
    }

}
