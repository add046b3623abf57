/*
 * Runnable that makes the tile's chart fully opaque when run.
 */
package com.att.shm.userInterfaceElements

class DataUsageTileFadeInRunnable(private val tile: DataUsageTile): Runnable {
    override fun run() = tile.binding.lineChart.setAlpha(1F)
}
