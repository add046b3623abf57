/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The rectangle of a chart that its content is drawn in. */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth, mChartHeight;

    public void setChartDimens(float width, float height, float offLeft, float offTop, float offRight, float offBottom) {
        mChartWidth = width; mChartHeight = height;
        mContentRect.set(offLeft, offTop, Math.max(offLeft, width - offRight), Math.max(offTop, height - offBottom));
    }
    public RectF getContentRect() { return mContentRect; }
    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1; }
    public boolean isInBoundsRight(float x) { return mContentRect.right >= x - 1; }
    public boolean isInBoundsY(float y) { return mContentRect.top <= y + 1 && mContentRect.bottom >= y - 1; }
}
