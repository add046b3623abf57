/*
 * Shows six ball images that each slide across the view from left to right in three timed
 * segments. Each ball fades in at the start and fades out at the end, and the balls start at
 * staggered times so they trail one another. The constructors read an optional pixel width from
 * XML and then call init. init inflates the layout, builds one AnimatorSet per ball through
 * initializeAnimation and starts them at multiples of delay. Each set posts its own restart from
 * its end listener, so every ball keeps cycling. setVisibility clears the balls' view animations
 * when the bar is hidden.
 */
package com.att.shm.userInterfaceElements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.att.shm.R;

public class CustomProgressBar extends LinearLayout {
    private ImageView ball, ball1, ball2, ball3, ball4, ball5;
    /**
     * Base time unit in milliseconds. It sets the stagger between balls, the length of the first
     * and last segments, the middle segment (3 × 350 − 50 = 1000 ms) and the pause before each
     * loop restarts.
     */
    private int delay = 350;
    /**
     * Track width in pixels from the progressWidth attribute; 0 means initializeAnimation uses the
     * display width.
     */
    private int width = 0;

    public CustomProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar, 0, 0);
        try {
            // When the attribute is absent this is 0, and initializeAnimation falls back to the
            // screen width.
            width = a.getDimensionPixelSize(R.styleable.CustomProgressBar_progressWidth, 0);
        } finally {
            a.recycle();
        }

        init(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar, 0, 0);
        try {
            width = a.getDimensionPixelSize(R.styleable.CustomProgressBar_progressWidth, 0);
        } finally {
            a.recycle();
        }

        init(context);
    }

    /**
     * Hiding the bar with INVISIBLE or GONE also clears view animations on all six balls. VISIBLE
     * falls through the switch with no extra work.
     */
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility) {
            case View.INVISIBLE:
            case View.GONE:
                ball.clearAnimation();
                ball1.clearAnimation();
                ball2.clearAnimation();
                ball3.clearAnimation();
                ball4.clearAnimation();
                ball5.clearAnimation();
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.custom_progress_bar, this);

        ball = findViewById(R.id.ball);
        ball1 = findViewById(R.id.ball1);
        ball2 = findViewById(R.id.ball2);
        ball3 = findViewById(R.id.ball3);
        ball4 = findViewById(R.id.ball4);
        ball5 = findViewById(R.id.ball5);

        // The balls start hidden so each one only appears when its staggered start runs; the first
        // ball is shown right away further down.
        ball.setVisibility(INVISIBLE);
        ball1.setVisibility(INVISIBLE);
        ball2.setVisibility(INVISIBLE);
        ball3.setVisibility(INVISIBLE);
        ball4.setVisibility(INVISIBLE);
        ball5.setVisibility(INVISIBLE);

        // The second argument is 0 for every ball; the stagger comes only from the postDelayed
        // offsets below.
        AnimatorSet animatorSet = initializeAnimation(ball, 0);
        AnimatorSet animatorSet1 = initializeAnimation(ball1, 0);
        AnimatorSet animatorSet2 = initializeAnimation(ball2, 0);
        AnimatorSet animatorSet3 = initializeAnimation(ball3, 0);
        AnimatorSet animatorSet4 = initializeAnimation(ball4, 0);
        AnimatorSet animatorSet5 = initializeAnimation(ball5, 0);


        ball.setVisibility(VISIBLE);
        animatorSet.start();

        // Each later ball becomes visible and starts delay ms after the previous one, so with
        // delay 350 they start at 350, 700, 1050, 1400 and 1750 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ball1.setVisibility(VISIBLE);
                animatorSet1.start();
            }
        }, delay);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                ball2.setVisibility(VISIBLE);
                animatorSet2.start();
            }
        }, delay * 2);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                ball3.setVisibility(VISIBLE);
                animatorSet3.start();
            }
        }, delay * 3);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                ball4.setVisibility(VISIBLE);
                animatorSet4.start();
            }
        }, delay * 4);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                ball5.setVisibility(VISIBLE);
                animatorSet5.start();
            }
        }, delay * 5);
    }

    private AnimatorSet initializeAnimation(ImageView ball, int startTime) {
        // Worked example with px = 1080: the edge margin is px/10 = 108 and each segment is (1080
        // − 216)/3 = 288. The ball goes 108 → 396 in the first animator, 396 → 684 in the second
        // and 684 → 972 in the third, staying a tenth of the width from each edge.
        float px = width;
        if (px == 0)
            px = getResources().getDisplayMetrics().widthPixels;

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ball,
                "x", px / 10, (px - 2 * (px / 10)) / 3 + px / 10);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ball, "x", (px - 2 * (px / 10)) / 3 + px / 10, px - (((px - 2 * (px / 10)) / 3) + (px / 10)));
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ball, "x", px - (((px - 2 * (px / 10)) / 3) + (px / 10)), px - (px / 10));

        // Accelerate in over the first segment
        animator1.setDuration(delay);
        animator1.setInterpolator(new AccelerateInterpolator());

        // Move linearly across the middle segment
        animator2.setDuration(delay * 3 - 50);
        animator2.setInterpolator(new LinearInterpolator());

        // Decelerate out over the last segment
        animator3.setDuration(delay);
        animator3.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(ball, View.ALPHA, 0.1f, 1f);
        animator4.setDuration(delay);
        animator4.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(ball, View.ALPHA, 1f, 0f);
        animator5.setDuration(delay);
        animator5.setInterpolator(new DecelerateInterpolator());

        // Ordering: animator1 runs together with the fade-in animator4, then animator2 runs, then
        // animator3 runs together with the fade-out animator5. One pass takes 350 + 1000 + 350 =
        // 1700 ms.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).before(animator2);
        animatorSet.play(animator3).after(animator2);
        animatorSet.play(animator3).with(animator5);
        animatorSet.play(animator1).with(animator4);

        final Runnable animationRunable = new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        };

        // When a pass ends, the same set is restarted on this view after another delay, giving
        // each ball a 1700 + 350 = 2050 ms cycle.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                postDelayed(animationRunable, CustomProgressBar.this.delay);
            }
        });

        return animatorSet;
    }

    /**
     * Converts dp to pixels by the display density, truncating toward zero: 4 dp at density 2.625
     * gives 10.5, returned as 10. Any value below 1 returns 0, so negative input never yields
     * negative pixels.
     */
    public int getPixelFromDp(int dp) {
        if (dp < 1)
            return 0;
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }
}
