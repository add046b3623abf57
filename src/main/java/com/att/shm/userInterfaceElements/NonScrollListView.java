/*
 * Plain list that measures to the full height of its rows rather than a scrolling viewport, and
 * records that height in its layout params.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public NonScrollListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(final Context context) {
        super(context);
    }

    /**
     * Measures with the largest AT_MOST height so that all rows are laid out.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The incoming height spec is discarded, and the list sizes to its content up to this very
        // large limit.
        final int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        // Any exception thrown in this block is discarded, and then no height is written to the
        // layout params.
        try {
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } catch (Exception ex) {
            //ignore it
        }
    }
}
