/*
 * Lists selectable duration options as RecyclerView rows for a pause/priority bottom sheet and
 * reports the chosen one back. Each row shows the option's value and stores its label in the row's
 * tag. A tap marks the row as selected and, after 300 ms, passes the dialog type and that label to
 * the callback. The holder records the layout's default check-mark visibility and text colours, so
 * rebinding can put recycled rows that are not selected back to their default look.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.PausePriorityDurationInfo;
import com.att.shm.R;
import com.att.shm.bottomsheets.PausePriorityDurationChangeBottomDialogFragment;

import java.util.ArrayList;

public class PausePriorityDurationChangeListAdapter extends RecyclerView.Adapter<PausePriorityDurationChangeListAdapter.DurationHolderItem> {

    private final Context context;
    private final PausePriorityDurationChangeBottomDialogFragment.ICallBackDurationSelected iDurationChangeCallBack;
    private final ArrayList<PausePriorityDurationInfo> pausePriorityDurationArrayList;
    private final int dialogType;
    /**
     * NO_POSITION matches no row index, so no row is marked as selected until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public PausePriorityDurationChangeListAdapter(Context mContext, ArrayList<PausePriorityDurationInfo> pausePriorityDurationInfoArrayList, PausePriorityDurationChangeBottomDialogFragment.ICallBackDurationSelected iCallBackDurationSelected, int dialogType) {
        this.context = mContext;
        this.iDurationChangeCallBack = iCallBackDurationSelected;
        this.pausePriorityDurationArrayList = pausePriorityDurationInfoArrayList;
        this.dialogType = dialogType;
    }

    @NonNull
    @Override
    public DurationHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new DurationHolderItem(layoutInflater.inflate(R.layout.layout_pause_duration_change_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DurationHolderItem holder, int position) {

        holder.tvDurationValue.setText(pausePriorityDurationArrayList.get(position).getDurationValue());
        holder.itemView.setTag(pausePriorityDurationArrayList.get(position).getDurationLabel());

        boolean selected = position == selectedPosition;
        // Rows that are not selected go back to the visibility the layout gave the check mark, not
        // to a fixed value. This undoes a mark left on a recycled view.
        holder.ivSelectedCheckMark.setVisibility(selected ? View.VISIBLE : holder.defaultCheckMarkVisibility);
        if (selected) {
            holder.tvDurationValue.setTextColor(ContextCompat.getColor(context, R.color.colorTextHighEmphasis));
        } else {
            holder.tvDurationValue.setTextColor(holder.defaultTextColors);
        }

        // The check mark and colour are set on tap, and onBindViewHolder restores them per row.
        holder.itemView.setOnClickListener(view -> {
            // Redraws all rows so the previously selected one is bound again in its default look.
            // The tapped row is marked directly below, and later rebinds keep it marked because
            // selectedPosition is updated.
            notifyDataSetChanged();
            // A row whose label is null gets a null tag and does nothing beyond the redraw.
            if (iDurationChangeCallBack != null && view.getTag() != null) {
                selectedPosition = holder.getAdapterPosition();
                holder.ivSelectedCheckMark.setVisibility(View.VISIBLE);
                holder.tvDurationValue.setTextColor(ContextCompat.getColor(context,R.color.colorTextHighEmphasis));

                // The 300 ms delay lets the check mark and colour show before the callback runs
                // with the dialog type and the tapped row's label.
                new Handler().postDelayed(() -> {
                    iDurationChangeCallBack.onDurationSelected(dialogType, (String) view.getTag());
                }, 300);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null option list counts as empty, so no rows are created.
        if (pausePriorityDurationArrayList != null)
            return pausePriorityDurationArrayList.size();

        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class DurationHolderItem extends RecyclerView.ViewHolder {

        ImageView ivSelectedCheckMark;
        TextView tvDurationValue;
        final int defaultCheckMarkVisibility;
        final ColorStateList defaultTextColors;

        DurationHolderItem(@NonNull View itemView) {
            super(itemView);
            ivSelectedCheckMark = itemView.findViewById(R.id.ivSelectedCheckMark);
            tvDurationValue = itemView.findViewById(R.id.tvDurationValue);
            // These defaults are read once from the freshly inflated layout, before any binding
            // changes them.
            defaultCheckMarkVisibility = ivSelectedCheckMark.getVisibility();
            defaultTextColors = tvDurationValue.getTextColors();
        }
    }

}
