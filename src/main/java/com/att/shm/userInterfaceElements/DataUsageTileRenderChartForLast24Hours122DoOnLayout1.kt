/*
 * Unregisters itself on the first layout change, so it fires only once, then arranges the y-axis
 * label origin using the yMax value held at that moment.
 */
package com.att.shm.userInterfaceElements

import android.view.View

import kotlin.jvm.internal.Ref

                class DataUsageTileRenderChartForLast24Hours122DoOnLayout1(private val tile: DataUsageTile, private val yMax: Ref.FloatRef) : View.OnLayoutChangeListener {override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        tile.arrangeYAxisLabelOriginValue(yMax.element)
                    }

                }
