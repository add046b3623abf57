/*
 * Room DAO over breach_guid_details that deletes, reads and writes rows keyed by guid; upsertAll
 * runs updateLastChecked and then insertAll inside one transaction, so each listed guid ends up
 * with its new lastChecked, whether or not a row for it already existed.
 */
package com.peltara.identityprotectionhostedcore.internal.breach.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
internal interface BreachGuidDetailsDao {
    @Query("DELETE FROM breach_guid_details")
    fun deleteAll()

    @Query("DELETE FROM breach_guid_details WHERE guid IN (:guids)")
    fun deleteByGuids(guids: ArrayList<String>)

    @Query("SELECT * FROM breach_guid_details WHERE guid = :guid")
    fun getByGuid(guid: String): BreachGuidDetails?

    @Query("SELECT EXISTS(SELECT * FROM breach_guid_details WHERE guid = :guid)")
    fun exists(guid: String): Boolean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(breachGuidDetailsList: ArrayList<BreachGuidDetails>)

    /**
     * Returns the number of rows changed, so 0 means the guid is not stored yet.
     */
    @Query("UPDATE breach_guid_details SET lastChecked = :lastChecked WHERE guid = :guid")
    fun updateLastChecked(guid: String, lastChecked: Long): Int

    // Updates existing rows and inserts the ones that were not present yet
    @Transaction
    fun upsertAll(breachGuidDetailsList: ArrayList<BreachGuidDetails>): Int {
        // Example: rows g1 (stored) and g2 (new) give update counts 1 and 0, so only g2 passes the
        // filter and is inserted.
        breachGuidDetailsList.filter { breachGuidDetails ->
            updateLastChecked(breachGuidDetails.guid, breachGuidDetails.lastChecked) == 0
        }.apply {
            insertAll(ArrayList(this))
        }
        // The input size is returned, not the count of rows inserted.
        return breachGuidDetailsList.size
    }

    @Query("DELETE FROM breach_guid_details")
    fun clear()

    @Query("SELECT guid FROM breach_guid_details")
    fun getGuids(): ArrayList<String>

    @Query("UPDATE breach_guid_details SET lastChecked = :breachCheckTime WHERE guid = :guid")
    fun setLastChecked(guid: String, breachCheckTime: Long)

    @Query("SELECT * FROM breach_guid_details")
    fun getAll(): ArrayList<BreachGuidDetails>
}
