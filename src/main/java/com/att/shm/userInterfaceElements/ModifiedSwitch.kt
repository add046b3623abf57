package com.att.shm.userInterfaceElements

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The switch of [ToggleComponent]: a SwitchCompat whose on/off text is drawn by the component
 * beside it, so the switch itself shows none.
 */
class ModifiedSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        showText = false
    }
}
