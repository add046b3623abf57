/*
 * Shows a history of speed tests as rows. Each row has one rg test and, when a device test is
 * linked to it, a device panel beneath. The constructor sorts the rg tests by time stamp in the
 * caller's own list. getView reuses recycled rows through ViewHolderItem and passes each to
 * populateTestResults. That method fills the rg part, then looks up the device test in
 * deviceSpeedHistoryMap by the rg test's id. Missing speeds are blanked, the expected range is
 * hidden when it cannot be read, and the device panel is hidden when no device test matches.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SpeedTestHistoryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Sorted in place by the constructor, so this is the caller's list in its new order; row
     * positions index straight into it.
     */
    private ArrayList<SpeedTestInfo> rgHistoryArray;
    /**
     * Looked up by the rg test's id; a missing key hides the whole device panel for that row.
     */
    private Map<String, SpeedTestInfo> deviceSpeedHistoryMap;


    /**
     * Instantiates a new Speed test history list adapter.
     *
     * @param rgHistoryArray         the rg history array
     * @param deviceSpeedHistoryMap  device speed tests keyed by the id of the matching rg speed test
     * @param context                the context
     */
    public SpeedTestHistoryListAdapter(ArrayList<SpeedTestInfo> rgHistoryArray, Map<String, SpeedTestInfo> deviceSpeedHistoryMap, Context context) {
        this.rgHistoryArray = rgHistoryArray;
        this.deviceSpeedHistoryMap = deviceSpeedHistoryMap;
        this.context = context;

        // newest first
        Collections.sort(this.rgHistoryArray, new Comparator<SpeedTestInfo>() {
            @Override
            public int compare(SpeedTestInfo lhs, SpeedTestInfo rhs) {
                // Putting rhs before lhs gives descending order. The comparison is
                // String.compareTo on the stamp text, not a numeric one.
                return rhs.getDateTimeStamp().compareTo(lhs.getDateTimeStamp());
            }
        });
    }


    @Override
    public int getCount() {
        return rgHistoryArray.size();
    }

    @Override
    public Object getItem(int position) {
        return rgHistoryArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolderItem;

        // A row is inflated and its views looked up only when no recycled row is offered. The
        // holder then travels with the row as its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.speed_test_history_list_row, parent, false);
            viewHolderItem = new ViewHolderItem();
            viewHolderItem.tvRgTimeStamp = (TextView) convertView.findViewById(R.id.tvRgSpeedTestTimeStamp);
            viewHolderItem.tvRgSpeedTestDownloadSpeed = (TextView) convertView.findViewById(R.id.tvRgSpeedTestDownloadSpeed);
            viewHolderItem.tvRgSpeedTestUploadSpeed = (TextView) convertView.findViewById(R.id.tvRgSpeedTestUploadSpeed);
            viewHolderItem.tvRgLatencyValue = (TextView) convertView.findViewById(R.id.tvRgLatencyValue);

            viewHolderItem.llRgSpeedTestHeader = (LinearLayout) convertView.findViewById(R.id.llRgSpeedTestHeader);
            viewHolderItem.ftvWarningIcon = (TextView) convertView.findViewById(R.id.ftvWarningIcon);

            viewHolderItem.llDeviceSpeedTest = (LinearLayout) convertView.findViewById(R.id.llDeviceSpeedTest);

            viewHolderItem.tvDeviceSpeedDeviceName = (TextView) convertView.findViewById(R.id.tvDeviceSpeedDeviceName);
            viewHolderItem.tvDeviceSpeedTestTimeStamp = (TextView) convertView.findViewById(R.id.tvDeviceSpeedTestTimeStamp);
            viewHolderItem.tvDeviceSpeedTestDownloadSpeed = (TextView) convertView.findViewById(R.id.tvDeviceSpeedTestDownloadSpeed);
            viewHolderItem.tvDeviceSpeedTestUploadSpeed = (TextView) convertView.findViewById(R.id.tvDeviceSpeedTestUploadSpeed);
            viewHolderItem.tvDeviceSpeedTestExpectedSpeedRange = (TextView) convertView.findViewById(R.id.tvDeviceSpeedTestExpectedSpeedRange);
            viewHolderItem.tvDeviceSpeedTestExpectedSpeedRangeHeader = (TextView) convertView.findViewById(R.id.tvDeviceSpeedTestExpectedSpeedRangeHeader);
            viewHolderItem.tvDeviceLatencyValue = (TextView) convertView.findViewById(R.id.tvDeviceLatencyValue);

            convertView.setTag(viewHolderItem);

        } else {
            // A recycled row carries the holder that was set when it was inflated, so this cast
            // matches.
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }
        SpeedTestInfo rgSpeedHistoryItem = rgHistoryArray.get(position);
        // A recycled row keeps any value populateTestResults leaves untouched. Ratings other than
        // "1" or "2" keep the previous colours and icon.
        populateTestResults(viewHolderItem, rgSpeedHistoryItem);


        return convertView;
    }

    /**
     * Fills the rg half first, then either fills and shows the device panel or hides it. Speed,
     * latency and time stamp texts are written on every call, with an empty string when a speed is
     * null, so a reused row doesn't show an older row's numbers.
     */
    private void populateTestResults(ViewHolderItem viewHolderItem, SpeedTestInfo rgSpeedHistoryItem) {
        // The stamp must be a string of decimal digits. Long.parseLong throws
        // NumberFormatException otherwise, and nothing here catches it.
        Long rgSpeedTestTimeStamp = Long.parseLong(rgSpeedHistoryItem.getDateTimeStamp());
        viewHolderItem.tvRgTimeStamp.setText(Utility.getInstance().convertEpochToRelativeDate(rgSpeedTestTimeStamp));
        // intValue drops any fraction before formatting, and a null speed clears the text rather
        // than leaving the previous value.
        if (rgSpeedHistoryItem.getDownloadSpeed() != null) {
            viewHolderItem.tvRgSpeedTestDownloadSpeed.setText(Utility.getInstance().getUpperLowerTextForSpeedTest(rgSpeedHistoryItem.getDownloadSpeed().intValue()));
        } else {
            viewHolderItem.tvRgSpeedTestDownloadSpeed.setText("");
        }
        if (rgSpeedHistoryItem.getUploadSpeed() != null) {
            viewHolderItem.tvRgSpeedTestUploadSpeed.setText(Utility.getInstance().getUpperLowerTextForSpeedTest(rgSpeedHistoryItem.getUploadSpeed().intValue()));
        } else {
            viewHolderItem.tvRgSpeedTestUploadSpeed.setText("");
        }

        viewHolderItem.tvRgLatencyValue.setText(String.format(context.getString(R.string.speed_test_result_panel_latency_value), rgSpeedHistoryItem.getLatency()));

        // Calling equalsIgnoreCase on the literal avoids a NullPointerException, so a null rating
        // simply matches neither branch.
        if ("1".equalsIgnoreCase(rgSpeedHistoryItem.getRating())) {
            viewHolderItem.tvRgTimeStamp.setBackgroundResource(R.color.speed_test_panel_yellow_sub_header);
            viewHolderItem.llRgSpeedTestHeader.setBackgroundResource(R.drawable.shape_rectangle_yellow_rounded_top_corners);
            viewHolderItem.ftvWarningIcon.setText(R.string.hnm_alert_unicode);
        } else if ("2".equalsIgnoreCase(rgSpeedHistoryItem.getRating())) {
            viewHolderItem.tvRgTimeStamp.setBackgroundResource(R.color.colorDarkGreen);
            viewHolderItem.llRgSpeedTestHeader.setBackgroundResource(R.drawable.shape_rectangle_green_rounded_top_corners);
            viewHolderItem.ftvWarningIcon.setText(R.string.hnm_circle_online_alert_unicode);
        }


        // The panel's visibility is set in both branches, so a reused row never keeps the previous
        // row's panel state.
        if (deviceSpeedHistoryMap.containsKey(rgSpeedHistoryItem.getId())) {
            viewHolderItem.llDeviceSpeedTest.setVisibility(View.VISIBLE);
            SpeedTestInfo deviceSpeedInfo = deviceSpeedHistoryMap.get(rgSpeedHistoryItem.getId());
            if (deviceSpeedInfo.getExpectedPerformanceDownload() != null){
                try {
                    // The casts expect both bounds to be stored as strings. A missing bound or a
                    // value of another type throws inside the try, and the range is hidden.
                    String minRange = (String) deviceSpeedInfo.getExpectedPerformanceDownload().get("min");
                    String maxRange = (String) deviceSpeedInfo.getExpectedPerformanceDownload().get("max");

                    // Divides by 1000 and rounds to three decimals. For example, "2500" gives
                    // 2500/1000*1000 = 2500.0, which rounds to 2500, then /1000 gives 2.5; "1234"
                    // gives 1.234.
                    Double roundedRange1 = (double) Math.round(Double.parseDouble(minRange) / 1000 * 1000) / 1000;
                    minRange = String.valueOf(roundedRange1);

                    Double roundedRange2 = (double) Math.round(Double.parseDouble(maxRange) / 1000 * 1000) / 1000;
                    maxRange = String.valueOf(roundedRange2);

                    viewHolderItem.tvDeviceSpeedTestExpectedSpeedRange.setVisibility(View.VISIBLE);
                    viewHolderItem.tvDeviceSpeedTestExpectedSpeedRangeHeader.setVisibility(View.VISIBLE);
                    viewHolderItem.tvDeviceSpeedTestExpectedSpeedRange.setText(String.format(context.getString(R.string.device_speed_test_result_panel_expected_range),
                            minRange,
                            maxRange));
                }catch (Exception e) {
                    // Any failure, whether a null bound, a wrong type or non-numeric text, hides
                    // both the range and its header instead of showing a partial value.
                    viewHolderItem.tvDeviceSpeedTestExpectedSpeedRange.setVisibility(View.GONE);
                    viewHolderItem.tvDeviceSpeedTestExpectedSpeedRangeHeader.setVisibility(View.GONE);
                }
            }else {
                // A missing expected-performance map hides the range and header in the same way as
                // the failure case.
                viewHolderItem.tvDeviceSpeedTestExpectedSpeedRange.setVisibility(View.GONE);
                viewHolderItem.tvDeviceSpeedTestExpectedSpeedRangeHeader.setVisibility(View.GONE);
            }

            // The same digit-string rule applies as for the rg stamp. This parse sits outside the
            // try, so a bad device stamp is not caught.
            Long deviceTimeStamp = Long.parseLong(deviceSpeedInfo.getDateTimeStamp());

            viewHolderItem.tvDeviceSpeedTestTimeStamp.setText((Utility.getInstance().convertEpochToRelativeDate(deviceTimeStamp)));

            // StringUtils.isEmpty treats null and "" alike, so the colon is added only after a
            // real name.
            if (!StringUtils.isEmpty(deviceSpeedInfo.getDeviceName())){
                viewHolderItem.tvDeviceSpeedDeviceName.setText(deviceSpeedInfo.getDeviceName() + ":");
            } else{
                viewHolderItem.tvDeviceSpeedDeviceName.setText("");
            }

            if (deviceSpeedInfo.getDownloadSpeed() != null){
                viewHolderItem.tvDeviceSpeedTestDownloadSpeed.setText(Utility.getInstance().getUpperLowerTextForSpeedTest(deviceSpeedInfo.getDownloadSpeed().intValue()));
            } else {
                viewHolderItem.tvDeviceSpeedTestDownloadSpeed.setText("");
            }

            if (deviceSpeedInfo.getUploadSpeed() != null){
                viewHolderItem.tvDeviceSpeedTestUploadSpeed.setText(Utility.getInstance().getUpperLowerTextForSpeedTest(deviceSpeedInfo.getUploadSpeed().intValue()));
            } else {
                viewHolderItem.tvDeviceSpeedTestUploadSpeed.setText("");
            }

            viewHolderItem.tvDeviceLatencyValue.setText(String.format(context.getString(R.string.speed_test_result_panel_latency_value), deviceSpeedInfo.getLatency()));
        } else {
            // The child texts stay as they were while hidden, but each of them is rewritten or
            // hidden again before the panel is shown.
            viewHolderItem.llDeviceSpeedTest.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no reference to the adapter. It caches one row's views and is stored as
     * that row's tag.
     */
    static class ViewHolderItem {

        TextView tvRgTimeStamp;
        TextView tvRgSpeedTestDownloadSpeed;
        TextView tvRgSpeedTestUploadSpeed;
        TextView tvRgLatencyValue;
        LinearLayout llRgSpeedTestHeader;
        TextView ftvWarningIcon;

        LinearLayout llDeviceSpeedTest;
        TextView tvDeviceSpeedDeviceName;
        TextView tvDeviceSpeedTestTimeStamp;
        TextView tvDeviceSpeedTestDownloadSpeed;
        TextView tvDeviceSpeedTestUploadSpeed;
        TextView tvDeviceSpeedTestExpectedSpeedRange;
        TextView tvDeviceSpeedTestExpectedSpeedRangeHeader;
        TextView tvDeviceLatencyValue;
    }

}
