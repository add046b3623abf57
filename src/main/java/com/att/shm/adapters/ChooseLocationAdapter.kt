/*
 * Lists location names in a BaseAdapter, one CustomOptionsMenuItemComponent row per name, with the
 * right-hand icon shown only on the row equal to selectedLocation. Tapping a row makes it the
 * selection, passes it to the callback and redraws the list so the icon moves.
 */
package com.att.shm.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import androidx.core.view.children
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent

class ChooseLocationAdapter(private val context: Context,
                            private var selectedLocation: String?,
                            private val locationList: List<String>?,
                            private val callback: (String) -> Unit): BaseAdapter() {
    /**
     * Copy of locationList that sets the row count, while getView reads each row's text from
     * locationList itself.
     */
    private var dataSourceList = arrayListOf<String>()
    init {
        dataSourceList = ArrayList(locationList)
    }
    override fun getCount(): Int {
        return dataSourceList.size
    }

    override fun getItem(position: Int): String {
        return dataSourceList[position].toString()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var itemView = convertView
        val holderView: VoipLocationHolderView?

        if (itemView == null) {
            // A new row gets a holder stored as its view tag, so a recycled row finds its
            // component again without searching.
            val newComponent = CustomOptionsMenuItemComponent(context,true)
            itemView = newComponent
            holderView = VoipLocationHolderView(newComponent)
            newComponent.tag = holderView

            // Sets the top and bottom padding of each child of the row's first child to 8 dp in
            // pixels and keeps the left and right padding. That first child must be a
            // RelativeLayout, and this runs only for newly created rows.
            val parentLayout = newComponent.getChildAt(0)
            val marginInPixel = Utility.getInstance().getPixelFromDpY(context, 8.0)

            for (child in (parentLayout as RelativeLayout).children)
            {
                val paddingLeft = child.paddingLeft
                val paddingRight = child.paddingRight

                child.setPadding(paddingLeft, marginInPixel, paddingRight, marginInPixel)
            }
        }
        else
        {
            holderView = itemView.tag as? VoipLocationHolderView
        }

        val coComponent = holderView?.coComponent
        coComponent?.leftHeader?.text = locationList?.get(position)
        with(coComponent?.rightImageView)
        {
            // INVISIBLE rather than GONE keeps the icon's space so every row lays out alike; a
            // null selection shows the icon on no row.
            this?.visibility = if(selectedLocation != null && selectedLocation == locationList?.get(position)) View.VISIBLE else View.INVISIBLE
        }
        coComponent?.removeBackground()
        coComponent?.setOnClickListener(createAction(position) )

        return itemView
    }

    /**
     * Stores the tapped name as the selection and hands it to the callback, or an empty string if
     * it is null. It then calls notifyDataSetChanged so getView moves the icon.
     */
    private fun createAction(position: Int) = View.OnClickListener {
        selectedLocation = locationList?.get(position)
        callback(selectedLocation ?: "")
        notifyDataSetChanged()
    }

    class VoipLocationHolderView(val coComponent: CustomOptionsMenuItemComponent?) {
    }
}
