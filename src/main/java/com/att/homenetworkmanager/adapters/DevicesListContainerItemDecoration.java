/*
 * Adds spacing around items in a RecyclerView grid of spanCount columns, splitting each gap
 * between neighbouring columns so the columns get equal total padding, apart from rounding. With
 * includeEdge, the outer edges and the first row's top get the full spacing and the last item gets
 * bottomSpacing below it. Without it, only the gaps between items are spaced.
 */
package com.att.homenetworkmanager.adapters;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DevicesListContainerItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int bottomSpacing;
    private boolean includeEdge;

    public DevicesListContainerItemDecoration(int spanCount, int spacing, int bottomSpacing, boolean includeEdge) {
        this.spanCount          = spanCount;
        this.spacing            = spacing;
        this.bottomSpacing      = bottomSpacing;
        this.includeEdge        = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position        = parent.getChildAdapterPosition(view); // item position
        int column          = position % spanCount; // item column

        if (includeEdge) {
            // For example, spanCount 2 and spacing 16 give column 0 left 16, right 8 and column 1
            // left 8, right 16, so the middle gap is 16. Integer division truncates when spacing
            // is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }

            if(position == parent.getAdapter().getItemCount() - 1)
                outRect.bottom = bottomSpacing; // item bottom
            else
                outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
