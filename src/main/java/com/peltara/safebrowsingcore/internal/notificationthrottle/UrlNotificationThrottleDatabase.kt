/*
 * Declares the Room database at schema version 4. It holds the throttle and detection-event
 * entities, exposes one DAO for each and registers the helper and mapper string converters. The
 * companion defines the migrations that the provider adds to the builder. Room chains them, so a
 * version-1 file runs 1→2, 2→3 and 3→4 in order.
 */
package com.peltara.safebrowsingcore.internal.notificationthrottle

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.peltara.safebrowsingcore.internal.urldetectioneventguid.UrlDetectionEventDao
import com.peltara.safebrowsingcore.internal.urldetectioneventguid.UrlDetectionEventData

@Database(entities = [UrlNotificationThrottleData::class, UrlDetectionEventData::class],
        version = 4,
        exportSchema = true
)
@TypeConverters(UrlNotificationThrottleMapper::class, NotificationThrottleHelper::class)
internal abstract class UrlNotificationThrottleDatabase : RoomDatabase() {
    abstract fun getThrottleDao(): UrlNotificationThrottleDao
    abstract fun getUrlDetectionEventGuidDao(): UrlDetectionEventDao

    companion object {
        internal val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates the second table, keyed by url, in databases that had only the throttle
                // table.
                database.execSQL("CREATE TABLE `UrlDetectionEventGuidData` (`url` TEXT NOT NULL, " +
                        "`event_guid_generation_time` INTEGER NOT NULL, " +
                        "`event_guid` TEXT NOT NULL, " +
                        "PRIMARY KEY(`url`))")
            }
        }

        internal val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL columns added to existing rows need a default, so old rows get
                // detection_count 1 and expiry time 0, while categorized_url stays null.
                database.execSQL("ALTER TABLE UrlDetectionEventGuidData " +
                        "ADD COLUMN detection_count INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE UrlDetectionEventGuidData " +
                        "ADD COLUMN event_guid_expiry_time INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE UrlDetectionEventGuidData " +
                        "ADD COLUMN categorized_url TEXT")
            }
        }

        internal val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A rename keeps existing rows. The new name must match the table that
                // UrlDetectionEventData declares, or Room's schema check after migration fails.
                database.execSQL("ALTER TABLE UrlDetectionEventGuidData " +
                        "RENAME TO UrlDetectionEvent")
            }
        }
    }
}
