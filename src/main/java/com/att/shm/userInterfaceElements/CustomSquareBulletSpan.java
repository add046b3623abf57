/*
 * Draws a filled square bullet in the given colour in the leading margin of the paragraph the span
 * covers, in place of BulletSpan's round bullet.
 */
package com.att.shm.userInterfaceElements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

public class CustomSquareBulletSpan extends BulletSpan {

    private int mColor;
    private int mBulletRadius;
    private boolean mWantColor = true;
    private int mGapWidth;

    public CustomSquareBulletSpan(int mGapWidth, int mColor, int mBulletRadius) {
        this.mGapWidth = mGapWidth;
        this.mColor = mColor;
        this.mBulletRadius = mBulletRadius;
    }

    /**
     * Reserves room for the bullet plus the gap: radius 6 and gap 20 give 2 × 6 + 20 = 32 pixels.
     */
    public int getLeadingMargin(boolean first) {
        return 2 * mBulletRadius + mGapWidth;
    }

    public void drawLeadingMargin(
            Canvas canvas,
            Paint paint,
            int x,
            int dir,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start,
            int end,
            boolean first,
            Layout layout) {

        // Only the line where the span starts gets a bullet, so wrapped lines leave the margin
        // blank. The square is centred halfway between the line's top and baseline, one radius
        // from x in the text direction. The paint's colour and style are restored afterwards.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style oldStyle = paint.getStyle();
            int oldColor = 0;

            if (mWantColor) {
                oldColor = paint.getColor();
                paint.setColor(mColor);
            }

            paint.setStyle(Paint.Style.FILL);
            float yPosition = (top + baseline) / 2f;
            float xPosition = x + dir * mBulletRadius;
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(xPosition - mBulletRadius, yPosition - mBulletRadius, xPosition + mBulletRadius, yPosition + mBulletRadius, paint);

            if (mWantColor) {
                paint.setColor(oldColor);
            }

            paint.setStyle(oldStyle);
        }
    }
}
