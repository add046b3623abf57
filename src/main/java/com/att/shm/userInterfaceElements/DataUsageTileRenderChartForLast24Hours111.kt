/*
 * Runnable that sets the line chart fully opaque when it runs.
 */
package com.att.shm.userInterfaceElements

class DataUsageTileRenderChartForLast24Hours111(private val tile: DataUsageTile) : Runnable {override fun run() {
        tile.binding.lineChart.alpha = 1.0F
    }

}
