package com.norlalia.hybridlink.helpers

/**
 * Version name of the host application.
 * Required format:
 * 1. Limited to 16 characters that are alphanumeric, spaces, hyphens, underscores or periods.
 */
internal object AppVersion {
    private const val MAX_CHARACTER_LIMIT = 16
    private const val VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_ -."
    val ruleSet = RuleSet(MAX_CHARACTER_LIMIT, VALID_CHARS)

    /**
     * Invalid when blank (all spaces included), over 16 characters, or holding any character
     * outside VALID_CHARS.
     */
    fun isValid(version: String) = ruleSet.isValid(version)

    fun sanitizeAppVersion(version: String) = ruleSet.sanitize(version)
}
