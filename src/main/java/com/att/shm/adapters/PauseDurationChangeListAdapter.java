/*
 * Shows a list of pause durations and reports the one the user taps. Each row displays a duration
 * value, while the row's label is stored as the view's tag. That label is the selection key and
 * also the value passed to the callback. A tap marks the row at once, redraws the list, and after
 * a short delay hands the label to the callback.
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
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.PauseDurationInfo;
import com.att.shm.R;
import com.att.shm.dialogs.PauseDurationChangeBottomDialogFragment;

import java.util.ArrayList;

public class PauseDurationChangeListAdapter extends RecyclerView.Adapter<PauseDurationChangeListAdapter.PauseDurationHolderItem> {

    /**
     * Rows are read directly by position. A null list yields zero items from getItemCount, so no
     * row is ever bound against it.
     */
    private ArrayList<PauseDurationInfo> pauseDurationArrayList;
    private PauseDurationChangeBottomDialogFragment.ICallBackPauseDurationSelected iPauseDurationChangeCallBack;
    private Context context;
    /**
     * Label of the selected row, or null when none is chosen. It is compared with each row's label
     * during binding, so two rows sharing a label would both show as selected.
     */
    private String selectedRow;

    public PauseDurationChangeListAdapter(Context context, ArrayList<PauseDurationInfo> pauseDurationArrayList, PauseDurationChangeBottomDialogFragment.ICallBackPauseDurationSelected iPauseDurationChangeCallBack){
        this.context = context;
        this.iPauseDurationChangeCallBack = iPauseDurationChangeCallBack;
        this.pauseDurationArrayList = pauseDurationArrayList;
    }

    @Override
    public PauseDurationHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new PauseDurationHolderItem(inflater.inflate(R.layout.layout_pause_duration_change_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PauseDurationHolderItem holder, int position) {

        holder.tvDurationValue.setText(pauseDurationArrayList.get(position).getDurationValue());
        holder.itemView.setTag(pauseDurationArrayList.get(position).getDurationLabel());
        // Recycled holders may still carry the highlight from another row. The else branch
        // therefore restores the text colors and checkmark visibility captured when the holder was
        // created.
        if (selectedRow != null && selectedRow.equals(pauseDurationArrayList.get(position).getDurationLabel())) {
            holder.ivSelectedCheckMark.setVisibility(View.VISIBLE);
            holder.tvDurationValue.setTextColor(context.getResources().getColor(R.color.color222222_100PCOpacity));
        } else {
            holder.ivSelectedCheckMark.setVisibility(holder.defaultCheckMarkVisibility);
            holder.tvDurationValue.setTextColor(holder.defaultTextColors);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rebind this requests happens on a later layout pass, after selectedRow below
                // has been set. As a result, the previously chosen row loses its mark and the
                // tapped one keeps it.
                notifyDataSetChanged();

                if(iPauseDurationChangeCallBack != null && v.getTag()!= null) {
                    selectedRow = (String) v.getTag();
                    holder.ivSelectedCheckMark.setVisibility(View.VISIBLE);
                    holder.tvDurationValue.setTextColor(context.getResources().getColor(R.color.color222222_100PCOpacity));
                    // The handler is created on the thread handling the click. The 300 ms delay
                    // leaves the checkmark visible briefly before the callback receives the tapped
                    // label.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        selectedRow = (String) v.getTag();
                        iPauseDurationChangeCallBack.onPauseDurationSelected((String)v.getTag());
                        }
                    }, 300);

                }
           }
        });
    }

    @Override
    public int getItemCount() {
        if(pauseDurationArrayList != null)
            return pauseDurationArrayList.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the layout's starting text colors and checkmark visibility, so binding can reset an
     * unselected row to them.
     */
    static class PauseDurationHolderItem extends RecyclerView.ViewHolder {
        ImageView ivSelectedCheckMark;
        TextView tvDurationValue;
        ColorStateList defaultTextColors;
        int defaultCheckMarkVisibility;
        PauseDurationHolderItem(View itemView) {
            super(itemView);
            ivSelectedCheckMark = itemView.findViewById(R.id.ivSelectedCheckMark);
            tvDurationValue = itemView.findViewById(R.id.tvDurationValue);
            defaultTextColors = tvDurationValue.getTextColors();
            defaultCheckMarkVisibility = ivSelectedCheckMark.getVisibility();
        }
    }
}
