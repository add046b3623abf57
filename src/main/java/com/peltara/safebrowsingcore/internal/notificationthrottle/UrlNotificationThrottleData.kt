/*
 * Room entity with one row per url, holding a notification_shown_time Long, a reporting reason and
 * a device response. The companion constants name the columns, and the DAO implementation uses the
 * same constants for its cursor lookups. Renaming one therefore changes both the schema and the
 * reads.
 */
package com.peltara.safebrowsingcore.internal.notificationthrottle

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason

@Entity(tableName = "UrlNotificationThrottleData")
internal data class UrlNotificationThrottleData constructor(
        @PrimaryKey
        val url: String,
        @ColumnInfo(name = NOTIFICATION_SHOWN_TIME)
        val notificationShownTime: Long,
        @ColumnInfo(name = URL_REPORTING_REASON)
        val urlReportingReason: URLReportingReason,
        @ColumnInfo(name = URL_DEVICE_RESPONSE_KEY)
        val urlDeviceResponse: URLDeviceResponse
) {
    companion object {
        const val URL_DEVICE_RESPONSE_KEY = "url_device_response"
        const val URL_REPORTING_REASON = "url_reporting_reason"
        const val NOTIFICATION_SHOWN_TIME = "notification_shown_time"
    }
}
