/*
 * Shows the usage history of one device as a bar chart that switches between an hourly view and a
 * weekly view. The device id and name arrive as fragment arguments. Once the activity exists,
 * filterData copies every matching pojo out of the shared usage info held by AppSingleton into two
 * lists, one from the daily per-device data and one from the hourly data. The hourly list is
 * sorted and drawn first, and the segmented control then redraws the chart from whichever list its
 * checked button selects. The host context must implement OnFragmentInteractionListener, or
 * attaching fails.
 */
package com.att.homenetworkmanager.fragments.wifiusage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.shm.R;
import com.github.mikephil.charting.charts.BarChart;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class WiFiUsageHistoryFragment extends WiFiUsageBaseFragment implements RadioGroup.OnCheckedChangeListener{

    /**
     * Bundle key for the device id; ARG_PARAM2 holds the device name.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private View rootView;
    private OnFragmentInteractionListener mListener;
    private String mDeviceId;
    private String mDeviceName;

    private SegmentedGroup segmentedControlHistory;
    private TextView tvDeviceNameHeader;

    private RelativeLayout rlChartHistory;
    private BarChart chartHistory;

    /**
     * Filled from the daily per-device data and drawn by the 7 button; it is sorted only when that
     * button is checked.
     */
    private ArrayList<WifiUsagePanelPojo> weeklyWifiUsageArrayList;
    /**
     * Filled from the hourly per-device data; it is sorted once in onActivityCreated and drawn by
     * default and by the 24 button.
     */
    private ArrayList<WifiUsagePanelPojo> hourlyWifiUsageArrayList;

    public static WiFiUsageHistoryFragment newInstance(String deviceId, String deviceName) {
        WiFiUsageHistoryFragment fragment = new WiFiUsageHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, deviceId);
        args.putString(ARG_PARAM2, deviceName);
        fragment.setArguments(args);
        return fragment;
    }

    public WiFiUsageHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean onBackStackResume() {
        // Puts the device name in the URI path with a back arrow, so returning to this fragment
        // from the back stack restores its title bar; returning true reports that the resume was
        // handled.
        mListener.onFragmentInteraction(new Uri.Builder().path(mDeviceName).build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDeviceId = getArguments().getString(ARG_PARAM1);
            mDeviceName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wifi_usage_history, container, false);
        // Returning true consumes every touch that reaches the root view itself, so it is not
        // passed on to other handlers.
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

        rlChartHistory = (RelativeLayout) rootView.findViewById(R.id.rlChartHistory);
        chartHistory = (BarChart) rootView.findViewById(R.id.chartHistory);

        segmentedControlHistory = (SegmentedGroup) rootView.findViewById(R.id.segmentedControlHistory);
        segmentedControlHistory.setOnCheckedChangeListener(this);

        tvDeviceNameHeader = (TextView) rootView.findViewById(R.id.tvDeviceNameHeader);
        tvDeviceNameHeader.setText(String.format(getContext().getString(R.string.feature_wifi_usage_history_header), mDeviceName));

        // Must run before the sort below, because it is what creates both lists.
        filterData();

        // Orders the hourly points by timestamp. A comparison that throws, for example on a
        // missing timestamp, counts as equal, and because Collections.sort is stable those points
        // keep their filtered order.
        Collections.sort(hourlyWifiUsageArrayList, new Comparator<WifiUsagePanelPojo>() {
            @Override
            public int compare(WifiUsagePanelPojo first, WifiUsagePanelPojo second) {
                int i;
                try {
                    i = first.getDateTimeStamp().compareTo(second.getDateTimeStamp());
                } catch (Exception e) {
                    i = 0;
                }
                return i;
            }
        });

        // Same drawing as the 24 button in onCheckedChanged, so the chart opens on the hourly
        // view.
        changeBackgroundDrawable(false, rlChartHistory, chartHistory, 5);
        setUsageDataWithShadow(chartHistory, hourlyWifiUsageArrayList, false, false);
    }

    /**
     * Walks each map in the per-device data, each entry of that map and each pojo in its list, and
     * keeps every pojo whose id equals mDeviceId ignoring case. A device that shows up in three
     * time buckets therefore contributes three pojos. Both lists are rebuilt from scratch on every
     * call.
     */
    private void filterData(){
        weeklyWifiUsageArrayList = new ArrayList<>();

        // Read from the singleton here so that both loops below read the same object.
        wifiUsageInfo = AppSingleton.getInstance().getWifiUsageInfo();
        for (Map<String, ArrayList<WifiUsagePanelPojo>> item : wifiUsageInfo.getDailyPerDeviceData()) {
            for (Map.Entry<String, ArrayList<WifiUsagePanelPojo>> entry : item.entrySet()) {
                for (WifiUsagePanelPojo device : entry.getValue()) {
                    if (device.getId().equalsIgnoreCase(mDeviceId)) {
                        weeklyWifiUsageArrayList.add(device);
                    }
                }
            }
        }

        hourlyWifiUsageArrayList = new ArrayList<>();
        for (Map<String, ArrayList<WifiUsagePanelPojo>> item : wifiUsageInfo.getHourlyPerDeviceData()) {
            for (Map.Entry<String, ArrayList<WifiUsagePanelPojo>> entry : item.entrySet()) {
                for (WifiUsagePanelPojo device : entry.getValue()) {
                    if (device.getId().equalsIgnoreCase(mDeviceId)) {
                        hourlyWifiUsageArrayList.add(device);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept as the listener that onBackStackResume calls; a host that
        // doesn't implement it makes attach throw.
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
        // Cleared so the fragment holds no reference to the detached host; onBackStackResume
        // therefore relies on running only while attached.
        mListener = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other id falls through with no redraw.
        switch (checkedId){
            case R.id.buttonHistory24:
                changeBackgroundDrawable(false, rlChartHistory, chartHistory, 5);
                setUsageDataWithShadow(chartHistory, hourlyWifiUsageArrayList, false, false);
                break;
            case R.id.buttonHistory7:
                // Sorted here rather than in filterData, so the weekly list stays in filtered
                // order until the 7 button is first checked. A failed comparison counts as a tie,
                // as in the hourly sort.
                Collections.sort(weeklyWifiUsageArrayList, new Comparator<WifiUsagePanelPojo>() {
                    @Override
                    public int compare(WifiUsagePanelPojo first, WifiUsagePanelPojo second) {
                        int i;
                        try {
                            i = first.getDateTimeStamp().compareTo(second.getDateTimeStamp());
                        } catch (Exception e) {
                            i = 0;
                        }
                        return i;
                    }
                });

                changeBackgroundDrawable(true, rlChartHistory, chartHistory, 5f);
                // The third argument is true for the weekly view and false for the hourly one; the
                // same chart and container are reused for both.
                setUsageDataWithShadow(chartHistory, weeklyWifiUsageArrayList, true, false);
                break;
        }
    }
}
