/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

/** One bar; it may carry a spoken description and be drawn with rounded corners. */
public class BarEntry extends Entry {
    private String description;
    private boolean drawRoundedBars;
    private float roundedBarsRadius;

    public BarEntry(float x, float y) { super(x, y); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); }
    public BarEntry(float x, float y, Object data, String description) { super(x, y, data); this.description = description; }

    public String getDescription() { return description; }
    public boolean isDrawRoundedBars() { return drawRoundedBars; }
    public void setDrawRoundedBars(boolean rounded) { drawRoundedBars = rounded; }
    public float getRoundedBarsRadius() { return roundedBarsRadius; }
    public void setRoundedBarsRadius(float radius) { roundedBarsRadius = radius; }
}
