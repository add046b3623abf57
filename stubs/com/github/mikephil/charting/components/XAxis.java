/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** The horizontal axis. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }
    private XAxisPosition mPosition = XAxisPosition.TOP;
    public XAxisPosition getPosition() { return mPosition; }
    public void setPosition(XAxisPosition pos) { mPosition = pos; }
    private boolean mMultiLineLabel;
    /** Whether labels holding line breaks are drawn on several lines. */
    public boolean isMultiLineLabel() { return mMultiLineLabel; }
    public void setmMultiLineLabel(boolean multiLine) { mMultiLineLabel = multiLine; }
}
