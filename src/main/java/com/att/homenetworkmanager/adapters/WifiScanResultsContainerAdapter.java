/*
 * Shows scan results grouped by floor as cards in a RecyclerView, with one card per key of the
 * given map. The constructor copies the keys into mKeys in the order the map's key set iterates,
 * so position n always means the n-th key. onBindViewHolder sets the card's floor label from that
 * key. It also gives the card's list view a new WifiScanResultsListAdapter over that key's
 * results.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.newco.core.pojo.WifiScanResultsReportInfo;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.Map;

public class WifiScanResultsContainerAdapter extends RecyclerView.Adapter<WifiScanResultsContainerAdapter.MyViewHolder> {


    private Map<String, ArrayList<WifiScanResultsReportInfo>> stringscanResultReportInfoMap;
    private Context context;
    /**
     * A snapshot taken at construction. getItemCount reads the map's size instead, so the map must
     * not gain or lose keys afterwards, or positions and keys fall out of step.
     */
    private String[] mKeys;

    /**
     * Instantiates a new Wifi scan results container adapter.
     *
     * @param stringscanResultReportInfoMap the stringscanResultReportInfoMap
     * @param context                       the context
     */
    public WifiScanResultsContainerAdapter(final Map<String, ArrayList<WifiScanResultsReportInfo>> stringscanResultReportInfoMap, Context context) {
        this.stringscanResultReportInfoMap = stringscanResultReportInfoMap;
        mKeys = this.stringscanResultReportInfoMap.keySet().toArray(new String[this.stringscanResultReportInfoMap.size()]);
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scan_results_list_cardview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A new list adapter is built on every bind, so rebinding a card reads that key's current
        // list again.
        WifiScanResultsListAdapter adapter = new WifiScanResultsListAdapter(stringscanResultReportInfoMap.get(mKeys[position]), this.context);

        // Only "Basement" and "1" to "5" get a label. Any other key leaves the text a recycled
        // holder already had, or the layout's default on a new one. A null key throws
        // NullPointerException from the string switch.
        switch (mKeys[position]) {
            case "Basement":
                holder.tvFloorGroup.setText(context.getResources().getString(R.string.generic_basement));
                break;
            case "1":
                holder.tvFloorGroup.setText(context.getResources().getString(R.string.generic_floor_1));
                break;
            case "2":
                holder.tvFloorGroup.setText(context.getResources().getString(R.string.generic_floor_2));
                break;
            case "3":
                holder.tvFloorGroup.setText(context.getResources().getString(R.string.generic_floor_3));
                break;
            case "4":
                holder.tvFloorGroup.setText(context.getResources().getString(R.string.generic_floor_4));
                break;
            case "5":
                holder.tvFloorGroup.setText(context.getResources().getString(R.string.generic_floor_5));
                break;
        }
        holder.list_view_room_results.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return stringscanResultReportInfoMap.size();
    }


    /**
     * The type My view holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Tv floor group.
         */
        public TextView tvFloorGroup;
        /**
         * The List view.
         */
        public NonScrollListView list_view_room_results;

        /**
         * Instantiates a new My view holder.
         *
         * @param view the view
         */
        public MyViewHolder(View view) {
            super(view);
            tvFloorGroup = (TextView) view.findViewById(R.id.tvFloorGroup);
            // The cast requires the view with this id in the card layout to be a
            // NonScrollListView.
            list_view_room_results = (NonScrollListView) view.findViewById(R.id.list_view_room_results);


        }
    }

}
