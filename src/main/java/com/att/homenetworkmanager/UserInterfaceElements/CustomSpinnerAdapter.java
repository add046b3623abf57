/*
 * Backs a spinner with the strings of an array resource, inflating a fresh closed item or
 * drop-down row on each call and filling its text1 view. setHighlighted records one position and
 * refreshes the list. In the drop-down, only that row is drawn bold in the darker color with an
 * extra accessibility suffix; the others are gray and normal.
 */
package com.att.homenetworkmanager.UserInterfaceElements;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.att.shm.R;

public class CustomSpinnerAdapter  extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private String [] objects;
    /**
     * -1 matches no position, so no row is highlighted until setHighlighted is called.
     */
    private int mSelectedIndex = -1;


    public CustomSpinnerAdapter(Context context, int layoutId, int arrayId) {
        super(context, layoutId, context.getResources().getStringArray(arrayId));
        // Reads the array again into its own field, which getCount, getSelectedItemValue and the
        // row text all use.
        objects = context.getResources().getStringArray(arrayId);
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setHighlighted(int pos){
        mSelectedIndex = pos;
        // Refreshes the views so the highlight appears on the new row at the next drop-down draw.
        notifyDataSetChanged();
    }

    public String getSelectedItemValue(int pos) {
        // A pos outside 0 to length - 1 throws ArrayIndexOutOfBoundsException.
        return objects[pos];
    }

    @Override
    public int getCount(){
        return objects.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused; every call inflates a new row.
        View v = inflater.inflate(R.layout.devices_spinner_dropdown_item, parent, false);
        return getCustomDropDownView(position, v, parent);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = inflater.inflate(R.layout.devices_spinner_item, parent, false);
        return getCustomView(position, v, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView.findViewById(R.id.text1);
        tv.setText(objects[position]);
        return convertView;
    }
    public View getCustomDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView.findViewById(R.id.text1);
        tv.setText(objects[position]);
        // highlight the selected item in the spinner
        if(position ==mSelectedIndex){
            tv.setTextColor(getContext().getResources().getColor(R.color.colorBlackish));
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
            tv.setContentDescription(objects[position]+" "+getContext().getString(R.string.description_spinner_item_selected));
        }else{
            tv.setTextColor(getContext().getResources().getColor(R.color.colorGray));
            tv.setTypeface(tv.getTypeface(), Typeface.NORMAL);
            tv.setContentDescription(objects[position]);
        }
        return convertView;
    }


}
