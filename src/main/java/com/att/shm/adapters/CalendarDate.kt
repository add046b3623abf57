package com.att.shm.adapters

/**
 * @param day               is the dayOfMonth
 * @param month             is Month (Starts from 0 to 11, where 0 = January and 11 is December)
 * @param dayName           is the Name of the day (Monday, Tuesday, Wed...)
 * @param dateValue         is the date in yyyy-mm-dd format
 * @param isDisabled        whether the day is disabled
 */
data class CalendarDate(val day: Int, val month: Int, val dayName: String, val dateValue: String, val isDisabled: Boolean = false, val isClickable: Boolean, val isTodayDate: Boolean = false)
