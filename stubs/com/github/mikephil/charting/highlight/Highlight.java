/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.highlight;

/** A selected value: its x, y, the index of its data set and where it is drawn (pixels). */
public class Highlight {
    private final float x, y;
    private float xPx, yPx;
    private final int dataSetIndex;
    public Highlight(float x, float y, int dataSetIndex) { this.x = x; this.y = y; this.dataSetIndex = dataSetIndex; }
    public float getX() { return x; }
    public float getY() { return y; }
    public int getDataSetIndex() { return dataSetIndex; }
    public float getXPx() { return xPx; }
    public float getYPx() { return yPx; }
    public void setDraw(float x, float y) { xPx = x; yPx = y; }
}
