package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one font icon (a glyph string) under each bar instead of value text, in the value text
 * style of the data set. Icons are matched to bars by position; a missing icon draws nothing.
 */
public class BarChartXAxisFontIconRenderer extends BarChartRenderer {
    private final ArrayList<String> fontIcons;
    private final Context context;

    public BarChartXAxisFontIconRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                         ArrayList<String> iFontIcons, Context iContext, boolean isRounded) {
        super(chart, animator, viewPortHandler, isRounded);
        context = iContext;
        fontIcons = iFontIcons;
    }

    @Override
    public void drawValues(Canvas c) {
        List<IBarDataSet> dataSets = mChart.getBarData().getDataSets();
        for (int barBuffersIndex = 0; barBuffersIndex < mBarBuffers.length && barBuffersIndex < dataSets.size(); barBuffersIndex++) {
            IBarDataSet dataSet = dataSets.get(barBuffersIndex);
            applyValueTextStyle(dataSet);
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            float iconOffset = Utils.convertDpToPixel(8) + Utils.calcTextHeight(mValuePaint, "8");
            BarBuffer bufferBars = mBarBuffers[barBuffersIndex];
            for (int buffersIndex = 0; buffersIndex < bufferBars.buffer.length * mAnimator.getPhaseX(); buffersIndex += 4) {
                float xpos = (bufferBars.buffer[buffersIndex] + bufferBars.buffer[buffersIndex + 2]) / 2f;
                if (!mViewPortHandler.isInBoundsRight(xpos)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(xpos)) {
                    continue;
                }
                int iconIndex = buffersIndex / 4;
                String icon = fontIcons != null && iconIndex < fontIcons.size() ? fontIcons.get(iconIndex) : null;
                if (icon != null) {
                    c.drawText(icon, xpos, bufferBars.buffer[buffersIndex + 3] + iconOffset, mValuePaint);
                }
            }
        }
    }
}
