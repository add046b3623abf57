/*
 * Resets the tile when its marker dialogue is dismissed: clears the highlight, drops the shared
 * dialogue reference so the next selection creates a new dialogue, and requests layout.
 */
package com.att.shm.userInterfaceElements

import kotlin.jvm.internal.Ref

class DataUsageTileDismissListener(
    private val tile: DataUsageTile,
    private val lineChartDialogue: Ref.ObjectRef<LineChartMarkerDialogue>
) : LineChartDialogueDismissListener {
    override fun dismiss() {
        tile.binding.lineChart.highlightValue(null)
        lineChartDialogue.element = null
        tile.binding.lineChart.requestLayout()

    }
}
