/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/** One line of a legend: a label and the shape and colour drawn before it. */
public class LegendEntry {
    public String label;
    public Legend.LegendForm form;
    public float formSize, formLineWidth;
    public DashPathEffect formLineDashEffect;
    public int formColor;
    public LegendEntry(String label, Legend.LegendForm form, float formSize, float formLineWidth, DashPathEffect formLineDashEffect, int formColor) {
        this.label = label; this.form = form; this.formSize = formSize; this.formLineWidth = formLineWidth;
        this.formLineDashEffect = formLineDashEffect; this.formColor = formColor;
    }
}
