/*
 * A chart value formatter that ignores the value, entry and data set index and returns the same
 * fixed label string for every point.
 */
package com.att.shm.userInterfaceElements;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LabelValueFormatter implements IValueFormatter {

    private String mLabels;

    public LabelValueFormatter(String labels) {
        this.mLabels = labels;
    }


    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mLabels;
    }
}
