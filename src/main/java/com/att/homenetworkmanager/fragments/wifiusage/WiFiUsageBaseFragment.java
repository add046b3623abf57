package com.att.homenetworkmanager.fragments.wifiusage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.att.homenetworkmanager.UserInterfaceElements.BarChartAxisArrayListValueFormatter;
import com.att.homenetworkmanager.UserInterfaceElements.BarChartXAxisFontIconRenderer;
import com.att.homenetworkmanager.UserInterfaceElements.BarChartYAxisValueFormatter;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.WifiUsageInfo;
import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.shm.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base fragment for all the wifi usage related tile screens to extend
 */
public class WiFiUsageBaseFragment extends BaseFragment {
    public static final String MON = "Mon";
    public static final String TUE = "Tue";
    public static final String WED = "Wed";
    public static final String THU = "Thu";
    public static final String FRI = "Fri";
    public static final String SAT = "Sat";
    public static final String SUN = "Sun";
    public static final String DATE_FORMAT_TIME = "h a";
    public static final String DATE_FORMAT_DAY = "EEE";
    public static final int PERFECTCIRCLEVALUEDETAIL = 10;//constant to make circle round and perfect on y-axis
    public WifiUsageInfo wifiUsageInfo;
    /**
     * The first number in each pair is bars kept on screen, and the second is x-axis labels drawn.
     */
    private static final int visibleGraphCountForWeek = 7;
    public static final int visibleLabelCountForWeek = 7;
    private static final int visibleGraphCountForOneDay = 13;
    public static final int visibleLabelCountForOneDay = 5;
    private static final int animationDuration = 1000;
    private static final float bubble_value_text_size = 11;
    private static final float x_axis_label_text_size = 11;
    private long DAY = 0l;

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * this method is used to set the layout_background_shape background drawable and change requires margins based on view.
     */

