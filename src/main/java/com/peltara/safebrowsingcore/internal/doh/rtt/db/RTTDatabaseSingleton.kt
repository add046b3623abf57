/*
 * Lazily builds one process-wide RTTDatabase with the version 1 to 2 migration registered. The
 * database file is named after the class's fully qualified name. Later calls return the cached
 * instance, even when they pass another Context.
 */
package com.peltara.safebrowsingcore.internal.doh.rtt.db

import android.content.Context

import androidx.room.Room

class RTTDatabaseSingleton {
    companion object {
        @Volatile
        private var INSTANCE: RTTDatabase? = null

        fun getOrCreate(context: Context): RTTDatabase {
            return synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context,
                    RTTDatabase::class.java,
                    RTTDatabase::class.java.name
                ).addMigrations(RTTDatabase.MIGRATION_1_2).build().also { INSTANCE = it }
            }
        }
    }
}
