package com.att.shm.fragments.wifiusage;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.att.newco.core.pojo.WifiUsageInfo;
import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.BarChartAxisArrayListValueFormatter;
import com.att.shm.userInterfaceElements.BarChartXAxisFontIconRenderer;
import com.att.shm.userInterfaceElements.BarChartYAxisValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Shared chart setup for Wi-Fi usage screens. It supports bubble bars per device or type without
 * shadow, and time-series bars with a gray shadow track.
 */
public class WiFiUsageBaseFragment extends BaseFragment {

    public static final double SCREEN_DENSITY = 3.5;
    public static final double SCREEN_DENSITY_CIRCLE = 1.75;
    protected int largeSize;
    public WifiUsageInfo wifiUsageInfo;
    private int MAX_NORMAL;

    public final static int visibleLabelCountForOneDay = 5;
    private static final int visibleGraphCountForOneDay = 13;
    public final static int visibleLabelCountForWeek = 7;
    private static final int visibleGraphCountForWeek = 7;
    private final static int animationDuration = 1000;
    private final static float x_axis_label_text_size = 11f;
    private final static float bubble_value_text_size = 11f;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //screen density  = 3.5;
        double currentDensity = getResources().getDisplayMetrics().density;

        // Bar cap scaled from a reference density of 3.5. Density 3.5 gives 100, density 2.0 gives
        // 100*2/3.5 = 57 after truncation. It stays 0 until onViewCreated runs, so normalizeData
        // must be called after that.
        MAX_NORMAL = (int) ((100 * currentDensity) / SCREEN_DENSITY);

    }

    /**
     * @param allRoundedCorners When true,  all round corner background will be applied.
     *                          When false, only left end will be round corner. Used to create left and right bubble chart
     * @param relativeLayout    RelativeLayout that background will be applied
     * @param layoutWeight      layoutWeight for current panel. 0 for no layoutWeight.
     */

    public void changeBackgroundDrawable(boolean allRoundedCorners, RelativeLayout relativeLayout, BarChart barChart, float layoutWeight) {
        if (allRoundedCorners) {

            relativeLayout.setBackground(Utility.Companion.getInstance().getBackgroundWrapper(requireContext(), R.drawable.shape_rectangle_white_rounded_corners_legacy));
            barChart.setBackground(Utility.Companion.getInstance().getBackgroundWrapper(requireContext(), R.drawable.shape_rectangle_white_rounded_corners_legacy));

            //set layout margin
            LinearLayout.LayoutParams layoutParam = null;
            // A non-zero weight uses height 0 so the LinearLayout divides space by weight.
            if (layoutWeight != 0)
                layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, layoutWeight);
            else
                layoutParam = new LinearLayout.LayoutParams(relativeLayout.getLayoutParams());

            layoutParam.setMargins(0, 0, Utility.Companion.getInstance().getPixelFromDp(requireContext(), 16), Utility.Companion.getInstance().getPixelFromDp(getContext(), 16));
            relativeLayout.setLayoutParams(layoutParam);
            //this will update layout
            relativeLayout.requestLayout();

        } else {
            relativeLayout.setBackground(Utility.Companion.getInstance().getBackgroundWrapper(requireContext(), R.drawable.shape_rectangle_white_rounded_left_corners));
            barChart.setBackground(Utility.Companion.getInstance().getBackgroundWrapper(requireContext(), R.drawable.shape_rectangle_white_rounded_left_corners));

            //set layout margin
            LinearLayout.LayoutParams layoutParam = null;
            if (layoutWeight != 0)
                layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, layoutWeight);
            else
                layoutParam = new LinearLayout.LayoutParams(relativeLayout.getLayoutParams());

            // The left-rounded panel has no right margin so it can sit flush against the panel to
            // its right.
            layoutParam.setMargins(0, 0, 0, Utility.Companion.getInstance().getPixelFromDp(requireContext(), 16));
            relativeLayout.setLayoutParams(layoutParam);
            //this will update layout
            relativeLayout.requestLayout();
        }
    }

    public void barChartUsageStylingNoShadow(BarChart chart) {

        //Bar chart wont have description in the layout
        chart.getDescription().setEnabled(false);

        // A single empty entry with no form keeps the legend empty.
        LegendEntry legendEntry = new LegendEntry("", Legend.LegendForm.NONE, Float.NaN, Float.NaN, null, Color.BLACK);

        // set the custom legend entries
        chart.getLegend().setCustom(new LegendEntry[]{legendEntry});

        // Bar chart wont have scale so set false
        chart.setPinchZoom(false);

        // Disable zoom on double tap
        chart.setDoubleTapToZoomEnabled(false);

        //No grid background
        chart.setDrawGridBackground(false);

        //Y-axis will not have any labels so setEnabled as false
        chart.getAxisLeft().setEnabled(false);

        //There won't be any horizontal grid lines
        chart.getAxisLeft().setDrawGridLines(false);

        //Negative minimum on y-axis; data usage chart uses a smaller offset
        chart.getAxisLeft().setAxisMinimum(-20f);
        // A negative minimum leaves room below the baseline. DATAUSAGE charts get a smaller offset
        // of -10 instead of -20.
        if( "DATAUSAGE".equalsIgnoreCase((String) chart.getTag()))
            chart.getAxisLeft().setAxisMinimum(-10f);

        //Bar charts wont have right axis so setEnabled as false
        chart.getAxisRight().setEnabled(false);

        // This is the low level class that controls the configuration of the x-axis labels.One of them is X-axis can have ether bottom or top of the graph.
        // We are keeping it as bottom.
        XAxis xLabels = chart.getXAxis();
        // set the color
        xLabels.setAxisLineColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorOutline));
        xLabels.setAxisLineWidth(1f);
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setTextSize(x_axis_label_text_size);
        Typeface typefaceRg = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_rg);
        xLabels.setTypeface(typefaceRg);
        xLabels.setTextColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorTextMediumEmphasis));
        // this removes the x-axis line
        xLabels.setDrawAxisLine(false);
        // this removes all the axis grid lines
        xLabels.setDrawGridLines(false);
        // one label per x-axis step at most
        xLabels.setGranularityEnabled(true);

        // Step 1 keeps labels on whole x positions, so no label repeats between bars.
        xLabels.setGranularity(1.0f);

        xLabels.setLabelCount(visibleLabelCountForOneDay);

        //Update to support line break for long names
        xLabels.setmMultiLineLabel(true);



        //At most 5 buckets visible at a time
        chart.setVisibleXRangeMaximum(visibleLabelCountForOneDay);


        // DATAUSAGE windows are fixed at exactly 5 x-units because minimum and maximum match.
        // Other charts may show as few as 1.
        float  minRangeBasedOnTag = 1f;
        if( "DATAUSAGE".equalsIgnoreCase((String) chart.getTag()))
            minRangeBasedOnTag = visibleLabelCountForOneDay;
        //Minimum visible range depends on the chart type
        chart.setVisibleXRangeMinimum(minRangeBasedOnTag);

        //Draw the minimum circle for bars
        ((BarChartRenderer) chart.getRenderer()).drawMinCircle = true;

        // Animate the graph rendering.
        chart.animateY(animationDuration);
    }

    /**
     * Decimal units (1000, not 1024), with a newline between number and unit for the two-line
     * bubble. 999 gives "< 1 KB", 2,500,000 gives "3 MB" because 2.5 rounds up, and 1,234,567,890
     * gives "1.2 GB". GB and TB use String.format with the default locale, so the decimal
     * separator can be a comma.
     */
    private String formatFileSize(long bytes) {
        if (bytes < 1000) {
            return "< 1\nKB";
        }
        double size = bytes / 1000.0;//KB

        if (size < 1000) {
            return Math.round(size) + "\nKB";
        } else {
            size = size / 1000.0;//MB
            if (size < 1000) {
                return Math.round(size) + "\nMB";
            } else {
                size = size / 1000.0;//GB
                if (size < 1000) {
                    return String.format("%.1f", size) + "\nGB";
                } else {
                    size = size / 1000;//TB
                    return String.format("%.1f", size) + "\nTB";
                }
            }

        }
    }

    public void setUsageDataNoShadow(BarChart chart, ArrayList<WifiUsagePanelPojo> chartDatasets, boolean isClickable) {

        //Bar entries data
        ArrayList<BarEntry> entries = new ArrayList<>();

        // This labels data will be used to set labels for X-axis
        ArrayList<String> xLabels = new ArrayList<>();

        ArrayList<String> fontIcons = new ArrayList<>();

        Typeface typefaceRg = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_rg);
        // counter, not i, is the x index. Skipped entries leave no gap, and entries, xLabels and
        // fontIcons must grow in step because the formatter and renderer read them by the same
        // index.
        int counter = 0;
        for (int i = 0; i < chartDatasets.size(); i++) {

            //node types display dummy values if server doesnt give any values. However, data usage doesnt have empty data, hence skip such bubbles
            if( "DEVICES".equalsIgnoreCase((String) chart.getTag())
                 || chartDatasets.get(i).getValue()>0 ||
                ("DATAUSAGE".equalsIgnoreCase((String) chart.getTag()) &&
                        chartDatasets.get(i).getActualValue() != null && chartDatasets.get(i).getActualValue() > 0)) {
                // A null usage is formatted as 0, which reads "< 1 KB".
                String dataUsageValue = formatFileSize(chartDatasets.get(i).getActualValue() != null ? chartDatasets.get(i).getActualValue() : 0);

                float value = chartDatasets.get(i).getValue();
                // Any real usage adds 1, so a bar whose scaled value truncated to 0 still has
                // height and gets an icon below.
                if(chartDatasets.get(i).getActualValue() != null && chartDatasets.get(i).getActualValue() > 0) {
                    value = value + 1;
                }

                chartDatasets.get(i).setShortLabel( getModifiedLabel(chartDatasets.get(i)));
                chartDatasets.get(i).setFullLabel(getExpandedLabel(chartDatasets.get(i)));

                // Entry data is the bubble text. The last string is the spoken description, with
                // the newline turned into a space and "<" replaced by the localized less-than
                // word.
                BarEntry barEntry = new BarEntry(counter, value, dataUsageValue, chartDatasets.get(i).getShortLabel() + " " + getString(R.string.description_wifi_usage_device_type) + " " + chartDatasets.get(i).getType() + ". " + dataUsageValue.replace("\n", " ").replace("<", getString(R.string.generic_less_than)) + " " + getString(R.string.generic_used));//"Device: Unknown Sony tv. type: TV. Data used: 201 Megabytes"
                // to add to the list of data points
                entries.add(barEntry);

                int linebreakIndex = -1;


                //Break the label after ":" so the rest is displayed on the next line
                if(chartDatasets.get(i).getDevices() != null && chartDatasets.get(i).getShortLabel().contains(":")){
                    linebreakIndex = chartDatasets.get(i).getShortLabel().indexOf(":");
                }

                String xLabel = "";
                // A colon at index 0 is not split.
                if(linebreakIndex > 0){
                    String beforeInd = chartDatasets.get(i).getShortLabel().substring(0, linebreakIndex + 1);
                    String afterInd = chartDatasets.get(i).getShortLabel().substring(linebreakIndex + 1);
                    StringBuilder sb = new StringBuilder();
                    sb.append(beforeInd);
                    sb.append("\n");
                    sb.append(afterInd);

                    xLabel = sb.toString();
                }else{
                    xLabel = chartDatasets.get(i).getShortLabel();
                }

                xLabels.add(xLabel);


                String fontIcon = null;
                if( value>0 ){//if no data is available do not display icon
                    fontIcon = getDeviceTypeFontString(chartDatasets.get(i).getType());
                }
                fontIcons.add(fontIcon);

                counter++;
            }

        }

        // to set labels for xaxis
        BarChartAxisArrayListValueFormatter xAxisFormatter = new BarChartAxisArrayListValueFormatter(xLabels);
        chart.getXAxis().setValueFormatter(xAxisFormatter);

        chart.setScaleEnabled(false);

        // Use custom renderer to display font icons
        chart.setRenderer(new BarChartXAxisFontIconRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), fontIcons, getContext(), true));

        // Overiding padding
        chart.setExtraOffsets(0, 0, 0, 15);

        // Disabling shadow background.
        chart.setDrawBarShadow(false);


        // An existing data set is updated in place. The data must be notified before the chart so
        // the chart recomputes from fresh values.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(0);
            set.setValues(entries);
            // this is required to show bubble value on top of bars
            set.setDrawValues(true);
            set.setValueTextColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorWhite));
            set.setValueTextSize(bubble_value_text_size);


            set.setValueTypeface(typefaceRg);
            ((BarData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            BarDataSet set = new BarDataSet(entries, "");
            // Icons come from the custom renderer instead, using fontIcons.
            set.setDrawIcons(false);
            set.setDrawValues(true);
            set.setValueTextColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorWhite));
            set.setValueTextSize(bubble_value_text_size);
            set.setValueTypeface(typefaceRg);
            set.setColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorBlue));
            // Highlighting is decided only when the set is first created, so the reuse branch
            // keeps whatever was set then.
            if(!isClickable)
                set.setHighlightEnabled(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setBarWidth(0.6f);
            chart.setData(data);

            // Draw the bubble value (eg, 201MB) inside the bar instead of above it
            chart.setDrawValueAboveBar(false);
        }


        // Styling runs after the data is set, because the visible x-range limits are computed from
        // the chart's current x range.
        barChartUsageStylingNoShadow(chart);

        // to invalidate the bar chart instance
        chart.invalidate();
    }


    protected String getModifiedLabel(WifiUsagePanelPojo wifiUsagePanelPojo) {

        if(wifiUsagePanelPojo.getDevices() != null && wifiUsagePanelPojo.getDevices().size() != 0){
            if(wifiUsagePanelPojo.getDevices().size() == 1)
                return wifiUsagePanelPojo.getDevices().get(0);
            else{
                // Reached only with two or more devices. This "label: N devices" form is what the
                // colon split in setUsageDataNoShadow breaks onto two lines.
                return wifiUsagePanelPojo.getLabel() + ": " + (wifiUsagePanelPojo.getDevices().size()) + " " + (getString(R.string.nav_devices)).toLowerCase();
            }
        }
        return wifiUsagePanelPojo.getLabel();
    }

    protected String getExpandedLabel(WifiUsagePanelPojo wifiUsagePanelPojo) {

        if(wifiUsagePanelPojo.getDevices() != null && wifiUsagePanelPojo.getDevices().size() != 0){
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < wifiUsagePanelPojo.getDevices().size(); i++){
                sb.append(wifiUsagePanelPojo.getDevices().get(i));
                if(i+1 < wifiUsagePanelPojo.getDevices().size())
                    sb.append(", ");
            }
            return sb.toString();

        }
        // null when there is no device list, and this is stored as the full label.
        return null;
    }

    public void barChartUsageStylingWithShadow(BarChart chart, int visibleGraphCount, int visibleLabelCount ) {

        //Bar chart wont have description in the layout
        chart.getDescription().setEnabled(false);

        // create a new legend entry
        LegendEntry legendEntry = new LegendEntry("", Legend.LegendForm.NONE, Float.NaN, Float.NaN, null, Color.BLACK);

        // set the custom legend entries
        chart.getLegend().setCustom(new LegendEntry[]{legendEntry});

        // Bar chart wont have scale so set false
        chart.setPinchZoom(false);

        // Disable zoom on double tap
        chart.setDoubleTapToZoomEnabled(false);

        //No grid background
        chart.setDrawGridBackground(false);

        //minimum should be 0, else bar will be displayed in mirror form below '0' line
        chart.getAxisLeft().setAxisMinimum(0f);

        //Bar charts wont have right axis so setEnabled as false
        chart.getAxisRight().setEnabled(false);

        Typeface typefaceRg = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_rg);
        YAxis yAxis = chart.getAxisLeft();
        chart.getAxisLeft().setEnabled(true);
        yAxis.setTextSize(x_axis_label_text_size);
        yAxis.setTypeface(typefaceRg);
        yAxis.setTextColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorTextMediumEmphasis));
        // this removes the y-axis line
        yAxis.setDrawAxisLine(false);
        // draw horizontal grid lines
        yAxis.setDrawGridLines(true);
        // one label per y-axis step at most
        yAxis.setGranularityEnabled(true);
        yAxis.setGranularity(1.0f);
        // Forcing exactly 3 evenly spaced labels puts them at 0, half and max, matching the median
        // text passed to the formatter.
        yAxis.setLabelCount(3,true);
        yAxis.setDrawLabels(true);


        // This is the low level class that controls the configuration of the x-axis labels.One of them is X-axis can have ether bottom or top of the graph.
        // We are keeping it as bottom.
        XAxis xLabels = chart.getXAxis();
        // set the color
        xLabels.setAxisLineColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorOutline));
        xLabels.setAxisLineWidth(1f);
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setTextSize(x_axis_label_text_size);
        xLabels.setTypeface(typefaceRg);
        xLabels.setTextColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorTextMediumEmphasis));
        // this draws the x-axis line
        xLabels.setDrawAxisLine(true);
        // this removes all the axis grid lines
        xLabels.setDrawGridLines(false);
        // one label per x-axis step at most
        xLabels.setGranularityEnabled(true);
        xLabels.setGranularity(1.0f);
        xLabels.setLabelCount(visibleLabelCount);

        // Equal minimum and maximum fix the window: 13 bars with 5 labels for a day, 7 bars with 7
        // labels for a week.
        float zoom = (float) (visibleGraphCount);
        chart.setVisibleXRangeMaximum(zoom);
        chart.setVisibleXRangeMinimum(zoom);

        // Animate the graph rendering.
        chart.animateY(animationDuration);
    }


    public void setUsageDataWithShadow(BarChart chart, ArrayList<WifiUsagePanelPojo> chartDatasets, boolean weeklyFilterSelected, boolean isClickable) {

        //Bar entries data
        ArrayList<BarEntry> entries = new ArrayList<>();

        // This labels data will be used to set labels for X-axis
        ArrayList labels = new ArrayList<>();
        boolean isChartEmpty = true;
        float chartMax = 0.0f;
        for (int i = 0; i < chartDatasets.size(); i++) {

            // A null usage counts as 0.
            float dataUsageVal = chartDatasets.get(i).getActualValue()!= null ? chartDatasets.get(i).getActualValue() : 0;

            String xLabelUnVerbose = null;
            if (weeklyFilterSelected) {
                // Weekly labels are weekday abbreviations, or empty when there is no timestamp.
                // Hourly labels fall back to a fixed timestamp.
                xLabelUnVerbose = chartDatasets.get(i).getDateTimeStamp() !=null? Utils.getFormattedTime(chartDatasets.get(i).getDateTimeStamp(), "EEE") : "";
            } else {
                // fall back to a fixed timestamp when none is given
                xLabelUnVerbose = Utils.getFormattedTime(chartDatasets.get(i).getDateTimeStamp() !=null? chartDatasets.get(i).getDateTimeStamp() : 1503594000000L, "h a");
            }

            labels.add(xLabelUnVerbose);

            //Find max value to keep highest present or adjust chart size proportnally if high number like in TB's
            if(chartMax < dataUsageVal){
                chartMax = dataUsageVal;
            }

            //Check if chart data is available or not, if all are 0 then chart should be straight line
            if( dataUsageVal >0 ) {
                isChartEmpty = false;
            }

            // The x label is also used as a resource name to build the spoken description.
            BarEntry barEntry = new BarEntry(i, dataUsageVal,Utility.Companion.getInstance().getResourceByName(getActivity(), xLabelUnVerbose)+". "+ (dataUsageVal != 0 ?  formatFileSize((long) dataUsageVal).replace("\n", " ").replace("<", getString(R.string.generic_less_than)) + " " + getString(R.string.generic_used) : getString(R.string.fragment_tools_wifi_usage_no_data)));
            entries.add(barEntry);

        }


        // An all-zero chart draws every bar at full height 100, coloured gray further down. Each
        // entry's description data is carried over.
        float maxChartValue = 100f;
        if( isChartEmpty ){
            for (int i = 0; i < entries.size(); i++) {
                Object data = entries.get(i).getData();
                entries.set(i, new BarEntry(i, maxChartValue, data));
            }
        }

        //Empty chart uses 100 as axis max, else the highest value
        chart.getAxisLeft().setAxisMinimum(0f);
        // Otherwise the tallest bar reaches the top of the axis.
        chart.getAxisLeft().setAxisMaximum(isChartEmpty ? maxChartValue: chartMax );

        //Pass only when chart has any data, k not to include empty points
        YAxis yAxis = chart.getAxisLeft();
        // Truncated half of the maximum, shown as the middle y label. A chartMax of 600,000,000
        // gives 300,000,000, shown as "300 MB".
        long dataIntervalNum = (long)(chartMax/2);
        String displayMedianValue = formatFileSize(dataIntervalNum);
        yAxis.setValueFormatter(new BarChartYAxisValueFormatter(!isChartEmpty, displayMedianValue));

        // With no usage, the chart is announced as having no data instead of its axis values.
        if( chartMax == 0f )
            chart.setContentDescription(getString(R.string.fragment_tools_wifi_usage_no_data));
        else {
            //example: // 601 megabytes, 300 megabytes, 0 kb
            String yAxisContentDescription = String.format(getString(R.string.chart_y_axis_lebel),
                    formatFileSize((long)chartMax).replace("\n"," ").replace("<", getString(R.string.generic_less_than)),
                    formatFileSize(dataIntervalNum).replace("\n"," ").replace("<", getString(R.string.generic_less_than)),
                    formatFileSize(0l).replace("\n"," ").replace("<", getString(R.string.generic_less_than)));

            chart.setContentDescription(yAxisContentDescription);
        }

        // to set labels for xaxis
        BarChartAxisArrayListValueFormatter xAxisFormatter = new BarChartAxisArrayListValueFormatter(labels);
        chart.getXAxis().setValueFormatter(xAxisFormatter);

        chart.setScaleEnabled(false);

        // Overiding padding
        chart.setExtraOffsets(0, 0, 0, 0);

        // Enabling shadow background.
        chart.setDrawBarShadow(true);


        // The reuse path only swaps values and colour. Shadow colour, value drawing and
        // highlighting stay as first created.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(0);
            set.setValues(entries);
            Utility u = Utility.Companion.getInstance();
            set.setColor(!isChartEmpty ? u.getColorWrapper(requireContext(), R.color.colorTextBlue) : u.getColorWrapper(requireContext(), R.color.colorGray300));
            ((BarData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            BarDataSet set = new BarDataSet(entries, "");
            set.setDrawIcons(false);
            set.setDrawValues(false);
            Utility u = Utility.Companion.getInstance();
            set.setColor(!isChartEmpty ? u.getColorWrapper(requireContext(), R.color.colorTextBlue) : u.getColorWrapper(requireContext(), R.color.colorGray300));
            set.setBarShadowColor(Utility.Companion.getInstance().getColorWrapper(requireContext(), R.color.colorGray300));
            if(!isClickable)
                set.setHighlightEnabled(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setBarWidth(0.3f);

            chart.setData(data);
        }

        if (weeklyFilterSelected)
            barChartUsageStylingWithShadow(chart, visibleGraphCountForWeek, visibleLabelCountForWeek);
        else
            barChartUsageStylingWithShadow(chart, visibleGraphCountForOneDay ,visibleLabelCountForOneDay);

        // to invalidate the bar chart instance
        chart.invalidate();
    }


    /**
     * Treat onBackStackResume with no implementation.
     */
    @Override
    public void onBackStackResume() {

    }

    /**
     * Case-insensitive match of node type to an icon glyph string. Unknown or null types fall
     * through to the generic icon.
     */
    private String getDeviceTypeFontString(String nodeType) {

        if ("DESKTOP".equalsIgnoreCase(nodeType)) {
            return getContext().getResources().getString(R.string.font_workstation);
        } else if ("MOBILE".equalsIgnoreCase(nodeType)) {
            return getContext().getResources().getString(R.string.font_phone);
        } else if ("ENTERTAINMENT".equalsIgnoreCase(nodeType)) {
            return getContext().getResources().getString(R.string.font_entertainment);
        } else if ("CAMERA".equalsIgnoreCase(nodeType)) {
            return getResources().getString(R.string.font_icon_camera_device);
        } else if ("WI-FI EXTENDER".equalsIgnoreCase(nodeType)) {
            return getResources().getString(R.string.font_icon_extender_device);
        } else if ("SMART DEVICE".equalsIgnoreCase(nodeType)) {
            return getResources().getString(R.string.font_icon_smart_home_device);
        } else if ("PRINTER".equalsIgnoreCase(nodeType)) {
            return getResources().getString(R.string.font_icon_printer_device);
        } else if ("GAME CONSOLE".equalsIgnoreCase(nodeType)) {
            return getResources().getString(R.string.font_icon_game_device);
        } else if ("TV".equalsIgnoreCase(nodeType)) {
            return getResources().getString(R.string.font_icon_tv_device);
        } else if ("TABLET".equalsIgnoreCase(nodeType)) {
            return getResources().getString(R.string.font_device_tablet);
        } else if ("WEARABLE".equalsIgnoreCase(nodeType)) {
            return getResources().getString(R.string.font_device_wearable);
        } else if ("HUB".equalsIgnoreCase(nodeType)) {
            return getString(R.string.font_icon_cable_unicode);
        }
        return getContext().getResources().getString(R.string.font_others);
    }

    /**
     * Returns a new list built from clone() of each input item, so the scaling below is applied to
     * those returned objects. DEVICES charts are padded to a common slot count, then values are
     * rescaled against MAX_NORMAL.
     */
    public ArrayList<WifiUsagePanelPojo> normalizeData(BarChart barChart,
                                                       ArrayList<WifiUsagePanelPojo> aryDataSet) {
        int maxDisplay = 0;
        long maxUsed = 0;
        for (WifiUsagePanelPojo wifiUsagePanelPojo : aryDataSet) {
            if (wifiUsagePanelPojo.getValue() > maxDisplay) {
                maxDisplay = wifiUsagePanelPojo.getValue();
            }

            if (wifiUsagePanelPojo.getActualValue() != null && wifiUsagePanelPojo.getActualValue() > maxUsed) {
                maxUsed = wifiUsagePanelPojo.getActualValue();
            }
            Timber.tag(TAG).d(wifiUsagePanelPojo.getActualValue() + ", " + wifiUsagePanelPojo.getValue());
        }

        int factor = 1;
        ArrayList dataSet = new ArrayList<WifiUsagePanelPojo>();

        for(WifiUsagePanelPojo data : aryDataSet){
            dataSet.add(data.clone());
        }

        //Ensure there is minimum of 5 space in x-axis for device type chart
        if ("DEVICES".equalsIgnoreCase((String) barChart.getTag())) {
            // largeSize is the biggest of the weekly, daily and now device list sizes, and never
            // less than 5. With sizes 3, 7 and 2 it is 7, so a 2-item list gets 5 padding items
            // and every period shows the same number of slots.
            largeSize = 0;
            int weeklyDataSize = 0;
            int dailyDataSize = 0;
            int nowDataSize = 0;


            if (AppSingleton.getInstance().getWifiUsageInfo() != null) {
                weeklyDataSize = AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData() != null? AppSingleton.getInstance().getWifiUsageInfo().getDevicesWeeklyData().size() : 0;
                largeSize = weeklyDataSize;

                dailyDataSize = AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData() != null? AppSingleton.getInstance().getWifiUsageInfo().getDevicesDailyData().size() : 0;
                if (dailyDataSize > largeSize)
                    largeSize = dailyDataSize;


                nowDataSize = AppSingleton.getInstance().getWifiUsageInfo().getDevicesNowData() != null? AppSingleton.getInstance().getWifiUsageInfo().getDevicesNowData().size() : 0;
                if (nowDataSize > largeSize)
                    largeSize = nowDataSize;
            }

            //If tag is devices, then always x-axis should have 5 values. It can have more space but not less
            if (largeSize < 5)
                largeSize = 5;

            if (largeSize > dataSet.size()) {
                // get list size
                int smallSize = dataSet.size();
                if (smallSize > 0) {
                    /*
                     * Add empty objects with the timestamp of the last object
                     * Only when we have at least 1 element in this
                     */

                    for (int i = 0; i < (largeSize - smallSize); i++) {
                        // Padding items reuse the last real item's timestamp, passed as a string.
                        WifiUsagePanelPojo item = new WifiUsagePanelPojo(((WifiUsagePanelPojo) dataSet.get(smallSize - 1)).getDateTimeStamp() + "");
                        dataSet.add(item);
                    }
                } else {
                    /*
                     * Add new empty objects with current timestamp
                     * Used for current data where may have 0 element
                     */
                    for (int i = 0; i < largeSize; i++) {
                        // Read inside the loop, so padding timestamps may differ by a few
                        // milliseconds.
                        long currentTms = System.currentTimeMillis();
                        WifiUsagePanelPojo item = new WifiUsagePanelPojo(currentTms + "");
                        dataSet.add(item);
                    }
                }
            }
        }

        // Rescaling runs when the largest display value is above or below MAX_NORMAL while some
        // usage exists. It never runs when maxDisplay equals MAX_NORMAL exactly. factor is
        // negative when maxDisplay is below MAX_NORMAL, so the subtraction further down then
        // raises values instead of lowering them.
        if (maxDisplay > MAX_NORMAL
                || (maxDisplay < MAX_NORMAL && maxUsed > 0)) {
            factor = maxDisplay - MAX_NORMAL;

            for (WifiUsagePanelPojo wifiUsagePanelPojo : (ArrayList<WifiUsagePanelPojo>) dataSet) {

                if( "DATAUSAGE".equalsIgnoreCase((String) barChart.getTag()) ){
                    long actualValue = wifiUsagePanelPojo.getActualValue() != null ? wifiUsagePanelPojo.getActualValue() : 0;
                    if(actualValue == maxUsed)
                        wifiUsagePanelPojo.setValue((int)(MAX_NORMAL));
                    else
                       wifiUsagePanelPojo.setValue((int)((MAX_NORMAL * actualValue) / maxUsed));

                } else {

                    // Other tags shift every value above 1, except the maximum, by factor, with a
                    // floor of 1. With MAX_NORMAL 100 and maxDisplay 130, factor is 30, so 50
                    // becomes 20 and 20 becomes 1. With maxDisplay 60, factor is -40, so 50
                    // becomes 90.
                    if (wifiUsagePanelPojo.getValue() > 1 && wifiUsagePanelPojo.getValue() != maxDisplay) {
                        int newMax = 1;
                        if (wifiUsagePanelPojo.getValue() - factor > 0)
                            newMax = wifiUsagePanelPojo.getValue() - factor;
                        wifiUsagePanelPojo.setValue(newMax);
                    } else if (maxDisplay > 1 && wifiUsagePanelPojo.getValue() == maxDisplay && wifiUsagePanelPojo.getActualValue() != null && wifiUsagePanelPojo.getActualValue() > 0) {
                        wifiUsagePanelPojo.setValue(MAX_NORMAL);
                    }
                }
            }

        }

        return dataSet;
    }
}
