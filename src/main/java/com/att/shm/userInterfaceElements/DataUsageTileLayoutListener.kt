/*
 * One-shot layout listener: it removes itself first, so later layout passes do not run it, then
 * arranges the tile's y labels from the shared yMax as it stands at that moment.
 */
package com.att.shm.userInterfaceElements

import android.view.View

import kotlin.jvm.internal.Ref

class DataUsageTileLayoutListener(
    private val tile: DataUsageTile,
    private val yMax: Ref.FloatRef
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v?.removeOnLayoutChangeListener(this)

        tile.arrangeYAxisLabelOriginValue(yMax.element)
    }
}
