/*
 * Draws the gateway node of the network map. After the superclass constructor has run, its own
 * init() replaces the device glyph with a white gateway glyph at 40 dip. It also keeps translate,
 * zoom and MAC values with accessors for other code, and nothing in this class reads them.
 */
package com.att.homenetworkmanager.fragments.healthcheck.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.util.Map;

public class Router extends AirTie {

    private PointF translate;
    public String mac;
    public float[] arr;
    public float[] identity;
    public float[] original;
    private Paint namePaint;



    public Router(Context context, Point mPos) {
        super(context, mPos);
        init();
    }

    /**
     * Starts at 0 until setZoom is called.
     */
    private float zoom = 0;
    public  Router(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public Router(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public Router(Context context, Map<String, NewCoBaseType> attributes) {
        super(context, attributes);
        init();
    }

    public PointF getTranslate() {
        return translate;
    }

    public void setTranslate(PointF translate) {
        this.translate = translate;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /**
     * Runs after the superclass setup, so it overrides the glyph chosen there. NetworkDevice's
     * margins were already computed from the earlier text size, not from this 40 dip size.
     */
    private void init() {
        device.setText(getResources().getString(R.string.hnm_gateway));
        device.setTextColor(Color.WHITE);
        device.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f);
        this.setDrawingCacheEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
