/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

/** One slice: its value and label. */
public class PieEntry extends Entry {
    private final String label;
    public PieEntry(float value, String label) { super(0f, value); this.label = label; }
    public String getLabel() { return label; }
    public float getValue() { return getY(); }
}
