/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Draws each data set as a line through its entries, filled below when the set asks. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public LineData getLineData() { return mData; }

    @Override
    protected void drawData(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = mLeftAxisTransformer.pixelX(e.getX()), y = mLeftAxisTransformer.pixelY(e.getY() * mAnimator.getPhaseY());
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            if (set instanceof LineDataSet && ((LineDataSet) set).isDrawFilledEnabled() && ((LineDataSet) set).getFillDrawable() != null) {
                Path fill = new Path(path);
                float bottom = mLeftAxisTransformer.pixelY(Math.max(0f, mAxisLeft.getAxisMinimum()));
                fill.lineTo(mLeftAxisTransformer.pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
                fill.lineTo(mLeftAxisTransformer.pixelX(set.getEntryForIndex(0).getX()), bottom);
                fill.close();
                int save = canvas.save();
                canvas.clipPath(fill);
                Drawable d = ((LineDataSet) set).getFillDrawable();
                Rect c = new Rect();
                mViewPortHandler.getContentRect().roundOut(c);
                d.setBounds(c);
                d.draw(canvas);
                canvas.restoreToCount(save);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(path, linePaint);
        }
    }
}
