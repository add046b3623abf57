/*
 * Maps AuthorisationType to and from JSON strings. Writing uses the enum name. Reading uppercases
 * with the root locale, so "ask" matches ASK, and any unknown string is logged and read as ASK
 * instead of failing.
 */
package com.norlalia.hybridlink.gateway.auth

import com.norlalia.hybridlink.logging.HLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.Locale

internal class AuthorisationTypeAdapter {
    @ToJson
    fun toJson(authType: AuthorisationType): String = authType.name

    @FromJson
    fun fromJson(authTypeString: String): AuthorisationType =
            try {
                AuthorisationType.valueOf(authTypeString.uppercase(Locale.ROOT))
            }
            catch (e: IllegalArgumentException) {
                HLog.e("Failed to parse 'AuthorisationType' of '$authTypeString' from 'config.json'." +
                        "\nException: $e")

                // Default to ASK
                AuthorisationType.ASK
            }
}
