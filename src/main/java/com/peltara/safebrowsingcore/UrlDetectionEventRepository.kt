/*
 * Contract for storing, listing, creating, querying and removing URL detection events;
 * SafeBrowsingRepositoryHolder supplies a UrlDetectionEventStore as its shared implementation.
 */
package com.peltara.safebrowsingcore

import com.peltara.androidcommons.LookoutException
import com.peltara.safebrowsingcore.internal.urldetectioneventguid.UrlDetectionEvent

interface UrlDetectionEventRepository {
    fun getEvents(): List<UrlDetectionEvent>
    fun setEvents(events: List<UrlDetectionEvent>)
    /**
     * Creating events and looking them up by URL declare a checked exception, so Java callers must
     * handle it.
     */
    @Throws(LookoutException::class)
    fun createEvent(url: String): UrlDetectionEvent
    @Throws(LookoutException::class)
    fun createEventForUrl(url: String, categorizedUrl: CategorizedUrl): UrlDetectionEvent
    fun removeEvent(event: UrlDetectionEvent): Boolean
    @Throws(LookoutException::class)
    fun hasEvent(url: String): Boolean
}
