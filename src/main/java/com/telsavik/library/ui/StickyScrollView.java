package com.telsavik.library.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.telsavik.library.ui.interfaces.IScrollViewListener;

/**
 * The scroll container of the data usage and profile screens. Those screens pin their own headers
 * from the scroll position; this view reports scrolling to an {@link IScrollViewListener}, and tells
 * it when scrolling has stopped.
 */
public class StickyScrollView extends NestedScrollView {
    /** Quiet time after the last scroll change that counts as stopped. */
    private static final long STOP_DELAY_MS = 100;

    private IScrollViewListener scrollViewListener;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStopped(true);
            }
        }
    };

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(IScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
            scrollViewListener.onScrollStopped(false);
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_DELAY_MS);
        }
    }
}
