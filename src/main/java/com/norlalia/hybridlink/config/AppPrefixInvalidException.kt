package com.norlalia.hybridlink.config

import com.norlalia.hybridlink.helpers.AppPrefix

/**
 * Thrown when "app_prefix" does not pass validation.
 */
class AppPrefixInvalidException(appPrefix: String) : RuntimeException(
    "'$appPrefix' invalid. 'app_prefix' cannot exceed " +
        "${AppPrefix.ruleSet.maxCharLimit} characters or contain whitespace. Valid characters: " +
        AppPrefix.ruleSet.validChars
)
