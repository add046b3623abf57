/*
 * Lists profiles vertically, each with an initial bubble and a name, and marks one as selected
 * with a check and a bold name so the user can pick the profile a device should join. When
 * constructed, it copies the profiles from AppSingleton, sorts them by name and preselects the
 * first profile whose device list contains the given MAC. A tap asks Utility whether that profile
 * can take one more device. If it can, the tap moves the selection, rebinds all rows and reports
 * the profile to the listener. If it cannot, an alert is shown and the selection stays unchanged.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RecyclerView adapter for displaying the profiles in a vertical list with a name and profile initial
 */
public class ProfilesListVerticalAdapter extends RecyclerView.Adapter<ProfilesListVerticalAdapter.ProfilesViewHolderItem> {

    /**
     * Copied from the shared device info when the adapter is created. That info and its profile
     * list must be non-null at that moment, since neither is checked.
     */
    private ArrayList<AppRefreshProfilesPOJO> appRefreshProfilesList = new ArrayList(AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles());

    private String mDeviceMAC;

    private ProfileClickListener profileClickListener;

    /**
     * The adapter takes no context argument; the application context is used for inflation,
     * drawables and colours.
     */
    private final Context mContext = App.getAppContext();

    /**
     * -1 means no row is selected, as when no profile holds the device; any other value is a
     * position in the sorted list.
     */
    private int selectedPosition = -1;

    /**
     * Instantiates a new Profiles list vertical adapter.
     *
     * @param deviceMAC             specific device mac address
     * @param profileClickListener listener
     */
    public ProfilesListVerticalAdapter(final String deviceMAC, final ProfileClickListener profileClickListener) {


        this.profileClickListener = profileClickListener;
        this.mDeviceMAC = deviceMAC;
        // Sorting must come before the selection search so that selectedPosition indexes the
        // sorted order.
        sortDataSet();
    }

    @NonNull
    @Override
    public ProfilesViewHolderItem onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);

        return new ProfilesViewHolderItem(inflater.inflate(R.layout.layout_profiles_list_vertical_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProfilesViewHolderItem holder, final int position) {
        // Content, selection styling and listener are all set on every bind because holders are
        // reused.
        updateUI(holder, position);
        updateSelection(holder, position);
        initListener(holder, position);

    }

    private void updateUI(ProfilesViewHolderItem holder, final int position) {
        // Each name must be non-null and non-empty here, since substring(0, 1) needs at least one
        // character.
        holder.tvProfileInitial.setText(appRefreshProfilesList.get(position).getName().substring(0, 1));
        holder.tvProfileName.setText(appRefreshProfilesList.get(position).getName());
        if (appRefreshProfilesList.get(position).isPausedOrSchedulePaused()) {
            // Paused profiles, including schedule-paused ones, get a light grey circle instead of
            // dark blue.
            holder.llProfilesItemBackground.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_light_grey));
        } else {
            holder.llProfilesItemBackground.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_dark_blue));
        }
    }

    private void updateSelection(@NonNull ProfilesViewHolderItem holder, final int position) {
        if (position == selectedPosition) {
            holder.ivSelectedProfileCheck.setVisibility(View.VISIBLE);
            // Bold is applied on top of the view's current typeface.
            holder.tvProfileName.setTypeface(holder.tvProfileName.getTypeface(), Typeface.BOLD);
            holder.tvProfileName.setTextColor(mContext.getColor(R.color.colorTextHighEmphasis));

        } else {
            // INVISIBLE keeps the check's space, so names stay aligned whether a row is selected
            // or not.
            holder.ivSelectedProfileCheck.setVisibility(View.INVISIBLE);
            // Resets the bold style this holder may still carry from when it last showed the
            // selected row.
            holder.tvProfileName.setTypeface(Typeface.create(holder.tvProfileName.getTypeface(), Typeface.NORMAL));
            holder.tvProfileName.setTextColor(mContext.getColor(R.color.colorTextMediumEmphasis));

        }

    }

    private void initListener(@NonNull final ProfilesViewHolderItem holder, final int position) {
        holder.itemView.setOnClickListener((View v) -> {
            final AppRefreshProfilesPOJO selectedProfile = appRefreshProfilesList.get(position);
            // Decided per profile by Utility; the selection moves only when this is true.
            boolean canAddDevice = Utility.Companion.getInstance().canAddOneMoreDeviceToProfile(selectedProfile);

            if (canAddDevice) {
                // Read from the holder at tap time, while the profile passed to the listener uses
                // the position captured at bind.
                selectedPosition = holder.getBindingAdapterPosition();
                // Rebinding every row removes the check from the previously selected row and draws
                // it on the new one.
                notifyDataSetChanged();
                profileClickListener.onItemClick(appRefreshProfilesList.get(position));
            } else {
                // Uses App.activity for the dialog and its strings, so an activity must be set
                // there when a full profile is tapped.
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, App.activity.getString(R.string.header_2103),
                        App.activity.getString(R.string.message_2104), App.activity.getString(R.string.cta_64), false);
            }

        });
    }

    @Override
    public int getItemCount() {
        if (appRefreshProfilesList != null) {

            return appRefreshProfilesList.size();
        }
        return 0;
    }

    /**
     * Sort data set by name and select the profile that contains the device.
     */
    private void sortDataSet() {
        // Case-sensitive compareTo, so "Zoe" sorts before "adam" because upper-case letters come
        // first in String order. Names must be non-null.
        Collections.sort(appRefreshProfilesList, (o1, o2) -> o1.getName().compareTo(o2.getName()));
        int position = 0;
        // Stops at the first match, so if several profiles list the MAC, only the earliest in
        // sorted order is selected.
        for (position = 0; position < appRefreshProfilesList.size(); position++) {
            // Each profile's device list must be non-null. contains compares strings with equals,
            // so the MAC must match exactly as given, including case and format.
            if (appRefreshProfilesList.get(position).getDevices().contains(mDeviceMAC)) {
                selectedPosition = position;
                break;
            }

        }
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions in the sorted list.
        return position;
    }

    /**
     * The interface Profile click listener.
     */
    public interface ProfileClickListener {
        /**
         * On item click.
         *
         * @param pojo selected appRefreshProfilesPOJO
         */
        void onItemClick(final AppRefreshProfilesPOJO pojo);
    }

    /**
     * The type Profiles view holder item.
     */
    static class ProfilesViewHolderItem extends RecyclerView.ViewHolder {

        /**
         * The Tv profile initial.
         */
        TextView tvProfileInitial;
        /**
         * The Tv profile name.
         */
        TextView tvProfileName;
        /**
         * The Ll profiles item background.
         */
        LinearLayout llProfilesItemBackground;

        /**
         * The Iv selected profile check.
         */
        ImageView ivSelectedProfileCheck;

        /**
         * Instantiates a new Profiles view holder item.
         *
         * @param itemView the item view
         */
        ProfilesViewHolderItem(final View itemView) {

            super(itemView);
            tvProfileInitial = itemView.findViewById(R.id.tvProfileInitial);
            tvProfileName = itemView.findViewById(R.id.tvProfileName);
            llProfilesItemBackground = itemView.findViewById(R.id.llProfilesItemBackground);
            ivSelectedProfileCheck = itemView.findViewById(R.id.ivSelectedProfileCheck);

        }
    }

}
