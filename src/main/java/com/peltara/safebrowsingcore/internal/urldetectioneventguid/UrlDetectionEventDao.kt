/*
 * Declares the stored operations on detection events: insert, look up by URL, list all, and delete
 * by GUIDs.
 */
package com.peltara.safebrowsingcore.internal.urldetectioneventguid

internal interface UrlDetectionEventDao {

    fun insert(event: UrlDetectionEvent): Long

    fun findByUrl(url: String?): UrlDetectionEvent?

    fun getAll(): List<UrlDetectionEvent>

    fun deleteByGuids(eventGuids: List<String>)
}
