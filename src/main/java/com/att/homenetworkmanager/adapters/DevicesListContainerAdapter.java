/*
 * Shows devices in grouped cards: each key of the given map is one group, and that key's list of
 * device maps fills a nested non-scrolling list. The constructor fixes the card order once by
 * sorting the keys. onBindViewHolder then sets the group header from the key and attaches a new
 * DevicesListAdapter for that group, passing on the row-tap listener. Header text exists for
 * device-type, interface-type and "Not Connected" keys; any other key, "allDevicesByName"
 * included, shows none.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

public class DevicesListContainerAdapter extends RecyclerView.Adapter<DevicesListContainerAdapter.MyViewHolder> {

    private Context context;
    /**
     * Group key to that group's devices; each list is handed by reference to DevicesListAdapter,
     * which sorts it in place.
     */
    private Map<String, ArrayList<Map<String,NewCoBaseType>>> deviceList;
    /**
     * Sorted copy of the map's keys taken in the constructor; card position n shows the group
     * mKeys[n].
     */
    private String[] mKeys;
    private DevicesListAdapter.OnListItemInteraction mListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDeviceGroup;
        public NonScrollListView list_view_devices;

        public MyViewHolder(View view) {
            super(view);
            tvDeviceGroup   = (TextView) view.findViewById(R.id.tvDeviceGroup);
            list_view_devices  = (NonScrollListView) view.findViewById(R.id.list_view_devices);
        }
    }

    public DevicesListContainerAdapter(Map<String, ArrayList<Map<String,NewCoBaseType>>> devicesListMap, Context context, DevicesListAdapter.OnListItemInteraction mListener) {
        this.deviceList = devicesListMap;
        mKeys = deviceList.keySet().toArray(new String[deviceList.size()]);
        Arrays.sort(mKeys, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                // Keys are ordered by where their first letter, upper-cased, first appears in this
                // string, so every key must be at least one character long. For example, MOBILE (M
                // at 0) comes before DESKTOP (D at 1) and OTHER (O at 9). "ethernet" takes E at 2,
                // "allDevicesByName" A at 11 and "Not Connected" N at 19, while "802.11" gets -1
                // because '8' is absent, which puts it ahead of all lettered keys. Keys sharing a
                // first letter, such as "homepna" and "homeplug", compare equal and keep their
                // key-set order, since Arrays.sort on objects is stable.
                String groupAlphabeticalOrder = "MDETPGCSWODABFHIJKLNPQRSTUVWXYZ";
                return  groupAlphabeticalOrder.indexOf(s.substring(0, 1).toUpperCase()) - groupAlphabeticalOrder.indexOf(t1.substring(0, 1).toUpperCase());
            }
        });
        this.context            = context;
        this.mListener          = mListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated without attaching it to the parent; RecyclerView adds it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_list_cardview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A fresh row adapter is made on every bind, which re-sorts this group's list by name each
        // time.
        DevicesListAdapter adapter = new DevicesListAdapter(deviceList.get(mKeys[position]), context, mListener);

        int deviceGroupTitle = -1;

        // When the only group is "allDevicesByName", matched in any case, the header is hidden
        // without consulting the switch.
        if (getItemCount() < 2 && mKeys[position].equalsIgnoreCase("allDevicesByName")) {
            holder.tvDeviceGroup.setVisibility(View.GONE);
        } else {

            // Visibility is set back to visible because a recycled holder may still be hidden from
            // an earlier bind.
            holder.tvDeviceGroup.setVisibility(View.VISIBLE);

            // Matching here is case-sensitive, unlike the row adapter. An unmatched key leaves -1,
            // and its header is hidden.
            switch (mKeys[position]) {

                case "MOBILE":
                    deviceGroupTitle = 0;
                    break;
                case "DESKTOP":
                    deviceGroupTitle = 1;
                    break;
                case "ENTERTAINMENT":
                    deviceGroupTitle = 2;
                    break;
                case "TV":
                    deviceGroupTitle = 3;
                    break;
                case "PRINTER":
                    deviceGroupTitle = 4;
                    break;
                case "GAME CONSOLE":
                    deviceGroupTitle = 5;
                    break;
                case "CAMERA":
                    deviceGroupTitle = 6;
                    break;
                case "SMART DEVICE":
                    deviceGroupTitle = 7;
                    break;
                case "WI-FI EXTENDER":
                    deviceGroupTitle = 8;
                    break;
                case "OTHER":
                    deviceGroupTitle = 9;
                    break;
                case "802.11":
                    deviceGroupTitle = 10;
                    break;
                case "usb":
                    deviceGroupTitle = 11;
                    break;
                case "homepna":
                    deviceGroupTitle = 12;
                    break;
                case "homeplug":
                    deviceGroupTitle = 13;
                    break;
                case "ethernet":
                    deviceGroupTitle = 14;
                    break;
                case "Not Connected":
                    deviceGroupTitle = 15;
                    break;
            }

            // Each code picks the localized header text. Device-type groups use the device_type
            // strings, and interface groups reuse the connection-type strings that the row adapter
            // also uses.
            switch (deviceGroupTitle) {
                case 0:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_mobile));
                    break;
                case 1:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_desktop));
                    break;
                case 2:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_entertainment));
                    break;
                case 3:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_tv));
                    break;
                case 4:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_printer));
                    break;
                case 5:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_game_console));
                    break;
                case 6:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_camera));
                    break;
                case 7:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_smart_home_device));
                    break;
                case 8:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_wifi_extender));
                    break;
                case 9:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_type_other));
                    break;
                case 10:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_settings_connection_type_wifi));
                    break;
                case 11:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_settings_connection_type_usb));
                    break;
                case 12:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_settings_connection_type_home_pna));
                    break;
                case 13:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_settings_connection_type_home_plug));
                    break;
                case 14:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_settings_connection_type_wired));
                    break;
                case 15:
                    holder.tvDeviceGroup.setText(context.getResources().getString(R.string.device_settings_connection_type_not_connected));
                    break;
                default:
                    holder.tvDeviceGroup.setVisibility(View.GONE);
                    break;
            }
        }
        // This is set after the if/else, so a card gets its rows even when its header is hidden.
        holder.list_view_devices.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }
}
