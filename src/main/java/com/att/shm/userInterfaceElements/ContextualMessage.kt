/*
 * RelativeLayout wrapper around a view-binding layout with header, message and link TextViews.
 * Each setter makes its view visible along with setting its text, and the getters hand out the
 * views for further styling. animateLayoutIfRequired plays a one-time entrance: the view is moved
 * up and made transparent, then after a delay slides back and fades in.
 */
package com.att.shm.userInterfaceElements

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.att.shm.application.App
import com.att.shm.databinding.LayoutContextualMessageBinding
import com.att.shm.helpers.InterpolatorProvider
import com.att.shm.helpers.Utility

class ContextualMessage: RelativeLayout {
    constructor(context: Context) : super(context) {
        // binding is a property initializer, which runs before this constructor body, so it is
        // ready for addView.
        addView(binding.root)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        addView(binding.root)
    }

    private val binding = LayoutContextualMessageBinding.inflate(LayoutInflater.from(context))

    fun getHeader(): TextView = binding.tvHeader
    fun getMessage(): TextView = binding.tvMessage
    fun getLink(): TextView = binding.tvLink

    fun setHeaderText(value: String) {
        binding.tvHeader.visibility = View.VISIBLE
        binding.tvHeader.text = value
    }

    fun setMessageText(value: String) {
        binding.tvMessage.visibility = View.VISIBLE
        binding.tvMessage.text = value
    }

    fun setLinkText(value: String) {
        binding.tvLink.visibility = View.VISIBLE
        binding.tvLink.text = value
    }

    private var isAnimated = false
    fun animateLayoutIfRequired() {
        // isAnimated is set even when the inner guard fails, so a call made while hidden or with
        // no App.activity uses up the single animation.
        if(!isAnimated) {
            if(App.activity != null && visibility == View.VISIBLE) {
                alpha = 0f
                // The view starts 15dp above its resting place and fully transparent, so the
                // animators below bring it back into place.
                translationY = -Utility.instance.getPixelFromDpY(App.activity, 15.0).toFloat()
                val message = this

                // After 500 ms the translation runs 400 ms back to 0 while alpha rises from 0 to 1
                // over 200 ms, both starting together.
                message.postDelayed({
                    val translationAnimator = ObjectAnimator.ofFloat(message, "translationY", 0f)
                    translationAnimator.duration = 400
                    translationAnimator.interpolator = InterpolatorProvider.getSupportiveInOutApp()
                    translationAnimator.start()

                    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                    valueAnimator.duration = 200
                    valueAnimator.addUpdateListener {
                        message.alpha = it.animatedValue as Float
                    }
                    valueAnimator.start()

                }, 500)

            }
            isAnimated = true
        }
    }
}
