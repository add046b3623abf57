/*
 * Lists website filter entries, each showing its site, an allowed or blocked icon and a delete
 * button. The adapter only reports delete taps through IDeleteWebsiteListener, with the entry and
 * its current position. Its list changes only when updateList hands in a new one, which redraws
 * every row.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.WebsiteFilterPojo;
import com.att.shm.R;
import com.att.shm.application.App;

import java.util.ArrayList;

public class WebsiteFilterAdapter extends RecyclerView.Adapter<WebsiteFilterAdapter.WebsiteFilterViewHolderItem> {

    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private ArrayList<WebsiteFilterPojo> websiteFilterList;
    private final Context mContext;
    private final IDeleteWebsiteListener selectWebsiteListener;

    public interface IDeleteWebsiteListener {
        void onWebsiteDelete(WebsiteFilterPojo websiteFilterPojo, int position);
    }

    public WebsiteFilterAdapter(ArrayList<WebsiteFilterPojo> data, IDeleteWebsiteListener mListener) {
        // Uses the application context for inflating and drawables, so the caller passes no
        // context.
        mContext = App.getAppContext();
        websiteFilterList = data;
        this.selectWebsiteListener = mListener;
    }

    @NonNull
    @Override
    public WebsiteFilterViewHolderItem onCreateViewHolder(@NonNull ViewGroup parent,
                                                          int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new WebsiteFilterViewHolderItem(inflater.inflate(R.layout.layout_website_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WebsiteFilterViewHolderItem holder, int position) {
        // Reads the holder's binding position instead of the position argument; while binding, the
        // two are the same.
        WebsiteFilterPojo websiteFilterPojo = websiteFilterList.get(holder.getBindingAdapterPosition());

        holder.tvWebsite.setText(websiteFilterPojo.getWebsite());
        // When isAllowed is true the row shows the green check; otherwise it shows the red block
        // icon.
        if (websiteFilterPojo.isAllowed()) {
            holder.imageAllowed.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_check_green));
        } else {
            holder.imageAllowed.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_block_outline_red));
        }
        holder.delete.setOnClickListener(view -> {
            // The position is read at tap time, so it includes adapter changes made since binding;
            // RecyclerView gives NO_POSITION (-1) if the row is no longer bound.
            selectWebsiteListener.onWebsiteDelete(websiteFilterPojo, holder.getBindingAdapterPosition());
        });
    }


    /**
     * Swaps the list reference and redraws every row, so individual items are not animated.
     */
    public void updateList(ArrayList<WebsiteFilterPojo> data) {
        websiteFilterList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return websiteFilterList.size();
    }


    static class WebsiteFilterViewHolderItem extends RecyclerView.ViewHolder {
        TextView tvWebsite;
        ImageView imageAllowed, delete;

        WebsiteFilterViewHolderItem(View itemView) {
            super(itemView);
            tvWebsite = itemView.findViewById(R.id.website);
            imageAllowed = itemView.findViewById(R.id.imageView);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
