/*
 * Shows the step messages of one video category item as a plain text list.
 * VideoCategoryItemListAdapter creates one of these for each row it binds and passes that item's
 * steps list straight in.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.VideoCategoryItemSteps;
import com.att.shm.R;

import java.util.ArrayList;

public class VideoCategoryItemStepsListAdapter extends RecyclerView.Adapter<VideoCategoryItemStepsListAdapter.VideoCategoryViewHolderItem> {

    private final Context mContext;
    /**
     * Kept by reference; if it is null or empty, no rows are shown.
     */
    private ArrayList<VideoCategoryItemSteps> videoCategoryItemStepsArrayList;

    public VideoCategoryItemStepsListAdapter(Context context, ArrayList<VideoCategoryItemSteps> videoCategoryItemStepsArrayList) {
        mContext = context;
        this.videoCategoryItemStepsArrayList = videoCategoryItemStepsArrayList;
    }

    @Override
    public VideoCategoryItemStepsListAdapter.VideoCategoryViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with the context passed to the constructor, which VideoCategoryItemListAdapter
        // sets to the application context.
        return new VideoCategoryViewHolderItem(inflater.inflate(R.layout.layout_video_category_step_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoCategoryViewHolderItem holder, final int position) {
        if (videoCategoryItemStepsArrayList != null && videoCategoryItemStepsArrayList.size() > 0) {
            // Each row only sets the message text; it has no click handling.
            holder.tvVideoCategoryStepItem.setText(videoCategoryItemStepsArrayList.get(position).getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        if (videoCategoryItemStepsArrayList != null && videoCategoryItemStepsArrayList.size() > 0)
            return videoCategoryItemStepsArrayList.size();
        else
            return 0;
    }

    static class VideoCategoryViewHolderItem extends RecyclerView.ViewHolder {
        TextView tvVideoCategoryStepItem;

        VideoCategoryViewHolderItem(View itemView) {
            super(itemView);

            tvVideoCategoryStepItem = itemView.findViewById(R.id.tvVideoCategoryStepItem);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the index, so it changes when steps move.
        return position;
    }


}
