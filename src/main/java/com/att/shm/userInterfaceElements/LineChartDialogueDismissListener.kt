/*
 * Callback that DataUsageTileDismissListener implements to reset the tile on dismiss.
 */
package com.att.shm.userInterfaceElements

interface LineChartDialogueDismissListener {
    fun dismiss()
}
