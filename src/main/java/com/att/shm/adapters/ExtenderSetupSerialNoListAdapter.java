/*
 * Shows each extender serial number from the given list as one row, reusing row views through a
 * small holder kept in each view's tag. The list is held by reference, so getCount and getItem
 * read its current contents on every call.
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

public class ExtenderSetupSerialNoListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> extenderSrnoList;

    public ExtenderSetupSerialNoListAdapter(ArrayList<String> equipmentSrnoList, Context context) {
        this.mContext = context;
        this.extenderSrnoList = equipmentSrnoList;
    }

    @Override
    public int getCount() {
        return extenderSrnoList.size();
    }

    @Override
    public String getItem(int i) {
        return extenderSrnoList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExtenderSetupSerialNoListAdapter.DeviceLocationViewHolderItem holder = null;
        // A row is inflated only when the list view offers no recycled view; otherwise the holder
        // saved in the tag supplies the text component without another findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.activity).inflate(R.layout.fragment_extender_setup_serial_no_list_item, parent, false);
            holder = new ExtenderSetupSerialNoListAdapter.DeviceLocationViewHolderItem();
            holder.tvSrno = convertView.findViewById(R.id.tvSrno);
            convertView.setTag(holder);
        } else {
            holder = (ExtenderSetupSerialNoListAdapter.DeviceLocationViewHolderItem) convertView.getTag();
        }
        holder.tvSrno.optionMenuSingleHeaderComponent(extenderSrnoList.get(position));
        // Replacing the empty string puts a space before every character and after the last, and
        // trim drops the outer ones, so "AB12" becomes "A B 1 2" and a screen reader speaks the
        // serial one character at a time.
        holder.tvSrno.setContentDescription(extenderSrnoList.get(position).replace("", " ").trim());
        return convertView;
    }

    static class DeviceLocationViewHolderItem {
        CustomOptionsMenuItemComponent tvSrno;
    }
}
