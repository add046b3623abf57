/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/** Draws its bar data through its renderer, the values over the bars. */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mDrawBarShadow, mDrawValueAboveBar = true;

    public BarChart(Context context) { super(context); init(); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    private void init() { mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler); }

    @Override public BarData getBarData() { return mData; }
    @Override public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    @Override public boolean isHorizontal() { return false; }

    /** Draws the bars with round ends. */
    public void setRoundedBar(boolean rounded) { if (mRenderer instanceof BarChartRenderer) ((BarChartRenderer) mRenderer).setRounded(rounded); }

    /** The number of bars over all data sets. */
    public int getBarTotalCount() { return mData == null ? 0 : mData.getEntryCount(); }

    @Override
    protected float xSpace() { return mData == null ? 0.5f : mData.getBarWidth() / 2f; }

    @Override
    protected void drawData(Canvas canvas) {
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }
}
