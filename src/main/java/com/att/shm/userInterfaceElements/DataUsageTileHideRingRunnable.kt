/*
 * Runnable that hides the tile's ring animation view when run.
 */
package com.att.shm.userInterfaceElements

import android.view.View

class DataUsageTileHideRingRunnable(private val tile: DataUsageTile): Runnable {
    override fun run() {
        tile.binding.lavRingLottieAnimation.visibility = View.GONE
    }
}
