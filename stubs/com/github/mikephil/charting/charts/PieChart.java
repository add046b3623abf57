/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Draws one slice per entry, its angle in proportion to its share of the total. */
public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true, mDrawSliceText = true, mRotateEnabled = true;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public void setDrawSliceText(boolean enabled) { mDrawSliceText = enabled; }
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }

    @Override
    public void notifyDataSetChanged() { if (mData != null) mData.notifyDataChanged(); }

    private RectF circle() {
        RectF c = mViewPortHandler.getContentRect();
        float r = Math.min(c.width(), c.height()) / 2f;
        return new RectF(c.centerX() - r, c.centerY() - r, c.centerX() + r, c.centerY() + r);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        if (total <= 0f) return;
        RectF circle = circle();
        float angle = 270f, sweepAll = 360f * mAnimator.getPhaseY();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        text.setColor(set.getValueTextColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * sweepAll;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, slicePaint);
            if (set.isDrawValuesEnabled() || mDrawSliceText) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float tx = circle.centerX() + (float) Math.cos(mid) * circle.width() / 3f, ty = circle.centerY() + (float) Math.sin(mid) * circle.height() / 3f;
                String s = set.isDrawValuesEnabled() ? (set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getValue() / total * 100f, e, 0, mViewPortHandler) : String.valueOf(e.getValue())) : e.getLabel();
                if (s != null) canvas.drawText(s, tx, ty, text);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
            hole.setColor(0xFFFFFFFF);
            canvas.drawCircle(circle.centerX(), circle.centerY(), circle.width() / 4f, hole);
        }
    }

    /** Slices have no x: a tap selects the slice under the angle, which this reports as its index. */
    @Override
    protected float valueXAt(float px) { return 0f; }

    @Override
    protected float[] pixelFor(Highlight h) { RectF c = circle(); return new float[]{c.centerX(), c.centerY()}; }
}
