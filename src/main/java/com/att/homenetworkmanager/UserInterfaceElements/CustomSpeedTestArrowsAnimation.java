/*
 * Inflates a row of ten arrow images and pulses them in alternating phase. Odd-numbered arrows
 * fade from 40% to full opacity while even-numbered ones fade from full to 40%, and each reverses
 * every 400 ms without end, so neighbors are always in opposite phase. animateLeftToRight sets the
 * same arrow image on all ten and restarts the pulse; stopAnimation clears it. init, which each
 * constructor calls, looks up the ten views, so both public methods need the layout to contain all
 * ten ids.
 */
package com.att.homenetworkmanager.UserInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.att.shm.R;

public class CustomSpeedTestArrowsAnimation extends LinearLayout {


    public CustomSpeedTestArrowsAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public CustomSpeedTestArrowsAnimation(Context context) {
        super(context);
        init(context);
    }
    public CustomSpeedTestArrowsAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Filled from the inflated layout in init.
     */
    private ImageView arrow1, arrow2, arrow3, arrow4, arrow5, arrow6, arrow7, arrow8, arrow9, arrow10;

    /**
     * The five odd-numbered arrows share one Animation object and the five even-numbered ones
     * share the other, so each group pulses in step.
     */
    private Animation anim1;
    private Animation anim2;
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
    private void init(Context context) {
        inflate(context, R.layout.custom_speed_test_arrows_animation, this);
        arrow1 = findViewById(R.id.ivArrow1);
        arrow2 = findViewById(R.id.ivArrow2);
        arrow3 = findViewById(R.id.ivArrow3);
        arrow4 = findViewById(R.id.ivArrow4);
        arrow5 = findViewById(R.id.ivArrow5);
        arrow6 = findViewById(R.id.ivArrow6);
        arrow7 = findViewById(R.id.ivArrow7);
        arrow8 = findViewById(R.id.ivArrow8);
        arrow9 = findViewById(R.id.ivArrow9);
        arrow10 = findViewById(R.id.ivArrow10);

        // REVERSE mode with an INFINITE count runs 0.4 to 1.0, then 1.0 to 0.4, and so on, 400 ms
        // per leg.
        anim1 = new AlphaAnimation(0.40f, 1.0f);
        anim1.setDuration(400);
        anim1.setRepeatMode(Animation.REVERSE);
        anim1.setRepeatCount(Animation.INFINITE);

        // The mirror of anim1: it starts bright, so at any moment it is opposite to anim1.
        anim2 = new AlphaAnimation(1f, 0.40f);
        anim2.setDuration(400);
        anim2.setRepeatMode(Animation.REVERSE);
        anim2.setRepeatCount(Animation.INFINITE);


    }

    /**
     * true loads speed_test_right_arrow into all ten views and false loads speed_test_left_arrow.
     */
    public void animateLeftToRight(boolean left){
        // Clearing first, then starting again, restarts both shared animations together, so the
        // two groups begin in opposite phase once more.
        stopAnimation();
        if(!left){
            arrow1.setImageResource(R.drawable.speed_test_left_arrow);
            arrow2.setImageResource(R.drawable.speed_test_left_arrow);
            arrow3.setImageResource(R.drawable.speed_test_left_arrow);
            arrow4.setImageResource(R.drawable.speed_test_left_arrow);
            arrow5.setImageResource(R.drawable.speed_test_left_arrow);
            arrow6.setImageResource(R.drawable.speed_test_left_arrow);
            arrow7.setImageResource(R.drawable.speed_test_left_arrow);
            arrow8.setImageResource(R.drawable.speed_test_left_arrow);
            arrow9.setImageResource(R.drawable.speed_test_left_arrow);
            arrow10.setImageResource(R.drawable.speed_test_left_arrow);
        }else{
            arrow1.setImageResource(R.drawable.speed_test_right_arrow);
            arrow2.setImageResource(R.drawable.speed_test_right_arrow);
            arrow3.setImageResource(R.drawable.speed_test_right_arrow);
            arrow4.setImageResource(R.drawable.speed_test_right_arrow);
            arrow5.setImageResource(R.drawable.speed_test_right_arrow);
            arrow6.setImageResource(R.drawable.speed_test_right_arrow);
            arrow7.setImageResource(R.drawable.speed_test_right_arrow);
            arrow8.setImageResource(R.drawable.speed_test_right_arrow);
            arrow9.setImageResource(R.drawable.speed_test_right_arrow);
            arrow10.setImageResource(R.drawable.speed_test_right_arrow);
        }
        startAnimation();
    }
    /**
     * View.startAnimation resets the shared animation's start time, so all five views in a group
     * stay in step.
     */
    private void startAnimation() {
        arrow1.startAnimation(anim1);
        arrow3.startAnimation(anim1);
        arrow5.startAnimation(anim1);
        arrow7.startAnimation(anim1);
        arrow9.startAnimation(anim1);

        arrow2.startAnimation(anim2);
        arrow4.startAnimation(anim2);
        arrow6.startAnimation(anim2);
        arrow8.startAnimation(anim2);
        arrow10.startAnimation(anim2);

    }

    /**
     * Clears the running animation on all ten views; calling it before any start does no harm.
     */
    public void stopAnimation() {
        arrow1.clearAnimation();
        arrow2.clearAnimation();
        arrow3.clearAnimation();
        arrow4.clearAnimation();
        arrow5.clearAnimation();
        arrow6.clearAnimation();
        arrow7.clearAnimation();
        arrow8.clearAnimation();
        arrow9.clearAnimation();
        arrow10.clearAnimation();
    }


}
