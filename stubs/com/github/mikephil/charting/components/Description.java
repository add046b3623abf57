/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** The text drawn in a corner of a chart. */
public class Description extends ComponentBase {
    private String text = "";
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
