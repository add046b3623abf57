/*
 * Declares the Room queries for the throttle table: an insert replaces any row with the same url
 * key, and a lookup by url returns null when no row matches.
 */
package com.peltara.safebrowsingcore.internal.notificationthrottle

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface UrlNotificationThrottleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: UrlNotificationThrottleData): Long

    @Query(
            value = "SELECT * FROM UrlNotificationThrottleData where url=:url"
    )
    fun findByUrl(url: String): UrlNotificationThrottleData?
}
