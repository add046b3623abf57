package com.norlalia.hybridlink.helpers

import kotlin.ranges.coerceAtMost

/**
 * This class represents a set of rules to validate and sanitize a string.
 * @param maxCharLimit this field is used to limit the amount of characters that are considered valid and are kept when sanitizing.
 * @param validChars validChars is a set of characters that are allowed. These characters are both used to filter the string
 * and is used to check if the string itself is valid in the case of non applicable characters.
 */
data class RuleSet(val maxCharLimit: Int, val validChars: String) {
    /**
     * Blank input, or any change made by sanitize, makes the string invalid.
     */
    fun isValid(string: String): Boolean {
        return string.isNotBlank() && sanitize(string).length == string.length
    }

    // A hyphen in validChars is escaped so it is not read as a character range
    fun sanitize(string: String): String {
        // Filtering runs before truncation: with limit 6, "a b!cdefgh" filters to "abcdefgh", then
        // keeps "abcdef". A result shorter than the limit is kept whole.
        return string.replace(Regex("[^${validChars.replace("-", "\\-")}]"), "").substring(startIndex = 0, endIndex = maxCharLimit.coerceAtMost( string.replace(Regex("[^${validChars.replace("-", "\\-")}]"), "").length))
    }
}
