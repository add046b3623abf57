/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws bars: one rectangle per entry from zero to its value (scaled by the animation phase),
 * the shadow behind it over the whole height when the chart asks for shadows, rounded when the
 * renderer or the entry asks; drawMinCircle marks zero values with a small circle.
 */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean mRounded;
    public boolean drawMinCircle;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, boolean rounded) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRounded = rounded;
    }

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this(chart, animator, viewPortHandler, false);
    }

    public void setRounded(boolean rounded) { mRounded = rounded; }

    /** Fills the bar buffers with the screen rectangles of the bars. */
    protected void computeBuffers() {
        BarData data = mChart.getBarData();
        Transformer t = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        float half = data.getBarWidth() / 2f;
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            BarBuffer b = new BarBuffer(set.getEntryCount());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float y = e.getY() * mAnimator.getPhaseY();
                float[] r = b.buffer;
                if (mChart.isHorizontal()) {
                    // entries run down the chart, values run to the right
                    RectF c = mViewPortHandler.getContentRect();
                    float slot = c.height() / Math.max(1, set.getEntryCount());
                    r[j * 4] = c.left;
                    r[j * 4 + 1] = c.top + slot * j + slot * (1 - data.getBarWidth()) / 2f;
                    r[j * 4 + 2] = c.left + c.width() * Math.max(0f, Math.min(1f, (y - mChart.getYChartMin()) / Math.max(1f, mChart.getYChartMax() - mChart.getYChartMin())));
                    r[j * 4 + 3] = r[j * 4 + 1] + slot * data.getBarWidth();
                } else {
                    r[j * 4] = t.pixelX(e.getX() - half);
                    r[j * 4 + 1] = t.pixelY(Math.max(y, 0f));
                    r[j * 4 + 2] = t.pixelX(e.getX() + half);
                    r[j * 4 + 3] = t.pixelY(Math.min(y, 0f));
                }
            }
            mBarBuffers[i] = b;
        }
    }

    @Override
    public void drawData(Canvas c) {
        computeBuffers();
        BarData data = mChart.getBarData();
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            float[] r = mBarBuffers[i].buffer;
            mShadowPaint.setColor(set.getBarShadowColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float radius = mRounded ? (r[j * 4 + 2] - r[j * 4]) / 2f : e.isDrawRoundedBars() ? e.getRoundedBarsRadius() : 0f;
                if (mChart.isDrawBarShadowEnabled()) {
                    RectF shadow = mChart.isHorizontal() ? new RectF(content.left, r[j * 4 + 1], content.right, r[j * 4 + 3])
                            : new RectF(r[j * 4], content.top, r[j * 4 + 2], content.bottom);
                    c.drawRoundRect(shadow, radius, radius, mShadowPaint);
                }
                mRenderPaint.setColor(set.getColor(j));
                if (drawMinCircle && e.getY() == 0f && !mChart.isHorizontal()) {
                    c.drawCircle((r[j * 4] + r[j * 4 + 2]) / 2f, r[j * 4 + 3], (r[j * 4 + 2] - r[j * 4]) / 4f, mRenderPaint);
                } else {
                    c.drawRoundRect(new RectF(r[j * 4], r[j * 4 + 1], r[j * 4 + 2], r[j * 4 + 3]), radius, radius, mRenderPaint);
                }
            }
        }
    }

    /** Draws each value's text (through the set's formatter when it has one) above its bar. */
    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        for (int i = 0; i < mBarBuffers.length && i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            float[] r = mBarBuffers[i].buffer;
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler) : String.valueOf(e.getY());
                c.drawText(text, (r[j * 4] + r[j * 4 + 2]) / 2f, r[j * 4 + 1] - 4f, mValuePaint);
            }
        }
    }
}
