/*
 * Lists strings as rows, each with a radio button, and keeps one row chosen. selectedRow holds the
 * chosen position, and getView checks only that row's button. A click reads the row's position
 * back from its tag, stores it and calls notifyDataSetChanged, so every row is rebuilt and the old
 * choice is cleared.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.att.shm.R;

import java.util.ArrayList;

public class RoomsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> mRoomsArrayList;

    /**
     * Position of the checked row. It is 0 by default, so the first row starts checked, and it is
     * public so callers can read or preset the choice.
     */
    public int selectedRow = 0;

    public RoomsAdapter(Context context, ArrayList<String> roomsArrayList) {
        this.context = context;
        this.mRoomsArrayList = roomsArrayList;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        if (mRoomsArrayList != null)
            return mRoomsArrayList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return mRoomsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View row = inflater.inflate(R.layout.generic_label_radio_row,
                parent, false);

        TextView label = (TextView)row.findViewById(R.id.genericRowLabelName);
        final RadioButton genericRowRadioButton = (RadioButton)row.findViewById(R.id.genericRowRadioButton);
        // Cleared first, so only the selectedRow check below can leave a button checked.
        genericRowRadioButton.setChecked(false);
        // The position is kept on the row itself, so the click listener reads the position of the
        // row it was attached to.
        row.setTag(Integer.valueOf(position));

        String rowItemLabel = mRoomsArrayList.get(position);

        label.setText(rowItemLabel);

        if(position == selectedRow) {
            genericRowRadioButton.setChecked(true);
            genericRowRadioButton.setTextColor(context.getResources().getColor(R.color.colorAccent));

        }

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRow = (Integer) v.getTag();
                genericRowRadioButton.setChecked(true);
                // Rebuilding every row unchecks the previously chosen one, because each getView
                // starts with the button unchecked.
                notifyDataSetChanged();
            }
        });


        return row;
    }

}
