/*
 * Room row pairing a caller-supplied guid, the primary key, with its lastChecked time.
 */
package com.peltara.identityprotectionhostedcore.internal.breach.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "breach_guid_details")
internal data class BreachGuidDetails(@PrimaryKey(autoGenerate = false)
val guid: String, val lastChecked: Long) {
}

/**
 * Example: guid "g1" and email "a@b" give "g1#a@b".
 */
internal fun combineKey(guid: String, email: String) = "$guid#$email"
