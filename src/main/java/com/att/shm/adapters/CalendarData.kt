/*
 * Builds the month grids for a date picker from optional min and max date text. buildCalendar
 * settles a start and end date, falling back to today and one month later. It then walks one
 * shared Calendar month by month and appends a CalendarYearData to calendarYearList for each
 * month. Each month gets 42 CalendarDate cells: the tail of the previous month, the whole month,
 * then the start of the next. The flags on each cell are set against today and the end date.
 */
package com.att.shm.adapters

import com.att.shm.helpers.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.apache.commons.lang.StringUtils

/**
 * Null, empty, or text with fewer than three slash-separated parts makes buildCalendar fall back
 * to a default date.
 */
class CalendarData constructor(private val minDateValue: String? = null, private val maxDateValue: String? = null) {
    val calendarYearList = ArrayList<CalendarYearData>()
    private var startDateYear: Int = 0
    private var startDateMonth: Int = 0
    private var startDateDay: Int = 0
    /**
     * Six weeks of seven days.
     */
    private val totalDaysCountInaMonth: Int = 42
    private var endDateYear: Int = 0
    private var endDateMonth: Int = 0
    private var endDateDay: Int = 0
    private var startDateRange: Date = Date()
    private var endDateRange: Date = Date()
    /**
     * Captured at construction, so a later build still compares against that day.
     */
    private var todayDate: String = DateUtils.getTodaysDate()
    private val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Month is 1-based. The unpadded string parses because numeric fields accept fewer digits.
     * Lenient parsing rolls values that are out of range, and text that is not a date throws
     * ParseException.
     */
    private fun setStartDateYear(year: Int, month: Int, day: Int) {
        startDateYear = year
        startDateMonth = month
        startDateDay = day
        startDateRange = formatter.parse(String.format("%s-%s-%s", startDateYear, startDateMonth, startDateDay))
    }

    private fun setEndDateYear(year: Int, month: Int, day: Int) {
        endDateYear = year
        endDateMonth = month
        endDateDay = day
        endDateRange = formatter.parse(String.format("%s-%s-%s", endDateYear, endDateMonth, endDateDay))
    }

