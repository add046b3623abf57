/*
 * Declares the Room queries on the RTTData table: an insert that replaces on conflict and returns
 * the row id, read every row, and delete every row.
 */
package com.peltara.safebrowsingcore.internal.doh.rtt.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RTTDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rttData: RTTData): Long

    @Query("SELECT * FROM ${RTTData.TABLE_NAME}")
    fun getAll(): List<RTTData>

    @Query("DELETE FROM ${RTTData.TABLE_NAME}")
    fun deleteAll()
}
