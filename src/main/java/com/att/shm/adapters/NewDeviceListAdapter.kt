/*
 * Shows, in a list, the devices from the shared app singleton whose first-seen time falls in the
 * calendar month before the current one, one row each with a type icon and display name. The
 * constructor filters the devices into a map and fixes its keys in an array. getCount, getItem and
 * getView all resolve a list position through that array. Tapping a row asks the fragment listener
 * to open hardware details for that device's MAC id, unless network-tab swipe-down loading is in
 * progress.
 */
package com.att.shm.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.AnimationUtility
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent

import java.util.ArrayList
import java.util.Calendar

class NewDeviceListAdapter internal constructor(private val mContext: OnFragmentInteractionListener) :
    BaseAdapter() {
    /**
     * Keyed by insertion index, so devices sharing a display name are each kept; insertion
     * order is kept.
     */
    private val originalDeviceList = mutableMapOf<String, AppRefreshDevicesPojo>()
    private val mKeys: Array<String>
    var defaultView: View? = null
        private set

    init {
        // The device list is copied before filtering, so the adapter keeps the contents it had at
        // construction time.
        for (device in ArrayList(AppSingleton.getInstance().appRefreshDevicesInfo.devices)) {
            if (isWithinMonth(device.firstSeen))
                // Keys come out as "0", "1", "2" and so on, so the key at array index n is always
                // n as a string.
                originalDeviceList[originalDeviceList.size.toString()] = device
        }
        // The keys are fixed once here, so positions 0 until getCount() always resolve to an
        // entry.
        mKeys = originalDeviceList.keys.toTypedArray()

    }

    /**
     * Returns true only when the epoch-millisecond time falls in the same month and year as "now
     * minus one month". For example, in March a device first seen in February passes, while one
     * first seen earlier in March fails. A null time returns false.
     */
    private fun isWithinMonth(epochTime: Long?): Boolean {
        if (epochTime == null) {
            return false
        }
        val calendarEpoch = Calendar.getInstance()
        calendarEpoch.timeInMillis = epochTime
        val epochMonth = calendarEpoch.get(Calendar.MONTH)
        val epochYear = calendarEpoch.get(Calendar.YEAR)
        val calendarCurrent = Calendar.getInstance()
        calendarCurrent.timeInMillis = System.currentTimeMillis()
        // Stepping back one month from January rolls over to December of the previous year, which
        // is why the year is compared as well as the month.
        calendarCurrent.add(Calendar.MONTH, -1)
        val currentMonth = calendarCurrent.get(Calendar.MONTH)
        val currentYear = calendarCurrent.get(Calendar.YEAR)
        return (epochMonth == currentMonth && epochYear == currentYear)
    }

    override fun getCount(): Int {
        return originalDeviceList.size
    }

    override fun getItem(position: Int): Any {
        // A position outside 0 until getCount() fails when indexing mKeys.
        return originalDeviceList[mKeys[position]]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new row component is built only when no recycled view is offered. Otherwise the holder
     * stored in the view's tag supplies the image and text views to refill.
     */
    override fun getView(position: Int, convertView: View?, parentViewGroup: ViewGroup): View {
        var convertView = convertView
        val holder: WiFiViewHolderItem
        if (convertView == null) {
            val customOptionsMenuItemComponent =
                CustomOptionsMenuItemComponent(App.activity as Context, true)
            convertView = customOptionsMenuItemComponent
            convertView.setBackground(null)
            holder = WiFiViewHolderItem()
            holder.ivDevice = convertView.getLeftImage()
            customOptionsMenuItemComponent.updateMiddleHeaderTextLimit()
            holder.tvDevice = convertView.getMiddleHeader()
            val marginSize = App.activity.resources.getDimensionPixelSize(R.dimen.margin_5XL)
            customOptionsMenuItemComponent.setLeftImageBackground(
                marginSize, Utility.getInstance().getBackgroundWrapper(
                    App.getAppContext(), R.drawable.rounded_corner_grey2_xds
                )
            )
            // The holder is stored on the view so that a recycled view can skip the lookups on
            // later binds.
            convertView.setTag(holder)
            /* remembers the most recently created row view */
            defaultView = convertView
        } else {
            // This assumes every recycled view was created by this adapter, since the tag is cast
            // without a check.
            holder = convertView.tag as WiFiViewHolderItem
        }
        holder.tvDevice!!.text = originalDeviceList[mKeys[position]]!!.displayName
        holder.ivDevice!!.setImageResource(
            Utility.getInstance().getDeviceSmallIconResourceId(
                originalDeviceList[mKeys[position]]!!.type, null
            )
        )
        // The listener is replaced on every bind, so it captures the position currently shown
        // rather than the one the view was first created for. The loading flag is checked when the
        // row is tapped, not when it is bound.
        convertView.setOnClickListener {
            if (!AnimationUtility.isNetworkTabSwipeDownLoadingInProgress) {
                mContext.navigateTo(
                    1,
                    "FRAGMENT_TAG_HARDWARE_DETAILS",
                    originalDeviceList[mKeys[position]]!!.macId,
                    null
                )
            }
        }
        return convertView!!
    }

    class WiFiViewHolderItem {
        var ivDevice: ImageView? = null
        var tvDevice: TextView? = null
    }

}
