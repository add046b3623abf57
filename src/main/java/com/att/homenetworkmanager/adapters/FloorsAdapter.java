/*
 * Backs a single-choice list of floor names in which each row has a radio button. selectedRow
 * holds the chosen position and starts at 0, so the first floor is preselected. A row tap stores
 * that row's position there, and notifyDataSetChanged redraws the rows so that only that row shows
 * as checked.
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

public class FloorsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> mFloorsArrayList;

    public FloorsAdapter(Context context, ArrayList<String> floorsArrayList){
        this.context        = context;
        this.mFloorsArrayList = floorsArrayList;
    }

    /**
     * Public so callers can read the choice or preset it before the list is shown; a value outside
     * the list leaves every row unchecked.
     */
    public int selectedRow = 0;

    @Override
    public int getCount() {
        return mFloorsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFloorsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView                                 = inflater.inflate(R.layout.generic_label_radio_row, parent, false);
        TextView tvLabelName                         = (TextView) rowView.findViewById(R.id.genericRowLabelName);
        final RadioButton genericRowRadioButton      = (RadioButton) rowView.findViewById(R.id.genericRowRadioButton);

        // Each row is freshly inflated, so it starts unchecked and only the selected row is
        // checked below.
        genericRowRadioButton.setChecked(false);
        rowView.setTag(position);

        tvLabelName.setText(mFloorsArrayList.get(position));

        if (position == selectedRow) {
            genericRowRadioButton.setChecked(true);
            genericRowRadioButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the row's tag, set above.
                selectedRow = (Integer) v.getTag();
                genericRowRadioButton.setChecked(true);
                notifyDataSetChanged();
            }
        });

        return rowView;
    }
}