    public void changeBackgroundDrawable(boolean allcorner, RelativeLayout relativeLayout, BarChart chart, float weight) {
        if (allcorner) {
            relativeLayout.setBackground(Utility.getInstance().getBackgroundWrapper(getContext(), R.drawable.shape_rectangle_white_rounded_corners));
            chart.setBackground(Utility.getInstance().getBackgroundWrapper(getContext(), R.drawable.shape_rectangle_white_rounded_corners));
            // A non-zero weight makes the view's height come from that weight (height 0). A weight
            // of 0 copies its current params instead. These are LinearLayout params, so the parent
            // is expected to be a LinearLayout.
            LinearLayout.LayoutParams relativeLayoutParams = (weight != 0.0f) ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight) :
                    new LinearLayout.LayoutParams(relativeLayout.getLayoutParams());
            relativeLayoutParams.setMargins(0, 0, Utility.getInstance().getPixelFromDp(getContext(), 16), Utility.getInstance().getPixelFromDp(getContext(), 16));
            relativeLayout.setLayoutParams(relativeLayoutParams);
            relativeLayout.requestLayout();
        } else {
            // Only the left corners are rounded and there is no right margin, so this view can sit
            // flush against whatever is to its right.
            relativeLayout.setBackground(Utility.getInstance().getBackgroundWrapper(getContext(), R.drawable.shape_rectangle_white_rounded_left_corners));
            chart.setBackground(Utility.getInstance().getBackgroundWrapper(getContext(), R.drawable.shape_rectangle_white_rounded_left_corners));
            LinearLayout.LayoutParams relativeLayoutParams = (weight != 0.0f) ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight) :
                    new LinearLayout.LayoutParams(relativeLayout.getLayoutParams());
            relativeLayoutParams.setMargins(0, 0, 0, Utility.getInstance().getPixelFromDp(getContext(), 16));
            relativeLayout.setLayoutParams(relativeLayoutParams);
            relativeLayout.requestLayout();
        }
    }

    /**
     * Description: chart styling of the wifi usage data chart for devices
     * default -Dark blue
     */
    public void barChartUsageStylingNoShadow(BarChart mChart) {
        mChart.getDescription().setEnabled(false);

        //dont display text description
        Legend customLegend = mChart.getLegend();
        // A single empty entry with no form replaces the automatic legend, so the blank data-set
        // label never shows.
        LegendEntry legend1 = new LegendEntry(
                "",
                Legend.LegendForm.NONE,
                Float.NaN,
                Float.NaN,
                null,
                Color.BLACK
        );

        LegendEntry[] legends = new LegendEntry[]{legend1};
        customLegend.setCustom(legends);

        // scaling can be enabled on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        // disable background grid
        mChart.setDrawGridBackground(false);

        // disable both y-axes
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        // The left axis stays hidden but still sets the scale. A negative minimum (-20 untagged,
        // -10 tagged) lifts the zero line so bars start above the chart bottom.
        mChart.getAxisLeft().setAxisMinimum(mChart.getTag() == null ? -20 : -10);

        mChart.getAxisRight().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();

        xAxis.setAxisLineColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_secondary_separator_background));
        xAxis.setAxisLineWidth(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(x_axis_label_text_size);
        xAxis.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ATTAleckSans_Rg.ttf"));
        xAxis.setTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_label_values));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setLabelCount(5);
        xAxis.setmMultiLineLabel(true);

        mChart.setVisibleXRangeMaximum(5);
        // At most five bars are visible at once. An untagged chart allows a window as narrow as
        // one.
        mChart.setVisibleXRangeMinimum(mChart.getTag() == null ? 1 : 5);
        mChart.animateY(animationDuration);
    }

    /**
     * Units step by 1000, not 1024, and the unit goes on a second line. Examples: 999 gives "0",
     * 500,000 gives "< 1\nMB", 2,600,000 gives "3\nMB", 1,500,000,000 gives "1.5\nGB".
     * String.format has no locale here, so the decimal separator follows the device default.
     */
    private String formatFileSize(long size) {
        if (size < 1000) {
            return "0";
        }
        double kb = size / 1000.0;
        //<1 MB
        if (kb < 1000) {
            return "< 1\nMB";
        }
        //KB-MB display as MB
        double mb = kb / 1000.0;
        if (mb < 1000) {
            return Math.round(mb) + "\nMB";
        } else {//GB-TB
            double gb = mb / 1000.0;
            if (gb < 1000) {
                return String.format("%.1f", gb) + "\nGB";
            } else {
                double tb = gb / 1000.0;
                return String.format("%.1f", tb) + "\nTB";
            }

        }
    }

    /**
     * Description: setting up data for the wifi usage data chart for devices
     *
     * @param mChart           BarChart objects that needs data to be set and viewed
     * @param chartDataUsage   ArrayList<WifiUsagePanelPojo> Data that needs to be set on chart
     * @param chartInteraction Boolean responsible for highlighting.
     */
    public void setUsageDataNoShadow(BarChart mChart, ArrayList<WifiUsagePanelPojo> chartDataUsage, boolean chartInteraction) {

        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<String> labelsString = new ArrayList<>();
        ArrayList<String> listItemTypes = new ArrayList<>();
        //need to preprocess labels and actual values before setting it to label/chart

        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/ATTAleckSans_Rg.ttf");

        // Items are kept if their scaled value is positive. On a tagged chart, real usage alone is
        // also enough. Skipped items drop out of labelsString and listItemTypes, and the x value is
        // the kept position, so it matches those lists.
        for (int i = 0; i < chartDataUsage.size(); i++) {
            if (chartDataUsage.get(i).getValue() > 0 || (mChart.getTag() != null && chartDataUsage.get(i).getActualValue() > 0)) {
                String usage = formatFileSize(chartDataUsage.get(i).getActualValue());
                float yUsage = chartDataUsage.get(i).getValue();
                // Small bars are raised so the value bubble drawn inside the bar (values are not
                // above the bar) still fits. An untagged value of 5 becomes 22, and a tagged one
                // becomes 15.
                if (yUsage < (mChart.getTag() != null ? PERFECTCIRCLEVALUEDETAIL : 17)) {
                    yUsage = yUsage + (mChart.getTag() != null ? PERFECTCIRCLEVALUEDETAIL : 17);
                }
                // The third argument is the size shown in the bubble. The fourth is a spoken
                // sentence built from label, device type and size.
                BarEntry entry = new BarEntry(values.size(), yUsage, usage, chartDataUsage.get(i).getLabel() + " " + getString(R.string.description_wifi_usage_device_type) + " " + chartDataUsage.get(i).getType() + ". " + usage.replace("\n", " ").replace("<", getString(R.string.generic_less_than)) + " " + getString(R.string.generic_used));
                values.add(entry);

                labelsString.add(chartDataUsage.get(i).getLabel());
                listItemTypes.add(getDeviceTypeFontString(chartDataUsage.get(i).getType()));

            }
        }
        //used to set label data
        BarChartAxisArrayListValueFormatter axisInValueFormatter = new BarChartAxisArrayListValueFormatter(labelsString);
        mChart.getXAxis().setValueFormatter(axisInValueFormatter);
        mChart.setScaleEnabled(false);
        //changing to device specific icons
        mChart.setRenderer(new BarChartXAxisFontIconRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), listItemTypes, getContext(), true));

        mChart.setExtraOffsets(0, 0, 0, 15);
        mChart.setDrawBarShadow(false);

        BarDataSet dataSet;

        // When the chart already holds data, only the values and value-text style are refreshed.
        // Bar colour, highlight state and bar width are applied only when the data set is first
        // created, so chartInteraction has effect only on the first call. The data is notified
        // before the chart so its min/max are recomputed first.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            dataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            dataSet.setDrawValues(true);
            dataSet.setValueTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.colorWhite));
            dataSet.setValueTextSize(bubble_value_text_size);
            dataSet.setValueTypeface(type);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            dataSet = new BarDataSet(values, "");

            dataSet.setDrawIcons(false);

            dataSet.setDrawValues(true);
            dataSet.setValueTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.colorWhite));
            dataSet.setValueTextSize(bubble_value_text_size);
            dataSet.setValueTypeface(type);
            dataSet.setColor(Utility.getInstance().getColorWrapper(getContext(), R.color.colorBlue));
            if (!chartInteraction) {
                dataSet.setHighlightEnabled(false);
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            data.setBarWidth(.6f);
            mChart.setData(data);
            mChart.setDrawValueAboveBar(false);
        }
        // Styling runs after the data is set because the visible x-range calls scale against the
        // axis range taken from the data.
        barChartUsageStylingNoShadow(mChart);
        mChart.invalidate(); // refresh
    }

    /**
     * Description: Styling of the wifi usage data chart for shared data
     * default -Dark blue
     */
    public void barChartUsageStylingWithShadow(BarChart mChart, int entries, int labelCount) {
        mChart.getDescription().setEnabled(false);

        //dont display text description
        Legend customLegend = mChart.getLegend();
        LegendEntry legend1 = new LegendEntry(
                "",
                Legend.LegendForm.NONE,
                Float.NaN,
                Float.NaN,
                null,
                Color.BLACK
        );

        LegendEntry[] legends = new LegendEntry[]{legend1};
        customLegend.setCustom(legends);

        // scaling can be enabled on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        // disable background grid
        mChart.setDrawGridBackground(false);

        mChart.getAxisLeft().setAxisMinimum(0);

        mChart.getAxisRight().setEnabled(false);

        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/ATTAleckSans_Rg.ttf");

        // enable left y-axis and disable right
        mChart.getAxisLeft().setEnabled(true);
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setTextSize(x_axis_label_text_size);
        yAxis.setTypeface(type);
        yAxis.setTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_label_values));
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGranularityEnabled(true);
        yAxis.setGranularity(1);
        // With true, exactly three evenly spaced labels run from the axis minimum to its maximum.
        yAxis.setLabelCount(3, true);
        yAxis.setDrawLabels(true);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setAxisLineColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_secondary_separator_background));
        xAxis.setAxisLineWidth(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(x_axis_label_text_size);
        xAxis.setTypeface(type);
        xAxis.setTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_label_values));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setLabelCount(labelCount);

        // Equal maximum and minimum fix the window to exactly this many bars.
        mChart.setVisibleXRangeMaximum(entries);
        mChart.setVisibleXRangeMinimum(entries);
        mChart.animateY(animationDuration);
    }

    /**
     * Description: setting up data for the wifi usage data chart for shared data
     *
     * @param mChart           BarChart objects that needs data to be set and viewed
     * @param chartDataUsage   ArrayList<WifiUsagePanelPojo> Data that needs to be set on chart
     * @param isForWeeklyTrend whether the graph needs to be set for weekly data or daily
     * @param chartInteraction Boolean responsible for highlighting.
     */

    public void setUsageDataWithShadow(BarChart mChart, ArrayList<WifiUsagePanelPojo> chartDataUsage, boolean isForWeeklyTrend, boolean chartInteraction) {

        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        float peakUsage = 0;
        boolean isNoDataFound = true;
        DAY = 0l;
        for (int i = 0; i < chartDataUsage.size(); i++) {
            float usage = 0.0f;

            if (chartDataUsage.get(i).getActualValue() != null) {
                usage = chartDataUsage.get(i).getActualValue();
            }

            String label;
            if (isForWeeklyTrend) {
                label = chartDataUsage.get(i).getDateTimeStamp() != null ? getFormattedTime(chartDataUsage.get(i).getDateTimeStamp(), DATE_FORMAT_DAY) : "";
                labels.add(String.valueOf(label));
            } else {
                // A missing timestamp falls back to a fixed instant so every hourly slot still
                // gets a label.
                Long timeStampForOneDay = chartDataUsage.get(i).getDateTimeStamp() != null ? chartDataUsage.get(i).getDateTimeStamp() : 1503594000000L;
                label = getFormattedTime(timeStampForOneDay, DATE_FORMAT_TIME);
                labels.add(String.valueOf(label));
            }

            if (peakUsage < usage) {
                peakUsage = usage;
            }
            if (usage > 0) {
                isNoDataFound = false;

            }
            // The label text itself is used as a resource name to look up the spoken prefix.
            String description = Utility.getInstance().getResourceByName(getActivity(),label) + ". ";
            description += usage != 0 ? formatFileSize((long) usage).replace("\n", " ").replace("<", getString(R.string.generic_less_than)) + " " + getString(R.string.generic_used) : getString(R.string.fragment_tools_wifi_usage_no_data);
            values.add(new BarEntry(i, usage, description));
        }

        //handling no-data in charts
        if (isNoDataFound) {
            for (int i = 0; i < values.size(); i++) {
                Object mData = values.get(i).getData();
                values.set(i, new BarEntry(i, 100, mData));
            }

        }

        mChart.getAxisLeft().setAxisMinimum(0);
        // The axis top equals the peak, so the tallest bar fills the chart. With three forced
        // labels the y-axis reads 0, half and peak. The half is found by integer division after
        // the cast, so a peak of 2,000,000,000 gives "1.0\nGB".
        mChart.getAxisLeft().setAxisMaximum(isNoDataFound ? 100 : peakUsage);
        mChart.getAxisLeft().setValueFormatter(new BarChartYAxisValueFormatter(!isNoDataFound, formatFileSize((long) peakUsage / 2)));
        if (peakUsage == 0) {
            mChart.setContentDescription(getString(R.string.fragment_tools_wifi_usage_no_data));
        } else {
            // The spoken axis text lists peak, half and zero. Line breaks become spaces and "<"
            // becomes the localized word.
            mChart.setContentDescription(String.format(getString(R.string.chart_y_axis_lebel), formatFileSize((long) peakUsage).replace("\n", " ").replace("<", getString(R.string.generic_less_than)), formatFileSize((long) peakUsage / 2).replace("\n", " ").replace("<", getString(R.string.generic_less_than)), formatFileSize(0).replace("\n", " ").replace("<", getString(R.string.generic_less_than))));
        }

        BarChartAxisArrayListValueFormatter axisInValueFormatter = new BarChartAxisArrayListValueFormatter(labels);
        mChart.getXAxis().setValueFormatter(axisInValueFormatter);
        mChart.setScaleEnabled(false);
        mChart.setExtraOffsets(0, 0, 0, 0);

        mChart.setDrawBarShadow(true);
        BarDataSet dataSet;

        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            dataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            // Colour is set on every refresh because it flips between grey and blue with the
            // no-data state. Shadow colour, bar width and highlighting are set only on first
            // creation.
            dataSet.setColor(isNoDataFound ? Utility.getInstance().getColorWrapper(getContext(), R.color.colorFormBackgroundD2) : Utility.getInstance().getColorWrapper(getContext(), R.color.colorBlue));
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            dataSet = new BarDataSet(values, "");

            dataSet.setDrawIcons(false);

            dataSet.setDrawValues(false);
            dataSet.setColor(isNoDataFound ? Utility.getInstance().getColorWrapper(getContext(), R.color.colorFormBackgroundD2) : Utility.getInstance().getColorWrapper(getContext(), R.color.colorBlue));
            dataSet.setBarShadowColor(Utility.getInstance().getColorWrapper(getContext(), R.color.colorFormBackgroundD2));
            if (!chartInteraction) {
                dataSet.setHighlightEnabled(false);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            data.setBarWidth(.3f);
            mChart.setData(data);
        }

        // A week shows 7 bars with 7 labels. A day shows 13 bars with only 5 labels.
        if (isForWeeklyTrend) {
            barChartUsageStylingWithShadow(mChart, visibleGraphCountForWeek, visibleLabelCountForWeek);
        } else {
            barChartUsageStylingWithShadow(mChart, visibleGraphCountForOneDay, visibleLabelCountForOneDay);
        }
        mChart.invalidate(); // refresh
    }

    /**
     * get the device specific font strings
     *
     * @param type string of device type that needs to be compared
     * @return String the device type set for the device
     */
    private String getDeviceTypeFontString(String type) {
        //Setting the desired font along with symbol
        String colorSelected;
        // Matching ignores case. A null or unrecognised type falls to the generic glyph. The
        // returned string is an icon-font glyph drawn under the bar.
        if ("DESKTOP".equalsIgnoreCase(type)) {
            colorSelected = getContext().getResources().getString(R.string.font_workstation);
        } else if ("MOBILE".equalsIgnoreCase(type)) {
            colorSelected = getContext().getResources().getString(R.string.font_phone);
        } else if ("ENTERTAINMENT".equalsIgnoreCase(type)) {
            colorSelected = getContext().getResources().getString(R.string.font_entertainment);
        } else if ("CAMERA".equalsIgnoreCase(type)) {
            colorSelected = getResources().getString(R.string.font_icon_camera_device);
        } else if ("WI-FI EXTENDER".equalsIgnoreCase(type)) {
            colorSelected = getResources().getString(R.string.font_icon_extender_device);
        } else if ("SMART DEVICE".equalsIgnoreCase(type)) {
            colorSelected = getResources().getString(R.string.font_icon_smart_home_device);
        } else if ("PRINTER".equalsIgnoreCase(type)) {
            colorSelected = getResources().getString(R.string.font_icon_printer_device);
        } else if ("GAME CONSOLE".equalsIgnoreCase(type)) {
            colorSelected = getResources().getString(R.string.font_icon_game_device);
        } else if ("TV".equalsIgnoreCase(type)) {
            colorSelected = getResources().getString(R.string.font_icon_tv_device);
        } else {
            colorSelected = getContext().getResources().getString(R.string.font_others);
        }
        return colorSelected;
    }

    /**
     * Description:formatting the timestamp based on the signature String passed.
     *
     * @param timeStamp Timestamp that needs to be formatted
     * @return formatted time
     */
    public String getFormattedTime(long timeStamp, String signature) {
        // Locale.US keeps "EEE" output in the English short names held in MON..SUN and keeps "h a"
        // in AM/PM. The text is lowercased and then only the first letter is raised, so "SAT"
        // becomes "Sat" and "5 PM" becomes "5 pm".
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(signature, Locale.US);
        String formattedTime = formatter.format(new Date(timeStamp)).toLowerCase();
        formattedTime = formattedTime.substring(0, 1).toUpperCase() + formattedTime.substring(1);
        // DAY keeps its value between calls on this fragment until a new shared-data chart is
        // built, which resets it to 0. It
        // is recorded only when a day label is "Sat" and the default time zone is in daylight time
        // right now. From then on, every later day-format call with a larger timestamp is
        // formatted one hour (3,600,000 ms) earlier. DAY then moves to that shifted instant, so
        // the labels depend on the order of calls.
        if (signature.equals(DATE_FORMAT_DAY) && TimeZone.getDefault().inDaylightTime(new Date()) && SAT.equals(formattedTime)) {
            DAY = timeStamp;
        }
        if (timeStamp > DAY && signature.equals(DATE_FORMAT_DAY) && DAY != 0) {
            DAY = timeStamp - 3600000;
            formattedTime = formatter.format(new Date(DAY)).toLowerCase();
            formattedTime = formattedTime.substring(0, 1).toUpperCase() + formattedTime.substring(1);
        }
        return formattedTime;
    }

    /**
     * Description:calculating factor and setting the minimum range to set for the chart.
     *
     * @param chart               Chart that needs its range to be set.
     * @param originalData        Original CHartDat set for which the factor calculation is required
     * @param VIEW_HEIGHT_DETAILS Original Height that needs to be set to view.
     * @return ArrayList<WifiUsagePanelPojo> Normalized data for the chart.
     */
    public ArrayList<WifiUsagePanelPojo> normalizeData(BarChart chart, ArrayList<WifiUsagePanelPojo> originalData, int VIEW_HEIGHT_DETAILS) {
        // Maxima are taken over all items before any scaling. The results go into a new list built
        // from clones.
        int maxValue = 0;
        long maxActualValue = 0;
        for (WifiUsagePanelPojo p : originalData) {
            if (p.getValue() > maxValue) {
                maxValue = p.getValue();
            }
            if (p.getActualValue() > maxActualValue) {
                maxActualValue = p.getActualValue();
            }
            Log.d(TAG, p.getActualValue() + ", " + p.getValue());
        }

        ArrayList<WifiUsagePanelPojo> normalizedData = new ArrayList<>();

        for (WifiUsagePanelPojo value : originalData) {
            normalizedData.add(value.clone());
        }
        // Scaling runs only when the largest value is under 100 and some real usage exists. Each
        // value above 1 that is not the max grows by value*diff/100 in integer math. Entries equal
        // to the max are set to exactly 100 when the max is above 1 and that entry has actual
        // usage. With max 40 (diff 60), a value of 20 becomes 20 + 1200/100 = 32 and 40 becomes
        // 100. Values of 0 or 1 stay unchanged.
        if (maxValue < 100 && maxActualValue > 0) {

            int diff = 100 - maxValue;
            for (WifiUsagePanelPojo data : normalizedData) {
                if (data.getValue() > 1 && data.getValue() != maxValue) {
                    data.setValue(data.getValue() + data.getValue() * diff / 100);

                } else if (maxValue > 1 && data.getValue() == maxValue && data.getActualValue() > 0) {
                    data.setValue(maxValue + diff);
                }
            }
        }


        //resizing the y-axis when needed to 0 unit
        if (maxValue <= 1 && maxActualValue > 0) {
            //for setting proper classic view
            chart.getLayoutParams().height = (int) (VIEW_HEIGHT_DETAILS * 1 / (chart.getTag() == null ? 2.3 : 3.4));
        } else {
            chart.getLayoutParams().height = VIEW_HEIGHT_DETAILS;
        }
        return normalizedData;
    }

    @Override
    public boolean onBackStackResume() {
        return true;
    }
}
