package com.att.astb.lib.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

/** Speaks a message through the screen reader when one is on. */
public class AccessibilityHelper {

    public static void announce(Context context, View view, String message) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (view != null && message != null && manager != null && manager.isEnabled()) {
            view.announceForAccessibility(message);
        }
    }

    /** Speaks a message about a view, e.g. the action a swipe offers. */
    public static void announceForAccessibility(Context context, View view, String message) {
        announce(context, view, message);
    }

    /** Speaks a message about a list, e.g. that an item was removed. */
    public static void announceMessage(Context context, View view, String message) {
        announce(context, view, message);
    }
}
