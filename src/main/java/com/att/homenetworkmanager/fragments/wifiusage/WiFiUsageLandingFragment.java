/*
 * Shows two Wi-Fi usage bar charts, one per device and one for the whole household, each with a
 * segmented control that switches between a 24-hour and a 7-day view. On resume, data cached in
 * AppSingleton is drawn if it was fetched less than 15 minutes ago; otherwise a
 * GetStateCallAsyncTask is started and its result comes back through onStateAPIPostExecute, which
 * either draws the charts or flags a failure and leaves. setData and onCheckedChanged share the
 * wifiUsageInfo field, the chart size fields and baseValue, which the household click handler
 * reads later. Tapping a bar or the info text adds a detail fragment on top of this one and hides
 * this view from accessibility until onBackStackResume restores it.
 */
package com.att.homenetworkmanager.fragments.wifiusage;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.GetStateCallAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.shm.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * One object acts as listener for both segmented groups, as the callback of the state fetch task
 * and as click handler for the info text.
 */
public class WiFiUsageLandingFragment extends WiFiUsageBaseFragment implements RadioGroup.OnCheckedChangeListener,GetStateCallAsyncTask.IStateAPICallTaskCallBack,View.OnClickListener{

    private ScrollView scChartHolder;
    private CustomProgressBar progressBar;
    private RelativeLayout rlChartDevices,rlChartHousehold;
    private BarChart barChartDevices;
    private BarChart barChartHousehold;
    /**
     * Zero means the chart size has not been recorded yet; setData fills both fields on its first
     * pass with data and reuses them afterwards.
     */
    private int originalHeight=0;
    private int originalWidth=0;
    private SegmentedGroup segmentedGroupDevices,segmentedGroupHouseHold;
    private TextView txtTitle,infoUsageHistory;
    /**
     * Hour label of the earliest household bar in the 24-hour view, in the "<hour> am|pm" form
     * that convert parses; the household click handler adds the bar index to it.
     */
    private String baseValue;
    private View rootView;
    /**
     * These three strings are passed to the charts as the postfix of their no-data text, so an
     * empty chart names the period it covers.
     */
    private static final String selectedSegment24="24 hrs";
    private static final String selectedSegment7="7 days";
    private static final String selectedSegmentNow="15 mins";
    private static final String AM = "am";
    private static final String PM = "pm";

    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is only usable while
     * the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    public WiFiUsageLandingFragment() {
        // Required empty public constructor
    }

    public static WiFiUsageLandingFragment newInstance() {
        WiFiUsageLandingFragment fragment = new WiFiUsageLandingFragment();
        return fragment;
    }

