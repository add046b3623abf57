/*
 * Shows Wi-Fi usage on two bar charts, one per device and one for the whole household, each
 * switched between a 24-hour and a 7-day view by segmented radio groups that both report to
 * onCheckedChanged. When the view is created, initializeCharts either draws the WifiUsageInfo
 * cached on AppSingleton through setData or starts DataTask. DataTask waits for any running device
 * refresh, fetches usage, fills sections missing from the reply with the cached ones, drops
 * zero-usage device entries, stores the result back on AppSingleton and calls setData. Tapping a
 * bar adds a history, hourly or daily fragment above this one and sends BarSettings to the host
 * activity so it can restyle its title bar.
 */
package com.att.shm.fragments.wifiusage;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.WifiUsageInfo;
import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class WiFiUsageLandingFragment extends WiFiUsageBaseFragment implements RadioGroup.OnCheckedChangeListener, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, View.OnClickListener {
    /**
     * Passed to setmNoDataText_postfix on a chart to name the time window it shows; this one is
     * used by updateNow.
     */
    private static final String selectedSegmentNow = "recently";
    /**
     * Used for the 24-hour device and household views.
     */
    private static final String selectedSegment24 = "in the last 24 hrs";
    /**
     * Used for the 7-day device and household views.
     */
    private static final String selectedSegment7 = "in the last 7 days";

    /**
     * Lowercase suffixes that convert both looks for in the base label and appends to the labels
     * it builds, e.g. "3 pm".
     */
    private static final String PM = "pm";
    private static final String AM = "am";
    private OnFragmentInteractionListener mListener;
    /**
     * Full width of the device chart in pixels. setData computes it once, as 10/11 of the screen
     * width (1080 px gives 10800 / 11 = 981), and the device views size the chart from it; 0 means
     * it has not been computed yet.
     */
    private int originalWidth = 0;
    private CustomLoadingSuccessFailureView customLoadingScreen;
    private BarChart barChartDevices, barChartHousehold;
    private CustomProgressBar nowProgressWait;
    private View rootView;
    /**
     * The fetch that is running or last ran. onDestroyView cancels it, and setData checks its
     * status so it does not start a second fetch while one is still running.
     */
    private DataTask dataTask;
    private TextView txtTitle, infoUsageHistory, txWait;
    private View progressBar, llUnable;
    private RelativeLayout rlChartDevices, rlChartHousehold;
    private SegmentedGroup segmentedGroupDevices, segmentedGroupHouseHold;
    private RadioButton devicesNow, devices24, devices7;
    /**
     * firstLaunch stays true until initializeCharts starts a fetch, and onDestroyView sets it back
     * to true, so a recreated view fetches again. navFromHome is set in setData when the 24-hour
     * flag is taken and cleared in onPause.
     */
    private boolean firstLaunch = true, navFromHome = false;
    private TextView subTitle;
    /**
     * Label of the earliest household 24-hour bar, formatted with the pattern "h a" (hour, space,
     * marker). convert splits it at the first space and adds a bar index to it to name a tapped
     * hour.
     */
    private String baseValue;
    private ScrollView scChartHolder;

    public WiFiUsageLandingFragment() {
        //  Required empty public constructor
    }

    public static WiFiUsageLandingFragment newInstance() {
        return new WiFiUsageLandingFragment();
    }

    /**
     * Undoes the accessibility hiding that the tap and info handlers apply when they cover this
     * view, then sends the host the title-bar settings this screen uses: a back button and
     * high-emphasis text with the "WIFI_USAGE" tag.
     */
    @Override
    public void onBackStackResume() {
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("WIFI_USAGE").build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wifi_usage_landing, container, false);
        // Returns true for every touch on the root view, so a touch that no child handles ends
        // here instead of passing to whatever lies under this layout.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only infoUsageHistory and the ftvRefresh view use this fragment as their click listener.
        // onClick relies on that when it treats every id other than ftvRefresh as the info link.
        infoUsageHistory = (TextView) rootView.findViewById(R.id.infoUsageHistory);
        infoUsageHistory.setOnClickListener(this);

        scChartHolder = (ScrollView) rootView.findViewById(R.id.scChartHolder);

        progressBar = rootView.findViewById(R.id.progressBar);
        nowProgressWait = (CustomProgressBar) rootView.findViewById(R.id.nowProgressWait);
        rlChartDevices = (RelativeLayout) rootView.findViewById(R.id.rlChartDevices);
        rlChartHousehold = (RelativeLayout) rootView.findViewById(R.id.rlChartHousehold);
        barChartDevices = (BarChart) rootView.findViewById(R.id.chartDevices);
        barChartHousehold = (BarChart) rootView.findViewById(R.id.chartHousehold);
        // Taps on either chart open a detail fragment; the two listeners are fields defined
        // further down.
        barChartDevices.setOnChartValueSelectedListener(deviceChartListener);
        barChartHousehold.setOnChartValueSelectedListener(householdChartListener);
        segmentedGroupDevices = (SegmentedGroup) rootView.findViewById(R.id.segmentedControlDevice);
        segmentedGroupHouseHold = (SegmentedGroup) rootView.findViewById(R.id.segmentedGroupHouseHold);
        txtTitle = (TextView) rootView.findViewById(R.id.tvUsageByDeviceHeader);
        subTitle = (TextView) rootView.findViewById(R.id.tvSubTitle);
        txWait = (TextView) rootView.findViewById(R.id.waitingText);
        llUnable = rootView.findViewById(R.id.llUnableToFetch);
        // Only the household group is connected here. setData connects the device group after it
        // has checked the 24-hour button, so that the check made in code does not run
        // onCheckedChanged.
        segmentedGroupHouseHold.setOnCheckedChangeListener(this);

        customLoadingScreen = (CustomLoadingSuccessFailureView) rootView.findViewById(R.id.customLoadingScreen);
        Typeface typeface = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_rg);


        barChartDevices.setNoDataTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis));
        barChartDevices.setNoDataTextTypeface(typeface);
        barChartHousehold.setNoDataTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis));
        barChartHousehold.setNoDataTextTypeface(typeface);

        devices24 = rootView.findViewById(R.id.buttonDevices24);
        devices7 = rootView.findViewById(R.id.buttonDevices7);

        rootView.findViewById(R.id.ftvRefresh).setOnClickListener(this);

        // Must run after every view above has been bound, because both of its branches use txWait,
        // the loading screen and the charts.
        initializeCharts();

        // Clears the cached "now" device list. If nothing is cached yet, getWifiUsageInfo returns
        // null, the call throws a NullPointerException, and the empty catch skips it.
        try {
            AppSingleton.getInstance().getWifiUsageInfo().setDevicesNowData(null);
        } catch (Exception e) {
            //skip
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the one-time 24-hour flag when the screen is left, so a later setData does not
        // act on it again.
        AppSingleton.getInstance().set24HoursDataUsage(false);
        navFromHome = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks a running fetch to cancel, so a result arriving after the view is gone is not drawn
        // into it.
        if (dataTask != null) {
            dataTask.cancel(true);
        }
        firstLaunch = true;
    }

    /**
     * Reuses the cached info only when this view has already launched once and data is cached.
     * Otherwise it marks the launch, clears the stale "now" list and starts a fetch with the
     * "calculating" waiting text.
     */
    private void initializeCharts() {


        if (!firstLaunch && AppSingleton.getInstance().getWifiUsageInfo() != null) {
            setData();

        } else {
            firstLaunch = false;
            if (AppSingleton.getInstance().getWifiUsageInfo() != null) {
                AppSingleton.getInstance().getWifiUsageInfo().setDevicesNowData(null);
            }
            txWait.setText(getString(R.string.feature_wifi_usage_calculating));
            runTaskToFetchData();
        }
    }


    /**
     * Drops device entries whose actual usage is 0 from the daily, weekly and "now" device lists,
     * editing them in place. Household lists are left as they are. A null actual value counts as 0.
     */
    private WifiUsageInfo purgeNoDataSets(WifiUsageInfo wifiUsageInfo) {

        if (wifiUsageInfo != null) {
            if (wifiUsageInfo.getDevicesDailyData() != null) {
                Iterator<WifiUsagePanelPojo> iterator = wifiUsageInfo.getDevicesDailyData().iterator();
                while (iterator.hasNext()) {
                    Long value = iterator.next().getActualValue();
                    // The null check comes before the comparison with 0, which unboxes the Long,
                    // so a null value does not throw. The iterator's own remove keeps the loop
                    // valid while the list shrinks. Daily values [500, 0, null, 20] become [500,
                    // 20].
                    if (value == null || value == 0) iterator.remove();
                }
            }

            if (wifiUsageInfo.getDevicesWeeklyData() != null) {
                Iterator<WifiUsagePanelPojo> iterator1 = wifiUsageInfo.getDevicesWeeklyData().iterator();
                while (iterator1.hasNext()) {
                    Long value = iterator1.next().getActualValue();
                    if (value == null || value == 0) iterator1.remove();
                }
            }

            if (wifiUsageInfo.getDevicesNowData() != null) {
                Iterator<WifiUsagePanelPojo> iterator2 = wifiUsageInfo.getDevicesNowData().iterator();
                while (iterator2.hasNext()) {
                    Long value = iterator2.next().getActualValue();
                    if (value == null || value == 0) iterator2.remove();
                }
            }
        }
        // Returns the same object it was given, now edited, or null when given null.
        return wifiUsageInfo;
    }

    /**
     * Hides the charts and the error panel, shows the loading screen in its progress state, and
     * starts a new DataTask through ExecutorTask. Any earlier dataTask reference is replaced.
     */
    private void runTaskToFetchData() {
        scChartHolder.setVisibility(View.GONE);
        customLoadingScreen.initData(null, new APILoadingScreenInfo(null, null, null, null), null, null);
        customLoadingScreen.showLoadingProgressUI(true);
        customLoadingScreen.setVisibility(View.VISIBLE);
        llUnable.setVisibility(View.GONE);
        dataTask = new DataTask();
        new ExecutorTask().executeOnExecutor(dataTask);
    }

    /**
     * Fetches usage off the main thread and applies the reply on it. Its result is null when the
     * task was cancelled before it started or when getUsageData returned null.
     */
    private class DataTask extends AuthAsync<Void, Void, WifiUsageInfo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // While loading, the title text alpha is set to 0 so the title stays hidden behind the
            // loading screen.
            BarSettings barSettings = new BarSettings.Builder()
                    .setHasBack(true)
                    .setTextAlpha(0.0f)
                    .setTag("WIFI_USAGE").build();
            if (mListener != null) mListener.onFragmentInteraction(barSettings);

        }

        @Override
        protected WifiUsageInfo doInBackground(Void... voids) {
            // Checked once, before the wait loop.
            if (isCancelled()) return null;
            // Polls once a second while the device refresh task kept on AppSingleton exists and
            // has not finished, so usage is read only after that refresh ends. An interrupted
            // sleep is ignored and the polling goes on.
            while (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && !AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    //skip
                }
            }
            return AppSingleton.getInstance().getNetworkService().getUsageData(0);
        }

        @Override
        protected void onPostExecute(WifiUsageInfo wifiUsageInfo) {
            // Nothing is drawn, and the title bar is not restored, when the fragment is no longer
            // visible.
            if (isVisible()) {
                BarSettings barSettings = new BarSettings.Builder()
                        .setHasBack(true)
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("WIFI_USAGE").build();
                if (mListener != null) mListener.onFragmentInteraction(barSettings);
                if (wifiUsageInfo != null) {

                    // A reply that lacks a section keeps the cached one. If the cache has weekly
                    // data and the reply does not, the cached household and device weekly lists
                    // are both copied in. A reply with only daily data therefore ends up with new
                    // daily lists and the cached weekly lists.
                    if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getWeeklyData() != null && wifiUsageInfo != null && wifiUsageInfo.getWeeklyData() == null) {
                        wifiUsageInfo.setWeeklyData(AppSingleton.getInstance().getWifiUsageInfo().getWeeklyData());
                        wifiUsageInfo.setDevicesWeeklyData(AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData());
                    }
                    // Same rule for daily data: the household daily list and the device daily list
                    // are carried over together.
                    if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getDailyData() != null && wifiUsageInfo != null && wifiUsageInfo.getDailyData() == null) {
                        wifiUsageInfo.setDailyData(AppSingleton.getInstance().getWifiUsageInfo().getDailyData());
                        wifiUsageInfo.setDevicesDailyData(AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData());
                    }
                    // The per-device hourly maps feed the household 24-hour chart, so they are
                    // kept when the reply lacks them.
                    if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getHourlyPerDeviceData() != null && wifiUsageInfo != null && wifiUsageInfo.getHourlyPerDeviceData() == null) {
                        wifiUsageInfo.setHourlyPerDeviceData(AppSingleton.getInstance().getWifiUsageInfo().getHourlyPerDeviceData());
                    }
                    // The per-device daily maps feed the household 7-day chart.
                    if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getDailyPerDeviceData() != null && wifiUsageInfo != null && wifiUsageInfo.getDailyPerDeviceData() == null) {
                        wifiUsageInfo.setDailyPerDeviceData(AppSingleton.getInstance().getWifiUsageInfo().getDailyPerDeviceData());
                    }

                    // Purged before it is stored, so every view that reads the shared info sees
                    // device lists without zero-usage entries.
                    wifiUsageInfo = purgeNoDataSets(wifiUsageInfo);
                    // Replaces the cached info; setData and every tab handler read from here.
                    AppSingleton.getInstance().setWifiUsageInfo(wifiUsageInfo);
                    if (isVisible()) {
                        setData();
                    }
                } else {
                    // A null result shows the "unable to fetch" panel. The charts stay hidden,
                    // because runTaskToFetchData hid their scroll holder.
                    if (isVisible()) {
                        llUnable.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        customLoadingScreen.setVisibility(View.GONE);
                    }
                }
            }
            super.onPostExecute(wifiUsageInfo);
        }

    }

    /**
     * Draws the "now" device list on the device chart, or an empty data set when the list is
     * missing or empty. More than five entries selects the false variant of
     * changeBackgroundDrawable and five or fewer the true variant; every device view uses the same
     * threshold of five.
     */
    private void updateNow() {
        barChartDevices.setmNoDataText_postfix(selectedSegmentNow);
        devicesNow.setEnabled(true);

        barChartDevices.setTag("DEVICES");
        if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesNowData() != null && AppSingleton.getInstance().getWifiUsageInfo().getDevicesNowData().size() > 0) {
            setUsageDataNoShadow(barChartDevices, normalizeData(barChartDevices, AppSingleton.getInstance().getWifiUsageInfo().getDevicesNowData()), true);
            barChartDevices.isEmpty = false;
        } else {
            setUsageDataNoShadow(barChartDevices, normalizeData(barChartDevices, new ArrayList<>()), true);
            barChartDevices.isEmpty = true;
        }
        if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesNowData() != null && AppSingleton.getInstance().getWifiUsageInfo().getDevicesNowData().size() > 5) {
            changeBackgroundDrawable(false, rlChartDevices, barChartDevices, 0.0f);
        } else {
            changeBackgroundDrawable(true, rlChartDevices, barChartDevices, 0.0f);
        }
    }

    /**
     * Main render: shows the charts, draws the device chart from the daily device list and the
     * household chart for 24 hours, then either takes the 24-hour flag (when weekly data exists)
     * or starts another fetch (when it does not).
     */
    private void setData() {
        scChartHolder.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        customLoadingScreen.setVisibility(View.GONE);

        //Data usage by device (24hrs)
        segmentedGroupDevices.setOnCheckedChangeListener(null);

        // The device group's listener is null at this point, so this check only updates the button
        // and does not start a second render.
        if (devices24.getVisibility() == View.VISIBLE) {
            devices24.setChecked(true);
        }

        segmentedGroupDevices.setOnCheckedChangeListener(this);

        // When both device tabs are gone, the device chart takes most of the screen. Its height is
        // the screen height minus 190 dp in pixels, and its minimum height is 90% of that. If the
        // screen is 2000 px high and 190 dp comes to 570 px, that gives 1430 px and 1430 * 9 / 10
        // = 1287 px. The household chart, the third child of its parent and the subtitle are
        // hidden.
        if (devices24.getVisibility() == View.GONE && devices7.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlChartDevices.getLayoutParams();
            int widthPixel = getResources().getDisplayMetrics().heightPixels;
            layoutParams.height = widthPixel - Utility.Companion.getInstance().getPixelFromDp(getContext(), 190);
            rlChartDevices.setLayoutParams(layoutParams);
            barChartDevices.setMinimumHeight(layoutParams.height*9/10);
            rlChartHousehold.setVisibility(View.GONE);
            ((LinearLayout) rlChartHousehold.getParent()).getChildAt(2).setVisibility(View.GONE);
            subTitle.setVisibility(View.INVISIBLE);

        }
        // Computed only once per fragment instance, so later device views all size against the
        // same base width.
        if (originalWidth == 0) {
            originalWidth = getResources().getDisplayMetrics().widthPixels * 10 / 11;
        }
        // Unlike dataUsage24HoursView, this path does not change the chart width; it only redraws
        // and picks the background variant.
        if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData() != null) {
            barChartDevices.setTag("DEVICES");
            if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() > 0) {
                setUsageDataNoShadow(barChartDevices, normalizeData(barChartDevices, AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData()), true);
                barChartDevices.isEmpty = false;
            } else {
                setUsageDataNoShadow(barChartDevices, normalizeData(barChartDevices, new ArrayList<>()), true);
                barChartDevices.isEmpty = true;
            }
            if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() <= 5) {

                changeBackgroundDrawable(true, rlChartDevices, barChartDevices, 0.0f);
            } else {

                changeBackgroundDrawable(false, rlChartDevices, barChartDevices, 0.0f);
            }
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "dataUsageByDevice24hrs", "", "", "");
        }
        //Household data usage (24hrs)
        barChartHousehold.setmNoDataText_postfix(selectedSegment24);
        changeBackgroundDrawable(false, rlChartHousehold, barChartHousehold, 0.0f);
        // Builds one bar per per-device hourly map, using only the first key of each map. If a
        // daily entry's id matches that key, ignoring case, the entry is added and the labeled
        // continue skips the placeholder. Otherwise a new WifiUsagePanelPojo(key) is added. Empty
        // maps add nothing. Keys [A, B] with daily ids [a] give [daily a, placeholder B].
        ArrayList<WifiUsagePanelPojo> wifiUsagePanelPojoArrayList = new ArrayList<>();
        if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getHourlyPerDeviceData() != null) {
            nextPart:
            for (Map<String, ArrayList<WifiUsagePanelPojo>> part : AppSingleton.getInstance().getWifiUsageInfo().getHourlyPerDeviceData()) {
                Map.Entry<String, ArrayList<WifiUsagePanelPojo>> entry;
                if (part.entrySet().iterator().hasNext()) {
                    entry = part.entrySet().iterator().next();
                    for (WifiUsagePanelPojo itemData : AppSingleton.getInstance().getWifiUsageInfo().getDailyData()) {
                        if (itemData.getId().equalsIgnoreCase(entry.getKey())) {
                            wifiUsagePanelPojoArrayList.add(itemData);
                            continue nextPart;
                        }
                    }
                } else {
                    continue;
                }

                wifiUsagePanelPojoArrayList.add(new WifiUsagePanelPojo(entry.getKey()));
            }

        }
        // Sorted ascending by timestamp, so index 0 is the earliest hour and a bar's x index is
        // its offset from baseValue.
        wifiUsagePanelPojoArrayList.sort(new Comparator<WifiUsagePanelPojo>() {
            @Override
            public int compare(WifiUsagePanelPojo wifiUsagePanelPojo, WifiUsagePanelPojo t1) {
                return wifiUsagePanelPojo.getDateTimeStamp().compareTo(t1.getDateTimeStamp());
            }
        });
        // With an empty list, baseValue and the household chart keep their previous contents.
        if (wifiUsagePanelPojoArrayList.size() > 0) {
            baseValue = Utils.getFormattedTime(wifiUsagePanelPojoArrayList.get(0).getDateTimeStamp(), "h a");
            setUsageDataWithShadow(barChartHousehold, wifiUsagePanelPojoArrayList, false, true);
        }
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "householdDataUsage24hrs", "", "", "");
        // The 24-hour flag set on AppSingleton is taken once: it is cleared and the 24-hour device
        // button is checked. Now that the listener is attached, this runs onCheckedChanged only if
        // the button was not already checked above.
        if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getWeeklyData() != null) {
            if (AppSingleton.getInstance().has24HoursDataUsage()) {
                AppSingleton.getInstance().set24HoursDataUsage(false);
                devices24.setChecked(true);
                navFromHome = true;
            }
        } else {
            // Without weekly data another fetch starts, unless dataTask exists and its status is
            // not FINISHED.
            if (dataTask == null || dataTask.getStatus() == AsynCallable.Status.FINISHED) {
                txWait.setText(getString(R.string.feature_wifi_usage_calculating));
                runTaskToFetchData();
            }
        }
    }

    /**
     * Leaves the screen through the activity's back handling instead of showing an error here.
     */
    private void showUnableToLoad() {
        getActivity().onBackPressed();
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; any other host makes attach
     * fail with a RuntimeException.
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

    @Override
    public void onDetach() {
        // Sets the singleton's feedBackEvent flag before the fragment detaches, then drops the
        // listener reference.
        AppSingleton.getInstance().feedBackEvent = true;
        super.onDetach();
        mListener = null;
    }

    /**
     * Serves both segmented groups: the device ids redraw the device chart for 24 hours or 7 days,
     * and the household ids rebuild the household chart from the per-device maps.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.buttonDevices24) {
            dataUsage24HoursView();
        } else if (checkedId == R.id.buttonDevices7) {
            //Data usage by device (7 days)
            nowProgressWait.setVisibility(View.GONE);
            // Reset before the weekly list is checked, then set again from its size when the list
            // exists.
            barChartDevices.isEmpty = false;
            txtTitle.setText(getString(R.string.feature_wifi_usage_by_device_header));
            barChartDevices.setmNoDataText_postfix(selectedSegment7);
            if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData() != null) {
                barChartDevices.setTag("DEVICES");
                if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().size() > 0) {
                    barChartDevices.isEmpty = false;
                    setUsageDataNoShadow(barChartDevices, normalizeData(barChartDevices, AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData()), true);
                } else {
                    barChartDevices.isEmpty = true;
                    setUsageDataNoShadow(barChartDevices, normalizeData(barChartDevices, new ArrayList<>()), true);
                }
                // Width rule for five entries or fewer: 0 or 5 entries use originalWidth; 1 up to
                // largeSize - 1 entries use originalWidth * largeSize / 5; otherwise, when
                // largeSize is 1, originalWidth / 5 * 1.2, where the integer division happens
                // first. With originalWidth 981: largeSize 3 gives 981 * 3 / 5 = 588, and
                // largeSize 1 gives 196 * 1.2 = 235. In any other case the width stays as it was.
                if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().size() <= 5) {
                    if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().size() == 0 || AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().size() == 5) {
                        barChartDevices.getLayoutParams().width = originalWidth;
                    } else {
                        if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().size() < largeSize && AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().size() > 0) {
                            barChartDevices.getLayoutParams().width = originalWidth * largeSize / 5;
                        } else {
                            if (largeSize == 1) {
                                barChartDevices.getLayoutParams().width = (int) (originalWidth / 5 * 1.2);
                            }
                        }
                    }
                    changeBackgroundDrawable(true, rlChartDevices, barChartDevices, 0.0f);
                } else {
                    // More than five entries always use the full base width.
                    barChartDevices.getLayoutParams().width = originalWidth;
                    changeBackgroundDrawable(false, rlChartDevices, barChartDevices, 0.0f);
                }
                // Puts the left edge of the view at x = -0.5, half a unit before the bar at index
                // 0, so the first bar is fully visible after a redraw.
                barChartDevices.moveViewToX(-0.5f);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "dataUsageByDevice7days", "", "", "");
            }
        } else if (checkedId == R.id.buttonHouseHold24) {
            //Household data usage (24hrs)
            barChartHousehold.setmNoDataText_postfix(selectedSegment24);
            // Rebuilt the same way as in setData, but only when household daily data exists, so
            // the tab keeps its previous bars otherwise.
            if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getDailyData() != null) {
                changeBackgroundDrawable(false, rlChartHousehold, barChartHousehold, 0.0f);
                ArrayList<WifiUsagePanelPojo> wifiUsagePanelPojoArrayList = new ArrayList<>();
                if (AppSingleton.getInstance().getWifiUsageInfo().getHourlyPerDeviceData() != null) {
                nextPart:
                for (Map<String, ArrayList<WifiUsagePanelPojo>> part : AppSingleton.getInstance().getWifiUsageInfo().getHourlyPerDeviceData()) {
                    Map.Entry<String, ArrayList<WifiUsagePanelPojo>> entry;
                    if (part.entrySet().iterator().hasNext()) {
                        entry = part.entrySet().iterator().next();
                        for (WifiUsagePanelPojo itemData : AppSingleton.getInstance().getWifiUsageInfo().getDailyData()) {
                            if (itemData.getId().equalsIgnoreCase(entry.getKey())) {
                                wifiUsagePanelPojoArrayList.add(itemData);
                                continue nextPart;
                            }
                        }
                    } else {
                        continue;
                    }

                    wifiUsagePanelPojoArrayList.add(new WifiUsagePanelPojo(entry.getKey()));
                }
                }

                //  sort by timestamp
                Collections.sort(wifiUsagePanelPojoArrayList, new Comparator<WifiUsagePanelPojo>() {
                    @Override
                    public int compare(WifiUsagePanelPojo wifiUsagePanelPojo, WifiUsagePanelPojo t1) {
                        return wifiUsagePanelPojo.getDateTimeStamp().compareTo(t1.getDateTimeStamp());
                    }
                });
                if (wifiUsagePanelPojoArrayList.size() > 0) {
                    baseValue = Utils.getFormattedTime(wifiUsagePanelPojoArrayList.get(0).getDateTimeStamp(), "h a");
                    setUsageDataWithShadow(barChartHousehold, wifiUsagePanelPojoArrayList, false, true);
                }
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "householdDataUsage24hrs", "", "", "");
            }
        } else if (checkedId == R.id.buttonHouseHold7) {
            //Household data usage (7 days)
            barChartHousehold.setmNoDataText_postfix(selectedSegment7);
            // The weekly household bars pair the per-device daily maps with the weekly entries by
            // id, ignoring case, and add a placeholder for each key without a match.
            if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getWeeklyData() != null) {
                changeBackgroundDrawable(true, rlChartHousehold, barChartHousehold, 0.0f);
                ArrayList<WifiUsagePanelPojo> wifiUsagePanelPojoArrayList = new ArrayList<>();
                if (AppSingleton.getInstance().getWifiUsageInfo().getDailyPerDeviceData() != null) {
                    nextPart:
                    for (Map<String, ArrayList<WifiUsagePanelPojo>> part : AppSingleton.getInstance().getWifiUsageInfo().getDailyPerDeviceData()) {
                        Map.Entry<String, ArrayList<WifiUsagePanelPojo>> entry;
                        if (part.entrySet().iterator().hasNext()) {
                            entry = part.entrySet().iterator().next();
                            for (WifiUsagePanelPojo itemData : AppSingleton.getInstance().getWifiUsageInfo().getWeeklyData()) {
                                if (itemData.getId().equalsIgnoreCase(entry.getKey())) {
                                    wifiUsagePanelPojoArrayList.add(itemData);
                                    continue nextPart;
                                }
                            }
                        } else {
                            continue;
                        }

                        wifiUsagePanelPojoArrayList.add(new WifiUsagePanelPojo(entry.getKey()));
                    }
                }

                //  sort by timestamp
                Collections.sort(wifiUsagePanelPojoArrayList, new Comparator<WifiUsagePanelPojo>() {
                    @Override
                    public int compare(WifiUsagePanelPojo wifiUsagePanelPojo, WifiUsagePanelPojo t1) {
                        return wifiUsagePanelPojo.getDateTimeStamp().compareTo(t1.getDateTimeStamp());
                    }
                });
                // Unlike the 24-hour case, this is called even for an empty list, and baseValue is
                // not updated, because 7-day taps read their label from the x axis.
                setUsageDataWithShadow(barChartHousehold, wifiUsagePanelPojoArrayList, true, true);

                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "householdDataUsage7days", "", "", "");
            }
        }
    }

    /**
     * Draws the daily device list, or an empty data set, using the same width rule, background
     * variants and scroll position as the 7-day branch. It also runs when setData checks the
     * 24-hour button with the listener attached.
     */
    private void dataUsage24HoursView() {
        //Data usage by device (24hrs)
        nowProgressWait.setVisibility(View.GONE);
        txtTitle.setText(getString(R.string.feature_wifi_usage_by_device_header));
        barChartDevices.setmNoDataText_postfix(selectedSegment24);
        if (AppSingleton.getInstance().getWifiUsageInfo() != null && AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData() != null) {
            barChartDevices.setTag("DEVICES");
            if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() > 0) {
                setUsageDataNoShadow(barChartDevices, normalizeData(barChartDevices, AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData()), true);
                barChartDevices.isEmpty = false;
            } else {
                setUsageDataNoShadow(barChartDevices, normalizeData(barChartDevices, new ArrayList<>()), true);
                barChartDevices.isEmpty = true;
            }
            if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() <= 5) {
                if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() == 0 || AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() == 5) {
                    barChartDevices.getLayoutParams().width = originalWidth;
                } else {
                    if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() < largeSize && AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() > 0) {
                        barChartDevices.getLayoutParams().width = originalWidth * largeSize / 5;
                    } else {
                        if (largeSize == 1) {
                            barChartDevices.getLayoutParams().width = (int) (originalWidth / 5 * 1.2);
                        }
                    }
                }
                changeBackgroundDrawable(true, rlChartDevices, barChartDevices, 0.0f);
            } else {
                barChartDevices.getLayoutParams().width = originalWidth;
                changeBackgroundDrawable(false, rlChartDevices, barChartDevices, 0.0f);
            }
            barChartDevices.moveViewToX(-0.5f);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "dataUsageByDevice24hrs", "", "", "");
        }
    }

    /**
     * A tap maps the bar's x value to an index in the daily or weekly device list, whichever tab
     * is checked. Tapping the third bar, x = 2.0, picks index 2 if the list has more than two
     * entries. An index out of range, or no checked tab, leaves the pojo null and the tap does
     * nothing.
     */
    private OnChartValueSelectedListener deviceChartListener =
            new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Clears the highlight so the tapped bar does not stay selected when this
                    // screen comes back.
                    barChartDevices.highlightValues(null);
                    WifiUsagePanelPojo itemPojo = null;
                    switch (segmentedGroupDevices.getCheckedRadioButtonId()) {
                        case R.id.buttonDevices24:
                            if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() > (int) e.getX())
                                itemPojo = AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().get((int) e.getX());
                            break;
                        case R.id.buttonDevices7:
                            if (AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().size() > (int) e.getX())
                                itemPojo = AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().get((int) e.getX());
                            break;
                    }
                    if (itemPojo != null) {
                        String macId = itemPojo.getId();
                        String deviceName = itemPojo.getLabel();
                        String expandedData = getExpandedLabel(itemPojo);
                        int checkedRadioButtonId = segmentedGroupDevices.getCheckedRadioButtonId();
                        boolean is24 = checkedRadioButtonId == R.id.buttonDevices24;
                        // An existing history fragment is popped together with its back-stack
                        // entry before the new one is added over fragmentContainerMain. This view
                        // is hidden from accessibility until onBackStackResume restores it.
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment previous = getActivity().getSupportFragmentManager().findFragmentByTag("WIFI_USAGE_HISTORY");
                        if (previous != null) {
                            getActivity().getSupportFragmentManager().popBackStack("WIFI_USAGE_HISTORY", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }

                        WiFiUsageHistoryFragment fragment = WiFiUsageHistoryFragment.newInstance(macId, deviceName, expandedData, is24);
                        if (fragment != null) {
                            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                            ft.add(R.id.fragmentContainerMain, fragment, "WIFI_USAGE_HISTORY");
                            ft.addToBackStack("WIFI_USAGE_HISTORY");
                            ft.commit();
                        }
                        BarSettings barSettings;
                        barSettings = new BarSettings.Builder()
                                .setHasBack(true)
                                .setText(getModifiedLabel(itemPojo))
                                .setStatusBarDark(false)
                                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))

                                .setTag("WIFI_USAGE_HISTORY").build();

                        // The title bar takes the device's modified label under the history tag.
                        mListener.onFragmentInteraction(barSettings);
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            };

    /**
     * A tap opens the hourly fragment. On the 24-hour tab, convert adds the bar index to baseValue
     * to get the tapped hour; on the 7-day tab, the x-axis label is used. With no tab checked, the
     * label is null and the daily title-bar variant is sent.
     */
    private OnChartValueSelectedListener householdChartListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            barChartHousehold.highlightValues(null);
            String label = null;
            boolean is24Hours = false;
            Boolean disableStatusBar = false;
            switch (segmentedGroupHouseHold.getCheckedRadioButtonId()) {
                case R.id.buttonHouseHold24:
                    label = convert(baseValue, (int) e.getX());
                    is24Hours = true;
                    break;
                case R.id.buttonHouseHold7:
                    label = barChartHousehold.getXAxis().getFormattedLabel((int) e.getX());
                    break;
            }
            // Uses the parent fragment manager, while the device listener uses the activity's. An
            // earlier hourly fragment is popped first, with its back-stack entry.
            FragmentManager fm = getParentFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment previous = fm.findFragmentByTag("WIFI_USAGE_HOURLY");
            if (previous != null) {
                fm.popBackStack("WIFI_USAGE_HOURLY", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            WiFiUsageHourlyFragment fragment = WiFiUsageHourlyFragment.newInstance(is24Hours, label);

            if (getView() != null)
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            ft.add(R.id.fragmentContainerMain, fragment, "WIFI_USAGE_HOURLY");
            ft.addToBackStack("WIFI_USAGE_HOURLY");
            ft.commit();
            if (is24Hours) {
                BarSettings barSettings = new BarSettings.Builder()
                        .setHasBack(true)
                        .setText(getString(R.string.fragment_tools_wifi_usage_hourly))
                        .setStatusBarDark(disableStatusBar)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("WIFI_USAGE_HOURLY").build();

                mListener.onFragmentInteraction(barSettings);
            } else {
                BarSettings barSettings = new BarSettings.Builder()
                        .setHasBack(true)
                        .setText(getString(R.string.fragment_tools_wifi_usage_daily))
                        .setStatusBarDark(disableStatusBar)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("WIFI_USAGE_DAILY").build();

                mListener.onFragmentInteraction(barSettings);

            }
        }

        @Override
        public void onNothingSelected() {

        }
    };

    /**
     * Reads the hour before the first space and moves it onto a 0-24 scale: "pm" adds 12 except to
     * 12, and "12 am" becomes 24. It then adds the bar offset and formats the result back with am
     * or pm. "11 am" + 3 gives 14, "2 pm"; "12 am" + 0 gives 24, wrapped to 0, "12 am"; "11 pm" +
     * 15 gives 38, wrapped to 14, "2 pm".
     */
    private String convert(String baseValue, int add) {
        int baseIntValue = Integer.valueOf(baseValue.substring(0, baseValue.indexOf(" ")));
        if ((baseValue.contains(PM) && baseIntValue != 12) || (baseIntValue == 12 && baseValue.contains(AM))) {
            baseIntValue += 12;
        }

        baseIntValue += add;
        String finalValue;
        // Hours 13 to 23 are afternoon: 14 becomes "2 pm".
        if (baseIntValue > 12 && baseIntValue < 24) {
            finalValue = baseIntValue - 12 + " " + PM;
        } else if (baseIntValue == 12) {
            finalValue = baseIntValue + " " + PM;
        } else if (baseIntValue >= 24) {
            baseIntValue -= 24;
            if (baseIntValue == 0) {
                finalValue = "12 am";
            } else if (baseIntValue == 12) {
                finalValue = baseIntValue + " " + PM;
            } else if (baseIntValue < 12) {
                // Past 24 the hour is the next morning's, whatever the base, so it gets "am": "1 pm"
                // with add 13 wraps 26 to 2, giving "2 am"; "9 am" with add 23 wraps 32 to 8, "8 am".
                String suffix = AM;
                finalValue = baseIntValue + " " + suffix;
            } else {
                // A wrapped hour from 13 to 23 is afternoon: 38 wraps to 14 and becomes "2 pm".
                baseIntValue -= 12;
                finalValue = baseIntValue + " " + PM;
            }
        } else {
            finalValue = baseIntValue + " " + AM;
        }
        return finalValue;
    }


    @Override
    public void onAppRefreshDevicesAPIPreExecute() {

    }

    /**
     * When still visible, result 200 or 429 with cached info redraws the charts. Any other result,
     * or no cached info, leaves the screen through showUnableToLoad.
     */
    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer result) {
        if (isVisible()) {
            if ((result == 200 || result == 429) && AppSingleton.getInstance().getWifiUsageInfo() != null) {
                setData();
            } else {
                showUnableToLoad();
            }
        }
    }

    /**
     * The refresh view re-fetches with a shorter waiting text. The only other view that uses this
     * listener is the usage-history info text, which opens the info fragment over
     * fragmentContainerMain with an open transition, after sending the host a title bar tagged
     * "EXTENDER" and hiding this view from accessibility.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ftvRefresh) {
            txWait.setText(getString(R.string.feature_wifi_usage_calc));
            runTaskToFetchData();
        } else {
            WiFiUsageInfoFragment fragment = new WiFiUsageInfoFragment();
            BarSettings barSettings = new BarSettings.Builder()
                    .setHasBack(true)
                    .setStatusBarDark(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setTag("EXTENDER").build();

            mListener.onFragmentInteraction(barSettings);

            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragmentContainerMain, fragment, "WIFI_USAGE_INFO");
            ft.addToBackStack("WIFI_USAGE_INFO");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }
}
