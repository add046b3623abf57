/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

/** A point in pixels. */
public class MPPointD {
    public double x, y;
    public MPPointD(double x, double y) { this.x = x; this.y = y; }
}
