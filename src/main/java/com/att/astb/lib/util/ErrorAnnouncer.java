package com.att.astb.lib.util;

import android.content.Context;
import android.view.View;

/** Shows an error text in its view and speaks it through the screen reader. */
public class ErrorAnnouncer {

    public static void announce(Context context, android.widget.TextView view, String message) {
        if (view == null) {
            return;
        }
        view.setText(message);
        view.setVisibility(View.VISIBLE);
        AccessibilityHelper.announce(context, view, message);
    }
}
