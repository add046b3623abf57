/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** A vertical axis, left or right. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    private final AxisDependency mAxisDependency;
    private boolean mDrawTopYLabelEntry = true;
    public YAxis(AxisDependency position) { mAxisDependency = position; }
    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public boolean isDrawTopYLabelEntryEnabled() { return mDrawTopYLabelEntry; }
    public void setDrawTopYLabelEntry(boolean enabled) { mDrawTopYLabelEntry = enabled; }
}
