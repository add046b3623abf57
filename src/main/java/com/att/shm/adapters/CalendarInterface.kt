/*
 * Callbacks from the calendar adapter for date taps and page changes.
 */
package com.att.shm.adapters

interface CalendarInterface {
    fun selectedDate(year: Int, month : Int, dayOfMonth: Int)
    fun updatePage(index: Int)
}
