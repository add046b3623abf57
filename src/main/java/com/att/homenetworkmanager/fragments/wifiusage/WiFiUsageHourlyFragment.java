/*
 * Shows per-device usage for a single time bucket at a time, either one hour or one day, with
 * Previous and Next buttons that step to neighbouring buckets. The arguments choose the mode and
 * the label of the bucket to open on, in the same text form that getFormattedText produces. After
 * the views are found, a delayed task records the chart's laid-out height once and calls setData.
 * setData finds the bucket whose label matches selectedFilterIndex, sets the shared index and size
 * fields, draws the bars and relabels the buttons. Each click only changes selectedFilterIndex and
 * calls setData again, so that label string is the only navigation state kept between clicks.
 */
package com.att.homenetworkmanager.fragments.wifiusage;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.shm.R;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.Map;

public class WiFiUsageHourlyFragment  extends WiFiUsageBaseFragment implements View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Postfix for the chart's no-data text in daily mode; selectedSegmentHour is used in hourly
     * mode.
     */
    private static final String selectedSegment24 = "24 hrs";
    private static final String selectedSegmentHour = "hour";

    /**
     * True shows hourly buckets from getHourlyPerDeviceData and false shows daily ones from
     * getDailyPerDeviceData; every lookup in this class branches on it.
     */
    private boolean mIsHourly;

    private View rootView;
    private OnFragmentInteractionListener mListener;
    private Button btnPrevious;
    private Button btnNext;
    private TextView tvSelectedIndex;
    private RelativeLayout rlChartHourly;
    private BarChart chartHourly;
    /**
     * Position of the shown bucket and length of its list; both are written by setData and read by
     * setPaginationButtonText.
     */
    private int index = 0, size = 0;
    /**
     * Chart height, captured once by the first delayed run and passed to normalizeData on every
     * redraw; zero means it has not been measured yet.
     */
    private int originalHeight;

    /**
     * Weekday abbreviations starting with Monday, used only by determinePreviousDay to step back
     * one day with wrap-around.
     */
    private ArrayList<String> daysList = new ArrayList<>();

    /**
     * Label of the bucket to show, compared ignoring case with each bucket's formatted label.
     */
    private String selectedFilterIndex;

    private TextView txtTitle;

    /**
     * param1 is the hourly flag and param2 is the label of the bucket to open on.
     */
    public static WiFiUsageHourlyFragment newInstance(boolean param1, String param2) {
        WiFiUsageHourlyFragment fragment = new WiFiUsageHourlyFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public WiFiUsageHourlyFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean onBackStackResume() {
        // Restores the title bar with the fixed path WIFI_USAGE and a back arrow.
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_USAGE").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsHourly = getArguments().getBoolean(ARG_PARAM1);
            selectedFilterIndex = getArguments().getString(ARG_PARAM2);
        }

        //Init list of days
        daysList.add("Mon");
        daysList.add("Tue");
        daysList.add("Wed");
        daysList.add("Thu");
        daysList.add("Fri");
        daysList.add("Sat");
        daysList.add("Sun");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wifi_usage_hourly, container, false);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rlChartHourly = (RelativeLayout) rootView.findViewById(R.id.rlChartHourly);
        chartHourly = (BarChart) rootView.findViewById(R.id.chartHourly);
        btnPrevious = (Button) rootView.findViewById(R.id.btnPrevious);
        btnNext = (Button) rootView.findViewById(R.id.btnNext);
        tvSelectedIndex = (TextView) rootView.findViewById(R.id.tvSelectedIndex);

        btnNext.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);

        wifiUsageInfo = AppSingleton.getInstance().getWifiUsageInfo();

        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);

        // Loads the font from the app's assets for the text the chart shows when it has no bars.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/ATTAleckSans_Rg.ttf");
        chartHourly.setNoDataTextColor(getResources().getColor(R.color.colorBlackish));
        chartHourly.setNoDataTextTypeface(typeface);

        //We are giving delay to chart view to set it's configuration properly
        // in this case the height of the chart.
       chartHourly.postDelayed(new Runnable() {
            @Override
            public void run() {
                setXPositionForHourlyChart();
                // Any exception from this first draw is swallowed, so a failure, such as an empty
                // bucket list leaving item null, leaves the chart as it was. Later draws from
                // onClick have no such guard.
                try{setData();}catch(java.lang.Exception exc){}
            }
        },100);
    }

    /**
     * Each list element is a map whose first key is a bucket start time as a numeric string and
     * whose value holds that bucket's pojos. The hourly search runs upward from index 0 and the
     * daily search runs downward from the last index, and each stops at the first matching label.
     * With no match the loop ends on the last element it visited, so hourly mode falls back to the
     * last bucket and daily mode to the first.
     */
    private void setData(){
        String key = null;
        Map<String, ArrayList<WifiUsagePanelPojo>> item = null;

        String title;

        if(mIsHourly) {
            title = String.format("%s %s", getString(R.string.generic_Hourly),getString(R.string.feature_wifi_usage_by_device_header));
            txtTitle.setText(title);
            chartHourly.setmNoDataText_postfix(selectedSegmentHour);

            size = wifiUsageInfo.getHourlyPerDeviceData().size();
            for(int i=0; i<size; i++){
                item = wifiUsageInfo.getHourlyPerDeviceData().get(i);
                key = item.keySet().iterator().next();
                index = i;
                // Matched as text, so when two buckets share a label, such as the same weekday in
                // two weeks, only one can be reached, and the search direction decides which.
                if(getFormattedText(Long.parseLong(key)).equalsIgnoreCase(selectedFilterIndex)){
                    break;
                }
            }

            // Five or fewer pojos in the chosen bucket selects the first background variant; the
            // count is taken before normalization.
            if(item.get(key).size() <= 5){
                changeBackgroundDrawable(true, rlChartHourly, chartHourly, 4);
            } else {
                changeBackgroundDrawable(false, rlChartHourly, chartHourly, 4);
            }

            // normalizeData receives originalHeight, which is why the delayed task records the
            // height before calling this method.
            setUsageDataNoShadow(chartHourly, normalizeData(chartHourly, item.get(key), originalHeight), false);

            // Must follow the search loop, which leaves index and size pointing at the shown
            // bucket.
            setPaginationButtonText(key);
        } else {
            title = String.format("%s %s", getString(R.string.generic_Daily),getString(R.string.feature_wifi_usage_by_device_header));
            txtTitle.setText(title);
            chartHourly.setmNoDataText_postfix(selectedSegment24);

            size = wifiUsageInfo.getDailyPerDeviceData().size();
            for(int i=size-1; i>=0; i--){
                item = wifiUsageInfo.getDailyPerDeviceData().get(i);
                key = item.keySet().iterator().next();
                index = i;
                if(getFormattedText(Long.parseLong(key)).equalsIgnoreCase(selectedFilterIndex)){
                    break;
                }
            }

            if(item.get(key).size() <= 5){
                changeBackgroundDrawable(true, rlChartHourly, chartHourly, 4);
            } else {
                changeBackgroundDrawable(false, rlChartHourly, chartHourly, 4);
            }

            setUsageDataNoShadow(chartHourly, normalizeData(chartHourly, item.get(key), originalHeight), false);

            setPaginationButtonText(key);
        }

        // With no bars, the chart itself gets an accessibility description that names the empty
        // period, either the hour or 24 hours.
        if(chartHourly.getBarTotalCount() == 0){
            String time = String.format(getString(R.string.description_wifi_usage_no_data)
                    , mIsHourly ? getString(R.string.generic_hour) : getString(R.string.generic_24));

            chartHourly.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            chartHourly.setContentDescription(time);
        }
    }

    /**
     * Calls getScreenHeight only to test that it succeeds; its result is discarded, and a throw
     * skips recording the height. Otherwise the chart height is stored only while originalHeight
     * is still zero, so later calls keep the first measurement.
     */
    private void setXPositionForHourlyChart(){
        try {
            Utility.getInstance().getScreenHeight(getActivity());
        } catch(java.lang.Exception exc) {
            return;
        }

        if (originalHeight == 0) {
            originalHeight = chartHourly.getHeight();
        }
    }

    /**
     * Next shows the bucket at index - 1 and is hidden at index 0; Previous is hidden at the last
     * index, size - 1. For example, in hourly mode with three buckets and index 1, Next shows
     * bucket 0's label and Previous shows bucket 2's; at index 0 only Previous is visible.
     */
    private void setPaginationButtonText(String key){
        tvSelectedIndex.setText(getFormattedText(Long.parseLong(key)));
        tvSelectedIndex.setContentDescription(Utility.getInstance().getResourceByName(getActivity(), getFormattedText(Long.parseLong(key))));

        ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> list;

        if(mIsHourly) {
            list = wifiUsageInfo.getHourlyPerDeviceData();
        } else {
            list = wifiUsageInfo.getDailyPerDeviceData();
        }

        if(index > 0){
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText(getFormattedText(Long.parseLong(list.get(index - 1).keySet().iterator().next())));
            btnNext.setContentDescription(Utility.getInstance().getResourceByName(getActivity(), getFormattedText(Long.parseLong(list.get(index - 1).keySet().iterator().next()))));
        } else {
            btnNext.setVisibility(View.INVISIBLE);
        }

        if(index < size-1){
            btnPrevious.setVisibility(View.VISIBLE);

            // In daily mode the Previous label is computed, not read from the list. It is the
            // weekday before the shown label, as determinePreviousDay gives when Previous is pressed.
            btnPrevious.setText(mIsHourly ? getFormattedText(Long.parseLong(list.get(index + 1).keySet().iterator().next())) : determinePreviousDay(getFormattedText(Long.parseLong(key))));
            btnPrevious.setContentDescription(Utility.getInstance().getResourceByName(getActivity(), mIsHourly ? getFormattedText(Long.parseLong(list.get(index + 1).keySet().iterator().next())) : determinePreviousDay(getFormattedText(Long.parseLong(key)))));
        } else {
            btnPrevious.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Formats a bucket start time with the pattern "h a" (hour and AM/PM marker) in hourly mode
     * and "EEE" (short weekday) in daily mode. These labels are what selectedFilterIndex is
     * matched against.
     */
    private String getFormattedText(Long value){
        return mIsHourly ? String.valueOf(getFormattedTime(value, "h a")) : String.valueOf(getFormattedTime(value, "EEE"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // The local size variables shadow the field of the same name, so clicks don't update the
        // field; setData recomputes it.
        switch (v.getId()){
            case R.id.btnNext:
                if(mIsHourly){
                    int size = wifiUsageInfo.getHourlyPerDeviceData().size();
                    // Steps to index - 1, wrapping to the last bucket when index is 0, and stores
                    // that bucket's label for setData to search for.
                    selectedFilterIndex = getFormattedText(Long.parseLong(wifiUsageInfo.getHourlyPerDeviceData().get((index>0) ? (index-1) : (size-1)).keySet().iterator().next()));
                } else {
                    int size = wifiUsageInfo.getDailyPerDeviceData().size();
                    selectedFilterIndex = getFormattedText(Long.parseLong(wifiUsageInfo.getDailyPerDeviceData().get((index>0) ? (index-1) : (size-1)).keySet().iterator().next()));
                }

                setData();
                break;
            case R.id.btnPrevious:
                if(mIsHourly){
                    int size = wifiUsageInfo.getHourlyPerDeviceData().size();
                    // Steps to index + 1, wrapping to bucket 0 past the end.
                    selectedFilterIndex = getFormattedText(Long.parseLong(wifiUsageInfo.getHourlyPerDeviceData().get((index+1 < size) ? (index+1) : 0).keySet().iterator().next()));
                } else {
                    //get selected text
                    String text = tvSelectedIndex.getText().toString();
                    // Daily Previous goes by weekday rather than by list position. The shown label
                    // becomes the day before it, and setData then searches for that day from the
                    // end of the list; if no bucket has that day, index ends at 0.
                    selectedFilterIndex = determinePreviousDay(text);
                }

                setData();
                break;
            default:
                break;
        }
    }

    /**
     * Finds text in daysList by exact, case-sensitive match and returns the entry before it,
     * wrapping from Mon to Sun. For example, "Wed" stops the loop at i = 2 and returns "Tue", and
     * "Mon" stops at i = 0 and returns "Sun". Text that matches no entry ends the loop at i = 7,
     * so it also returns "Sun".
     */
    private String determinePreviousDay(String text){
        int i = 0;
        String day = text;

        for(i=0; i<daysList.size(); i++){
            if(daysList.get(i).equals(day)){
                break;
            }
        }

        if(i > 0){
            day = daysList.get(i-1);
        } else {
            day = daysList.get(daysList.size()-1);
        }

        return day;
    }
}
