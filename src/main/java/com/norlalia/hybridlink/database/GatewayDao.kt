/*
 * Room access to the Gateway table: a Flow of every gateway plus suspending insert, update and
 * delete calls.
 */
package com.norlalia.hybridlink.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norlalia.hybridlink.gateway.Gateway
import kotlinx.coroutines.flow.Flow

@Dao
interface GatewayDao {

    /**
     * The Flow emits again whenever the Gateway table changes.
     */
    @Query("SELECT * FROM Gateway")
    fun loadAllGateways(): Flow<List<Gateway>>

    /**
     * On a key conflict the existing row is kept and -1 is returned instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(gateway: Gateway): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(gateway: Gateway)

    /**
     * Matches by primary key and returns the number of rows removed, 0 if none matched.
     */
    @Delete
    suspend fun delete(gateway: Gateway): Int
}
