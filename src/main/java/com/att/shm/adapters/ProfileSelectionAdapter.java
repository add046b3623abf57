/*
 * Lists the profiles held in AppSingleton's refresh info so the device id in mac can be added to
 * one of them. Each bind reads a profile by position and shows its name and first letter. For
 * colon ids, the row gets the disabled look when the profile already holds the maximum number of
 * devices. A tap builds a new profile from the tapped one with mac appended to the device or
 * cellular list, records its id in saving, and runs ProfileEditPostAsyncTask. While saving is set,
 * every row loses its click listener and the matching row shows loading. The task callback passes
 * the result to the listener, clears saving and rebinds.
 */
package com.att.shm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ProfileEditPostAsyncTask;
import com.att.shm.bottomsheets.AddToProfileBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

import org.apache.commons.lang.StringUtils;

public class ProfileSelectionAdapter extends RecyclerView.Adapter<ProfileSelectionAdapter.ProfileHolder> implements View.OnClickListener, ProfileEditPostAsyncTask.IEditProfileCallBack {
    private final String TAG = getClass().getSimpleName();
    /**
     * Id of the profile currently being saved, or null when idle. Any non-null value blocks taps
     * on all rows.
     */
    String saving = null;
    /**
     * A colon in this id sends it to a profile's devices list, and its absence sends it to
     * cellularDevices; null or empty makes taps do nothing.
     */
    private String mac;
    private AddToProfileBottomDialogFragment.ProfileSaveComplete mListener;
    /**
     * The most recent save task. Taps are ignored until it reports FINISHED.
     */
    ProfileEditPostAsyncTask task;
    
    public ProfileSelectionAdapter(String mac, AddToProfileBottomDialogFragment.ProfileSaveComplete listener) {
        this.mac = mac;
        mListener = listener;
    }
    
