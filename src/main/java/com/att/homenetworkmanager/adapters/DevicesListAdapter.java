/*
 * Feeds an Android list with one row per device, where each device is a map from attribute name to
 * NewCoBaseType whose string value is read through getDeviceAttributeValue. The constructor sorts
 * the given list by name once. getView then builds each row from the device's name, status,
 * networkAccess, interfaceType, frequencyBand and type entries, and tags the row with its device
 * map. A row tap reads that tag back in onClick and hands a copy of the map, with the name, to the
 * OnListItemInteraction listener given at construction.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class DevicesListAdapter extends BaseAdapter implements View.OnClickListener {

    private OnListItemInteraction mListener;

    /**
     * Callback for row taps; the map it receives is a fresh HashMap copy of the tapped device's
     * entries, built in onClick.
     */
    public interface OnListItemInteraction {
        void onListItemSelected(String name, HashMap<String,NewCoBaseType> devicesList);
    }

    private Context context;
    /**
     * Held by reference, not copied; getItem and getView index it in the order left by the
     * constructor's sort.
     */
    private ArrayList<Map<String,NewCoBaseType>> deviceList;

    public DevicesListAdapter(ArrayList<Map<String,NewCoBaseType>> devicesList, Context context, OnListItemInteraction mListener){
        this.deviceList         = devicesList;
        this.context            = context;
        this.mListener          = mListener;
        // Sorts the caller's list in place, so the caller sees the new order too. Names are
        // compared case-insensitively. A device with no "name" entry yields null here, and the
        // comparator sorts it as an empty name.
        Collections.sort(this.deviceList, new Comparator<Map<String, NewCoBaseType>>() {
            @Override
            public int compare(Map<String, NewCoBaseType> lhs, Map<String, NewCoBaseType> rhs) {
                    String lhsName = getDeviceAttributeValue(lhs, "name");
                    String rhsName = getDeviceAttributeValue(rhs, "name");
                    return (lhsName == null ? "" : lhsName.toLowerCase()).compareTo(rhsName == null ? "" : rhsName.toLowerCase());
            }
        });
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not used, so any color a branch
        // below leaves unset stays at the layout's value rather than one set for another device.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView                      = inflater.inflate(R.layout.devices_list_row, parent, false);
        TextView tvDeviceName             = (TextView) rowView.findViewById(R.id.tvDeviceName);
        TextView tvDeviceState            = (TextView) rowView.findViewById(R.id.tvDeviceState);
        TextView ftvDeviceType            = (TextView) rowView.findViewById(R.id.ftvDeviceType);
        TextView ftvDeviceStatus          = (TextView) rowView.findViewById(R.id.ftvDeviceStatus);

         Map<String,NewCoBaseType> device = deviceList.get(position);

        String deviceName   = getDeviceAttributeValue(device, "name");
        String status       = getDeviceAttributeValue(device, "status");

        // Only a status of exactly "0", in any case, counts as offline; a missing status falls
        // through to the connected branch below.
        if(status!=null && status.equalsIgnoreCase("0")){

            String deviceStateText = "";

            // Within the offline case, a networkAccess of "false" shows the disabled text and icon
            // instead of the not-connected ones; a missing networkAccess counts as allowed.
            if ("false".equalsIgnoreCase(getDeviceAttributeValue(device, "networkAccess"))) {
                deviceStateText = context.getString(R.string.device_settings_connection_type_wifi_disabled);
                ftvDeviceStatus.setText(context.getResources().getString(R.string.hnm_circle_disabled_alert_unicode));
                ftvDeviceStatus.setTextColor(context.getResources().getColor(R.color.state_disabled));
            } else {
                deviceStateText = context.getString(R.string.device_settings_connection_type_not_connected);
                ftvDeviceStatus.setText(context.getResources().getString(R.string.hnm_circle_offline_alert_unicode));
                ftvDeviceStatus.setTextColor(context.getResources().getColor(R.color.state_offline));
            }
            tvDeviceState.setText(deviceStateText);

        } else {

            // The state label is the connected text plus a suffix for the interface type, and an
            // unknown or missing interfaceType leaves the plain connected text. For example,
            // interfaceType "802.11" with frequencyBand "5" gives the connected text, " - ", the
            // Wi-Fi text, a space, then the band format string with "5" filled in.
            String deviceState  = context.getString(R.string.device_settings_connection_type_connected);
            String interfaceType = getDeviceAttributeValue(device, "interfaceType");

            if("802.11".equalsIgnoreCase(interfaceType)){
                deviceState = deviceState + " - " + context.getString(R.string.device_settings_connection_type_wifi);
                String frequencyBand = getDeviceAttributeValue(device, "frequencyBand");
                if(frequencyBand != null)
                    deviceState = deviceState + " " + String.format(context.getString(R.string.device_connection_band_frequency),frequencyBand);
            } else if("usb".equalsIgnoreCase(interfaceType)){
                deviceState = deviceState + " - " + context.getString(R.string.device_settings_connection_type_usb);
            } else if("homepna".equalsIgnoreCase(interfaceType)){
                deviceState = deviceState + " - " + context.getString(R.string.device_settings_connection_type_home_pna);
            } else if("homeplug".equalsIgnoreCase(interfaceType)){
                deviceState = deviceState + " - " + context.getString(R.string.device_settings_connection_type_home_plug);
            } else if("ethernet".equalsIgnoreCase(interfaceType)){
                deviceState = deviceState + " - " + context.getString(R.string.device_settings_connection_type_wired);
            } else if("HPNA".equalsIgnoreCase(interfaceType)){
                deviceState = deviceState + " - " + context.getString(R.string.device_settings_connection_type_hpna);
            }

            // Blocked access wins even for a connected device: the label built above is replaced
            // by the disabled text, and the name, state and type colors stay as inflated.
            if ("false".equalsIgnoreCase(getDeviceAttributeValue(device, "networkAccess"))) {
                deviceState = context.getString(R.string.device_settings_connection_type_wifi_disabled);
                ftvDeviceStatus.setText(context.getResources().getString(R.string.hnm_circle_disabled_alert_unicode));
                ftvDeviceStatus.setTextColor(context.getResources().getColor(R.color.state_disabled));
            } else {
                tvDeviceName.setTextColor(context.getResources().getColor(R.color.color_label_values));
                tvDeviceState.setTextColor(context.getResources().getColor(R.color.color_label_values));
                ftvDeviceType.setTextColor(context.getResources().getColor(R.color.colorBlackish));
                ftvDeviceStatus.setText(context.getResources().getString(R.string.hnm_circle_online_alert_unicode));
                ftvDeviceStatus.setTextColor(context.getResources().getColor(R.color.state_online));
            }
            tvDeviceState.setText(deviceState);
        }

        tvDeviceName.setText(deviceName);
        // getDeviceTypeFontString also sets this view's content description as a side effect.
        ftvDeviceType.setText(getDeviceTypeFontString(ftvDeviceType, getDeviceAttributeValue(device, "type")));

        // The tag carries the device map to onClick, which gets no position to look it up by.
        rowView.setTag(device);
        rowView.setOnClickListener(this);

        return rowView;
    }

    /**
     * Maps a device type, matched without regard to case, to an icon-font glyph string from
     * resources, and sets the view's content description to the upper-case type name. Null or any
     * unlisted type yields the OTHER glyph and description. For example, "Smart Device" gives the
     * smart-home glyph and the description "SMART DEVICE".
     */
    public String getDeviceTypeFontString(View view, String deviceType){

        if("DESKTOP".equalsIgnoreCase(deviceType)){
            view.setContentDescription("DESKTOP");
            return context.getResources().getString(R.string.font_workstation);
        } else if("MOBILE".equalsIgnoreCase(deviceType)){
            view.setContentDescription("MOBILE");
            return context.getResources().getString(R.string.font_phone);
        } else if("ENTERTAINMENT".equalsIgnoreCase(deviceType)){
            view.setContentDescription("ENTERTAINMENT");
            return context.getResources().getString(R.string.font_entertainment);
        } else if("CAMERA".equalsIgnoreCase(deviceType)){
            view.setContentDescription("CAMERA");
            return context.getResources().getString(R.string.font_icon_camera_device);
        } else if("PRINTER".equalsIgnoreCase(deviceType)){
            view.setContentDescription("PRINTER");
            return context.getResources().getString(R.string.font_icon_printer_device);
        } else if("SMART DEVICE".equalsIgnoreCase(deviceType)){
            view.setContentDescription("SMART DEVICE");
            return context.getResources().getString(R.string.font_icon_smart_home_device);
        } else if("WI-FI EXTENDER".equalsIgnoreCase(deviceType)){
            view.setContentDescription("WI-FI EXTENDER");
            return context.getResources().getString(R.string.font_icon_extender_device);
        } else if("TV".equalsIgnoreCase(deviceType)){
            view.setContentDescription("TV");
            return context.getResources().getString(R.string.font_icon_tv_device);
        } else if("GAME CONSOLE".equalsIgnoreCase(deviceType)){
            view.setContentDescription("GAME CONSOLE");
            return context.getResources().getString(R.string.font_icon_game_device);
        } else {
            view.setContentDescription("OTHER");
            return context.getResources().getString(R.string.font_others);
        }

    }

    /**
     * Returns the string value stored under key, or null when the key is absent or maps to null;
     * device itself must be non-null.
     */
    private String getDeviceAttributeValue(Map<String,NewCoBaseType> device, String key){
        String returnValue = null;
        NewCoBaseType baseType = device.get(key);
        if (baseType != null) {
            returnValue = baseType.getValue();
        }
        return returnValue;
    }

    @Override
    public void onClick(View v){

        // getView sets each row's tag to its device map, so this cast holds for any row built by
        // this adapter.
        Map<String,NewCoBaseType> device   = (Map<String,NewCoBaseType>) v.getTag();
        // Copying gives the listener a HashMap, as its signature requires, whatever map type the
        // list holds. The copy is shallow, so the NewCoBaseType values are shared.
        HashMap<String,NewCoBaseType> deviceDetail  = new HashMap<>(device);

        String deviceName = getDeviceAttributeValue(device, "name");

        // mListener must be non-null here, since it is called without a check.
        mListener.onListItemSelected(deviceName,deviceDetail);
    }

}
