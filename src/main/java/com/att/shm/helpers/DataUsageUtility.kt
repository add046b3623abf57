/*
 * Loads Wi-Fi usage in the background, reshapes it into per-weekday hourly groups and a
 * last-24-entries window, and tracks a list of up to seven selectable dates along with the user's
 * range choice, all through one shared instance. Callers call initialize with a chart listener,
 * which builds the date list once. startExecute then runs a DataUsageAsyncTask. Its onPostExecute
 * merges the result into AppSingleton's wifiUsageInfo, writes the formatted fields back there, and
 * notifies either the listener (day 0) or the success and failure callbacks (other days). The two
 * is7day flags block repeat loads until resetDataUsageRangeSelection clears them together with the
 * selection lists.
 */
package com.att.shm.helpers

import com.att.newco.core.pojo.WifiUsageInfo
import com.att.newco.core.pojo.WifiUsagePanelPojo
import com.att.shm.asynctasks.AuthAsync
import com.github.mikephil.charting.utils.Utils
import org.apache.commons.lang.StringUtils
import java.util.Date

class DataUsageUtility private constructor() {
    /**
     * Entries run oldest first: index 0 is six days ago and the last is today. Only
     * createDataUsageDateRangeList and initialize fill it.
     */
    var dataUsageDateRangeList: ArrayList<DataUsageDateRange> = ArrayList()
        private set
    var dataUsageDateSelectedRangeList: ArrayList<DataUsageDateRange> = ArrayList()
    /**
     * Working selection edited by updateSelectedDataUsageDateRangeList, sorted by index whenever
     * it holds more than one entry. Nothing in this class copies it into
     * dataUsageDateSelectedRangeList.
     */
    var tempDataUsageDateSelectedRangeList: ArrayList<DataUsageDateRange> = ArrayList()
    var startDateRangeToEndDateRangeValue: String? = null
    /**
     * While either flag is set, startExecute starts no load for any day. The in-progress flag is
     * set only for day above 1. The refreshed flag is set only after a non-zero day load returns
     * code 200.
     */
    var is7dayDataRefreshed: Boolean = false
    var is7dayDataApiInProgress: Boolean = false
    /**
     * Invoked only for non-zero day results: success when the code is 200, failure otherwise.
     */
    var successCallback: (() -> Unit)? = null
    var failureCallback: (() -> Unit)? = null
    /**
     * Set by initialize. When it is null, the render and error calls in onPostExecute are skipped.
     */
    private var listener: IDataUsageLineChartRendering? = null

    companion object {
        private var instanceOrNull: DataUsageUtility? = null

        @get:JvmName("instance")
        val instance: DataUsageUtility
            get() {
                // Creates the object on first read and caches it in instanceOrNull, so every later
                // read returns the same object.
                val instance = instanceOrNull ?: run {
                    DataUsageUtility()
                }
                instanceOrNull = instance
                return instance
            }

        fun getInstance(): DataUsageUtility = instance
    }

    /**
     * Replaces the listener on every call but builds the date list only while it is empty, so the
     * dates keep the day of the first call.
     */
    fun initialize(listener: IDataUsageLineChartRendering?) {
        this.listener = listener
        if (dataUsageDateRangeList.isEmpty()) {
            createDataUsageDateRangeList()
        }
    }

    /**
     * Only day above 1 marks a load as running. Example: startExecute(7) twice starts one task,
     * while startExecute(0) twice starts two.
     */
    fun startExecute(day: Int) {
        if (day > 1 && !is7dayDataApiInProgress && !is7dayDataRefreshed) {
            val asyncTask = DataUsageAsyncTask(day)
            val taskExecutor = ExecutorTask()
            taskExecutor.executeOnExecutor(asyncTask, null)
            is7dayDataApiInProgress = true
        } else if (!is7dayDataApiInProgress && !is7dayDataRefreshed) {
            val asyncTask = DataUsageAsyncTask(day)
            val taskExecutor = ExecutorTask()
            taskExecutor.executeOnExecutor(asyncTask, null)
        }
    }

