/*
 * Draws a half-circle gauge with four parts: a 180-degree track arc across the top, a progress arc
 * over it in the same color and stroke, a ball at each end and a ball thumb that rides the arc to
 * the current progress. From construction, a CountDownTimer steps the progress up to 100 and back
 * down, then starts the cycle again for as long as the view stays attached. onMeasure sets the arc
 * rectangle, radius, center and stopper bounds. updateProgress turns progress into a sweep angle
 * and a thumb offset, and onDraw reads both.
 */
package com.att.homenetworkmanager.UserInterfaceElements;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.att.shm.R;

public class CustomSemiCircularSpeedTest extends View {


    /**
     * Progress value that updateProgress ignores, so the current progress stays unchanged.
     */
    private static int INVALID = -1;

    // sizes (in dp)
    private int sizeInDpForStopper = 16;

    private float density;
    // paint for the background
    private Paint mArcPaint;

    private Paint mProgressPaint;
    private Drawable mThumb;
    private Drawable mStopperRight;
    private Drawable mStopperLeft;

    // the maximum value
    private int mMax = 100;
    // the progress value
    private int mProgress = 0;

    /**
     * True while the timer counts up; it flips to false when the count reaches 100.
     */
    private boolean mDirectionClockWise = true;

    // thumb
    private int mThumbXPos;
    /**
     * Thumb offset from the view center, set by updateThumbPosition and onMeasure; onDraw
     * subtracts it from the center.
     */
    private int mThumbYPos;

    private int mArcRadius = 0;
    /**
     * Progress as degrees of the half circle, from 0 to 180; for example, progress 50 of 100 gives
     * 90.
     */
    private float mProgressSweep = 0;

    // temporary rect (to avoid instantiation during onDraw() )
    private RectF mArcRect = new RectF();

    private int mTranslateX;
    private int mTranslateY;
    private int count = 0;
    /**
     * The running timer, or null after a detach, which tells onAttachedToWindow to start a new
     * cycle.
     */
    private CountDownTimer mTimer;

    public CustomSemiCircularSpeedTest(Context context) {
        super(context);
        init(context);
    }

    public CustomSemiCircularSpeedTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSemiCircularSpeedTest(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {

        Resources resources = getResources();
        density = context.getResources().getDisplayMetrics().density;

        int color = resources.getColor(R.color.colorBlue);
        int arcColor = color;
        int progressColor = color;
        int thumbHalfheight = 0;
        int thumbHalfWidth = 0;
        // Arc stroke of 4 dp in pixels; at density 2 this is 8.
        int width = (int)(4 * density);

        // initialize the thumb and stopper drawables
        mThumb = resources.getDrawable(R.drawable.progress_bar_ball);
        thumbHalfheight = mThumb.getIntrinsicHeight() / 2;
        thumbHalfWidth = mThumb.getIntrinsicWidth() / 2;
        // The bounds are centered on the origin, so after a canvas translate the ball's middle
        // lands on the translated point.
        mThumb.setBounds(-thumbHalfWidth, -thumbHalfheight, thumbHalfWidth, thumbHalfheight);

        mStopperRight = resources.getDrawable(R.drawable.progress_bar_ball);
        mStopperRight.setBounds(-thumbHalfWidth, -thumbHalfheight, thumbHalfWidth, thumbHalfheight);
        mStopperLeft = resources.getDrawable(R.drawable.progress_bar_ball);
        // Temporary bounds; onMeasure replaces both stopper bounds with ones sized from
        // sizeInDpForStopper and the padding.
        mStopperLeft.setBounds(40, 40, 80, 80);

        mProgress = (mProgress > mMax) ? mMax : mProgress;
        mProgress = (mProgress < 0) ? 0 : mProgress;
        mProgressSweep = (float) mProgress / mMax * 180f;


        // initialize the paint objects
        mArcPaint = new Paint();
        mArcPaint.setColor(arcColor);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);

        mArcPaint.setStrokeWidth(width);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(width);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The animation starts here, at construction, before the view is attached.
        startAnimation();

    }

