package com.norlalia.hybridlink.datacap

import com.norlalia.hybridlink.logging.HLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

object DataCap {

    /**
     * Example: on 15 March with resetDay 10, this gives 10 April at 00:00:00. Milliseconds keep
     * their current value.
     */
    fun getNextResetDate(resetDay: Int): Long {
        val calendar = Calendar.getInstance()
        // Once the reset day of this month is reached, the next reset falls in the following month
        if (calendar.get(Calendar.DAY_OF_MONTH) >= resetDay) {
            calendar.add(Calendar.MONTH, 1)
        }
        // Calendar is lenient, so a day past the month's end rolls over. For example, 31 in April
        // gives 1 May.
        calendar.set(Calendar.DAY_OF_MONTH, resetDay)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val df: DateFormat = SimpleDateFormat.getDateTimeInstance()
        HLog.d("Next reset should be on: " + df.format(calendar.time))
        return calendar.timeInMillis
    }
}
