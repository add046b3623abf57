package com.norlalia.hybridlink.helpers

/**
 * Name identifying the device.
 * [ruleSet] Represents the rules used to validate the name.
 */
internal object DeviceName {
    private const val MAX_CHARACTER_LIMIT = 30
    private const val VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_ -"
    val ruleSet = RuleSet(MAX_CHARACTER_LIMIT, VALID_CHARS)

    /**
     * Invalid when blank, over 30 characters, or holding anything beyond letters, digits, space,
     * underscore and hyphen.
     */
    fun isValid(name: String) = ruleSet.isValid(name)

    fun sanitizeDeviceName(name: String) = ruleSet.sanitize(name)
}