    fun buildCalendar() {
        // Min and max dates are given as year/month/day

        val calendar = Calendar.getInstance()
        if (StringUtils.isNotEmpty(minDateValue)) {
            val minDateSplit = minDateValue?.split("/")
            if(minDateSplit != null && minDateSplit.size >2){
                // toInt throws NumberFormatException for a part like "x".
                setStartDateYear(minDateSplit[0].toInt(), minDateSplit[1].toInt(), minDateSplit[2].toInt())
            }else{
                setStartDateYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
            }

        } else {
            setStartDateYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
        }
        if (StringUtils.isNotEmpty(maxDateValue)) {
            val maxDateSplit = maxDateValue?.split("/")
            if(maxDateSplit != null && maxDateSplit.size >2){
                setEndDateYear(maxDateSplit[0].toInt(), maxDateSplit[1].toInt(), maxDateSplit[2].toInt())
            }else{
                // This moves the shared calendar one month ahead, so any later read of calendar
                // sees that date rather than today.
                calendar.add(Calendar.MONTH, 1)
                setEndDateYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
            }
        } else {
            calendar.add(Calendar.MONTH, 1)
            setEndDateYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
        }
        // If the dates are inverted, the range becomes one month starting at the calendar's
        // current date: today, or today plus a month if the end was defaulted.
        if (startDateRange > endDateRange) {
            setStartDateYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
            calendar.add(Calendar.MONTH, 1)
            setEndDateYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
        }
        // The day is set to 1 before the month, so a 31st cannot overflow into the month after a
        // shorter one.
        calendar.set(Calendar.DATE, 1)
        calendar.set(Calendar.YEAR, startDateYear)
        calendar.set(Calendar.MONTH, startDateMonth - 1)
        val maxDateInMillis = endDateRange.time
        var minDateInMillis = startDateRange.time
        // Each pass records the first day of the following month. The next pass runs only while
        // that day is not after endDateRange.
        while (maxDateInMillis >= minDateInMillis) {
            val calendarYear = calendar.get(Calendar.YEAR)
            val calendarMonth = calendar.get(Calendar.MONTH)
            val monthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val calendarMonthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            // calendarMonth + 2 is next month, 1-based. December (11) gives 13, which lenient
            // parsing turns into January 1 of the next year.
            minDateInMillis = formatter.parse(String.format("%s-%s-%s", calendarYear, calendarMonth + 2, 1)).time
            val list = ArrayList<CalendarDate>()
            val todayCalendarDate = formatter.parse(todayDate)
            val firstDayName = DateUtils.getDayNameFromDate(String.format("%s-%s-%s", calendarYear, calendarMonth + 1, 1))
            // Number of previous-month cells: Sunday gives 0, Saturday 6. A null result adds none.
            val firstDayPositionOfCalendar = getWeekNumber(firstDayName)?.minus(1)
            //decrementing value 1 after getting -- firstDayPositionOfCalendar
            calendar.add(Calendar.MONTH, -1)
            val prevMonthYear = calendar.get(Calendar.YEAR)
            val prevMonth = calendar.get(Calendar.MONTH)
            val prevMonthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // roll does not carry into the year, so after a January pass this holds January of the
            // previous year. The adjustment at the end of the pass restores it.
            calendar.roll(Calendar.MONTH, true)
            if (firstDayPositionOfCalendar != null) {
                // With 31 days in the previous month and 3 cells, this covers 29..31. With 0 cells
                // the range is empty.
                for (i in (prevMonthMaxDay - firstDayPositionOfCalendar + 1)..prevMonthMaxDay) {
                    val itemDate = String.format("%s-%s-%s", prevMonthYear, prevMonth + 1, i)
                    val itemDay = DateUtils.getDayNameFromDate(itemDate)
                    val isDisabledDate = todayCalendarDate.compareTo(formatter.parse(itemDate)) <= 0
                    // These cells are always disabled. The flag, true from today on, goes into
                    // isClickable.
                    list.add(CalendarDate(i, prevMonth, itemDay, itemDate, true, isDisabledDate))
                }
            }
            for (i in 1..monthMaxDay) {
                // Zero-padding lets itemDate match todayDate by string equality.
                val monthName = if (calendarMonth + 1 < 10) String.format("0%s", calendarMonth + 1) else String.format("%s", calendarMonth + 1)
                val dayName = if (i < 10) String.format("0%s", i) else String.format("%s", i)
                val itemDate = String.format("%s-%s-%s", calendarYear, monthName, dayName)
                val itemDay = DateUtils.getDayNameFromDate(itemDate)
                val isTodayDate = itemDate == todayDate
                val itemDateWithFormat = formatter.parse(itemDate)
                var isDisabledDate = true
                if (isTodayDate || todayCalendarDate.compareTo(itemDateWithFormat) < 0) {
                    isDisabledDate = false
                }
                var isClickableDate = false
                // A day is clickable from today through endDateRange inclusive. The minimum date
                // only picks the first month shown.
                if (endDateRange.compareTo(itemDateWithFormat) >= 0 && todayCalendarDate.compareTo(itemDateWithFormat) <= 0) {
                    isClickableDate = true
                }
                list.add(CalendarDate(i, calendarMonth, itemDay, itemDate, isDisabledDate, isClickableDate, isTodayDate))
            }
            calendar.add(Calendar.MONTH, 1)
            var year = calendar.get(Calendar.YEAR)
            // After a January pass the calendar's year is one behind, so the month's own year is
            // used.
            if (calendarYear > year) {
                year = calendarYear
            }
            val month = calendar.get(Calendar.MONTH)
            // This is at least 5, since at most 6 + 31 cells come before.
            val lastDaysCount = totalDaysCountInaMonth - list.size
            calendar.roll(Calendar.MONTH, false)
            for (i in 1..lastDaysCount) {
                val itemDate = String.format("%s-%s-%s", year, month + 1, i)
                val itemDay = DateUtils.getDayNameFromDate(itemDate)
                val format = formatter.parse(itemDate)
                val isDisabledDate = endDateRange.compareTo(format) >= 0
                // Always disabled; isClickable is true up to endDateRange.
                list.add(CalendarDate(i, month, itemDay, itemDate, true, isDisabledDate))
            }
            // getDisplayName may return null, which !! turns into an exception. The list is never
            // cleared, so a second build appends every month again.
            calendarYearList.add(CalendarYearData(calendarYear, calendarMonthName!!, list))

            // Adjust the year value for the next iteration of the calendar
            calendar.add(Calendar.MONTH, 1)
            // For December 2024, the calendar is at December 2025 after the roll and January 2026
            // after the add, and it is set back to January 2025. For January 2025, February 2024
            // becomes February 2025.
            if (calendarYear > calendar.get(Calendar.YEAR)) {
                calendar.set(Calendar.YEAR, calendarYear)
            } else if (calendarYear < calendar.get(Calendar.YEAR)) {
                calendar.set(Calendar.YEAR, calendarYear + 1)
            } else
                calendar.set(Calendar.YEAR, calendarYear)
        }
    }

    /**
     * Only these exact English names match. Any other string gives null.
     */
    private fun getWeekNumber(day: String): Int? {
        val daysOfWeek = HashMap<String, Int>()
        daysOfWeek["Sunday"] = 1
        daysOfWeek["Monday"] = 2
        daysOfWeek["Tuesday"] = 3
        daysOfWeek["Wednesday"] = 4
        daysOfWeek["Thursday"] = 5
        daysOfWeek["Friday"] = 6
        daysOfWeek["Saturday"] = 7
        return daysOfWeek[day]
    }


}
