/*
 * Pull-to-refresh container with a single spinner color and the large spinner, whose arrow is
 * hidden by reaching into the parent class's private progress drawable through reflection.
 */
package com.att.shm.userInterfaceElements.pullDownToRefresh

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.att.shm.R

class PullDownToRefreshLayout(context: Context, attributeSet: AttributeSet): SwipeRefreshLayout(context, attributeSet) {
    init {
        initialize()
    }

    private fun initialize() {
        setColorSchemeResources(R.color.colorAlwaysAttBlue)
        setSize(CircularProgressDrawable.LARGE)
        // superclass is taken from the runtime class, so the field is found only when this exact
        // class is instantiated; otherwise the spinner keeps its arrow.
        try {  val progressField = this::class.java.superclass.getDeclaredField("mProgress")
            progressField.setAccessible(true)
            val progress = progressField.get(this) as CircularProgressDrawable
            progress.setArrowEnabled(false)
            progress.setArrowDimensions(0F,0F)
            progress.setArrowScale(0F)  }
        catch (e: NoSuchFieldException){ }
        catch (e: IllegalAccessException){  }
    }
}