    /**
     * Its doInBackground fetches usage for day from networkService, and onPostExecute reshapes
     * whatever is stored afterwards.
     */
    private inner class DataUsageAsyncTask(day: Int) : AuthAsync<Void?, Void?, WifiUsageInfo?>() {

        val day: Int = day

        override fun doInBackground(vararg params: Void?): WifiUsageInfo? {
            return AppSingleton.getInstance().networkService.getUsageData(day)
        }

        override fun onPostExecute(wifiUsageInfo: WifiUsageInfo?) {
            super.onPostExecute(wifiUsageInfo)
            // A null result keeps the stored info. When both exist, each series is merged: if the
            // new object lacks a series the old one has, the old one is copied in; otherwise the
            // new value, even null, overwrites the old. The new object then replaces the stored
            // one.
            if (wifiUsageInfo != null) {
                if (AppSingleton.getInstance().wifiUsageInfo != null) {
                    if (AppSingleton.getInstance().wifiUsageInfo.hourlyPerDeviceData != null && wifiUsageInfo.hourlyPerDeviceData == null) {
                        wifiUsageInfo.hourlyPerDeviceData = AppSingleton.getInstance().wifiUsageInfo.hourlyPerDeviceData
                    } else {
                        AppSingleton.getInstance().wifiUsageInfo.hourlyPerDeviceData = wifiUsageInfo.hourlyPerDeviceData
                    }
                    if (AppSingleton.getInstance().wifiUsageInfo.weeklyInHoursData != null && wifiUsageInfo.weeklyInHoursData == null) {
                        wifiUsageInfo.weeklyInHoursData = AppSingleton.getInstance().wifiUsageInfo.weeklyInHoursData
                    } else {
                        AppSingleton.getInstance().wifiUsageInfo.weeklyInHoursData = wifiUsageInfo.weeklyInHoursData
                    }
                }
                AppSingleton.getInstance().wifiUsageInfo = wifiUsageInfo
            }
            val weeklyInHoursDataList = ArrayList<WifiUsagePanelPojo>()
            val hourlyPerDeviceDataList = ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>()
            val weeklyInHoursMap = HashMap<String, ArrayList<WifiUsagePanelPojo>>()
            val hourlyPerDeviceDataMap = HashMap<String, ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>>()
            // Expected hour labels in order. An entry joins a day group only when its "h a" time
            // equals timeSlots[count], so groups start at 12 am.
            val timeSlots = listOf(
                "12 am", "1 am", "2 am", "3 am", "4 am", "5 am",
                "6 am", "7 am", "8 am", "9 am", "10 am", "11 am",
                "12 pm", "1 pm", "2 pm", "3 pm", "4 pm", "5 pm",
                "6 pm", "7 pm", "8 pm", "9 pm", "10 pm", "11 pm"
            )
            if (AppSingleton.getInstance().wifiUsageInfo != null) {
                if (AppSingleton.getInstance().wifiUsageInfo.weeklyInHoursData != null) {
                    val weeklyInHoursData = AppSingleton.getInstance().wifiUsageInfo.weeklyInHoursData
                    var formattedData = ArrayList<WifiUsagePanelPojo>()
                    var count = 0
                    // First index of the final 24 entries. For 30 entries it is 6, so entries 6 to
                    // 29 are kept. With fewer than 24 it is negative and all entries are kept.
                    val last24Hours = weeklyInHoursData.size - 24
                    if (weeklyInHoursData.size > 1) {
                        // Sorts the stored list in place by timestamp, so its order changes for
                        // every other reader too.
                        weeklyInHoursData.sortBy { it.dateTimeStamp }
                    }
                    // Group consecutive hourly entries (12 am .. 11 pm) by day name
                    for (i in weeklyInHoursData.indices) {
                        val hour = Utils.getFormattedTime(weeklyInHoursData[i].dateTimeStamp, "h a")
                        // A non-matching entry is left out of the grouping and does not reset
                        // count. Example: entries at 11 pm, 12 am, 1 am. The 11 pm entry is
                        // skipped because count 0 expects "12 am". The next two become slots 0 and
                        // 1.
                        if (timeSlots.size > count && timeSlots[count].equals(hour, ignoreCase = true)) {
                            count++
                            val dayName = DateUtils.getFormattedDate("EEE", Date(weeklyInHoursData[i].dateTimeStamp))
                            // At the 24th matched slot, the group is stored under that entry's
                            // weekday abbreviation and a new group starts. A later group with the
                            // same weekday replaces the earlier one.
                            if (count == 24) {
                                formattedData.add(weeklyInHoursData[i])
                                weeklyInHoursMap[dayName] = formattedData
                                formattedData = ArrayList()
                                count = 0
                            } else {
                                formattedData.add(weeklyInHoursData[i])
                                // A partial group is stored only if the list's final entry itself
                                // matched a slot.
                                if (weeklyInHoursData.size - 1 == i) {
                                    weeklyInHoursMap[dayName] = formattedData
                                }
                            }
                        }
                        if (i >= last24Hours && weeklyInHoursData.size > i) {
                            weeklyInHoursDataList.add(weeklyInHoursData[i])
                        }
                    }
                }
                // These are written even when weeklyInHoursData is null, leaving an empty map and
                // list.
                AppSingleton.getInstance().wifiUsageInfo.formattedWeeklyInHoursData = weeklyInHoursMap
                AppSingleton.getInstance().wifiUsageInfo.formattedLast24HoursData = weeklyInHoursDataList
                // Uses the same grouping as above, but each element is a map whose first key is a
                // millisecond timestamp string. toLong throws NumberFormatException on a
                // non-numeric key, and first() throws on an empty map.
                if (AppSingleton.getInstance().wifiUsageInfo.hourlyPerDeviceData != null) {
                    val hourlyPerDeviceData = AppSingleton.getInstance().wifiUsageInfo.hourlyPerDeviceData

                    var hourlyPerDeviceDataPojo = ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>()

                    var count = 0
                    val last24Hours = hourlyPerDeviceData.size - 24
                    if (hourlyPerDeviceData.size > 1) {
                        hourlyPerDeviceData.sortBy { it.keys.first().toLong() }
                    }
                    for (i in hourlyPerDeviceData.indices) {
                        val date = hourlyPerDeviceData[i].keys.first()
                        val hour = Utils.getFormattedTime(date.toLong(), "h a")
                        if (timeSlots.size > count && timeSlots[count].equals(hour, ignoreCase = true)) {
                            count++
                            val dayName = DateUtils.getFormattedDate("EEE", Date(date.toLong()))
                            if (count == 24) {
                                hourlyPerDeviceDataPojo.add(hourlyPerDeviceData[i])
                                hourlyPerDeviceDataMap[dayName] = hourlyPerDeviceDataPojo
                                hourlyPerDeviceDataPojo = ArrayList()
                                count = 0
                            } else {
                                hourlyPerDeviceDataPojo.add(hourlyPerDeviceData[i])
                                if (hourlyPerDeviceData.size - 1 == i) {
                                    hourlyPerDeviceDataMap[dayName] = hourlyPerDeviceDataPojo
                                }
                            }
                        }
                        if (i >= last24Hours && hourlyPerDeviceData.size > i) {
                            hourlyPerDeviceDataList.add(hourlyPerDeviceData[i])
                        }
                    }
                    // Written only when per-device data exists; otherwise the earlier formatted
                    // per-device fields stay unchanged.
                    AppSingleton.getInstance().wifiUsageInfo.formattedHourlyPerDeviceData = hourlyPerDeviceDataMap
                    AppSingleton.getInstance().wifiUsageInfo.formattedLast24HourlyPerDeviceData = hourlyPerDeviceDataList
                }
                if (day == 0) {
                    // Ends true only when every entry in the last-24 window has actualValue 0. The
                    // first null or non-zero value ends the scan as false, and an empty window
                    // also leaves it false.
                    var isZeroUsage = false
                    for (hourlyData in weeklyInHoursDataList) {
                        if (hourlyData.actualValue != null && hourlyData.actualValue == 0L) {
                            isZeroUsage = true
                        } else {
                            isZeroUsage = false
                            break
                        }
                    }
                    var isError = false
                    // isError is set only when both networkService and its apiCode are non-null
                    // and the code differs from 200.
                    if (AppSingleton.getInstance().networkService != null && AppSingleton.getInstance().networkService.apiCode != null) {
                        val apiCode = AppSingleton.getInstance().networkService.apiCode
                        if (apiCode == null || apiCode != 200) {
                            isError = true
                        }
                    }
                    // Either condition clears the stored last-24 data before showError is called.
                    if (isZeroUsage || isError) {
                        AppSingleton.getInstance().wifiUsageInfo.formattedLast24HoursData = arrayListOf<WifiUsagePanelPojo>()
                        listener?.showError()
                    } else {
                        listener?.renderChartForLast24Hours(true)
                    }
                } else {
                    // After a code of 200, is7dayDataRefreshed makes later startExecute calls do
                    // nothing until resetDataUsageRangeSelection runs.
                    is7dayDataApiInProgress = false
                    val apiCode = AppSingleton.getInstance().networkService.apiCode
                    if (apiCode != null && apiCode == 200) {
                        is7dayDataRefreshed = true
                        instance.successCallback?.invoke()
                    } else {
                        is7dayDataRefreshed = false
                        instance.failureCallback?.invoke()
                    }
                }
            } else {
                // Reached for any day when nothing is stored. The in-progress flag and the
                // callbacks are left as they are.
                listener?.showError()
            }
        }
    }

