/*
 * Styles a filled call-to-action button on top of ButtonComponent. init swaps in the primary
 * background and foreground selectors, and binds the text color and icon tint to a state list that
 * follows enabled and disabled. setEnabled keeps a single-color icon and the text view in step
 * with the button's enabled state.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.userInterfaceElements.base.ButtonComponent

class PrimaryButton : ButtonComponent {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun init(context: Context, attrs: AttributeSet?) {
        super.init(context, attrs)
        background = context.getDrawable(R.drawable.primary_cta_selector)
        foreground = context.getDrawable(R.drawable.button_fg_selector)
        tvText.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_color_text_enabled_disabled))
        ivIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.selector_color_text_enabled_disabled)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (singleColorIcon) {
            // The filter is posted to the icon's message queue, so it applies after work already
            // queued there. SRC_IN repaints every opaque icon pixel white when enabled and in the
            // disabled text color otherwise.
            ivIcon.post { ivIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(App.getAppContext(),
                    if (enabled) R.color.colorWhite else R.color.colorTextDisabled), PorterDuff.Mode.SRC_IN)) }
        }

        // The child text view is enabled directly so its state-list text color switches with the
        // button.
        tvText.isEnabled = enabled
    }
}
