/*
 * Runs when the marker dialogue is dismissed: it clears the chart highlight and empties the shared
 * holder, so the next chart tap opens a new dialogue.
 */
package com.att.shm.userInterfaceElements

import kotlin.jvm.internal.Ref

        class DataUsageTileInit5OnValueSelected1(private val tile: DataUsageTile, private val lineChartDialogue: Ref.ObjectRef<LineChartMarkerDialogue?>) : LineChartDialogueDismissListener {override fun dismiss() {
                tile.binding.lineChart.highlightValue(null)
                lineChartDialogue.element = null
                tile.binding.lineChart.requestLayout()
            }

        }
