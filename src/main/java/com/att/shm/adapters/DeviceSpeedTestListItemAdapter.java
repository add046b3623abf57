/*
 * Shows speed test tips as rows, each with an image, a header and a message, read from the item at
 * that position. The items give image and message resource ids and a header value. The list is
 * kept by reference and read again on each bind.
 */
package com.att.shm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.DeviceSpeedTestInfoItemPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;

import java.util.List;

public class DeviceSpeedTestListItemAdapter extends RecyclerView.Adapter<DeviceSpeedTestListItemAdapter.DeviceSpeedTestListItemHolder> {

    /**
     * The caller's list, used as the same object, so it must be non-null before the count is asked
     * for.
     */
    private List<DeviceSpeedTestInfoItemPojo> deviceSpeedTestInfoItemsList;

    public DeviceSpeedTestListItemAdapter(List<DeviceSpeedTestInfoItemPojo> deviceSpeedTestInfoItemsList) {
        this.deviceSpeedTestInfoItemsList = deviceSpeedTestInfoItemsList;
    }

    @NonNull
    @Override
    public DeviceSpeedTestListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_device_speed_test_list_item, parent, false);

        return new DeviceSpeedTestListItemAdapter.DeviceSpeedTestListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSpeedTestListItemHolder holder, int position) {

        DeviceSpeedTestInfoItemPojo deviceSpeedTestInfoItemPojo = deviceSpeedTestInfoItemsList.get(position);

        // The image is loaded from a resource id through Utility's drawable helper, using the
        // application context.
        holder.ivListItem.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), deviceSpeedTestInfoItemPojo.getImageResourceID()));
        holder.tvListItemHeader.setText(deviceSpeedTestInfoItemPojo.getHeader());
        // The int overload of setText, so the message must be a string resource id.
        holder.tvListItemMessage.setText(deviceSpeedTestInfoItemPojo.getMessageResourceID());
    }

    @Override
    public int getItemCount() {
        return deviceSpeedTestInfoItemsList.size();
    }

    /**
     * Uses the position as the row id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. It looks up the row's views
     * once.
     */
    class DeviceSpeedTestListItemHolder extends RecyclerView.ViewHolder {

        ImageView ivListItem;
        TextView tvListItemHeader, tvListItemMessage;

        DeviceSpeedTestListItemHolder(View view) {
            super(view);

            ivListItem = view.findViewById(R.id.ivListItem);
            tvListItemHeader = view.findViewById(R.id.tvListItemHeader);
            tvListItemMessage = view.findViewById(R.id.tvListItemMessage);
        }
    }
}
