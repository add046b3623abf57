/*
 * Runnable that, when an activity exists, slides the overlay left by one screen width over 1000 ms
 * and marks the Lottie animation as played. It then arranges the y-axis label origin from the
 * shared yMax, either at once or after the chart's next layout.
 */
package com.att.shm.userInterfaceElements

import android.animation.ObjectAnimator

import androidx.core.view.ViewCompat

import com.att.shm.application.App
import com.att.shm.helpers.InterpolatorProvider
import com.att.shm.helpers.Utility

import kotlin.jvm.internal.Ref

        class DataUsageTileRenderChartForLast24Hours122(private val tile: DataUsageTile, private val yMax: Ref.FloatRef) : Runnable {override fun run() {
                if (App.activity != null) {
                    val animator = ObjectAnimator.ofFloat(
                        tile.binding.ilOverLay.root,
                        "translationX",
                        -Utility.getInstance().getScreenWidth(App.activity).toFloat()
                    )
                    animator.duration = 1000
                    // customised supportive in-out interpolator
                    animator.interpolator = InterpolatorProvider.getSupportiveInOutApp()
                    animator.start()
                    tile.isLottieAnimationPlayed = true
                }
                // This runs immediately only if the chart is laid out with no pending layout
                // request; otherwise a one-shot layout listener does it.
                if (ViewCompat.isLaidOut(tile.binding.lineChart) && !tile.binding.lineChart.isLayoutRequested) {
                    tile.arrangeYAxisLabelOriginValue(yMax.element)
                } else {
                    tile.binding.lineChart.addOnLayoutChangeListener(
                        DataUsageTileRenderChartForLast24Hours122DoOnLayout1(tile, yMax))
                }
            }

        }
