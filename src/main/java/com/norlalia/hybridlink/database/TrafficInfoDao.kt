/*
 * Room access to TrafficInfo rows keyed by their type column, offering a Flow and a one-shot read
 * plus a plain insert.
 */
package com.norlalia.hybridlink.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.norlalia.hybridlink.datacap.TrafficInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface TrafficInfoDao {

    /**
     * Emits null while no row has this type.
     */
    @Query("SELECT * FROM TrafficInfo WHERE type = :searchType")
    fun trafficInfo(searchType: Int): Flow<TrafficInfo?>

    /**
     * Uses Room's default ABORT strategy, so a conflicting row makes the insert throw.
     */
    @Insert
    fun insert(trafficInfo: TrafficInfo): Long

    /**
     * Blocking lookup returning the same row as trafficInfo, or null.
     */
    @Query("SELECT * FROM TrafficInfo WHERE type = :searchType")
    fun load(searchType: Int): TrafficInfo?
}
