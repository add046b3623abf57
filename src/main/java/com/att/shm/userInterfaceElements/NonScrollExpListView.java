/*
 * Expandable list that measures to the full height of its rows rather than a scrolling viewport,
 * and stores that height in its layout params.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class NonScrollExpListView extends ExpandableListView {

    public NonScrollExpListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public NonScrollExpListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollExpListView(final Context context) {
        super(context);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Replaces the parent's height spec with a very large AT_MOST limit, so the content, not
        // the parent, decides the height.
        final int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
