/*
 * Shows profiles as circular bubbles after a leading add-profile bubble at position 0, so the
 * profile at list index i appears at adapter position i + 1. The profile list is copied from the
 * AppSingleton device info only in the constructor and sorted by name, so this adapter sees no
 * later changes to that info. With no profiles it shows five placeholder rows instead: the add
 * bubble and four grey circles. Taps are ignored while a swipe-down load is running. Otherwise a
 * profile bubble opens that profile through the fragment listener, and the add bubble passes
 * advanced-security and profile-limit checks before opening profile creation.
 */
package com.att.shm.adapters;

import android.content.Context;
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
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * RecyclerView adapter for displaying profiles as bubbles together with an add profile option.
 */
public class ProfilesListBubblesAdapter extends RecyclerView.Adapter<ProfilesListBubblesAdapter.ProfilesViewHolderItem> {


    private final String TAG = this.getClass().getSimpleName();

    /**
     * Used for inflation, drawables and strings, while the initial's text colour is resolved with
     * the application context.
     */
    private final Context mContext;

    /**
     * Never null after the constructor. It holds only profiles, with no entry for the add bubble.
     */
    private ArrayList<AppRefreshProfilesPOJO> appRefreshProfilesPojoArrayList = null;

    /**
     * Receives navigation requests for both profile details and profile creation. It is called on
     * tap without a null check, so it must be non-null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Gets count.
     *
     * @return the count
     */
    public int getCount() {
        // Counts profiles only. That is one less than getItemCount when profiles exist, and 0
        // rather than 5 when none do.
        if (appRefreshProfilesPojoArrayList != null)
            return appRefreshProfilesPojoArrayList.size();
        else
            return 0;
    }

    /**
     * Instantiates a new Profiles list bubbles adapter.
     *
     * @param context the context
     */
    public ProfilesListBubblesAdapter(final Context context, final OnFragmentInteractionListener listenerFromFragment) {
        // Both the device info and its profile list are checked, so missing data yields an empty
        // list and the placeholder layout.
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
                && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
            // Copying lets the sort below reorder profiles without reordering the list
            // AppSingleton holds.
            appRefreshProfilesPojoArrayList = new ArrayList(AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles());
        } else {
            appRefreshProfilesPojoArrayList = new ArrayList<>();
        }
        mContext = context;
        mListener = listenerFromFragment;

