/*
 * Shows progress as a looping Lottie bar that slides horizontally inside an overlay, then plays a
 * separate completion animation and notifies a callback. Each setter stores a value and calls
 * updateIndicatorPos, which caps the value at the maximum and maps it to a pixel offset.
 * adjustCurrentValuePos then places the bar directly the first time and animates its translationX
 * on later calls. Nothing moves until the overlay has a measured width, so onSizeChanged repeats
 * the placement after layout. When the bar reaches the right end its loop is stopped, and the
 * loop's end starts the completion animation and then ICompleteCallback.
 */
package com.att.shm.userInterfaceElements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.att.shm.R;
import com.att.shm.fragments.extendersetup.ExtenderBaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.InterpolatorProvider;

public class CustomLottieProgress extends RelativeLayout {

    private LottieAnimationView lavProgress;
    private LottieAnimationView lavComplete;
    private View view;
    private float minValue = 0;
    private View parentOverlay;
    private float maxValue = 0;
    private float currentValue = 0;
    /**
     * One-shot duration for the next slide. Null falls back to mStaticDuration, and it is cleared
     * after each slide starts.
     */
    private Long mDuration;
    private ICompleteCallback mCallback;
    /**
     * -1 means the bar has not been placed yet. The first placement with a measured width stores
     * the offset here, and every later change animates instead of jumping.
     */
    private float previousProgress = -1;
    /**
     * Default slide duration in milliseconds, changed only through setDuration.
     */
    private long mStaticDuration = 1500;

    public CustomLottieProgress(Context context) {
        super(context);
        init(context, null);
    }

