package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can pinch to zoom (between 1x and the maximum zoom) and drag while
 * zoomed; the image starts fitted to the view. A tap without a move is a click.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix imageMatrix = new Matrix();
    private float maxZoom = 3f;
    private float zoom = 1f;
    private float lastX, lastY;
    private boolean moved;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), maxZoom / zoom));
                boolean toMin = factor <= 1f / zoom;
                zoom *= factor;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (toMin) {
                    fitImage();
                }
                moved = true;
                applyMatrix();
                return true;
            }
        });
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Fits the whole image into the view, centred, at zoom 1. */
    private void fitImage() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        imageMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    private void applyMatrix() {
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    moved |= Math.abs(event.getX() - lastX) + Math.abs(event.getY() - lastY) > 2;
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
