/*
 * measureCurrent stores a page view and asks for a new layout pass. onMeasure then measures that
 * view with no height limit and gives the pager an exact height spec equal to the result. Until a
 * view is stored, ViewPager measures itself as usual.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that takes its height from the measured height of the view passed to
 * {@link #measureCurrent(View)}.
 */
public class CustomHeightViewPager extends ViewPager {
    private View mCurrentView;

    public CustomHeightViewPager(Context context) {
        super(context);
    }

    public CustomHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (mCurrentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Uses the pager's width spec but an unspecified height, so the view reports the full
        // height its content needs.
        mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int height = mCurrentView.getMeasuredHeight();
        if (height > 0) {
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
            return;
        }

        // A stored view that measures 0 high, such as an empty page, gives the pager an exact
        // height of 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void measureCurrent(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }
}