    /**
     * Steps back from now in whole days of 86,400,000 ms, from i = 6 (index 0) to i = 0 (index 6).
     * Each date formatted as "E, MM/dd" is split on the comma. The first and last parts, the "EEE"
     * weekday and the Date go into each entry. Text that is empty or has no comma skips that day,
     * so the list can hold fewer than seven.
     */
    private fun createDataUsageDateRangeList() {
        val currentTimeMillis = System.currentTimeMillis()
        dataUsageDateRangeList = ArrayList()

        for (i in 6 downTo 0) {
            val endDate = Date(currentTimeMillis - 86400000 * i)
            val formattedDateWithDaysName = DateUtils.getFormattedDateWithDaysName(true, false, "E, MM/dd", "MM/dd", endDate)
            val formattedDayOfWeek = DateUtils.getFormattedDate("EEE", endDate)
            if (StringUtils.isNotEmpty(formattedDateWithDaysName)) {
                val list = formattedDateWithDaysName!!.split(",")
                if (list.size > 1) {
                    val dataUsageDateRangeData = DataUsageDateRange(6 - i, list.first(), list.last(), formattedDayOfWeek!!, endDate)
                    dataUsageDateRangeList.add(dataUsageDateRangeData)
                }
            }
        }
    }

    /**
     * With shouldAdd false, the selection becomes just dataUsageRange. With shouldAdd true and one
     * date already selected, the selection becomes every date between the two positions. Example:
     * index 5 selected, then adding index 2, gives 2, 3, 4, 5. Otherwise dataUsageRange is
     * appended unless its index is already present.
     */
    fun updateSelectedDataUsageDateRangeList(shouldAdd: Boolean, dataUsageRange: DataUsageDateRange) {
        if (shouldAdd) {
            if (tempDataUsageDateSelectedRangeList.size == 1) {
                // Positions come from indexOf, which compares entries with DataUsageDateRange's
                // equals.
                var indexOfSet = dataUsageDateRangeList.indexOf(tempDataUsageDateSelectedRangeList[0])
                var indexOfAdded = dataUsageDateRangeList.indexOf(dataUsageRange)
                tempDataUsageDateSelectedRangeList = ArrayList()

                if (indexOfSet > indexOfAdded) {
                    while (indexOfAdded <= indexOfSet) {
                        if (!tempDataUsageDateSelectedRangeList.any { it.index == indexOfAdded }) {
                            tempDataUsageDateSelectedRangeList.add(dataUsageDateRangeList[indexOfAdded])
                        }
                        indexOfAdded++
                    }
                } else {
                    while (indexOfSet <= indexOfAdded) {
                        if (!tempDataUsageDateSelectedRangeList.any { it.index == indexOfSet }) {
                            tempDataUsageDateSelectedRangeList.add(dataUsageDateRangeList[indexOfSet])
                        }
                        indexOfSet++
                    }
                    // The loop already added the entry at indexOfAdded, so this check keeps it
                    // from appearing twice.
                    if (!tempDataUsageDateSelectedRangeList.any { it.index == dataUsageRange.index }) {
                        tempDataUsageDateSelectedRangeList.add(dataUsageRange)
                    }
                }
            } else {
                if (!tempDataUsageDateSelectedRangeList.any { it.index == dataUsageRange.index }) {
                    tempDataUsageDateSelectedRangeList.add(dataUsageRange)
                }
            }
        } else {
            tempDataUsageDateSelectedRangeList = ArrayList()
            tempDataUsageDateSelectedRangeList.add(dataUsageRange)
        }

        // Keeps the selection in date order whatever order the dates were picked in.
        if (tempDataUsageDateSelectedRangeList.size > 1) {
            tempDataUsageDateSelectedRangeList.sortBy { it.index }
        }
    }

    /**
     * Clears the selection lists, the range text and both load flags so startExecute can load
     * again. The date list and listener are kept.
     */
    fun resetDataUsageRangeSelection() {
        dataUsageDateSelectedRangeList = ArrayList()
        tempDataUsageDateSelectedRangeList = ArrayList()
        startDateRangeToEndDateRangeValue = null
        is7dayDataRefreshed = false
        is7dayDataApiInProgress = false
    }
}
