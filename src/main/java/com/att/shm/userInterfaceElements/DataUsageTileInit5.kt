/*
 * Opens a marker dialogue beside a tapped point on the data usage line chart and closes it on the
 * next tap. The open dialogue lives in a holder shared with its dismiss listener, so either
 * closing path empties it and the next tap opens a fresh one.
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

        class DataUsageTileInit5(private val lineChartDialogue: Ref.ObjectRef<LineChartMarkerDialogue?>, private val context1: Context, private val tile: DataUsageTile) : OnChartValueSelectedListener {override fun onValueSelected(e: Entry?, h: Highlight?) {
            // A null holder means no dialogue is open, so this tap opens one.
            if (lineChartDialogue.element == null) {
                lineChartDialogue.element = LineChartMarkerDialogue(context1)
                lineChartDialogue.element?.listener = DataUsageTileInit5OnValueSelected1(tile, lineChartDialogue)
                h?.let { highlight ->
                    val xPixel: Int = highlight.xPx.toInt();
                    when {
                        xPixel > tile.screenWidth -> {
                            // The point is acted on only when it lies more than 8 px past the
                            // screen width: a width of 1080 with xPixel 1090 triggers, while 1085
                            // does not.
                            if (xPixel - tile.screenWidth > 8) {
                                // The last point keeps the default width and shows the end spacer,
                                // while other points widen the chart and scroll to 5 units before
                                // the point.
                                if (tile.lineData.xMax == h.x) {
                                    tile.binding.lineChart.moveViewToX(tile.lineData.xMax)
                                    tile.lineChartParam?.width = tile.defaultLineChartWidth
                                    tile.binding.llEndSpacer.visibility = View.VISIBLE
                                    tile.binding.llStartSpacer.visibility = View.GONE
                                } else {
                                    tile.lineChartParam?.width = tile.maxLineChartWidth
                                    tile.binding.llEndSpacer.visibility = View.GONE
                                    tile.binding.llStartSpacer.visibility = View.GONE
                                    tile.binding.lineChart.moveViewToX(h.x - 5)
                                }
                            }
                        }
                        // Near the left edge, for example lineChartPadding_60 of 60 and xPixel 58,
                        // 59 < 60 holds, so the chart widens and scrolls one unit back.
                        xPixel + 1 < tile.lineChartPadding_60 -> {
                            tile.lineChartParam?.width = tile.maxLineChartWidth
                            tile.binding.llEndSpacer.visibility = View.GONE
                            tile.binding.lineChart.moveViewToX(h.x - 1)
                            if (tile.lineData.xMin == h.x)
                                tile.binding.llStartSpacer.visibility = View.VISIBLE//set start side spacer
                        }
                    }
                    val rootLocation = IntArray(2)
                    tile.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    tile.getLocationOnScreen(rootLocation)
                    var scrollOffsetScreen = (tile.parent.parent as? StickyScrollView)?.scrollY
                    // Once the scroll view has scrolled past the tile's screen y, the tile's top
                    // replaces the scroll offset.
                    if (scrollOffsetScreen != null && scrollOffsetScreen > rootLocation[1]) {// This is a scrolled screen
                        scrollOffsetScreen = tile.top
                    }
                    val spacingPixels: Int = Utility.getInstance().getPixelFromDpY(context1, 17.0)
                    // Dialogue y is tile top plus point y minus offset plus 17 dp, for example 400
                    // + 150 - 300 + 50 = 300, and nothing is shown without a StickyScrollView
                    // offset.
                    scrollOffsetScreen?.let {
                        lineChartDialogue.element?.show(
                            e?.y?.toLong(),
                            xPixel,
                            tile.top + highlight.yPx.toInt() - it + spacingPixels
                        )
                    }
                }

            } else {
                // A second tap closes the dialogue and empties the holder so the next tap opens a
                // new one.
                tile.binding.lineChart.highlightValue(null)
                lineChartDialogue.element?.cancel()
                lineChartDialogue.element = null
                tile.binding.lineChart.requestLayout()
            }
        }

        override fun onNothingSelected() {

        }

    }
