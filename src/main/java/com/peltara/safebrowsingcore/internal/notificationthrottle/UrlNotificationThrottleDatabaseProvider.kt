/*
 * Hands out one shared database instance, building it on the first call with the three migrations
 * and using the database class name as the file name.
 */
package com.peltara.safebrowsingcore.internal.notificationthrottle

import android.content.Context
import androidx.room.Room

internal class UrlNotificationThrottleDatabaseProvider {
    companion object {
        @Volatile
        private var instance: UrlNotificationThrottleDatabase? = null

        fun getOrCreateDatabase(context: Context): UrlNotificationThrottleDatabase {
            // Every call takes the companion lock, so two first calls cannot build two databases;
            // later calls return the cached instance.
            return synchronized(this) {
                instance ?: Room.databaseBuilder(
                        context,
                        UrlNotificationThrottleDatabase::class.java,
                        UrlNotificationThrottleDatabase::class.java.name
                ).addMigrations(
                        UrlNotificationThrottleDatabase.migration1To2,
                        UrlNotificationThrottleDatabase.migration2To3,
                        UrlNotificationThrottleDatabase.migration3To4
                ).build().also { instance = it }
            }
        }
    }
}
