package com.att.shm.helpers;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * The view that lies under the status bar while the window draws behind it: it takes the status
 * bar's height from the window insets and keeps the display cutout those insets report (null
 * where there is none, or before API 28).
 */
public class BaseStatusBar extends View {

    private DisplayCutout cutOut;
    private int statusBarHeight;

    public BaseStatusBar(Context context) {
        super(context);
    }

    public BaseStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        statusBarHeight = insets.getSystemWindowInsetTop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cutOut = insets.getDisplayCutout();
        }
        requestLayout();
        return super.onApplyWindowInsets(insets);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight);
    }

    public DisplayCutout getCutOut() {
        return cutOut;
    }
}
