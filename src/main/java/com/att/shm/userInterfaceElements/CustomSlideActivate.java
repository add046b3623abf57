/*
 * Implements a slide-to-activate control. Dragging widens the slider from its starting width
 * toward the parent's width. Once it comes within half an arrow width of the end, it snaps to full
 * width, swaps the arrow for a spinner, shows the activation message and calls onActivating on the
 * registered callback. Releasing short of that point, or losing focus while the arrow still shows,
 * animates the slider back through reset. isActivatingCalled keeps onActivating from firing more
 * than once per activation; the end of reset and detaching from the window clear it.
 */
package com.att.shm.userInterfaceElements;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.helpers.InterpolatorProvider;

import timber.log.Timber;

public class CustomSlideActivate extends RelativeLayout implements View.OnTouchListener {
    /**
     * Values of status: a DOWN with the arrow visible sets START_DRAGGING, UP or CANCEL sets
     * STOP_DRAGGING, and MOVE resizes only while status is START_DRAGGING.
     */
    public static final int STOP_DRAGGING = 1;
    public static final int START_DRAGGING = 0;

    private TextView tvMessage, tvMessage2;
    private RelativeLayout rlSlider;
    private ImageView ivArrow;
    private ProgressBar pbProgress;
    /**
     * shortWidth is the slider's starting layout width, which is both the floor for dragging and
     * the target of reset. delta is the last raw X used to compute each move's step.
     */
    private int shortWidth, delta;
    private int status;
    private RelativeLayout.LayoutParams slideParams;
    private ValueAnimator fadeAnimation = null;
    private CustomSlideEvents customSlideEvents;
    private boolean isActivatingCalled = false;
    /**
     * Resource id of the activation message; 0 makes enGage fall back to its default string.
     */
    private int slideMessage;

    /**
     * Passes the enabled state on to the message and the slider as well as this layout.
     */
    public void setEnabled(boolean enabled) {
        tvMessage.setEnabled(enabled);
        rlSlider.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public interface CustomSlideEvents {
        void onInteract(int status);

        void onActivating();

        void reset();
    }

    public void setCallback(CustomSlideEvents evnt) {
        customSlideEvents = evnt;
    }

    public CustomSlideActivate(Context context) {
        super(context);
        init(context);
    }

    public CustomSlideActivate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSlideActivate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setSlidePurpose(String msg) {
        tvMessage.setText(msg);
    }

    public void setSlideActivateMessage(int msg) {
        slideMessage = msg;
        tvMessage2.setText(msg);
    }

    @Override
    public void onDetachedFromWindow() {
        isActivatingCalled = false;
        super.onDetachedFromWindow();
    }

    private void init(Context context) {
        isActivatingCalled = false;
        inflate(context, R.layout.slice_activate, this);
        pbProgress = findViewById(R.id.pbSpin);
        ivArrow = findViewById(R.id.ivArrow);
        tvMessage = findViewById(R.id.tvMessage);
        tvMessage2 = findViewById(R.id.tvMessage2);
        rlSlider = findViewById(R.id.rlSlider);
        rlSlider.setDrawingCacheEnabled(true);
        rlSlider.setOnTouchListener(this);

        rlSlider.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (ivArrow.getVisibility() == View.VISIBLE)
                        reset();
                }
            }
        });

        // Runs later from the message queue, so shortWidth stays 0 until it has run.
        rlSlider.post(new Runnable() {
            @Override
            public void run() {
                slideParams = (RelativeLayout.LayoutParams) rlSlider.getLayoutParams();
                shortWidth = slideParams.width;
            }
        });
    }

    /**
     * Animates the slider width from its current value back to shortWidth over 200 ms, showing the
     * arrow and hiding the spinner on each frame. A callback must be registered through
     * setCallback before this runs.
     */
    public void reset() {
        tvMessage2.setVisibility(INVISIBLE);
        fadeAnimation = ValueAnimator.ofFloat(rlSlider.getLayoutParams().width, shortWidth);
        fadeAnimation.setDuration(200);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
        fadeAnimation.removeAllUpdateListeners();
        customSlideEvents.reset();
        fadeAnimation.addUpdateListener(animation -> {
            try {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) ((float) (animation.getAnimatedValue())),
                        rlSlider.getHeight());
                rlSlider.setLayoutParams(lp);
                ivArrow.setVisibility(VISIBLE);
                pbProgress.setVisibility(GONE);
                // Stays true while the animated width has not yet reached shortWidth, so reaching
                // the end during the animation does not fire onActivating again. The final frame
                // lands exactly on shortWidth and clears the flag.
                isActivatingCalled = (int) ((float) (animation.getAnimatedValue())) != shortWidth;
            } catch (Exception e) {
                Timber.tag("SLiDE").d(e.getMessage());
                isActivatingCalled = false;
            }
        });
        fadeAnimation.setStartDelay(0);
        fadeAnimation.start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ivArrow.getVisibility() == VISIBLE) {
                    status = START_DRAGGING;
                    if (customSlideEvents != null)
                        customSlideEvents.onInteract(status);
                }
                // The raw X is recorded even when no drag starts, so later moves measure their
                // step from this point.
                delta = (int) me.getRawX();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                status = STOP_DRAGGING;
                if (customSlideEvents != null)
                    customSlideEvents.onInteract(status);
                // Example: a 1000 px parent and an 80 px arrow give a threshold of 960. A release
                // below it animates back; a release at or past it leaves the slider where it is.
                if (rlSlider.getLayoutParams().width < (((RelativeLayout) rlSlider.getParent()).getWidth() - ivArrow.getWidth() / 2))
                    reset();
                Timber.tag("SLiDE").d("Stopped Dragging");

                break;

            case MotionEvent.ACTION_MOVE:
                if (status == START_DRAGGING) {
                    Timber.tag("SLiDE").d("***Drag and drop **  me.getRawX and Y = " + me.getRawX() + " "
                            + me.getRawY());
                    // The width changes only while it would stay above shortWidth, so dragging
                    // left cannot shrink the slider below its start. delta advances only when a
                    // step is applied.
                    if ((rlSlider.getLayoutParams().width + (me.getRawX() - delta)) > shortWidth) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlSlider
                                .getLayoutParams();
                        lp.width = (int) (lp.width + (me.getRawX() - delta));
                        rlSlider.setLayoutParams(lp);
                        delta = (int) me.getRawX();
                    }

                    // Engages at the same threshold used on release, but not when the slider
                    // already fills the parent, so later moves after engaging do not run enGage
                    // again.
                    if (rlSlider.getLayoutParams().width != ((View) rlSlider.getParent()).getWidth() && rlSlider.getLayoutParams().width >= (((RelativeLayout) rlSlider.getParent()).getWidth() - ivArrow.getWidth() / 2)) {
                        enGage();
                        return false;
                    }

                    rlSlider.invalidate();
                }
                return true;
        }
        return false;
    }

    /**
     * Snaps the slider to the parent's full width. Hiding the arrow also stops later DOWN events
     * from starting a drag and stops focus loss from resetting.
     */
    private void enGage() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlSlider
                .getLayoutParams();
        lp.width = ((RelativeLayout) rlSlider.getParent()).getWidth();
        rlSlider.setLayoutParams(lp);
        ivArrow.setVisibility(GONE);
        pbProgress.setVisibility(VISIBLE);
        tvMessage2.setText(slideMessage == 0 ? R.string.cta_5561 : slideMessage);
        tvMessage2.setVisibility(VISIBLE);
        if (customSlideEvents != null && !isActivatingCalled) {
            isActivatingCalled = true;
            customSlideEvents.onActivating();
        }
    }
}
