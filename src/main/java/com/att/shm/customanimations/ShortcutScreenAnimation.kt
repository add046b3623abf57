/*
 * Slides a view vertically across the full system display height by animating its top margin. When
 * startAnimation is true it moves up from below the screen to the top, and when false it moves
 * down off the screen.
 */
package com.att.shm.customanimations

import android.content.res.Resources
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout

class ShortcutScreenAnimation(private val blueBgView: View, private val startAnimation: Boolean) : Animation() {


    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)

        val layoutParams = blueBgView.layoutParams as FrameLayout.LayoutParams
        val height = Resources.getSystem().displayMetrics.heightPixels

        if (startAnimation) {
            // With a 2000px display at time 0.25, the margin is 1500px while entering and 500px
            // while leaving.
            layoutParams.topMargin = height - (height * interpolatedTime).toInt()
            blueBgView.layoutParams = layoutParams
            blueBgView.requestLayout()
        } else {
            layoutParams.topMargin = (height * interpolatedTime).toInt()
            blueBgView.layoutParams = layoutParams
            blueBgView.requestLayout()
        }
    }
}