        // Case-insensitive order using Locale.ROOT, so the result does not depend on the device
        // language; for example "bob" and "Alice" sort as Alice, bob. Every profile name must be
        // non-null here.
        appRefreshProfilesPojoArrayList.sort(Comparator.comparing(appRefreshProfilesPOJO -> appRefreshProfilesPOJO.getName().toLowerCase(Locale.ROOT)));

    }

    @NonNull
    @Override
    public ProfilesViewHolderItem onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(mContext);
        return new ProfilesViewHolderItem(inflater.inflate(R.layout.layout_profiles_device_status_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProfilesViewHolderItem holder, final int position) {

        // Two layouts. With profiles, position 0 is the add bubble and position p shows profile p
        // - 1. Without profiles, five fixed placeholders are shown.
        if (appRefreshProfilesPojoArrayList.size() > 0) {


            if (position > 0) {

                // For example, position 1 shows the first sorted profile and position 3 the third.
                String key = appRefreshProfilesPojoArrayList.get(position - 1).getName();

                // The initial is set only for a non-empty name. Otherwise the initial is cleared.
                if (!StringUtils.isEmpty(key)) {

                    holder.tvProfileInitial.setText(appRefreshProfilesPojoArrayList.get(position - 1).getName().substring(0, 1));

                } else {
                    holder.tvProfileInitial.setText("");
                }

                holder.tvProfileName.setText(key);
                // Cleared because a holder reused from the add bubble would otherwise keep its
                // create-profile description.
                holder.tvProfileName.setContentDescription(null);

                // Each visibility is set in both branches because RecyclerView reuses the same
                // holders for add and profile bubbles.
                holder.ivProfileAddNewIcon.setVisibility(View.GONE);

                holder.llProfilesItemBackground.setVisibility(View.VISIBLE);
                holder.tvProfileStatus.setVisibility(View.VISIBLE);

                // Paused profiles, including schedule-paused ones, get the paused circle and a
                // paused label; others get the dark-blue circle and an empty label. Both cases use
                // the same initial colour.
                if (appRefreshProfilesPojoArrayList.get(position - 1).isPausedOrSchedulePaused()) {

                    holder.llProfilesItemBackground.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_blue_disabled_profiles_paused));
                    holder.tvProfileStatus.setText(mContext.getString(R.string.generic_paused));
                    holder.tvProfileInitial.setTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextReversedHighEmphasis));

                } else {
                    holder.llProfilesItemBackground.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_dark_blue));
                    // Emptied rather than hidden, since the status view was made VISIBLE above and
                    // keeps its space.
                    holder.tvProfileStatus.setText("");
                    holder.tvProfileInitial.setTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextReversedHighEmphasis));

                }

                holder.itemView.setOnClickListener(view -> {
                    // Taps are dropped while AnimationUtility reports a swipe-down load in
                    // progress.
                    if (AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress()) {
                        return;
                    }
                    // Sends the tapped profile's id, using the same position - 1 offset as the
                    // binding above and the position captured at bind time.
                    mListener.navigateTo(1, "FRAGMENT_TAG_PROFILES_MANAGEMENT", appRefreshProfilesPojoArrayList.get(position - 1).getId(), null);
                    // The audit tag is sent after the navigation request.
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationProfileDetails", "", "", "");
                });


            } else {

                // A disabled add icon is shown once the profile limit is reached. The bubble stays
                // tappable so the limit check below can show its warning.
                final int limitRes = !Utility.Companion.getInstance().isUnderMaxProfileSupportLimit() ? R.drawable.vector_avatar_profile_add_disabled : R.drawable.vector_avatar_profile_add;
                holder.ivProfileAddNewIcon.setImageResource(limitRes);
                // Cleared for holders reused from profile bubbles.
                holder.tvProfileInitial.setText("");
                holder.ivProfileAddNewIcon.setVisibility(View.VISIBLE);
                holder.llProfilesItemBackground.setVisibility(View.GONE);

                holder.tvProfileName.setText("");

                // The name is empty here, so this description is the add bubble's only spoken
                // label.
                holder.tvProfileName.setContentDescription(mContext.getString((R.string.cd_profile_create_new_profile)));
                // INVISIBLE keeps the status view's space, so the add bubble lines up with the
                // profile bubbles.
                holder.tvProfileStatus.setVisibility(View.INVISIBLE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress()) {
                            return;
                        }
                        // In this branch the audit tag is sent on every tap that passes the load
                        // guard, even when a warning follows.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileCreate", "", "", "");

                        // Blocks creation while the advanced security status is "destroying" or
                        // "initializing", compared case-insensitively. Each link of the chain is
                        // null-checked, and any missing link lets the tap go on to the limit
                        // check.
                        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus() != null
                                && ("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())
                                || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
                            String warningHeaderStr = "";
                            String warningMessageStr = "";
                            // Only the header differs between the two states; both use the same
                            // message.
                            if ("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
                                warningHeaderStr = App.activity.getString(R.string.header_5589);
                                warningMessageStr = App.activity.getString(R.string.message_4085);
                            } else {
                                warningHeaderStr = App.activity.getString(R.string.header_3685);
                                warningMessageStr = App.activity.getString(R.string.message_4085);
                            }
                            Utility.Companion.getInstance().showToastComponent(null, warningHeaderStr, warningMessageStr, null, false);
                            // Returning here skips the limit check, so only one toast appears.
                            return;
                        }

                        validateProfileLimitAndNavigateOrShowWarningToastIfRequired();
                    }
                });
            }

        } else {

            // Hides the name and status area on all five placeholder rows.
            holder.llProfileInfoContainer.setVisibility(View.GONE);
            if (position > 0) {

                holder.ivProfileAddNewIcon.setVisibility(View.GONE);
                // Positions 1 to 4 become plain grey circles and get no click listener in this
                // branch.
                holder.llProfilesItemBackground.setBackground(mContext.getDrawable(R.drawable.shape_circle_background_grey));

            } else { //add new profile

                final int limitRes = !Utility.Companion.getInstance().isUnderMaxProfileSupportLimit() ? R.drawable.vector_avatar_profile_add_disabled : R.drawable.vector_avatar_profile_add;
                holder.ivProfileAddNewIcon.setImageResource(limitRes);
                holder.llProfilesItemBackground.setVisibility(View.GONE);

                // Unlike the add bubble in the populated layout, this one sends no audit tag and
                // skips the advanced security check.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress()) {
                            return;
                        }
                        validateProfileLimitAndNavigateOrShowWarningToastIfRequired();
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {

        // For example, 3 profiles give 4 rows.
        if (appRefreshProfilesPojoArrayList.size() > 0) {

            return appRefreshProfilesPojoArrayList.size() + 1; //Profiles list + add new profile button
        }
        // Fixed row count for the empty layout: one add bubble plus four grey placeholders.
        return 5;
    }


    /**
     * Validate the profile limit and navigate to profile creation if profile limit is not exceeded.
     * Else, show a warning toast.
     */
    private void validateProfileLimitAndNavigateOrShowWarningToastIfRequired() {
        // The same Utility check that chose the add icon, so a disabled icon always leads to the
        // warning.
        if (Utility.Companion.getInstance().isUnderMaxProfileSupportLimit()) {
            // Passes no profile id, since a new profile is being created.
            mListener.navigateTo(1, "FRAGMENT_TAG_PROFILES_CREATE_EDIT", null, null);
        } else {

            //Show the warning toast here if the user has reached the max supported profile limit.
            if (AppSingleton.getInstance().getProfileConfigPojo() != null
                    && AppSingleton.getInstance().getProfileConfigPojo().getMaxProfiles() != null) {
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(mContext, R.drawable.vector_alert_triangle_yellow_24), mContext.getString(R.string.header_2088),
                        String.format(mContext.getString(R.string.message_2089), AppSingleton.getInstance().getProfileConfigPojo().getMaxProfiles()), null, false);
            } else {
                // Same toast as above; only the number in the message differs.
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(mContext, R.drawable.vector_alert_triangle_yellow_24), mContext.getString(R.string.header_2088),
                        String.format(mContext.getString(R.string.message_2089), 6),//Show a default value = 6 when the config has no max profiles value.
                        null, false);

            }

        }
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so the add bubble always has id 0.
        return position;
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
         * The Tv profile status.
         */
        TextView tvProfileStatus;
        /**
         * The Tv profile name.
         */
        TextView tvProfileName;
        /**
         * The IV profile add new icon.
         */
        ImageView ivProfileAddNewIcon;
        /**
         * The Ll profiles item background.
         */
        LinearLayout llProfilesItemBackground;
        /**
         * The Ll profile info container.
         */
        LinearLayout llProfileInfoContainer;

        /**
         * Instantiates a new Profiles view holder item.
         *
         * @param itemView the item view
         */
        ProfilesViewHolderItem(final View itemView) {

            super(itemView);

            // Initialize components
            tvProfileInitial = itemView.findViewById(R.id.tvProfileInitial);
            tvProfileName = itemView.findViewById(R.id.tvProfileName);
            tvProfileStatus = itemView.findViewById(R.id.tvProfileStatus);
            llProfilesItemBackground = itemView.findViewById(R.id.llProfilesItemBackground);
            llProfileInfoContainer = itemView.findViewById(R.id.llProfileInfoContainer);
            ivProfileAddNewIcon = itemView.findViewById(R.id.ivProfileAddNewIcon);
        }
    }

}
