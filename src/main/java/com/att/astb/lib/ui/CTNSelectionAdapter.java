/*
 * Shows a list of phone numbers as tappable rows, each with a phone avatar and a hidden loading
 * spinner. Binding formats each number for US display. A tap shows that row's spinner and blocks
 * further taps on every row through one shared flag. It then hands the chosen entry and its
 * 1-based position to the owning selection activity.
 */
package com.att.astb.lib.ui;

import android.annotation.SuppressLint;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.HaloCTNInfo;

import java.util.ArrayList;
import java.util.Locale;

/** @exclude */
public class CTNSelectionAdapter extends RecyclerView.Adapter<CTNSelectionAdapter.ViewHolder> {
    /**
     * Shared by all rows; after the first accepted tap it stays false, so later taps on any row do
     * nothing until something sets it back to true.
     */
    boolean isClickable = true;
    private ArrayList<HaloCTNInfo> listData;
    private CTNSelectionActivity mActivity;

    public CTNSelectionAdapter(ArrayList<HaloCTNInfo> listData, CTNSelectionActivity mActivity) {
        this.listData = listData;
        this.mActivity = mActivity;
    }

    private void setAvatar(ImageView avatarNameText) {
        try {
            avatarNameText.setImageResource(R.drawable.avatar_smart_phone);

        } catch (Exception e) {
            avatarNameText.setImageResource(R.drawable.avatar_default);
        }
    }

    @Override
    public int getItemCount() {
        return (listData.size());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final HaloCTNInfo haloCTNInfo = listData.get(position);

        // formatNumber returns null when it cannot format the input, so the raw number is shown
        // instead.
        String formattedNumber = PhoneNumberUtils.formatNumber(haloCTNInfo.getCtn(), Locale.US.getCountry());
        if (formattedNumber == null) {
            formattedNumber = haloCTNInfo.getCtn();
        }
        holder.ctn.setText(formattedNumber);
        // Row views are recycled, so a spinner left visible by an earlier tap is hidden again on
        // every bind.
        holder.loadingView.setVisibility(View.GONE);
        setAvatar(holder.avatar);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                    isClickable = false;
                    // The activity gets a 1-based index: the first row, at position 0, is reported
                    // as 1.
                    mActivity.processCTNSelection(haloCTNInfo, position + 1);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.halo_selection_ctn_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ctn;
        ImageView avatar;
        LinearLayout container, loadingView;

        public ViewHolder(View itemView) {
            super(itemView);
            ctn = (TextView) itemView.findViewById(R.id.main_title);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            container = (LinearLayout) itemView.findViewById(R.id.ctn_holder);
            loadingView = (LinearLayout) itemView.findViewById(R.id.spin_kit);
        }
    }
}
