package com.att.shm.helpers

import java.util.Date

/**
 * One day of the data usage date range picker: its position (0 is six days ago, 6 is today), the
 * day name and date as shown, the short week day that keys the per-day usage data, and the date.
 */
data class DataUsageDateRange(
    val index: Int,
    val displayWeekDay: String,
    val displayDate: String,
    val weekDay: String,
    val date: Date
)
