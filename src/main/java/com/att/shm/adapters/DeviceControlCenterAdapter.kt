/*
 * Feeds a RecyclerView with one or two pages of device control center widgets. Each page holds two
 * slots, and each slot is an include of the same widget layout filled from the
 * DeviceControlCenterPojo list. Page 0 shows items 0 and 1, and page 1 shows item 2 in its first
 * slot. A tap calls ICallBackOnControlCenterAction.onWidgetClick with the item's header resource
 * id and swaps the slot's icon for a spinner. The host later calls showProgressSpinner, which
 * stores a flag and an id that every rebind reads, and those decide whether the matching slot
 * shows its spinner or its icon.
 */
package com.att.shm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.att.newco.core.pojo.DeviceControlCenterPojo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.Utility

import java.io.Serializable

/**
 * Holds the callback and a nullable widget list that is read again at every bind. An empty list
 * gives one page on which nothing is bound.
 */
class DeviceControlCenterAdapter(
    private val iCallBackOnControlCenterAction: ICallBackOnControlCenterAction,
    private val deviceControlWidgetsList: List<DeviceControlCenterPojo>?
) : RecyclerView.Adapter<DeviceControlCenterAdapter.ShortcutsWidgetsViewHolder>() {

    /**
     * Set by showProgressSpinner and consumed by the first bound slot whose header equals
     * widgetID. That slot resets it to false, so later binds of the same slot show the icon again.
     */
    private var showProgressSpinner: Boolean = false
    /**
     * Header string resource id of the widget whose spinner state was last changed through
     * showProgressSpinner. It is 0 until the first call.
     */
    private var widgetID: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutsWidgetsViewHolder {
        val shortcutWidgetsView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.device_control_center, parent, false)

        // Replaces the inflated layout params so each page fills the parent in both width and
        // height.
        shortcutWidgetsView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        return ShortcutsWidgetsViewHolder(shortcutWidgetsView)
    }

    /**
     * Position 0 binds items 0 and 1 into the two slots, and any other position binds item 2 into
     * slot 1. Spinner visibility is only set for a slot whose header matches widgetID, so other
     * slots keep whatever the recycled holder last showed.
     */
    override fun onBindViewHolder(holder: ShortcutsWidgetsViewHolder, position: Int) {
        if (position == 0) {
            deviceControlWidgetsList?.let {
                if (it.size > 0) {

                    // A single widget gets the shorter 152 dp minimum height. Two or more widgets
                    // get 200 dp, the same minimum used for slot 2 and for page 1.
                    if (it.size == 1) {
                        holder.llDeviceControlCenterContainer.minimumHeight = Utility.instance.getPixelFromDp(
                            App.getAppContext(), CONTROL_CENTER_SINGLE_WIDGET_HEIGHT_DP)
                    } else {
                        holder.llDeviceControlCenterContainer.minimumHeight = Utility.instance.getPixelFromDp(
                                App.getAppContext(), CONTROL_CENTER_MULTIPLE_WIDGET_HEIGHT_DP
                        )
                    }

                    // Add/Populate 1st control center..
                    addWidget(holder, 0)

                    // Add/Populate 2nd control center if available..
                    if (it.size >= CONTROL_CENTER_VIEWPAGER_TABS_2) {
                        // Reached when the list has at least two items. Slot 2 shows item 1, with
                        // CONTROL_CENTER_VIEWPAGER_TAB_1 used as the index.
                        holder.incShortcutsWidget2.visibility = View.VISIBLE
                        holder.llDeviceControlCenterContainer2.minimumHeight = Utility.instance.getPixelFromDp(
                                App.getAppContext(), CONTROL_CENTER_MULTIPLE_WIDGET_HEIGHT_DP
                        )
                        holder.tvShortcutWidgetHeader2.setText(
                            it[CONTROL_CENTER_VIEWPAGER_TAB_1].header
                        )
                        holder.tvShortcutWidgetMessage2.setText(
                            it[CONTROL_CENTER_VIEWPAGER_TAB_1].message
                        )
                        holder.ivShortcutWidgetIcon2.setImageDrawable(
                            Utility.instance.getDrawableWrapper(
                                App.getAppContext(), it[CONTROL_CENTER_VIEWPAGER_TAB_1].image)
                        )

                        // The callback fires only while the spinner is hidden, so repeated taps
                        // during a running action send a single call. The spinner is shown on
                        // every tap.
                        holder.incShortcutsWidget2.setOnClickListener {
                            if (holder.pbCircularSpinner2.visibility != View.VISIBLE) {
                                iCallBackOnControlCenterAction.onWidgetClick(
                                        deviceControlWidgetsList!![CONTROL_CENTER_VIEWPAGER_TAB_1].header)
                            }
                            holder.pbCircularSpinner2.visibility = View.VISIBLE
                            holder.ivShortcutWidgetIcon2.visibility = View.GONE
                        }

                        // Follows the same consume-once rule as addWidget: a true flag shows the
                        // spinner and is then cleared, and a false flag restores the icon.
                        if (widgetID == it[CONTROL_CENTER_VIEWPAGER_TAB_1].header) {
                            if (showProgressSpinner) {
                                showProgressSpinner = false
                                holder.pbCircularSpinner2.visibility = View.VISIBLE
                                holder.ivShortcutWidgetIcon2.visibility = View.GONE
                            } else {
                                holder.pbCircularSpinner2.visibility = View.GONE
                                holder.ivShortcutWidgetIcon2.visibility = View.VISIBLE
                            }
                        }
                        // Runs after the next layout pass so that measuredHeight holds real
                        // values. The shorter container is given the taller one's height: with 520
                        // px and 600 px, both end up at 600 px, so the two slots line up.
                        holder.llDeviceControlCenterContainer2.post(Runnable {

                            // to make gradient color of second view to lower if first view is bigger
                            if (holder.llDeviceControlCenterContainer2.measuredHeight > holder.llDeviceControlCenterContainer.measuredHeight) {
                                holder.llDeviceControlCenterContainer.layoutParams.height =
                                    holder.llDeviceControlCenterContainer2.measuredHeight
                                holder.llDeviceControlCenterContainer.requestLayout()
                            }

                            // to make gradient color of first view to lower if second view is bigger
                            else if (holder.llDeviceControlCenterContainer.measuredHeight > holder.llDeviceControlCenterContainer2.measuredHeight) {
                                holder.llDeviceControlCenterContainer2.layoutParams.height =
                                    holder.llDeviceControlCenterContainer.measuredHeight
                                holder.llDeviceControlCenterContainer2.requestLayout()
                            }
                        })

                    } else {

                        // With a single item, slot 2 is GONE and takes no space.
                        holder.incShortcutsWidget2.visibility = View.GONE
                    }
                }
            }
        } else {
            // Second page, which is only requested when getItemCount returns 2.
            holder.llDeviceControlCenterContainer.minimumHeight = Utility.instance.getPixelFromDp(
                App.getAppContext(), CONTROL_CENTER_MULTIPLE_WIDGET_HEIGHT_DP)

            // Index 2 is the third item, with CONTROL_CENTER_VIEWPAGER_TABS_2 serving here as an
            // index.
            addWidget(holder, CONTROL_CENTER_VIEWPAGER_TABS_2)
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
            holder.incShortcutsWidget2.visibility = View.INVISIBLE
        }
    }

    /**
     * Fills slot 1 from the item at controlCenterListIndex. Callers pass 0, or 2 on the second
     * page. A null list leaves the slot untouched.
     */
    private fun addWidget(holder: ShortcutsWidgetsViewHolder, controlCenterListIndex: Int) {
        deviceControlWidgetsList?.let {
            if (it.size > 0) {

                //Add/Populate 1st control center..
                holder.ivShortcutWidgetIcon1.setImageDrawable(
                    Utility.instance.getDrawableWrapper(
                        App.getAppContext(), it[controlCenterListIndex].image))

                holder.tvShortcutWidgetHeader1.setText(it[controlCenterListIndex].header)
                holder.tvShortcutWidgetMessage1.setText(it[controlCenterListIndex].message)

                // The listener captures controlCenterListIndex and reads the list at tap time.
                holder.incShortcutsWidget1.setOnClickListener {
                    if (!deviceControlWidgetsList.isNullOrEmpty() && deviceControlWidgetsList.size > 0) {
                        if (holder.pbCircularSpinner1.visibility != View.VISIBLE) {
                            iCallBackOnControlCenterAction.onWidgetClick(
                                    deviceControlWidgetsList[controlCenterListIndex].header)
                        }
                        // A widget whose header is R.string.header_6271 still triggers the
                        // callback but never switches to the spinner.
                        if (deviceControlWidgetsList[controlCenterListIndex].header != R.string.header_6271) {
                            holder.pbCircularSpinner1.visibility = View.VISIBLE
                            holder.ivShortcutWidgetIcon1.visibility = View.GONE
                        }
                    }
                }

                // A true flag shows the spinner and is cleared, so only this first matching slot
                // gets it. The return skips the icon restore below.
                if (widgetID == it[controlCenterListIndex].header) {
                    if (showProgressSpinner) {
                        showProgressSpinner = false
                        holder.pbCircularSpinner1.visibility = View.VISIBLE
                        holder.ivShortcutWidgetIcon1.visibility = View.GONE
                        return
                    }
                    holder.pbCircularSpinner1.visibility = View.GONE
                    holder.ivShortcutWidgetIcon1.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Call with true when an action starts and false when it ends, passing the header id of the
     * widget involved. notifyDataSetChanged then rebinds every page so the matching slot picks up
     * the state. For example, showProgressSpinner(true, header of item 1) shows slot 2's spinner
     * on page 0, and showProgressSpinner(false, same header) brings its icon back.
     */
    fun showProgressSpinner(showProgress: Boolean, widgetId: Int) {
        showProgressSpinner = showProgress
        widgetID = widgetId
        this.notifyDataSetChanged()
    }

    /**
     * Lists of up to two items fit on one page. A null list, or one with three or more items,
     * gives two pages.
     */
    override fun getItemCount() =
        if (deviceControlWidgetsList != null && deviceControlWidgetsList.size <= 2) CONTROL_CENTER_VIEWPAGER_TAB_1
        else CONTROL_CENTER_VIEWPAGER_TABS_2

    /**
     * Both slots are includes of the same layout, so each lookup searches inside its own include
     * for the shared ids.
     */
    inner class ShortcutsWidgetsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //Control Center 1...

        var incShortcutsWidget1: View = itemView.findViewById(R.id.incShortcutsWidget1)
        var pbCircularSpinner1: ProgressBar = incShortcutsWidget1.findViewById(R.id.pbCircularSpinner)
        var ivShortcutWidgetIcon1: ImageView = incShortcutsWidget1.findViewById(R.id.ivShortcutWidgetIcon)
        var tvShortcutWidgetHeader1: TextView = incShortcutsWidget1.findViewById(R.id.tvShortcutWidgetHeader)
        var tvShortcutWidgetMessage1: TextView = incShortcutsWidget1.findViewById(R.id.tvShortcutWidgetMessage)
        var llDeviceControlCenterContainer: LinearLayout = incShortcutsWidget1.findViewById(R.id.llDeviceControlCenterContainer)

        //Control Center 2...
        var incShortcutsWidget2: View = itemView.findViewById(R.id.incShortcutsWidget2)
        var pbCircularSpinner2: ProgressBar = incShortcutsWidget2.findViewById(R.id.pbCircularSpinner)
        var rlShortcutWidgetIcon: RelativeLayout = incShortcutsWidget2.findViewById(R.id.rlShortcutWidgetIcon)
        var ivShortcutWidgetIcon2: ImageView = incShortcutsWidget2.findViewById(R.id.ivShortcutWidgetIcon)
        var tvShortcutWidgetHeader2: TextView = incShortcutsWidget2.findViewById(R.id.tvShortcutWidgetHeader)
        var tvShortcutWidgetMessage2: TextView = incShortcutsWidget2.findViewById(R.id.tvShortcutWidgetMessage)
        var llDeviceControlCenterContainer2: LinearLayout = incShortcutsWidget2.findViewById(R.id.llDeviceControlCenterContainer)

        /**
         * Spinners start hidden. After that, only a tap or a bind matching widgetID changes them.
         */
        init {
            pbCircularSpinner1.visibility = View.GONE
            pbCircularSpinner2.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host to receive taps. The Int is the header string resource id of the
     * tapped item.
     */
    interface ICallBackOnControlCenterAction : Serializable {
        fun onWidgetClick(headerResId: Int)
    }

    /**
     * TABS_2 and TAB_1 serve as page counts, list indexes and a size threshold. The heights are in
     * dp and are converted with Utility.instance.getPixelFromDp.
     */
    companion object {
        private const val CONTROL_CENTER_VIEWPAGER_TABS_2 = 2
        private const val CONTROL_CENTER_VIEWPAGER_TAB_1 = 1
        private const val CONTROL_CENTER_SINGLE_WIDGET_HEIGHT_DP = 152
        private const val CONTROL_CENTER_MULTIPLE_WIDGET_HEIGHT_DP = 200
    }
}
