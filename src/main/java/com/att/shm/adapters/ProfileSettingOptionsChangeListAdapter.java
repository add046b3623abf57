/*
 * Renders profile-setting options as rows, each with a label, a text colour, an icon and an
 * optional separator above it, and reports a tapped option to a callback. The list and the
 * callback are supplied at construction and kept by reference. The adapter reads the list at bind
 * time and never changes it. A tap first rebinds every row and then, if a callback was given,
 * passes it the option at the tapped row's bound position.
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

import com.att.newco.core.pojo.ProfileSettingOption;
import com.att.shm.R;
import com.att.shm.bottomsheets.ProfileSettingsBottomDialogFragment;

import java.util.ArrayList;

/**
 * RecyclerView adapter for list of all profile setting options.
 */
public class ProfileSettingOptionsChangeListAdapter extends RecyclerView.Adapter<ProfileSettingOptionsChangeListAdapter.ProfileSettingOptionsHolderItem> {


    /**
     * Used only to obtain the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Held by reference, not copied, and may be null, in which case getItemCount reports zero
     * rows. Changes the caller makes to it need a notify call before the rows show them.
     */
    private ArrayList<ProfileSettingOption> profileSettingOptions;
    /**
     * Optional; when it is null, a tap only rebinds the rows.
     */
    private ProfileSettingsBottomDialogFragment.ICallBackProfileSettingsOptionSelected iCallBackProfileSettingsOptionSelected;

    /**
     * Instantiates a new Profile setting options change list adapter.
     *
     * @param mContext               the context
     * @param profileSettingOptions  Profile setting options list
     * @param optionSelectedCallback the option selected callback
     */
    public ProfileSettingOptionsChangeListAdapter(final Context mContext, final ArrayList<ProfileSettingOption> profileSettingOptions,
                                                  final ProfileSettingsBottomDialogFragment.ICallBackProfileSettingsOptionSelected optionSelectedCallback) {

        context = mContext;
        iCallBackProfileSettingsOptionSelected = optionSelectedCallback;
        this.profileSettingOptions = profileSettingOptions;

    }

    @NonNull
    @Override
    public ProfileSettingOptionsChangeListAdapter.ProfileSettingOptionsHolderItem onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        return new ProfileSettingOptionsHolderItem(inflater.inflate(R.layout.layout_profile_settings_option_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProfileSettingOptionsHolderItem holder, final int position) {

        holder.tvProfileSettingOption.setText(profileSettingOptions.get(position).getOptionLabel());
        // The option's colour goes straight to setTextColor(int), which takes a resolved colour
        // value, not a colour resource id.
        holder.tvProfileSettingOption.setTextColor(profileSettingOptions.get(position).getOptionTextColor());
        holder.ivIcon.setImageResource(profileSettingOptions.get(position).getIconResId());
        // GONE rather than INVISIBLE, so rows without a separator reserve no space for it. It is
        // set in both cases because holders are reused.
        holder.vwAbove.setVisibility(profileSettingOptions.get(position).isSeperatorAbove() ? View.VISIBLE : View.GONE);
        // The lambda keeps the position from this bind, so the option passed on is whatever sits
        // at that index when the row is tapped.
        holder.itemView.setOnClickListener((View v) -> {
            // Rebinds all rows before the callback runs.
            notifyDataSetChanged();

            if (iCallBackProfileSettingsOptionSelected != null) {
                iCallBackProfileSettingsOptionSelected.onOptionSelected(profileSettingOptions.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        if (profileSettingOptions != null)
            return profileSettingOptions.size();
        else
            return 0;
    }


    @Override
    public long getItemId(final int position) {
        // Ids are just positions, so an id follows the row index rather than the option.
        return position;
    }

    /**
     * The type Profile setting options holder item.
     */
    static class ProfileSettingOptionsHolderItem extends RecyclerView.ViewHolder {


        /**
         * The Iv icon.
         */
        ImageView ivIcon;
        /**
         * The Tv profile setting option.
         */
        TextView tvProfileSettingOption;
        /**
         * The Vw above.
         */
        View vwAbove;

        /**
         * Instantiates a new Profile setting options holder item.
         *
         * @param itemView the item view
         */
        ProfileSettingOptionsHolderItem(final View itemView) {

            super(itemView);

            // Initialize components
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvProfileSettingOption = itemView.findViewById(R.id.tvProfileSettingOption);
            vwAbove = itemView.findViewById(R.id.vwAbove);
        }
    }

}
