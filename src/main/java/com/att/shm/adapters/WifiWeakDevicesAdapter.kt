/*
 * Shows a list of devices in a RecyclerView, one row per entry of the list passed to the
 * constructor, each row inflated from layout_weak_device. Binding copies the device's display name
 * into the text view and picks its small icon from the device type and model through Utility. The
 * adapter reads the caller's list directly and keeps no copy, so changes to that list appear only
 * after the adapter is notified.
 */
package com.att.shm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.shm.R
import com.att.shm.helpers.Utility

class WifiWeakDevicesAdapter(private val rgInfoArrayList: ArrayList<AppRefreshDevicesPojo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_weak_device, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         // onCreateViewHolder always returns a MyViewHolder, so this check never skips a row here.
         if (holder is MyViewHolder) {
            holder.setIsRecyclable(true);

            val rgInfo: AppRefreshDevicesPojo = rgInfoArrayList.get(position);
            holder.tvAccountInternetPlan.text = rgInfo.displayName
            holder.ivGatewayIcon.setImageResource(Utility.getInstance().getDeviceSmallIconResourceId(rgInfo.type, rgInfo.model))
            }
        }

    override fun getItemCount(): Int {
        return rgInfoArrayList.size
    }

    /**
     * Looks up the row views once when the holder is created, so each later bind reuses them
     * without searching the hierarchy.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rlMyAccount: RelativeLayout
        var tvAccountInternetPlan: TextView
        var ivGatewayIcon: ImageView

        init {
            rlMyAccount = itemView.findViewById(R.id.rlMyAccount)
            tvAccountInternetPlan = itemView.findViewById(R.id.tvAccountInternetPlan)
            ivGatewayIcon = itemView.findViewById(R.id.ivGatewayIcon)
        }
    }
}
