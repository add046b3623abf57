/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.buffer;

/** Screen rectangles of the bars of one data set: left, top, right, bottom for each bar. */
public class BarBuffer {
    public final float[] buffer;
    public BarBuffer(int bars) { buffer = new float[bars * 4]; }
}
