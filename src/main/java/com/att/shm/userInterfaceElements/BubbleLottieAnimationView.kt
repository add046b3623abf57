/*
 * Compound RelativeLayout that inflates a layout holding lavSkeletonBubble and clips that Lottie
 * view to an oval. The outline provider reads the view's current width and height each time, so
 * the oval follows the view's size.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout

import com.airbnb.lottie.LottieAnimationView
import com.att.shm.R

class BubbleLottieAnimationView: RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context)
    }

    private var context: Context? = null
    private var lavSkeletonBubble: LottieAnimationView? = null

    private fun init(context: Context) {
        this.context = context
        inflate(context, R.layout.bubble_lottie_animation_view, this)

        lavSkeletonBubble = findViewById(R.id.lavSkeletonBubble)
        lavSkeletonBubble?.clipToOutline = true

        // Equal sides give a circle; a 40x20 view is clipped to a 40-wide, 20-tall ellipse.
        lavSkeletonBubble?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if(view != null && outline != null) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
        }

    }
}
