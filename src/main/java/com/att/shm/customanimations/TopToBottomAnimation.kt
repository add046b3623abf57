/*
 * Animates a view's height between a short size and the full system display height. When
 * startAnimation is true it grows, and when false it shrinks back.
 */
package com.att.shm.customanimations

import android.content.res.Resources
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.att.shm.application.App
import com.att.shm.helpers.Utility

class TopToBottomAnimation(private val blueBgView: View, private val startAnimation: Boolean) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)

        val height = Resources.getSystem().displayMetrics.heightPixels.toDouble()
        // The short size is 20% of the display height plus 64dp. For a 2000px display with 64dp as
        // 160px it is 560px, so halfway through growing the height is 560 + 720 = 1280px.
        val finalHeight = height * 0.2 + Utility.instance.getPixelFromDp(App.getAppContext(), 64)
        if (startAnimation) {
            blueBgView.layoutParams.height = (finalHeight + (height - finalHeight) * interpolatedTime).toInt()
            blueBgView.requestLayout()
        } else {
            blueBgView.layoutParams.height = (height + (finalHeight - height) * interpolatedTime).toInt()
            blueBgView.requestLayout()
        }
    }
}
