/*
 * Room type converters that store URLReportingReason and URLDeviceResponse as their toString text;
 * UrlNotificationThrottleMapper turns that text back into values.
 */
package com.peltara.safebrowsingcore.internal.notificationthrottle

import androidx.room.TypeConverter
import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason

internal class NotificationThrottleHelper {
    @TypeConverter
    fun toRoomType(urlReportingReason: URLReportingReason) = urlReportingReason.toString()

    @TypeConverter
    fun toRoomType(urlDeviceResponse: URLDeviceResponse) = urlDeviceResponse.toString()
}
