/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/** A series of values drawn in one colour. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
    int getColor();
    int getColor(int index);
    String getLabel();
    boolean isDrawValuesEnabled();
    boolean isHighlightEnabled();
    int getValueTextColor();
    float getValueTextSize();
    IValueFormatter getValueFormatter();
    void calcMinMax();
}
