/*
 * Toggles a marker dialogue for chart selections. The first selection creates the dialogue,
 * scrolls points near an edge into view, and shows the dialogue at the point; a selection while
 * one is open clears the highlight and closes it. The dialogue sits in a Ref.ObjectRef shared with
 * DataUsageTileDismissListener, and both paths null it so the next selection opens a new one.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.view.View

import com.telsavik.library.ui.StickyScrollView
import com.att.shm.helpers.Utility
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import kotlin.jvm.internal.Ref

class DataUsageTileValueListener(
    private val lineChartDialogue: Ref.ObjectRef<LineChartMarkerDialogue>,
    private val context: Context,
    private val tile: DataUsageTile
): OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (lineChartDialogue.element == null) {
            lineChartDialogue.element = LineChartMarkerDialogue(context)
            lineChartDialogue.element?.listener = (
                DataUsageTileDismissListener(
                    tile,
                    lineChartDialogue
                )
            )

            h?.let {
                val x = it.xPx.toInt()
                // A point more than 8 px past the screen edge is scrolled into view. The last
                // point scrolls to the end with the default width and end spacer; any other point
                // widens the chart and scrolls to 5 units before it.
                if (x > tile.screenWidth) {
                    if (x - tile.screenWidth > 8) {
                        if (tile.lineData.xMax == it.x) {
                            tile.binding.lineChart.moveViewToX(tile.lineData.xMax)
                            tile.lineChartParam?.width = tile.defaultLineChartWidth
                            tile.binding.llEndSpacer.visibility = View.VISIBLE
                            tile.binding.llStartSpacer.visibility = View.GONE
                        } else {
                            tile.lineChartParam?.width = tile.maxLineChartWidth
                            tile.binding.llEndSpacer.visibility = View.GONE
                            tile.binding.llStartSpacer.visibility = View.GONE
                            tile.binding.lineChart.moveViewToX(it.x - 5)
                        }
                    }
                } else if (x + 1 < tile.lineChartPadding_60) {
                    tile.lineChartParam?.width = tile.maxLineChartWidth
                    tile.binding.llEndSpacer.visibility = View.GONE
                    tile.binding.lineChart.moveViewToX(it.x - 1)
                    if (tile.lineData.xMin == it.x) {
                        tile.binding.llStartSpacer.visibility = View.VISIBLE
                    }
                }

                val location = intArrayOf(0, 0)
                tile.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                tile.getLocationOnScreen(location)

                val parentScrollView =
                    (tile.parent.parent as? StickyScrollView)?.scrollY

                // If the grandparent StickyScrollView has scrolled past the tile's screen y, the
                // tile's top is used instead of the scroll amount; if the grandparent is not a
                // StickyScrollView, the dialogue is created but never shown.
                val pop = if (parentScrollView != null && parentScrollView > location[1]) {
                    tile.top
                } else {
                    parentScrollView
                }
                val bias = Utility.getInstance().getPixelFromDpY(context, 17.0)

                // Vertical position is tile top + point y - scroll + 17 dp; a top of 400, y of
                // 150, scroll of 100 and bias of 51 px give 501. The x pixel is the one read
                // before any scroll above.
                pop?.let { scroll ->
                    lineChartDialogue.element?.show(
                        e?.y?.toLong(),
                        x,
                        (tile.top + it.yPx.toInt() - scroll + bias)
                    )
                }
            }
        } else {
            tile.binding.lineChart.highlightValue(null)
            lineChartDialogue.element?.cancel()
            lineChartDialogue.element = null
            tile.binding.lineChart.requestLayout()
        }
    }

    override fun onNothingSelected() {
        // Nothing
    }
}
