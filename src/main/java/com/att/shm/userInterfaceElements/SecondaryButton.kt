/*
 * Styles an outlined blue button on ButtonComponent and animates its text and icon color while it
 * is pressed. init builds two 100 ms ARGB animators between the resting blue and a pressed blue. A
 * touch listener drives them and always returns false, and clicks are forwarded to the parent
 * view. setEnabled and setDimStyle set colors directly, and setDimStyle also sets a flag that
 * turns the press animation off.
 */
package com.att.shm.userInterfaceElements

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.base.ButtonComponent

class SecondaryButton : ButtonComponent {

    /**
     * Set only by setDimStyle and never cleared in this class; while it is true, touches do not
     * animate colors.
     */
    private var isDimStyle: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun init(context: Context, attrs: AttributeSet?) {
        super.init(context, attrs)
        background = context.getDrawable(R.drawable.secondary_cta_selector)
        foreground = context.getDrawable(R.drawable.button_fg_selector_edge)
        ivIcon.setColorFilter(context.resources.getColor(R.color.selector_text_blue_save_enable_disable))

        val colorBlue = resources.getColor(R.color.colorBlue)
        val colorBluePhase = resources.getColor(R.color.colorBluePhase)
        val colorFadeOut = ValueAnimator.ofObject(ArgbEvaluator(), colorBlue, colorBluePhase)
        val colorFadeIn = ValueAnimator.ofObject(ArgbEvaluator(), colorBluePhase, colorBlue)

        colorFadeIn.addUpdateListener { animator ->
            tvText.setTextColor(animator.animatedValue as Int)
            ivIcon.setColorFilter(animator.animatedValue as Int)
        }
        colorFadeOut.addUpdateListener { animator ->
            tvText.setTextColor(animator.animatedValue as Int)
            ivIcon.setColorFilter(animator.animatedValue as Int)
        }
        colorFadeOut.duration = 100
        colorFadeIn.duration = 100

        // Clicks are handed to the parent view, so the parent's click handling does the work.
        setOnClickListener { (parent as View).callOnClick() }

        setOnTouchListener { view, event ->
            if (!isDimStyle) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        colorFadeOut.start()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Cancelling stops the fade-out at whatever color it had reached. The
                        // fade-in then restarts from the fixed phase color, not from that current
                        // color.
                        colorFadeOut.cancel()

                        // Skip the fade-in if the text already has its resting color
                        if (tvText.currentTextColor != colorBlue) {
                            colorFadeIn.start()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A move counts as outside when its view-local coordinates pass any edge,
                        // e.g. x = -3 or x = width + 1.
                        val off = event.x < 0 || event.x > view.width ||
                                event.y < 0 || event.y > view.height

                        // Fade back in once the touch leaves the view, if the fade-out has finished
                        if (off && tvText.currentTextColor == colorBluePhase) {
                            colorFadeIn.start()
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view's own press and click
            // handling still receives it.
            return@setOnTouchListener false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (singleColorIcon) {
            ivIcon.post { ivIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(App.getAppContext(),
                    if (enabled) R.color.colorBlue else R.color.colorTextBlueDisabled), PorterDuff.Mode.SRC_IN)) }
        }

        // Posted, like the icon filter, so the text color lands after work already queued on the
        // view.
        tvText.post {
            tvText.setTextColor(App.getAppContext().resources.getColor(if (enabled) R.color.colorBlue else R.color.colorTextBlueDisabled))
        }
    }

    /**
     * Switches to the disabled-looking background and pale blue text. The flag stops touches from
     * animating the text back to full blue.
     */
    override fun setDimStyle() {
        isDimStyle = true
        background = context.getDrawable(R.drawable.secondary_disabled_cta_selector)
        tvText.post {
            tvText.setTextColor(Utility.instance.getColorWrapper(App.getAppContext(), R.color.colorTextBlueDisabled))
        }
    }

}
