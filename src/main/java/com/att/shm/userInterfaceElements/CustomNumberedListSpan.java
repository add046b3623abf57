package com.att.shm.userInterfaceElements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Leading margin that draws a caller-supplied label, such as a list number, before the first line
 * of a paragraph.
 */
public class CustomNumberedListSpan implements LeadingMarginSpan {

    private int mGapWidth;
    private String mIndex;

    public CustomNumberedListSpan(int gapWidth, String index) {
        mGapWidth = gapWidth;
        mIndex = index;
    }
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // Since line breaks occur only on the span boundaries, we can simply check that
        // this line starts where the span starts to see whether this line is the first
        // line in a paragraph.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The paint is shared with text drawing, so its style is restored afterwards.
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(mIndex, x + dir, baseline, paint);
            paint.setStyle(style);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line gets the same margin, so wrapped lines align with the first line's text.
        return mGapWidth;
    }
}
