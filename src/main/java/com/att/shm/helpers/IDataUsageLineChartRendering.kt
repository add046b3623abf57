package com.att.shm.helpers

/**
 * @interface IDataUsageLineChartRendering
 * @description helper methods for rendering the data usage line chart
 */
interface IDataUsageLineChartRendering {
    /**
     * Method to render the chart with the data for the last 24 hours
     * @param animate animate:Boolean -> to enable the chart rendering animation
     */
    fun renderChartForLast24Hours(animate: Boolean)

    /**
     * Method to render the chart with the data for the selected day or range of days
     * @param animate animate:Boolean -> to enable the chart rendering animation
     */
    fun renderChartForSelectedDayOrDays(animate: Boolean)

    /**
     * Method to display an error view in the place of chart
     */
    fun showError()
}
