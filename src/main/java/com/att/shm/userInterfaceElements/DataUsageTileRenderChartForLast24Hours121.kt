/*
 * Runnable that hides the ring animation view and removes it from layout.
 */
package com.att.shm.userInterfaceElements

import android.view.View

class DataUsageTileRenderChartForLast24Hours121(private val tile: DataUsageTile) : Runnable {override fun run() {
        tile.binding.lavRingLottieAnimation.visibility = View.GONE
    }

}