    private void startAnimation(){
        count = 0;
        setProgress(count);
        mDirectionClockWise = true;
        animateMovement();

    }
    private void animateMovement(){
        // If creating or starting the timer throws, the gauge is left full at 100 instead of
        // animating.
        try {
            // the thumb runs up to 100 and back down, then the cycle restarts
            mTimer = new CountDownTimer(12000, 60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 12000 ms at 60 ms per tick gives about 200 ticks: roughly 100 to climb to
                    // 100 and 100 to come back down before onFinish restarts at 0.
                    if (mDirectionClockWise)
                        count++;
                    else
                        count--;

                    // If count drops below 0 before the timer ends, updateProgress clamps it to 0
                    // or ignores -1, so the gauge stays empty.
                    if (count <= 100) setProgress(count);
                    if (count == 100) mDirectionClockWise = false;
                }

                @Override
                public void onFinish() {
                    startAnimation();
                }
            }.start();
        }catch (Exception e){
            count = 100;
            setProgress(count);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after a detach has set the timer to null; on first attach the timer
        // started in init is still running.
        if (mTimer == null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            // Cancelling stops the ticks, and with them the redraws, once the view leaves the
            // window; setting the field to null lets a later attach start over.
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
    @Override
    protected void onDraw(Canvas canvas) {

        // Android arc angles run clockwise from 3 o'clock, so starting at 180 and sweeping 180
        // draws the upper half from 9 o'clock over the top to 3 o'clock.
        canvas.drawArc(mArcRect, 180, 180, false, mArcPaint);
        canvas.drawArc(mArcRect, 180, mProgressSweep, false, mProgressPaint);

        mStopperRight.draw(canvas);
        mStopperLeft.draw(canvas);

        // move the thumb
        canvas.translate(mTranslateX - mThumbXPos, mTranslateY - mThumbYPos);
        // The translate moves the origin to the center minus the thumb offset, so sweep 0 puts the
        // thumb at the left end, 90 at the top and 180 at the right end.
        mThumb.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        float top = 0;
        float left = 0;
        int arcDiameter = 0;

        mTranslateX = (int) (width * 0.5f);
        mTranslateY = (int) (height * 0.5f);

        // The diameter uses only the left padding; for width 400 and left padding 40 it is 360 and
        // the radius 180, and the centered square has left 20 and top height/2 - 180.
        arcDiameter = width - getPaddingLeft();
        mArcRadius = arcDiameter / 2;
        top = height / 2 - (arcDiameter / 2);
        left = width / 2 - (arcDiameter / 2);

        mArcRect.set(left, top, left + arcDiameter, top + arcDiameter);


        // Each stopper is a square sizeInDpForStopper dp wide, centered in its side's padding,
        // with its top edge on the vertical center line where the arc ends.
        mStopperLeft.setBounds(getPaddingLeft() / (2) - (int) (sizeInDpForStopper * density)/2,
                height/2,
                getPaddingLeft()/2 + (int) (sizeInDpForStopper * density)/2,
                (int) (sizeInDpForStopper * density) + height/2
        );

        mStopperRight.setBounds(width - getPaddingRight() / (2) - (int) (sizeInDpForStopper * density)/2,
                height/2,
                width - getPaddingRight() / 2 + (int) (sizeInDpForStopper * density)/2,
                (int) (sizeInDpForStopper * density) + height/2
        );



        // Recomputed here because the radius has just changed; the added full turn leaves cos and
        // sin unchanged.
        int progressSweep = (int) mProgressSweep + 360;
        mThumbXPos = (int) (mArcRadius * Math.cos(Math.toRadians(progressSweep)));
        mThumbYPos = (int) (mArcRadius * Math.sin(Math.toRadians(progressSweep)));

        // super sets the measured size from the same getDefaultSize values used above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Passes the drawable state on to the thumb
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mThumb != null && mThumb.isStateful()) {
            int[] state = getDrawableState();
            mThumb.setState(state);
        }
        invalidate();
    }


    /**
     * Update the thumb position
     */
    private void updateThumbPosition() {
        // Turns the sweep into a point on a circle of radius mArcRadius; with radius 180 and sweep
        // 90 this gives x 0 and y 180.
        int angle = (int) (mProgressSweep + 360);
        mThumbXPos = (int) (mArcRadius * Math.cos(Math.toRadians(angle)));
        mThumbYPos = (int) (mArcRadius * Math.sin(Math.toRadians(angle)));

    }

    /**
     * Update selected progress
     */
    private void updateProgress(int progress) {


        // validate the progress value
        if (progress == INVALID) {
            // INVALID is checked before clamping, so -1 leaves progress as it was, while other
            // negatives become 0.
            return;
        }

        if (progress > mMax) {
            progress = mMax;
        }

        if (progress < 0) {
            progress = 0;
        }

        mProgress = progress;
        // For mMax 100 and progress 25, the sweep is 25 / 100 × 180 = 45 degrees.
        mProgressSweep = (float) progress / mMax * 180;

        updateThumbPosition();
        invalidate();
    }

    /**
     * Returns current progress
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * Set thumb progress
     */
    public void setProgress(int progress) {
        // Values above mMax are clamped to mMax and values below 0 to 0, except -1, which is
        // ignored.
        updateProgress(progress);
    }

}
