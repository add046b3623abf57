/*
 * Binds a fixed set of two pager pages, each holding two included shortcut tiles that get an icon,
 * a header, a message and a click handler. Position 0 wires both tiles to navigate straight to a
 * fragment tag, while any other position searches the shared for-you card list in AppSingleton and
 * passes the index of the matching card as the navigation argument. All navigation goes through
 * App.activity, and it happens only when that activity implements OnFragmentInteractionListener;
 * otherwise a tap does nothing. The view holder resolves each tile's child views inside its own
 * include, so both tiles can use the same child ids.
 */
package com.att.shm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnFragmentInteractionListener

/**
 * Supplies the two pages of shortcut widgets shown in the control center
 */
class ControlCenterShortcutsWidgetsAdapter : RecyclerView.Adapter<ControlCenterShortcutsWidgetsAdapter.ShortcutsWidgetsViewHolder>() {
    /**
     * Page count returned by getItemCount; because it is two, onBindViewHolder only ever sees
     * positions 0 and 1.
     */
    companion object {
        private val CONTROL_CENTER_VIEWPAGER_TABS = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutsWidgetsViewHolder {
        val v: View = LayoutInflater.from(parent.context).
            inflate(R.layout.control_center_viewpager_widgets, parent, false)
        // Replaces the inflated layout params so each page fills its parent in both directions.
        v.layoutParams = LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        return ShortcutsWidgetsViewHolder(v)
    }

    override fun onBindViewHolder(holder: ShortcutsWidgetsViewHolder, position: Int) {
        // Position 0 fills the first page; the else branch takes every other position, which with
        // a count of two is only position 1.
        when (position) {
            0 -> {
                holder.ivShortcutWidgetIcon1.setImageDrawable(Utility.getInstance().
                    getDrawableWrapper(App.getAppContext(), R.drawable.vector_control_center_speed_test))
                holder.tvShortcutWidgetHeader1.setText(R.string.header_3794)
                holder.tvShortcutWidgetMessage1.setText(R.string.message_5965)
                // Listeners are reassigned on every bind, so a recycled holder drops the handler
                // from its previous page. This tap calls navigateTo with 1, a fragment tag and no
                // further arguments.
                holder.incShortcutsWidget1.setOnClickListener {
                    if (App.activity is OnFragmentInteractionListener){
                        (App.activity as OnFragmentInteractionListener).navigateTo(1,
                            "FRAGMENT_TAG_ISP_DETAILS", null, null)
                    }
                }

                holder.ivShortcutWidgetIcon2.setImageDrawable(Utility.getInstance().
                    getDrawableWrapper(App.getAppContext(), R.drawable.vector_control_center_manage_wifi))
                holder.tvShortcutWidgetHeader2.setText(R.string.header_6003)
                holder.tvShortcutWidgetMessage2.setText(R.string.message_6004)
                holder.incShortcutsWidget2.setOnClickListener {
                    if(App.activity is OnFragmentInteractionListener){
                        (App.activity as OnFragmentInteractionListener).navigateTo(0,
                            "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", null, null)
                    }
                }
            }

            else -> {
                holder.ivShortcutWidgetIcon1.setImageDrawable(Utility.getInstance().
                    getDrawableWrapper(App.getAppContext(), R.drawable.vector_control_center_wifi_channel_scan))
                holder.tvShortcutWidgetHeader1.setText(R.string.header_5979)
                holder.tvShortcutWidgetMessage1.setText(R.string.message_5983)
                holder.incShortcutsWidget1.setOnClickListener {
                    // The tap does nothing unless the activity implements the listener and both
                    // the card pojo and its list are non-null.
                    if (App.activity is OnFragmentInteractionListener && AppSingleton.getInstance().forYouCardsAPIPojo != null &&
                        AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList != null) {
                        val forYouCardInfoArraySize = AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList?.size ?: 0

                        // Scans the cards in order and stops at the first whose cardId matches
                        // either id, ignoring case. The index goes out as a string, so a match at
                        // index 3 sends "3". If no card matches, the loop ends with no navigation.
                        for (i in 0 until forYouCardInfoArraySize) {
                            if ("WIFI_INTERFERENCE".equals(AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList?.get(i)?.cardId, true) ||
                                "WIFI_INTERFERENCE_FILLER".equals(AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList?.get(i)?.cardId, true)) {
                                // The shared flag is set before navigateTo so that it is already
                                // true when the navigation call runs.
                                AppSingleton.getInstance().setNavigateFromControlCenter(true)
                                (App.activity as OnFragmentInteractionListener).navigateTo(0,
                                    "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA", i.toString(), null)
                               return@setOnClickListener
                            }
                        }
                    }
                }

                holder.ivShortcutWidgetIcon2.setImageDrawable(Utility.getInstance().
                    getDrawableWrapper(App.getAppContext(), R.drawable.vector_control_center_wifi_signal_strength))
                holder.tvShortcutWidgetHeader2.setText(R.string.header_3131)
                holder.tvShortcutWidgetMessage2.setText(R.string.message_6005)
                holder.incShortcutsWidget2.setOnClickListener {
                    // Unlike the first tile, this handler does not check the activity type up
                    // front; it checks only after a matching card is found.
                    if ( AppSingleton.getInstance().forYouCardsAPIPojo != null &&
                        AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList != null) {
                        val forYouCardInfoArraySize = AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList?.size ?: 0

                        for (i in 0 until forYouCardInfoArraySize) {
                            if ("WIFI_COVERAGE".equals(AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList?.get(i)?.cardId, true)) {
                                // Navigation also requires a non-null activity that is neither
                                // finishing nor destroyed.
                                if (App.activity != null && App.activity is OnFragmentInteractionListener &&
                                    !App.activity.isFinishing && !App.activity.isDestroyed) {
                                    AppSingleton.getInstance().setNavigateFromControlCenter(true)
                                    (App.activity as OnFragmentInteractionListener).navigateTo(0,
                                        "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE", i.toString(), null)
                                }
                                // Ends the handler at the first WIFI_COVERAGE match even when the
                                // activity checks failed, so later cards are never tried.
                                return@setOnClickListener
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return CONTROL_CENTER_VIEWPAGER_TABS
    }

    inner class ShortcutsWidgetsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var incShortcutsWidget1: View
        var ivShortcutWidgetIcon1: ImageView
        var tvShortcutWidgetHeader1: TextView
        var tvShortcutWidgetMessage1: TextView
        var incShortcutsWidget2: View
        var ivShortcutWidgetIcon2: ImageView
        var tvShortcutWidgetHeader2: TextView
        var tvShortcutWidgetMessage2: TextView
        init {
            incShortcutsWidget1 = itemView.findViewById(R.id.incShortcutsWidget1)
            // Searching inside the include, not itemView, makes the shared child ids resolve to
            // this tile's views and not to the first tile's.
            ivShortcutWidgetIcon1 = incShortcutsWidget1.findViewById(R.id.ivShortcutWidgetIcon)
            tvShortcutWidgetHeader1 = incShortcutsWidget1.findViewById(R.id.tvShortcutWidgetHeader)
            tvShortcutWidgetMessage1 = incShortcutsWidget1.findViewById(R.id.tvShortcutWidgetMessage)

            incShortcutsWidget2 = itemView.findViewById(R.id.incShortcutsWidget2)
            ivShortcutWidgetIcon2 = incShortcutsWidget2.findViewById(R.id.ivShortcutWidgetIcon)
            tvShortcutWidgetHeader2 = incShortcutsWidget2.findViewById(R.id.tvShortcutWidgetHeader)
            tvShortcutWidgetMessage2 = incShortcutsWidget2.findViewById(R.id.tvShortcutWidgetMessage)
        }
    }
}
