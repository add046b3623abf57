/*
 * Lists the devices connected on the combined network, each with its name and a small icon chosen
 * by device type. A "current device" badge appears on the row whose MAC address matches the one
 * that Utility finds for this phone from the shared devices list. A null device list shows no
 * rows.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.Badge;

import java.util.ArrayList;

public class CombineSSIDConnectedDeviceAdapter extends RecyclerView.Adapter<CombineSSIDConnectedDeviceAdapter.DeviceTypeHolderItem> {
    /**
     * May be null. Then the badge is always hidden, though rows are still inflated using it.
     */
    private Context context;
    private ArrayList<AppRefreshDevicesPojo> devicesPojoArrayList;

    public CombineSSIDConnectedDeviceAdapter(Context mContext, ArrayList<AppRefreshDevicesPojo> devicesPojoArrayList) {
        context = mContext;
        this.devicesPojoArrayList = devicesPojoArrayList;
    }

    @Override
    public DeviceTypeHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new DeviceTypeHolderItem(inflater.inflate(R.layout.layout_combine_ssid_devices_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceTypeHolderItem holder, int position) {
        AppRefreshDevicesPojo deviceItem = devicesPojoArrayList.get(position);

        holder.tvDeviceTypeName.setText(deviceItem.getDisplayName());
        // The icon resource id is looked up by device type, with an empty string as the second
        // argument.
        holder.ivDeviceTypeIcon.setImageResource(Utility.Companion.getInstance().getDeviceSmallIconResourceId(deviceItem.getType(), ""));
        // Badge is hidden unless a devices list and a context exist and the MACs match.
        if (BackendDataUtility.getDevices() != null && context != null) {
            // MACs match case-insensitively. Only a matching row shows the badge, and every other
            // row sets GONE, so reused rows never keep it.
            holder.badgeCurrentDevice.setVisibility((Utility.Companion.getInstance().getMacAddress(context, BackendDataUtility.getDevices())).equalsIgnoreCase(deviceItem.getMacId()) ? View.VISIBLE : View.GONE);
        } else {
            holder.badgeCurrentDevice.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the position as the row id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return devicesPojoArrayList != null ? devicesPojoArrayList.size() : 0;
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    static class DeviceTypeHolderItem extends RecyclerView.ViewHolder {
        ImageView ivSelectedCheckMark, ivDeviceTypeIcon;
        TextView tvDeviceTypeName;
        Badge badgeCurrentDevice;

        DeviceTypeHolderItem(View view) {
            super(view);
            ivSelectedCheckMark = view.findViewById(R.id.ivSelectedCheckMark);
            ivDeviceTypeIcon = view.findViewById(R.id.ivDeviceTypeIcon);
            tvDeviceTypeName = view.findViewById(R.id.tvDeviceTypeName);
            badgeCurrentDevice = view.findViewById(R.id.badgeCurrentDevice);
        }
    }

}
