/*
 * Room converters that read stored text back into URLDeviceResponse and URLReportingReason with
 * valueOf, reversing the toString conversions in NotificationThrottleHelper.
 */
package com.peltara.safebrowsingcore.internal.notificationthrottle

import androidx.room.TypeConverter
import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason

internal class UrlNotificationThrottleMapper {

    @TypeConverter
    fun toGPTType(urlDeviceResponse: String) = URLDeviceResponse.valueOf(urlDeviceResponse)

    @TypeConverter
    fun toEpbType(urlReportingReason: String) = URLReportingReason.valueOf(urlReportingReason)
}
