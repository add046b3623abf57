/*
 * Declares the Room database holding the Gateway and TrafficInfo tables at schema version 7, hands
 * out one DAO per table, and registers the converter that stores Gateway.AuthorisationStatus as an
 * integer. The companion object holds one Migration per step from version 2 up to 7, each altering
 * only the Gateway table. Room chains consecutive steps, so a database at version 4 runs 4→5, 5→6
 * and 6→7 in turn.
 */
package com.norlalia.hybridlink.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norlalia.hybridlink.datacap.TrafficInfo
import com.norlalia.hybridlink.gateway.Gateway

/**
 * Defines the database to be used across the app.
 */
@Database(entities = [Gateway::class, TrafficInfo::class], version = 7, exportSchema = false)
@TypeConverters(AuthorisationStatusConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun gatewayDao(): GatewayDao

    abstract fun trafficInfoDao(): TrafficInfoDao

    companion object {

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The empty-string default fills existing rows so the NOT NULL constraint holds
                // for them.
                db.execSQL("ALTER TABLE Gateway ADD brand TEXT NOT NULL DEFAULT \"\"")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Renaming keeps the values already stored under brand, so the data added in 2→3
                // carries over as manufacturer.
                db.execSQL("ALTER TABLE Gateway RENAME COLUMN brand TO manufacturer")
                db.execSQL("ALTER TABLE Gateway ADD model TEXT NOT NULL DEFAULT \"\"")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE Gateway ADD ssid TEXT NOT NULL DEFAULT \"\"")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rows get -1, and the column stays nullable.
                db.execSQL("ALTER TABLE Gateway ADD approvedTimestamp INTEGER DEFAULT -1")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Only numOfActivationsSent is NOT NULL, so it alone needs a non-null default (0).
                // The other three columns start as NULL in existing rows.
                db.execSQL("ALTER TABLE Gateway ADD ackTimestamp INTEGER DEFAULT NULL")
                db.execSQL("ALTER TABLE Gateway ADD numOfActivationsSent INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE Gateway ADD provisioningServerInfo TEXT")
                db.execSQL("ALTER TABLE Gateway ADD trafficServerInfo TEXT")
            }
        }

        /**
         * Listed in ascending version order, one step per version.
         */
        val MIGRATIONS: List<Migration> = listOf(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)

    }
}
