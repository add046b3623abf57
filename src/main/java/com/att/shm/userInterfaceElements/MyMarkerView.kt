package com.att.shm.userInterfaceElements

import android.content.Context
import android.graphics.Canvas
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * The marker the data usage line chart draws over the selected value: the layout it is given
 * (a circle), centred on the value, or, when right aligned, with its right edge on the value
 * whose x was given to alignRight. With the tip adjusted, it sits just above the value instead of
 * over it.
 */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    var isRightAligned = false
    private var shouldAdjustMarkerTip = false
    private var alignX = Float.NaN
    private var entryX = Float.NaN

    fun setShouldAdjustMarkerTip(adjust: Boolean) {
        shouldAdjustMarkerTip = adjust
    }

    fun alignRight(x: Float) {
        alignX = x
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        entryX = e.x
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val x = if (isRightAligned && entryX == alignX) posX - width / 2f else posX
        val y = if (shouldAdjustMarkerTip) posY else posY + height / 2f
        super.draw(canvas, x, y)
    }
}
