/*
 * Generates a 32-character identifier, each character drawn independently from ASCII letters and
 * digits.
 */
package com.norlalia.hybridlink.helpers

internal object PhoneIdHelper {

    private const val PHONE_ID_LENGTH = 32
    private val ALLOWED_CHARS: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    fun generateNewPhoneId() : String {
        return List(PHONE_ID_LENGTH) { ALLOWED_CHARS.random() }.joinToString("")
    }
}
