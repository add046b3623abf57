/*
 * Shows a list of VPNs in which the entry whose status is true gets a check mark and a bold name,
 * and lets the user pick another one. Each row's view carries its VPNDetail as a tag. A tap looks
 * that entry up by name, and if it is not already selected, changeVPN rewrites every entry's
 * status, redraws the list and passes the tapped entry to the callback. The list is the caller's
 * own object, so status changes land on the caller's VPNDetail instances.
 */
package com.att.shm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.VPNDetail;
import com.att.shm.R;

import java.util.ArrayList;

public class VPNChangeListAdapter extends RecyclerView.Adapter<VPNChangeListAdapter.VPNSelectionHolderItem> {

    private Context context;
    /**
     * Held by reference, not copied; if it is null, getItemCount reports zero rows.
     */
    private ArrayList<VPNDetail> vpnArrayList;
    private ICallBackVPNChange iVPNSelectionChangeCallBack;


    public VPNChangeListAdapter(Context mContext, ArrayList<VPNDetail> vpnData, ICallBackVPNChange iICallBackVPNSelectionChange) {
        context = mContext;
        iVPNSelectionChangeCallBack = iICallBackVPNSelectionChange;
        vpnArrayList = vpnData;
    }

    @Override
    public VPNSelectionHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new VPNSelectionHolderItem(inflater.inflate(R.layout.layout_vpn_change_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final VPNSelectionHolderItem holder, @SuppressLint("RecyclerView") final int position) {
        /**
         * Set VPN Name text Views
         */

        holder.tvVPNName.setText(vpnArrayList.get(position).getName());
        // Both a regular and a bold copy of the name are filled, and the status check below shows
        // exactly one of them, so switching selection needs no font change.
        holder.tvVPNNameBold.setText(vpnArrayList.get(position).getName());

        if (vpnArrayList.get(position).getStatus()) {
            //selected VPN
            holder.ivSelectedCheckMark.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
            holder.tvVPNName.setVisibility(View.INVISIBLE);
            holder.tvVPNNameBold.setVisibility(View.VISIBLE);
        } else {
            //unSelected VPN
            holder.ivSelectedCheckMark.setVisibility(View.INVISIBLE);
            holder.tvVPNName.setVisibility(View.VISIBLE);
            holder.tvVPNNameBold.setVisibility(View.INVISIBLE);
        }

        // The tag is the list element itself; the click listener and changeVPN read it back to
        // know which VPN was tapped.
        holder.itemView.setTag(vpnArrayList.get(position));

        /**
         * VPN item click listener; tapping the already selected VPN reports null
         */
        holder.itemView.setOnClickListener(view -> {
            // Matching is by case-insensitive name, so "Office" and "office" count as the same
            // VPN; the loop stops at the first unselected entry with that name.
            for (int i = 0; i < vpnArrayList.size(); i++) {
                if (vpnArrayList.get(i).getName().equalsIgnoreCase(((VPNDetail) view.getTag()).getName()) &&
                        !vpnArrayList.get(i).getStatus()) {
                    changeVPN(view);
                    return;
                }
            }
            iVPNSelectionChangeCallBack.onVPNChange(null);
        });
    }

    @Override
    public int getItemCount() {
        if (vpnArrayList != null)
            return vpnArrayList.size();
        else
            return 0;
    }


    static class VPNSelectionHolderItem extends RecyclerView.ViewHolder {
        ImageView ivSelectedCheckMark;
        TextView tvVPNName, tvVPNNameBold;

        VPNSelectionHolderItem(View itemView) {
            super(itemView);
            ivSelectedCheckMark = itemView.findViewById(R.id.ivSelectedCheckMark);
            tvVPNName = itemView.findViewById(R.id.tvVPNPlace);
            tvVPNNameBold = itemView.findViewById(R.id.tvVPNPlaceBold);
        }
    }

    public interface ICallBackVPNChange {
        void onVPNChange(VPNDetail vpnDetail);
    }

    private void changeVPN(@NonNull View v) {
        /**
         *  Mark only the tapped VPN as selected
         */
        for (int i = 0; i < vpnArrayList.size(); i++) {
            // Sets true on every entry whose name matches the tapped one and false on all others;
            // with names A, B, C and B tapped, the statuses become false, true, false.
            vpnArrayList.get(i).setStatus(vpnArrayList.get(i).getName().equalsIgnoreCase(((VPNDetail) v.getTag()).getName()));
        }

        // The list is redrawn before the callback, so the check mark has already moved when the
        // listener runs, and the tapped tag object already has status true.
        notifyDataSetChanged();
        if (iVPNSelectionChangeCallBack != null) {
            if (v.getTag() != null) {
                VPNDetail newVPNDetail = (VPNDetail) v.getTag();
                iVPNSelectionChangeCallBack.onVPNChange(newVPNDetail);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the index, so an id follows the position, not the VPN.
        return position;
    }
}
