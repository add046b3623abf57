/*
 * Strips every ASCII space from a string; tabs and other whitespace stay.
 */
package com.peltara.identityprotectionhostedcore.internal.userinformation

internal object UserInformationNormalizer {
    fun removeSpaces(value: String) = value.replace(" ", "")
}
