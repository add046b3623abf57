/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with x and y axes. It shows a window of at most visibleXRangeMaximum x units starting
 * at the lowest visible x, which moveViewToX and dragging move; x labels are drawn under it.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected boolean mPinchZoomEnabled, mScaleXEnabled = true, mScaleYEnabled = true, mDoubleTapToZoomEnabled = true,
            mDragEnabled = true, mDrawGridBackground, mDrawBorders;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE, mVisibleXRangeMinimum, mLowestVisibleX = Float.NaN;
    private float[] mCustomOffsets;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Transformer getTransformer(YAxis.AxisDependency which) { return mLeftAxisTransformer; }

    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = enabled; mScaleYEnabled = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setViewPortOffsets(float left, float top, float right, float bottom) { mCustomOffsets = new float[]{left, top, right, bottom}; invalidate(); }

    public void setVisibleXRangeMaximum(float max) { mVisibleXRangeMaximum = max; invalidate(); }
    public void setVisibleXRangeMinimum(float min) { mVisibleXRangeMinimum = min; invalidate(); }
    /** Moves the window so that it starts at xValue. */
    public void moveViewToX(float xValue) { mLowestVisibleX = xValue; invalidate(); }

    /** The x range of the window: the data's x range (axis spaces and half a bar around it), cut to the maximum. */
    protected float[] visibleRange() {
        float min = mXAxis.getAxisMinimum(), max = mXAxis.getAxisMaximum();
        float range = Math.max(Math.min(max - min, mVisibleXRangeMaximum), Math.min(mVisibleXRangeMinimum, max - min));
        float low = Float.isNaN(mLowestVisibleX) ? max - range : Math.max(min, Math.min(mLowestVisibleX, max - range));
        return new float[]{low, low + range};
    }
    public float getLowestVisibleX() { return visibleRange()[0]; }
    public float getHighestVisibleX() { return visibleRange()[1]; }

    public float getYChartMin() { return mAxisLeft.getAxisMinimum(); }
    public float getYChartMax() { return mAxisLeft.getAxisMaximum(); }

    protected float xSpace() { return 0f; }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin() - xSpace(), mData.getXMax() + xSpace());
        mAxisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        mAxisRight.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomOffsets != null) {
            mViewPortHandler.setChartDimens(getWidth(), getHeight(), mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
            return;
        }
        float labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? Utils.convertDpToPixel(mXAxis.getTextSize()) * 1.6f : 0f;
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), Utils.convertDpToPixel(mExtraLeftOffset), Utils.convertDpToPixel(mExtraTopOffset),
                Utils.convertDpToPixel(mExtraRightOffset), Utils.convertDpToPixel(mExtraBottomOffset) + labels);
    }

    protected void prepareTransformer() {
        float[] r = visibleRange();
        mLeftAxisTransformer.prepare(r[0], r[1], mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepareTransformer();
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect().left, 0, mViewPortHandler.getContentRect().right, getHeight());
        drawData(canvas);
        canvas.restoreToCount(save);
        drawXLabels(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    /** One label under each whole x value of the window. */
    protected void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        float[] r = visibleRange();
        float y = getHeight() - Utils.convertDpToPixel(mExtraBottomOffset) - mAxisLabelPaint.descent();
        for (int x = (int) Math.ceil(r[0]); x <= r[1]; x++) {
            String label = mXAxis.getFormattedLabel(x);
            String[] lines = mXAxis.isMultiLineLabel() ? label.split("\n") : new String[]{label.replace('\n', ' ')};
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], mLeftAxisTransformer.pixelX(x), y - (lines.length - 1 - i) * mAxisLabelPaint.getTextSize(), mAxisLabelPaint);
            }
        }
    }

    @Override
    protected float valueXAt(float px) { prepareTransformer(); return mLeftAxisTransformer.valueX(px); }

    @Override
    protected float[] pixelFor(Highlight h) { return new float[]{mLeftAxisTransformer.pixelX(h.getX()), mLeftAxisTransformer.pixelY(h.getY())}; }

    @Override
    protected void onTranslate(float dx) {
        if (!mDragEnabled) return;
        prepareTransformer();
        float[] r = visibleRange();
        float perPixel = (r[1] - r[0]) / Math.max(1f, mViewPortHandler.getContentRect().width());
        mLowestVisibleX = r[0] - dx * perPixel;
        invalidate();
    }
}
