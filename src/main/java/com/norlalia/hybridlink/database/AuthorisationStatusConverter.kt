/*
 * Lets Room store Gateway.AuthorisationStatus in an integer column by mapping each status to and
 * from its id.
 */
package com.norlalia.hybridlink.database

import androidx.room.TypeConverter
import com.norlalia.hybridlink.gateway.Gateway

class AuthorisationStatusConverter {

    /**
     * Throws IllegalArgumentException when a stored id matches no status.
     */
    @TypeConverter
    fun fromId(searchId: Int): Gateway.AuthorisationStatus
            = requireNotNull(Gateway.AuthorisationStatus.fromId(searchId))

    @TypeConverter
    fun toId(authStatus: Gateway.AuthorisationStatus): Int = authStatus.id
}
