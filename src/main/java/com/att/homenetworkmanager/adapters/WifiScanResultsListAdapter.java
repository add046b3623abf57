/*
 * Shows one row per scan result, with the room name, the strength text and a strength icon.
 * getView inflates a new row on each call and fills it from the result at that position. It picks
 * the icon text, colour and content description by matching the strength against "Weak", "Fair"
 * and "Strong", ignoring case. Finally it tags the row with the result object.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.shm.helpers.Utility;
import com.att.newco.core.pojo.WifiScanResultsReportInfo;
import com.att.shm.R;

import java.util.ArrayList;

public class WifiScanResultsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The results in display order; getCount, getItem and getView all index straight into this
     * list.
     */
    private ArrayList<WifiScanResultsReportInfo> stringScanResultReportInfoMap;

    /**
     * Instantiates a new Wifi scan results list adapter.
     *
     * @param stringScanResultReportInfoMap the string scan result report info map
     * @param context                       the context
     */
    public WifiScanResultsListAdapter(ArrayList<WifiScanResultsReportInfo> stringScanResultReportInfoMap, Context context) {
        this.stringScanResultReportInfoMap = stringScanResultReportInfoMap;
        this.context = context;
    }

    @Override
    public int getCount() {
        return stringScanResultReportInfoMap.size();
    }

    @Override
    public Object getItem(int position) {
        return stringScanResultReportInfoMap.get(position);
    }       //get the WifiScanResultsReportInfo objects

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no earlier row's
        // icon state can carry over.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WifiScanResultsReportInfo wifiScanInfo = stringScanResultReportInfoMap.get(position);
        final View row = inflater.inflate(R.layout.scan_results_list_row,
                parent, false);

        ((TextView)row.findViewById(R.id.tvRoomName)).setText(wifiScanInfo.getmRoomName());
        ((TextView)row.findViewById(R.id.tvStrengthState)).setText(wifiScanInfo.getmStrength());

        // Calling equalsIgnoreCase on the literal tolerates a null strength, which matches no
        // branch. Any unmatched strength keeps the icon as the layout defines it.
        if ("Weak".equalsIgnoreCase(wifiScanInfo.getmStrength())) {

            // The content description is what accessibility services announce for the icon.
            row.findViewById(R.id.ftvScanLevel).setContentDescription("Weak");
            ((TextView) row.findViewById(R.id.ftvScanLevel)).setText(context.getString(R.string.font_weak_wifi));
            ((TextView) row.findViewById(R.id.ftvScanLevel)).setTextColor(Utility.Companion.getInstance().getColorWrapper(context, R.color.color_weak_wifi));
        } else if ("Fair".equalsIgnoreCase(wifiScanInfo.getmStrength())) {

            row.findViewById(R.id.ftvScanLevel).setContentDescription("Fair");
            ((TextView) row.findViewById(R.id.ftvScanLevel)).setText(context.getString(R.string.font_fair_wifi));
            ((TextView) row.findViewById(R.id.ftvScanLevel)).setTextColor(Utility.Companion.getInstance().getColorWrapper(context, R.color.color_fair_wifi));
        } else if ("Strong".equalsIgnoreCase(wifiScanInfo.getmStrength())) {
            row.findViewById(R.id.ftvScanLevel).setContentDescription("Strong");
            ((TextView) row.findViewById(R.id.ftvScanLevel)).setText(context.getString(R.string.font_strong_wifi));
            ((TextView) row.findViewById(R.id.ftvScanLevel)).setTextColor(Utility.Companion.getInstance().getColorWrapper(context, R.color.color_strong_wifi));
        }


        // The tag carries the whole result, so code that gets the row can read it without knowing
        // the position.
        row.setTag(wifiScanInfo);


        return row;
    }
}
