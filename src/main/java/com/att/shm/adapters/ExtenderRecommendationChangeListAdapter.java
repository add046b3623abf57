package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.ExtenderSelectionInfo;
import com.att.shm.R;
import com.att.shm.bottomsheets.ExtenderRecommendationBottomDialogFragment;

import java.util.ArrayList;

/**
 * Rows of the extender-number sheet, one per number; the selected one shows a check mark and a
 * tap reports the row's number to the callback.
 */
public class ExtenderRecommendationChangeListAdapter extends RecyclerView.Adapter<ExtenderRecommendationChangeListAdapter.ExtenderSelectionHolderItem> {

    private final Context context;
    private final ArrayList<ExtenderSelectionInfo> extenderSelectionInfos;
    private final ExtenderRecommendationBottomDialogFragment.ICallBackExtenderNumberSelected callBack;

    public ExtenderRecommendationChangeListAdapter(Context context, ArrayList<ExtenderSelectionInfo> extenderSelectionInfos, ExtenderRecommendationBottomDialogFragment.ICallBackExtenderNumberSelected callBack) {
        this.context = context;
        this.extenderSelectionInfos = extenderSelectionInfos;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ExtenderSelectionHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExtenderSelectionHolderItem(LayoutInflater.from(context).inflate(R.layout.layout_pause_duration_change_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExtenderSelectionHolderItem holder, int position) {
        ExtenderSelectionInfo info = extenderSelectionInfos.get(position);
        holder.tvDurationValue.setText(info.getSelectionLabel());
        holder.ivSelectedCheckMark.setVisibility(info.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            for (ExtenderSelectionInfo each : extenderSelectionInfos) {
                each.setSelected(each == info);
            }
            notifyDataSetChanged();
            if (callBack != null) {
                callBack.onExtenderNumberSelected(info.getSelectionValue());
            }
        });
    }

    @Override
    public int getItemCount() {
        return extenderSelectionInfos == null ? 0 : extenderSelectionInfos.size();
    }

    static class ExtenderSelectionHolderItem extends RecyclerView.ViewHolder {
        final ImageView ivSelectedCheckMark;
        final TextView tvDurationValue;

        ExtenderSelectionHolderItem(View itemView) {
            super(itemView);
            ivSelectedCheckMark = itemView.findViewById(R.id.ivSelectedCheckMark);
            tvDurationValue = itemView.findViewById(R.id.tvDurationValue);
        }
    }
}
