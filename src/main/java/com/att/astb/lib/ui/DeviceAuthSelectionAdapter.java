/*
 * Lists user accounts as radio buttons so one can be picked for device authorization. Each bound
 * row shows the user ID with its dummy domain removed. A row checks itself when its ID matches the
 * activity's current selection, ignoring case. When a row becomes checked, it passes its user to
 * the activity through enableContinueButton.
 */
package com.att.astb.lib.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.R;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.halox.common.beans.AccountTypes;

import java.util.ArrayList;

/** @exclude */
public class DeviceAuthSelectionAdapter
        extends RecyclerView.Adapter<DeviceAuthSelectionAdapter.ViewHolder> {
    ArrayList<UserInfo> accountList;
    private DeviceAuthActivity deviceAuthActivity;

    public DeviceAuthSelectionAdapter(
            ArrayList<UserInfo> accountList, DeviceAuthActivity deviceAuthActivity) {
        this.accountList = accountList;
        this.deviceAuthActivity = deviceAuthActivity;
    }

    @Override
    public int getItemCount() {
        return (accountList.size());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Stays empty when the user has no ID, so such a row shows blank text.
        String selectionText = "";
        final UserInfo userInfo = accountList.get(position);

        if (userInfo.getUserId() != null) {
            selectionText = AccountTypes.removeDummyUserIdDomain(userInfo.getUserId());
        }

        holder.selection.setText(selectionText);

        // Fires on both check and uncheck, including the setChecked calls below when they change
        // the state. Only a check selects this row's user.
        holder.selection.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            deviceAuthActivity.enableContinueButton(userInfo);
                        }
                    }
                });

        // The listener is replaced before the checked state is set, so any callback from these
        // calls carries this row's user, never the user the recycled view was last bound to.
        if (deviceAuthActivity != null && deviceAuthActivity.selectedUserInfo != null) {
            // Matching ignores case, so a selected ID "User@x" checks the row for "user@x"; an
            // empty or null selected ID checks no row.
            if (!TextUtils.isEmpty(deviceAuthActivity.selectedUserInfo.getUserId())
                    && deviceAuthActivity.selectedUserInfo.getUserId().equalsIgnoreCase(userInfo.getUserId())) {
                holder.selection.setChecked(true);
            } else holder.selection.setChecked(false);
        } else holder.selection.setChecked(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.halo_selection_item_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton selection;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only the radio button is looked up; it carries both the label text and the checked
            // state.
            selection = itemView.findViewById(R.id.user_one);
        }
    }
}
