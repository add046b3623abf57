/*
 * Holds one stored URL detection record: the URL, when its event GUID was generated and when it
 * expires, the GUID itself, a detection count and an optional categorized URL. Equality compares
 * all six fields by value.
 */
package com.peltara.safebrowsingcore.internal.urldetectioneventguid

import com.peltara.safebrowsingcore.CategorizedUrl

internal class UrlDetectionEvent(
    val url: String,
    val generationTime: Long,
    var expiryTime: Long,
    val eventGuid: String,
    var detectionCount: Int,
    var categorizedUrl: CategorizedUrl?,
) {

    /**
     * Every field feeds both equality and the hash, including the mutable expiry time, detection
     * count and categorized URL. Changing one of them while the event is a key in a hash set or
     * map changes its hash, and the entry can no longer be found.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlDetectionEvent) return false

        if (url != other.url) return false
        if (generationTime != other.generationTime) return false
        if (expiryTime != other.expiryTime) return false
        if (eventGuid != other.eventGuid) return false
        if (detectionCount != other.detectionCount) return false
        if (categorizedUrl != other.categorizedUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + generationTime.hashCode()
        result = 31 * result + expiryTime.hashCode()
        result = 31 * result + eventGuid.hashCode()
        result = 31 * result + detectionCount
        result = 31 * result + (categorizedUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UrlDetectionEvent(url=$url, eventGuidGenerationTime=$generationTime, " +
            "eventGuidExpiryTime=$expiryTime, eventGuid=$eventGuid, detectionCount=$detectionCount, categorizedUrl=$categorizedUrl)"
    }
}
