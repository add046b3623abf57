/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Pixel and text helpers. */
public abstract class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }
    /**
     * The time (milliseconds since the epoch) in the given date pattern, in English, lower case with the first
     * letter raised: "10 am", "Sat" (the hour labels' am/pm that the usage pages read back).
     */
    public static String getFormattedTime(long millis, String pattern) {
        String time = new SimpleDateFormat(pattern, Locale.US).format(new Date(millis)).toLowerCase(Locale.US);
        return time.substring(0, 1).toUpperCase(Locale.US) + time.substring(1);
    }
}
