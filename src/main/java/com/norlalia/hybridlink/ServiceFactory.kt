package com.norlalia.hybridlink

import android.content.Context
import androidx.room.Room
import com.norlalia.hybridlink.database.AppDatabase
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper

/**
 * Every migration in AppDatabase.MIGRATIONS is registered, since Room fails to open an upgraded
 * database with no migration path.
 */
object ServiceFactory :
    (Context) -> Service {

    override fun invoke(context: Context): Service {
        return Service(
            context,
            SharedPreferenceHelper(context),
            Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "database-name"
            ).apply {
                AppDatabase.MIGRATIONS.forEach { migration ->
                    addMigrations(migration)
                }
            }.build()
        )
    }
}
