/*
 * Shows a RecyclerView list of security threats. A single header row sits at adapter position 0,
 * followed by one card per threat. getItemViewType and getItemCount reserve that extra row, so
 * onBindViewHolder shifts every item position down by one when it reads threatList. A card's icon,
 * title and description are chosen by matching the threat's type text. Its icon circle colour is
 * chosen by the row position alone. The list is kept by reference, so changes the caller makes to
 * it show on the next bind.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.SecurityThreats;
import com.att.shm.R;
import com.att.shm.application.App;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

public class ThreatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Threats shown under the header. Index i here appears at adapter position i + 1.
     */
    private final ArrayList<SecurityThreats> threatList;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The application context is read once, when the adapter is built. Cards, strings and
     * drawables all use it, while the header is inflated from the parent's context.
     */
    private final Context mContext = App.getAppContext();

    public ThreatListAdapter(ArrayList<SecurityThreats> threatList) {
        this.threatList = threatList;
    }

    @NonNull
    @Override
    //Inflate from view
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is returned by getItemViewType only for position 0, so exactly one header
        // holder is needed at a time.
        if (viewType == TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_threat_header, parent, false);
            return new HeaderViewHolderItem(headerView);
        }

        //Parse through xml represented as layout file, set UI for each list element
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Item rows are inflated with the application context rather than the parent's, so theme
        // attributes resolved during inflation come from the application theme.
        View view = inflater.inflate(R.layout.layout_threat_item, parent, false);
        return new ThreadViewHolderItem(view);
    }

    @Override
    //Function used to load data onto the screen
    //position is the adapter position of the row being bound (0 is the header)
    //holder is the card layout
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that onCreateViewHolder picked from the view type, rather
        // than testing the position again.
        if (holder instanceof HeaderViewHolderItem) {
            //Input Data into the View Creation
            ((HeaderViewHolderItem)holder).tvLearnThreats.setText(mContext.getString(R.string.header_5664));
        } else {
            // Subtracts one to skip the header. Position 1 reads index 0 and position 5 reads
            // index 4.
            SecurityThreats st = threatList.get(position - 1);
            // Type matching ignores case, so "spam" and "SPAM" both select the spam resources. A
            // type outside these five leaves the views unchanged, so a recycled holder keeps its
            // previous icon and texts.
            if ("Spam".equalsIgnoreCase(st.getType())) {
                ((ThreadViewHolderItem) holder).ivThreat.setImageDrawable(mContext.getDrawable(R.drawable.vector_custom_spam_white));
                ((ThreadViewHolderItem) holder).tvThreatName.setText(mContext.getString(R.string.header_5665));
                ((ThreadViewHolderItem) holder).tvDescription.setText(mContext.getString(R.string.message_5666));
            }
            else if ("Malware".equalsIgnoreCase(st.getType())) {
                ((ThreadViewHolderItem) holder).ivThreat.setImageDrawable(mContext.getDrawable(R.drawable.vector_malware_white));
                ((ThreadViewHolderItem) holder).tvThreatName.setText(mContext.getString(R.string.header_5667));
                ((ThreadViewHolderItem) holder).tvDescription.setText(mContext.getString(R.string.message_5668));
            }
            else if ("Phishing".equalsIgnoreCase(st.getType())) {
                ((ThreadViewHolderItem) holder).ivThreat.setImageDrawable(mContext.getDrawable(R.drawable.vector_custom_phishing_white));
                ((ThreadViewHolderItem) holder).tvThreatName.setText(mContext.getString(R.string.header_5669));
                ((ThreadViewHolderItem) holder).tvDescription.setText(mContext.getString(R.string.message_5670));
            }
            else if ("Attack".equalsIgnoreCase(st.getType())) {
                ((ThreadViewHolderItem) holder).ivThreat.setImageDrawable(mContext.getDrawable(R.drawable.vector_bullseye_white));
                ((ThreadViewHolderItem) holder).tvThreatName.setText(mContext.getString(R.string.header_5671));
                ((ThreadViewHolderItem) holder).tvDescription.setText(mContext.getString(R.string.message_5672));
            }
            else if ("Fraud".equalsIgnoreCase(st.getType())) {
                ((ThreadViewHolderItem) holder).ivThreat.setImageDrawable(mContext.getDrawable(R.drawable.vector_custom_fraud_white));
                ((ThreadViewHolderItem) holder).tvThreatName.setText(mContext.getString(R.string.header_5673));
                ((ThreadViewHolderItem) holder).tvDescription.setText(mContext.getString(R.string.message_5674));
            }

            // The circle colour depends only on the row position. Positions 1 to 5 each get their
            // own shape, and rows from 6 on keep whatever background the layout or an earlier bind
            // left.
            if (position == 1) {
                ((ThreadViewHolderItem) holder).iconLayout.setBackground(mContext.getDrawable(R.drawable.shape_circle_always_cobalt_600));
            } else if (position == 2) {
                ((ThreadViewHolderItem) holder).iconLayout.setBackground(mContext.getDrawable(R.drawable.shape_circle_always_att_blue));
            } else if (position == 3) {
                ((ThreadViewHolderItem) holder).iconLayout.setBackground(mContext.getDrawable(R.drawable.shape_circle_always_att_blue_200));
            } else if (position == 4) {
                ((ThreadViewHolderItem) holder).iconLayout.setBackground(mContext.getDrawable(R.drawable.shape_circle_always_mint));
            } else if (position == 5) {
                ((ThreadViewHolderItem) holder).iconLayout.setBackground(mContext.getDrawable(R.drawable.shape_circle_always_purple));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header. An empty list still gives a count of 1, which is the header
        // alone.
        return this.threatList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header. Every other position is a threat card.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    //Class Used to set up the View holding the header of the list
    static class HeaderViewHolderItem extends RecyclerView.ViewHolder {
        FlexboxLayout fblThreatsContainer;
        TextView tvLearnThreats;

        /**
         * Resolves the header's child views once, so later binds reuse them instead of searching
         * the tree.
         */
        HeaderViewHolderItem(View header) {
            super(header);
            fblThreatsContainer = header.findViewById(R.id.fblThreatsContainer);
            tvLearnThreats = header.findViewById(R.id.tvLearnThreats);
        }
    }

    //Class Used to set up the View holding all the components of each card in the list
    static class ThreadViewHolderItem extends RecyclerView.ViewHolder {
        //Instantiate and initialize the UI components
        TextView tvThreatName, tvDescription;
        ConstraintLayout iconLayout;
        ImageView ivThreat;

        /**
         * Caches the four card views. The item layout must contain all four ids, or findViewById
         * returns null and the casts and calls in onBindViewHolder fail on bind.
         */
        ThreadViewHolderItem(View itemView) {
            super(itemView);
            tvThreatName = itemView.findViewById(R.id.tvThreatName);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            iconLayout = itemView.findViewById(R.id.iconLayout);
            ivThreat = itemView.findViewById(R.id.ivThreat);
        }
    }
}
