/*
 * Declares the Room database at schema version 2 holding the RTTData table, and exposes its DAO
 * and the migration from version 1. The migration adds the VPN column as NOT NULL with a default
 * of 0, so rows written under version 1 read back with connectedToVpn equal to 0.
 */
package com.peltara.safebrowsingcore.internal.doh.rtt.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [RTTData::class],
    version = 2,
    exportSchema = true,
    autoMigrations = []
)
@TypeConverters(RTTProbeDataListConverter::class)
abstract class RTTDatabase : RoomDatabase() {
    companion object {
        @JvmStatic
        val MIGRATION_1_2 = object: Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RTTData.TABLE_NAME} " +
                    "ADD COLUMN ${RTTData.CONNECTED_TO_VPN_FIELD_NAME} " +
                    "INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

    }

    abstract fun dao(): RTTDao
}
