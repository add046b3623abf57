/*
 * Runnable that slides the tile's overlay left by one screen width over 1 s, marks the ring
 * animation as played, then arranges the tile's y labels from yMax. yMax is a shared Ref read when
 * the runnable runs, so a value set after construction is used. Without App.activity the slide and
 * the flag are skipped, but the labels are still arranged, through DataUsageTileLayoutListener if
 * layout is not done.
 */
package com.att.shm.userInterfaceElements

import android.animation.ObjectAnimator

import com.att.shm.application.App
import com.att.shm.helpers.InterpolatorProvider
import com.att.shm.helpers.Utility

import kotlin.jvm.internal.Ref

class DataUsageTileChartRunnable(
    private val tile: DataUsageTile,
    private val yMax: Ref.FloatRef
): Runnable {
    override fun run() {
        App.activity?.let {
            ObjectAnimator.ofFloat(
                tile.binding.ilOverLay.root,
                "translationX",
                -(Utility.getInstance().getScreenWidth(it)).toFloat()
            ).apply {
                duration = 1000
                interpolator = InterpolatorProvider.getSupportiveInOutApp()
                start()
            }
            tile.isLottieAnimationPlayed = true
        }

        if (tile.binding.lineChart.isLaidOut && !tile.binding.lineChart.isLayoutRequested) {
            tile.arrangeYAxisLabelOriginValue(yMax.element)
        } else {
            tile.binding.lineChart.addOnLayoutChangeListener(
                DataUsageTileLayoutListener(
                    tile,
                    yMax
                )
            )
        }
    }
}
