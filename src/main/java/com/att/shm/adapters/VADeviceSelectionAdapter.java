/*
 * Lists the devices offered by an assistant-bot adaptive card and returns the tapped one through a
 * TextView. Each choice's first data value is used as a MAC address and looked up in the device
 * list cached by AppSingleton. A match supplies the row's icon and status line, while no match
 * leaves a blank icon, an empty status and the default background. The adapter itself is the click
 * listener for every row. onClick highlights the row, copies the title and tag into the TextView,
 * fires its click handler and disables it.
 */
package com.att.shm.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBodyActions;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

import java.util.List;

//Adapter to communicate the user's device choice to the assistant bot
public class VADeviceSelectionAdapter extends RecyclerView.Adapter<VADeviceSelectionAdapter.DeviceHolder> implements View.OnClickListener {

    //Variable used for debugging purposes
    private final String TAG = this.getClass().getSimpleName();
    //Variables that pass data to and from the caller
    private final List<AssistantBotAdaptiveCardsBodyActions> lAdaptiveChoices;
    /**
     * The caller's input TextView, which receives the selected title, the tag and a click.
     */
    private final TextView mListener;

    public VADeviceSelectionAdapter(List<AssistantBotAdaptiveCardsBodyActions> assistantBotAdaptiveCardsBodyActions, TextView tvInput) {
        lAdaptiveChoices = assistantBotAdaptiveCardsBodyActions;
        mListener = tvInput;
    }

    @Override
    @NonNull
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_device_selection, parent, false);
        return new DeviceHolder(v);
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        CustomOptionsMenuItemComponent customOptionsMenuItemComponent;
        View rlDevice;
        /**
         * Background taken from the freshly inflated row, before any highlight is applied, so a
         * bind can restore it.
         */
        Drawable defaultBackground;
        DeviceHolder(View v) {
            super(v);
            customOptionsMenuItemComponent = v.findViewById(R.id.customOptionsMenuItemComponent);
            rlDevice = v;
            defaultBackground = v.getBackground();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final DeviceHolder holder, int position) {
        String macAddress = (String) lAdaptiveChoices.get(position).getData().values().toArray()[0];
        AppRefreshDevicesPojo device = null;
        AppRefreshDevicesWrapper appRefreshDevicesWrapper  = AppSingleton.getInstance().getAppRefreshDevicesInfo();
        // The lookup runs only when the cached wrapper and its device list are present and
        // non-empty. Otherwise device stays null and the row is drawn as unmatched.
        if(appRefreshDevicesWrapper != null &&  appRefreshDevicesWrapper.getDevices() != null && appRefreshDevicesWrapper.getDevices().size() > 0)
            device = Utility.Companion.getInstance().getDeviceWithMAC(appRefreshDevicesWrapper.getDevices(), macAddress);
        holder.customOptionsMenuItemComponent.setMiddleHeader(lAdaptiveChoices.get(position).getTitle());
        if(device != null) {
            holder.customOptionsMenuItemComponent.setLeftImage(Utility.Companion.getInstance().getDeviceSmallIconResourceId(device.getType(), ""));
            // Status precedence: devices that are not online get label_1827, and online devices
            // get one of two strings chosen by the extender flag. Paused then overrides this, and
            // blocked overrides paused, because each later call replaces the sub-header.
            holder.customOptionsMenuItemComponent.setMiddleSubHeader(device.isOnline() ? device.isAirTiesExtender() ? App.activity.getString(R.string.device_settings_connection_type_connected) : App.activity.getString(R.string.generic_online) : App.activity.getString(R.string.label_1827));
            if (device.isPausedOrSchedulePaused())
                holder.customOptionsMenuItemComponent.setMiddleSubHeader(App.activity.getString(R.string.label_2102));
            if (device.isBlocked())
                holder.customOptionsMenuItemComponent.setMiddleSubHeader(App.activity.getString(R.string.label_2101));
        } else {
            // Unmatched rows clear the icon and the status and restore the saved background, which
            // removes a highlight a recycled row got from onClick. Matched rows skip this reset.
            holder.customOptionsMenuItemComponent.setLeftImage(0);
            holder.customOptionsMenuItemComponent.setMiddleSubHeader("");
            holder.rlDevice.setBackground(holder.defaultBackground);
        }
        holder.customOptionsMenuItemComponent.setTag(lAdaptiveChoices.get(position).getTitle());
        // Builds the tag from the first data key, the unicode_a string and the first value, which
        // is the MAC string used above.
        holder.rlDevice.setTag(lAdaptiveChoices.get(position).getData().keySet().toArray()[0] + App.activity.getApplicationContext().getString(R.string.unicode_a) +  lAdaptiveChoices.get(position).getData().values().toArray()[0]);
        // A single listener serves every row. onClick reads everything it needs from the row's tag
        // and its child's tag.
        holder.rlDevice.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (lAdaptiveChoices == null) {
            return 0;
        }
        return lAdaptiveChoices.size();
    }

    @Override
    public void onClick(View v) {
        // Highlights the tapped row. In this adapter only the unmatched branch of onBindViewHolder
        // puts the default background back.
        v.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_selection);
        // Reads the title that onBindViewHolder stored on the child component.
        mListener.setText((String) v.findViewById(R.id.customOptionsMenuItemComponent).getTag());
        //When user selects an entry, saves it as tag so we can use it later
        mListener.setTag(v.getTag());
        // Fired after text and tag are set so the caller's handler sees the selection. The field
        // is then disabled.
        mListener.callOnClick();
        mListener.setEnabled(false);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
