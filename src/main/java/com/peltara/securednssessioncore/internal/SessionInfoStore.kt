/*
 * Reads a session record kept as JSON in secure shared preferences under one fixed key, and turns
 * it into a SessionInfo with the injected Gson.
 */
package com.peltara.securednssessioncore.internal

import com.google.gson.Gson
import com.peltara.commonclient.utils.SecureSharedPreferences
import com.peltara.shaded.slf4j.Logger
import com.peltara.shaded.slf4j.LoggerFactory

class SessionInfoStore(private val gson: Gson,
                       private val secureSharedPreferences: SecureSharedPreferences) {

    private val logger: Logger = LoggerFactory.getLogger(SessionInfoStore::class.java)

    // Returns an empty SessionInfo if nothing is stored
    fun getSessionInfo(): SessionInfo {
        val serializedKey = secureSharedPreferences.getSecureValue(SESSION_INFO_KEY, "")
        // A missing entry comes back as the "" default, so an all-null SessionInfo is returned
        // without parsing.
        if (serializedKey.isEmpty()) {
            return SessionInfo()
        }
        // Malformed stored JSON makes Gson throw here rather than fall back to an empty
        // SessionInfo.
        return gson.fromJson(serializedKey, SessionInfo::class.java)
    }

    companion object {
        private const val SESSION_INFO_KEY = "sessionInfoKey"
    }

}
