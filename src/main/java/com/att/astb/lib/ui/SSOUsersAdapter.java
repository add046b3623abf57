package com.att.astb.lib.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.R;
import com.att.astb.lib.constants.BrandUI;
import com.att.astb.lib.login.LoginConfig;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.util.LogUtil;
import com.att.halox.common.beans.AccountTypes;

import java.util.ArrayList;

/**
 * Shows each SSO user as a radio button. Which row is checked comes from the activity's
 * selectedUserId, not from state kept in the adapter.
 */
public class SSOUsersAdapter extends RecyclerView.Adapter<SSOUsersAdapter.ViewHolder>{

    private ArrayList<UserInfo> listdata;

    private SSOActivity mActivity;

    /** Set by the activity when a selection may be made again. */
    public boolean isClickable = true;

    public SSOUsersAdapter(ArrayList<UserInfo> listdata, SSOActivity mActivity) {
        this.listdata = listdata;
        this.mActivity = mActivity;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton emailButton;

        ViewHolder(View itemView) {
            super(itemView);
            emailButton = (RadioButton) itemView.findViewById(R.id.user_one);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SSOUsersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(LoginConfig.getConfig().getBrandUI().equals(BrandUI.DTV) ? R.layout.halo_selection_item_view_dtv : R.layout.halo_selection_item_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserInfo myListData = listdata.get(position);

        String userid = "";

        if (myListData.getUserId() != null) {
            // A null user ID shows as empty text instead of throwing. Otherwise the dummy domain
            // is stripped for display only.
            userid = AccountTypes.removeDummyUserIdDomain(myListData.getUserId());
            LogUtil.LogMe("SSOActivity userid after removal of dummyTokens: " + userid);
        }

        holder.emailButton.setText(userid);
        // The listener is replaced before setChecked below. A programmatic check change on a
        // recycled row therefore reports this row's item. The listener calls enableContinueButton
        // only when the button is being checked.
        holder.emailButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mActivity.enableContinueButton(myListData);
                }
            }
        });
        // Compares case-insensitively against the raw user ID, not the stripped display text.
        if (mActivity.selectedUserId != null && mActivity.selectedUserId.equalsIgnoreCase(myListData.getUserId()))
            holder.emailButton.setChecked(true);
        else
            holder.emailButton.setChecked(false);
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return listdata.size();
    }
}
