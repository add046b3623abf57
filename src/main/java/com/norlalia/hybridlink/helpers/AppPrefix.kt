package com.norlalia.hybridlink.helpers

/**
 * Short prefix prepended to the host application's version name.
 * Required format:
 * 1. Limited to 6 characters that are alphanumeric or underscores.
 */
internal object AppPrefix {
    private const val MAX_CHARACTER_LIMIT = 6
    private const val VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_"
    val ruleSet = RuleSet(MAX_CHARACTER_LIMIT, VALID_CHARS)

    /**
     * Invalid when blank, longer than six characters, or holding any character outside
     * VALID_CHARS.
     */
    fun isValid(prefix: String) = ruleSet.isValid(prefix)

    fun sanitizeAppPrefix(prefix: String) = ruleSet.sanitize(prefix)
}
