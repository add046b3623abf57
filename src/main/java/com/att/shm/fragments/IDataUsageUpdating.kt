/*
 * Screens that redraw a data-usage chart, per device or unfiltered.
 */
package com.att.shm.fragments

interface IDataUsageUpdating {
    /**
     * Draws the chart for the device with the given MAC id.
     */
    fun renderChartBasedOnDevice(selectedMacId: String)
    fun renderChartForWithoutAnySpecificDevice()

}
