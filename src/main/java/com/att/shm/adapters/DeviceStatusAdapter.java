/*
 * Shows the home's online client devices as list rows, each with a name, a type icon, a connection
 * or blocked indicator, status labels and a one-bar usage chart. The adapter copies the device
 * list from AppSingleton when it is built, and the constructor removes and reorders entries in
 * that copy before any row is drawn. getView reads only that copy, so later changes in the
 * singleton appear only when a new adapter is built. Tapping a row or its chart passes the
 * device's MAC id to the fragment listener, which opens the settings screen.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.LabelValueFormatter;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

/**
 * A custom adapter class that controls rows of Device Status devices
 */
public class DeviceStatusAdapter extends BaseAdapter {
    private OnFragmentInteractionListener onFragmentInteractionListener;
    private Context context;
    /**
     * Runs before the constructor body, so sortDataSet can filter and sort this private copy and
     * leave the singleton's own list unchanged; a null device list makes the ArrayList constructor
     * throw.
     */
    private ArrayList<AppRefreshDevicesPojo> appRefreshDevicesPojoArrayList = new ArrayList<AppRefreshDevicesPojo>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());

    public DeviceStatusAdapter(Context mContext, OnFragmentInteractionListener onFragmentInteractionListener) {
        context = mContext;
        this.onFragmentInteractionListener = onFragmentInteractionListener;
        // Must run before the adapter is attached, because getCount and every position refer to
        // the filtered, sorted list.
        sortDataSet();
    }

    @Override
    public int getCount() {
        return appRefreshDevicesPojoArrayList.size();
    }

    @Override
    public AppRefreshDevicesPojo getItem(int i) {
        return appRefreshDevicesPojoArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list is rebuilt.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        DeviceStatusRow deviceStatusRow;

        // A new row is inflated and its child views are cached in a DeviceStatusRow tag; a
        // recycled row reuses that tag and skips the findViewById lookups.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            view = layoutInflater.inflate(R.layout.layout_device_status_row, viewGroup, false);

            deviceStatusRow = new DeviceStatusRow();

            deviceStatusRow.ivDeviceIcon = (ImageView) view.findViewById(R.id.ivDeviceStatusIcon);
            deviceStatusRow.tvDeviceName = (TextView) view.findViewById(R.id.tvDeviceStatusDeviceName);
            deviceStatusRow.tvRecentlyJoined = (TextView) view.findViewById(R.id.tvRecentlyJoined);
            deviceStatusRow.tvDeviceVPNLabel = (ImageView) view.findViewById(R.id.tvDeviceVPNLabel);
            deviceStatusRow.tvDeviceStatusDescription = (TextView) view.findViewById(R.id.tvDeviceStatusDescription);
            deviceStatusRow.tvDeviceStatusDescription.setVisibility(View.GONE);
            deviceStatusRow.horizontalBarChartDeviceStatusDataUsage = (HorizontalBarChart) view.findViewById(R.id.horizontalBarChartDeviceStatusDataUsage);
            deviceStatusRow.ivDeviceStatusStatus = (ImageView) view.findViewById(R.id.ivDeviceStatusStatus);
            deviceStatusRow.ivDeviceStatusArrow = (ImageView) view.findViewById(R.id.ivDeviceStatusArrow);
            deviceStatusRow.tvDeviceStatusDeviceStatus = (ImageView) view.findViewById(R.id.tvDeviceStatusDeviceStatus);
            deviceStatusRow.tvDeviceStatusDeviceStatus.setVisibility(View.GONE);

            view.setTag(deviceStatusRow);
        } else {
            // Recycled view
            deviceStatusRow = (DeviceStatusRow) view.getTag();
        }

        // Listeners are set again on every bind because a recycled view would otherwise keep the
        // click handler, and the position i, of the row it last showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToDeviceDetailPage(i);
            }
        });
        // The chart gets its own listener so a tap on the chart opens the same device as a tap on
        // the rest of the row.
        deviceStatusRow.horizontalBarChartDeviceStatusDataUsage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToDeviceDetailPage(i);
            }
        });

        deviceStatusRow.tvDeviceName.setText(appRefreshDevicesPojoArrayList.get(i).getDisplayName());
        String deviceModel = appRefreshDevicesPojoArrayList.get(i).getModel();
        // A null model becomes an empty string before the icon lookup, so a device with only a
        // type still gets an icon.
        if (deviceModel == null) deviceModel = "";
        int deviceIconResId = Utility.Companion.getInstance().getDeviceSmallIconResourceId(appRefreshDevicesPojoArrayList.get(i).getType(), deviceModel);
        deviceStatusRow.ivDeviceIcon.setImageResource(deviceIconResId);
        deviceStatusRow.ivDeviceIcon.setContentDescription(Utility.Companion.getInstance().getDeviceType(appRefreshDevicesPojoArrayList.get(i).getType()));

        // Every branch sets both indicator views, which matters for recycled rows: Wi-Fi shows a
        // signal icon built from RSSI, Wired shows the Ethernet icon, and a missing or unknown
        // type hides both.
        if (appRefreshDevicesPojoArrayList.get(i).getConnectionType() != null) {
            if ("WiFi".equalsIgnoreCase(appRefreshDevicesPojoArrayList.get(i).getConnectionType())) {
                int signalDrawable = Utility.Companion.getInstance().getSignalDrawable(context, appRefreshDevicesPojoArrayList.get(i).getConnectionType(), String.valueOf(appRefreshDevicesPojoArrayList.get(i).getRssi()));
                deviceStatusRow.ivDeviceStatusStatus.setImageResource(signalDrawable);
                deviceStatusRow.ivDeviceStatusStatus.setVisibility(View.VISIBLE);
                // The spoken description follows the drawable that getSignalDrawable returned,
                // compared against the weak, good and fair Wi-Fi icons in that order.
                if (signalDrawable == R.drawable.vector_network_wifi_weak) {
                    deviceStatusRow.ivDeviceStatusStatus.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_weak));
                } else if (signalDrawable == R.drawable.vector_network_wifi_good) {
                    deviceStatusRow.ivDeviceStatusStatus.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_strong));
                } else if (signalDrawable == R.drawable.vector_network_wifi_fair) {
                    deviceStatusRow.ivDeviceStatusStatus.setContentDescription(App.activity.getString(R.string.cd_wireless_connection_moderae));
                } else {
                    deviceStatusRow.ivDeviceStatusStatus.setContentDescription(App.activity.getString(R.string.device_settings_connection_type_wired));
                }
                deviceStatusRow.tvDeviceStatusDeviceStatus.setVisibility(View.GONE);
            } else if ("Wired".equalsIgnoreCase(appRefreshDevicesPojoArrayList.get(i).getConnectionType())) {
                deviceStatusRow.ivDeviceStatusStatus.setImageResource(R.drawable.vector_network_wired);
                deviceStatusRow.ivDeviceStatusStatus.setVisibility(View.VISIBLE);
                deviceStatusRow.ivDeviceStatusStatus.setContentDescription(App.activity.getString(R.string.cd_ethernet_connection));
                deviceStatusRow.tvDeviceStatusDeviceStatus.setVisibility(View.GONE);
            } else {
                deviceStatusRow.ivDeviceStatusStatus.setVisibility(View.GONE);
                deviceStatusRow.tvDeviceStatusDeviceStatus.setVisibility(View.GONE);
            }
        } else {
            deviceStatusRow.ivDeviceStatusStatus.setVisibility(View.GONE);
            deviceStatusRow.tvDeviceStatusDeviceStatus.setVisibility(View.GONE);
        }

        // Comes after the connection block so it overrides it: a blocked or paused device loses
        // its connection icon, and only a blocked one shows the status image, so a row that is
        // paused but not blocked shows neither.
        if (appRefreshDevicesPojoArrayList.get(i).isBlocked() || appRefreshDevicesPojoArrayList.get(i).isPausedOrSchedulePaused()) {
            deviceStatusRow.ivDeviceStatusStatus.setVisibility(View.GONE);
            if (appRefreshDevicesPojoArrayList.get(i).isBlocked())
                deviceStatusRow.tvDeviceStatusDeviceStatus.setVisibility(View.VISIBLE);
        }

        setUpUsageGraph(deviceStatusRow.horizontalBarChartDeviceStatusDataUsage, appRefreshDevicesPojoArrayList.get(i));

        if (appRefreshDevicesPojoArrayList.get(i).isNew()) {
            deviceStatusRow.tvRecentlyJoined.setVisibility(View.VISIBLE);
        } else {
            deviceStatusRow.tvRecentlyJoined.setVisibility(View.GONE);
        }

        // When a device is both paused and priority, the paused text is shown because the ternary
        // tests the paused state first.
        if (appRefreshDevicesPojoArrayList.get(i).isPausedOrSchedulePaused() || appRefreshDevicesPojoArrayList.get(i).isPriority()) {
            deviceStatusRow.tvDeviceStatusDescription.setVisibility(View.VISIBLE);
            deviceStatusRow.tvDeviceStatusDescription.setText(appRefreshDevicesPojoArrayList.get(i).isPausedOrSchedulePaused() ? context.getString(R.string.label_5682) : context.getString(R.string.label_5681));

        } else {
            deviceStatusRow.tvDeviceStatusDescription.setVisibility(View.GONE);
        }

        // Must follow the isNew block, because a VPN device hides the recently-joined label even
        // when isNew made it visible.
        if (appRefreshDevicesPojoArrayList.get(i).isVpn()) {
            deviceStatusRow.tvRecentlyJoined.setVisibility(View.GONE);
            deviceStatusRow.tvDeviceVPNLabel.setVisibility(View.VISIBLE);
        } else {
            deviceStatusRow.tvDeviceVPNLabel.setVisibility(View.GONE);
        }

        return view;
    }

    private void navigateToDeviceDetailPage(final int deviceItemPosition) {
        // The MAC id of the tapped position tells the settings fragment which device to open, and
        // an audit tag is sent after navigation is requested.
        onFragmentInteractionListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_SETTINGS", appRefreshDevicesPojoArrayList.get(deviceItemPosition).getMacId(), null);
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationViewConnectedDevice", "", "", "");
    }

    private void setUpUsageGraph(HorizontalBarChart horizontalBarChartDeviceStatusDataUsage, AppRefreshDevicesPojo devicesPojo) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();

        // The chart appears only when raw 24-hour usage is above zero; zero, a negative value or a
        // null device hides it.
        if (devicesPojo != null && devicesPojo.getDataUsage24hRaw() > 0) {
            horizontalBarChartDeviceStatusDataUsage.setVisibility(View.VISIBLE);

            // Bar length is the usage rank plus 4 on the 0–145 axis set below, so a rank of 0
            // still draws a bar 4 units long.
            BarEntry barEntry = new BarEntry(0, devicesPojo.getDataUsageRank() + 4);
            barEntry.setDrawRoundedBars(true);
            barEntry.setRoundedBarsRadius(5);
            barEntries.add(barEntry);

            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            barDataSet.setValues(barEntries);
            barDataSet.setDrawValues(true);
            barDataSet.setValueTextColor(R.color.colorTextHighEmphasis);
            barDataSet.setValueTextSize(13);
            barDataSet.setHighlightEnabled(false);

            // The description is cleared when there is no formatted usage text, so a recycled
            // chart does not announce the previous device's usage.
            if (!StringUtils.isEmpty(devicesPojo.getDataUsage24h())) {
                barDataSet.setValueFormatter(new LabelValueFormatter(""));
                horizontalBarChartDeviceStatusDataUsage.setContentDescription(context.getString(R.string.header_3116) + " " + devicesPojo.getDataUsage24h());
            } else {
                horizontalBarChartDeviceStatusDataUsage.setContentDescription(null);
            }

            barDataSet.setColor(App.getAppContext().getColor(R.color.colorBlue));
            barDataSet.setBarShadowColor(App.getAppContext().getColor(R.color.colorBackground));
            // This later call overrides the earlier setDrawValues(true), so no value label is
            // drawn on the bar.
            barDataSet.setDrawValues(false);

            BarData barData = new BarData(barDataSet);
            // Bar width is a fraction of the x spacing, giving a thin bar for the single entry at
            // x = 0.
            barData.setBarWidth(.30f);

            horizontalBarChartDeviceStatusDataUsage.setData(barData);

            Description description = new Description();
            description.setText("");
            horizontalBarChartDeviceStatusDataUsage.setDescription(description);

            horizontalBarChartDeviceStatusDataUsage.getLegend().setEnabled(false);
            horizontalBarChartDeviceStatusDataUsage.setPinchZoom(false);
            // The chart animates again each time the row is bound, including when a recycled row
            // is shown.
            horizontalBarChartDeviceStatusDataUsage.animateY(1000);

            horizontalBarChartDeviceStatusDataUsage.getXAxis().setDrawGridLines(false);
            horizontalBarChartDeviceStatusDataUsage.getXAxis().setDrawLabels(false);
            horizontalBarChartDeviceStatusDataUsage.getXAxis().setDrawAxisLine(false);
            horizontalBarChartDeviceStatusDataUsage.getXAxis().disableGridDashedLine();
            horizontalBarChartDeviceStatusDataUsage.getAxisLeft().disableGridDashedLine();
            horizontalBarChartDeviceStatusDataUsage.getAxisLeft().setDrawGridLines(false);
            horizontalBarChartDeviceStatusDataUsage.getAxisLeft().setDrawLabels(false);
            horizontalBarChartDeviceStatusDataUsage.getAxisLeft().setDrawAxisLine(false);
            // A fixed 0–145 range gives every row the same scale, so bar lengths can be compared
            // down the list instead of each chart scaling to its own value.
            horizontalBarChartDeviceStatusDataUsage.getAxisLeft().setAxisMaximum(145);
            horizontalBarChartDeviceStatusDataUsage.getAxisLeft().setAxisMinimum(0);
            horizontalBarChartDeviceStatusDataUsage.getAxisRight().setDrawGridLines(false);
            horizontalBarChartDeviceStatusDataUsage.getAxisRight().setDrawLabels(false);
            horizontalBarChartDeviceStatusDataUsage.getAxisRight().setDrawAxisLine(false);

            horizontalBarChartDeviceStatusDataUsage.getAxisLeft().setDrawTopYLabelEntry(false);
            // Zero offsets let the bar and its shadow fill the whole chart view.
            horizontalBarChartDeviceStatusDataUsage.setViewPortOffsets(0, 0, 0, 0);

            // The shadow, in the background color, fills the bar's full track behind the blue
            // value bar.
            horizontalBarChartDeviceStatusDataUsage.setDrawBarShadow(true);

            // Forces a redraw with the new data, which a recycled chart needs.
            horizontalBarChartDeviceStatusDataUsage.invalidate();
        } else {
            horizontalBarChartDeviceStatusDataUsage.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the child views of one row so that getView looks them up once per inflated view rather
     * than on every bind.
     */
    static class DeviceStatusRow {
        TextView tvDeviceName;
        ImageView ivDeviceIcon;
        TextView tvRecentlyJoined;
        ImageView tvDeviceVPNLabel;
        TextView tvDeviceStatusDescription;
        HorizontalBarChart horizontalBarChartDeviceStatusDataUsage;
        ImageView ivDeviceStatusStatus;
        ImageView ivDeviceStatusArrow;
        ImageView tvDeviceStatusDeviceStatus;
    }

    /**
     * Sorts the devices based on the fields, in order of priority.
     */
    private void sortDataSet() {
        // The wifiUsage feature flag decides the sort: raw usage when supported, display name
        // otherwise.
        boolean isWifiUsageSupported = Utility.Companion.getInstance().isFeatureSupportedOnThisBan("wifiUsage");

        /* filter out rg devices, airties extender and devices that are not online */
        appRefreshDevicesPojoArrayList.removeIf((appRefreshDevicesPojo -> appRefreshDevicesPojo.isRG() || appRefreshDevicesPojo.isAirTiesExtender() || !appRefreshDevicesPojo.isOnline()));

        // The comparator passes its arguments in reverse, so the largest usage comes first: with
        // 500 and 200 it returns positive for (200, 500), placing 500 ahead. The name sort uses
        // case-sensitive natural String order, so "Zeta" comes before "apple", and a null display
        // name throws.
        if (isWifiUsageSupported) {
            /* Compare list based on data usage 24h raw value */
            appRefreshDevicesPojoArrayList.sort((appRefreshDevicesPojo, appRefreshDevicesPojo1) ->
                    Long.compare(appRefreshDevicesPojo1.getDataUsage24hRaw(), appRefreshDevicesPojo.getDataUsage24hRaw()));
        } else {
            /* Compare list by the display name of a device if wifi usage is not supported */
            appRefreshDevicesPojoArrayList.sort(Comparator.comparing(AppRefreshDevicesPojo::getDisplayName));
        }
    }
}
