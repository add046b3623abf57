/*
 * Lists per-device data usage rows and tracks one selected device by its MAC id. Tapping a row
 * toggles that selection, asks the IDataUsageUpdating listener to redraw the chart for that device
 * or for no specific device, and rebinds the whole list so the styling follows the new selection.
 * The selected row gets medium text and, unless it counts as a port, an animated right margin and
 * a visible chevron, whose container opens device settings through MainActivity.
 */
package com.att.shm.adapters

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.fragments.IDataUsageUpdating
import com.att.shm.helpers.Utility

/**
 * Matched case-insensitively as a substring of device names to mark a row as a port.
 */
const val PORT = "port"

class DataUsageAdapter(
    private val context: Context,
    private val list: ArrayList<RowItem>,
    private val dataUsageListener: IDataUsageUpdating,
    private var selectedMacId: String
) : RecyclerView.Adapter<DataUsageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_data_usage_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rowItem = list[position]

        holder.tvDeviceName.text = rowItem.deviceName
        holder.tvUsageUnit.text = rowItem.usageUnit
        holder.ivDeviceType.background =
            Utility.getInstance().getDeviceType(context, rowItem.deviceType)
        // With an empty selectedMacId, only a row whose MAC id is also empty counts as selected.
        var isSelected = selectedMacId == rowItem.deviceMacId
        // A row is a port if its name contains "port" in any case or equals its own MAC id; port
        // rows never show the chevron.
        var isPort = rowItem.deviceName.contains(PORT, true) || rowItem.deviceName == rowItem.deviceMacId
        holder.ivRightChevron.isGone = isPort || !isSelected

        holder.flLeftImage.isSelected = isSelected

        // The safe cast yields null for params that lack margins; then the margin updates are
        // skipped, but the text style still changes.
        val layoutParams = holder.tvUsageUnit.layoutParams as? ViewGroup.MarginLayoutParams
        if(isSelected){
            TextViewCompat.setTextAppearance(holder.tvUsageUnit, R.style.text_body_sm_font_medium)
            if (!isPort){
                // Animates the right margin from 0 to 16dp, converted to pixels, over 100 ms,
                // reassigning the params and requesting layout on every frame. This reruns on each
                // bind of the selected row.
                ValueAnimator.ofInt(0, Utility.getInstance().getPixelFromDpX(App.getAppContext(), 16)).apply {
                    addUpdateListener {
                        layoutParams?.rightMargin = it.animatedValue as? Int ?: 0
                        holder.tvUsageUnit.layoutParams = layoutParams
                        holder.tvUsageUnit.requestLayout()
                    }
                    duration = 100
                    start()
                }
            } else {
                // Recycled holders may carry a margin from an earlier animation, so every
                // non-animated path sets it back to 0.
                layoutParams?.rightMargin = 0
            }
        } else {
            TextViewCompat.setTextAppearance(holder.tvUsageUnit, R.style.text_body_sm_font_regular)
            layoutParams?.rightMargin = 0
        }

        holder.clDeviceInfoContainer.setOnClickListener {
            // Tapping the already selected row clears the selection; tapping any other row selects
            // it. For example, selecting A and then tapping A again sets "" and renders the chart
            // without a device.
            if (selectedMacId.isNotEmpty() && selectedMacId == rowItem.deviceMacId) {
                selectedMacId = ""
                dataUsageListener.renderChartForWithoutAnySpecificDevice()
            } else {
                selectedMacId = rowItem.deviceMacId
                dataUsageListener.renderChartBasedOnDevice(rowItem.deviceMacId)
            }
            // Rebinds every row because the previously selected row must also lose its selected
            // styling.
            notifyDataSetChanged()
        }

        // The safe cast makes this a no-op unless the current activity is MainActivity; the row's
        // MAC id is passed as the argument.
        holder.flRightActionContainer.setOnClickListener {
            (App.activity as? MainActivity)?.navigateTo(
                1,
                "FRAGMENT_TAG_DEVICE_SETTINGS",
                rowItem.deviceMacId,
                null
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
        val ivDeviceType: ImageView = itemView.findViewById(R.id.ivDeviceType)
        val tvUsageUnit: TextView = itemView.findViewById(R.id.tvGBValue)
        val flLeftImage: View = itemView.findViewById(R.id.flLeftImage)
        val ivRightChevron: ImageView = itemView.findViewById(R.id.ivRightChevron)
        val flRightActionContainer: View = itemView.findViewById(R.id.flRightActionContainer)
        val clDeviceInfoContainer: View = itemView.findViewById(R.id.clDeviceInfoContainer)
    }
}
