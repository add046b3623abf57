/*
 * Fills a RecyclerView with one row per app-group key. Each row's icon, header and message are
 * chosen by the key, and the text colours and icon variant depend on a paused flag given at
 * construction. onCreateViewHolder inflates the row layout and holds its views, then
 * onBindViewHolder passes each row to updateUI, which sets the colours first and the content
 * second. The item count is the list size, or zero when the list is null.
 */
package com.att.shm.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.att.shm.R
import com.att.shm.application.App

import java.util.ArrayList

class WifiOptimizationAppGroupsListAdapter(
    private val appGroupsList: ArrayList<String>?,
    private var isPaused: Boolean
) : RecyclerView.Adapter<WifiOptimizationAppGroupsListAdapter.AppGroupViewHolderItem>() {

    private val mContext: Context = App.getAppContext()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppGroupViewHolderItem {
        val inflater = LayoutInflater.from(mContext)
        // Passing the parent with attach set to false gives the row its layout parameters while
        // leaving the RecyclerView to attach it.
        val view = inflater.inflate(R.layout.layout_wifi_optimization_app_group_item, parent, false)
        return AppGroupViewHolderItem(view)
    }

    override fun onBindViewHolder(holder: AppGroupViewHolderItem, position: Int) {
        updateUI(holder, position)
    }

    private fun updateUI(holder: AppGroupViewHolderItem, position: Int) {
        // Colours are set on every bind because a recycled holder still carries the colours from
        // its previous row.
        if (isPaused) {
            holder.tvAppGroupHeader.setTextColor(App.getAppContext().getColor(R.color.colorTextDisabled))
            holder.tvAppGroupMessage.setTextColor(App.getAppContext().getColor(R.color.colorTextDisabled))
        } else {
            holder.tvAppGroupHeader.setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
            holder.tvAppGroupMessage.setTextColor(App.getAppContext().getColor(R.color.colorTextMediumEmphasis))
        }

        // getItemCount returns 0 for a null list, so binding only runs when the list exists.
        val appGroupPojo = appGroupsList!![position]

        // A key other than these three sets no icon or text, so the row keeps whatever the
        // recycled view last showed, and only its colours are updated.
        when (appGroupPojo) {

            "stream_group" -> {
                holder.ivAppGroupIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        if (isPaused) R.drawable.vector_streaming_paused else R.drawable.vector_streaming
                    )
                )
                holder.tvAppGroupHeader.text = App.activity.getString(R.string.header_6775)
                holder.tvAppGroupMessage.text = App.activity.getString(R.string.message_6774)
            }

            "game_group" -> {
                holder.ivAppGroupIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        if (isPaused) R.drawable.vector_game_controller_paused else R.drawable.vector_game_controller
                    )
                )
                holder.tvAppGroupHeader.text = App.activity.getString(R.string.header_6777)
                holder.tvAppGroupMessage.text = App.activity.getString(R.string.message_6776)
            }

            "work_group" -> {
                holder.ivAppGroupIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        if (isPaused) R.drawable.vector_work_paused else R.drawable.vector_work
                    )
                )
                holder.tvAppGroupHeader.text = App.activity.getString(R.string.header_6773)
                holder.tvAppGroupMessage.text = App.activity.getString(R.string.message_6772)
            }
        }
    }

    override fun getItemCount(): Int {
        // Both a null list and an empty list give 0 rows.
        return if (appGroupsList != null && appGroupsList.size > 0) appGroupsList.size else 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Looks up the icon, header and message views once per inflated row.
     */
    class AppGroupViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivAppGroupIcon: ImageView = itemView.findViewById(R.id.ivAppGroupIcon)
        var tvAppGroupHeader: TextView = itemView.findViewById(R.id.tvAppGroupHeader)
        var tvAppGroupMessage: TextView = itemView.findViewById(R.id.tvAppGroupMessage)
    }

}
