package com.peltara.identityprotectionhostedcore.internal.breach.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The ID Pro breach cache: the breach guids seen and when each was last checked.
 */
@Database(entities = [BreachGuidDetails::class], version = 1, exportSchema = false)
internal abstract class BreachDatabase : RoomDatabase()
