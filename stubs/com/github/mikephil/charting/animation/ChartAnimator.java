/* Stand-in for MPAndroidChart (no registry serves it): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Holds the animation phase (0..1) of a chart and redraws it as the phase moves. */
public class ChartAnimator {
    private float phaseX = 1f, phaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener listener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { this.listener = listener; }

    public float getPhaseX() { return phaseX; }
    public float getPhaseY() { return phaseY; }

    public void animateY(int durationMillis) {
        if (durationMillis <= 0) { phaseY = 1f; return; }
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.addUpdateListener(animation -> { phaseY = (float) animation.getAnimatedValue(); if (listener != null) listener.onAnimationUpdate(animation); });
        a.start();
    }
}
