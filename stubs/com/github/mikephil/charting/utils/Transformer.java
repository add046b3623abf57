/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the view port: x in [xMin, xMax], y in [yMin, yMax]. */
public class Transformer {
    private final ViewPortHandler handler;
    float xMin, xMax = 1, yMin, yMax = 1;

    public Transformer(ViewPortHandler handler) { this.handler = handler; }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin; this.xMax = xMax == xMin ? xMin + 1 : xMax; this.yMin = yMin; this.yMax = yMax == yMin ? yMin + 1 : yMax;
    }
    public float pixelX(float x) { return handler.mContentRect.left + (x - xMin) / (xMax - xMin) * handler.mContentRect.width(); }
    public float pixelY(float y) { return handler.mContentRect.bottom - (y - yMin) / (yMax - yMin) * handler.mContentRect.height(); }
    public float valueX(float px) { return xMin + (px - handler.mContentRect.left) / Math.max(1f, handler.mContentRect.width()) * (xMax - xMin); }
    public MPPointD getPixelForValues(float x, float y) { return new MPPointD(pixelX(x), pixelY(y)); }
}
