/*
 * Supplies three numbered hardware setup steps to an AdapterView, picking one of two fixed sets of
 * string resources based on the model string it is given. getCount, getItem and getView each
 * rebuild the step list from resources on every call. getView numbers rows from 1 and keeps each
 * row's views in a ViewHolder stored in the view's tag.
 */
package com.att.shm.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.att.shm.R

class HardwareDetailsStepsAdapter(private val context: Context, private val model: String) : BaseAdapter() {

    override fun getCount(): Int {
        return getDataSourceList().size
    }

    override fun getItem(position: Int): Any {
        return getDataSourceList()[position]
    }

    /**
     * Positions serve as ids, and they stay valid because the list for a given model never
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var viewHolder: ViewHolder? = null
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_hardware_details_steps, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            // A recycled view carries the ViewHolder stored at inflation in its tag. The as? cast
            // gives null for any other tag, and the text updates below are then skipped.
            viewHolder = view.tag as? ViewHolder
        }
        // Rows are numbered from 1, so position 0 shows "1".
        viewHolder?.tvNumber?.text = (position + 1).toString()
        viewHolder?.tvDescription?.text = getDataSourceList()[position].description
        return view
    }
    /**
     * Fetch the list depending on the model, where models 4971 and 4981 use their own set of steps
     */
    private fun getDataSourceList(): ArrayList<Steps> {
        // Exact string match: any other model value gets the default three steps.
        return if (model == "4971" || model == "4981") {
            arrayListOf(
                Steps(context.resources.getString(R.string.message_4978)),
                Steps(context.resources.getString(R.string.message_4980)),
                Steps(context.resources.getString(R.string.message_4979))
            )
        } else {
            arrayListOf(
                Steps(context.resources.getString(R.string.message_371)),
                Steps(context.resources.getString(R.string.message_372)),
                Steps(context.resources.getString(R.string.message_373))
            )
        }
    }
}
