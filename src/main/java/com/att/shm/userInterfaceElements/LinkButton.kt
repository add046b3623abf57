/*
 * Builds a text-link style button on top of ButtonComponent. It reads a hasPadding attribute, and
 * when padding is off and there is no icon it strips the padding and centres the content. On press
 * it animates the text and icon colour from blue to a phase colour over 100ms, and on release or
 * cancel it animates back. The touch listener never consumes events, so clicks still fire and are
 * passed on to the parent view. setEnabled() retints a single-colour icon, and onMeasure() keeps
 * zero padding from being restored.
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
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.userInterfaceElements.base.ButtonComponent

class LinkButton : ButtonComponent {

    private var hasPadding = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun init(context: Context, attrs: AttributeSet?) {
        // The base init runs first because the code below relies on ivIcon, tvText and mIcon.
        super.init(context, attrs)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LinkButtonComponent)
        hasPadding = array.getBoolean(R.styleable.LinkButtonComponent_hasPadding, true)
        array.recycle()
        if (!hasPadding && mIcon == null) {
            val params = (ivIcon.parent as RelativeLayout).layoutParams as RelativeLayout.LayoutParams
            if (minimumHeight == 0) {
                minimumHeight = 1
            }

            (ivIcon.parent as RelativeLayout).setPadding(0, 0, 0, 0)
            tvText.setPadding(0, 0, 0, 0)
            // The icon container is centred in its parent once its padding is removed.
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            (ivIcon.parent as RelativeLayout).layoutParams = params
        }
        background = context.getDrawable(R.drawable.link_cta_selector)
        // This tint holds only until the first animation frame or setEnabled() call replaces it.
        ivIcon.setColorFilter(context.resources.getColor(R.color.selector_text_blue_save_enable_disable))

        val colorBlue = resources.getColor(R.color.colorBlue)
        val colorBluePhase = resources.getColor(R.color.colorBluePhase)
        // colorAnim runs blue to phase on press, and colorAnimate runs phase back to blue. Each
        // frame applies the same ARGB value to both the text and the icon.
        val colorAnim =
            ValueAnimator.ofObject(ArgbEvaluator(), colorBlue, colorBluePhase)
        val colorAnimate =
            ValueAnimator.ofObject(ArgbEvaluator(), colorBluePhase, colorBlue)
        colorAnimate.addUpdateListener {
            tvText.setTextColor((it.animatedValue as Int))
            ivIcon.setColorFilter(it.animatedValue as Int)

        }
        colorAnim.addUpdateListener {
            tvText.setTextColor((it.animatedValue as Int))
            ivIcon.setColorFilter(it.animatedValue as Int)
        }
        colorAnim.duration = 100
        colorAnimate.duration = 100
        // A click is handed to the parent's click handler, so the parent owns the action.
        setOnClickListener { (parent as View).callOnClick() }

        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    colorAnim.start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The press animation is stopped where it is. The return animation starts only
                    // if the text is not already plain blue, such as after a quick tap that ended
                    // mid-fade.
                    colorAnim.cancel()
                    if (tvText.currentTextColor != colorBlue) {
                        colorAnimate.start()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.x
                    val y = event.y
                    val isInsideX = x in 0.0..view.width.toDouble()
                    val isInsideY = y in 0.0..view.height.toDouble()
                    if (isInsideX && isInsideY) {
                        // Still appropriately presses button.
                    } else {
                        // Moved outside events.
                        if (tvText.currentTextColor == colorBluePhase) {
                            colorAnimate.start()
                        }
                    }
                }
            }

            // Returning false lets normal touch handling continue, so the click listener still
            // fires.
            false
        }
    }

    /**
     * Removes the colour feedback, but clicks still work through the click listener.
     */
    fun disableTransitions() {
        setOnTouchListener(null)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (singleColorIcon) {
            // Posted to the icon's queue so it runs after pending UI work. SRC_IN recolours the
            // icon with the enabled or disabled text blue.
            ivIcon.post {
                ivIcon.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        App.getAppContext(),
                        if (enabled) R.color.colorTextBlue else R.color.colorTextBlueDisabled
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Records whether the text had no right padding before measuring. If so, all of its
        // padding is reset to zero after the base measure.
        var skipPadding = false
        if (tvText != null) {
            skipPadding = tvText.paddingRight == 0
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (skipPadding) {
            tvText.setPadding(0, 0, 0, 0)
        }
    }
}