    @Override
    public ProfileHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                   int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_selection, parent, false);
        return new ProfileHolder(v);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ProfileHolder holder, int position) {
        // Reads the same singleton list that getItemCount counts, so position indexes it directly;
        // the refresh info must be non-null here.
        AppRefreshProfilesPOJO profile = AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().get(position);
        
        String name = profile.getName();
        holder.customOptionsMenuComponent.setMiddleHeader(name);
        holder.customOptionsMenuComponent.setTag(name);
        holder.customOptionsMenuComponent.getLeftHeader().setTypeface(ResourcesCompat.getFont(App.getAppContext(), R.font.att_aleck_sans_bd));
        // substring(0,1) requires a name of at least one character.
        holder.customOptionsMenuComponent.setLeftHeader(name.substring(0,1));
        
        holder.customOptionsMenuComponent.getMiddleHeader().setTypeface(ResourcesCompat.getFont(App.getAppContext(), R.font.att_aleck_sans_bd));
        holder.customOptionsMenuComponent.setLeftHeaderTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextReversedHighEmphasis));
        holder.customOptionsMenuComponent.setLeftHeaderTag(position);
        
        // The device limit is applied only to colon ids. Example: with a maximum of 10, a profile
        // already holding 10 devices gets the disabled header and utility-blue circle.
        if (mac != null && mac.contains(":") && profile.getDevices() != null && profile.getDevices().size() >= BackendDataUtility.getMaxDeviceInProfile()) {
            //disable button
            holder.customOptionsMenuComponent.getMiddleHeader().setEnabled(false);
            holder.customOptionsMenuComponent.setLeftHeaderBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.shape_circle_utility_blue));
        }
        else{
            holder.customOptionsMenuComponent.getMiddleHeader().setEnabled(true);
            holder.customOptionsMenuComponent.setLeftHeaderBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.shape_circle_blue_48));
        }
        
        // The profile travels as the row's tag, and onClick reads it back from there.
        holder.rlProfile.setTag(profile);
        // During a save no row accepts taps. The rebind after the save clears saving and restores
        // the listeners.
        if(saving == null) {
            holder.rlProfile.setOnClickListener(this);
        } else {
            holder.rlProfile.setOnClickListener(null);
        }
        // Loading and the selected background apply only to the row whose profile id matches
        // saving, compared ignoring case.
        holder.customOptionsMenuComponent.showOrHideLoading(saving!=null && saving.equalsIgnoreCase(profile.getId()));
        if(saving != null && saving.equalsIgnoreCase(profile.getId())) {
            holder.customOptionsMenuComponent.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_selection);
        }
        else {
            holder.customOptionsMenuComponent.setBackgroundResource(R.drawable.shape_rectangle_with_border_dcdff3);
        }
        holder.customOptionsMenuComponent.hideRightImage();
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemCount() {
        // A null profiles list shows zero rows instead of failing.
        return AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() == null ? 0 : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().size();
    }
    
    @Override
    public void onClick(View v) {
        // Only one save at a time: a new tap proceeds when no task exists or the last one has
        // finished.
        if(task == null || task.getStatus() == AsynCallable.Status.FINISHED) {
            if (!StringUtils.isEmpty(mac)) {
                if(mac.contains(":")){
                    AppRefreshProfilesPOJO appRefreshProfilesPOJO = (AppRefreshProfilesPOJO) v.getTag();
                    // For colon ids the capacity is checked again on tap, and a full profile shows
                    // a toast with the configured maximum and stops.
                    if(!Utility.Companion.getInstance().canAddOneMoreDeviceToProfile(appRefreshProfilesPOJO)){
                        Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), String.format(App.activity.getString(R.string.message_2104), AppSingleton.getInstance().getProfileConfigPojo().getMaxDevicesInProfile()), "", -4, false);
                        return;
                    }
                }
                // The listener is told a save is starting before the task is built.
                mListener.start();
                // The request is built from a new AppRefreshProfilesPOJO made from the tapped
                // profile, and mac is appended to that object's list.
                AppRefreshProfilesPOJO save = new AppRefreshProfilesPOJO((AppRefreshProfilesPOJO) v.getTag());
                if (mac.contains(":")) {
                    save.getDevices().add(mac);
                } else {
                    save.getCellularDevices().add(mac);
                }
                // saving is set before notifyDataSetChanged so the rebind shows loading and
                // removes the listeners.
                saving = save.getId();
                task = new ProfileEditPostAsyncTask(this,false);
                new ExecutorTask().executeOnExecutor(task, save);
                notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void onPostExecuteEditProfileTask(AppRefreshProfilesPOJO appRefreshProfilesPOJO) {
        // The saved profile goes to the listener first. Then clearing saving and rebinding
        // re-enables taps on every row.
        if(mListener!= null) {
            mListener.done(appRefreshProfilesPOJO);
        }
        saving = null;
        notifyDataSetChanged();
    }
    
    /**
     * The constructor pads the left header's grandparent FrameLayout by 16 dp on the left, top and
     * bottom, and centres the header in its RelativeLayout.
     */
    static class ProfileHolder extends RecyclerView.ViewHolder {
        CustomOptionsMenuItemComponent customOptionsMenuComponent;
        View rlProfile;
        
        ProfileHolder(View itemView) {
            super(itemView);
            
            customOptionsMenuComponent = itemView.findViewById(R.id.customOptionsMenuComponent);
            ((FrameLayout)customOptionsMenuComponent.getLeftHeader().getParent().getParent()).setPadding(
                    Utility.Companion.getInstance().getPixelFromDp(App.activity, 16),
                    Utility.Companion.getInstance().getPixelFromDp(App.activity, 16),
                    0,
                    Utility.Companion.getInstance().getPixelFromDp(App.activity, 16));
            ((RelativeLayout.LayoutParams)customOptionsMenuComponent.getLeftHeader().getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            // The whole row view is the click target, and onClick gets its tag.
            this.rlProfile = itemView;
        }
    }
}
