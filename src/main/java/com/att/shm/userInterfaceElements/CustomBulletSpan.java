package com.att.shm.userInterfaceElements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

public class CustomBulletSpan extends BulletSpan {

    private int mGapWidth;

    private int mColor;

    private int mBulletRadius;

    private boolean mWantColor;

    public CustomBulletSpan(int gap, int color, int sBulletRadius) {
        mWantColor = true;
        mBulletRadius = sBulletRadius;
        mGapWidth = gap;
        mColor = color;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Bullet diameter plus gap. For example, radius 4 and gap 10 give 18 px.
        return 2 * mBulletRadius + mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Draws only on the line where the span starts, so wrapped lines get no bullet.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = p.getStyle();
            int oldcolor = 0;
            if (mWantColor) {
                oldcolor = p.getColor();
                p.setColor(mColor);
            }
            p.setStyle(Paint.Style.FILL);
            // dir is negative for right-to-left text, which puts the centre on the text side of x.
            // The centre sits at the midpoint of the line: top 0 and bottom 51 give 25.5.
            c.drawCircle(x + dir * mBulletRadius, (top + bottom) / 2f, mBulletRadius, p);
            if (mWantColor) {
                p.setColor(oldcolor);
            }
            // The Paint is shared with the text, so its style and colour are restored.
            p.setStyle(style);
        }
    }
}
