/*
 * RecyclerView adapter that draws each device setting option as a row with a label, a text colour,
 * an icon, an optional separator and an optional animation, and passes taps on enabled rows to a
 * callback. onCreateViewHolder inflates a row and the holder caches its child views once.
 * onBindViewHolder then styles the row from the option at that position. The option list is shared
 * by reference, and updateList swaps it and redraws every row.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.DeviceSettingOption;
import com.att.shm.R;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceSettingOptionsChangeListAdapter extends RecyclerView.Adapter<DeviceSettingOptionsChangeListAdapter.DeviceSettingOptionsHolderItem> {

    private ArrayList<DeviceSettingOption> deviceSettingOptions;
    private Context context;
    private ICallBackDeviceSettingsOptionSelected iCallBackDeviceSettingsOptionSelected;
    /**
     * The scan row is found by text: a label equal to this string or to RUNNING_SCAN_DEVICE,
     * ignoring case, gets the shield icon.
     */
    private final int SECURITY_SCAN_MENU_TEXT_ID = R.string.cta_3929;
    private final String RUNNING_SCAN_DEVICE = "Running security scan...";
    private LottieAnimationView lottieAnimationView;
    public DeviceSettingOptionsChangeListAdapter(Context context, ArrayList<DeviceSettingOption> deviceSettingOptions, ICallBackDeviceSettingsOptionSelected iCallBackDeviceSettingsOptionSelected) {
        this.context = context;
        this.iCallBackDeviceSettingsOptionSelected = iCallBackDeviceSettingsOptionSelected;
        this.deviceSettingOptions = deviceSettingOptions;
    }

    @NonNull
    @Override
    public DeviceSettingOptionsHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        return new DeviceSettingOptionsHolderItem(layoutInflater.inflate(R.layout.layout_device_settings_option_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSettingOptionsHolderItem holder, int position) {

        holder.tvDeviceSettingOption.setText(deviceSettingOptions.get(position).getOptionLabel());
        holder.tvDeviceSettingOption.setTextColor(deviceSettingOptions.get(position).getOptionTextColor());
        holder.ivIcon.setImageResource(deviceSettingOptions.get(position).getIconResId());
        holder.vwAbove.setVisibility(deviceSettingOptions.get(position).isSeperatorAbove() ? View.VISIBLE : View.GONE);
        // Icon rules are applied in layers, and later ones overwrite earlier ones. isImageDisable
        // forces the disabled shield. Otherwise a scan label gets the blue shield. Otherwise the
        // icon set above stays. For example, a scan-label option that is not enabled ends up with
        // the disabled shield and grey text after the check below.
        if (deviceSettingOptions.get(position).isImageDisable()) {
            holder.ivIcon.setImageResource(R.drawable.vector_container_utility_blue_check_shield_disabled);
        } else if (this.context.getString(SECURITY_SCAN_MENU_TEXT_ID).equalsIgnoreCase(deviceSettingOptions.get(position).getOptionLabel()) ||
                RUNNING_SCAN_DEVICE.equalsIgnoreCase(deviceSettingOptions.get(position).getOptionLabel())) {
            holder.ivIcon.setImageResource(R.drawable.vector_container_utility_blue_check_shield);
        }
        if (deviceSettingOptions.get(position).isShowAnimation()) {
            holder.lottieAnimationView.setVisibility(View.VISIBLE);
        } else {
            holder.lottieAnimationView.setVisibility(View.GONE);
        }
        // This runs after the colour and icon steps, so a disabled option always ends up grey with
        // the disabled shield, whatever its own settings say.
        if(!deviceSettingOptions.get(position).isEnabled()){
            holder.ivIcon.setImageResource(R.drawable.vector_container_utility_blue_check_shield_disabled);
            holder.tvDeviceSettingOption.setTextColor(this.context.getColor(R.color.grey_div));
        }

        // The lambda keeps the position from bind time. Every tap first asks for all rows to be
        // redrawn, then handles the click.
        holder.itemView.setOnClickListener(view -> {
            notifyDataSetChanged();
            if (iCallBackDeviceSettingsOptionSelected != null) {
               // Taps on disabled options never reach the callback. Instead the listener is
               // removed from the view that was tapped.
               if(!deviceSettingOptions.get(position).isEnabled()){
                    view.setOnClickListener(null);
                }else
                   iCallBackDeviceSettingsOptionSelected.onOptionSelected(deviceSettingOptions.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        if (deviceSettingOptions != null) return deviceSettingOptions.size();
        else return 0;
    }

    public void updateList(ArrayList<DeviceSettingOption> deviceSettingOptionArrayList) {
        // The caller's list is stored as given, not copied, and the whole list is redrawn.
        deviceSettingOptions = deviceSettingOptionArrayList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so row 3 has id 3.
        return i;
    }

    /**
     * onOptionSelected is called only from a tap on an enabled row, and it receives that row's
     * option.
     */
    public interface ICallBackDeviceSettingsOptionSelected extends Serializable {
        void onOptionSelected(DeviceSettingOption deviceSettingOption);
    }

    static class DeviceSettingOptionsHolderItem extends RecyclerView.ViewHolder {

        TextView tvDeviceSettingOption;
        ImageView ivIcon;
        View vwAbove;
        LottieAnimationView lottieAnimationView;
        DeviceSettingOptionsHolderItem(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvDeviceSettingOption = itemView.findViewById(R.id.tvDeviceSettingOption);
            vwAbove = itemView.findViewById(R.id.vwAbove);
            lottieAnimationView = itemView.findViewById(R.id.animation_view);
        }
    }
}