    /**
     * Runs when a detail fragment above this one is popped; it undoes the accessibility hiding
     * applied when that fragment was added and puts the header back to the usage title with a back
     * arrow.
     */
    @Override
    public boolean onBackStackResume() {
        if(getView()!=null)
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_USAGE").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow,true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wifi_usage_landing, container, false);
        // Returning true consumes every touch on the root view, so touches on empty areas are not
        // passed on to the views beneath this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        infoUsageHistory = (TextView) rootView.findViewById(R.id.infoUsageHistory);
        infoUsageHistory.setOnClickListener(this);
        scChartHolder=(ScrollView)rootView.findViewById(R.id.scChartHolder);
        progressBar=(CustomProgressBar)rootView.findViewById(R.id.progressBar);
        rlChartDevices=(RelativeLayout)rootView.findViewById(R.id.rlChartDevices);
        rlChartHousehold=(RelativeLayout)rootView.findViewById(R.id.rlChartHousehold);
        barChartDevices=(BarChart)rootView.findViewById(R.id.chartDevices);
        barChartHousehold=(BarChart)rootView.findViewById(R.id.chartHousehold);
        // Each chart gets its own listener because a tap leads to a different detail screen: a
        // device's history or a household time slot.
        barChartDevices.setOnChartValueSelectedListener(deviceChartListener);
        barChartHousehold.setOnChartValueSelectedListener(householdChartListener);
        segmentedGroupDevices=(SegmentedGroup)rootView.findViewById(R.id.segmentedControlDevice);
        segmentedGroupHouseHold=(SegmentedGroup)rootView.findViewById(R.id.segmentedGroupHouseHold);
        txtTitle=(TextView)rootView.findViewById(R.id.tvUsageByDeviceHeader);
        // Both segmented groups share onCheckedChanged, which tells them apart by the id of the
        // checked button, not by the group.
        segmentedGroupDevices.setOnCheckedChangeListener(this);
        segmentedGroupHouseHold.setOnCheckedChangeListener(this);
        Typeface typeface= Typeface.createFromAsset(getContext().getAssets(),"fonts/ATTAleckSans_Rg.ttf");
        // These settings only change how the charts look when they have no data to draw.
        barChartDevices.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.colorBlackish));
        barChartDevices.setNoDataTextTypeface(typeface);
        barChartHousehold.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.colorBlackish));
        barChartHousehold.setNoDataTextTypeface(typeface);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen after the cache has aged past 15
        // minutes triggers a new fetch.
        initializeCharts();
    }

    /**
     * Chooses between drawing the cached data and fetching again, based on how long ago the device
     * data was last fetched.
     */
    private void initializeCharts()
    {
        Long lastDeviceFetchedTime=AppSingleton.getInstance().getLastDeviceFetchedTimeLong();
        Long currentTime=System.currentTimeMillis();
        // 900000 ms is 15 minutes; for example, a fetch 10 minutes ago gives 600000 and the cache
        // is drawn, while one 16 minutes ago gives 960000 and a new fetch starts.
        if(currentTime-lastDeviceFetchedTime>=900000) /* >= 15 mins */
        {
            runTaskToFetchData();
        }
        else
        {
            setData();
        }
    }

    /**
     * Hides the charts and shows the spinner until onStateAPIPostExecute runs, which then calls
     * setData or showUnableToLoad.
     */
    private void runTaskToFetchData()
    {
        scChartHolder.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Runs on the thread pool executor so this task does not wait behind other AsyncTasks
        // queued on the default serial executor.
        new GetStateCallAsyncTask(this, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Draws both charts for the 24-hour view from the cached usage info, then redraws any tab that
     * is not on 24 hours; with no device data it starts a fetch instead.
     */
    private void setData()
    {
        scChartHolder.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        wifiUsageInfo= AppSingleton.getInstance().getWifiUsageInfo();
        // Only the device daily list is checked here; the household lists read below are used as
        // returned.
        if(wifiUsageInfo!=null && wifiUsageInfo.getDevicesDailyData()!=null) {
            barChartDevices.setmNoDataText_postfix(selectedSegment24);
            // The first pass records the screen width and the chart's layout height; later passes
            // reset the height to that value so every redraw starts from the same size.
            if(originalHeight==0)
            {
                originalWidth=getResources().getDisplayMetrics().widthPixels;
                originalHeight=barChartDevices.getLayoutParams().height;
            }
            else
            {
                barChartDevices.getLayoutParams().height=originalHeight;
            }
            // With five devices or fewer the chart takes size/5 of the screen width; for example,
            // on a 1080 px screen three devices give 648 px, and a single device gives 216 px
            // widened by 1.2 to 259 px.
            if(wifiUsageInfo.getDevicesDailyData().size()<=5) {
                // An empty list counts as five so the empty chart spans the full width instead of
                // shrinking to zero.
                int size=wifiUsageInfo.getDevicesDailyData().size()>0?wifiUsageInfo.getDevicesDailyData().size():5;
                barChartDevices.getLayoutParams().width = ((originalWidth)*size)/5;
                if(wifiUsageInfo.getDevicesDailyData().size()==1)
                    barChartDevices.getLayoutParams().width=(int)(barChartDevices.getLayoutParams().width*1.2);
                changeBackgroundDrawable(true, rlChartDevices, barChartDevices,0);
            }
            else {
                barChartDevices.getLayoutParams().width = originalWidth;
                changeBackgroundDrawable(false, rlChartDevices, barChartDevices,0);
            }
            // normalizeData is only called with a non-empty list; an empty list is drawn directly,
            // which shows the no-data text.
            if(wifiUsageInfo.getDevicesDailyData().size()>0) {
                setUsageDataNoShadow(barChartDevices,normalizeData(barChartDevices,wifiUsageInfo.getDevicesDailyData(),originalHeight), true);
            }
            else
            {
                setUsageDataNoShadow(barChartDevices,new ArrayList<>(), true);
            }
            Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_DEVICE,"",AuditTagsAsyncTask.TAG_VALUE_WIFI_USAGE_24,"");
            barChartHousehold.setmNoDataText_postfix(selectedSegment24);
            // The household 24-hour chart always uses the full-width background, unlike the device
            // chart, which depends on the number of bars.
            changeBackgroundDrawable(false, rlChartHousehold, barChartHousehold,0);
            ArrayList<WifiUsagePanelPojo> hourlyDataHouseHold=new ArrayList<>();
            // Builds one household bar per map in the hourly per-device list, matched by id to an
            // entry in the daily data.
            for(Map<String, ArrayList<WifiUsagePanelPojo>> obj:wifiUsageInfo.getHourlyPerDeviceData())
            {
                boolean hasData=false;
                // Only the first key of each map is used; an empty map adds no bar.
                if(obj.entrySet().iterator().hasNext()) {

                    Map.Entry<String, ArrayList<WifiUsagePanelPojo>> entry = obj.entrySet().iterator().next();
                    // The id match ignores case and stops at the first hit; a key with no match
                    // still gets a bar through a placeholder built from the key alone, so the
                    // number of bars matches the number of non-empty maps.
                    for(WifiUsagePanelPojo objPojo:wifiUsageInfo.getDailyData())
                    {
                        if(objPojo.getId().equalsIgnoreCase(entry.getKey())) {
                            hourlyDataHouseHold.add(objPojo);
                            hasData=true;
                            break;
                        }
                    }
                    if(!hasData)
                    {
                        hourlyDataHouseHold.add(new WifiUsagePanelPojo(entry.getKey()));
                    }
                }
            }
            // Sorting by timestamp puts the earliest slot first, so bar index 0 is the earliest
            // hour and baseValue below is taken from that hour.
            Collections.sort(hourlyDataHouseHold, new Comparator<WifiUsagePanelPojo>() {
                @Override
                public int compare(WifiUsagePanelPojo o1, WifiUsagePanelPojo o2) {
                    return o1.getDateTimeStamp().compareTo(o2.getDateTimeStamp());
                }
            });
            // baseValue is only taken when at least one bar was built.
            if(!hourlyDataHouseHold.isEmpty())
                baseValue=getFormattedTime(hourlyDataHouseHold.get(0).getDateTimeStamp(), "h a");
            setUsageDataWithShadow(barChartHousehold,hourlyDataHouseHold,false, true);
            Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_HOUSEHOLD,"",AuditTagsAsyncTask.TAG_VALUE_WIFI_USAGE_24,"");
            // A tab other than 24 hours may still be checked from before, so that tab is drawn again.
            if(segmentedGroupDevices.getCheckedRadioButtonId()!=R.id.buttonDevices24)
                onCheckedChanged(segmentedGroupDevices,segmentedGroupDevices.getCheckedRadioButtonId());
            if(segmentedGroupHouseHold.getCheckedRadioButtonId()!=R.id.buttonHouseHold24)
                onCheckedChanged(segmentedGroupHouseHold,segmentedGroupHouseHold.getCheckedRadioButtonId());
        }
        else
        {
            runTaskToFetchData();
        }
    }

    /**
     * Sets a failure flag in the shared singleton for the screen behind to read, then pops this
     * fragment through the activity's back handling.
     */
    private void showUnableToLoad()
    {
        AppSingleton.getInstance().setStateApiFailedInChildFragment(true);
        getActivity().onBackPressed();
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; otherwise attaching fails at
     * once with a RuntimeException.
     */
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

    /**
     * The feedback trigger runs before super.onDetach, while getActivity still returns the host.
     */
    @Override
    public void onDetach() {
        ((MainActivity)getActivity()).triggerFeedback();
        super.onDetach();
        mListener = null;
    }

    /**
     * Opens the usage history of the tapped device; the bar's x value is used as an index into
     * whichever device list the checked tab shows.
     */
    private OnChartValueSelectedListener deviceChartListener=new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            String deviceId=null;
            String deviceName=null;
            // Clearing the highlight right away stops the tapped bar from staying selected when
            // the user comes back.
            barChartDevices.highlightValues(null);
            WifiUsagePanelPojo clickedObj=null;
            // Only the two device tab ids are handled; any other id leaves clickedObj null and the
            // tap does nothing.
            switch (segmentedGroupDevices.getCheckedRadioButtonId())
            {
                case R.id.buttonDevices24:
                    clickedObj=wifiUsageInfo.getDevicesDailyData().get((int) e.getX());
                    break;
                case R.id.buttonDevices7:
                    clickedObj=wifiUsageInfo.getDevicesWeeklyData().get((int) e.getX());
                    break;
            }
            if(clickedObj!=null)
            {
                deviceId=clickedObj.getId();
                deviceName=clickedObj.getLabel();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Any history fragment already on the back stack is popped with its entry first,
                // so at most one copy is stacked.
                if(fragmentManager.findFragmentByTag("WIFI_USAGE_HISTORY") != null) {
                    getActivity().getSupportFragmentManager().popBackStack("WIFI_USAGE_HISTORY", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                WiFiUsageHistoryFragment wiFiUsageHistoryFragment = WiFiUsageHistoryFragment.newInstance(deviceId,deviceName);
                if (wiFiUsageHistoryFragment != null) {
                    // Hides this view and its children from accessibility while the history
                    // fragment covers it; onBackStackResume sets it back to YES.
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    fragmentTransaction.add(R.id.containerLeftFrameLayout, wiFiUsageHistoryFragment, "WIFI_USAGE_HISTORY");
                    fragmentTransaction.addToBackStack("WIFI_USAGE_HISTORY");
                    fragmentTransaction.commit();
                }
                // The header is set to the device's label, and the tap is logged as an audit tag.
                mListener.onFragmentInteraction(new Uri.Builder().path(deviceName).build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow,true);
                Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_DEVICE_DETAILS,"","","");
            }

        }

        @Override
        public void onNothingSelected() {

        }
    };

    /**
     * Opens an hourly or daily breakdown for the tapped household bar, passing a time label built
     * from the bar's position.
     */
    private OnChartValueSelectedListener householdChartListener=new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            barChartHousehold.highlightValues(null);
            String dateTime=null;
            boolean isHourly=false;
            // In the 24-hour tab the label is computed from baseValue plus the bar index; in the
            // 7-day tab it is the label the chart's x axis shows for that bar.
            switch (segmentedGroupHouseHold.getCheckedRadioButtonId())
            {
                case R.id.buttonHouseHold24:
                    // For example, with baseValue "9 pm", bar 5 gives convert("9 pm", 5) = "2 am".
                    dateTime=convert(baseValue,(int) e.getX());
                    isHourly=true;
                    break;
                case R.id.buttonHouseHold7:
                    dateTime=barChartHousehold.getXAxis().getFormattedLabel((int)e.getX());
                    isHourly=false;
                    break;
            }
            // As with the history screen, an existing hourly fragment is popped before the new one
            // is added, so only one is stacked.
            FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if(fragmentManager.findFragmentByTag("WIFI_USAGE_HOURLY")!=null)
                getActivity().getSupportFragmentManager().popBackStack("WIFI_USAGE_HOURLY", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            WiFiUsageHourlyFragment wiFiUsageHourlyFragment = WiFiUsageHourlyFragment.newInstance(isHourly, dateTime);
            if (wiFiUsageHourlyFragment != null) {
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                fragmentTransaction.add(R.id.containerLeftFrameLayout, wiFiUsageHourlyFragment, "WIFI_USAGE_HOURLY");
                fragmentTransaction.addToBackStack("WIFI_USAGE_HOURLY");
                fragmentTransaction.commit();
            }
            // isHourly decides both the header path and the audit tag: hourly for the 24-hour tab,
            // daily otherwise.
            if(isHourly) {
                mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_USAGE_HOURLY").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showBackArrow,true);
                Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_HOURLY,"","","");
            }
            else {
                mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_USAGE_DAILY").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showBackArrow,true);
                Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_DAILY,"","","");
            }
        }

        @Override
        public void onNothingSelected() {

        }
    };

    /**
     * Redraws the chart whose tab changed; setData also calls it directly to redraw a tab left on
     * a non-24-hour choice.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        switch (i)
        {
            case R.id.buttonDevices24:
                txtTitle.setText(getString(R.string.generic_Hourly) + " " + getString(R.string.feature_wifi_usage_by_device_header));
                barChartDevices.setmNoDataText_postfix(selectedSegment24);
                if(wifiUsageInfo!=null && wifiUsageInfo.getDevicesDailyData()!=null) {
                    // Same width rule as setData: up to five bars take size/5 of the recorded
                    // screen width, one bar gets 1.2 times that, and more bars use the full width.
                    if(wifiUsageInfo.getDevicesDailyData().size()<=5) {
                        int size=wifiUsageInfo.getDevicesDailyData().size()>0?wifiUsageInfo.getDevicesDailyData().size():5;
                        barChartDevices.getLayoutParams().width = ((originalWidth)*size)/5;
                        if(wifiUsageInfo.getDevicesDailyData().size()==1)
                            barChartDevices.getLayoutParams().width=(int)(barChartDevices.getLayoutParams().width*1.2);
                        changeBackgroundDrawable(true, rlChartDevices, barChartDevices,0);
                    }
                    else {
                        barChartDevices.getLayoutParams().width = originalWidth;
                        changeBackgroundDrawable(false, rlChartDevices, barChartDevices,0);
                    }
                    if(wifiUsageInfo.getDevicesDailyData().size()>0) {
                        setUsageDataNoShadow(barChartDevices,normalizeData(barChartDevices,wifiUsageInfo.getDevicesDailyData(),originalHeight), true);
                    }
                    else
                    {
                        setUsageDataNoShadow(barChartDevices,new ArrayList<>(), true);
                    }
                    Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_DEVICE,"",AuditTagsAsyncTask.TAG_VALUE_WIFI_USAGE_24,"");
                }
                break;
            // The 7-day device view follows the same sizing and drawing steps as the 24-hour one,
            // but reads the weekly device list and tags the 7-day value.
            case R.id.buttonDevices7:
                txtTitle.setText(getString(R.string.generic_Daily) + " " + getString(R.string.feature_wifi_usage_by_device_header));
                barChartDevices.setmNoDataText_postfix(selectedSegment7);
                if(wifiUsageInfo!=null && wifiUsageInfo.getDevicesWeeklyData()!=null) {
                    if(wifiUsageInfo.getDevicesWeeklyData().size()<=5) {
                        int size=wifiUsageInfo.getDevicesWeeklyData().size()>0?wifiUsageInfo.getDevicesWeeklyData().size():5;
                        barChartDevices.getLayoutParams().width = ((originalWidth)*size)/5;
                        if(wifiUsageInfo.getDevicesWeeklyData().size()==1)
                            barChartDevices.getLayoutParams().width=(int)(barChartDevices.getLayoutParams().width*1.2);
                        changeBackgroundDrawable(true, rlChartDevices, barChartDevices,0);
                    }
                    else {
                        barChartDevices.getLayoutParams().width = originalWidth;
                        changeBackgroundDrawable(false, rlChartDevices, barChartDevices,0);
                    }
                    if(wifiUsageInfo.getDevicesWeeklyData().size()>0) {
                        setUsageDataNoShadow(barChartDevices,normalizeData(barChartDevices,wifiUsageInfo.getDevicesWeeklyData(),originalHeight), true);
                    }
                    else
                    {
                        setUsageDataNoShadow(barChartDevices,new ArrayList<>(), true);
                    }
                    Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_DEVICE,"",AuditTagsAsyncTask.TAG_VALUE_WIFI_USAGE_7,"");
                }
                break;
            // Rebuilds the 24-hour household bars the same way setData does and refreshes
            // baseValue from the earliest hour.
            case R.id.buttonHouseHold24:
                barChartHousehold.setmNoDataText_postfix(selectedSegment24);
                if(wifiUsageInfo!=null && wifiUsageInfo.getDailyData()!=null) {
                    changeBackgroundDrawable(false, rlChartHousehold, barChartHousehold,0);
                    ArrayList<WifiUsagePanelPojo> hourlyDataHouseHold = new ArrayList<>();
                    for (Map<String, ArrayList<WifiUsagePanelPojo>> obj : wifiUsageInfo.getHourlyPerDeviceData()) {
                        boolean hasData = false;
                        if (obj.entrySet().iterator().hasNext()) {

                            Map.Entry<String, ArrayList<WifiUsagePanelPojo>> entry = obj.entrySet().iterator().next();
                            for (WifiUsagePanelPojo objPojo : wifiUsageInfo.getDailyData()) {
                                if (objPojo.getId().equalsIgnoreCase(entry.getKey())) {
                                    hourlyDataHouseHold.add(objPojo);
                                    hasData = true;
                                    break;
                                }
                            }
                            if (!hasData) {
                                hourlyDataHouseHold.add(new WifiUsagePanelPojo(entry.getKey()));
                            }
                        }
                    }
                    Collections.sort(hourlyDataHouseHold, new Comparator<WifiUsagePanelPojo>() {
                        @Override
                        public int compare(WifiUsagePanelPojo o1, WifiUsagePanelPojo o2) {
                            return o1.getDateTimeStamp().compareTo(o2.getDateTimeStamp());
                        }
                    });
                    if(!hourlyDataHouseHold.isEmpty())
                        baseValue=getFormattedTime(hourlyDataHouseHold.get(0).getDateTimeStamp(), "h a");
                    setUsageDataWithShadow(barChartHousehold,hourlyDataHouseHold,false, true);
                    Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_HOUSEHOLD,"",AuditTagsAsyncTask.TAG_VALUE_WIFI_USAGE_24,"");
                }
                break;
            case R.id.buttonHouseHold7:
                barChartHousehold.setmNoDataText_postfix(selectedSegment7);
                if(wifiUsageInfo!=null && wifiUsageInfo.getWeeklyData()!=null) {
                    // The 7-day household chart passes true where the 24-hour one passes false,
                    // both for its background and for the boolean given to setUsageDataWithShadow.
                    changeBackgroundDrawable(true, rlChartHousehold, barChartHousehold,0);
                    ArrayList<WifiUsagePanelPojo> hourlyDataHouseHold = new ArrayList<>();
                    // Daily bars are matched from the daily per-device maps against the weekly
                    // data, with a placeholder for any key that has no match.
                    for (Map<String, ArrayList<WifiUsagePanelPojo>> obj : wifiUsageInfo.getDailyPerDeviceData()) {
                        boolean hasData = false;
                        if (obj.entrySet().iterator().hasNext()) {
                            Map.Entry<String, ArrayList<WifiUsagePanelPojo>> entry = obj.entrySet().iterator().next();
                            for (WifiUsagePanelPojo objPojo : wifiUsageInfo.getWeeklyData()) {
                                if (objPojo.getId().equalsIgnoreCase(entry.getKey())) {
                                    hourlyDataHouseHold.add(objPojo);
                                    hasData = true;
                                    break;
                                }
                            }
                            if (!hasData) {
                                hourlyDataHouseHold.add(new WifiUsagePanelPojo(entry.getKey()));
                            }
                        }
                    }
                    Collections.sort(hourlyDataHouseHold, new Comparator<WifiUsagePanelPojo>() {
                        @Override
                        public int compare(WifiUsagePanelPojo o1, WifiUsagePanelPojo o2) {
                            return o1.getDateTimeStamp().compareTo(o2.getDateTimeStamp());
                        }
                    });
                    // baseValue is not updated here because the daily click handler reads labels
                    // from the x axis instead.
                    setUsageDataWithShadow(barChartHousehold,hourlyDataHouseHold,true, true);
                    Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_WIFI_USAGE_HOUSEHOLD,"",AuditTagsAsyncTask.TAG_VALUE_WIFI_USAGE_7,"");
                }
                break;
        }
    }

    /**
     * Adds interval hours to a label such as "9 pm" and returns the result in the same "<hour>
     * am|pm" form, wrapping past midnight.
     */
    private String convert(String value, int interval) {
        // The hour is the text before the first space, so value must contain a space with a number
        // in front of it.
        int IBaseValue = Integer.valueOf(value.substring(0, value.indexOf(" ")));
        // Moves the hour onto a 24-hour scale where midnight is 24 rather than 0: "9 pm" becomes
        // 21, "12 pm" stays 12 and "12 am" becomes 24.
        if ((value.contains(PM) && IBaseValue != 12) || (IBaseValue == 12 && value.contains(AM)))
            IBaseValue += 12;
        // For example, "12 am" (24) plus 3 gives 27, and "10 am" plus 1 gives 11.
        int computedValue = IBaseValue + interval;

        // Values from 13 to 23 are afternoon or evening hours, for example 21 becomes "9 pm".
        if (computedValue > 12 && computedValue < 24)
            return computedValue - 12 + " " + PM;
        if (computedValue == 12) return computedValue + " " + PM;
        // Past midnight, 24 is taken off: 26 becomes 2 and gives "2 am", 36 becomes 12 and gives
        // "12 pm", and 47 becomes 23 and gives "11 pm".
        if (computedValue >= 24) {
            computedValue = computedValue - 24;
            if (computedValue == 0) return "12 " + AM;
            else if (computedValue <= 12)
                return computedValue + " " + (computedValue < 12 ? AM : PM);

            return computedValue - 12 + " " + PM;
        }

        // What remains is 1 to 11 (or less if interval is negative), all written as morning hours,
        // for example 11 gives "11 am".
        return computedValue + " " + AM;
    }


    @Override
    public void onStateAPIPreExecute() {

    }

    /**
     * Called when the fetch task finishes; it ignores the result if the fragment is no longer
     * visible, so nothing is drawn into a screen that has gone.
     */
    @Override
    public void onStateAPIPostExecute(Integer responseCode) {
        if(isVisible()) {
            // A 429 response is accepted like 200, as long as the singleton holds device daily
            // data to draw; any other code or missing data closes the screen through
            // showUnableToLoad.
            if((responseCode == 200
                    || responseCode == 429) &&
                    AppSingleton.getInstance().getWifiUsageInfo()!=null &&
                    AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData()!=null)
            {
                setData();
            }
            else
            {
                showUnableToLoad();
            }
        }
    }

    /**
     * Only the usage history info text has this as its click listener, so any click here opens the
     * info screen.
     */
    @Override
    public void onClick(View view) {
        WiFiUsageInfoFragment infoFragment = new WiFiUsageInfoFragment();
        // The header is set before the transaction, with a close cross instead of a back arrow.
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_USAGE_INFO").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        if (infoFragment != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.add(R.id.containerLeftFrameLayout, infoFragment, "WIFI_USAGE_INFO");
            fragmentTransaction.addToBackStack("WIFI_USAGE_INFO");
            // Unlike the chart detail screens, the info screen is added with an open transition
            // and without first popping an existing copy.
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        }
    }
}
