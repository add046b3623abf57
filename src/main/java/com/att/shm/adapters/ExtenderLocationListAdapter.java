package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.att.shm.R;
import com.att.shm.databinding.ExtenderLocationListRowBinding;
import com.att.shm.helpers.AppSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Lists the device locations for an extender; each item is a one-entry map from the location code
 * to a map whose first key is the location name, and the current location is outlined in blue.
 */
public class ExtenderLocationListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<HashMap<String, HashMap<String, String>>> locations = new ArrayList<>();
    private String mLocationCode;

    public ExtenderLocationListAdapter(Context context, String locationCode) {
        mContext = context;
        mLocationCode = locationCode;
        if (AppSingleton.getInstance().getDeviceLocations() != null) {
            for (Map.Entry<String, String> entry : AppSingleton.getInstance().getDeviceLocations().entrySet()) {
                HashMap<String, String> name = new HashMap<>();
                name.put(entry.getValue(), entry.getKey());
                HashMap<String, HashMap<String, String>> item = new HashMap<>();
                item.put(entry.getKey(), name);
                locations.add(item);
            }
        }
    }

    public void changeContent(String locationCode) {
        mLocationCode = locationCode;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public HashMap<String, HashMap<String, String>> getItem(int pos) {
        return locations.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ExtenderLocationListRowBinding row = view == null
                ? ExtenderLocationListRowBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ExtenderLocationListRowBinding.bind(view);
        Map.Entry<String, HashMap<String, String>> item = getItem(position).entrySet().iterator().next();
        row.getRoot().setBackgroundResource(!StringUtils.isEmpty(mLocationCode) && mLocationCode.equalsIgnoreCase(item.getKey())
                ? R.drawable.shape_rounded_corner_medium_blue_outline : R.drawable.shape_rounded_corner_medium_gray_outline);
        row.tvLocationName.optionMenuSingleHeaderComponent(item.getValue().keySet().iterator().next());
        return row.getRoot();
    }
}
