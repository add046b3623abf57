package com.att.shm.userInterfaceElements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * A horizontal divider line drawn across the lines it covers, at their vertical middle: colour,
 * thickness and vertical padding, inset from the start and the end by the given margins.
 */
public class CustomHorizontalDividerSpan implements LineBackgroundSpan {

    private final int color;
    private final int thickness;
    private final int verticalPadding;
    private final int marginStart;
    private final int marginEnd;

    public CustomHorizontalDividerSpan(int color, int thickness, int verticalPadding, int marginStart, int marginEnd) {
        this.color = color;
        this.thickness = thickness;
        this.verticalPadding = verticalPadding;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        float middle = (top + bottom) / 2f + verticalPadding / 2f;
        canvas.drawRect(left + marginStart, middle - thickness / 2f, right - marginEnd, middle + thickness / 2f, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
