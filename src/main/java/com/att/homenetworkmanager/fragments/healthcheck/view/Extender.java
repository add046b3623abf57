/*
 * Adds no behaviour of its own: each constructor hands its arguments unchanged to the matching
 * AirTie constructor, so an Extender is built and drawn as an AirTie is.
 */
package com.att.homenetworkmanager.fragments.healthcheck.view;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class Extender extends AirTie {

    public Extender(Context context, Point p) {
        super(context, p);
    }

    public Extender(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Extender(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
