/*
 * Lists device location choices from an ordered key to label map and highlights the entry whose
 * key matches the current location code. The map entries are copied once, in the map's order, into
 * a list. The list is then used by position for the count, the items and the row views. The
 * highlighted row gets a blue outline and a "selected" prefix on its content description, and
 * every other row gets a gray outline.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DeviceLocationListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the map entries in the map's insertion order. The map itself is not kept, so later
     * changes to it are not seen.
     */
    private ArrayList deviceLocationInfoArrayList;
    /**
     * The MAC address is only stored. The location code picks the highlighted row.
     */
    private String mMacAddress, mLocationCode;

    public DeviceLocationListAdapter(Context context, String macAddress, String locationCode, LinkedHashMap<String, String> deviceLocationInfoMap) {
        this.mContext = context;
        deviceLocationInfoArrayList = new ArrayList();
        deviceLocationInfoArrayList.addAll(deviceLocationInfoMap.entrySet());
        mMacAddress = macAddress;
        mLocationCode = locationCode;
    }

    @Override
    public int getCount() {
        return deviceLocationInfoArrayList.size();
    }

    @Override
    public Map.Entry<String, String> getItem(int pos) {
        // The list holds only Map.Entry objects added in the constructor, so the cast matches.
        return (Map.Entry<String, String>) deviceLocationInfoArrayList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parentViewGroup) {
        DeviceLocationViewHolderItem holderItem = null;

        // A new row is inflated only when there is no recycled view. Its menu item view is kept in
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.device_location_list_row, parentViewGroup, false);
            holderItem = new DeviceLocationViewHolderItem();

            holderItem.deviceLocation = view.findViewById(R.id.deviceLocation);
            view.setTag(holderItem);
        } else {
            holderItem = (DeviceLocationViewHolderItem) view.getTag();
        }

        Map.Entry<String, String> item = getItem(position);
        // A key matches the location code ignoring case. A null or empty code highlights no row.
        boolean isSelected = !StringUtils.isEmpty(mLocationCode) && mLocationCode.equalsIgnoreCase(item.getKey());
        if (isSelected) {
            // The background is set in both branches, so a reused row never keeps the outline of
            // an earlier one.
            view.setBackgroundResource(R.drawable.shape_rounded_corner_medium_blue_outline);
        } else {
            view.setBackgroundResource(R.drawable.shape_rounded_corner_medium_gray_outline);
        }
        // Shows the entry's label, the map value, as the row's only header.
        holderItem.deviceLocation.optionMenuSingleHeaderComponent(item.getValue());
        // Only the highlighted row gets the "selected" content description.
        if (isSelected) {
            // The localized "selected" word is read from the current activity, so App.activity
            // must be set here.
            holderItem.deviceLocation.setContentDescription(App.activity.getString(R.string.cd_selected) + ", " + item.getValue());
        } else {
            holderItem.deviceLocation.setContentDescription(item.getValue());
        }
        return view;
    }

    static class DeviceLocationViewHolderItem {
        CustomOptionsMenuItemComponent deviceLocation;
    }

}
