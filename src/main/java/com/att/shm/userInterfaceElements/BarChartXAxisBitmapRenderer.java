/*
 * Draws an icon under each bar in place of the bar chart's value labels. For every data set it
 * walks the renderer's bar buffers and skips bars outside the viewport. It then takes the bitmap
 * at the bar's position within its set, scales it to 70 by 70 pixels and draws it centred below
 * the bar's bottom edge. The image list is read on every draw and needs at least one bitmap for
 * bars that have none of their own.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.graphics.Bitmap;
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

public class BarChartXAxisBitmapRenderer extends BarChartRenderer {
    private ArrayList<Bitmap> imageList;
    private Context context;

    public BarChartXAxisBitmapRenderer(BarDataProvider chart,
                                       ChartAnimator animator, ViewPortHandler viewPortHandler, ArrayList<Bitmap> iImageList, Context iContext, boolean isRouded) {
        super(chart, animator, viewPortHandler,isRouded);
        context = iContext;
        imageList = iImageList;
    }

    @Override
    public void drawValues(Canvas c) {
        List<IBarDataSet> dataSets = mChart.getBarData().getDataSets();
        float valueOffsetPlus = Utils.convertDpToPixel(22);
        for (int barBuffersIndex = 0; barBuffersIndex < mChart.getBarData().getDataSetCount(); barBuffersIndex++) {
            IBarDataSet dataSet = dataSets.get(barBuffersIndex);
            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet);

            // The offset is 22dp in pixels plus the height of a digit in the data set's value
            // style, e.g. 66 px plus 30 px gives 96.
            float valueOffset = valueOffsetPlus + Utils.calcTextHeight(mValuePaint, "8");

            BarBuffer bufferBars = mBarBuffers[barBuffersIndex];

            // Each bar takes four floats (left, top, right, bottom), so the index steps by 4. The
            // bound is scaled by the animation phase, so at phase 0.5 only the first half of the
            // bars get icons.
            for (int buffersIndex = 0; buffersIndex < bufferBars.buffer.length * mAnimator.getPhaseX(); buffersIndex += 4){
                float leftBounceDepth = bufferBars.buffer[buffersIndex];
                float rightBounceDepth = bufferBars.buffer[buffersIndex + 2];
                float topBounceDepth = bufferBars.buffer[buffersIndex + 1];
                float bottomBounceDepth = bufferBars.buffer[buffersIndex + 3];
                float xpos = (leftBounceDepth + rightBounceDepth) / 2f;

                // A bar past the right edge ends the loop, so no later bar in the set is drawn. A
                // bar left of the viewport, or whose top is outside it vertically, is only
                // skipped.
                if (!mViewPortHandler.isInBoundsRight(xpos))
                    break;
                if (!mViewPortHandler.isInBoundsY(topBounceDepth) || !mViewPortHandler.isInBoundsLeft(xpos))
                    continue;

                mValuePaint.setTextAlign(Paint.Align.CENTER);

                Bitmap iconBitmap = null;
                try{
                    // each bar takes four buffer entries, so this is the bar's index
                    iconBitmap = imageList.get(buffersIndex / 4);
                } catch (Exception ex){
                    // Reached when a bar has no image of its own, e.g. the fourth bar with three
                    // bitmaps. That bar then reuses the first bitmap, or gets nothing if the list
                    // is empty.
                    iconBitmap = imageList.isEmpty() ? null : imageList.get(0);
                }

                if(iconBitmap != null){
                    Bitmap ScaledBitmap = getScaledBitmap(iconBitmap);
                    // For a 70-pixel icon, x is the bar centre minus 35 and y is the bar bottom
                    // plus half the offset minus 10. With an offset of 96 the icon's top sits 38
                    // px below the bar.
                    c.drawBitmap(ScaledBitmap, xpos - ScaledBitmap.getWidth() / 2f, bottomBounceDepth + 0.5f * valueOffset - ScaledBitmap.getWidth() / 7f, null);
                }
            }
        }
    }

    /**
     * Makes a new filtered 70 by 70 pixel copy on each call, whatever the source size or screen
     * density.
     */
    private Bitmap getScaledBitmap(Bitmap iconBitmap){
        int width = 70; int height = 70;

        return Bitmap.createScaledBitmap(iconBitmap, width, height, true);
    }
}
