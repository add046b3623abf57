/*
 * Inflates the control center layout into this LinearLayout, finds its pager and tab strip, and
 * fills the pager with a ControlCenterShortcutsWidgetsAdapter. Every constructor runs init, which
 * looks up the views before setData uses them, and TabLayoutMediator then keeps the tabs in step
 * with the pages.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.att.shm.R
import com.att.shm.adapters.ControlCenterShortcutsWidgetsAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ControlCenterTile : LinearLayout {


    /**
     * Found by id in init; if the layout has no view with this id it stays null and setData leaves
     * the pager alone.
     */
    private var vpAppShortcutsContainer: ViewPager2? = null
    private var tabAppShortcutsContainer: CustomPageControlComponent? = null
    private var tabLayout: TabLayout? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.control_center, this)
        vpAppShortcutsContainer = findViewById(R.id.vpAppShortcutsContainer)
        tabAppShortcutsContainer = findViewById(R.id.tabAppShortcutsContainer)
        tabLayout = findViewById(R.id.tabLayout)

        setData()
    }



    private fun setData() {
        val controlCenterShortcutsWidgetsAdapter =
            ControlCenterShortcutsWidgetsAdapter()

        // The adapter is set before the mediator attaches, because TabLayoutMediator.attach throws
        // when the pager has no adapter.
        vpAppShortcutsContainer?.let { it.adapter = controlCenterShortcutsWidgetsAdapter }
        vpAppShortcutsContainer?.let { it.visibility = VISIBLE }
        if(tabLayout != null && vpAppShortcutsContainer != null){
            // The true flag makes the tabs rebuild when the adapter's data changes; the empty
            // lambda gives each tab no text or icon.
            TabLayoutMediator(tabLayout!!, vpAppShortcutsContainer!!, true, TabLayoutMediator.TabConfigurationStrategy { tab, position ->

            })
                .attach()

        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
