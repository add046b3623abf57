/*
 * Animates a CardView between a full-width flat state and an inset, rounded, raised state by
 * rewriting its FrameLayout margins, corner radius and elevation on each frame. isExpanded picks
 * the direction. The same progress is passed to MainActivity so that its main container layout can
 * follow the card.
 */
package com.att.shm.customanimations

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.helpers.Utility

class ExpandCollapseAnimation(private val cardView: CardView, private val isExpanded: Boolean) : Animation() {


    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val layoutParams = cardView.layoutParams as FrameLayout.LayoutParams

        val commonMargin = Utility.instance.getPixelFromDp(App.getAppContext(), (25 * interpolatedTime).toInt())

        // Expanding: side margins shrink from 25dp to 0, radius from 10dp to 0 and elevation from
        // 8dp to 0. At time 0.5 the dp inputs are 12, 5 and 4 after Int truncation.
        if (isExpanded) {

            val horizontalMargins = Utility.instance.getPixelFromDp(App.getAppContext(), (25 - 25 * interpolatedTime).toInt())
            layoutParams.leftMargin = horizontalMargins
            layoutParams.rightMargin = horizontalMargins

            val radius = Utility.instance.getPixelFromDp(App.getAppContext(), 10 - (10 * interpolatedTime).toInt())
            cardView.radius = radius.toFloat()

            val elevation = Utility.instance.getPixelFromDp(App.getAppContext(), 8 - (8 * interpolatedTime).toInt())
            cardView.elevation = elevation.toFloat()
        } else {
            // Collapsing reverses this: side margins grow to 25dp, bottom to 20dp, top to 8dp and
            // radius to 10dp. Elevation reuses the top margin's pixel value.
            val marginVertical = Utility.instance.getPixelFromDp(App.getAppContext(), (8 * interpolatedTime).toInt())

            layoutParams.leftMargin = commonMargin
            layoutParams.rightMargin = commonMargin
            layoutParams.bottomMargin =
                    Utility.instance.getPixelFromDp(App.getAppContext(), (20 * interpolatedTime).toInt())
            layoutParams.topMargin = marginVertical

            val radius = Utility.instance.getPixelFromDp(App.getAppContext(), (10 * interpolatedTime).toInt())
            cardView.radius = radius.toFloat()
            cardView.elevation = marginVertical.toFloat()
        }

        // Reassigning the params and requesting layout makes the new margins apply on this frame.
        cardView.layoutParams = layoutParams
        cardView.requestLayout()

        App.activity?.let {
            if (it is MainActivity) {
                it.updateMainFragmentContainerLayout(interpolatedTime, isExpanded)
            }
        }
    }
}
