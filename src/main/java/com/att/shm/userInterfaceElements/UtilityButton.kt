/*
 * Button variant that starts out activated and keeps its label color, and its icon tint when
 * singleColorIcon is set, tied to two flags. Activated picks the blue palette and not activated
 * the white one, while enabled picks the normal or disabled shade of that palette. setEnabled
 * reads the current isActivated and setActivated reads the current isEnabled, so the same four-way
 * choice is made whichever flag changes last. Color changes are posted to the child views rather
 * than applied at once.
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

class UtilityButton : ButtonComponent {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context
    ) : super(context)

    /**
     * Runs the base setup first, then marks the button activated and installs selector drawables
     * that react to that state.
     */
    override fun init(context: Context, attrs: AttributeSet?) {
        super.init(context, attrs)

        // Calls the base implementation directly, so this class's override below does not run and
        // no posted colors are queued at this point.
        super.setActivated(true)
        background = context.getDrawable(R.drawable.utility_cta_selector)
        foreground = context.getDrawable(R.drawable.button_fg_selector)
        // Initial icon filter from a color resource; a later setEnabled or setActivated replaces
        // it with a SRC_IN filter only when singleColorIcon is true.
        ivIcon.setColorFilter(context.resources.getColor(R.color.selector_text_blue_save_enable_disable))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Not activated uses colorWhite when enabled and colorTextDisabled when not; for example,
        // activated with enabled false falls to the else branch and gives colorTextBlueDisabled.
        if (!isActivated) {
            if (singleColorIcon) {
                // SRC_IN keeps the icon's shape and alpha but paints every visible pixel in the
                // one chosen color.
                ivIcon.post {
                    ivIcon.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                App.getAppContext(),
                                if (enabled) R.color.colorWhite else R.color.colorTextDisabled
                            ), PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            }
            tvText.post { tvText.setTextColor(App.getAppContext().resources.getColor(if (enabled) R.color.colorWhite else R.color.colorTextDisabled)) }
        } else {
            if (singleColorIcon) {
                ivIcon.post {
                    ivIcon.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                App.getAppContext(),
                                if (enabled) R.color.colorBlue else R.color.colorTextBlueDisabled
                            ), PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            }
            tvText.post { tvText.setTextColor(App.getAppContext().resources.getColor(if (enabled) R.color.colorBlue else R.color.colorTextBlueDisabled)) }
        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Passing the flag to the children lets their own state-based drawables follow the button.
        tvText.isActivated = activated
        ivIcon.isActivated = activated
        if (!isActivated) {
            if (singleColorIcon) {
                ivIcon.post {
                    ivIcon.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                App.getAppContext(),
                                if (isEnabled) R.color.colorWhite else R.color.colorTextDisabled
                            ), PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            }
            tvText.post {
                tvText.setTextColor(
                    App.getAppContext().resources.getColor(if (isEnabled) R.color.colorWhite else R.color.colorTextDisabled)
                )
            }
        } else {
            if (singleColorIcon) {
                ivIcon.post {
                    ivIcon.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                App.getAppContext(),
                                if (isEnabled) R.color.colorBlue else R.color.colorTextBlueDisabled
                            ), PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            }
            tvText.post {
                tvText.setTextColor(
                    App.getAppContext().resources.getColor(if (isEnabled) R.color.colorBlue else R.color.colorTextBlueDisabled)
                )
            }
        }
    }
}
