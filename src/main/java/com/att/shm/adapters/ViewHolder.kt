package com.att.shm.adapters

import android.view.View
import android.widget.TextView

import com.att.shm.R

/**
 * Finds the number and description views once; both are null when the view is null.
 */
internal class ViewHolder(view: View?) {
    val view: View? = view
    var tvNumber: TextView? = view?.findViewById(R.id.tvNumber)
    var tvDescription: TextView? = view?.findViewById(R.id.tvDescription)
}
