package com.lanvotro.instrument.internal;

import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ScrollingView;

final class ViewChecks {
    private ViewChecks() {}

    static boolean isScrollableList(Object view) {
        return view instanceof AbsListView;
    }

    static boolean isScrollableContainer(View view) {
        return view instanceof ScrollingView;
    }
}
