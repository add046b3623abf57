package com.norlalia.hybridlink.helpers

/**
 * [ruleSet] Represents the rules used to validate the customer id.
 */
internal object CustomerId {
    private const val MAX_CHARACTER_LIMIT = 32
    private const val VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_!@-"
    val ruleSet = RuleSet(MAX_CHARACTER_LIMIT, VALID_CHARS)

    /**
     * Invalid when blank, over 32 characters, or holding anything beyond letters, digits and _!@-.
     */
    fun isValid(name: String) = ruleSet.isValid(name)

    fun sanitizeCustomerId(name: String) = ruleSet.sanitize(name)
}