    public CustomLottieProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomLottieProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setCallback(ICompleteCallback callback) {
        mCallback = callback;
        // Handles a callback attached after completion has already played: it fires at once,
        // because the animation end it would wait for has passed.
        if(lavComplete.getVisibility() == VISIBLE && currentValue >= maxValue){
            if (mCallback != null){
                mCallback.onProgressComplete();
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Without XML attributes the range defaults to 0..100, with the current value at 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLottieProgress);
        minValue = a.getFloat(R.styleable.CustomLottieProgress_min_value, 0);
        maxValue = a.getFloat(R.styleable.CustomLottieProgress_max_value, 100);
        currentValue = a.getFloat(R.styleable.CustomLottieProgress_current_value, 0);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's views become children of this view, and the returned
        // view is this layout itself.
        view = inflater.inflate(R.layout.custom_progress_lottie_view, this, true);

        parentOverlay = view.findViewById(R.id.flProgressOverlay);
        lavProgress = view.findViewById(R.id.lavProgress);
        lavComplete = view.findViewById(R.id.lavComplete);

        // CGW450 gateways and the extender/box installs use the thin progress bar animations
        if((AppSingleton.getInstance().getShipmentDeliveryInfo()!=null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel()!= null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("CGW450"))
                || "4981_INSTALL".equalsIgnoreCase(ExtenderBaseFragment.getExtenderCardId())
                || ExtenderBaseFragment.isThis4971BoxInstall()
                || ExtenderBaseFragment.isThisSwapBoxInstall()
                || ExtenderBaseFragment.isThisExtenderSwap()){

            lavProgress.setAnimation("SHM_Global_ProgressBarThin_Loop_v03.json");
            lavComplete.setAnimation("SHM_Global_ProgressBarThin_Completion_v03.json");

        } else {

            lavProgress.setAnimation("SHM_Global_ProgressBar_Loop_v03.json");
            lavComplete.setAnimation("SHM_Global_ProgressBar_Complete_v01.json");
        }
    }

    public void setMin(float min) {
        minValue = min;
        updateIndicatorPos();
    }

    public float getProgress() {
        return currentValue;
    }

    public void setMax(float max) {
        maxValue = max;
        updateIndicatorPos();
    }

    private void updateIndicatorPos() {
        float range = maxValue - minValue;
        float barWidth = parentOverlay.getMeasuredWidth();

        // cannot go past the max value
        if(currentValue > maxValue){
            currentValue = maxValue;
        }
        // Example: min 0, max 100, width 600 and current 25 give 600/100*25 = 150 px.
        // adjustCurrentValuePos then sets translationX to 150-600 = -450, so three quarters of the
        // bar is off the left edge.
        adjustCurrentValuePos(((barWidth / range) * (currentValue - minValue)));
    }

    public void setCurrentValue(float currentProgress) {
        currentValue = currentProgress;
        updateIndicatorPos();
    }

    public void setCurrentValue(float currentValue, long duration) {
        this.currentValue = currentValue;
        // A negative duration becomes null, so the slide uses mStaticDuration.
        this.mDuration = duration >= 0 ? duration : null;
        updateIndicatorPos();
    }

    public void setCurrentValue(float currentValue, boolean animate) {
        // Passing false gives a zero-length slide, which still runs through the animator, so the
        // completion check is still applied.
        this.mDuration = animate ? mStaticDuration : 0;
        this.currentValue = currentValue;
        updateIndicatorPos();
    }


    public void setDuration(long duration) {
        // Zero or negative values are ignored, and the previous default stays in place.
        if (duration > 0) {
            mStaticDuration = duration;
        }
    }

    /**
     *
     * @param currentValuePos x position of the current progress
     */
    private void adjustCurrentValuePos(float currentValuePos) {
        float barLength = parentOverlay.getMeasuredWidth();
        // Any new value hides the completion animation, so moving away from full shows the looping
        // bar again.
        if(lavComplete.getVisibility() == VISIBLE){
            lavComplete.setVisibility(GONE);
        }
        // The width is 0 before layout, so the call does nothing. onSizeChanged repeats it once
        // the size is known.
        if (barLength > 0) {


            if (previousProgress < 0){
                previousProgress = currentValuePos;
                lavProgress.removeAllAnimatorListeners();
                // translationX is the offset minus the width: 0 at full progress and -width at the
                // minimum.
                lavProgress.setTranslationX(currentValuePos-barLength);
                lavProgress.setVisibility(View.VISIBLE);
                lavProgress.setRepeatCount(LottieDrawable.INFINITE);
                lavProgress.playAnimation();
            }else {
                // The loop may have been stopped by an earlier completion, so it is restarted
                // before sliding.
                if (!lavProgress.isAnimating()){
                    lavProgress.setRepeatCount(LottieDrawable.INFINITE);
                    lavProgress.playAnimation();
                }
                // The slide starts from the current translation, so a change made mid-slide
                // continues from where the bar is. The int casts drop fractional pixels.
                ValueAnimator valueAnimator =  ValueAnimator.ofInt((int)lavProgress.getTranslationX(),(int)(currentValuePos-barLength));
                valueAnimator.setDuration(mDuration != null ? mDuration : mStaticDuration);
                // Cleared so a custom duration applies to this slide only.
                mDuration = null;
                valueAnimator.setInterpolator(InterpolatorProvider.easeOutQuart());
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        try{
                            lavProgress.setTranslationX(Math.round((Integer) animation.getAnimatedValue()));
                            // Completion means the slide has reached translation 0 and the target
                            // offset is the full width. The currentValuePos != 0 test rules out a
                            // zero-width mapping being taken as full.
                            if(((Integer) animation.getAnimatedValue()) == 0 && (barLength - currentValuePos) <= 0.01 && currentValuePos != 0){
                                // This listener runs when the Lottie loop ends after its repeat
                                // count is set to 0 below. It swaps in the completion animation,
                                // and that animation's own end fires the callback.
                                lavProgress.addAnimatorListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        lavComplete.removeAllAnimatorListeners();
                                        lavComplete.setVisibility(VISIBLE);
                                        lavComplete.addAnimatorListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                if (mCallback != null){
                                                    mCallback.onProgressComplete();
                                                }
                                            }
                                        });
                                        lavComplete.playAnimation();
                                    }
                                });
                                // If the loop is not running, no end event will come, so the
                                // callback is called directly, without showing the completion
                                // animation.
                                if (!lavProgress.isAnimating()){
                                    if (mCallback != null){
                                        mCallback.onProgressComplete();
                                    }
                                }
                                // A repeat count of 0 lets the current cycle finish, and that
                                // finish triggers the onAnimationEnd listener above.
                                lavProgress.setRepeatCount(0);
                            }

                        }catch (Exception e){

                        }


                    }
                });
                valueAnimator.start();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Repeats the placement with the new width. The first non-zero width places the bar
        // directly, without a slide.
        updateIndicatorPos();
    }

    /**
     * Notified once the completion animation ends, or at once from setCallback or the
     * non-animating branch.
     */
    public interface ICompleteCallback {
        void onProgressComplete();
    }

}
