/*
 * Shows a list of equipment serial numbers in a RecyclerView, one equipment_srno row per string,
 * filling each row's text view from the list entry at its position.
 */
package com.att.shm.adapters.foryou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;

import java.util.ArrayList;

public class EquipmentSrnoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held by reference, so later changes to it show once the caller notifies
     * the adapter.
     */
    private ArrayList<String> equipmentSrnoList;
    private Context context;

    public EquipmentSrnoListAdapter(ArrayList<String> equipmentSrnoArrayList, Context context) {
        this.context = context;
        equipmentSrnoList = equipmentSrnoArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.equipment_srno, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder listHolder, final int position) {
        // Only MyViewHolder rows are filled.
        if(listHolder instanceof MyViewHolder) {
            listHolder.setIsRecyclable(true);

            String serialNum = equipmentSrnoList.get(position);
            // A null entry is shown as an empty string, so a recycled row does not keep an earlier
            // serial number.
            if(serialNum != null) {
                ((MyViewHolder) listHolder).tvSrno.setText(serialNum);
            } else {
                ((MyViewHolder) listHolder).tvSrno.setText("");
            }

        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return equipmentSrnoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSrno;

        public MyViewHolder(View view) {
            super(view);
            // tvSrno is null if the inflated layout lacks that id.
            tvSrno = view.findViewById(R.id.tvSrno);
        }
    }
}
