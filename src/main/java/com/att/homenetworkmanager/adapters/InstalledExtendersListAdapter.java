/*
 * Shows a list of strings in a RecyclerView, one row per entry, with each row's text view holding
 * the string at that position. onCreateViewHolder inflates the row layout and ViewHolder caches
 * its text view, so onBindViewHolder only has to look up the string and set the text. The size and
 * order of the list passed in decide the rows.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.R;

import java.util.Collections;
import java.util.List;

public class InstalledExtendersListAdapter extends RecyclerView
        .Adapter<InstalledExtendersListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The constructor always overwrites this empty default, so passing a null list makes
     * getItemCount throw a NullPointerException.
     */
    private List<String> mData = Collections.emptyList();

    public InstalledExtendersListAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;

    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.installed_extenders_list_row, parent, false);

        return new ViewHolder(view);
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String extenderName = mData.get(position);
        holder.tvExtenderName.setText(extenderName);
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Uses the same lookup as onBindViewHolder, so an index taken from a click maps to the
        // string shown in that row. An id outside the list throws IndexOutOfBoundsException.
        return mData.get(id);
    }

    // stores and recycles views as they are scrolled off screen

    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Tv extender name.
         */
        public TextView tvExtenderName;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so later binds don't search the view tree again.
            tvExtenderName = (TextView) itemView.findViewById(R.id.tvExtenderName);

        }
    }
}
