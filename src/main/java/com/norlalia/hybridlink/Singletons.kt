package com.norlalia.hybridlink

import androidx.room.Room
import com.norlalia.hybridlink.database.AppDatabase
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper

/**
 * Process-wide instances that the Service singleton is built from; they use the context held by
 * AppContextProvider, which must be set first.
 */
internal object Singletons {
    private val preferences by lazy { SharedPreferenceHelper(AppContextProvider.context) }

    private val appDatabase by lazy {
        Room.databaseBuilder(AppContextProvider.context, AppDatabase::class.java, "database-name")
            .addMigrations(*AppDatabase.MIGRATIONS.toTypedArray())
            .build()
    }

    fun getSharedPreferenceHelper(): SharedPreferenceHelper = preferences

    fun getDatabase(): AppDatabase = appDatabase
}
