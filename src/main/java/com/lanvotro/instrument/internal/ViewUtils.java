package com.lanvotro.instrument.internal;

import android.content.res.Resources;
import android.view.View;

final class ViewUtils {
    private ViewUtils() {}

    static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    static int pxToDp(double px) {
        return (int) Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /** The entry name of the view's id, or "" when it has none. */
    static String getViewName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
