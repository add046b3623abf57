/*
 * Shows one device's usage history as a bar chart, with a segmented control that switches between
 * a 24-hour view and a 7-day view. newInstance packs the device id, display name, expanded names
 * and hourly flag into the arguments, and onCreate unpacks them. onViewCreated binds the views and
 * picks the header texts. It then filters the shared usage data from AppSingleton into a weekly
 * list and an hourly list for this device, sorts both by timestamp and draws one of them. Drawing
 * goes through the inherited changeBackgroundDrawable and setUsageDataWithShadow. The host
 * activity must implement OnFragmentInteractionListener, which receives the toolbar settings on
 * back-stack resume.
 */
package com.att.shm.fragments.wifiusage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.github.mikephil.charting.charts.BarChart;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A {@link Fragment} subclass.
 * Use the {@link WiFiUsageHistoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WiFiUsageHistoryFragment extends WiFiUsageBaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Argument keys, in order: device id, device name, expanded names, and the flag that opens the
     * hourly view first.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String mDeviceId;
    private String mDeviceName;
    /**
     * Starts empty so the header logic treats "no arguments" and "empty argument" alike; getString
     * may still set it to null, which StringUtils.isEmpty also accepts.
     */
    private String mExpandedNames="";
    /**
     * When true, onViewCreated draws the hourly list directly instead of checking the 7-day
     * segment.
     */
    private boolean isHourly = false;
    private OnFragmentInteractionListener mListener;
    private BarChart chartHistory;
    private RelativeLayout rlChartHistory;
    private SegmentedGroup segmentedControlHistory;
    /**
     * Both lists are rebuilt by filterData and sorted in onViewCreated before any chart is drawn.
     */
    private ArrayList<WifiUsagePanelPojo> weeklyWifiUsageArrayList;
    private ArrayList<WifiUsagePanelPojo> hourlyWifiUsageArrayList;
    private View rootView;
    private TextView tvDeviceNameHeader;
    private TextView tvDeviceNameSubHeader;

    public WiFiUsageHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param deviceId
     * @param isHourly
     * @return A new instance of fragment WiFiUsageHistoryFragment.
     */
    public static WiFiUsageHistoryFragment newInstance(String deviceId, String deviceName, String expandedNames, boolean isHourly) {
        WiFiUsageHistoryFragment fragment = new WiFiUsageHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, deviceId);
        args.putString(ARG_PARAM2, deviceName);
        args.putString(ARG_PARAM3, expandedNames);
        args.putBoolean(ARG_PARAM4, isHourly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackStackResume() {

        // Toolbar has a back button and the device name as title; relies on mListener having been
        // set in onAttach.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setText(mDeviceName)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("WIFI_USAGE_HISTORY")
                .build();
        mListener.onFragmentInteraction(barSettings);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without arguments the id and name stay null, the expanded names stay empty and the view
        // opens on the 7-day segment.
        if (getArguments() != null) {
            mDeviceId = getArguments().getString(ARG_PARAM1);
            mDeviceName = getArguments().getString(ARG_PARAM2);
            mExpandedNames = getArguments().getString(ARG_PARAM3);
            isHourly = getArguments().getBoolean(ARG_PARAM4);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wifi_usage_history, container, false);
        // Returning true consumes every touch on the root, so touches don't reach views stacked
        // below this fragment.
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

        // rootView was set in onCreateView and is the same view passed in here.
        rlChartHistory = rootView.findViewById(R.id.rlChartHistory);
        chartHistory = rootView.findViewById(R.id.chartHistory);
        segmentedControlHistory = rootView.findViewById(R.id.segmentedControlHistory);
        segmentedControlHistory.setOnCheckedChangeListener(this);
        tvDeviceNameHeader = rootView.findViewById(R.id.tvDeviceNameHeader);
        tvDeviceNameSubHeader = rootView.findViewById(R.id.tvDeviceNameSubHeader);
        // A non-empty expanded-names value means an ethernet-connected device. For example, "A,B"
        // gives the ethernet header built from mDeviceName, and "A" gives the plain header built
        // from "A". Either way the sub-header names mDeviceName as ethernet connected. An empty
        // value gives the plain header with mDeviceName and the wireless sub-header.
        if(!StringUtils.isEmpty(mExpandedNames)){
            // conditions to handle the ethernet device
            if(mExpandedNames.contains(",")){
                tvDeviceNameHeader.setText(String.format(getContext().getString(R.string.feature_wifi_usage_history_header_with_ethernet), mDeviceName));
            }else {
                tvDeviceNameHeader.setText(String.format(getContext().getString(R.string.feature_wifi_usage_history_header), mExpandedNames));
            }
            tvDeviceNameSubHeader.setText(String.format(getContext().getString(R.string.feature_wifi_usage_history_ethernet_connected), mDeviceName));
        }else{
            tvDeviceNameHeader.setText(String.format(getContext().getString(R.string.feature_wifi_usage_history_header), mDeviceName));
            tvDeviceNameSubHeader.setText(getContext().getString(R.string.feature_wifi_usage_history_wireless_connected));
        }

        // Must run before the sorts below, because it creates the two lists they sort.
        filterData();

        // Orders entries by ascending timestamp; any exception during the comparison, such as a
        // null timestamp, makes the pair compare as equal.
        Collections.sort(hourlyWifiUsageArrayList, new Comparator<WifiUsagePanelPojo>() {
            @Override
            public int compare(WifiUsagePanelPojo o1, WifiUsagePanelPojo o2) {
                try {
                    return o1.getDateTimeStamp().compareTo(o2.getDateTimeStamp());
                } catch (Exception e) {
                    return 0;
                }
            }

        });

        Collections.sort(weeklyWifiUsageArrayList, new Comparator<WifiUsagePanelPojo>() {
            @Override
            public int compare(WifiUsagePanelPojo o1, WifiUsagePanelPojo o2) {
                try {
                    return o1.getDateTimeStamp().compareTo(o2.getDateTimeStamp());
                } catch (Exception e) {
                    return 0;
                }
            }

        });

        // For the 7-day case, checking buttonHistory7 fires onCheckedChanged, which draws the
        // weekly chart; the hourly case draws here with the same arguments onCheckedChanged uses
        // for buttonHistory24.
        if (isHourly) {
            changeBackgroundDrawable(false, rlChartHistory, chartHistory,5);
            setUsageDataWithShadow(chartHistory, hourlyWifiUsageArrayList, false,false);
        } else {
            segmentedControlHistory.check(R.id.buttonHistory7);
        }

    }
/**
 * Replaces both lists on each call, reading the shared usage info from AppSingleton into the
 * inherited wifiUsageInfo field. Every list under every key of every map is scanned, and entries
 * whose id equals mDeviceId ignoring case are kept. Daily data feeds the weekly list and hourly
 * data feeds the hourly list. If the info is null, both lists stay empty.
 */
private void filterData(){
    weeklyWifiUsageArrayList = new ArrayList<>();
    hourlyWifiUsageArrayList = new ArrayList<>();
    wifiUsageInfo = AppSingleton.getInstance().getWifiUsageInfo();
    if (wifiUsageInfo != null) {
        for (Map<String, ArrayList<WifiUsagePanelPojo>> rawData : wifiUsageInfo.getDailyPerDeviceData()) {
            for (Map.Entry<String, ArrayList<WifiUsagePanelPojo>> panelPojoMap : rawData.entrySet()) {
                for (WifiUsagePanelPojo panelPojo : panelPojoMap.getValue()) {
                    if (panelPojo.getId().equalsIgnoreCase(mDeviceId)) {
                        weeklyWifiUsageArrayList.add(panelPojo);
                    }
                }
            }
        }
    }
    // Same scan over the hourly data, in the same nested order, so the entries keep the order they
    // appear in the source.
    if (wifiUsageInfo != null) {
        for (Map<String, ArrayList<WifiUsagePanelPojo>> rawData : wifiUsageInfo.getHourlyPerDeviceData()) {
            for (Map.Entry<String, ArrayList<WifiUsagePanelPojo>> panelPojoMap : rawData.entrySet()) {
                for (WifiUsagePanelPojo panelPojo : panelPojoMap.getValue()) {
                    if (panelPojo.getId().equalsIgnoreCase(mDeviceId)) {
                        hourlyWifiUsageArrayList.add(panelPojo);
                    }
                }
            }
        }
    }
}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails fast with a RuntimeException if the host doesn't implement the listener,
        // instead of failing later on resume.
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
        // Dropping the reference keeps the detached fragment from holding the activity.
        mListener = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // The first argument to changeBackgroundDrawable is true only for the 7-day view, and the
        // weekly chart also passes true as the third argument to setUsageDataWithShadow; other ids
        // are ignored.
        if (i == R.id.buttonHistory24) {
            changeBackgroundDrawable(false, rlChartHistory, chartHistory,5);
            setUsageDataWithShadow(chartHistory, hourlyWifiUsageArrayList, false,false);
        } else if (i == R.id.buttonHistory7) {
            changeBackgroundDrawable(true, rlChartHistory, chartHistory,5);
            setUsageDataWithShadow(chartHistory, weeklyWifiUsageArrayList, true, false);
        }

    }
}
