/*
 * Holds nine shared timing curves for Android view animations. Each curve is built once as a
 * static cubic-Bézier PathInterpolatorCompat, and a static getter returns that same instance to
 * every caller.
 */
package com.att.shm.helpers;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class InterpolatorProvider {
    /**
     * Each create call takes the two control points (x1, y1, x2, y2) of a curve running from (0,0)
     * to (1,1), where x is elapsed time and y is progress.
     */
    private static final Interpolator easeOutQuart = PathInterpolatorCompat.create(0.165f, 0.84f, 0.44f, 1f);
    private static final Interpolator attMobileCubicOut_01 = PathInterpolatorCompat.create(0.33f, 1f, 0.68f, 1f);
    private static final Interpolator easeOutQuart01 = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f);

    private static final Interpolator easeOutQuart02 = PathInterpolatorCompat.create(0f, 0f, 0f, 1f);

    /**
     * Both control points lie on the diagonal, so output equals input.
     */
    private static final Interpolator linear =  PathInterpolatorCompat.create(0f, 0f, 1f, 1f);

    private static final Interpolator efficientOutApp =  PathInterpolatorCompat.create(0.2f, 0.1f, 0f, 1f);
    private static final Interpolator easeOutAppAtt =  PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1f);
    /**
     * Control y values of -1.14 and 2.54 make the curve dip below 0 and rise above 1, so animated
     * values undershoot, then overshoot, before settling.
     */
    private static final Interpolator customBounce =  PathInterpolatorCompat.create(0.75f, -1.14f, 0.25f, 2.54f);
    private static final Interpolator supportiveInOutApp =  PathInterpolatorCompat.create(0.45f, 0.05f, 0.2f, 0.95f);

    private InterpolatorProvider() {
        // Throwing stops even reflective construction, so only the static members are usable.
        throw new IllegalStateException("Utility class");
    }

    public static Interpolator easeOutQuart() {
        return easeOutQuart;
    }
    public static Interpolator easeOutAppAtt() {
        return easeOutAppAtt;
    }

    public static Interpolator attMobileCubicOut_01() {
        return attMobileCubicOut_01;
    }

    public static Interpolator easeOutQuart01() {
        return easeOutQuart01;
    }

    public static Interpolator easeOutQuart02() {
        return easeOutQuart02;
    }

    public static Interpolator getLinear() {
        return linear;
    }

    public static Interpolator getEfficientOutApp() {
        return efficientOutApp;
    }

    public static Interpolator getSupportiveInOutApp() {
        return supportiveInOutApp;
    }

    public static Interpolator getCustomBounce() {
        return customBounce;
    }

}
