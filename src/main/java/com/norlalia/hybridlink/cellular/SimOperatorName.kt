package com.norlalia.hybridlink.cellular

import com.norlalia.hybridlink.helpers.RuleSet

/**
 * A simple utility class to handle SIM operator name presentation validation and sanitization.
 */
public object SimOperatorName {
    /**
     * Only ASCII letters, digits, underscore, space and hyphen are allowed.
     */
    private const val VALID_CHARS: String =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_ -"
    /**
     * Names are limited to 16 characters.
     */
    private const val MAX_CHARACTER_LIMIT: Int = 16

    val ruleSet: RuleSet =
        RuleSet(
            maxCharLimit = MAX_CHARACTER_LIMIT,
            validChars = VALID_CHARS
        )

    /**
     * Validate the operator name.
     *
     * @param name The name to validate.
     */
    public fun isValid(name: String): Boolean {
        return ruleSet.isValid(name)
    }

    /**
     * Sanitize the operator name.
     * @param name The name to sanitize.
     */
    public fun sanitizeSimOperatorName(name: String): String {
        // toProviderInfo passes every carrier name through this before DataSimManager compares
        // names.
        return ruleSet.sanitize(name)
    }
}
