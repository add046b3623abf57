package com.peltara.registrationcore.internal

import com.google.gson.Gson
import com.peltara.registrationcore.RegistrationResult

/**
 * JSON parser for the [RegistrationResult] to extract it from the response body
 */
class RegistrationResultParser {
    fun parse(responseBytes: ByteArray): RegistrationResult {
        // Bytes are decoded with the platform default charset; malformed JSON makes Gson throw
        // JsonSyntaxException.
        return Gson().fromJson(String(responseBytes), RegistrationResult::class.java)
    }
}
