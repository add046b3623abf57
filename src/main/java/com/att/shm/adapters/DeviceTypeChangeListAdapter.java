/*
 * Lists twelve device-type labels, read from string resources in a fixed order, for a bottom sheet
 * where the user picks a device's type. The row whose label matches selectedRow, ignoring case, is
 * drawn bold with a check mark. Tapping a row stores its label as the new selection, passes it to
 * the selection callback and requests a redraw so the check mark moves.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.bottomsheets.DeviceTypeChangeBottomDialogFragment;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;

/**
 * Creates view for the {@link com.att.shm.bottomsheets.DeviceTypeChangeBottomDialogFragment}.
 */
public class DeviceTypeChangeListAdapter extends RecyclerView.Adapter<DeviceTypeChangeListAdapter.DeviceTypeHolderItem> {

    private ArrayList<String> deviceTypeArrayList;
    private Context context;
    private String selectedRow;
    private DeviceTypeChangeBottomDialogFragment.ICallBackDeviceTypeSelected iDeviceAddedToProfileCallBack;

    public DeviceTypeChangeListAdapter(Context context, String selectedRow, DeviceTypeChangeBottomDialogFragment.ICallBackDeviceTypeSelected iDeviceAddedToProfileCallBack) {
        this.context = context;
        this.selectedRow = selectedRow;
        this.iDeviceAddedToProfileCallBack = iDeviceAddedToProfileCallBack;

        // The order of these calls sets the display order; the list grows past its initial
        // capacity of 10 to hold all twelve labels.
        deviceTypeArrayList = new ArrayList<>(10);
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_mobile));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_tv));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_tablet));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_entertainment));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_smart_home_device));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_desktop));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_game_console));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_wifi_extender));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_camera));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_wearable));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_printer));
        deviceTypeArrayList.add(context.getResources().getString(R.string.device_type_other));
    }

    @Override
    public DeviceTypeHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view = layoutInflater.inflate(R.layout.layout_device_type_change_row, parent, false);

        return new DeviceTypeHolderItem(view);
    }

    @Override
    public void onBindViewHolder(DeviceTypeHolderItem holder, final int position) {
        String deviceType = deviceTypeArrayList.get(position);

        // The label is stored on the item view so the click handler reads the label of the row's
        // current binding, not a captured value.
        holder.itemView.setTag(deviceType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rebind this requests runs in a later layout pass, after selectedRow is
                // updated below, so rows repaint with the new selection; with no callback or tag,
                // the rows redraw and the selection stays the same.
                DeviceTypeChangeListAdapter.this.notifyDataSetChanged();
                if (iDeviceAddedToProfileCallBack != null && view.getTag() != null) {
                    selectedRow = (String) view.getTag();
                    iDeviceAddedToProfileCallBack.onDeviceTypeSelected((String) view.getTag());
                }
            }
        });

        // A null selectedRow matches no row, since equalsIgnoreCase returns false for null; both
        // branches set the font and the check mark because holders are recycled.
        if (deviceType.equalsIgnoreCase(selectedRow)) {
            holder.tvDeviceTypeName.setTypeface(null, Typeface.BOLD);
            holder.ivSelectedCheckMark.setVisibility(View.VISIBLE);
        } else {
            holder.tvDeviceTypeName.setTypeface(ResourcesCompat.getFont(context, R.font.attalecksans_rg));
            // INVISIBLE keeps the check mark's space, so labels stay aligned whether a row is
            // selected or not.
            holder.ivSelectedCheckMark.setVisibility(View.INVISIBLE);
        }

        holder.tvDeviceTypeName.setText(deviceType);

        // The display label is turned into the backend type value before the icon lookup, and an
        // empty model asks for the type's generic icon.
        int deviceTypeIcon = Utility.Companion.getInstance().getDeviceSmallIconResourceId(Utility.Companion.getInstance().getDeviceTypeForBackend(deviceType), "");
        holder.ivDeviceTypeIcon.setImageResource(deviceTypeIcon);
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, which works because the list never changes after construction.
        return position;
    }

    @Override
    public int getItemCount() {
        if (deviceTypeArrayList != null) {
            return deviceTypeArrayList.size();
        }
        return 0;
    }

    /**
     * A custom ViewHolder class that maps properties onto each row.
     */
    static class DeviceTypeHolderItem extends RecyclerView.ViewHolder {
        ImageView ivSelectedCheckMark;
        ImageView ivDeviceTypeIcon;
        TextView tvDeviceTypeName;

        /**
         * Child views are found once, when the holder is created, and reused on every bind.
         */
        DeviceTypeHolderItem(View itemView) {
            super(itemView);

            ivSelectedCheckMark = itemView.findViewById(R.id.ivSelectedCheckMark);
            ivDeviceTypeIcon = itemView.findViewById(R.id.ivDeviceTypeIcon);
            tvDeviceTypeName = itemView.findViewById(R.id.tvDeviceTypeName);
        }
    }
}
