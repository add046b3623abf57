/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A view that draws its data: the no-data text while it has none, else the subclass's drawing,
 * the description and the marker of the selected value. A tap selects the nearest value.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected String mNoDataText = "No chart data available.";
    protected String mNoDataText_postfix = "";
    protected Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    /** Set by the app when the chart holds only placeholder values. */
    public boolean isEmpty;
    private float downX, downY, lastX;
    private boolean moved;

    public Chart(Context context) { this(context, null); }
    public Chart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }
    public T getData() { return mData; }
    public void clear() { mData = null; mIndicesToHighlight = null; invalidate(); }
    public boolean isEmptyData() { return mData == null || mData.getEntryCount() <= 0; }
    public abstract void notifyDataSetChanged();

    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { if (desc != null) mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { if (renderer != null) mRenderer = renderer; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }

    public void animateY(int durationMillis) { mAnimator.animateY(durationMillis); }
    public void animateY(int durationMillis, Easing.EasingOption easing) { mAnimator.animateY(durationMillis); }

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mInfoPaint.setColor(color); }
    public void setNoDataTextTypeface(Typeface tf) { mInfoPaint.setTypeface(tf); }
    /** Text added after the no-data text, e.g. the period the chart covers. */
    public void setmNoDataText_postfix(String postfix) { mNoDataText_postfix = postfix == null ? "" : postfix; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left; mExtraTopOffset = top; mExtraRightOffset = right; mExtraBottomOffset = bottom;
    }
    public float getExtraBottomOffset() { return mExtraBottomOffset; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; }
    public float getExtraRightOffset() { return mExtraRightOffset; }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = offset; }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }
    public void highlightValues(Highlight[] highs) { mIndicesToHighlight = highs; invalidate(); }
    public void highlightValue(Highlight high) { highlightValue(high, false); }
    public void highlightValue(float x, int dataSetIndex) { highlightValue(x, dataSetIndex, -1); }
    public void highlightValue(float x, int dataSetIndex, int dataIndex) {
        Entry e = entryAt(dataSetIndex, x);
        highlightValue(e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex), false);
    }
    /** Selects the value (null clears), and tells the listener when callListener is set. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : entryAt(high.getDataSetIndex(), high.getX());
        mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        if (e != null) {
            float[] pos = pixelFor(high);
            high.setDraw(pos[0], pos[1]);
        }
        if (e != null && mMarker != null) mMarker.refreshContent(e, high);
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected(); else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    /** The entry of the set whose x is nearest to x, or null. */
    protected Entry entryAt(int dataSetIndex, float x) {
        if (mData == null) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
        if (set == null) return null;
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    /** The x value under a pixel, for selection by touch. */
    protected abstract float valueXAt(float px);
    /** The pixel position of a selected value, where the marker is drawn. */
    protected abstract float[] pixelFor(Highlight h);
    protected abstract void drawChart(Canvas canvas);
    protected void onTranslate(float dx) { }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    protected void calculateOffsets() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), Utils.convertDpToPixel(mExtraLeftOffset), Utils.convertDpToPixel(mExtraTopOffset),
                Utils.convertDpToPixel(mExtraRightOffset), Utils.convertDpToPixel(mExtraBottomOffset));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmptyData()) {
            String text = mNoDataText + (mNoDataText_postfix.isEmpty() ? "" : " " + mNoDataText_postfix);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        calculateOffsets();
        drawChart(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextAlign(Paint.Align.RIGHT);
            p.setTextSize(Utils.convertDpToPixel(mDescription.getTextSize()));
            p.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), getWidth() - 8f, getHeight() - 8f, p);
        }
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                float[] pos = pixelFor(h);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX(); downY = event.getY(); moved = false;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moved || Math.abs(event.getX() - downX) > 10 || Math.abs(event.getY() - downY) > 10) {
                    moved = true;
                    float dx = event.getX() - lastX;
                    lastX = event.getX();
                    onTranslate(dx);
                    if (mGestureListener != null) mGestureListener.onChartTranslate(event, dx, 0f);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (mGestureListener != null) mGestureListener.onChartSingleTapped(event);
                    selectAt(event.getX());
                    performClick();
                }
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, moved ? ChartTouchListener.ChartGesture.DRAG : ChartTouchListener.ChartGesture.SINGLE_TAP);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Selects the value nearest the tapped x over all sets that allow highlighting. */
    protected void selectAt(float px) {
        float x = valueXAt(px);
        Highlight best = null;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (!mData.getDataSetByIndex(i).isHighlightEnabled()) continue;
            Entry e = entryAt(i, x);
            if (e != null && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) best = new Highlight(e.getX(), e.getY(), i);
        }
        highlightValue(best, true);
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
