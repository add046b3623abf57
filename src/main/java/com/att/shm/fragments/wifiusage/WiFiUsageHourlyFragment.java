/*
 * Shows the usage entries of a single time bucket, either one hour or one day, as a bar chart,
 * with previous and next buttons that page between buckets. The arguments give the hourly-or-daily
 * mode and the label of the bucket to open on. onViewCreated binds the views, takes the shared
 * usage info from AppSingleton and posts setData after 100 ms. setData finds the bucket whose
 * formatted key matches the selected label, sizes the chart by its count of non-zero entries,
 * draws it through the inherited helpers and relabels the paging buttons. onClick changes the
 * selected label and calls setData again. setData, setPaginationButtonText and onClick share the
 * index and size fields.
 */
package com.att.shm.fragments.wifiusage;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

/**
 * A {@link Fragment} subclass.
 * Use the {@link WiFiUsageHourlyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WiFiUsageHourlyFragment extends WiFiUsageBaseFragment implements View.OnClickListener {

    /**
     * Argument keys: the hourly-mode flag and the label of the bucket to show first.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private boolean mIsHourly;
    private OnFragmentInteractionListener mListener;
    private RelativeLayout rlChartHourly;
    private BarChart chartHourly;
    private TextView btnPrevious;
    private TextView btnNext;
    /**
     * index is the position of the shown bucket in the current hourly or daily list, and size is
     * that list's length; setData sets both and the paging code reads them.
     */
    private int index = 0;
    private int size = 0;
    private TextView tvSelectedIndex;
    /**
     * Filled Mon to Sun in onCreate; determinePreviousDay walks it backwards.
     */
    private ArrayList<String> daysList = new ArrayList<>();
    /**
     * Label of the bucket to show, in the same form getFormattedText produces ("h a" pattern
     * hourly, "EEE" daily); setData compares it ignoring case.
     */
    private String selectedFilterIndex;
    private View rootView;
    /**
     * Suffixes passed to the chart's no-data text, chosen by mode in setData.
     */
    private static final String selectedSegment24 = "in the last 24 hrs";
    private static final String selectedSegmentHour = "in the last hour";
    /**
     * Recorded only while still zero, so the first non-zero chart height read is kept.
     */
    private int originalHeight;
    private TextView txtTitle;

    public WiFiUsageHourlyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WiFiUsageHourlyFragment.
     */
    public static WiFiUsageHourlyFragment newInstance(boolean param1, String param2) {
        WiFiUsageHourlyFragment fragment = new WiFiUsageHourlyFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackStackResume() {
        // Toolbar has a back button and the hourly-usage title; relies on mListener from onAttach.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setText(getString(R.string.fragment_tools_wifi_usage_hourly))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("WIFI_USAGE")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsHourly = getArguments().getBoolean(ARG_PARAM1);
            selectedFilterIndex = getArguments().getString(ARG_PARAM2);
        }
        // The order must run Monday to Sunday so that position minus one is the previous weekday
        // in determinePreviousDay.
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
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consume all touches so they don't pass through to the views underneath
                return true;
            }
        });
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rlChartHourly = rootView.findViewById(R.id.rlChartHourly);
        chartHourly = rootView.findViewById(R.id.chartHourly);
        btnPrevious = rootView.findViewById(R.id.btnPrevious);
        btnNext = rootView.findViewById(R.id.btnNext);
        tvSelectedIndex = rootView.findViewById(R.id.tvSelectedIndex);
        btnNext.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        // setData and onClick both read this field, so paging uses the usage data taken at view
        // creation.
        wifiUsageInfo = AppSingleton.getInstance().getWifiUsageInfo();
        txtTitle = rootView.findViewById(R.id.txtTitle);

        Typeface font = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_rg);

        chartHourly.setNoDataTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis));
        chartHourly.setNoDataTextTypeface(font);

        // The 100 ms delay lets the chart be laid out before its height is read. Any exception
        // thrown by setData here is caught and ignored, leaving the chart in its prior state.
        chartHourly.postDelayed(new Runnable() {
            @Override
            public void run() {
                setXPositionForHourlyChart();

                try {
                    setData();
                } catch (Exception e) {
                }
            }
        }, 100);


    }

    /**
     * Searches the current mode's bucket list for the selected label, records its position in
     * index, resizes and redraws the chart, then updates the paging buttons and, when no bars
     * exist, the accessibility text. It is called from the delayed runnable and from onClick.
     */
    private void setData() {
        // Clears the chart's isEmpty flag before each redraw.
        chartHourly.isEmpty = false;

        if (mIsHourly) {
            txtTitle.setText(getString(R.string.feature_wifi_usage_by_device_header));
            chartHourly.setmNoDataText_postfix(selectedSegmentHour);

            // Searches forward. For example, if the keys format to "1 PM", "2 PM" and "3 PM" and
            // "2 PM" is selected, the loop stops with index 1. With no match, map, attribute and
            // index are left at the last bucket.
            size = wifiUsageInfo.getHourlyPerDeviceData().size();
            Map<String, ArrayList<WifiUsagePanelPojo>> map = null;
            String attribute = null;
            for (int i = 0; i < size; i++) {
                map = wifiUsageInfo.getHourlyPerDeviceData().get(i);
                // Each bucket map is keyed by a timestamp string, parsed below as epoch
                // milliseconds; only its first key is used.
                attribute = map.keySet().iterator().next();
                index = i;
                if (getFormattedText(Long.parseLong(attribute)).equalsIgnoreCase(selectedFilterIndex)) {
                    break;
                }
            }
            // Counts entries that will show a bar: a positive value, or a non-null positive actual
            // value.
            int min = 0;
            for (WifiUsagePanelPojo wifiUsagePanelPojo : map.get(attribute)) {
                if (wifiUsagePanelPojo.getValue() > 0 || (wifiUsagePanelPojo.getActualValue() != null && wifiUsagePanelPojo.getActualValue() > 0)) {
                    min++;
                }
            }
            // Width scales with the bar count up to five. With a 1080 px screen, 3 bars give 3240
            // px, 0 bars fall back to 1080 px, and 7 bars give 1080 * 9 / 10 = 972 px.
            if (min <= 5) {
                chartHourly.getLayoutParams().width = (Utility.Companion.getInstance().getScreenWidth(getActivity()) * min);
                changeBackgroundDrawable(true, rlChartHourly, chartHourly,4);
                if (min == 0) {
                    chartHourly.getLayoutParams().width = Utility.Companion.getInstance().getScreenWidth(getActivity());
                }
            } else {
                chartHourly.getLayoutParams().width = (Utility.Companion.getInstance().getScreenWidth(getActivity()) * 9 / 10);
                changeBackgroundDrawable(false, rlChartHourly, chartHourly,4);
            }

            // The entries are passed through the inherited normalizeData with this chart before
            // drawing without shadow.
            setUsageDataNoShadow(chartHourly, normalizeData(chartHourly,map.get(attribute)), false);
            setPaginationButtonText(attribute);

        } else {
            txtTitle.setText(getString(R.string.feature_wifi_usage_by_device_header));
            chartHourly.setmNoDataText_postfix(selectedSegment24);

            size = wifiUsageInfo.getDailyPerDeviceData().size();
            Map<String, ArrayList<WifiUsagePanelPojo>> map = null;
            String attribute = null;
            // The daily list is searched from the end, so the most recent matching bucket wins;
            // with no match the loop ends at index 0.
            for (int k = size - 1; k >= 0; k--) {
                map = wifiUsageInfo.getDailyPerDeviceData().get(k);
                attribute = map.keySet().iterator().next();
                index = k;
                if (getFormattedText(Long.parseLong(attribute)).equalsIgnoreCase(selectedFilterIndex)) {
                    break;
                }
            }
            int min = 0;
            for (WifiUsagePanelPojo wifiUsagePanelPojo : map.get(attribute)) {
                if (wifiUsagePanelPojo.getValue() > 0 || (wifiUsagePanelPojo.getActualValue() != null && wifiUsagePanelPojo.getActualValue() > 0)) {
                    min++;
                }
            }
            if (min <= 5) {
                chartHourly.getLayoutParams().width = (Utility.Companion.getInstance().getScreenWidth(getActivity()) * min);
                if (min == 0) {
                    chartHourly.getLayoutParams().width = Utility.Companion.getInstance().getScreenWidth(getActivity());
                }
                changeBackgroundDrawable(true, rlChartHourly, chartHourly,4);
            } else {
                chartHourly.getLayoutParams().width = (Utility.Companion.getInstance().getScreenWidth(getActivity()) * 9 / 10);
                changeBackgroundDrawable(false, rlChartHourly, chartHourly,4);
            }
            setUsageDataNoShadow(chartHourly, normalizeData(chartHourly,map.get(attribute)), false);
            setPaginationButtonText(attribute);
        }

        // With no bars drawn, the chart itself becomes accessible and announces the no-data text
        // for the hour or for 24 hours.
        if (chartHourly.getBarTotalCount() == 0) {
            chartHourly.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            chartHourly.setContentDescription(String.format(this.getString(R.string.description_wifi_usage_no_data),
                    getString(mIsHourly ? R.string.generic_hour : R.string.generic_24)));
        }
    }

    /**
     * The screen-height call serves only as a check, and its result is discarded. If it throws,
     * the chart height is not recorded.
     */
    private void setXPositionForHourlyChart() {
        try {
            Utility.Companion.getInstance().getScreenHeight(getActivity());
        } catch (Exception e) {
            return;
        }
        if (originalHeight == 0) {
            originalHeight = chartHourly.getHeight();
        }

    }

    /**
     * Next shows the bucket at index - 1 and is hidden at index 0. Previous is hidden at the last
     * index. In hourly mode Previous shows the bucket at index + 1. In daily mode it shows the
     * selected time minus 86,400,000 ms (one day), so a Tuesday key labels Previous with Monday.
     * Both buttons and the centre label get content descriptions looked up by the label text.
     */
    private void setPaginationButtonText(String selectedTime) {

        tvSelectedIndex.setText(getFormattedText(Long.parseLong(selectedTime)));
        tvSelectedIndex.setContentDescription(Utility.Companion.getInstance().getResourceByName(getActivity(),getFormattedText(Long.parseLong(selectedTime))));

        ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> rawData;
        if (mIsHourly) {
            rawData = wifiUsageInfo.getHourlyPerDeviceData();
        } else {
            rawData = wifiUsageInfo.getDailyPerDeviceData();
        }

        if (index > 0) {
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText(getFormattedText(Long.parseLong(rawData.get(this.index - 1).keySet().iterator().next())));
            btnNext.setContentDescription(Utility.Companion.getInstance().getResourceByName(getActivity(),getFormattedText(Long.parseLong(rawData.get(this.index - 1).keySet().iterator().next()))));
        } else {
            btnNext.setVisibility(View.INVISIBLE);
        }
        if (index < size - 1) {
            btnPrevious.setVisibility(View.VISIBLE);
            btnPrevious.setText(getFormattedText(mIsHourly ? Long.parseLong(rawData.get(this.index + 1).keySet().iterator().next()) : Long.parseLong(selectedTime) - 86400000));
            btnPrevious.setContentDescription(Utility.Companion.getInstance().getResourceByName(getActivity(),getFormattedText(mIsHourly ? Long.parseLong(rawData.get(this.index + 1).keySet().iterator().next()) : Long.parseLong(selectedTime) - 86400000)));
        } else {
            btnPrevious.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hourly mode formats with pattern "h a", daily mode with "EEE".
     */
    private String getFormattedText(Long timeStamp) {
        return mIsHourly ? Utils.getFormattedTime(timeStamp, "h a") : Utils.getFormattedTime(timeStamp, "EEE");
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
        // Reference is cleared before the superclass detaches so the fragment no longer points to
        // the activity.
        mListener = null;
        super.onDetach();
    }


    @Override
    public void onClick(View view) {
        // Next moves to index - 1, wrapping to size - 1 from index 0 (with 5 buckets, index 0 goes
        // to 4). Previous moves to index + 1 in hourly mode, wrapping to 0 past the end. In daily
        // mode Previous takes the weekday before the label on screen. Each branch only changes
        // selectedFilterIndex; setData then finds the bucket again by that label.
        int id = view.getId();
        if (id == R.id.btnNext) {
            if (mIsHourly) {
                int size = wifiUsageInfo.getHourlyPerDeviceData().size();
                ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> rawData = wifiUsageInfo.getHourlyPerDeviceData();
                int nIndex = index > 0 ? index - 1 : size - 1;
                selectedFilterIndex = getFormattedText(Long.parseLong(rawData.get(nIndex).keySet().iterator().next()));
            } else {
                int size = wifiUsageInfo.getDailyPerDeviceData().size();
                ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> rawData = wifiUsageInfo.getDailyPerDeviceData();
                int nIndex = index > 0 ? index - 1 : size - 1;
                selectedFilterIndex = getFormattedText(Long.parseLong(rawData.get(nIndex).keySet().iterator().next()));
            }

            setData();
        } else if (id == R.id.btnPrevious) {
            if (mIsHourly) {
                int size = wifiUsageInfo.getHourlyPerDeviceData().size();
                ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>> rawData = wifiUsageInfo.getHourlyPerDeviceData();
                int pIndex = index + 1 < size ? index + 1 : 0;
                selectedFilterIndex = getFormattedText(Long.parseLong(rawData.get(pIndex).keySet().iterator().next()));
            } else {
                selectedFilterIndex = determinePreviousDay(tvSelectedIndex.getText().toString());
            }
            setData();
        }
    }

    /**
     * Returns the weekday before selected. From "Mon", or from an unknown text, the result is
     * "Sun".
     */
    private String determinePreviousDay(String selected) {
        // Starting at daysList.size() makes an unmatched label fall into the currentPos > 0
        // branch, which picks the last entry. Matching uses exact, case-sensitive equals, so "tue"
        // takes that branch and gives "Sun".
        int currentPos = daysList.size();
        for (int pos = 0; pos < daysList.size(); pos++) {
            if (daysList.get(pos).equals(selected)) {
                currentPos = pos;
                break;
            }
        }

        if (currentPos > 0) {
            int previousPos = currentPos - 1;
            return daysList.get(previousPos);
        } else {
            return daysList.get(daysList.size() - 1);
        }

    }


}
