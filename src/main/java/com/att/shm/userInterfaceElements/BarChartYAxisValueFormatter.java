/*
 * Formats Y-axis values as byte sizes, using decimal units of 1000, one decimal place and the unit
 * on its own line. If it is disabled at construction, every label is empty. A zero value shows "0"
 * plus a unit picked from the mid-value text supplied by the caller.
 */
package com.att.shm.userInterfaceElements;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class BarChartYAxisValueFormatter implements IAxisValueFormatter {

    private boolean show;
    private String showMidValue;

    private static final String KB = "KB";
    private static final String MB = "MB";
    private static final String GB = "GB";
    private static final String TB = "TB";

    public BarChartYAxisValueFormatter(boolean iShow, String iMidValue) {
        showMidValue = iMidValue;
        show = iShow;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so fractional bytes are dropped.
        long fileSizeInBytes = (long) value;
        return formatFileSize(fileSizeInBytes);
    }

    private String formatFileSize(long iFileSizeinBytes) {
        String fileSizeString = "";
        if(show) {

            double dfileSize = (iFileSizeinBytes / 1000D);

            if (dfileSize < 1000) {
                if (dfileSize == 0) {
                    // The checks run in order, so a text holding both GB and KB gives "0 GB". A
                    // text with "< 1" gives KB, and one with no known unit falls back to MB.
                    if (showMidValue.contains(GB)) {
                        fileSizeString = "0 " + GB;
                    } else if (showMidValue.contains("< 1") || showMidValue.contains(KB)) {
                        fileSizeString = "0 " + KB;
                    } else if (showMidValue.contains(TB)) {
                        fileSizeString = "0 " + TB;
                    } else {
                        fileSizeString = "0 " + MB;
                    }
                } else {
                    // For example, 500 bytes gives 0.5 and the label "0.5\nKB". The format uses
                    // the default locale, so the decimal separator may be a comma.
                    fileSizeString = String.format("%.1f", dfileSize) + "\n" + KB;
                }
            } else if ((dfileSize /= 1000) < 1000) {
                fileSizeString = String.format("%.1f", dfileSize) + "\n" + MB;
            } else if ((dfileSize /= 1000) < 1000) {
                fileSizeString = String.format("%.1f", dfileSize) + "\n" + GB;
            } else {
                dfileSize /= 1000;
                fileSizeString = String.format("%.1f", dfileSize) + "\n" + TB;
            }
        }
        return fileSizeString;
    }
}
