package com.att.shm.adapters

/**
 * Represents a data structure for a calendar year.
 *
 * @property year The year.
 * @property monthName The name of the month.
 * @property calendarDates The list of calendar dates for the month.
 *
 */
data class CalendarYearData(
    val year:Int,
    val monthName:String,
    val calendarDates: ArrayList<CalendarDate>)
